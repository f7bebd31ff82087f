/*
 * Screen for changing the account password. The caller passes the user id, which is kept in id and
 * sent with the old and new passwords to the reset-password endpoint. The delegate named by
 * getDelegateClass supplies the view, and clickConfirm sends the change, so initEventAndData must
 * have read id before clickConfirm runs.
 */
package com.welranex.learnapp.ui.mymoudle.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.content.ContextCompat;

import com.alibaba.fastjson.JSONObject;
import com.daltaria.commonlibrary.model.Event;
import com.daltaria.commonlibrary.rx.NetworkSubscriber;
import com.daltaria.commonlibrary.utils.ToastUtils;
import com.daltaria.commonlibrary.utils.UIHandler;
import com.daltaria.uilibrary.base.BaseActivity;
import com.welranex.learnapp.R;
import com.welranex.learnapp.api.MainApiService;
import com.welranex.learnapp.ui.mymoudle.delegate.ResetPasswordActivityDelegate;

/**
 * 修改密码
 *
 */
public class ResetPasswordActivity extends BaseActivity<ResetPasswordActivityDelegate> {
    public static final String TITLE = "密码变更";
    /**
     * User id read from the launching intent; it is null if the caller put nothing under
     * action_tag.
     */
    private String id;

    public static void naveToActivity(Activity activity, String id) {
        Intent intent = new Intent(activity, ResetPasswordActivity.class);
        // The id travels under the action_tag key, which initEventAndData reads back.
        intent.putExtra("action_tag", id);
        activity.startActivity(intent);
    }

    @Override
    protected void initEventAndData() {
        id = getIntent().getStringExtra("action_tag");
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
        topBarBuilder.setTitle(TITLE).setTitleColorNotBold(ContextCompat.getColor(this, R.color.black))
                .setBackgroundColor(ContextCompat.getColor(this, R.color.white))
                .setLeftClickListener(view -> onBackPressed())
                .setLeftImageRes(R.mipmap.icon_back_black);
    }

    @Override
    protected Class<ResetPasswordActivityDelegate> getDelegateClass() {
        return ResetPasswordActivityDelegate.class;
    }

    /**
     * Sends both passwords exactly as given, with no checks here, so any validation has to happen
     * before this call.
     */
    public void clickConfirm(String oldPwd, String newPwd) {
        JSONObject params = new JSONObject();
        params.put("id", id);
        params.put("oldPassword", oldPwd);
        params.put("newPassword", newPwd);
        MainApiService.MyInfo.resetPassword(this,params).subscribe(new NetworkSubscriber<String>(){
            @Override
            protected void onSuccess(String data) {
                ToastUtils.showToast("密码变更成功");
                // Finishes one second after the success toast, so the toast appears before the
                // screen closes.
                UIHandler.getInstance().postDelayed(() ->finish(), 1000L);
            }

            @Override
            protected boolean dealHttpException(boolean isServiceException, String code, String msg, Throwable error) {
                // Shows one generic failure message for every HTTP or service error, then still
                // lets the base subscriber apply its own handling and supply the return value.
                ToastUtils.showToast("密码变更失败，请确认后重试");
                return super.dealHttpException(isServiceException, code, msg, error);
            }
        });
    }
}
