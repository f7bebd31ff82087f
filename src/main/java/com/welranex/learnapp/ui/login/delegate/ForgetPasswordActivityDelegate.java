/*
 * View logic for the password-reset screen. It binds the layout, enables the confirm button only
 * while all four fields are filled, toggles each password field between shown and masked, and
 * validates input before calling back into ForgetPasswordActivity. After a successful send, the
 * activity calls changeVerifyType(false), which locks the code button into a countdown. When the
 * countdown ends, it calls changeVerifyType(true), which restores the button. The activity field
 * is assigned in initWidget, before any click handler can run.
 */
package com.welranex.learnapp.ui.login.delegate;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daltaria.commonlibrary.utils.CommonTools;
import com.daltaria.commonlibrary.utils.StringUtils;
import com.daltaria.commonlibrary.utils.ToastUtils;
import com.daltaria.uilibrary.base.BaseAppDelegate;
import com.daltaria.uilibrary.base.RxUtils;
import com.welranex.learnapp.R;
import com.welranex.learnapp.ui.login.activity.ForgetPasswordActivity;

/**
 * Description: 忘记密码
 */
public class ForgetPasswordActivityDelegate extends BaseAppDelegate {

    @BindView(R.id.ll_contains)
    LinearLayout llContains;
    @BindView(R.id.et_username)
    EditText etPhoneNumber;
    @BindView(R.id.et_verify_code)
    EditText etVerifyCode;
    @BindView(R.id.tv_get_verify_code)
    TextView tvGetVerifyCode;
    @BindView(R.id.et_print_new_pwd)
    EditText etPrintNewPwd;
    @BindView(R.id.et_print_pwd_again)
    EditText etPrintPwdAgain;
    @BindView(R.id.tv_confirm)
    TextView tvLoginConfirm;
    @BindView(R.id.ll_use_account_to_login)
    LinearLayout tvUseAccountToLogin;
    @BindView(R.id.iv_eye_password)
    ImageView ivEyePwd;
    @BindView(R.id.iv_eye_password_again)
    ImageView ivEyePwdAgain;
    /**
     * 控制密码显示隐藏
     */
    private boolean isShowPwd = false;
    /**
     * Same role as isShowPwd, for the repeat-password field. Each starts false and is flipped on
     * every tap of its eye icon.
     */
    private boolean isShowPwdAgain = false;


