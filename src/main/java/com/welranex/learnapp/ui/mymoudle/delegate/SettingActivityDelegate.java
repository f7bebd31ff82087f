/*
 * Drives the settings screen. initWidget binds the annotated views, keeps the hosting
 * SettingActivity, then wires each row's click and shows the app version. Password change and the
 * bottom bar call back into the activity's own methods. The notice, feedback, privacy and about
 * rows open their pages directly. The font size row only shows a "coming soon" toast. The activity
 * fills in the account line later through setLayoutData.
 */
package com.welranex.learnapp.ui.mymoudle.delegate;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daltaria.commonlibrary.utils.ToastUtils;
import com.daltaria.commonlibrary.utils.VersionUtils;
import com.daltaria.uilibrary.base.BaseAppDelegate;
import com.welranex.learnapp.R;
import com.welranex.learnapp.ui.login.bean.UserInfoBean;
import com.welranex.learnapp.ui.mymoudle.activity.AboutProductActivity;
import com.welranex.learnapp.ui.mymoudle.activity.FeedbackActivity;
import com.welranex.learnapp.ui.mymoudle.activity.NoticeSettingActivity;
import com.welranex.learnapp.ui.mymoudle.activity.PrivacyPolicyActivity;
import com.welranex.learnapp.ui.mymoudle.activity.SettingActivity;

public class SettingActivityDelegate extends BaseAppDelegate {
    @BindView(R.id.tv_account)
    TextView             tvAccount;
    @BindView(R.id.rl_password)
    RelativeLayout       rlPassword;
    @BindView(R.id.rl_font_size)
    RelativeLayout       rlFontSize;
    @BindView(R.id.rl_notice_setting)
    RelativeLayout       rlNoticeSetting;
    @BindView(R.id.rl_feedback)
    RelativeLayout       rlFeedback;
    @BindView(R.id.ll_bottom)
    LinearLayout         llBottom;
    @BindView(R.id.rl_privacy)
    RelativeLayout       rlPrivacy;
    @BindView(R.id.rl_about_app)
    RelativeLayout       rlAboutApp;
    @BindView(R.id.tv_version)
    TextView             tvVersion;
    SettingActivity activity;

    @Override
    public void initWidget() {
        ButterKnife.bind(this, getRootView());
        // The click handlers set up in init read this field when they fire. The cast throws if the
        // host is not SettingActivity.
        activity = (SettingActivity) getActivity();
        init();
    }

    private void init() {
        click(rlFontSize, o -> ToastUtils.showToast("功能开发中，敬请期待"));
        click(rlPassword, o -> activity.gotoResetPwd());
        click(rlNoticeSetting, o -> NoticeSettingActivity.naveToActivity(activity));
        click(rlFeedback, o -> FeedbackActivity.naveToActivity(activity));
        // Tapping the bottom bar hands off to the activity's resetUserState.
        click(llBottom, o -> activity.resetUserState());
        click(rlPrivacy, o -> PrivacyPolicyActivity.naveToActivity(activity));
        click(rlAboutApp, o -> AboutProductActivity.naveToActivity(activity));
        // The label is 版本 ("version") followed directly by the name VersionUtils returns, with no
        // space between them.
        tvVersion.setText("版本" + VersionUtils.getVersionName());
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_setting;
    }

    /**
     * Only valid after initWidget, since tvAccount stays null until binding. A null userInfoBean
     * throws NullPointerException here.
     */
    public void setLayoutData(UserInfoBean userInfoBean) {
        tvAccount.setText(userInfoBean.tel);
    }
}
