/*
 * Single-field editor for either the user's email or the qtbz text, chosen by the type extra.
 * initEventAndData reads the UserInfoBean and the type, sets the title and pre-fills the field.
 * The top bar's save button runs saveUserInfo, which validates the input, writes it into the bean
 * and sends the whole profile to the save-user-info endpoint. On success the updated bean is
 * broadcast over RxBus with MY_PERSON_INFO_UPDATE_UI, and the screen closes after one second.
 */
package com.welranex.learnapp.ui.mymoudle.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.daltaria.commonlibrary.model.Event;
import com.daltaria.commonlibrary.rx.NetworkSubscriber;
import com.daltaria.commonlibrary.utils.RegexUtils;
import com.daltaria.commonlibrary.utils.RxBus;
import com.daltaria.commonlibrary.utils.ToastUtils;
import com.daltaria.uilibrary.base.BaseActivity;
import com.daltaria.uilibrary.base.RxUtils;
import com.welranex.learnapp.R;
import com.welranex.learnapp.api.MainApiService;
import com.welranex.learnapp.eventConfig.EventAction;
import com.welranex.learnapp.ui.login.bean.UserInfoBean;
import com.welranex.learnapp.ui.mymoudle.delegate.SettingPersonInfoTextActivityDelegate;

/**
 * 设置信息
 */
public class SettingPersonInfoTextActivity extends BaseActivity<SettingPersonInfoTextActivityDelegate> {

    /**
     * These two type values choose which bean field is edited: mail or qtbz.
     */
    public static final String TYPE_EMAIL = "type_email";
    public static final String TYPE_INFO = "type_info";
    String type;
    UserInfoBean userInfoBean;

    public static void naveToActivity(Activity activity, String type, UserInfoBean userInfoBean) {
        Intent intent = new Intent(activity, SettingPersonInfoTextActivity.class);
        intent.putExtra("action_content", userInfoBean);
        intent.putExtra("action_tag", type);
        activity.startActivity(intent);
    }

    @Override
    protected void initEventAndData() {
        userInfoBean = (UserInfoBean) getIntent().getSerializableExtra("action_content");
        type = getIntent().getStringExtra("action_tag");
        // type must be non-null, because a switch on a null String throws NullPointerException.
        // Any value other than the two constants leaves the title unset and the field unfilled.
        switch (type) {
            case TYPE_EMAIL:
                topBarBuilder.setTitle("设置邮箱");
                viewDelegate.setEtData(userInfoBean.mail, TYPE_EMAIL);
                break;
            case TYPE_INFO:
                topBarBuilder.setTitle("设置个人简介");
                viewDelegate.setEtData(userInfoBean.qtbz, TYPE_INFO);
                break;
        }
    }

    private void saveUserInfo() {
        // Blank input is rejected first; the email format check that follows applies only in email
        // mode.
        if (TextUtils.isEmpty(viewDelegate.getText())) {
            ToastUtils.showToast("请输入信息!");
            return;
        }
        if (TYPE_EMAIL.equals(type) && !RegexUtils.isEmail(viewDelegate.getText())) {
            ToastUtils.showToast("邮箱格式有误，请重新输入!");
            return;
        }
        // The bean is changed before the request is sent, so after a failed save it still holds
        // the new text even though no update event has been posted.
        switch (type) {
            case TYPE_EMAIL:
                userInfoBean.mail = viewDelegate.getText();
                break;
            case TYPE_INFO:
                userInfoBean.qtbz = viewDelegate.getText();
                break;
        }
        // The request carries every editable field from the bean, so the field not being edited is
        // sent again unchanged; jyxx is always sent empty.
        JSONObject params = new JSONObject();
        params.put("id", userInfoBean.id);
        params.put("avatar", userInfoBean.avatar);
        params.put("gender", userInfoBean.gender);
        params.put("mail", userInfoBean.mail);
        params.put("birthday", userInfoBean.birthday);
        params.put("jyxx", "");
        params.put("qtbz", userInfoBean.qtbz);
        // Only success is overridden, so a failure gets only the base subscriber's handling.
        MainApiService.MyInfo.saveUserInfo(this, params).subscribe(new NetworkSubscriber<String>(){

            @Override
            protected void onSuccess(String data) {
                // Listeners receive the same bean object that was edited here.
                RxBus.getDefault().post(new Event(EventAction.MY_PERSON_INFO_UPDATE_UI, userInfoBean));
                ToastUtils.showToast("用户信息修改成功！");
                RxUtils.timer(1000L, aLong -> finish());
            }
        });
    }

    @Override
    protected void initCustomTopbar() {
        // No title is set here; initEventAndData sets it according to the type.
        topBarBuilder.setTitleColorNotBold(ContextCompat.getColor(this, R.color.black))
                .setBackgroundColor(ContextCompat.getColor(this, R.color.white))
                .setLeftClickListener(view -> onBackPressed())
                .setLeftImageRes(R.mipmap.icon_back_black)
                .setRightTextAndColor("保存", getResources().getColor(R.color.color_4c98e6))
                .setRightButtonClickListener(view -> saveUserInfo());
    }


    @Override
    protected void onDestroy() {
        // Calls RxUtils.cancel before the base teardown; it pairs with the RxUtils.timer started
        // after a successful save.
        RxUtils.cancel();
        super.onDestroy();
    }

    @Override
    protected Class<SettingPersonInfoTextActivityDelegate> getDelegateClass() {
        return SettingPersonInfoTextActivityDelegate.class;
    }

}
