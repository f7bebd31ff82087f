/*
 * Teacher detail screen. The id and name from the launching intent are packed into a JSON request,
 * and the returned TeacherDetailBean is handed to the delegate to render. onNewIntent swaps in the
 * new intent and reloads, so a reused instance shows the teacher it was last sent. The base
 * toolbar is hidden, and the status bar is made transparent with dark icons.
 */
package com.welranex.learnapp.ui.indexmoudle.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.content.ContextCompat;

import com.alibaba.fastjson.JSONObject;
import com.gyf.immersionbar.ImmersionBar;
import com.daltaria.commonlibrary.model.Event;
import com.daltaria.commonlibrary.rx.NetworkSubscriber;
import com.daltaria.uilibrary.base.BaseActivity;
import com.welranex.learnapp.R;
import com.welranex.learnapp.api.MainApiService;
import com.welranex.learnapp.ui.indexmoudle.delegate.details.TeacherDetailActivityDelegate;
import com.welranex.learnapp.ui.indexmoudle.model.TeacherDetailBean;

/**
 * 描述：教师详情界面
 **/

public class TeacherDetailActivity extends BaseActivity<TeacherDetailActivityDelegate> {
    public static final String TITLE = "";

    /**
     * The id goes under "action_tag" and the name under "action_content". The request later maps
     * the name to "kczzls" and the id to "kcid".
     */
    public static void naveToActivity(Activity from,String id,String name){
        Intent intent = new Intent(from,TeacherDetailActivity.class);
        intent.putExtra("action_tag",id);
        intent.putExtra("action_content",name);
        from.startActivity(intent);
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent must run before initEventAndData, which reads getIntent(). Without it, the
        // reload would send the previous teacher's extras.
        setIntent(intent);
        initEventAndData();
    }

    @Override
    protected void initEventAndData() {
        JSONObject jsonObject = new JSONObject();
        // getSerializableExtra returns the String stored by naveToActivity. A missing extra puts
        // null into the request.
        jsonObject.put("kczzls",getIntent().getSerializableExtra("action_content"));
        jsonObject.put("kcid",getIntent().getSerializableExtra("action_tag"));
        // Each call starts a new request, and its result replaces whatever the delegate is
        // currently showing.
        MainApiService.Index.getTeacherInfo(this,jsonObject).subscribe(new NetworkSubscriber<TeacherDetailBean>() {
            @Override
            protected void onSuccess(TeacherDetailBean data) {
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
        super.dealWithRxEvent(tag, o);
        // The base handler runs first. The empty switch adds no handling for any tag.
        switch (tag) {

        }
    }

    @Override
    protected boolean isShowToolBar() {
        // Returning false tells the base class not to show its toolbar.
        return false;
    }

    @Override
    protected void initCustomTopbar() {
        topBarBuilder
                .setTitle(TITLE)
                .setTitleColorNotBold(ContextCompat.getColor(this,R.color.black))
                .setBackgroundColor(ContextCompat.getColor(this,R.color.white))
                .setLeftClickListener(v->onBackPressed())
                .setLeftImageRes(R.mipmap.icon_back_white);

    }

    @Override
    protected void setStatusBar() {
        // The status bar is made transparent so the content can draw behind it, and dark icons are
        // used so they stay visible over a light background.
        ImmersionBar.with(this)
                .transparentStatusBar()
                .statusBarDarkFont(true)
                .init();
    }

    @Override
    protected Class<TeacherDetailActivityDelegate> getDelegateClass() {
        return TeacherDetailActivityDelegate.class;
    }
}
