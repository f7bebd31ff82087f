/*
 * Displays a score handed over by the launching activity. The screen has no toolbar or top bar,
 * and its status bar is transparent over the content.
 */
package com.welranex.learnapp.ui.mymoudle.activity;

import android.app.Activity;
import android.content.Intent;

import com.gyf.immersionbar.ImmersionBar;
import com.daltaria.commonlibrary.model.Event;
import com.daltaria.uilibrary.base.BaseActivity;
import com.welranex.learnapp.ui.mymoudle.delegate.LearnScoreActivityDelegate;

public class LearnScoreActivity extends BaseActivity<LearnScoreActivityDelegate> {

    public static final String TITLE = "";

    public static void naveToActivity(Activity activity, String score) {
        Intent intent = new Intent(activity, LearnScoreActivity.class);
        // The score is passed as a string under the extra key "score" and shown exactly as given.
        intent.putExtra("score", score);
        activity.startActivity(intent);
    }

    @Override
    protected boolean isShowToolBar() {
        return false;
    }

    @Override
    protected void setStatusBar() {
        // ImmersionBar makes the status bar transparent, and with autoDarkModeEnable its icons
        // switch to dark on light backgrounds.
        ImmersionBar.with(this)
                .transparentStatusBar()
                .autoDarkModeEnable(true)
                .init();
    }

    @Override
    protected void initEventAndData() {
        String score=getIntent().getStringExtra("score");
        viewDelegate.tvScore.setText(score);
    }

    @Override
    public void dealWithRxEvent(String type, Event event) {
        super.dealWithRxEvent(type, event);
        switch (type) {

        }
    }

    @Override
    protected void initCustomTopbar() {
        // The top bar is hidden here as well as through isShowToolBar returning false.
        topBarBuilder.setTopBarVisiable(false);

    }

    @Override
    protected Class<LearnScoreActivityDelegate> getDelegateClass() {
        return LearnScoreActivityDelegate.class;
    }
}
