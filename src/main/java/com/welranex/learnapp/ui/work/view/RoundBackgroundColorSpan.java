/*
 * Draws a span of text inside a rounded, outline-only border and reserves extra horizontal space
 * for it. getSize and draw use the same measured text width, so the reserved space and the drawn
 * border stay in step.
 */
package com.welranex.learnapp.ui.work.view;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.annotation.NonNull;
import android.text.style.ReplacementSpan;

import com.daltaria.commonlibrary.utils.DisplayUtils;

public class RoundBackgroundColorSpan extends ReplacementSpan {
    private int bgColor;
    private int textColor;

    public RoundBackgroundColorSpan(int color) {
        // The single-colour form uses one colour for both the border and the text.
        this(color, color);
    }

    public RoundBackgroundColorSpan(int bgColor, int textColor) {
        this.bgColor = bgColor;
        this.textColor = textColor;
    }

    @Override
    public int getSize(@NonNull Paint paint, CharSequence charSequence, int start, int end, Paint.FontMetricsInt fontMetricsInt) {
        // The reserved width is the text width plus 30dp. For example, at one pixel per dp a 40px
        // word takes 70px.
        return (int) paint.measureText(charSequence, start, end) + DisplayUtils.dip2px(30);
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence charSequence, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
        int originalColor = paint.getColor();
        Paint.Style originalStyle = paint.getStyle();
        paint.setColor(bgColor);
        paint.setStyle(Paint.Style.STROKE);
        // The outline runs from x+1dp to x + text width + 20dp and is inset 1dp from top and
        // bottom, with a 4px corner radius. For the 40px word that is x+1 to x+60, which leaves
        // about 10px of the reserved 70 free after the border.
        canvas.drawRoundRect(new RectF(x + DisplayUtils.dip2px(1), top + DisplayUtils.dip2px(1), x + (int) paint.measureText
                        (charSequence, start, end) + DisplayUtils.dip2px(20), bottom - DisplayUtils.dip2px(1)), 4, 4,
                paint);
        paint.setColor(textColor);
        // The caller's style is restored before the text is drawn so the glyphs are not stroked,
        // and only the colour is swapped for textColor.
        paint.setStyle(originalStyle);
        // Starting the text 10dp in centres it inside the 20dp of border padding, and it sits 2dp
        // above the baseline.
        canvas.drawText(charSequence, start, end, x + DisplayUtils.dip2px(10), y - DisplayUtils.dip2px(2), paint);
        // The original colour is put back so later text drawn with this shared paint is
        // unaffected.
        paint.setColor(originalColor);
    }
}
