/*
 * Behaves exactly as CircleImageView, clipping its image to a circle.
 */
package com.zenretro.goleer.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Round store and account portraits.
 */
public class ImageViewPlus extends CircleImageView {

    public ImageViewPlus(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
