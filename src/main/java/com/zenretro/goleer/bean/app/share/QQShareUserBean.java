/*
 * Holds a single private nickname string.
 */
package com.zenretro.goleer.bean.app.share;

public class QQShareUserBean {
    private String nickname;
}
