/*
 * Builds a twelve-key grid inside a dialog, collects digits into a buffer up to mPasswordCount,
 * and redraws the filled and empty dots after every key. setCallback must be called before the
 * dialog is shown, since every button reports to mCallback. setPasswordState needs the view to
 * exist, because it updates mDots and mError.
 */
package com.zenretro.goleer.utils.pay;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.TextView;

import com.zenretro.goleer.R;

/**
 * The pay-password keypad. When the last digit is typed it hands the password to
 * {@link Callback#onInputCompleted}; the caller checks it and answers with setPasswordState:
 * correct goes on to {@link Callback#onPasswordCorrectly}, wrong shows the message and clears the
 * entry for another try.
 */
public class PasswordKeypad extends DialogFragment {

    /**
     * Added row by row into the grid: 1 to 9, then a blank key, 0 and the delete key.
     */
    private static final String[] KEYS = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "", "0", "删除"};

    /**
     * Defaults to six digits; set it before the view is created so the first dots match.
     */
    private int mPasswordCount = 6;
    private Callback mCallback;
    private final StringBuilder mPassword = new StringBuilder();
    private TextView mDots;
    private TextView mError;

    public void setPasswordCount(int passwordCount) {
        mPasswordCount = passwordCount;
    }

    public void setCallback(Callback callback) {
        mCallback = callback;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.layout_password_keypad, container, false);
        mDots = root.findViewById(R.id.keypad_password);
        mError = root.findViewById(R.id.keypad_error);
        root.findViewById(R.id.keypad_forget).setOnClickListener(v -> mCallback.onForgetPassword());
        root.findViewById(R.id.keypad_cancel).setOnClickListener(v -> {
            dismiss();
            mCallback.onCancel();
        });
        GridLayout keys = root.findViewById(R.id.keypad_keys);
        for (String key : KEYS) {
            TextView button = (TextView) inflater.inflate(R.layout.item_keypad_key, keys, false);
            GridLayout.LayoutParams lp = new GridLayout.LayoutParams(button.getLayoutParams());
            // Weight 1 with width 0 makes each key take an equal share of its row's width.
            lp.columnSpec = GridLayout.spec(GridLayout.UNDEFINED, 1f);
            lp.width = 0;
            button.setText(key);
            button.setOnClickListener(v -> onKey(key));
            keys.addView(button, lp);
        }
        // The buffer is emptied whenever the view is rebuilt, so a keypad shown again starts
        // blank.
        mPassword.setLength(0);
        showPassword();
        return root;
    }

    private void onKey(String key) {
        if ("删除".equals(key)) {
            if (mPassword.length() > 0) {
                mPassword.deleteCharAt(mPassword.length() - 1);
            }
        } else if (!key.isEmpty() && mPassword.length() < mPasswordCount) {
            mPassword.append(key);
            // Typing a digit hides any earlier error message.
            mError.setVisibility(View.GONE);
            if (mPassword.length() == mPasswordCount) {
                // Fires once when the last digit goes in; the buffer stays full until delete is
                // pressed or setPasswordState(false) clears it.
                mCallback.onInputCompleted(mPassword.toString());
            }
        }
        showPassword();
    }

    private void showPassword() {
        StringBuilder dots = new StringBuilder();
        for (int i = 0; i < mPasswordCount; i++) {
            // For example, two digits typed out of six show ●●○○○○.
            dots.append(i < mPassword.length() ? '●' : '○');
        }
        mDots.setText(dots);
    }

    public void setPasswordState(boolean correct) {
        setPasswordState(correct, null);
    }

    public void setPasswordState(boolean correct, String msg) {
        if (correct) {
            // The buffer is not cleared on success; what follows is left to the callback.
            mCallback.onPasswordCorrectly();
        } else {
            // A wrong password empties the buffer so the next try starts from the first dot.
            mPassword.setLength(0);
            showPassword();
            // The one-argument overload passes null here, which shows an empty message.
            mError.setText(msg);
            mError.setVisibility(View.VISIBLE);
        }
    }
}
