/*
 * Drives the change password form: three input fields and a confirm button that is grey and not
 * clickable until all three hold text. A text watcher on each field re-runs changeLoginBtnColor,
 * and a tap on confirm checks the input locally, shows one toast for the first failed rule, and
 * passes old and new password to ResetPasswordActivity.clickConfirm only when every check passes.
 */
package com.welranex.learnapp.ui.mymoudle.delegate;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daltaria.commonlibrary.utils.StringUtils;
import com.daltaria.commonlibrary.utils.ToastUtils;
import com.daltaria.uilibrary.base.BaseAppDelegate;
import com.welranex.learnapp.R;
import com.welranex.learnapp.ui.mymoudle.activity.ResetPasswordActivity;

/**
 * 重置密码
 */

public class ResetPasswordActivityDelegate extends BaseAppDelegate {
    ResetPasswordActivity activity;
    @BindView(R.id.et_old_pwd)
    EditText etOldPwd;
    @BindView(R.id.et_new_pwd)
    EditText etNewPwd;
    @BindView(R.id.et_comfirm_pwd)
    EditText etConfirmPwd;
    @BindView(R.id.tv_confirm_reset_password)
    TextView tvConfirm;
    @Override
    public void initWidget() {
        ButterKnife.bind(this, getRootView());
        activity = (ResetPasswordActivity) getActivity();
        // Watchers are added before the starting state is set below.
        initListener();
        click(tvConfirm,v -> {
            String old = etOldPwd.getText().toString();
            String new_pwd = etNewPwd.getText().toString();
            String str_comfirm = etConfirmPwd.getText().toString();
            // Compared against the password held in the activity's userPreference, not checked
            // with a server.
            if (!old.equals(activity.userPreference.getPassword())) {
                ToastUtils.showToast("原密码错误，请确认后重试");
                return;
            }
            // Accepts only 8 to 16 characters: length 8 passes, 7 and 17 fail.
            if (new_pwd.length() >= 17 ||new_pwd.length() <= 7) {
                ToastUtils.showToast("新密码长度有误");
                return;
            }
            // Checked after length, so a wrong length always gives the length message first.
            if (!StringUtils.isLetterDigit(new_pwd)) {
                ToastUtils.showToast("请填写正确格式的新密码");
                return;
            }
            // Runs last, so a mismatch is only reported once the new password is otherwise valid.
            if (!str_comfirm.equals(new_pwd)) {
                ToastUtils.showToast("两次输入的新密码不一致");
                return;
            }
            activity.clickConfirm(old, new_pwd);
        });
        // Sets the starting colour and clickability from the fields' current text, since no text
        // change has fired yet.
        changeLoginBtnColor();
    }
    /**
     * Any edit in any field re-evaluates the button; only afterTextChanged does work.
     */
    private void initListener() {
        etOldPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                changeLoginBtnColor();
            }
        });
        etNewPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                changeLoginBtnColor();
            }
        });
        etConfirmPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                changeLoginBtnColor();
            }
        });
    }
    /**
     * 改变登录按钮颜色
     */
    private void changeLoginBtnColor() {
        String old = etOldPwd.getText().toString();
        String new_pwd = etNewPwd.getText().toString();
        String comfirm = etConfirmPwd.getText().toString();
        if (StringUtils.isEmpty(old) || StringUtils.isEmpty(new_pwd) || StringUtils.isEmpty(comfirm)) {
            tvConfirm.setBackgroundResource(R.mipmap.icon_btn_gray);
            tvConfirm.setClickable(false);

        } else {
            tvConfirm.setBackgroundResource(R.mipmap.icon_btn_blue);
            tvConfirm.setClickable(true);
        }
    }
    @Override
    public int getRootLayoutId() {
        return R.layout.activity_reset_password;
    }
}
