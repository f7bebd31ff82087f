/*
 * View delegate for the splash screen: it supplies the activity_splash layout and, in initWidget,
 * binds views and keeps a typed reference to its host.
 */
package com.welranex.learnapp.ui.splash.delegate;

import butterknife.ButterKnife;

import com.daltaria.uilibrary.base.BaseAppDelegate;
import com.welranex.learnapp.R;
import com.welranex.learnapp.ui.splash.activity.SplashActivity;

public class SplashActivityDelegate extends BaseAppDelegate {
    SplashActivity activity;

    @Override
    public void initWidget() {
        ButterKnife.bind(this, getRootView());
        // The cast assumes this delegate is only ever hosted by SplashActivity.
        activity = (SplashActivity) getActivity();
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_splash;
    }


}
