// Part of the JsPermission stand-in (not served here): a view-less fragment that asks for the
// permissions, reports permit (all granted) or cancel (with the denied ones) and removes itself.
package com.jia.jspermission.utils;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;

import com.jia.jspermission.listener.JsPermissionListener;

import java.util.ArrayList;
import java.util.List;

public class JsPermissionFragment extends Fragment {
    private int requestCode;
    private String[] permissions;
    private JsPermissionListener listener;

    static JsPermissionFragment create(int requestCode, String[] permissions, JsPermissionListener listener) {
        JsPermissionFragment fragment = new JsPermissionFragment();
        fragment.requestCode = requestCode;
        fragment.permissions = permissions;
        fragment.listener = listener;
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (listener == null) {
            // Recreated by the system after its caller was gone: nobody to answer.
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        } else {
            requestPermissions(permissions, requestCode);
        }
    }

    @Override
    public void onRequestPermissionsResult(int code, @NonNull String[] asked, @NonNull int[] results) {
        List<String> denied = new ArrayList<>();
        for (int i = 0; i < asked.length; i++) {
            if (results[i] != PackageManager.PERMISSION_GRANTED) {
                denied.add(asked[i]);
            }
        }
        if (asked.length > 0 && denied.isEmpty()) {
            listener.onPermit(code, asked);
        } else {
            listener.onCancel(code, denied.toArray(new String[0]));
        }
        getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
    }
}
