/*
 * A horizontal scroller that reveals a left menu beside a main content panel, both taken from a
 * single LinearLayout child. A scrollX of 0 means the menu is fully open, and maxScrollX means it
 * is closed. onMeasure sizes both panels before the first layout, and onLayout then jumps to the
 * closed position. onScrollChanged maps each scroll position to menu and content transforms, plus
 * optional title bar, shadow and icon effects. Releasing a drag snaps to whichever end is nearer.
 */
package com.norvonor.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.norvonor.util.DensityUtils;
import com.norvonor.util.ScreenUtils;
import com.nineoldandroids.view.ViewHelper;
import com.norvavel.tormemex.R;

@SuppressLint("ClickableViewAccessibility")
public class LeftSlidingMenu extends HorizontalScrollView {

    /**
     * This flag is set when a scroll toward an end starts, not when the scroll finishes.
     */
    private boolean isOpen;

    // 菜单View
    private ViewGroup leftMenu;

    // 主界面View
    private ViewGroup mainContent;

    // 菜单打开时主界面露出的宽度
    private int rightPadding;

    // 滑动最大的scrollX，也就是滑动菜单的宽度
    private int maxScrollX;

    /**
     * This is the snap threshold used when a drag is released: half of maxScrollX.
     */
    private int halfScrollX;

    // 是否已经摆放好
    private boolean hasLaidOut;
    /**
     * Panel widths come from the screen width, not from the measure spec.
     */
    private int screenWidth;

    /**
     * Remembers the last title bar callback, so hide and show each fire once per threshold
     * crossing instead of on every scroll step.
     */
    private boolean titlebarHidden = false;
    private float downX = 0;
    private TitlebarListener slideListener;
    private View shadowView;
    private ImageView slideImageView;

    /**
     * 设置随滑动比例淡出的阴影View
     *
     * @param shadowView
     */
    public void setShadowView(View shadowView) {
        this.shadowView = shadowView;
    }

    /**
     * Image跟Scroll进行联动，该Image可以是滑动的图标
     *
     * @param slideImageView
     */
    public void setSlideImageView(ImageView slideImageView) {
        this.slideImageView = slideImageView;
    }

    /**
     * 设置滑动的时候的联动的监听器TitlebarListener，它将控制Titlebar的显示与隐藏
     *
     * @param slideListener
     */
    public void setSlideListener(TitlebarListener slideListener) {
        this.slideListener = slideListener;
    }

    /**
     * @param context
     */
    public LeftSlidingMenu(Context context) {
        this(context, null, 0);
    }

    /**
     * @param context
     * @param attrs
     */
    public LeftSlidingMenu(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * 在View的构造方法中，拿到我们自定义的属性
     *
     * @param context
     * @param attrs
     * @param defStyle
     */
    public LeftSlidingMenu(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        screenWidth = ScreenUtils.getScreenWidth(context);
        // 获取我们自定义的属性
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs,
                R.styleable.SlidingMenu, defStyle, 0);
        int n = a.getIndexCount();
        for (int i = 0; i < n; i++) {
            int attr = a.getIndex(i);
            switch (attr) {
                // getIndexCount only covers attributes that are actually given, so without a
                // rightPadding attribute this case is never reached and rightPadding keeps 0.
                case R.styleable.SlidingMenu_rightPadding:
                    // 在Styles中，设置的单位是dp，所以需要转换为px
                    rightPadding = a.getDimensionPixelSize(attr,
                            (int) TypedValue.applyDimension(
                                    TypedValue.COMPLEX_UNIT_DIP, 50f,
                                    getResources().getDisplayMetrics())); // 默认值为50dp
                    break;
                default:
                    break;
            }
        }
        a.recycle();
    }

    public boolean isOpen() {
        return isOpen;
    }

    public void open() {
        if (!isOpen) {
            // The open position is scrollX 0.
            this.smoothScrollTo(0, 0);
            isOpen = true;
        }
    }

    public void close() {
        if (isOpen) {
            this.smoothScrollTo(maxScrollX, 0);
            isOpen = false;
        }
    }

    public void toggle() {
        if (isOpen)
            close();
        else
            open();
    }

