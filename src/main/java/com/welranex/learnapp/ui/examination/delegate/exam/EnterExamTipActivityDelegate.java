/*
 * Wires the exam-intro screen: the back icon closes the host EnterExamTipActivity and the enter
 * button calls its goExam. Views are bound before the activity is cast, and both click handlers
 * rely on that cached activity, so initWidget must run before any click.
 */
package com.welranex.learnapp.ui.examination.delegate.exam;

import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daltaria.uilibrary.base.BaseAppDelegate;
import com.daltaria.uilibrary.rview.RTextView;
import com.welranex.learnapp.R;
import com.welranex.learnapp.ui.examination.activity.EnterExamTipActivity;

public class EnterExamTipActivityDelegate extends BaseAppDelegate {

    EnterExamTipActivity activity;

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_enter)
    RTextView tvEnter;

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_enter_exam_tip;
    }

    @Override
    public void initWidget() {
        ButterKnife.bind(this, getRootView());
        activity = (EnterExamTipActivity) getActivity();

        click(ivBack, o -> activity.finish());

        click(tvEnter, o -> activity.goExam());
    }
}
