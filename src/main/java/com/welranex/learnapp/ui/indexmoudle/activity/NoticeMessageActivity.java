/*
 * Shows a single notice. The id passed under "action_message" is sent to the server, and the JSON
 * object that comes back is handed to the delegate to lay out. If the request fails, the delegate
 * never receives any data.
 */
package com.welranex.learnapp.ui.indexmoudle.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.content.ContextCompat;

import com.alibaba.fastjson.JSONObject;
import com.daltaria.commonlibrary.model.Event;
import com.daltaria.commonlibrary.rx.NetworkSubscriber;
import com.daltaria.uilibrary.base.BaseActivity;
import com.welranex.learnapp.R;
import com.welranex.learnapp.api.MainApiService;
import com.welranex.learnapp.ui.indexmoudle.delegate.NoticeMessageActivityDelegate;

/**
 * 描述：消息查看
 **/

public class NoticeMessageActivity extends BaseActivity<NoticeMessageActivityDelegate> {
    public static final String TITLE = "消息查看";

    /**
     * The id is stored under "action_message", the same key that initEventAndData reads back.
     */
    public static void naveToActivity(Activity from,String id){
        Intent intent = new Intent(from,NoticeMessageActivity.class);
        intent.putExtra("action_message",id);
        from.startActivity(intent);
    }

    @Override
    protected void initEventAndData() {

        // If the extra is missing, getStringExtra returns null and that null id is passed to the
        // API.
        MainApiService.Index.getNoticeMessage(this, getIntent().getStringExtra("action_message"))
                .subscribe(new NetworkSubscriber<JSONObject>() {
                    @Override
                    protected void onSuccess(JSONObject data) {
                        viewDelegate.setLayoutData(data);
                    }
                });

    }

    /**
     * 处理Rxbus事件
     *
     * @param tag 判断是哪个界面发送的消息
     * @param o   Object数据
     */
    @Override
    public void dealWithRxEvent(String tag, Event o) {
        // The base handler runs first. The switch has no cases, so no tag gets extra handling
        // here.
        super.dealWithRxEvent(tag, o);
        switch (tag) {

        }
    }

    @Override
    protected void initCustomTopbar() {
        // White bar with a black bold title; the back arrow calls onBackPressed.
        topBarBuilder.setTitle(TITLE)
                .setTitleColor(ContextCompat.getColor(this,R.color.black))
                .setBackgroundColor(ContextCompat.getColor(this,R.color.white))
                .setLeftClickListener(v->onBackPressed())
                .setLeftImageRes(R.mipmap.icon_back_black);

    }

    @Override
    protected Class<NoticeMessageActivityDelegate> getDelegateClass() {
        return NoticeMessageActivityDelegate.class;
    }
}