    /**
     * 菜单关闭时，手指向右移动不足40dp则不拦截，把事件交给子View
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                float moveX = ev.getX();
                // >0为右滑，<0为左滑
                float x = moveX - downX;
                // While closed, any move of less than 40 dp to the right, including every leftward
                // move, is left to the children. While open, every move goes through the scroll
                // view's own check.
                if (x < DensityUtils.dp2px(getContext(), 40) && !isOpen)
                    return false;
                break;
            case MotionEvent.ACTION_UP:
                // downX复位；
                downX = 0;
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    /**
     * 布局变化时让菜单关闭
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Only a changed layout resets the menu to closed, so a plain relayout keeps an open menu
        // open. Setting hasLaidOut also freezes the panel widths from then on.
        if (changed) {
            // 将菜单隐藏
            this.scrollTo(maxScrollX, 0);
            isOpen = false;
            hasLaidOut = true;
        }
    }

    /**
     * 在第一次布局之前，取出LinearLayout中的菜单和主界面两个ViewGroup，并设定它们的宽度
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Precondition: the single child is a LinearLayout whose first two children are
        // ViewGroups. Example: a screen of 1080 and rightPadding 150 give maxScrollX 930 and
        // halfScrollX 465, a 930 px menu and a 1080 px content panel.
        if (!hasLaidOut) {
            LinearLayout wrapper = (LinearLayout) getChildAt(0);
            leftMenu = (ViewGroup) wrapper.getChildAt(0);
            mainContent = (ViewGroup) wrapper.getChildAt(1);

            // 这里其实就是设定了每个ViewGroup的宽度
            maxScrollX = screenWidth - rightPadding;
            halfScrollX = maxScrollX / 2;
            leftMenu.getLayoutParams().width = maxScrollX;
            mainContent.getLayoutParams().width = screenWidth;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // scale runs from 0 when open to 1 when closed. At 0 the menu has full size, alpha 1 and
        // no shift. At 1 it is scaled to 0.7, has alpha 0.6 and is shifted right by 0.7 of
        // maxScrollX, so it trails the scroll.
        super.onScrollChanged(l, t, oldl, oldt);
        // 滚动过程中的动画效果
        // l : 0 ---> maxScrollX，0为菜单完全打开，maxScrollX为菜单关闭
        float scale = l * 1.0f / maxScrollX;
        // 菜单动画：缩放，透明度，平移
        ViewHelper.setScaleX(leftMenu, 1 - scale * 0.3f);
        ViewHelper.setScaleY(leftMenu, 1 - scale * 0.3f);
        ViewHelper.setAlpha(leftMenu, 0.6f + 0.4f * (1 - scale));
        ViewHelper.setTranslationX(leftMenu, maxScrollX * scale * 0.7f);

        // 主界面动画
        // 内容：缩放,旋转
        ViewHelper.setPivotX(mainContent, 0);
        ViewHelper.setPivotY(mainContent, mainContent.getHeight() / 2);
        ViewHelper.setScaleX(mainContent, 1 + 0.25f * (1 - scale));
        ViewHelper.setScaleY(mainContent, 0.8f + 0.2f * scale);
        // This pivot replaces the 0 set just before it, so the content scales and turns about the
        // middle of its right edge. At scale 0 it is 1.25 wide, 0.8 tall and turned -6 degrees
        // about Y; at scale 1 it is unchanged.
        ViewHelper.setPivotX(mainContent, mainContent.getWidth());
        ViewHelper.setPivotY(mainContent, mainContent.getHeight() / 2);
        ViewHelper.setRotationY(mainContent, -6 * (1 - scale));

        /**
         * 设置Titlebar的显示与隐藏
         */
        if (slideListener != null) {
            // With maxScrollX 930, an l of 800 leaves 130 px of menu showing and hides the title
            // bar; an l of 900 leaves 30 px and shows it again.
            if ((maxScrollX - l) > 80 && !titlebarHidden) {
                slideListener.onTitlebarHide();
                titlebarHidden = true;
            } else if ((maxScrollX - l) <= 80 && titlebarHidden) {
                slideListener.onTitlebarShow();
                titlebarHidden = false;
            }
        }
        /**
         * 阴影在前一半滑动中淡出并平移，后一半保持隐藏
         */
        if (shadowView != null) {
            // Example: scale 0.25 gives alpha 0.5 and a translation of -17.5. At scale 0 the
            // shadow is opaque and 35 px up, and it reaches alpha 0 with no offset at scale 0.5.
            if (scale > 0.5f) {
                shadowView.setAlpha(0.0f);
            } else {
                shadowView.setAlpha((0.5f - scale)*2);
                ViewHelper.setTranslationY(shadowView, 35 * (scale-0.5f)*2);
            }

        }

        /**
         * 联动图片的旋转和点击事件的设置
         */
        if (slideImageView != null) {
            ViewHelper.setPivotX(slideImageView, slideImageView.getWidth() / 2);
            ViewHelper.setPivotY(slideImageView, slideImageView.getHeight() / 2);
            // The icon turns from 90 degrees when open to 0 when closed, and it is clickable only
            // at exactly those two ends, never mid-scroll.
            ViewHelper.setRotation(slideImageView, 90 * (1-scale));
            if (90 * (1-scale) == 0 || 90 * (1-scale) == 90) {
                slideImageView.setClickable(true);
            } else {
                slideImageView.setClickable(false);
            }

        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_UP:
                // 获取放手时滑动的大致位置；
                int scrollX = getScrollX();
                // Example: with maxScrollX 930, a release at scrollX 500 is past 465 and closes
                // the menu, while a release at 400 opens it. Returning true consumes the up event
                // without passing it to HorizontalScrollView.
                if (scrollX > halfScrollX) {
                    this.smoothScrollTo(maxScrollX, 0);
                    isOpen = false;
                } else {
                    this.smoothScrollTo(0, 0);
                    isOpen = true;
                }
                return true;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public void setOverScrollMode(int mode) {
        // Any requested mode is replaced with OVER_SCROLL_NEVER, so neither end can be pulled
        // past.
        super.setOverScrollMode(View.OVER_SCROLL_NEVER);
    }

    /**
     * 在代码中设置菜单打开时主界面露出的宽度
     *
     * @param rightPadding
     */
    public void setRightPadding(int rightPadding) {
        // This value is read only by onMeasure before the first layout, so a later call does not
        // change the panel widths.
        this.rightPadding = rightPadding;
    }
}
