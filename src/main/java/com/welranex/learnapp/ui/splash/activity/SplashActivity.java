/*
 * Splash screen that warns about mobile data, asks for a permission, then after a 2-second delay
 * asks the server whether a newer app version exists. A newer version opens an update dialog that
 * is either mandatory or optional. When the app is current, the user skips the update, or the
 * check fails, toGetUserModel picks the next screen: main screen, login, or nothing.
 * mVersionCheckPending is shared by the permission callback and both outcomes of the version
 * check, so only one delayed check is queued at a time. A TOKEN_INVALID event sends the user to
 * login at any point.
 */
package com.welranex.learnapp.ui.splash.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.gyf.immersionbar.ImmersionBar;
import com.daltaria.commonlibrary.config.Global;
import com.daltaria.commonlibrary.model.Event;
import com.daltaria.commonlibrary.rx.NetworkSubscriber;
import com.daltaria.commonlibrary.utils.AppManager;
import com.daltaria.commonlibrary.utils.RXNetWorkUtil;
import com.daltaria.commonlibrary.utils.ToastUtils;
import com.daltaria.commonlibrary.utils.UIHandler;
import com.daltaria.commonlibrary.utils.VersionUtils;
import com.daltaria.uilibrary.base.BaseActivity;
import com.daltaria.uilibrary.dialog.DialogCheckVersion;
import com.daltaria.uilibrary.updateVirsion.util.UpdateAppUtils;
import com.daltaria.uilibrary.utils.PermissionUtils;
import com.welranex.learnapp.R;
import com.welranex.learnapp.api.MainApiService;
import com.welranex.learnapp.eventConfig.EventAction;
import com.welranex.learnapp.eventConfig.WrongCode;
import com.welranex.learnapp.ui.login.activity.LoginActivity;
import com.welranex.learnapp.ui.login.bean.UserInfoBean;
import com.welranex.learnapp.ui.main.activity.MainActivity;
import com.welranex.learnapp.ui.splash.bean.CheckVersionBean;
import com.welranex.learnapp.ui.splash.delegate.SplashActivityDelegate;

public class SplashActivity extends BaseActivity<SplashActivityDelegate> {

    /**
     * Held in a field so a second call can dismiss the dialog that is still showing before a new
     * one replaces it; the next field does the same for the mandatory dialog.
     */
    private DialogCheckVersion mNotForceUpdateDialog;
    private DialogCheckVersion forceUpdateDialog;
    /**
     * True from the moment a check is scheduled until the server answers, by success or error;
     * while true, further permission callbacks (for example from onRestart) schedule nothing.
     */
    private boolean mVersionCheckPending;

    /**
     * Starts the splash screen from the given activity with a plain intent and no extra flags.
     */
    public static void naveToActivity(Activity mActivity) {
        Intent intent = new Intent(mActivity, SplashActivity.class);
        mActivity.startActivity(intent);
    }

    @Override
    protected void initEventAndData() {
        // The permission request is what schedules the version check; the network check only shows
        // a toast and blocks nothing.
        requestPermission();
        checkAPPNetWork();
    }

    /**
     * 查询网络
     */
    private void checkAPPNetWork() {
        boolean netWifi = RXNetWorkUtil.isWifiConnected(this);
        boolean netMobile = RXNetWorkUtil.isMobileConnected(this);

        // The toast appears only on mobile data without Wi-Fi; with no connection at all, nothing
        // is shown here.
        if (!netWifi && netMobile) {
            ToastUtils.showToast("注意，你现在正在使用数据流量~");
        }
    }

