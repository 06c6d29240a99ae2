/*
 * Sets the status bar colour through the window and, for transparent bars, lets the layout extend
 * underneath it.
 */
package com.zenretro.goleer.utils;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Status bar colour and transparency (API 21+). Works before setContentView.
 */
public class StatusBarUtil {

    public static void setColorNoTranslucent(Activity activity, int color) {
        Window window = activity.getWindow();
        // The translucent flag would otherwise override the colour set below.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // Without this flag the window does not draw the status bar background, and
        // setStatusBarColor has no effect.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
    }

    public static void setTransparent(Activity activity) {
        setTranslucentForCoordinatorLayout(activity, 0);
    }

    public static void setTranslucentForCoordinatorLayout(Activity activity, int alpha) {
        // Black with the given alpha: 0 is fully clear and 255 is solid black.
        setColorNoTranslucent(activity, Color.argb(alpha, 0, 0, 0));
        // Layout fullscreen lets content draw behind the status bar; stable keeps the insets the
        // same when bars show or hide.
        activity.getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }
}
