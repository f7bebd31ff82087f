/*
 * Settings screen for the signed-in user. The caller passes a UserInfoBean, which initEventAndData
 * reads, hands to the delegate for display and keeps for later actions. gotoResetPwd opens the
 * password screen with the user's id. resetUserState signs the user out by clearing stored
 * credentials and search history, closing the main and settings screens, and opening login.
 */
package com.welranex.learnapp.ui.mymoudle.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.content.ContextCompat;

import com.daltaria.commonlibrary.model.Event;
import com.daltaria.commonlibrary.utils.AppManager;
import com.daltaria.uilibrary.base.BaseActivity;
import com.welranex.learnapp.R;
import com.welranex.learnapp.ui.login.activity.LoginActivity;
import com.welranex.learnapp.ui.login.bean.UserInfoBean;
import com.welranex.learnapp.ui.main.activity.MainActivity;
import com.welranex.learnapp.ui.mymoudle.delegate.SettingActivityDelegate;

import java.util.ArrayList;

/** 设置
 */
public class SettingActivity extends BaseActivity<SettingActivityDelegate> {
    public static final String TITLE = "设置";
    /**
     * Set only in initEventAndData; gotoResetPwd needs it to be non-null.
     */
    UserInfoBean userInfoBean;
    public static void naveToActivity(Activity activity, UserInfoBean userInfoBean) {
        Intent intent = new Intent(activity, SettingActivity.class);
        // The bean travels as a Serializable extra under action_tag.
        intent.putExtra("action_tag", userInfoBean);
        activity.startActivity(intent);
    }

    @Override
    protected void initEventAndData() {
        userInfoBean = (UserInfoBean) getIntent().getSerializableExtra("action_tag");
        viewDelegate.setLayoutData(userInfoBean);
    }

    @Override
    public void dealWithRxEvent(String action, Event event) {
        super.dealWithRxEvent(action, event);
        switch (action) {
            case "":
                break;
        }
    }

    @Override
    protected void initCustomTopbar() {
        topBarBuilder.setTitle(TITLE)
                .setTitleColorNotBold(ContextCompat.getColor(this, R.color.black))
                .setBackgroundColor(ContextCompat.getColor(this, R.color.white))
                .setLeftClickListener(view -> onBackPressed())
                .setLeftImageRes(R.mipmap.icon_back_black);
    }

    @Override
    protected Class<SettingActivityDelegate> getDelegateClass() {
        return SettingActivityDelegate.class;
    }

    public void gotoResetPwd() {
        ResetPasswordActivity.naveToActivity(this, userInfoBean.id);
    }

    public void resetUserState() {
        // Stored login state is cleared before any screen is closed or opened, so no saved
        // password, token or uid is left for the screens that follow.
        userPreference.setAutoLogin(false);
        userPreference.setPassword("");
        userPreference.setToken("");
        userPreference.setUid("");
        userPreference.setSearchHistory(new ArrayList<>());
        // Both screens are closed so that going back from login cannot return to the signed-in
        // pages.
        AppManager.getInstance().killActivity(MainActivity.class);
        AppManager.getInstance().killActivity(SettingActivity.class);
        LoginActivity.naveToActivity(this);
    }
}