    @Override
    public void dealWithRxEvent(String tag, Event data) {
        super.dealWithRxEvent(tag, data);
        switch (tag) {
            // An invalid token sends the user to login and closes the splash screen so back does
            // not return to it.
            case EventAction.TOKEN_INVALID:
                LoginActivity.naveToActivity(this);
                finish();
                break;
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Asking again on restart means each return to this screen schedules another version
        // check, unless one is already pending.
        requestPermission();
    }

    /**
     * The callback ignores the grant result, so whenever it runs, the version check is scheduled
     * if none is pending.
     */
    private void requestPermission() {
        PermissionUtils.requestExternalPermission(this, rxPermissions, aBoolean -> {
            if (!mVersionCheckPending) {
                mVersionCheckPending = true;
                // The 2000 ms delay keeps the splash visible before the check; the flag is set
                // first so a second callback in that window adds no second post.
                UIHandler.getInstance().postDelayed(this::doIgnoreLogin, 2000);
            }
        });
    }

    @Override
    protected void setStatusBar() {
        // fitsSystemWindows(false) with a transparent bar lets the splash layout draw under the
        // status bar.
        ImmersionBar.with(this)
                .fitsSystemWindows(false)
                .transparentBar()
                .init();
    }

    @Override
    protected Class<SplashActivityDelegate> getDelegateClass() {
        return SplashActivityDelegate.class;
    }

    @Override
    protected void initCustomTopbar() {

    }

    @Override
    protected boolean isShowToolBar() {
        return false;
    }

    private void doIgnoreLogin() {
        JSONObject requestParams = new JSONObject();
        requestParams.put("sysType", "01");
        MainApiService.Login.checkAppVersion(this, requestParams)
                .subscribe(new NetworkSubscriber<CheckVersionBean>() {

                    @Override
                    protected void onSuccess(CheckVersionBean bean) {
                        // Cleared before branching, so a later restart can schedule a new check
                        // whatever the outcome.
                        mVersionCheckPending = false;

                        // Compares the installed version code with the server's int vercode, for
                        // example installed 5 and server 6 opens a dialog, while 6 and 6 goes
                        // straight on.
                        if (VersionUtils.getVersionCode(SplashActivity.this) < bean.vercode) {
                            //有新版本,弹提示
                            if ("1".equals(bean.mandatory)) {
                                //强制更新
                                showForceUpdateDialog(bean);
                            } else {
                                //不强制更新
                                showNotForceUpdateDialog(bean);
                            }
                        } else {
                            //已是最新版本,通过
                            toGetUserModel();
                        }
                    }

                    @Override
                    protected boolean dealHttpException(boolean isNetWorkError, String resultCode, String errMsg, Throwable e) {
                        // A failed check never blocks entry: the user goes on to the account
                        // check, and the base class still handles the error and supplies the
                        // return value.
                        mVersionCheckPending = false;
                        toGetUserModel();
                        return super.dealHttpException(isNetWorkError, resultCode, errMsg, e);
                    }
                });
    }

    /**
     * Builds a dialog that cannot be dismissed by touch or back; skipping continues to the account
     * check, while updating starts the download and does not continue.
     */
    private void showNotForceUpdateDialog(CheckVersionBean data) {

        if (mNotForceUpdateDialog != null && mNotForceUpdateDialog.isShowing()) {
            mNotForceUpdateDialog.dismiss();
        }
        mNotForceUpdateDialog = new DialogCheckVersion(this, R.style.DialogStyleTransparent);
        mNotForceUpdateDialog.setCanceledOnTouchOutside(false);
        mNotForceUpdateDialog.setCancelable(false);

        mNotForceUpdateDialog.showCustomTv("发现新版本" + data.vername, data.content, "暂不更新", "更新", new DialogCheckVersion.OnDialogCheckVersion() {
            @Override
            public void onCancel() {
                mNotForceUpdateDialog.dismiss();
                toGetUserModel();
            }

            @Override
            public void onSure() {
                mNotForceUpdateDialog.dismiss();
                downloadApp(data);
            }
        });

    }

    private void downloadApp(CheckVersionBean data) {
        // The download address is Global.BASE_URL_DOWNLOAD joined directly with the server's
        // relative url, with no separator added.
        UpdateAppUtils.from(this)
                .apkPath(Global.BASE_URL_DOWNLOAD + data.url)
                .toUpdate();
    }

    /**
     * Chooses the next screen; every path finishes the splash except the interceptor error code
     * below.
     */
    private void toGetUserModel() {
        if (userPreference.getAutoLogin()) {
            MainApiService.MyInfo.getUserInfo(this,"")
                    .subscribe(new NetworkSubscriber<UserInfoBean>() {
                        @Override
                        protected void onSuccess(UserInfoBean bean) {
                            // Entry needs a non-empty jsid containing "03"; otherwise auto-login
                            // is switched off and the user goes to login.
                            if (!TextUtils.isEmpty(bean.jsid) && bean.jsid.contains("03")) {
                                MainActivity.naveToActivity(SplashActivity.this, bean);
                                finish();
                            } else {
                                ToastUtils.showToast("当前账号无学生权限");
                                userPreference.setAutoLogin(false);
                                LoginActivity.naveToActivity(SplashActivity.this);
                                finish();
                            }
                        }

                        @Override
                        protected boolean dealHttpException(boolean isNetWorkError, String resultCode, String errMsg, Throwable e) {
                            // For this code the error is reported as handled and nothing navigates
                            // or finishes here, so the splash stays open.
                            if (WrongCode.CODE_INTERCEPTOR.equals(resultCode)) {
                                return true;
                            } else {
                                // Any other error, including network failure, falls back to the
                                // login screen.
                                LoginActivity.naveToActivity(SplashActivity.this);
                                finish();
                                return super.dealHttpException(isNetWorkError, resultCode, errMsg, e);
                            }
                        }
                    });
        } else {
            // With auto-login off, no request is made and the user goes straight to login.
            LoginActivity.naveToActivity(SplashActivity.this);
            finish();
        }
    }

    /**
     * Builds a mandatory-update dialog that cannot be dismissed; the only choices are to download
     * or to quit the app.
     */
    private void showForceUpdateDialog(CheckVersionBean data) {

        if (forceUpdateDialog != null && forceUpdateDialog.isShowing()) {
            forceUpdateDialog.dismiss();
        }
        forceUpdateDialog = new DialogCheckVersion(this, R.style.DialogStyleTransparent);
        forceUpdateDialog.setCanceledOnTouchOutside(false);
        forceUpdateDialog.setCancelable(false);

        forceUpdateDialog.showCustomTv("发现新版本 " + data.vername, data.content, "退出", "更新", new DialogCheckVersion.OnDialogCheckVersion() {
            @Override
            public void onCancel() {
                forceUpdateDialog.dismiss();
                AppManager.getInstance().AppExit(Global.application);
                // After AppManager closes the app's activities, the process is killed so nothing
                // keeps running.
                android.os.Process.killProcess(android.os.Process.myPid());
            }

            @Override
            public void onSure() {
                forceUpdateDialog.dismiss();
                downloadApp(data);
            }
        });

    }
}
