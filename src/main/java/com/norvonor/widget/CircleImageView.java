/*
 * ImageView that draws its picture with its own scaleType and then cuts it to a circle inside the
 * padding, with an optional border ring. Border width and colour come from the CircleImageView
 * styleable attributes once at construction; onDraw recomputes the circle from the current size
 * each frame.
 */
package com.norvonor.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.tormemex.donghua.R;

/**
 * 圆形ImageView：图片按ImageView自身的scaleType绘制后裁成圆形，可带边框
 */
public class CircleImageView extends ImageView {
    private int borderWidth;
    private int borderColor;
    /**
     * Paints with CLEAR mode, erasing whatever it covers in the layer.
     */
    private final Paint clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Reused every frame to avoid allocating in onDraw.
     */
    private final Path outsidePath = new Path();

    public CircleImageView(Context context) {
        this(context, null);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CircleImageView, defStyle, 0);
        borderWidth = a.getDimensionPixelSize(R.styleable.CircleImageView_border_width, 0);
        // Without the attribute the border colour is black and the width 0, which draws no border.
        borderColor = a.getColor(R.styleable.CircleImageView_border_color, Color.BLACK);
        a.recycle();
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        borderPaint.setStyle(Paint.Style.STROKE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        // The circle fits the smaller content side and is centred in the padded box; content
        // 100x80 with 10px left padding gives radius 40 and centre x 60.
        float radius = Math.min(width, height) / 2f;
        float cx = getPaddingLeft() + width / 2f;
        float cy = getPaddingTop() + height / 2f;

        // The image is drawn into a layer and everything outside the circle is cleared.
        int count = canvas.saveLayer(0, 0, getWidth(), getHeight(), null, Canvas.ALL_SAVE_FLAG);
        // Drawing inside the saved layer lets the clear pass erase only the image pixels, not what
        // lies under the view.
        super.onDraw(canvas);
        outsidePath.reset();
        outsidePath.addCircle(cx, cy, radius, Path.Direction.CW);
        // Inverse winding fills everything outside the circle, so the clear paint erases the
        // corners.
        outsidePath.setFillType(Path.FillType.INVERSE_WINDING);
        canvas.drawPath(outsidePath, clearPaint);
        // Restoring composites the circular image onto the view's canvas.
        canvas.restoreToCount(count);

        if (borderWidth > 0) {
            borderPaint.setColor(borderColor);
            borderPaint.setStrokeWidth(borderWidth);
            // Stroke is centred on the path, so the radius is reduced by half the width to keep
            // the ring inside the circle; radius 40 and width 4 draw at 38, covering 36 to 40.
            canvas.drawCircle(cx, cy, radius - borderWidth / 2f, borderPaint);
        }
    }
}
