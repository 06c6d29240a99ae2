// Stand-in for SmartRefreshLayout 1.x (not served here): a layout around one scrolling child
// that calls its listener on autoRefresh() and when the child, at its top, is pulled down far enough.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private OnRefreshListener mListener;
    private boolean mRefreshing;
    private float mDownY;

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mListener = listener;
        return this;
    }

    @Override
    public boolean autoRefresh() {
        if (mRefreshing) {
            return false;
        }
        mRefreshing = true;
        new Handler(Looper.getMainLooper()).post(this::notifyRefresh);
        return true;
    }

    private void notifyRefresh() {
        if (mListener != null) {
            mListener.onRefresh(this);
        }
    }

    @Override
    public RefreshLayout finishRefresh(boolean success) {
        // Only clears the flag; no header is shown or closed, unlike the library, which animates
        // its header back after a refresh.
        mRefreshing = false;
        return this;
    }

    /** The stand-in has no pull-up loading, so there is nothing to close. */
    @Override
    public RefreshLayout finishLoadMoreWithNoMoreData() {
        return this;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownY = event.getY();
        }
        View content = getChildAt(0);
        return event.getActionMasked() == MotionEvent.ACTION_MOVE && !mRefreshing
                && event.getY() - mDownY > 0 && content != null && !content.canScrollVertically(-1);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        View content = getChildAt(0);
        if (content == null) {
            return false;
        }
        // The child itself follows half the finger's travel here; the library instead shows and
        // moves a refresh header, which this stub does not have.
        float pulled = Math.max(0, event.getY() - mDownY) / 2;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                return true;
            case MotionEvent.ACTION_MOVE:
                content.setTranslationY(pulled);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                content.setTranslationY(0);
                if (event.getActionMasked() == MotionEvent.ACTION_UP && !mRefreshing
                        && pulled > 60 * getResources().getDisplayMetrics().density) {
                    mRefreshing = true;
                    notifyRefresh();
                }
                return true;
            default:
                return false;
        }
    }
}
