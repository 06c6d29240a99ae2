// Stand-in for JsPermission (not served here): permits at once when every permission is
// granted, otherwise asks the platform through a headless child fragment that reports the answer.
package com.jia.jspermission.utils;

import android.content.pm.PackageManager;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;

import com.jia.jspermission.listener.JsPermissionListener;

public final class JsPermission {
    private final Fragment fragment;
    private int requestCode;
    private String[] permissions;
    private JsPermissionListener listener;

    private JsPermission(Fragment fragment) {
        this.fragment = fragment;
    }

    public static JsPermission with(Fragment fragment) {
        return new JsPermission(fragment);
    }

    public JsPermission requestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    public JsPermission permission(String... permissions) {
        this.permissions = permissions;
        return this;
    }

    public JsPermission callBack(JsPermissionListener listener) {
        this.listener = listener;
        return this;
    }

    public void send() {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(fragment.requireContext(), permission) != PackageManager.PERMISSION_GRANTED) {
                fragment.getChildFragmentManager().beginTransaction()
                        .add(JsPermissionFragment.create(requestCode, permissions, listener), null).commitNow();
                return;
            }
        }
        listener.onPermit(requestCode, permissions);
    }
}
