/*
 * Draws a horizontal progress bar as two lines with a percent label between them. The reached line
 * runs from the left padding to just before the label, and the unreached line runs from just after
 * the label to the content's right edge. Styled attributes override the default colors, sizes and
 * gap in the constructor. onMeasure sets the height and stores contentWidth, and onDraw reads that
 * width, so a measure pass must come before drawing. One paint is shared by the label and both
 * lines.
 */
package com.norvonor.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ProgressBar;

import com.norvavel.tormemex.R;

/**
 * 带有Text的水平ProgressBar
 */
public class HorizontalProgressBar extends ProgressBar {
    /**
     * onDraw switches this paint's color and stroke width for each part, so any new drawing must
     * set both before using it.
     */
    protected Paint paint = new Paint();
    protected int textColor = 0xFFFC00D1;
    /**
     * Java runs field initializers after the superclass constructor, so resources are already
     * available for these pixel conversions.
     */
    protected int textSize = sp2px(10);
    protected int textGap = dp2px(10);

    protected int reachedStrokeWidth = dp2px(2);
    protected int reachedColor = 0xFFFC00D1;
    protected int unreachedColor =  0xFFD3D6DA;
    protected int unreachedStrokeWidth = dp2px(2);

    /**
     * The bar's full length in pixels, between the left and right padding; it is zero until
     * onMeasure runs.
     */
    protected int contentWidth;
    protected boolean showText = true;

    public HorizontalProgressBar(Context context, AttributeSet attrs){
        this(context,attrs,0);
    }

    public HorizontalProgressBar(Context context, AttributeSet attrs, int defStyleAttr){
        super(context, attrs, defStyleAttr);

        loadAttributes(attrs);
        // These are applied after the attributes load, so measureHeight's text metrics use the
        // styled size.
        paint.setTextSize(textSize);
        paint.setColor(textColor);
    }

    private void loadAttributes(AttributeSet attrs){
        TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.HorizontalProgressBar);
        textColor = ta.getColor(R.styleable.HorizontalProgressBar_progress_text_color, textColor);
        textSize = (int) ta.getDimension(R.styleable.HorizontalProgressBar_progress_text_size, textSize);

        // Without a reached color attribute, this falls back to the text color just loaded, not to
        // the reachedColor default.
        reachedColor = ta.getColor(R.styleable.HorizontalProgressBar_progress_reached_color, textColor);
        unreachedColor = ta.getColor(R.styleable.HorizontalProgressBar_progress_unreached_color, unreachedColor);
        reachedStrokeWidth = (int) ta.getDimension(R.styleable.HorizontalProgressBar_progress_reached_bar_height, reachedStrokeWidth);
        unreachedStrokeWidth = (int) ta.getDimension(R.styleable.HorizontalProgressBar_progress_unreached_bar_height, unreachedStrokeWidth);
        textGap = (int) ta.getDimension(R.styleable.HorizontalProgressBar_progress_text_offset, textGap);
        // Any non-zero value hides the label; 0 or an absent attribute keeps it.
        int textVisibility = ta.getInt(R.styleable.HorizontalProgressBar_progress_text_visibility,0);
        if (textVisibility != 0){
            showText = false;
        }
        ta.recycle();
    }

    private int measureHeight(int measureSpec){
        int mode = MeasureSpec.getMode(measureSpec);
        int size = MeasureSpec.getSize(measureSpec);

        // Example: padding 4 and 4, strokes of 6 and text height 30 give a desired height of 38.
        // Under AT_MOST 20 the height becomes 20, and under UNSPECIFIED it is 38.
        if (mode != MeasureSpec.EXACTLY){
            float textHeight = (paint.descent() - paint.ascent());
            int desired =  (int) (getPaddingTop() + getPaddingBottom() +
                    Math.max(Math.max(reachedStrokeWidth, unreachedStrokeWidth), Math.abs(textHeight)));
            if (mode == MeasureSpec.AT_MOST){
                size = Math.min(desired, size);
            }else{
                size = desired;
            }
        }
        return size;
    }

    protected int dp2px(int dp){
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,dp,getResources().getDisplayMetrics());
    }

    protected int sp2px(int sp){
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,sp,getResources().getDisplayMetrics());
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        canvas.save();
        //把画布移动到左边的padding,竖直居中的位置
        canvas.translate(getPaddingLeft(), getHeight() / 2);
        // Example: contentWidth 300, progress 50 and max 100 give reachX 150. With a 30 px label
        // and textGap 20, the reached line ends at 140 and the unreached line starts at 190.
        boolean noNeedUnReachPosition = false;

        //已到达的宽度=进度值/最大值 * 内容宽度
        float reachX = (int) (getProgress() * 1.0f / getMax() * contentWidth);
        //到达位置的字符串（百分比）
        String text = getProgress() +"%";
        //到达位置字符宽度
        float textWidth = paint.measureText(text);
        //文字竖直居中的偏移
        float offSet = (paint.descent() + paint.ascent()) / 2;
        //绘制的宽度大于最大宽度,就不需要再绘制未到达部分了
        if (reachX + textWidth > contentWidth){
            // At progress 95, reachX 285 plus a 30 px label passes 300, so the label is pulled
            // back to start at 270 and ends flush with the right edge.
            reachX = contentWidth - textWidth;
            noNeedUnReachPosition = true;
        }
        //到达位置终点X坐标移动一些距离,免得和文字重叠
        float endX = reachX - textGap/2;
        // The line ends half the gap, rounded down, before the label; it is skipped when the label
        // sits at or near the left edge.
        if (endX > 0){
            paint.setColor(reachedColor);
            paint.setStrokeWidth(reachedStrokeWidth);
            //用线条来绘制已到达的部分
            canvas.drawLine(0,0,endX,0,paint);
        }
        // The label is the raw progress value plus a percent sign, not scaled by max. Its space
        // and gaps stay reserved even when it is hidden.
        if(showText){
            paint.setColor(textColor);
            // Using -offSet as the baseline centers the text vertically on the line drawn at y 0.
            canvas.drawText(text, reachX,-offSet,paint );
        }
        //绘制未到达位置
        if (!noNeedUnReachPosition){
            float start = reachX + textWidth + textGap/2;
            paint.setColor(unreachedColor);
            paint.setStrokeWidth(unreachedStrokeWidth);
            //用线条来绘制未到达的部分
            canvas.drawLine(start,0,contentWidth,0,paint);
        }
        canvas.restore();
    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width always takes the spec size whatever the mode; only the height is computed.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height  = measureHeight(heightMeasureSpec);
        setMeasuredDimension(width,height);
        contentWidth = getMeasuredWidth() - getPaddingRight() -getPaddingLeft();
    }
}
