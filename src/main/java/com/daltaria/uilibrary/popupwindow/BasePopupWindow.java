package com.daltaria.uilibrary.popupwindow;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * Small popup built from one layout, shown beside an anchor. Subclasses fill its views in convert,
 * which runs in the constructor.
 */
public abstract class BasePopupWindow {

    private final PopupWindow popupWindow;
    private final View contentView;

    public BasePopupWindow(Context context, int layoutId) {
        PopupWindowViewHolder holder = new PopupWindowViewHolder(context, layoutId);
        contentView = holder.getConvertView();
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
        convert(holder);
    }

    public abstract void convert(PopupWindowViewHolder holder);

    /** Shows the popup left of the anchor, vertically centred on it. */
    public void showLeft(View anchor) {
        contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int width = contentView.getMeasuredWidth();
        int height = contentView.getMeasuredHeight();
        popupWindow.showAsDropDown(anchor, -width, -(anchor.getHeight() + height) / 2);
    }

    public void dissmiss() {
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }
}
