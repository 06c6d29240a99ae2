/*
 * Test helpers for the store pages, built on ServerTest. One sends a tap to a StarBar at a given
 * star count, one flattens the texts shown under a view into one "|"-separated string for
 * substring checks, and one returns the content of the latest popup window.
 */
package com.zenretro.goleer.module.store;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenretro.goleer.ServerTest;
import com.zenretro.goleer.widget.StarBar;

import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Helpers of the store tests: tap a star bar, read what is shown.
 */
public abstract class StoreTest extends ServerTest {

    /** A tap on a star bar at the given number of stars. */
    void tapStar(StarBar bar, float stars) {
        // Only ACTION_DOWN is sent, at y 1. The x position treats each star as wide as the bar is
        // high, and the -1 keeps the tap just inside the target: with height 40 and 2.5 stars, x
        // is 99.
        bar.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, bar.getHeight() * stars - 1, 1, 0));
        // settle() lets whatever the tap started run before the caller checks its result.
        settle();
    }

    /** Taps the star bar while the server cannot be reached, which the user is told, then again once it can. */
    void tapStarAfterAFailedTry(StarBar bar, float stars) {
        // Going offline must come before the first tap and online must come before the second, or
        // both taps meet the same network state.
        offline();
        tapStar(bar, stars);
        assertEquals("网络请求失败", toast());
        online();
        tapStar(bar, stars);
    }

    /** Every text shown under root, each followed by "|". */
    static String texts(View root) {
        StringBuilder sb = new StringBuilder();
        // isShown() skips views that are hidden themselves or sit under a hidden parent, so only
        // texts a user could see take part.
        if (root instanceof TextView && root.isShown()) {
            sb.append(((TextView) root).getText()).append('|');
        }
        // Children are visited depth-first in index order, so adjacent texts in the result are
        // adjacent in the layout, which the "a|b|" checks rely on.
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                sb.append(texts(((ViewGroup) root).getChildAt(i)));
            }
        }
        return sb.toString();
    }

    static View popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }
}
