/*
 * Holds one static Context so that helpers can reach resources and services without an activity.
 */
package com.zenretro.goleer.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.ColorRes;
import android.support.v4.content.ContextCompat;

/**
 * Application context and main-thread helpers; GoleerApplication calls init first.
 */
public class AppUtils {
    private static Context mContext;

    public static void init(Context context) {
        // Stores the application context, so the static field never keeps an activity alive.
        mContext = context.getApplicationContext();
    }

    public static Context getAppContext() {
        return mContext;
    }

    public static int getColor(@ColorRes int id) {
        return ContextCompat.getColor(mContext, id);
    }

    public static void runOnUIDelayed(Runnable r, long delayMillis) {
        // A fresh main-looper handler is made on each call, so this can be called from any thread.
        new Handler(Looper.getMainLooper()).postDelayed(r, delayMillis);
    }
}
