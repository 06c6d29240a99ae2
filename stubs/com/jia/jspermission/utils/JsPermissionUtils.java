// Stand-in for JsPermission's JsPermissionUtils (not served here).
package com.jia.jspermission.utils;

import android.os.Build;

public final class JsPermissionUtils {
    private JsPermissionUtils() {
    }

    /** Runtime permissions exist from Android 6.0 on. */
    public static boolean needRequestPermission() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }
}
