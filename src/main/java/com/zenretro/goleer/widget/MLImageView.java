/*
 * Tints the image while it is pressed by hooking the pressed state rather than touch events.
 */
package com.zenretro.goleer.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * A clickable ImageView that darkens while it is pressed.
 */
public class MLImageView extends AppCompatImageView {

    public MLImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setPressed(boolean pressed) {
        super.setPressed(pressed);
        if (pressed) {
            // Draws black at alpha 80 of 255 over the image's own pixels only, so transparent
            // areas stay clear. On release clearColorFilter removes every filter, including one
            // set from outside.
            setColorFilter(Color.argb(80, 0, 0, 0), PorterDuff.Mode.SRC_ATOP);
        } else {
            clearColorFilter();
        }
    }
}
