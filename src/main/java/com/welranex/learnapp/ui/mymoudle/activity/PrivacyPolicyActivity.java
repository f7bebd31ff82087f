/*
 * Screen that shows the privacy policy, with its content coming from
 * PrivacyPolicyActivityDelegate, the view class this activity hands to its base through
 * getDelegateClass. The activity itself only sets up a white top bar with a black title and a back
 * arrow, and loads no data.
 */
package com.welranex.learnapp.ui.mymoudle.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.content.ContextCompat;

import com.daltaria.commonlibrary.model.Event;
import com.daltaria.uilibrary.base.BaseActivity;
import com.welranex.learnapp.R;
import com.welranex.learnapp.ui.mymoudle.delegate.PrivacyPolicyActivityDelegate;

/** 隐私政策
 */
public class PrivacyPolicyActivity extends BaseActivity<PrivacyPolicyActivityDelegate>{
    public static final String TITLE = "隐私政策";


    /**
     * Starts the screen from the given activity with no extras, since the page needs no input.
     */
    public static void naveToActivity(Activity activity) {
        Intent intent = new Intent(activity, PrivacyPolicyActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public void dealWithRxEvent(String action, Event event) {
        super.dealWithRxEvent(action, event);
        switch (action){
            case "":
                break;
        }
    }

    @Override
    protected void initCustomTopbar() {
        // The back arrow runs onBackPressed, so leaving by it behaves like the system back key.
        topBarBuilder.setTitle(TITLE).setTitleColorNotBold(ContextCompat.getColor(this, R.color.black)).setBackgroundColor(ContextCompat.getColor(this, R.color.white))
                .setLeftClickListener(view->onBackPressed())
                .setLeftImageRes(R.mipmap.icon_back_black);
    }

    @Override
    protected void initEventAndData() {

    }

    @Override
    protected Class<PrivacyPolicyActivityDelegate> getDelegateClass() {
        return PrivacyPolicyActivityDelegate.class;
    }

}
