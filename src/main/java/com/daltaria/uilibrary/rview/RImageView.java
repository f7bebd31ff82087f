/*
 * An image view that reads the corner radius (default 0) and circle flag (default false) from the
 * RImageView attributes into fields inherited from RectImageView.
 */
package com.daltaria.uilibrary.rview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.daltaria.uilibrary.R;
import com.daltaria.uilibrary.imageview.RectImageView;

/**
 * ImageView clipped to the corner radius or circle given by the RImageView attributes.
 */
public class RImageView extends RectImageView {

    public RImageView(Context context) {
        this(context, null);
    }

    public RImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The superclass constructor has already run when these fields are set.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RImageView);
        radius = a.getDimension(R.styleable.RImageView_r_corner_radius, 0);
        circle = a.getBoolean(R.styleable.RImageView_r_is_circle, false);
        a.recycle();
    }
}
