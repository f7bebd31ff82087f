/*
 * Paints a background behind a LinearLayout's children in one of three styles: a filled circle, a
 * rounded rectangle filled upward to a fraction of its height, or a stroked arc ring. Callers
 * chain setColor, setStyle and setPercent, then call refresh, because the setters only store
 * values. setColor is what turns drawing on, so without it nothing is painted.
 */
package com.daltaria.uilibrary.layout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.daltaria.commonlibrary.utils.DisplayUtils;

public class CircleLinearLayout extends LinearLayout {

    // 圆
    public final static int CIRCLE = 0;
    // 圆角矩形
    public final static int ROUNDRECT = 1;
    // 圆弧进度条
    public final static int ARC = 2;

    // 背景颜色
    private int mColor;
    // 背景样式
    private int mStyle = CIRCLE;
    // 进度
    private float mPercent = 1f;

    public CircleLinearLayout(Context context) {
        super(context);
    }

    public CircleLinearLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CircleLinearLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        Paint paint = new Paint();
        // mColor is looked up as a color resource id, so setColor expects an id, not an ARGB
        // value.
        paint.setColor(getResources().getColor(mColor));
        paint.setAntiAlias(true);

        if (mStyle == CIRCLE) {
            // Center and radius all come from the width, so a width of 100 gives a circle at (50,
            // 50) with radius 50.
            canvas.drawCircle(width / 2, width / 2, width / 2, paint);
        } else if (mStyle == ROUNDRECT) {
            RectF rectF = new RectF();
            rectF.left = 0;
            // The top edge drops as the percent shrinks: a height of 200 at 0.25 gives a top of
            // 150, so only the bottom quarter is filled.
            rectF.top = (1 - mPercent) * height;
            rectF.right = width;
            rectF.bottom = height;
            int round = DisplayUtils.dip2px(4);
            canvas.drawRoundRect(rectF, round, round, paint);
        } else if (mStyle == ARC) {
            int strokeWidth = DisplayUtils.dip2px(8);
            // The stroke is centered on the path, so insetting by half the stroke keeps the ring
            // inside the view's bounds.
            int padding = strokeWidth / 2;
            RectF rectF = new RectF();
            rectF.top = rectF.left = padding;
            rectF.right = width - padding;
            rectF.bottom = height - padding;
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(strokeWidth);
            // The sweep starts at three o'clock and is negative, so it runs counter-clockwise; 0.5
            // gives -180, a half ring.
            canvas.drawArc(rectF, 0, -360*mPercent, false, paint);
            // 画两个圆形边
            paint.setStrokeWidth(1);
            canvas.drawCircle(width / 2, width / 2, width / 2, paint);
            // The inner radius is width/2 minus the full stroke width, so the two thin circles
            // trace the outer and inner edges of the arc's band.
            canvas.drawCircle(width / 2, width / 2, (width / 2) - 2 * padding, paint);
        }
    }

    public CircleLinearLayout setColor(int color) {
        this.mColor = color;
        // A layout skips onDraw until told it draws; with a color set it has something to draw.
        setWillNotDraw(false);
        return this;
    }

    public CircleLinearLayout setStyle(int style) {
        this.mStyle = style;
        return this;
    }

    public CircleLinearLayout setPercent(float percent) {
        this.mPercent = percent;
        return this;
    }

    /**
     * A style, color or percent change only shows after this call.
     */
    public void refresh() {
        invalidate();
    }

}