    /**
     * Owning activity, cast in initWidget. Any other host fails that cast with ClassCastException,
     * so this delegate works only inside ForgetPasswordActivity.
     */
    ForgetPasswordActivity activity;

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_forget_password;
    }

    @Override
    public void initWidget() {
        // Binding must come first, because every view field used below stays null until
        // ButterKnife fills it from the root view.
        ButterKnife.bind(this, getRootView());
        activity = (ForgetPasswordActivity) getActivity();
        ivEyePwd.setVisibility(View.VISIBLE);
        ivEyePwdAgain.setVisibility(View.VISIBLE);


        initTextListener();

        // Tapping the background container hides the soft keyboard.
        click(llContains, v -> {
            CommonTools.hideInput(etPhoneNumber);
        });

        click(tvGetVerifyCode, v -> {
            // Checks for an empty number before its format, so each case gets its own message. The
            // number is read untrimmed here, while checkConfirm trims it.
            String mobile = etPhoneNumber.getText().toString();
            if (TextUtils.isEmpty(mobile)) {
                ToastUtils.showToast("请输入手机号码");
                return;
            }
            if (!StringUtils.isMobileRight(mobile)) {
                ToastUtils.showToast("请输入正确的手机号码");
                return;
            }
            activity.doSendVerifyCode(mobile);
        });

        // 点击确定
        click(tvLoginConfirm, v -> {
            checkConfirm();
        });

        // 用账号登录
        click(tvUseAccountToLogin, v -> {
            activity.finish();
        });

        // 显示隐藏密码
        click(ivEyePwd, v -> {
            // Each tap flips the flag and applies the matching icon and transformation:
            // HideReturnsTransformationMethod shows the text and PasswordTransformationMethod
            // masks it.
            isShowPwd = !isShowPwd;
            if (isShowPwd) {
                ivEyePwd.setImageResource(R.mipmap.icon_eye_open);
                etPrintNewPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            } else {
                ivEyePwd.setImageResource(R.mipmap.icon_eye_close);
                etPrintNewPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }
        });


        click(ivEyePwdAgain, v -> {
            isShowPwdAgain = !isShowPwdAgain;
            if (isShowPwdAgain) {
                ivEyePwdAgain.setImageResource(R.mipmap.icon_eye_open);
                etPrintPwdAgain.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            } else {
                ivEyePwdAgain.setImageResource(R.mipmap.icon_eye_close);
                etPrintPwdAgain.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }
        });
    }

    /**
     * Checks run in a fixed order and stop at the first failure with a toast: new password,
     * repeat, code, then phone. The password must be 8 to 16 letters or digits. For example,
     * "abc123" fails the length check, "abc_12345" passes length but fails the pattern, and
     * "abc12345" passes both. The code must be exactly 6 characters. The phone is trimmed before
     * its check and before it is sent.
     */
    private void checkConfirm() {
        String pwd = etPrintNewPwd.getText().toString();
        if (TextUtils.isEmpty(pwd)) {
            ToastUtils.showToast("密码不能为空");
            return;
        }
        if (pwd.length() < 8 || pwd.length() > 16) {
            ToastUtils.showToast("密码长度不符合要求");
            return;
        }
        String reg = "^[0-9A-Za-z]{8,16}$";
        if (!pwd.matches(reg)) {
            ToastUtils.showToast("密码设置不符合要求");
            return;
        }
        String pwdAgain = etPrintPwdAgain.getText().toString();
        if (!pwd.equals(pwdAgain)) {
            ToastUtils.showToast("两次输入的密码不一致");
            return;
        }

        String captcha = etVerifyCode.getText().toString();
        if (TextUtils.isEmpty(captcha)) {
            ToastUtils.showToast("验证码不能为空");
            return;
        }
        if (captcha.length() != 6) {
            ToastUtils.showToast("验证码长度有误");
            return;
        }
        String phoneNumber = etPhoneNumber.getText().toString().trim();
        if (!StringUtils.isMobileRight(phoneNumber)) {
            ToastUtils.showToast("手机号码不正确");
            return;
        }

       // Reached only when every check above passed.
       activity.doConfirmNewPassword(phoneNumber,pwd,captcha);
    }

    private void initTextListener() {

        // All four fields run the same watcher action, so the confirm button's look and
        // clickability are recomputed after every edit to any of them.
        etPhoneNumber.addTextChangedListener(new TextWatcher() {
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
        etVerifyCode.addTextChangedListener(new TextWatcher() {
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
        etPrintNewPwd.addTextChangedListener(new TextWatcher() {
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
        etPrintPwdAgain.addTextChangedListener(new TextWatcher() {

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
     * Each field is trimmed first, so a field holding only spaces counts as empty and keeps the
     * button gray and unclickable.
     */
    private void changeLoginBtnColor() {
        String phoneNumber = etPhoneNumber.getText().toString().trim();
        String verifyCode = etVerifyCode.getText().toString().trim();
        String newPwd = etPrintNewPwd.getText().toString().trim();
        String newPwdAgain = etPrintPwdAgain.getText().toString().trim();
        if (!TextUtils.isEmpty(phoneNumber) && !TextUtils.isEmpty(verifyCode)
                && !TextUtils.isEmpty(newPwd) && !TextUtils.isEmpty(newPwdAgain)) {
            tvLoginConfirm.setBackgroundResource(R.mipmap.icon_btn_blue);
            tvLoginConfirm.setClickable(true);

        } else {
            tvLoginConfirm.setBackgroundResource(R.mipmap.icon_btn_gray);
            tvLoginConfirm.setClickable(false);
        }
    }

    /**
     * @param enable true: 可以获取验证码, false : 不可获取验证码
     */
    public void changeVerifyType(boolean enable) {
        // enable=true restores the idle state: the button is enabled, the label is reset and the
        // text turns gray.
        if (enable) {
            tvGetVerifyCode.setEnabled(true);
            tvGetVerifyCode.setText("发送验证码");
            tvGetVerifyCode.setTextSize(12);
            tvGetVerifyCode.setTextColor(activity.getResources().getColor(R.color.color_C7CED3));
            return;
        }
        // The button is disabled before the countdown starts, so a new code cannot be requested
        // while the countdown runs.
        tvGetVerifyCode.setTextSize(12);
        tvGetVerifyCode.setTextColor(activity.getResources().getColor(R.color.color_2196f3));

        tvGetVerifyCode.setEnabled(false);

        // The callback treats 0 as the end: it calls this method with true, which resets the
        // button. Any other value is shown as the seconds left before a new code can be requested.
        RxUtils.intervalRange(60, 0, 1, new RxUtils.IRxNext() {
            @Override
            public void doNext(long number) {
                if (number == 0) {
                    changeVerifyType(true);
                } else {
                    tvGetVerifyCode.setText(number + "秒后重新获取");
                }
            }
        });
    }
}
