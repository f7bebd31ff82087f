/*
 * Full-screen image viewer. The image URL and a colour flag are read from the intent and passed
 * straight to the delegate's init. The base toolbar is hidden, and no request or event handling
 * happens here.
 */
package com.welranex.learnapp.ui.indexmoudle.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.content.ContextCompat;

import com.daltaria.commonlibrary.model.Event;
import com.daltaria.uilibrary.base.BaseActivity;
import com.welranex.learnapp.R;
import com.welranex.learnapp.ui.indexmoudle.delegate.WatchBigPicActivityDelegate;

/**
 * 描述：查看大图
 **/

public class WatchBigPicActivity extends BaseActivity<WatchBigPicActivityDelegate> {
    public static final String TITLE = "";
    /**
     * Starts as true and is overwritten from the intent in initEventAndData before the delegate is
     * initialised.
     */
    boolean isBlack = true;

    /**
     * This overload passes true, the same value initEventAndData falls back to when the extra is
     * absent.
     */
    public static void naveToActivity(Activity from,String url){
        naveToActivity(from,url,true);
    }

    public static void naveToActivity(Activity from,String url,boolean isBlack){
        Intent intent = new Intent(from,WatchBigPicActivity.class);
        intent.putExtra("action_msg",isBlack);
        intent.putExtra("action_message",url);
        from.startActivity(intent);
    }

    @Override
    protected void initEventAndData() {

        // Defaults to true when the launching intent carries no "action_msg" extra.
        isBlack = getIntent().getBooleanExtra("action_msg",true);

        String url = getIntent().getStringExtra("action_message");
        // The URL is passed as it stands, so it is null if the caller supplied none.
        viewDelegate.init(url,isBlack);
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
        // The base handler runs first. The switch has no cases.
        switch (tag) {

        }
    }

    @Override
    protected boolean isShowToolBar() {
        return false;
    }

    @Override
    protected void initCustomTopbar() {
        topBarBuilder
                .setTitle(TITLE)
                .setTitleColor(ContextCompat.getColor(this,R.color.black))
                .setBackgroundColor(ContextCompat.getColor(this,R.color.white))
                .setLeftClickListener(v->onBackPressed())
                .setLeftImageRes(R.mipmap.icon_back_black);
    }


    @Override
    protected Class<WatchBigPicActivityDelegate> getDelegateClass() {
        return WatchBigPicActivityDelegate.class;
    }
}
