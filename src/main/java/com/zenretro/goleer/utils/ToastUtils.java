/*
 * One static Toast holds the latest single toast so that the next call can cancel it. Plain and
 * centred toasts are not tracked, so they can stack.
 */
package com.zenretro.goleer.utils;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

/**
 * Toasts on the application context. The "single" ones replace the toast still showing.
 */
public class ToastUtils {
    private static Toast mToast;

    public static void showToast(String msg) {
        Toast.makeText(AppUtils.getAppContext(), msg, Toast.LENGTH_SHORT).show();
    }

    public static void showSingleToast(String msg) {
        showSingle(msg, Toast.LENGTH_SHORT);
    }

    public static void showSingleLongToast(String msg) {
        showSingle(msg, Toast.LENGTH_LONG);
    }

    /**
     * Uses the caller's context rather than the application context, and centres the toast on
     * screen.
     */
    public static void showMultiRowCenter(Context context, String msg) {
        Toast toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    private static void showSingle(String msg, int duration) {
        // Null only before the first single toast has been shown.
        if (mToast != null) {
            mToast.cancel();
        }
        // Uses the application context so the held Toast never keeps an activity alive.
        mToast = Toast.makeText(AppUtils.getAppContext(), msg, duration);
        mToast.show();
    }
}
