package com.daltaria.uilibrary.popupwindow;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * PopupWindow built from one layout: subclasses fill its views in convert, which runs in the
 * constructor. It closes on a touch outside or on back.
 */
public abstract class XXPopupWindow extends PopupWindow {

    public XXPopupWindow(Context context, int layoutId) {
        super(context);
        PopupWindowViewHolder holder = new PopupWindowViewHolder(context, layoutId);
        setContentView(holder.getConvertView());
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setFocusable(true);
        setOutsideTouchable(true);
        convert(holder);
    }

    public abstract void convert(PopupWindowViewHolder holder);

    public XXPopupWindow setWidthAndHeight(int width, int height) {
        setWidth(width);
        setHeight(height);
        return this;
    }
}
