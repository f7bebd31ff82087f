/*
 * Collects styled text in a SpannableStringBuilder: append stages a piece, the setters stage its
 * color and typeface, and the staged piece is written out with its spans on the next append or on
 * create. apply returns early while nothing is staged without clearing the styles, so styles set
 * before the first append carry over to it.
 */
package com.daltaria.commonlibrary.utils;

import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ForegroundColorSpan;
import android.text.style.MetricAffectingSpan;

/**
 * Builds styled text piece by piece: each setter styles the text of the latest append.
 */
public class SpanUtils {

    private final SpannableStringBuilder builder = new SpannableStringBuilder();
    private CharSequence text;
    private Integer foregroundColor;
    private Typeface typeface;

    public SpanUtils append(CharSequence text) {
        apply();
        this.text = text;
        return this;
    }

    public SpanUtils setForegroundColor(int color) {
        foregroundColor = color;
        return this;
    }

    public SpanUtils setTypeface(Typeface typeface) {
        this.typeface = typeface;
        return this;
    }

    public SpannableStringBuilder create() {
        apply();
        return builder;
    }

    private void apply() {
        if (text == null) {
            return;
        }
        // The spans cover only the new piece: after "ab", appending "cd" styles the range 2 to 4.
        int start = builder.length();
        builder.append(text);
        int end = builder.length();
        if (foregroundColor != null) {
            // Exclusive ends stop the span from growing over text appended later at either edge.
            builder.setSpan(new ForegroundColorSpan(foregroundColor), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (typeface != null) {
            builder.setSpan(new TypefaceSpan(typeface), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // Clearing the staged styles keeps them from spilling onto the next piece.
        text = null;
        foregroundColor = null;
        typeface = null;
    }

    /**
     * Sets the typeface for both measuring and drawing, so the measured widths match what is
     * drawn.
     */
    private static class TypefaceSpan extends MetricAffectingSpan {
        private final Typeface typeface;

        TypefaceSpan(Typeface typeface) {
            this.typeface = typeface;
        }

        @Override
        public void updateDrawState(TextPaint paint) {
            paint.setTypeface(typeface);
        }

        @Override
        public void updateMeasureState(TextPaint paint) {
            paint.setTypeface(typeface);
        }
    }
}
