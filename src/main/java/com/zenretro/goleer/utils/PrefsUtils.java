/*
 * Wraps one private preferences file with typed getters and chainable putters. Every call fetches
 * the file through AppUtils' context, so AppUtils.init must run before first use.
 */
package com.zenretro.goleer.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's SharedPreferences. A missing string is null and a missing int is -1.
 */
public class PrefsUtils {
    private static final PrefsUtils INSTANCE = new PrefsUtils();

    public static PrefsUtils getInstance() {
        return INSTANCE;
    }

    private SharedPreferences prefs() {
        // Fetched on each call from the stored application context; the file is named "goleer" and
        // is private to the app.
        return AppUtils.getAppContext().getSharedPreferences("goleer", Context.MODE_PRIVATE);
    }

    public String getString(String key) {
        return prefs().getString(key, null);
    }

    public int getInt(String key) {
        return prefs().getInt(key, -1);
    }

    public boolean getBoolean(String key) {
        // A missing boolean reads as false; the two-argument form lets the caller choose the
        // default.
        return getBoolean(key, false);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return prefs().getBoolean(key, defValue);
    }

    public PrefsUtils putString(String key, String value) {
        // apply updates memory at once and writes to disk in the background, so a get right after
        // this sees the new value.
        prefs().edit().putString(key, value).apply();
        // Returns this so puts can be chained; each put still uses its own editor and write.
        return this;
    }

    public PrefsUtils putInt(String key, int value) {
        prefs().edit().putInt(key, value).apply();
        return this;
    }

    public PrefsUtils putBoolean(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
        return this;
    }

    public void removeAll() {
        // Removes every key in this preferences file.
        prefs().edit().clear().apply();
    }
}
