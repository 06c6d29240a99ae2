/*
 * Checks a phone string against one regex; the whole string must match, so spaces or a country
 * prefix fail.
 */
package com.zenretro.goleer.utils;

public class JudgePhoneNumber {

    /** True for an 11-digit mainland mobile number: 1, then 3-9, then nine digits. */
    public static boolean isPhoneLegal(String phone) {
        return phone != null && phone.matches("1[3-9]\\d{9}");
    }
}
