/*
 * Shows one learn plan's details, identified by the jxjhid passed in the launch Intent under
 * "action_tag". initEventAndData shows a loading page and calls reqInfo. On success, reqInfo hides
 * the loading page, hands the LearnPlanDetailBean to the delegate and sets the top bar title from
 * the plan name. The title is then made fully transparent. setTitleAlpha is the public method
 * through which its opacity can be changed afterwards.
 */
package com.welranex.learnapp.ui.learnplanmoudle.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import com.daltaria.commonlibrary.model.Event;
import com.daltaria.commonlibrary.rx.NetworkSubscriber;
import com.daltaria.uilibrary.base.BaseActivity;
import com.welranex.learnapp.R;
import com.welranex.learnapp.api.MainApiService;
import com.welranex.learnapp.ui.learnplanmoudle.delegate.LearnTaskDetailActivityDelegate;
import com.welranex.learnapp.ui.learnplanmoudle.model.LearnPlanDetailBean;

public class LearnTaskDetailActivity extends BaseActivity<LearnTaskDetailActivityDelegate> {

    /**
     * The id must be read back under the same "action_tag" key that initEventAndData uses.
     */
    public static void naveToActivity(Activity context, String jxjhid) {
        Intent intent = new Intent(context, LearnTaskDetailActivity.class);
        intent.putExtra("action_tag", jxjhid);

        context.startActivity(intent);

    }

    /**
     * 初始化事件和数据
     */
    @Override
    protected void initEventAndData() {
        showLoadingPage(R.mipmap.icon_bg_course_details);
        reqInfo(getIntent().getStringExtra("action_tag"));
    }

    void reqInfo(String jxjhid) {
        MainApiService.LearnPlan.getLearnPlanDetailById(this, jxjhid)
                .subscribe(
                        new NetworkSubscriber<LearnPlanDetailBean>() {
                            @Override
                            protected void onSuccess(LearnPlanDetailBean o) {
                                hideLoadingPage();
                                viewDelegate.setLayoutData(o);

                                if (!TextUtils.isEmpty(o.jxjhmc)) {
                                    // Names longer than 12 characters are cut to their first 12
                                    // plus "...". A 15-character name shows 12 characters and the
                                    // dots, while a name of exactly 12 is kept whole. An empty or
                                    // null name leaves the title unset.
                                    topBarBuilder.setTitle(o.jxjhmc.length() > 12 ? o.jxjhmc.substring(0, 12).concat("...") : o.jxjhmc);
                                }
                                setTitleAlpha(0);
                            }

                            @Override
                            protected boolean dealHttpException(boolean bindLogin, String code, String msg, Throwable e) {
                                // handleWrongCode gets the first chance at the error; when it
                                // returns true, the base handling is skipped.
                                if (handleWrongCode(bindLogin, code, msg, 0)) return true;
                                return super.dealHttpException(bindLogin, code, msg, e);
                            }
                        });
    }

    /**
     * @param tag Event的tag，用于区分事件类型
     */
    @Override
    public void dealWithRxEvent(String tag, Event event) {
        super.dealWithRxEvent(tag, event);

        switch (tag) {

            default:
                break;
        }
    }

    /**
     * 自定义顶部栏
     */
    @Override
    protected void initCustomTopbar() {
        // No title is set here; it comes from the detail response.
        isSetEndLine(false);
        topBarBuilder.setTitleColorNotBold(ContextCompat.getColor(this, R.color.black))
                .setBackgroundColor(ContextCompat.getColor(this, R.color.white))
                .setLeftClickListener(aVoid -> onBackPressed())
                .setLeftImageRes(R.mipmap.icon_back_black);
    }

    /**
     * 获取当前Activity的Delegate
     */
    @Override
    protected Class<LearnTaskDetailActivityDelegate> getDelegateClass() {
        return LearnTaskDetailActivityDelegate.class;
    }

    public void setTitleAlpha(float v) {
        topBarBuilder.getTitle_string().setAlpha(v);
    }
}
