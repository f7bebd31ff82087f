/*
 * Intermediate screen shown before an exam starts. It takes the exam id and paper id from the
 * intent, and goExam forwards both to ExamActivity in answer mode. It then closes itself, so Back
 * from the exam does not return here. Note that the extra keys are the reverse of ExamActivity's:
 * here ksid travels under "action_message" and sjid under "action_msg".
 */
package com.welranex.learnapp.ui.examination.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.content.ContextCompat;

import com.daltaria.commonlibrary.model.Event;
import com.daltaria.uilibrary.base.BaseActivity;
import com.welranex.learnapp.R;
import com.welranex.learnapp.ui.examination.delegate.exam.EnterExamTipActivityDelegate;

public class EnterExamTipActivity extends BaseActivity<EnterExamTipActivityDelegate> {

    /**
     * Start as "" but are overwritten in initEventAndData, and getStringExtra returns null when an
     * extra is absent.
     */
    String ksid = "";
    String sjid = "";

    public static void naveToActivity(Activity activity, String ksid, String sjid) {
        Intent intent = new Intent(activity, EnterExamTipActivity.class);
        // Key pairing must match initEventAndData below; ExamActivity uses the opposite keys for
        // the same two ids.
        intent.putExtra("action_message", ksid);
        intent.putExtra("action_msg", sjid);
        activity.startActivity(intent);
    }

    @Override
    protected void initEventAndData() {
        ksid = getIntent().getStringExtra("action_message");
        sjid = getIntent().getStringExtra("action_msg");
    }

    @Override
    public void dealWithRxEvent(String tag, Event msgEvent) {
        super.dealWithRxEvent(tag, msgEvent);
        switch (tag) {

        }
    }

    @Override
    protected void initCustomTopbar() {
        topBarBuilder.setTitle(TITLE).setTitleColorNotBold(ContextCompat.getColor(this, R.color.black)).setBackgroundColor(ContextCompat.getColor(this, R.color.white))
                .setLeftClickListener(view -> onBackPressed()).setLeftImageRes(R.mipmap.icon_back_black);
    }


    @Override
    protected Class<EnterExamTipActivityDelegate> getDelegateClass() {
        return EnterExamTipActivityDelegate.class;
    }

    public void goExam() {

        // The true flag opens the exam in answer mode, which fetches the paper rather than the
        // score.
        ExamActivity.naveToActivity(this, ksid, sjid, true);
        // Closes this tip screen so it is not left on the back stack under the exam.
        finish();
    }

    public static final String TITLE = "";

    @Override
    protected boolean isShowToolBar() {
        return false;
    }
}
