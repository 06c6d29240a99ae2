/*
 * Draws five star paths side by side, each in a square as wide as the view is tall. Each star is
 * drawn gray, then redrawn in the full color clipped to its share of the mark. Touch turns the x
 * position into a mark through setStarMark, which rounds and clamps it, then reports the stored
 * value.
 */
package com.zenretro.goleer.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.zenretro.goleer.utils.ToolUtils;

/**
 * A row of five stars showing a mark from 0 to 5. Once a change listener is set, touching or
 * dragging across it rates; with integer marks on, the mark rounds up to whole stars.
 */
public class StarBar extends View {

    private static final int STAR_COUNT = 5;

    public interface OnStarChangeListener {
        void onStarChange(float mark);
    }

    private final Paint mEmpty = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mFull = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mStar = new Path();
    private float mMark;
    private boolean mIntegerMark;
    private OnStarChangeListener mListener;

    public StarBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mEmpty.setColor(0xFFDDDDDD);
        mFull.setColor(0xFFFBB03D);
    }

    public void setIntegerMark(boolean integerMark) {
        mIntegerMark = integerMark;
    }

    public void setOnStarChangeListener(OnStarChangeListener listener) {
        mListener = listener;
    }

    public void setStarMark(float mark) {
        // The mark is rounded up before clamping to 0..5. With integer marks, 3.2 becomes 4, and
        // in either mode 7 becomes 5 and -1 becomes 0. Turning on integer marks later does not
        // round a mark already stored.
        mMark = Math.max(0, Math.min(STAR_COUNT, mIntegerMark ? (float) Math.ceil(mark) : mark));
        invalidate();
    }

    public float getStarMark() {
        return mMark;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The star size comes from the height spec and is 16dp when the height is unconstrained.
        // The width asks for five stars of that size.
        int size = resolveSize(ToolUtils.dpTopx(16), heightMeasureSpec);
        setMeasuredDimension(resolveSize(size * STAR_COUNT, widthMeasureSpec), size);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mListener == null) {
            return super.onTouchEvent(event);
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE) {
            // Each star is getHeight() wide, so x divided by the height gives the mark. With
            // height 40, a touch at x 90 gives 2.25, or 3 with integer marks.
            setStarMark(event.getX() / getHeight());
            mListener.onStarChange(mMark);
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = getHeight();
        buildStar(size);
        for (int i = 0; i < STAR_COUNT; i++) {
            canvas.save();
            canvas.translate(i * size, 0);
            canvas.drawPath(mStar, mEmpty);
            // For a mark of 2.25, stars 0 and 1 get part 1 and star 2 is filled over its left
            // quarter. Stars 3 and 4 get negative parts and stay empty.
            float part = Math.min(1, mMark - i);
            if (part > 0) {
                canvas.clipRect(0, 0, size * part, size);
                canvas.drawPath(mStar, mFull);
            }
            canvas.restore();
        }
    }

    private void buildStar(float size) {
        mStar.reset();
        float r = size / 2;
        // Ten points, 36 degrees apart and starting straight up, alternate between an outer radius
        // of 0.95 r and an inner one of 0.4 r to form five tips.
        for (int i = 0; i < 10; i++) {
            double a = Math.PI / 5 * i - Math.PI / 2;
            float d = i % 2 == 0 ? r * 0.95f : r * 0.4f;
            float x = r + (float) Math.cos(a) * d;
            float y = r + (float) Math.sin(a) * d;
            if (i == 0) {
                mStar.moveTo(x, y);
            } else {
                mStar.lineTo(x, y);
            }
        }
        mStar.close();
    }
}
