/*
 * Keeps one shared single-button message dialog with a title, a message and a button. createDialog
 * cancels any showing dialog, builds a new one and returns the holder, and show must be called
 * next to display it at four fifths of the screen width. isShow and dismiss act only on the latest
 * dialog.
 */
package com.daltaria.uilibrary.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.daltaria.commonlibrary.utils.DisplayUtils;
import com.daltaria.uilibrary.R;

public class SingleDialog {
    /**
     * Created by the first getInstance call and returned from createDialog so the call can be
     * chained with show().
     */
    private static SingleDialog instance = null;
    /**
     * The latest dialog, replaced by each createDialog call.
     */
    private Dialog dialog;

    private SingleDialog() {
    }

    public static SingleDialog getInstance() {
        if (instance == null) {
            instance = new SingleDialog();
        }
        return instance;
    }

    public boolean isShow() {
        if (dialog != null) {
            return dialog.isShowing();
        } else {
            return false;
        }
    }

    public SingleDialog createDialog(Context mContext, String contentStr,
                                     String messageStr, String btnStr, android.view.View.OnClickListener listener, boolean ... cancelable) {

        // A failure while cancelling the old dialog is printed, and the new one is still built.
        if (dialog != null && dialog.isShowing()) {
            try {
                dialog.cancel();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        dialog = new Dialog(mContext, R.style.common_textDialogStyle);
        LayoutInflater inflater = LayoutInflater.from(mContext);
        try {
            View view = inflater.inflate(R.layout.dialog_single, null);
            //提示内容
            TextView mContent = (TextView) view.findViewById(R.id.tv_content);
            //中间内容
            TextView mMessage = (TextView) view.findViewById(R.id.tv_message);
            //提示按钮
            Button mInformBtn = (Button) view.findViewById(R.id.btnConfirm);

            // Null or empty strings clear the title and message instead of keeping the layout
            // text. Only the button keeps its layout text when btnStr is empty.
            if (!TextUtils.isEmpty(contentStr)) {
                mContent.setText(contentStr);
            } else {
                mContent.setText("");
            }
            if (!TextUtils.isEmpty(messageStr)) {
                mMessage.setText(messageStr);
            } else {
                mMessage.setText("");
            }
            if (!TextUtils.isEmpty(btnStr)) {
                mInformBtn.setText(btnStr);
            }
            // The field is read at click time, so the dialog is cancelled before the listener
            // runs. A dialog the listener creates through this holder is therefore not closed
            // straight away.
            mInformBtn.setOnClickListener(v -> {
                dialog.cancel();
                if (listener != null){
                    listener.onClick(v);
                }
            });
            // Only the first varargs value counts, and it sets both back-key and outside-touch
            // cancelling. With no value given, only the button or dismiss can close the dialog.
            if (cancelable != null && cancelable.length > 0){
                dialog.setCancelable(cancelable[0]);
                dialog.setCanceledOnTouchOutside(cancelable[0]);
            }else {
                dialog.setCancelable(false);
                dialog.setCanceledOnTouchOutside(false);
            }

            dialog.setContentView(view);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Returns the holder rather than the dialog, so a call chain can end in show().
        return instance;
    }

    public void show() {
        // Skipped when no dialog exists or it is already visible.
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
            WindowManager.LayoutParams lp;
            // The size is applied after show(). The height wraps content and the width is 4/5 of
            // the screen, so a 1080-pixel screen gives 864 pixels.
            lp = dialog.getWindow().getAttributes();
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            lp.width = DisplayUtils.getScreenWidth() * 4 / 5;
            dialog.onWindowAttributesChanged(lp);
        }
    }

    public void dismiss() {
        try {
            // Does nothing when no dialog exists or it is hidden. Failures while cancelling are
            // printed.
            if (dialog != null && dialog.isShowing()) {
                dialog.cancel();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
