/*
 * Shows the list of point rules, fetched once when the screen starts. getScoreRuleData calls the
 * score-rule endpoint and puts the result into the delegate's recyclerViewScoreRule. Every outcome
 * other than a non-empty list sets that list to null, so the view always receives a value, whether
 * the request succeeded, returned nothing or failed.
 */
package com.welranex.learnapp.ui.mymoudle.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.content.ContextCompat;

import com.daltaria.commonlibrary.config.Global;
import com.daltaria.commonlibrary.model.Event;
import com.daltaria.commonlibrary.rx.NetworkSubscriber;
import com.daltaria.commonlibrary.utils.ToastUtils;
import com.daltaria.uilibrary.base.BaseActivity;
import com.welranex.learnapp.R;
import com.welranex.learnapp.api.MainApiService;
import com.welranex.learnapp.ui.mymoudle.delegate.ScoreRuleActivityDelegate;
import com.welranex.learnapp.ui.mymoudle.model.ScoreRuleBean;

import java.util.List;

/**
 * 积分规则
 */
public class ScoreRuleActivity extends BaseActivity<ScoreRuleActivityDelegate> {
    public static final String TITLE = "积分规则";


    public static void naveToActivity(Activity activity) {
        Intent intent = new Intent(activity, ScoreRuleActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void initEventAndData() {
        // This is the only place the rules are loaded; nothing fetches them again later.
        getScoreRuleData();
    }

    private void getScoreRuleData() {
        MainApiService.Score.getScoreRuleData(this).subscribe(new NetworkSubscriber<List<ScoreRuleBean>>() {

            @Override
            protected void onSuccess(List<ScoreRuleBean> data) {
                // A null body is treated as a service error: a generic error toast is shown and
                // the list is cleared.
                if(data == null) {
                    ToastUtils.showToast(Global.Tag_Service_Error);
                    viewDelegate.recyclerViewScoreRule.setRecycleViewData(null);
                    return;
                }
                // An empty list is passed as null, the same as the other no-data cases.
                if (data.size() != 0) {
                    viewDelegate.recyclerViewScoreRule.setRecycleViewData(data);
                } else {
                    viewDelegate.recyclerViewScoreRule.setRecycleViewData(null);
                }
            }

            @Override
            protected boolean dealHttpException(boolean isServiceException, String code, String msg, Throwable error) {
                // Shows the message carried by the error itself, then clears the list and leaves
                // any further handling to the base subscriber.
                ToastUtils.showToast(msg);
                viewDelegate.recyclerViewScoreRule.setRecycleViewData(null);
                return super.dealHttpException(isServiceException, code, msg, error);
            }
        });
    }

    @Override
    public void dealWithRxEvent(String action, Event event) {
        super.dealWithRxEvent(action, event);
        switch (action) {
            case "":
                break;
        }
    }

    @Override
    protected void initCustomTopbar() {
        topBarBuilder.setTitle(TITLE).setTitleColorNotBold(ContextCompat.getColor(this, R.color.black)).setBackgroundColor(ContextCompat.getColor(this, R.color.white))
                .setLeftClickListener(view -> onBackPressed())
                .setLeftImageRes(R.mipmap.icon_back_black);
    }

    @Override
    protected Class<ScoreRuleActivityDelegate> getDelegateClass() {
        return ScoreRuleActivityDelegate.class;
    }

}
