package com.daltaria.uilibrary.rview.helper;

import android.content.res.TypedArray;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.TextView;

import com.daltaria.uilibrary.R;

/**
 * Gives a TextView a rounded background with a 1dp border and a text colour, from the RTextView
 * attributes and the setters. The view keeps its own background until one of them is used.
 */
public class RTextViewHelper {

    private final TextView mView;
    private final GradientDrawable mBackground = new GradientDrawable();
    private final int mBorderWidth;
    private boolean mBackgroundColorSet;

    public RTextViewHelper(TextView view, AttributeSet attrs) {
        mView = view;
        mBorderWidth = Math.max(1, Math.round(view.getResources().getDisplayMetrics().density));
        TypedArray a = view.getContext().obtainStyledAttributes(attrs, R.styleable.RTextView);
        if (a.hasValue(R.styleable.RTextView_r_background_normal)) {
            setBackgroundColorNormal(a.getColor(R.styleable.RTextView_r_background_normal, 0));
        }
        if (a.hasValue(R.styleable.RTextView_r_corner_radius)) {
            setCornerRadius(a.getDimension(R.styleable.RTextView_r_corner_radius, 0));
        }
        if (a.hasValue(R.styleable.RTextView_r_border_color_normal)) {
            setBorderColorNormal(a.getColor(R.styleable.RTextView_r_border_color_normal, 0));
        }
        if (a.hasValue(R.styleable.RTextView_r_text_color_normal)) {
            setTextColorNormal(a.getColor(R.styleable.RTextView_r_text_color_normal, 0));
        }
        a.recycle();
    }

    /**
     * @param radius 圆角，单位px
     */
    public void setCornerRadius(float radius) {
        mBackground.setCornerRadius(radius);
        apply();
    }

    public void setBackgroundColorNormal(int color) {
        mBackground.setColor(color);
        mBackgroundColorSet = true;
        apply();
    }

    public void setBorderColorNormal(int color) {
        mBackground.setStroke(mBorderWidth, color);
        apply();
    }

    public void setTextColorNormal(int color) {
        mView.setTextColor(color);
    }

    private void apply() {
        if (mView.getBackground() == mBackground) {
            mView.invalidate();
            return;
        }
        // A plain colour background set earlier stays as the fill until a fill colour is given.
        if (!mBackgroundColorSet && mView.getBackground() instanceof ColorDrawable) {
            mBackground.setColor(((ColorDrawable) mView.getBackground()).getColor());
        }
        mView.setBackground(mBackground);
    }
}
