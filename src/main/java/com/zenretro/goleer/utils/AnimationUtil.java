/*
 * Builds translate animations for showing and hiding a bar; both share the same duration,
 * interpolator and fill settings.
 */
package com.zenretro.goleer.utils;

import android.content.Context;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

/**
 * Slides a bottom bar up into view or down out of it by its own height.
 */
public class AnimationUtil {

    private static final long DURATION = 300;

    public static Animation createInAnimation(Context context, int height) {
        return slide(context, height, 0);
    }

    public static Animation createOutAnimation(Context context, int height) {
        return slide(context, 0, height);
    }

    private static Animation slide(Context context, int fromY, int toY) {
        // Offsets are pixels relative to the view's layout position: in runs from height below to
        // 0, out from 0 to height below.
        Animation animation = new TranslateAnimation(0, 0, fromY, toY);
        animation.setDuration(DURATION);
        // Keeps the view drawn at its end offset, while its real layout position and touch area
        // stay unchanged.
        animation.setFillAfter(true);
        animation.setInterpolator(context, android.R.interpolator.decelerate_quad);
        return animation;
    }
}
