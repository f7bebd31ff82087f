/*
 * Builds a one-button message dialog from a layout and returns it without showing it, so the
 * caller decides when to call show. The button runs only the given listener.
 */
package com.daltaria.uilibrary.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.daltaria.uilibrary.R;

/**
 * One shared holder. createAlertDialog cancels a stored dialog that is still showing and then
 * overwrites it, so cancelAlertDialog and isAlertDialog only see the latest one.
 */
public class CustomSureDialog {
    private static CustomSureDialog instance = null;
    private Dialog alertDialog;

    private CustomSureDialog() {
    }

    public static CustomSureDialog getInstance() {
        if (instance == null) {
            instance = new CustomSureDialog();
        }
        return instance;
    }

    public Dialog createAlertDialog(Context context, String content, String btnText,
                                    View.OnClickListener clickListener) {
        // Only a dialog that is still showing is cancelled; a hidden earlier one is simply
        // dropped.
        if (alertDialog != null && alertDialog.isShowing()) {
            alertDialog.cancel();
        }
        alertDialog = new Dialog(context, R.style.common_textDialogStyle);
        try {
            LayoutInflater inflater = LayoutInflater.from(context);
            // Inflated with a null parent because the view becomes the dialog's content.
            View view = inflater.inflate(R.layout.common_layout_sure_dialog, null);
            TextView mContent = (TextView) view.findViewById(R.id.content);
            Button mInformBtn = (Button) view.findViewById(R.id.btnSure);
            mContent.setText(content);
            mInformBtn.setText(btnText);
            // The listener is attached as is, so the button does not close the dialog by itself;
            // the caller must call cancelAlertDialog.
            mInformBtn.setOnClickListener(clickListener);
            // Neither outside touches nor the back key close this dialog.
            alertDialog.setCanceledOnTouchOutside(false);
            alertDialog.setCancelable(false);
            alertDialog.setContentView(view);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return alertDialog;
    }

    public void cancelAlertDialog() {
        if (alertDialog != null) {
            alertDialog.cancel();
        }
    }

    /**
     * True only while the latest dialog exists and is showing.
     */
    public boolean isAlertDialog() {
        if (alertDialog != null && alertDialog.isShowing()) {
            return true;
        } else {
            return false;
        }
    }
}
