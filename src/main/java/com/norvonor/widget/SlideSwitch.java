/*
 * Two-state slide switch drawn as a grey track, a theme-colour overlay whose alpha follows the
 * slider, and a white slider, either square (SHAPE_RECT) or rounded (SHAPE_CIRCLE). Measuring sets
 * the geometry and the resting slider position; touch moves currentLeft and alpha directly during
 * a drag, and on release moveToDest animates to one end. The animator listeners write the shared
 * fields and, per moveToDest, set the final state and notify the SwitchListener; setState instead
 * jumps straight to an end with no animation or callback.
 */
package com.norvonor.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.tormemex.donghua.R;

/**
 * 滑动开关：点击切换状态，也可拖动滑块；动画结束后回调SwitchListener
 */
public class SlideSwitch extends View {
    public static final int SHAPE_RECT = 1;
    public static final int SHAPE_CIRCLE = 2;
    /**
     * Gap in pixels between the track edge and the slider on each side.
     */
    private static final int RIM_SIZE = 6;
    private static final int DEFAULT_THEME_COLOR = 0xff00ee00;

    private int themeColor;
    private int shape;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect backRect = new Rect();
    private final Rect frontRect = new Rect();
    private final RectF roundRect = new RectF();
    /**
     * X of the ACTION_DOWN, used both for the drag offset and for telling a tap from a drag.
     */
    private float downX;
    /**
     * Movement below this distance on release counts as a tap.
     */
    private final int touchSlop;

    // The fields below are also written by SlideSwitchAnimatorListener and SlideSwitchUpdateListener.
    boolean isOpen;
    SwitchListener switchListener;
    /** Left edge of the slider when a drag starts. */
    int startLeft;
    /**
     * The slider's left edge ranges from minLeft (closed) to maxLeft (open).
     */
    int minLeft;
    int maxLeft;
    /** Left edge of the slider as drawn. */
    int currentLeft;
    /** Alpha of the theme colour over the grey background, 0 closed to 255 open. */
    int alpha;

    public SlideSwitch(Context context) {
        this(context, null);
    }

