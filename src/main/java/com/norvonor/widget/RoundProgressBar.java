package com.norvonor.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.norvonor.util.FontUtils;
import com.norvavel.tormemex.R;

/**
 * 带有Text的圆形的ProgressBar
 */
public class RoundProgressBar extends HorizontalProgressBar {
    public RoundProgressBar(Context context) {
        this(context,null);
    }

    public RoundProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // This replaces any reached width from XML. A 6 px unreached stroke gives 15 px.
        reachedStrokeWidth = (int) (unreachedStrokeWidth*2.5f);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.RoundProgressBar);
        // radius already holds its dp2px(30) default here, because field initializers run right
        // after the super constructor returns.
        radius = (int) ta.getDimension(R.styleable.RoundProgressBar_radius, radius);
        wantedRadius = radius;
        ta.recycle();
        paint.setStyle(Paint.Style.STROKE);
        //反锯齿
        paint.setAntiAlias(true);
        paint.setDither(true);
        //设置画笔边缘的显示：圆弧
        paint.setStrokeCap(Paint.Cap.ROUND);
        // The text is measured before onDraw applies the typeface, so it is applied here first.
        FontUtils.applyTypeface(paint);
    }

    private int radius = dp2px(30);

    // The radius asked for; radius itself is what the last measure left room for.
    private int wantedRadius;

    private int outerPadding;

    @SuppressLint("DrawAllocation")
    @Override
    protected synchronized void onDraw(Canvas canvas) {
        //到达位置的字符串（百分比）
        String text = getProgress() +"%";
        //到达位置字符宽度
        float textWidth = paint.measureText(text);
        //文字竖直居中的偏移
        float offSet = (paint.descent() + paint.ascent()) / 2;
        canvas.save();
        //移动到要绘制的位置，目的在于使得radius不受画笔边缘的笔触宽度影响
        canvas.translate(getPaddingLeft()+outerPadding/2, getPaddingTop()+outerPadding/2);
        // Reset to STROKE because the previous draw left the paint in FILL style for the text.
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(unreachedColor);
        paint.setStrokeWidth(unreachedStrokeWidth);
        //绘制外边框的圆
        canvas.drawCircle(radius, radius, radius, paint);
        //设置进度圆弧的画笔
        paint.setColor(reachedColor);
        paint.setStrokeWidth(reachedStrokeWidth);
        //弧度
        float sweepAngle = getProgress() * 1.0f/ getMax()  * 360;
        RectF rectF = new RectF(0,0, radius *2,radius *2);
        //从三点钟方向开始，顺时针绘制圆弧
        canvas.drawArc(rectF, 0,sweepAngle,false,paint);
        paint.setStyle(Paint.Style.FILL);
        FontUtils.applyTypeface(paint);
        //绘制文字
        canvas.drawText(text,radius-textWidth/2.0f, radius-offSet,paint);
        canvas.restore();

    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        outerPadding = Math.max(reachedStrokeWidth,unreachedStrokeWidth);
        //直径为高度，外加上线条宽度，这样才能绘制的充满View
        int wide = wantedRadius * 2 + outerPadding + getPaddingLeft() + getPaddingRight();
        // Both dimensions are resolved and the smaller is kept, so the view is square.
        wide= Math.min(resolveSize(wide, widthMeasureSpec), resolveSize(wide, heightMeasureSpec));
        // radius is shrunk to fit; a later measure starts again from wantedRadius. Radius 90 and
        // stroke 15 want 195 px; under a 150 px limit this gives radius 67.
        radius = (wide - getPaddingLeft() - getPaddingRight()-outerPadding)/2;
        setMeasuredDimension(wide,wide);
    }
}
