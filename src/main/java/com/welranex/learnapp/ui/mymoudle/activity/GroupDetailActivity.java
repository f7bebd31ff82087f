/*
 * Shows the details of one group whose id comes from the launching intent. On start it reads the
 * id, covers the screen with a loading page, then requests the details. On success the delegate
 * fills the layout and the loading page is hidden. Error codes go first to handleWrongCode and
 * only reach the base handling when it returns false.
 */
package com.welranex.learnapp.ui.mymoudle.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.content.ContextCompat;

import com.alibaba.fastjson.JSONObject;
import com.daltaria.commonlibrary.model.Event;
import com.daltaria.commonlibrary.rx.NetworkSubscriber;
import com.daltaria.uilibrary.base.BaseActivity;
import com.welranex.learnapp.R;
import com.welranex.learnapp.api.MainApiService;
import com.welranex.learnapp.ui.mymoudle.delegate.GroupDetailActivityDelegate;
import com.welranex.learnapp.ui.mymoudle.model.GroupDetailBean;

public class GroupDetailActivity extends BaseActivity<GroupDetailActivityDelegate> {

    public static final String TITLE = "";

    public static void naveToActivity(Activity activity,String id) {
        Intent intent = new Intent(activity, GroupDetailActivity.class);
        // The id travels under the extra key "action_tag", which initEventAndData reads back.
        intent.putExtra("action_tag",id);
        activity.startActivity(intent);
    }

    String id="";
    @Override
    protected void initEventAndData() {
        // getStringExtra returns null when the extra is absent, so the empty-string default is
        // overwritten rather than kept.
        id=getIntent().getStringExtra("action_tag");

        showLoadingPage(R.mipmap.icon_bg_group_detail);
        reqInfo();


    }

    private void reqInfo() {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("id",id);

        MainApiService.MyInfo.getMyGroupDetails(this,jsonObject).subscribe(new NetworkSubscriber<GroupDetailBean>() {
            @Override
            protected void onSuccess(GroupDetailBean data) {
                viewDelegate.setLayoutData(data);
                // The loading page is hidden only here, after setLayoutData. On the failure path
                // it is left to the error handling.
                hideLoadingPage();
            }

            @Override
            protected boolean dealHttpException(boolean interrupted, String errorCode, String msg, Throwable e) {
                // A true result means the error counts as handled, so the base handler is skipped
                // and true is returned.
                if(handleWrongCode(interrupted,errorCode,msg,0))
                    return true;
                return super.dealHttpException(interrupted, errorCode, msg, e);
            }
        });
    }

    @Override
    public void dealWithRxEvent(String type, Event event) {
        super.dealWithRxEvent(type, event);
        switch (type) {

        }
    }

    @Override
    protected void initCustomTopbar() {
        isSetEndLine(false);
        topBarBuilder.setTitle(TITLE)
                .setTitleColorNotBold(ContextCompat.getColor(this, R.color.black))
                .setBackgroundColor(ContextCompat.getColor(this, R.color.white))
                .setLeftClickListener(v -> onBackPressed())
                .setLeftImageRes(R.mipmap.icon_back_black);
    }

    @Override
    protected Class<GroupDetailActivityDelegate> getDelegateClass() {
        return GroupDetailActivityDelegate.class;
    }
}
