/*
 * Measures the content first, then gives every menu child the content's height and sums their
 * widths into mMenuWidth. Layout places the menus just past the content's edge. Dragging moves the
 * scroll offset between 0 and mMenuWidth, or between 0 and its negative for right swipe. In iOS
 * mode a DOWN closes the row recorded as open, and each release records whether this row ended
 * open.
 */
package com.zenretro.goleer.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * A list row whose first child is the content and whose other children form a menu hidden beside
 * it. A sideways drag reveals the menu (on the right with left swipe, else on the left) and the
 * row snaps open or shut on release. In iOS mode only one row stays open at a time.
 */
public class SwipeMenuView extends ViewGroup {

    /**
     * Shared by every instance. Holds the one row that last snapped open, or null.
     */
    private static SwipeMenuView sOpened;
    private final int mTouchSlop;
    private boolean mIos = true;
    private boolean mLeftSwipe = true;
    private int mMenuWidth;
    /**
     * mDownX is where the gesture began, used for the slop test. mLastX is the x of the previous
     * MOVE, used for incremental scrolling.
     */
    private float mDownX;
    private float mLastX;

    public SwipeMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public SwipeMenuView setIos(boolean ios) {
        mIos = ios;
        return this;
    }

    public SwipeMenuView setLeftSwipe(boolean leftSwipe) {
        mLeftSwipe = leftSwipe;
        // The row is shut here, but the menus only move to the new side at the next layout pass.
        scrollTo(0, 0);
        return this;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Requires at least one child, the content.
        View content = getChildAt(0);
        measureChild(content, widthMeasureSpec, heightMeasureSpec);
        int height = content.getMeasuredHeight();
        mMenuWidth = 0;
        for (int i = 1; i < getChildCount(); i++) {
            View menu = getChildAt(i);
            menu.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
            mMenuWidth += menu.getMeasuredWidth();
        }
        setMeasuredDimension(resolveSize(content.getMeasuredWidth(), widthMeasureSpec), height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        getChildAt(0).layout(0, 0, width, b - t);
        // With left swipe the menus start at x = width, just past the right edge. Otherwise they
        // end at 0, just past the left edge.
        int x = mLeftSwipe ? width : -mMenuWidth;
        for (int i = 1; i < getChildCount(); i++) {
            View menu = getChildAt(i);
            menu.layout(x, 0, x + menu.getMeasuredWidth(), b - t);
            x += menu.getMeasuredWidth();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            mDownX = mLastX = ev.getX();
            if (mIos && sOpened != null && sOpened != this) {
                sOpened.scrollTo(0, 0);
                sOpened = null;
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Interception starts only after a MOVE has drifted sideways by more than the touch slop,
        // so taps still reach the children.
        return ev.getAction() == MotionEvent.ACTION_MOVE && Math.abs(ev.getX() - mDownX) > mTouchSlop;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                getParent().requestDisallowInterceptTouchEvent(true);
                // Moving the finger left makes mLastX minus x positive, which raises scrollX and
                // slides the content left.
                int x = getScrollX() + (int) (mLastX - ev.getX());
                scrollTo(mLeftSwipe ? Math.max(0, Math.min(mMenuWidth, x)) : Math.min(0, Math.max(-mMenuWidth, x)), 0);
                mLastX = ev.getX();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The row opens when more than half the menu is shown. With a 200 px menu, a
                // scroll of 120 snaps open to 200, and a scroll of 90 snaps shut.
                boolean open = Math.abs(getScrollX()) > mMenuWidth / 2;
                scrollTo(open ? (mLeftSwipe ? mMenuWidth : -mMenuWidth) : 0, 0);
                // A row that snaps shut clears sOpened, even if a different row was recorded.
                sOpened = open ? this : null;
                break;
            default:
                break;
        }
        return true;
    }
}
