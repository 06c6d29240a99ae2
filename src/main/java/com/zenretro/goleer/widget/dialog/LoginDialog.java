/*
 * Pairs a factory that shows a loading dialog right away with a close helper that callers use when
 * the request ends.
 */
package com.zenretro.goleer.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.zenretro.goleer.R;

/**
 * The "please wait" spinner shown while a request runs.
 */
public class LoginDialog {

    /** Builds, shows and returns a spinner dialog with the message. */
    public static Dialog createLoadingDialog(Context context, String msg, boolean cancelable) {
        Dialog dialog = new Dialog(context, R.style.WidgetDialog);
        dialog.setContentView(R.layout.layout_loading_dialog);
        ((TextView) dialog.findViewById(R.id.loading_msg)).setText(msg);
        // With cancelable false, the back key leaves the dialog open.
        dialog.setCancelable(cancelable);
        dialog.show();
        return dialog;
    }

    /** Closes the dialog; null or already closed is fine. */
    public static void closeDialog(Dialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
