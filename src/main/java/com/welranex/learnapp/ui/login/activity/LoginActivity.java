/*
 * Signs a user in with phone number and password using two chained requests. The login call
 * returns a token, which is stored before the user-info call runs. The shared subscriber then
 * checks the account's role before opening the main screen. When the screen starts, the stored
 * account and password prefill the form. A request failure, or an account whose jsid lacks "03",
 * turns auto-login off.
 */
package com.welranex.learnapp.ui.login.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.daltaria.commonlibrary.model.Event;
import com.daltaria.commonlibrary.model.ResponseData;
import com.daltaria.commonlibrary.rx.HandlerFlowableFunc;
import com.daltaria.commonlibrary.rx.NetworkSubscriber;
import com.daltaria.commonlibrary.utils.ToastUtils;
import com.daltaria.uilibrary.base.BaseActivity;
import com.welranex.learnapp.api.MainApiService;
import com.welranex.learnapp.ui.login.bean.UserInfoBean;
import com.welranex.learnapp.ui.login.delegate.LoginDelegate;
import com.welranex.learnapp.ui.main.activity.MainActivity;

import io.reactivex.Flowable;

/**
 * Description: 登录页
 */
public class LoginActivity extends BaseActivity<LoginDelegate> {

    /**
     * Receives the result of the whole chain built in doLogin, so its error handler covers a
     * failure of either request. Access requires a non-empty jsid that contains "03": for example,
     * "01,03" passes, while "01" or an empty value is refused and the user stays on this screen.
     */
    NetworkSubscriber subscriber = new NetworkSubscriber<UserInfoBean>() {

        @Override
        protected void onSuccess(UserInfoBean data) {
            if (!TextUtils.isEmpty(data.jsid) && data.jsid.contains("03")) {
                saveUserInfoBean(data);
                ToastUtils.showToast("登录成功");
                MainActivity.naveToActivity(LoginActivity.this, data);
                finish();
            } else {
                ToastUtils.showToast("当前账号无学生权限");
                userPreference.setAutoLogin(false);
            }
        }

        @Override
        protected boolean dealHttpException(boolean showCommonExceptionHint, String code, String msg, Throwable t) {
            userPreference.setAutoLogin(false);
            return super.dealHttpException(showCommonExceptionHint, code, msg, t);
        }
    };


    public static void naveToActivity(Activity context) {
        context.startActivity(new Intent(context, LoginActivity.class));
    }

    @Override
    protected Class<LoginDelegate> getDelegateClass() {
        return LoginDelegate.class;
    }

    @Override
    protected void initEventAndData() {
        // Prefills the form from preferences, which doLogin writes after each successful login
        // call.
        viewDelegate.setAccountAndPassword(userPreference.getLoginAccount(), userPreference.getPassword());
    }

    @Override
    protected void initCustomTopbar() {

    }

    @Override
    public void dealWithRxEvent(String tag, Event event) {
        super.dealWithRxEvent(tag, event);
        switch (tag) {
            case "":
                break;
        }
    }

    /**
     * The flatMap stores the token before getUserInfo is issued, so that second request runs after
     * the token is saved. Account, password and auto-login=true are also saved here, before the
     * role check. A refused role later undoes only the auto-login flag.
     */
    public void doLogin(String username, String passwd) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("tel", username);
        jsonObject.put("password", passwd);
        MainApiService.Login.login(this, jsonObject.toString())
                .flatMap(new HandlerFlowableFunc<String, UserInfoBean>() {
                    @Override
                    public Flowable<ResponseData<UserInfoBean>> onSuccess(String data) {
                        // 存储 token
                        token = data;
                        userPreference.setToken(token);
                        userPreference.setLoginAccount(username);
                        userPreference.setPassword(passwd);
                        userPreference.setAutoLogin(true);
                        return MainApiService.MyInfo.getUserInfo(LoginActivity.this, "");
                    }
                }).subscribe(subscriber);

    }

    @Override
    protected boolean isShowToolBar() {
        return false;
    }

    /**
     * Writes the user's id, avatar and name to preferences. It also sets the inherited uid field,
     * so both hold the same id before MainActivity opens.
     */
    private void saveUserInfoBean(UserInfoBean data) {
        userPreference.setUid(data.id);//uid是id
        userPreference.setAvatar(data.avatar);
        userPreference.setUserName(data.name);
        uid = data.id;
    }
}
