/*
 * Builds a comment dialog of fixed 260 by 380 dp that animates from the bottom to the middle and
 * closes on a touch outside it. convert wires a live character counter, two cancel controls, and a
 * confirm button. Confirm passes the trimmed, non-empty comment to the OnClick callback and then
 * closes the dialog.
 */
package com.welranex.learnapp.ui.indexmoudle.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import com.daltaria.commonlibrary.utils.DisplayUtils;
import com.daltaria.commonlibrary.utils.ToastUtils;
import com.daltaria.uilibrary.base.RxUtils;
import com.daltaria.uilibrary.dialog.DialogViewHolder;
import com.daltaria.uilibrary.dialog.XXDialog;
import com.welranex.learnapp.R;

public class CourseCommentDialog extends XXDialog {

    public interface OnClick {
        void onConfirm(String content);
    }

    public OnClick onClick;

    public CourseCommentDialog(Context context, OnClick onClick) {
        super(context, R.layout.dialog_course_comment);
        this.onClick = onClick;

        // dip2px converts the density-independent sizes to pixels, so the dialog keeps the same
        // physical size across screen densities.
        setWidthAndHeight(DisplayUtils.dip2px(260), DisplayUtils.dip2px(380)).
                setCanceledOnTouchOutside(true)
                .fromBottomToMiddle();
    }

    @Override
    public void convert(DialogViewHolder holder) {
        EditText editViewById = holder.getView(R.id.et);
        TextView tvNum = holder.getView(R.id.tv_num);

        editViewById.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // The counter shows the untrimmed String length over 300, so spaces count; typing
            // "good" shows "4 / 300".
            @Override
            public void afterTextChanged(Editable s) {
                tvNum.setText(s.toString().length() + " / 300");
            }
        });

        RxUtils.click(holder.getView(R.id.tv_cancel), o -> dismiss());
        RxUtils.click(holder.getView(R.id.iv_cancel), o -> dismiss());

        RxUtils.click(holder.getView(R.id.tv_confirm), o -> {
            String content = editViewById.getText().toString().trim();
            // Trimming first means whitespace-only input, such as three spaces, counts as empty,
            // so the toast appears and the dialog stays open.
            if (TextUtils.isEmpty(content)) {
                ToastUtils.showToast("评价不能为空哦！");
                return;
            }
            if (null != onClick) {
                onClick.onConfirm(editViewById.getText().toString().trim());
            }

            // Dismiss runs even when onClick is null, so confirm always closes the dialog once the
            // content is non-empty.
            dismiss();
        });

    }
}
