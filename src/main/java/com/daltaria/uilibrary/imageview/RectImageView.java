/*
 * Clips the image drawing to a rounded rectangle before the ImageView paints it. onDraw rebuilds
 * the clip path on every draw from the current size, using either the px radius from
 * setBorderRadius or, when circle is set, half the shorter side.
 */
package com.daltaria.uilibrary.imageview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * ImageView clipped to a rounded rectangle (or a circle).
 */
public class RectImageView extends AppCompatImageView {

    private final Path clipPath = new Path();
    private final RectF bounds = new RectF();
    /**
     * Corner radius in px.
     */
    protected float radius;
    protected boolean circle;

    public RectImageView(Context context) {
        this(context, null);
    }

    public RectImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * @param radius 圆角大小，单位dp
     */
    public void setBorderRadius(int radius) {
        // Converts dp to px; for example, 8 dp at density 2 gives 16 px.
        this.radius = radius * getResources().getDisplayMetrics().density;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // On a 100 by 60 view, circle gives r = 30, which fully rounds the two short ends.
        float r = circle ? Math.min(getWidth(), getHeight()) / 2f : radius;
        // With radius 0 and circle off, no clip is applied and the image draws as a plain
        // rectangle.
        if (r > 0) {
            clipPath.reset();
            bounds.set(0, 0, getWidth(), getHeight());
            clipPath.addRoundRect(bounds, r, r, Path.Direction.CW);
            canvas.clipPath(clipPath);
        }
        super.onDraw(canvas);
    }
}
