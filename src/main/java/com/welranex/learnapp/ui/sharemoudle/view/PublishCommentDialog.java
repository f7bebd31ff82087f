/*
 * Bottom-anchored comment input dialog that spans the screen width, dims the background to 0.5,
 * opens the soft keyboard when shown and hands the typed text to an OnClickListener when the send
 * view is clicked. convert locates the edit and send views; the touch, show and click handlers as
 * well as getText and clearTextData all read etComment, so convert must have run first.
 */
package com.welranex.learnapp.ui.sharemoudle.view;

import android.content.Context;
import android.view.MotionEvent;

import com.daltaria.commonlibrary.utils.CommonTools;
import com.daltaria.commonlibrary.utils.DisplayUtils;
import com.daltaria.uilibrary.base.RxUtils;
import com.daltaria.uilibrary.dialog.DialogViewHolder;
import com.daltaria.uilibrary.dialog.XXDialog;
import com.daltaria.uilibrary.rview.REditText;
import com.daltaria.uilibrary.rview.RTextView;
import com.welranex.learnapp.R;

public class PublishCommentDialog extends XXDialog {
    REditText etComment;
    RTextView tvComment;

    public interface OnClickListener {
        void onCommit(String names);
    }

    OnClickListener onClick;

    public PublishCommentDialog(Context context, OnClickListener listener) {
        super(context, R.layout.dialog_share_comment);
        this.onClick = listener;
        setWidthAndHeight(DisplayUtils.getScreenWidth(), 0)
                .setOnTouchEventDialog(motionEvent -> {
                    // A down touch with y below getHeight() first hides a visible keyboard; only a
                    // touch while the keyboard is hidden dismisses, so closing while typing takes
                    // two taps.
                    if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                        if (motionEvent.getY() < getHeight()) {
                            if (CommonTools.checkInputVisible(etComment)) {
                                CommonTools.hideInput(etComment);
                            } else {
                                dismiss();
                            }
                        }
                    }
                })
                .setOnShowListener((dialogInterface) -> CommonTools.showInput(etComment))
                .backgroundLight(0.5)
                .fromBottom();
    }

    @Override
    public void convert(DialogViewHolder holder) {
        etComment = (REditText) holder.getView(R.id.et_comment);
        tvComment = (RTextView) holder.getView(R.id.tv_comment);
        // The raw text is passed even when empty; the dialog stays open and keeps the text until
        // the caller calls clearTextData.
        RxUtils.click(tvComment, o -> {
            if (onClick != null) {
                onClick.onCommit(getText());
            }
        });
    }


    public String getText() {
        return etComment.getText().toString();
    }

    public void clearTextData(){
        etComment.setText("");
    }
}
