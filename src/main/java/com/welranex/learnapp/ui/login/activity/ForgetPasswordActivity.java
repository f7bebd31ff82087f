/*
 * Screen for resetting a forgotten password. Its delegate owns the views and input checks, and
 * calls back into this activity to send an SMS code and to submit the new password. A successful
 * send hands control back to the delegate, which starts its resend countdown. A successful reset
 * turns off auto-login and closes the screen. Both requests go through MainApiService.Login, and
 * their results are reported with toasts.
 */
package com.welranex.learnapp.ui.login.activity;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.daltaria.commonlibrary.model.Event;
import com.daltaria.commonlibrary.rx.NetworkSubscriber;
import com.daltaria.commonlibrary.utils.ToastUtils;
import com.daltaria.uilibrary.base.BaseActivity;
import com.daltaria.uilibrary.base.RxUtils;
import com.welranex.learnapp.api.MainApiService;
import com.welranex.learnapp.ui.login.delegate.ForgetPasswordActivityDelegate;

/**
 * Description: 忘记密码页
 */
public class ForgetPasswordActivity extends BaseActivity<ForgetPasswordActivityDelegate> {

    @Override
    protected Class<ForgetPasswordActivityDelegate> getDelegateClass() {
        return ForgetPasswordActivityDelegate.class;
    }

    @Override
    protected void initEventAndData() {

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

    @Override
    protected boolean isShowToolBar() {
        return false;
    }

    /**
     * Starts this screen from any activity with no extras, so the delegate's fields hold only what
     * the layout provides.
     */
    public static void naveToActivity(Activity context) {
        context.startActivity(new Intent(context, ForgetPasswordActivity.class));
    }

    /**
     * The delegate calls this only after checking that the number is non-empty and passes
     * StringUtils.isMobileRight. changeVerifyType(false) runs only in onSuccess, so the code
     * button locks and counts down only when the server accepted the request; a failure leaves the
     * button enabled.
     */
    public void doSendVerifyCode(String tel) {
        MainApiService.Login.sendSms(this, tel).subscribe(
                new NetworkSubscriber<String>() {
                    @Override
                    protected void onSuccess(String data) {
                        ToastUtils.showToast("验证码发送成功，请注意查收");
                        viewDelegate.changeVerifyType(false);
                    }

                    @Override
                    protected boolean dealHttpException(boolean showCommonExceptionHint, String code, String msg, Throwable t) {
                        return super.dealHttpException(showCommonExceptionHint, code, msg, t);
                    }
                }
        );
    }

    /**
     * The delegate has already checked that both password fields are equal, so the same pwd is
     * sent as both password and repassword. The body is built with fastjson and sent as a JSON
     * string.
     */
    public void doConfirmNewPassword(String tel, String pwd, String captcha) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("tel", tel);
        jsonObject.put("password", pwd);
        jsonObject.put("repassword", pwd);
        jsonObject.put("code", captcha);
        MainApiService.Login.resetPassword(this, jsonObject.toJSONString()).subscribe(
                new NetworkSubscriber<String>() {

                    @Override
                    protected void onSuccess(String data) {
                        ToastUtils.showToast("密码修改成功");
                        // Auto-login is switched off so the next start does not sign in
                        // automatically with the stored password from before the reset.
                        userPreference.setAutoLogin(false);
                        finish();
                    }

                    @Override
                    protected boolean dealHttpException(boolean showCommonExceptionHint, String code, String msg, Throwable t) {
                        // Shows the server's message as a toast, then passes the error on to the
                        // base handling.
                        ToastUtils.showToast(msg);
                        return super.dealHttpException(showCommonExceptionHint, code, msg, t);
                    }
                }
        );

    }


    @Override
    protected void onDestroy() {
        // Called before super.onDestroy. The delegate's verify-code countdown was started through
        // this same RxUtils class, and its callback uses this activity's views and resources.
        RxUtils.cancel();
        super.onDestroy();
    }
}
