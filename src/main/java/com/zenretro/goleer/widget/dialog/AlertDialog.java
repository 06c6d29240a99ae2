/*
 * builder creates the Dialog and looks up its four views, and every setter writes to those views.
 * So builder must run before any setter, and show runs last. The title, message and buttons keep
 * the layout's visibility until they are set.
 */
package com.zenretro.goleer.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.zenretro.goleer.R;

/**
 * A title, a message and up to two buttons, built by chaining:
 * {@code new AlertDialog(ctx).builder().setTitle(..).setMsg(..).setPositiveButton(..).show()}.
 * A button runs its listener and then closes the dialog; a button never set stays hidden.
 */
public class AlertDialog {

    private final Context mContext;
    private Dialog mDialog;
    private TextView mTitle;
    private TextView mMsg;
    private TextView mNeg;
    private TextView mPos;

    public AlertDialog(Context context) {
        mContext = context;
    }

    /**
     * Calling builder again replaces the dialog and its views, dropping everything set before.
     */
    public AlertDialog builder() {
        mDialog = new Dialog(mContext, R.style.WidgetDialog);
        mDialog.setContentView(R.layout.layout_alert_dialog);
        mTitle = mDialog.findViewById(R.id.alert_title);
        mMsg = mDialog.findViewById(R.id.alert_msg);
        mNeg = mDialog.findViewById(R.id.alert_btn_neg);
        mPos = mDialog.findViewById(R.id.alert_btn_pos);
        return this;
    }

    public AlertDialog setTitle(String title) {
        mTitle.setText(title);
        mTitle.setVisibility(View.VISIBLE);
        return this;
    }

    public AlertDialog setMsg(String msg) {
        mMsg.setText(msg);
        mMsg.setVisibility(View.VISIBLE);
        return this;
    }

    public AlertDialog setPositiveButton(String text, View.OnClickListener listener) {
        return setButton(mPos, text, listener);
    }

    public AlertDialog setNegativeButton(String text, View.OnClickListener listener) {
        return setButton(mNeg, text, listener);
    }

    private AlertDialog setButton(TextView button, String text, View.OnClickListener listener) {
        button.setText(text);
        button.setVisibility(View.VISIBLE);
        // The listener runs before dismiss, so it still sees the dialog open. The update dialog's
        // negative button passes an empty lambda only to get this closing.
        button.setOnClickListener(v -> {
            listener.onClick(v);
            mDialog.dismiss();
        });
        return this;
    }

    public AlertDialog show() {
        mDialog.show();
        return this;
    }
}
