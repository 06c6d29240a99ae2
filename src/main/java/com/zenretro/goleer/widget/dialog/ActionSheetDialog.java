/*
 * Builds the whole sheet in the constructor: the window is pinned to the bottom at full width, the
 * items fill a plain list, and the cancel row dismisses. The title setters return this for
 * chaining. Item taps are passed on only after setOnOperItemClickL has been called.
 */
package com.zenretro.goleer.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.zenretro.goleer.R;

/**
 * A sheet at the bottom of the screen listing items under a title, with a cancel row. A tap on an
 * item goes to the OnOperItemClickL; the listener decides when to dismiss.
 */
public class ActionSheetDialog extends Dialog {

    private final TextView mTitle;
    private OnOperItemClickL mListener;

    /**
     * @param animateView unused: the sheet opens without an animation
     */
    public ActionSheetDialog(Context context, String[] items, View animateView) {
        super(context, R.style.WidgetDialog);
        setContentView(R.layout.layout_action_sheet_dialog);
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mTitle = findViewById(R.id.action_sheet_title);
        ListView list = findViewById(R.id.action_sheet_list);
        // Each item becomes one text row in order, so the position in the click callback equals
        // the index in items.
        list.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, items));
        // Taps made before a listener is set are ignored, and a tap never closes the sheet by
        // itself.
        list.setOnItemClickListener((parent, view, position, id) -> {
            if (mListener != null) {
                mListener.onOperItemClick(parent, view, position, id);
            }
        });
        findViewById(R.id.action_sheet_cancel).setOnClickListener(v -> dismiss());
    }

    public ActionSheetDialog title(String title) {
        mTitle.setText(title);
        return this;
    }

    /**
     * The size is in scaled pixels, so it follows the user's font size setting.
     */
    public ActionSheetDialog titleTextSize_SP(float size) {
        mTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
        return this;
    }

    public void setOnOperItemClickL(OnOperItemClickL listener) {
        mListener = listener;
    }
}