    public SlideSwitch(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlideSwitch(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.slideswitch, defStyle, 0);
        themeColor = a.getColor(R.styleable.slideswitch_themeColor, DEFAULT_THEME_COLOR);
        // Initial state comes from XML, default closed; the shape attribute defaults to
        // SHAPE_RECT.
        isOpen = a.getBoolean(R.styleable.slideswitch_isOpen, false);
        shape = a.getInt(R.styleable.slideswitch_shape, SHAPE_RECT);
        a.recycle();
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnSwitchListener(SwitchListener switchListener) {
        this.switchListener = switchListener;
    }

    /**
     * 直接设置开关状态，不播放动画，也不回调监听器
     */
    public void setState(boolean isOpen) {
        this.isOpen = isOpen;
        // Recomputes geometry so currentLeft, alpha and startLeft snap to the end matching the new
        // state.
        initDrawingVal();
        invalidateView();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Defaults are 280 by 140 pixels when the parent leaves size open.
        int width = measureDimension(280, widthMeasureSpec);
        int height = measureDimension(140, heightMeasureSpec);
        // A rounded switch narrower than tall is widened to twice its height so the slider has
        // room to travel.
        if (shape == SHAPE_CIRCLE && width < height) {
            width = height * 2;
        }
        setMeasuredDimension(width, height);
        // Geometry depends on the measured size, so it is rebuilt after every measure.
        initDrawingVal();
    }

    private int measureDimension(int defaultSize, int measureSpec) {
        int mode = MeasureSpec.getMode(measureSpec);
        int size = MeasureSpec.getSize(measureSpec);
        // EXACTLY uses the given size, AT_MOST caps the default at it (default 280 with limit 200
        // gives 200), and UNSPECIFIED uses the default.
        if (mode == MeasureSpec.EXACTLY) {
            return size;
        }
        if (mode == MeasureSpec.AT_MOST) {
            return Math.min(defaultSize, size);
        }
        return defaultSize;
    }

    private void initDrawingVal() {
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        backRect.set(0, 0, width, height);
        minLeft = RIM_SIZE;
        if (shape == SHAPE_RECT) {
            // The square slider is half the width, so its left can move to the midpoint.
            maxLeft = width / 2;
        } else {
            // The round slider is a square of side height minus both rims; for 280 by 140 that is
            // 128, giving maxLeft 280 - 128 - 6 = 146, so it stops 6px from the right edge.
            maxLeft = width - (height - 2 * RIM_SIZE) - RIM_SIZE;
        }
        if (isOpen) {
            currentLeft = maxLeft;
            alpha = 255;
        } else {
            currentLeft = minLeft;
            alpha = 0;
        }
        // A drag starts from wherever the slider now rests.
        startLeft = currentLeft;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int height = backRect.height();
        if (shape == SHAPE_RECT) {
            paint.setColor(Color.GRAY);
            canvas.drawRect(backRect, paint);
            paint.setColor(themeColor);
            paint.setAlpha(alpha);
            canvas.drawRect(backRect, paint);
            // The square slider spans half the track minus one rim; at width 280 it runs from
            // currentLeft to currentLeft + 134.
            frontRect.set(currentLeft, RIM_SIZE, currentLeft + backRect.width() / 2 - RIM_SIZE, height - RIM_SIZE);
            paint.setColor(Color.WHITE);
            canvas.drawRect(frontRect, paint);
        } else {
            // One radius rounds both the track and the slider, making the slider a circle of
            // diameter height minus both rims.
            float radius = height / 2f - RIM_SIZE;
            roundRect.set(backRect);
            paint.setColor(Color.GRAY);
            canvas.drawRoundRect(roundRect, radius, radius, paint);
            paint.setColor(themeColor);
            paint.setAlpha(alpha);
            canvas.drawRoundRect(roundRect, radius, radius, paint);
            roundRect.set(currentLeft, RIM_SIZE, currentLeft + height - 2 * RIM_SIZE, height - RIM_SIZE);
            paint.setColor(Color.WHITE);
            canvas.drawRoundRect(roundRect, radius, radius, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                // The slider follows the finger relative to its start position and is clamped to
                // minLeft..maxLeft.
                int left = startLeft + (int) (event.getX() - downX);
                currentLeft = Math.max(minLeft, Math.min(maxLeft, left));
                // Alpha scales with the slider's left edge against maxLeft; at 73 of 146 it is
                // 127, and at the closed edge 6 it is 10.
                alpha = (int) (255.0F * currentLeft / maxLeft);
                invalidateView();
                break;
            case MotionEvent.ACTION_UP:
            // A cancelled gesture settles the slider just as a release does.
            case MotionEvent.ACTION_CANCEL:
                boolean toRight;
                if (Math.abs(event.getX() - downX) < touchSlop) {
                    // A click toggles the state.
                    toRight = !isOpen;
                } else {
                    // After a drag the slider goes to the nearer end, judged against half of
                    // maxLeft.
                    toRight = currentLeft > maxLeft / 2;
                }
                moveToDest(toRight);
                break;
        }
        // Consuming every event keeps the move and up events of the gesture coming to this view.
        return true;
    }

    /**
     * 以动画方式把滑块移到一端，结束时由SlideSwitchAnimatorListener设置状态并回调
     */
    private void moveToDest(boolean toRight) {
        // Animates from where the slider is now, so a half-way drag finishes the remaining
        // distance.
        ValueAnimator animator = ValueAnimator.ofInt(currentLeft, toRight ? maxLeft : minLeft);
        animator.setDuration(500);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.addUpdateListener(new SlideSwitchUpdateListener(this));
        animator.addListener(new SlideSwitchAnimatorListener(this, toRight));
        animator.start();
    }

    void invalidateView() {
        // invalidate works only on the main thread; postInvalidate queues the redraw from any
        // other thread.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            invalidate();
        } else {
            postInvalidate();
        }
    }
}
