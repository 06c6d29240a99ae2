/*
 * Forwards each scroll position change to one optional listener. The view passes itself along, so
 * one listener can serve several scroll views.
 */
package com.zenretro.goleer.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * A ScrollView that reports every scroll change to its listener.
 */
public class CustomScrollView extends ScrollView {

    public interface OnScrollChangeListener {
        void onScrollChanged(CustomScrollView scrollView, int x, int y, int oldX, int oldY);
    }

    private OnScrollChangeListener mListener;

    public CustomScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnScrollChangeListener(OnScrollChangeListener listener) {
        mListener = listener;
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldX, int oldY) {
        // The base call runs first, so the ScrollView finishes its own handling before the
        // listener sees the new position.
        super.onScrollChanged(x, y, oldX, oldY);
        // With no listener set, the view scrolls like a plain ScrollView.
        if (mListener != null) {
            mListener.onScrollChanged(this, x, y, oldX, oldY);
        }
    }
}
