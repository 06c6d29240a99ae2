/*
 * Animated strip of three overlapping, half-transparent white waves that drift to the right
 * without stopping. Each draw rebuilds three filled paths, each made of two identical S-shaped
 * cubic curves closed down to the bottom edge and shifted by its own offset field. After drawing,
 * each offset grows by one step and wraps to zero after one wave period. onDraw calls
 * postInvalidate, so every frame requests the next. Width comes from the screen; height comes from
 * the measured height spec.
 */
package com.zenretro.goleer.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;

/**
 * 自定义wave view
 */
public class WaveView extends View {

    //高度
    private int height;

    private Paint     paint;
    /**
     * Horizontal offsets of the three waves. init replaces speed and speed3 with 20% and 60% of
     * the width, and speed2 starts at 0, so the waves begin out of phase.
     */
    private float     speed  = 20;
    private float     speed2;
    private float     speed3 = 50;
    private Path      path;
    private Path      path2;
    private Path      path3;
    /**
     * Screen width in pixels, not the parent's width; it sets the measured width and scales every
     * wave.
     */
    private int width;


    public WaveView(Context context) {
        super(context);
        init(context);
    }

    public WaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public WaveView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }


    private void init(Context context) {
        // Initial 30dp height, replaced by the spec size in onMeasure.
        height = dpTopx(30);
        //获取屏幕宽度
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        width=displayMetrics.widthPixels;
        //画笔
        paint = new Paint();
        paint.setAntiAlias(true);
        //画笔颜色为半透明白色
        paint.setColor(Color.argb(130, 255, 255, 255));
        //初始化Path
        path = new Path();
        path2 = new Path();
        path3 = new Path();
        // The cast truncates: for a 1080px width the offsets become 216 and 648.
        speed = (int) (width * .2f);
        speed3 = (int) (width * .6f);


    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        height = MeasureSpec.getSize(heightMeasureSpec);
        // widthMeasureSpec is ignored; the measured width is the screen width.
        setMeasuredDimension(width, height);
    }

    public int dpTopx(float dpValue) {
        final float scale = getContext().getResources().getDisplayMetrics().density;
        // Adding 0.5 rounds to the nearest pixel: 25dp at density 2.75 is 68.75, plus 0.5 gives
        // 69.25, which truncates to 69 rather than 68.
        return (int) (dpValue * scale + 0.5f);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //背景色设置为透明
        canvas.drawColor(Color.parseColor("#00FFFFFF"));
        //第一个波浪
        drawOne(canvas);
        //第二个波浪
        drawTwo(canvas);
        //第三个波浪
        drawThree(canvas);
        // Requests another frame after every draw, so the waves keep animating while the view is
        // drawn.
        postInvalidate();
    }

    /**
     * 随着x轴的加大@speed动路径
     *
     * @param canvas
     */
    private void drawOne(Canvas canvas) {
        //防止绘制交叉线
        path.reset();
        // The path starts at mid-height 2.8 widths left of its right end, drops to the bottom,
        // runs right to 1.2w+speed, and rises back to mid-height; the cubics then return along the
        // top.
        path.moveTo(-width * 0.2f - width * 1.4f + speed, height / 2);
        path.lineTo(-width * 0.2f - width * 1.4f + speed, height);
        path.lineTo(width * 1.2f + speed, height);
        path.lineTo(width * 1.2f + speed, height / 2);
        // The loop runs for i=1 and then i=0, drawing two curves leftward, each 1.4 widths long.
        // With speed 0, the first runs from 1.2w to -0.2w and the second from -0.2w to -1.6w,
        // ending at the start point so the fill closes. Both control points sit at the curve's
        // middle x, one below the view (1.6h) and one above it (-0.4h), which gives one trough and
        // one crest per curve.
        for (int i = 1; i > -1; i--) {
            path.cubicTo(width / 2 + width * 1.4f *(i-1) + speed, height * 1.6f, width / 2 + width * 1.4f * (i -1)+ speed, -height * .4f,
                    width * 1.4f * (i -1)- width * .2f + speed, height / 2);
        }

        canvas.drawPath(path, paint);
        // The offset advances 1.4w/220 per frame, about 6.9px at a 1080px width. Because the two
        // curves are identical and 1.4w apart, resetting after one period does not visibly jump.
        if (speed <width * 1.4f) {
            speed += width * 1.4f / 220;
        } else {
            speed = 0;
        }
    }

    /**
     * 随着x轴的加大@speed2动路径
     *
     * @param canvas
     */
    private void drawTwo(Canvas canvas) {
        path2.reset();
        // Same construction as drawOne, with a 1.2-width period and control heights of 1.8h and
        // -0.8h.
        path2.moveTo(-width * 0.1f - width * 1.2f + speed2, height / 2);
        path2.lineTo(-width * 0.1f - width * 1.2f + speed2, height);
        path2.lineTo(width * 1.1f + speed2, height);
        path2.lineTo(width * 1.1f + speed2, height / 2);
        for (int i = 1; i > -1; i--) {
            path2.cubicTo( width / 2 + width *1.2f *(i-1) + speed2, height *1.8f,width / 2 + width *1.2f *(i-1)+ speed2, -height * 0.8f,
                    width * 1.2f * (i -1)- width * 0.1f + speed2, height / 2);
        }
        canvas.drawPath(path2, paint);
        if (speed2 < width * 1.2f) {
            // The step is 1.2w/240, or 0.005 width per frame, slower than the first wave's
            // 1.4w/220.
            speed2 += width * 1.2f / 240;
        } else {
            speed2 = 0;
        }
    }

    /**
     * 随着x轴的加大@speed3动路径
     * @param canvas
     */
    private void drawThree(Canvas canvas ){
        path3.reset();
        // Third layer, with a 1.3-width period and control heights of 1.5h and -0.9h, starting at
        // a 60%-width offset.
        path3.moveTo(-width * 0.15f - width *1.3f + speed3, height / 2);
        path3.lineTo(-width *0.15f -width *1.3f + speed3, height);
        path3.lineTo(width * 1.15f + speed3, height);
        path3.lineTo(width *1.15f + speed3, height/2);
        for (int i = 1; i > -1 ; i--) {
            path3.cubicTo( width / 2 + width *1.3f *(i-1)  + speed3, height * 1.5f,width / 2 + width *1.3f *(i-1)+ speed3, -height * .9f,
                    width *1.3f * (i-1) - width *0.15f + speed3, height / 2);
        }
        canvas.drawPath(path3, paint);
        if (speed3 < width *1.3f) {
            // 260 frames per period; where the translucent layers overlap, the white builds up
            // brighter.
            speed3 += width *1.3f /260;
        } else {
            speed3 = 0;
        }
    }
}
