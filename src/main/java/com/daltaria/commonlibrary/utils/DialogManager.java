package com.daltaria.commonlibrary.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.TextView;

import com.daltaria.commonlibrary.R;

/**
 * Holds the one loading dialog on screen.
 */
public class DialogManager {

    private static DialogManager instance;
    private Dialog dialog;

    public static synchronized DialogManager getInstance() {
        if (instance == null) {
            instance = new DialogManager();
        }
        return instance;
    }

    /**
     * Builds (not shows) a loading dialog with the text; it replaces any dialog held before.
     */
    public Dialog createLoadingDialog(Context context, String text) {
        cancelDialog();
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.common_loading_dialog);
        ((TextView) dialog.findViewById(R.id.common_loading_text)).setText(text);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    public void cancelDialog() {
        if (dialog != null) {
            try {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            dialog = null;
        }
    }

    /**
     * Drops the held instance (and with it the dialog's context).
     */
    public static synchronized void onRelease() {
        if (instance != null) {
            instance.cancelDialog();
            instance = null;
        }
    }
}
