/*
 * Shows a single-button alert with the given title, message and button label through the app's
 * AlertDialog builder, and tapping the button runs an empty listener.
 */
package com.zenretro.goleer.utils;

import android.content.Context;
import android.view.View;

import com.zenretro.goleer.widget.dialog.AlertDialog;

public class DialogShowUtil {

    public static void dialogShowSingle(Context context,String title,String msg,String positiveButton){
        new AlertDialog(context).builder()
                .setTitle(title)
                .setMsg(msg)
                .setPositiveButton(positiveButton, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                }).show();
    }

}
