/*
 * Holds a Movie decoded by setBytes and draws one frame per onDraw, chosen by the time elapsed
 * since the first draw. While animating, onDraw invalidates again so frames keep coming. Until
 * startAnimating is called, only the first frame is shown.
 */
package com.norvonor.widget.gif;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

/**
 * 播放GIF动画的View：用android.graphics.Movie解码，每帧重绘，居中按比例适应View大小
 */
public class GifImageView extends View {
    private Movie movie;
    private long movieStart;
    private boolean animating;

    public GifImageView(Context context) {
        this(context, null);
    }

    public GifImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Movie cannot draw on a hardware-accelerated canvas.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }

    /**
     * 设置GIF文件的字节；null或无法解码时不显示
     */
    public void setBytes(byte[] bytes) {
        movie = bytes == null ? null : Movie.decodeByteArray(bytes, 0, bytes.length);
        // 0 marks a clock that has not started, so a new GIF starts from its first frame at the
        // next draw.
        movieStart = 0;
        requestLayout();
        invalidate();
    }

    public void startAnimating() {
        animating = true;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (movie == null || movie.width() <= 0 || movie.height() <= 0) {
            return;
        }
        long now = SystemClock.uptimeMillis();
        if (movieStart == 0) {
            movieStart = now;
        }
        int duration = movie.duration();
        // A duration of 0 or less is replaced so the modulo below never divides by zero.
        if (duration <= 0) {
            duration = 1000;
        }
        movie.setTime(animating ? (int) ((now - movieStart) % duration) : 0);

        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        // Fits inside the padded area without distortion. E.g. a 300x200 area and a 100x100 movie
        // give scale 2, so the movie is drawn at 200x200 and shifted 50 to the right.
        float scale = Math.min((float) width / movie.width(), (float) height / movie.height());
        canvas.save();
        canvas.translate(getPaddingLeft() + (width - movie.width() * scale) / 2,
                getPaddingTop() + (height - movie.height() * scale) / 2);
        canvas.scale(scale, scale);
        movie.draw(canvas, 0, 0);
        canvas.restore();
        if (animating) {
            invalidate();
        }
    }
}
