// Stand-in for JsPermission's JsPermissionListener (not served here).
package com.jia.jspermission.listener;

public interface JsPermissionListener {
    void onPermit(int requestCode, String... permission);

    void onCancel(int requestCode, String... permission);
}
