/*
 * Drives the login screen's views. After the base class inflates activity_login, initWidget binds
 * the views with ButterKnife, attaches text watchers and click handlers, and passes a checked
 * phone number and password to the owning LoginActivity through doLogin. The login button's
 * background and clickability follow the two input fields on every edit. The eye icon flips the
 * password field between masked and plain text, and setAccountAndPassword lets the activity
 * prefill both fields.
 */
package com.welranex.learnapp.ui.login.delegate;

import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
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
import com.welranex.learnapp.R;
import com.welranex.learnapp.ui.login.activity.ForgetPasswordActivity;
import com.welranex.learnapp.ui.login.activity.LoginActivity;

public class LoginDelegate extends BaseAppDelegate {

  @BindView(R.id.et_username)
  EditText etUsernameLogin;
  @BindView(R.id.et_passWd_login)
  EditText etPassWdLogin;
  @BindView(R.id.ll_contains)
  LinearLayout llContains;
  @BindView(R.id.tv_forgot_passWd_login)
  TextView tvForgotPassWdLogin;
  @BindView(R.id.tv_login_btn_login)
  TextView tvLoginBtnLogin;
  @BindView(R.id.iv_eye_password)
  ImageView ivEyePwd;
  /**
   * Starts false so the password opens masked; each eye-icon click inverts it first, then picks
   * the icon and transformation from the new value.
   */
  private boolean isShowPwd = false;

  LoginActivity activity;

  @Override
  public void initWidget() {
    // Binding must come first, because every listener set up below dereferences the bound view
    // fields.
    ButterKnife.bind(this, getRootView());
    activity = (LoginActivity) getActivity();
    initListener();
    click(llContains, v -> CommonTools.hideInput(etPassWdLogin));
    click(tvForgotPassWdLogin, v -> {
      ForgetPasswordActivity.naveToActivity(activity);
    });
    // Checks run on trimmed text. A phone must be exactly 11 characters and a password 8 to 16
    // inclusive, so "  13800000000 " passes, while a 7-character password shows a toast and
    // returns before doLogin.
    click(tvLoginBtnLogin, v -> {
      String phone = etUsernameLogin.getText().toString().trim();
      if (phone.length() != 11) {
        ToastUtils.showToast("手机号码长度不符合");
        return;
      }
      String password = etPassWdLogin.getText().toString().trim();
      if (password.length() < 8 || password.length() > 16) {
        ToastUtils.showToast("密码长度不符合");
        return;
      }
      activity.doLogin(phone, password);
    });

    click(ivEyePwd, v -> {
      isShowPwd = !isShowPwd;
      if (isShowPwd) {
        ivEyePwd.setImageResource(R.mipmap.icon_eye_open);
        // 明文显示
        etPassWdLogin.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
      } else {
        ivEyePwd.setImageResource(R.mipmap.icon_eye_close);
        etPassWdLogin.setTransformationMethod(PasswordTransformationMethod.getInstance());
      }
    });

  }


  /**
   * Both fields get the same watcher body; only afterTextChanged does work, recomputing the button
   * state after each edit.
   */
  private void initListener() {
    etUsernameLogin.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence charSequence, int i, int i1,
          int i2) {

      }

      @Override
      public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

      }

      @Override
      public void afterTextChanged(Editable editable) {
        changeLoginBtnColor();
      }
    });
    etPassWdLogin.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence charSequence, int i, int i1,
          int i2) {

      }

      @Override
      public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

      }

      @Override
      public void afterTextChanged(Editable editable) {
        changeLoginBtnColor();
      }
    });
  }

  /**
   * setText fires the watchers added in initListener, so prefilling also updates the login
   * button's look and clickability.
   */
  public void setAccountAndPassword(String account, String password) {
    etUsernameLogin.setText(account);
    etPassWdLogin.setText(password);
  }

  /**
   * This is only a presence check on the trimmed fields; length rules are applied at click time,
   * so a three-character password still turns the button blue.
   */
  private void changeLoginBtnColor() {
    String phone = etUsernameLogin.getText().toString().trim();
    String password = etPassWdLogin.getText().toString().trim();

    if (!StringUtils.isEmpty(phone) && !StringUtils.isEmpty(password)) {
      tvLoginBtnLogin.setBackgroundResource(R.mipmap.icon_btn_blue);
      tvLoginBtnLogin.setClickable(true);
    } else {
      tvLoginBtnLogin.setBackgroundResource(R.mipmap.icon_btn_gray);
      tvLoginBtnLogin.setClickable(false);
    }
  }

  @Override
  public int getRootLayoutId() {
    return R.layout.activity_login;
  }
}
