/*
 * Asks about a new version with a tip line, a scrollable body text and two buttons whose clicks
 * are forwarded to a listener. showCustomTv stores the texts and the listener and then shows the
 * dialog. onCreate reads those fields to bind the layout, so they must be set before the dialog is
 * first shown. Neither button dismisses the dialog; closing is left to the listener.
 */
package com.daltaria.uilibrary.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.daltaria.commonlibrary.utils.DisplayUtils;
import com.daltaria.uilibrary.R;

/**
 * 检查新版本 dialog
 */

public class DialogCheckVersion extends Dialog {

    /**
     * Body text. Its length also sets the scroll area height in onCreate.
     */
    private String mTvInfo;
    private String mTips;
    private String mTvCancel;
    private String mTvSure;
    private Context mContext;
    /**
     * May be null, in which case clicks are ignored.
     */
    private OnDialogCheckVersion mListener;

    public DialogCheckVersion(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_layout_check_version);
        TextView tvCancel = (TextView) findViewById(R.id.tv_cancel);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at click time, so one stored later by showCustomTv still
                // receives the click.
                if (mListener != null) {
                    mListener.onCancel();
                }
            }
        });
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
        tvTips.setText(mTips);
        tvCustomVerify.setText(mTvInfo);
        tvCancel.setText(mTvCancel);
        tvSure.setText(mTvSure);


        // The scroll area height steps by text length: null gives 40dp, up to 64 characters gives
        // 80dp, and anything longer gives 150dp. For example, a 100-character note gets 150dp.
        if (mTvInfo == null) {
            scrollView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtils.dip2px(40)));
        } else if (mTvInfo.length() <= 64) {
            scrollView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtils.dip2px(80)));
        } else {
            scrollView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtils.dip2px(150)));
        }
    }


    /**
     * All fields are assigned before show() because onCreate, which binds them, runs during the
     * first show. Calling this again on the same dialog does not rebind the texts, but it does
     * change the listener used on click.
     */
    public void showCustomTv(String tips, String info, String cancel, String sure, OnDialogCheckVersion listener) {
        mTips = tips;
        mTvInfo = info;
        mTvCancel = cancel;
        mTvSure = sure;
        mListener = listener;
        show();
    }

    public interface OnDialogCheckVersion {
        void onCancel();

        void onSure();
    }

}
