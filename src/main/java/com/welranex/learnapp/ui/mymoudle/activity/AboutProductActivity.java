/*
 * Shows a static product-information screen whose content comes from AboutProductActivityDelegate.
 * Only the white top bar with title TITLE and a black back arrow is set up here, and it loads no
 * data.
 */
package com.welranex.learnapp.ui.mymoudle.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.content.ContextCompat;

import com.daltaria.commonlibrary.model.Event;
import com.daltaria.uilibrary.base.BaseActivity;
import com.welranex.learnapp.R;
import com.welranex.learnapp.ui.mymoudle.delegate.AboutProductActivityDelegate;

public class AboutProductActivity extends BaseActivity<AboutProductActivityDelegate> {

    public static final String TITLE = "关于产品";

    /**
     * Starts this screen from the given activity with no extras, since nothing is read from the
     * intent.
     */
    public static void naveToActivity(Activity activity) {
        Intent intent = new Intent(activity, AboutProductActivity.class);
        activity.startActivity(intent);
    }


    @Override
    public void dealWithRxEvent(String type, Event event) {
        super.dealWithRxEvent(type, event);
        switch (type) {

        }
    }

    @Override
    protected void initCustomTopbar() {
        // The left arrow calls onBackPressed, so tapping it behaves like the system back key.
        topBarBuilder.setTitle(TITLE)
                .setTitleColorNotBold(ContextCompat.getColor(this, R.color.black))
                .setBackgroundColor(ContextCompat.getColor(this, R.color.white))
                .setLeftClickListener(v -> onBackPressed())
                .setLeftImageRes(R.mipmap.icon_back_black);
    }

    @Override
    protected Class<AboutProductActivityDelegate> getDelegateClass() {
        return AboutProductActivityDelegate.class;
    }

    @Override
    protected void initEventAndData() {

    }
}
