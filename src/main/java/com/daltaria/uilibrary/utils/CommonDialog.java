/*
 * Process-wide singleton that owns at most one confirm dialog at a time. Callers chain
 * getInstance().createDialog(...), optionally setCanceledOnTouchOutside, then show. createDialog
 * replaces the held reference, so show, isShow and cancel act on the latest dialog.
 */
package com.daltaria.uilibrary.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.daltaria.commonlibrary.utils.DisplayUtils;
import com.daltaria.uilibrary.R;

/**
 * Shared confirm dialog: a message with "取消" and a confirm button. Each createDialog replaces
 * the held dialog; confirm closes it and then runs the listener, cancel only closes it.
 */
public class CommonDialog {

    private static CommonDialog instance;
    /**
     * Holds the latest dialog, and through it the Context it was built with, until the next
     * createDialog replaces it. It is null before the first call, which the null checks below
     * allow for.
     */
    private Dialog dialog;

    private CommonDialog() {
    }

    public static CommonDialog getInstance() {
        if (instance == null) {
            instance = new CommonDialog();
        }
        return instance;
    }

    public CommonDialog createDialog(Context context, CharSequence content, View.OnClickListener sureListener) {
        return createDialog(context, content, "确定", sureListener);
    }

    public CommonDialog createDialog(Context context, CharSequence content, String sureText, View.OnClickListener sureListener) {
        // Closes any dialog still showing before the reference is overwritten; otherwise it would
        // stay on screen with no way to reach it through this class.
        cancel();
        dialog = new Dialog(context, R.style.common_textDialogStyle);
        View view = LayoutInflater.from(context).inflate(R.layout.common_dialog_confirm, null);
        ((TextView) view.findViewById(R.id.tv_content)).setText(content);
        TextView tvSure = view.findViewById(R.id.tv_sure);
        tvSure.setText(sureText);
        // The button listeners capture this local rather than the field, so a button on an older
        // dialog closes that dialog, not whichever one the field holds later.
        Dialog current = dialog;
        view.findViewById(R.id.tv_cancel).setOnClickListener(v -> current.cancel());
        tvSure.setOnClickListener(v -> {
            current.cancel();
            if (sureListener != null) {
                sureListener.onClick(v);
            }
        });
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(false);
        return this;
    }

    public CommonDialog setCanceledOnTouchOutside(boolean cancel) {
        if (dialog != null) {
            dialog.setCanceledOnTouchOutside(cancel);
        }
        return this;
    }

    /** Shows the dialog 4/5 of the screen wide. */
    public void show() {
        // The isShowing check makes a repeated show call do nothing. Width and height are set
        // after show(); for example, a 1080 px wide screen gives 1080 * 4 / 5 = 864 px.
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
            WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
            lp.width = DisplayUtils.getScreenWidth() * 4 / 5;
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            dialog.getWindow().setAttributes(lp);
        }
    }

    public boolean isShow() {
        return dialog != null && dialog.isShowing();
    }

    public void cancel() {
        if (dialog != null && dialog.isShowing()) {
            dialog.cancel();
        }
    }
}
