/*
 * A ViewPager that reports short taps as clicks and tells a listener while a finger is down on it.
 * It intercepts every touch, so all events reach its own onTouchEvent. That method records the
 * down point, compares it with the up point and still passes each event on for paging. Once a
 * dispatch is handled, it asks its ancestors not to intercept, which keeps the gesture inside the
 * pager.
 */
package com.norvonor.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.norvonor.util.LogUtils;

/**
 * 在ViewPager添加点击事件
 *
 */
public class InScrollViewPager extends ViewPager {
    private float downX = 0;
    private float downY = 0;
    private ClickListener listener;

    public InScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public InScrollViewPager(Context context) {
        super(context);
    }

    public void setOnPagerClickListener(ClickListener listener) {
        this.listener = listener;
    }

    /**
     * 手指按住ViewPager时为true，抬起或取消时为false
     */
    public interface ScrollStateChangeListener {
        void isOnScrolling(boolean state);
    }

    private ScrollStateChangeListener scrollStateChangeListener;

    public void setScrollStateChangeListener(ScrollStateChangeListener scrollStateChangeListener) {
        this.scrollStateChangeListener = scrollStateChangeListener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        boolean handled = super.dispatchTouchEvent(ev);
        if (handled) {
            // This stops an enclosing scrolling parent from taking over the gesture once the pager
            // has handled it.
            requestDisallowInterceptTouchEvent(true);
        }
        return handled;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Because this always intercepts, child pages never receive touches, so taps are detected
        // in this class instead.
        return true;
    }


    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:

                downX = event.getX();
                downY = event.getY();
                if (scrollStateChangeListener != null) {
                    scrollStateChangeListener.isOnScrolling(true);
                }

                break;
            case MotionEvent.ACTION_UP:

                float x = downX - event.getX();
                float y = downY - event.getY();
                LogUtils.debug("InScrollViewPager", "onTouch -- x=" + x + ",y=" + y);
                // Both offsets must stay under 50 px in either direction. For example, down at x
                // 100 and up at x 130 gives -30 and counts as a tap, while 60 px of movement does
                // not.
                if (x < 50 && x > -50 && y < 50 && y > -50) {
                    // 移动距离很小，视为点击
                    if (listener != null) {
                        listener.onClick();
                    }

                }
                if (scrollStateChangeListener != null) {
                    scrollStateChangeListener.isOnScrolling(false);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                if (scrollStateChangeListener != null) {
                    scrollStateChangeListener.isOnScrolling(false);
                }
                break;

        }
        // Passing every action to the ViewPager keeps swiping working alongside the click
        // detection.
        return super.onTouchEvent(event);
    }


}
