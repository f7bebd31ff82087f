package com.daltaria.uilibrary.emoji;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * Shows HTML rich text in a TextView: img tags load over HTTP and, when asked, open on tap.
 */
public class SmileyParser {

    public interface OnImageClickListener {
        void onImageClick(String url);
    }

    /**
     * Each img starts as an empty drawable. When its bitmap arrives the drawable takes the bitmap's
     * size (scaled down to the text width) and the text is set again so the lines are measured anew.
     */
    public static Html.ImageGetter getHttpImageGetter(final TextView textView) {
        return source -> {
            final UrlDrawable drawable = new UrlDrawable();
            Glide.with(textView).asBitmap().load(source).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                    int width = resource.getWidth();
                    int height = resource.getHeight();
                    int maxWidth = textView.getWidth() - textView.getPaddingLeft() - textView.getPaddingRight();
                    if (maxWidth > 0 && width > maxWidth) {
                        height = height * maxWidth / width;
                        width = maxWidth;
                    }
                    drawable.image = new BitmapDrawable(textView.getResources(), resource);
                    drawable.image.setBounds(0, 0, width, height);
                    drawable.setBounds(0, 0, width, height);
                    textView.setText(textView.getText());
                }
            });
            return drawable;
        };
    }

    /**
     * Shows html in textView; a tap on an image hands its src to listener.
     */
    public static void setRichTextAndImageClickListener(String html, TextView textView, OnImageClickListener listener) {
        Spanned spanned = Html.fromHtml(html == null ? "" : html, getHttpImageGetter(textView), null);
        SpannableStringBuilder text = new SpannableStringBuilder(spanned);
        addImageClick(text, listener);
        textView.setText(text);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Puts a click span over every image span of text; the TextView needs a LinkMovementMethod.
     */
    public static void addImageClick(Spannable text, final OnImageClickListener listener) {
        for (final ImageSpan image : text.getSpans(0, text.length(), ImageSpan.class)) {
            text.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    if (listener != null) {
                        listener.onImageClick(image.getSource());
                    }
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                }
            }, text.getSpanStart(image), text.getSpanEnd(image), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    private static class UrlDrawable extends Drawable {
        Drawable image;

        @Override
        public void draw(@NonNull Canvas canvas) {
            if (image != null) {
                image.draw(canvas);
            }
        }

        @Override
        public void setAlpha(int alpha) {
        }

        @Override
        public void setColorFilter(@Nullable ColorFilter colorFilter) {
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
