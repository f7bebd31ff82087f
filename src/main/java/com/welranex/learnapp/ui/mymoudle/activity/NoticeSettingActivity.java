/*
 * Loads the user's notification switches from the server, shows them, and saves one switch at a
 * time. initEventAndData fetches the list once, keeps it in the list field, and works out the
 * master switch state from the entry whose mklx is "00". It passes both to the delegate.
 * switchSetting posts the bean's current mklx and sfjs. On success the row is redrawn; on failure
 * sfjs is flipped back before redrawing, so callers must have set the new value on the bean before
 * calling.
 */
package com.welranex.learnapp.ui.mymoudle.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.content.ContextCompat;

import com.alibaba.fastjson.JSONObject;
import com.daltaria.commonlibrary.model.Event;
import com.daltaria.commonlibrary.rx.NetworkSubscriber;
import com.daltaria.commonlibrary.utils.ListUtils;
import com.daltaria.uilibrary.base.BaseActivity;
import com.welranex.learnapp.R;
import com.welranex.learnapp.api.MainApiService;
import com.welranex.learnapp.ui.mymoudle.delegate.NoticeSettingActivityDelegate;
import com.welranex.learnapp.ui.mymoudle.model.NoticeSettingBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息设置
 */
public class NoticeSettingActivity extends BaseActivity<NoticeSettingActivityDelegate> {
    public static final String TITLE = "消息设置";

    public static void naveToActivity(Activity activity){
        Intent intent = new Intent(activity, NoticeSettingActivity.class);
        activity.startActivity(intent);
    }

    /**
     * Filled only in the fetch callback with addAll; calling initEventAndData again would add the
     * entries a second time.
     */
    List<NoticeSettingBean> list = new ArrayList<>();
    @Override
    protected void initEventAndData() {

        MainApiService.MyInfo
                .getNoticeSetting(this)
                .subscribe(new NetworkSubscriber<List<NoticeSettingBean>>() {
                    @Override
                    protected void onSuccess(List<NoticeSettingBean> data) {
                        if(ListUtils.isNotEmpty(data)){
                            list.addAll(data);
                            // The master switch is on only if an entry with mklx "00" has sfjs
                            // "1"; with no such entry it stays false, and if there are several the
                            // last one wins. Example: [{mklx "00", sfjs "1"}, {mklx "01", sfjs
                            // "0"}] gives true.
                            boolean allTrue = false;
                            for (NoticeSettingBean bean : list){
                                if ("00".equals(bean.mklx)){
                                    allTrue = "1".equals(bean.sfjs);
                                }
                            }
                            viewDelegate.setLayoutData(allTrue, list);
                        }
                    }
                });
    }

    @Override
    public void dealWithRxEvent(String tag, Event event) {
        super.dealWithRxEvent(tag, event);
        switch (tag){

        }
    }

    @Override
    protected void initCustomTopbar() {
        topBarBuilder.setTitle(TITLE)
                .setTitleColorNotBold(ContextCompat.getColor(this, R.color.black))
                .setBackgroundColor(ContextCompat.getColor(this, R.color.white))
                .setLeftClickListener(v -> onBackPressed())
                .setLeftImageRes(R.mipmap.icon_back_black);
    }

    @Override
    protected Class<NoticeSettingActivityDelegate> getDelegateClass() {
        return NoticeSettingActivityDelegate.class;
    }

    /**
     * position -1 stands for the master switch; any other value is the child row index passed to
     * updataChildUI.
     */
    public void switchSetting(NoticeSettingBean bean, int position){
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("mklx", bean.mklx);
        jsonObject.put("sfjs", bean.sfjs);

        MainApiService.MyInfo.updateNoticeSetting(this, jsonObject).subscribe(new NetworkSubscriber<String>() {
            @Override
            protected void onSuccess(String data) {
                if (position == -1) {
                    viewDelegate.updataTotalUI(bean);
                } else {
                    viewDelegate.updataChildUI(bean, position);
                }
            }

            @Override
            protected boolean dealHttpException(boolean isNetWorkError, String code, String message, Throwable e) {
                // Undoes the local toggle: "1" becomes "0" and any other value becomes "1", so the
                // row shows the state the server still has.
                bean.sfjs = "1".equals(bean.sfjs) ? "0" : "1";
                if (position == -1) {
                    viewDelegate.updataTotalUI(bean);
                } else {
                    viewDelegate.updataChildUI(bean, position);
                }
                return super.dealHttpException(isNetWorkError, code, message, e);
            }
        });
    }
}
