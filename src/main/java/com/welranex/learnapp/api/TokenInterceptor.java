/*
 * Inspects each successful HTTP response and rewrites it when its whole body text equals one of
 * four server codes. For the three login codes it also shows a blocking single-button dialog on
 * the UI thread, then returns a JSON ResponseData body carrying WrongCode.CODE_INTERCEPTOR. For
 * the system-error code it returns that JSON body with no dialog. The dialog and the activity it
 * belongs to are kept in two fields shared by all calls, so repeated codes on the same page show
 * one dialog. Confirming the dialog clears both fields.
 */
package com.welranex.learnapp.api;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.daltaria.commonlibrary.datacenter.AllDataCenterManager;
import com.daltaria.commonlibrary.model.Event;
import com.daltaria.commonlibrary.model.ResponseData;
import com.daltaria.commonlibrary.utils.RxBus;
import com.daltaria.commonlibrary.utils.ToastUtils;
import com.daltaria.commonlibrary.utils.UIHandler;
import com.daltaria.uilibrary.base.BaseActivity;
import com.daltaria.uilibrary.dialog.DialogSingleButton;
import com.welranex.learnapp.R;
import com.welranex.learnapp.app.App;
import com.welranex.learnapp.eventConfig.EventAction;
import com.welranex.learnapp.eventConfig.WrongCode;
import com.tencent.bugly.crashreport.CrashReport;

import java.io.IOException;
import java.nio.charset.Charset;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.internal.Util;

import okio.Buffer;
import okio.BufferedSource;

public class TokenInterceptor implements Interceptor {

    /**
     * Activity the current dialog is bound to; null means the next showDialog adopts the top
     * activity.
     */
    private BaseActivity mActivity;

    /**
     * 系统错误
     */
    final String SYSTEM_ERROR = "10001";

    /**
     * 在线-token不存在（未登录）
     */
    final String TOKEN_NO_LOGIN = "4000";
    /**
     * 在线-token失效（确认提示框）
     */
    final String TOKEN_INVALID = "4001";
    /**
     * 非在线-用户重复登录
     */
    final String TOKEN_KICK_OUT = "4002";


    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // The request is sent first; only the returned response is examined.
        Response response = chain.proceed(request);
        ResponseBody responseBody = response.body();
        if (responseBody != null) {
            if (response.isSuccessful()) {
                BufferedSource source = responseBody.source();
                // Buffers the whole body into the source so it can be read here without consuming
                // it.
                source.request(Long.MAX_VALUE);
                Buffer buffer = source.buffer();
                MediaType contentType = responseBody.contentType();
                Charset charset = Util.UTF_8;
                if (contentType != null) {
                    // The charset comes from the Content-Type header, falling back to UTF-8 when
                    // the header has none.
                    charset = contentType.charset(Util.UTF_8);
                }
                // Reading a clone leaves the original buffer intact, so an unchanged response can
                // still be read downstream.
                String bodyString = buffer.clone().readString(charset);
                try {
                    if(!TextUtils.isEmpty(bodyString)) {
                        // 响应体整体与登录拦截码比较
                        switch (bodyString) {
                            case TOKEN_INVALID:
                                String str0 = "当前登录会话已失效，请确认后重试";
                                showDialog(str0);
                                // showDialog only posts work to the UI thread, so this replaced
                                // response returns before the dialog appears.
                                return getResponse(response, str0, WrongCode.CODE_INTERCEPTOR);
                            case TOKEN_KICK_OUT:
                                String str = "您已在其它设备上登录了该账号，当前设备将退出登录\n若这不是您自己的操作，您的密码可能已泄露，请尽快修改密码";
                                showDialog(str);
                                return getResponse(response, str, WrongCode.CODE_INTERCEPTOR);
                            case TOKEN_NO_LOGIN:
                                String str2 = "登录过期，请重新登录！";
                                showDialog(str2);
                                return getResponse(response, str2, WrongCode.CODE_INTERCEPTOR);
                            case SYSTEM_ERROR:
                                // The code stays the body text 10001, not CODE_INTERCEPTOR.
                                return getResponse(response, "服务器异常，请联系客服！", bodyString);
                        }
                    }
                } catch (Exception e) {
					// A toast appears only when the cause has a message, but every caught
					// exception is reported.
					if(e.getCause() != null && !TextUtils.isEmpty(e.getCause().getMessage())) {
						ToastUtils.showToast(e.getCause().getMessage());
					}
            		CrashReport.postCatchedException(e);
                }
            }
        }
        // Failed, empty or non-matching responses pass through unchanged.
        return response;
    }

    /**
     * Last dialog created; with mActivity it decides whether a new dialog is needed.
     */
    private DialogSingleButton dialogSingleButton;

    private void showDialog(String msg) {
        // intercept runs off the main thread, so the dialog work is posted to the UI handler.
        UIHandler.getInstance().post(new Runnable() {
            @Override
            public void run() {
                // The top activity is cast to BaseActivity, so it must be one.
                BaseActivity topActivity = (BaseActivity) App.ACTIVITY_LIFECYCLE.getTopActivity();
                if (null == mActivity) {
                    dialogSingleButton = null;
                    mActivity = topActivity;
                }
                if (null != dialogSingleButton) {
                    String lastTopClassName = mActivity.getLocalClassName();
                    boolean dialogShowing = dialogSingleButton.isShowing();
                    // Pages are matched by local class name, not by instance, so a fresh instance
                    // of the same activity counts as the same page.
                    if (lastTopClassName.equals(topActivity.getLocalClassName())) {//如果页面相同
                        if (dialogShowing) {//如果已展示
                            return;
                        }
                    } else {//如果页面不相同
                        dialogSingleButton = null;
                        mActivity = topActivity;
                    }
                }
                // Reached when there is no dialog, the page changed, or the old dialog was hidden.
                dialogSingleButton = new DialogSingleButton(mActivity, R.style.DialogStyleTransparent);
                dialogSingleButton.setCanceledOnTouchOutside(false);
                // Not cancelable by back or outside touch, so only the button closes it.
                dialogSingleButton.setCancelable(false);
                dialogSingleButton.showCustomTv(msg, null, "确定", () -> {
                    // The button posts TOKEN_INVALID, turns off auto-login, and clears both fields
                    // so the next code starts fresh.
                    RxBus.getDefault().post(new Event(EventAction.TOKEN_INVALID, null));
                    //置成非自动登录
                    AllDataCenterManager.getInstance().getUserPreference().setAutoLogin(false);
                    dialogSingleButton.dismiss();
                    dialogSingleButton = null;
                    mActivity = null;
                });
            }
        });

    }

    /**
     * Builds ResponseData(code, message, false, null) and serializes it with fastjson as the new
     * JSON body, keeping the other response fields. Any failure returns the original response.
     */
    private Response getResponse(Response response, String message, String code) {
        try {
            ResponseData responseData = new ResponseData<>(code, message, false, null);
            ResponseBody responseBody = ResponseBody.create(
                    MediaType.parse("application/json; charset=utf-8"), JSONObject.toJSONString(responseData));
            Response.Builder newBuilder = response.newBuilder();
            response.body().source().request(Long.MAX_VALUE);
            newBuilder.body(responseBody);
            return newBuilder.build();
        } catch (Exception e) {
            e.printStackTrace();
            return response;
        }
    }
}
