/*
 * A LinearLayout that reports each size change, with the new and old width and height, to one
 * optional listener.
 */
package com.daltaria.uilibrary.keyboard;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * 尺寸变化时通知监听者
 */

public class ResizeLayout extends LinearLayout {

    private static int count = 0;
    private OnResizeListener mListener;

    public ResizeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // The listener runs after the superclass has handled the change; with no listener set,
        // nothing else happens.
        super.onSizeChanged(w, h, oldw, oldh);
        if (null != mListener) {
            mListener.OnResize(w, h, oldw, oldh);
        }

    }

    /**
     * Only one listener is kept: a new call replaces it, and null turns reporting off.
     */
    public void setOnResizeListener(OnResizeListener l) {
        mListener = l;
    }

    public interface OnResizeListener {
        void OnResize(int w, int h, int oldw, int oldh);
    }


}
