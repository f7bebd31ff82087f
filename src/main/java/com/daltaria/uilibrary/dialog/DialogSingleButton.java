/*
 * Works like the version dialog but has a single confirm button. An empty tip or body hides its
 * view instead of leaving a blank line, and the body's scroll height is chosen from its length.
 * Confirm only forwards to the listener; dismissing is left to the caller.
 */
package com.daltaria.uilibrary.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.daltaria.commonlibrary.utils.DisplayUtils;
import com.daltaria.uilibrary.R;

/**
 * 单按钮提示 dialog
 */

public class DialogSingleButton extends Dialog {

    private String mTvInfo;
    private String mTips;
    private String mTvSure;
    private Context mContext;
    private OnDialogListener mListener;

    public DialogSingleButton(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_layout_single_button);

        TextView tvSure = (TextView) findViewById(R.id.tv_sure);
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onSure();
                }
            }
        });

        TextView tvCustomVerify = (TextView) findViewById(R.id.tv_dialog_custom_verify);
        TextView tvTips = (TextView) findViewById(R.id.tv_tips);
        ScrollView scrollView = (ScrollView) findViewById(R.id.scrollView_check_version);
        // TextUtils.isEmpty covers both null and "", so either one hides the tip line.
        if (TextUtils.isEmpty(mTips)) {
            tvTips.setVisibility(View.GONE);
        } else {
            tvTips.setVisibility(View.VISIBLE);
            tvTips.setText(mTips);
        }
        // An empty body hides the whole scroll area. The height set just below then takes no
        // space, because a gone view is not laid out.
        if (TextUtils.isEmpty(mTvInfo)) {
            scrollView.setVisibility(View.GONE);
        } else {
            scrollView.setVisibility(View.VISIBLE);
            tvCustomVerify.setText(mTvInfo);
        }
        tvSure.setText(mTvSure);


        // Heights step as in the version dialog: null gives 40dp, 1 to 64 characters gives 80dp,
        // and more gives 150dp. An empty string lands in the 80dp branch but is already hidden.
        if (mTvInfo == null) {
            scrollView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtils.dip2px(40)));
        } else if (mTvInfo.length() <= 64) {
            scrollView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtils.dip2px(80)));
        } else {
            scrollView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtils.dip2px(150)));
        }
    }


    /**
     * Fields are set before show() because onCreate reads them during the first show.
     */
    public void showCustomTv(String tips, String info, String sure, OnDialogListener listener) {
        mTips = tips;
        mTvInfo = info;
        mTvSure = sure;
        mListener = listener;
        show();
    }

    public interface OnDialogListener {
        void onSure();
    }

}
