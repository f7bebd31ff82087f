/*
 * Shows the privacy policy page in a WebView: on init it binds the view and loads a fixed web
 * address through RXWebUtil.
 */
package com.welranex.learnapp.ui.mymoudle.delegate;

import android.webkit.WebView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daltaria.uilibrary.base.BaseAppDelegate;
import com.daltaria.uilibrary.utils.RXWebUtil;
import com.welranex.learnapp.R;
import com.welranex.learnapp.ui.mymoudle.activity.PrivacyPolicyActivity;

/**
 * 隐私政策
 */

public class PrivacyPolicyActivityDelegate  extends BaseAppDelegate {
    PrivacyPolicyActivity activity;
    @BindView(R.id.webview)
    WebView webview;
    @Override
    public void initWidget() {
        ButterKnife.bind(this, getRootView());
        activity = (PrivacyPolicyActivity) getActivity();
        // The address is hard-coded here, so changing the page means editing this call.
        RXWebUtil.getInstance().showUrl(webview, "http://learning.example/learning-web-student/#/yszc");
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_privacy_policy;
    }
}
