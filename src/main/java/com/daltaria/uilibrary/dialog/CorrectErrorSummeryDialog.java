/*
 * Shows a summary of a correction count in a modal dialog. The total and waiting counts are drawn
 * in a highlight colour with a " 题" suffix, and the done count appears as plain text. One shared
 * instance holds the current dialog. Each createDialogAndShow call cancels the held dialog, builds
 * a new one from the layout through a DialogViewHolder, and shows it at four fifths of the screen
 * width. The back key, the close icon and the confirm button all cancel the held dialog after
 * calling the listener's cancel or click.
 */
package com.daltaria.uilibrary.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.widget.TextView;

import com.daltaria.commonlibrary.utils.DisplayUtils;
import com.daltaria.commonlibrary.utils.SpanUtils;
import com.daltaria.uilibrary.R;

public class CorrectErrorSummeryDialog {
    /**
     * Created on the first getInstance call and returned by both createDialogAndShow overloads, so
     * calls can be chained.
     */
    private static volatile CorrectErrorSummeryDialog singleDialog = null;
    /**
     * The latest dialog built. Each create replaces it, and it is the one every handler cancels.
     */
    private XXDialog dialog = null;


    private CorrectErrorSummeryDialog() {

    }

    public static CorrectErrorSummeryDialog getInstance() {
        if (singleDialog == null) {
            singleDialog = new CorrectErrorSummeryDialog();
        }
        return singleDialog;
    }

    public CorrectErrorSummeryDialog createDialogAndShow(final Context context, final String totalNumberStr, final String waitCorrectNumber, final String hasCorrectNumber, final ClickListener clickListener) {

        // Passing an empty button text leaves the confirm button with its layout text, because the
        // other overload only sets the text when it is non-empty.
        return createDialogAndShow(context,totalNumberStr,waitCorrectNumber,hasCorrectNumber,"",clickListener);
    }

    public CorrectErrorSummeryDialog createDialogAndShow(final Context context, final String totalNumberStr, final String waitCorrrectNumber, final String hasCorrectNumber, final String btnText, final ClickListener clickListener) {

        // Only one summary is kept on screen, so the previous dialog is cancelled before the field
        // is overwritten.
        if (dialog != null){
            dialog.cancelDialog();
        }

        // The size set on the chained call is a width of 4/5 of the screen (a 1080-pixel screen
        // gives 864 pixels) and a height that wraps its content.
        dialog = new XXDialog(context, R.layout.single_dialog_with_cha) {
            @Override
            public void convert(DialogViewHolder holder) {
                TextView mTotalNumber = holder.getView(R.id.total_number);
                // Concatenating with "" turns the value into a String, so a null count shows as
                // "null".
                mTotalNumber.setText(new SpanUtils().append("" + totalNumberStr).setForegroundColor(context.getResources().getColor(R.color.color_ff6f26))
                        .append(" 题").create());

                TextView mWaitCorrectNumber = holder.getView(R.id.wait_correct_number);
                mWaitCorrectNumber.setText(new SpanUtils().append("" + waitCorrrectNumber).setForegroundColor(context.getResources().getColor(R.color.color_ff6f26))
                        .append(" 题").create());
                holder.setText(R.id.has_correct_number, hasCorrectNumber + " 题");

                if (!TextUtils.isEmpty(btnText)){
                    holder.setButtonText(R.id.btnConfirm,btnText);
                }

                // The back key calls the listener's cancel first and then closes the dialog.
                // Returning false leaves the key event unconsumed here.
                setOnKeyListener((dialog, keyCode, event) -> {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {

                        if (clickListener != null) {
                            clickListener.cancel();
                        }
                        // The handler cancels through the outer field, which points at this dialog
                        // while no newer one has been created.
                        CorrectErrorSummeryDialog.this.dialog.cancelDialog();
                    }
                    return false;
                });

                holder.getView(R.id.iv_cancle).setOnClickListener(view -> {

                    if (clickListener != null) {
                        clickListener.cancel();
                    }
                    CorrectErrorSummeryDialog.this.dialog.cancelDialog();
                });

                // Confirm calls click rather than cancel, so the caller can tell the two exits
                // apart.
                holder.getView(R.id.btnConfirm).setOnClickListener(view -> {

                    if (clickListener != null) {
                        clickListener.click();
                    }
                    CorrectErrorSummeryDialog.this.dialog.cancelDialog();
                });
            }
        }.setWidthAndHeight((DisplayUtils.getScreenWidth() * 4 / 5), WindowManager.LayoutParams.WRAP_CONTENT).showDialog();
        // Returns the shared instance rather than this. They are the same object when this was
        // obtained through getInstance.
        return singleDialog;
    }

    public void show() {

    }

    public void dismiss() {

    }

    public interface ClickListener{

        void click();

        void cancel();
    }

}
