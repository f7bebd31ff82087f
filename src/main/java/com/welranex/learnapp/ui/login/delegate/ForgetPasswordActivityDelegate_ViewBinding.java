/*
 * Connects ForgetPasswordActivityDelegate's view fields to the views of a root layout, and
 * releases them again. The constructor resolves each id from source with
 * Utils.findRequiredViewAsType, which also casts to the field's type and fails when a required
 * view is absent. The quoted field name appears in that failure message. unbind first clears the
 * stored target, then sets every field to null.
 */
package com.welranex.learnapp.ui.login.delegate;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welranex.learnapp.R;

public class ForgetPasswordActivityDelegate_ViewBinding implements Unbinder {
  private ForgetPasswordActivityDelegate target;

  @UiThread
  public ForgetPasswordActivityDelegate_ViewBinding(ForgetPasswordActivityDelegate target,
      View source) {
    this.target = target;

    // Each field name, id and type here must match the delegate's @BindView declarations. Renaming
    // a field, or changing a view's type in the layout, needs matching changes on both sides.
    target.llContains = Utils.findRequiredViewAsType(source, R.id.ll_contains, "field 'llContains'", LinearLayout.class);
    target.etPhoneNumber = Utils.findRequiredViewAsType(source, R.id.et_username, "field 'etPhoneNumber'", EditText.class);
    target.etVerifyCode = Utils.findRequiredViewAsType(source, R.id.et_verify_code, "field 'etVerifyCode'", EditText.class);
    target.tvGetVerifyCode = Utils.findRequiredViewAsType(source, R.id.tv_get_verify_code, "field 'tvGetVerifyCode'", TextView.class);
    target.etPrintNewPwd = Utils.findRequiredViewAsType(source, R.id.et_print_new_pwd, "field 'etPrintNewPwd'", EditText.class);
    target.etPrintPwdAgain = Utils.findRequiredViewAsType(source, R.id.et_print_pwd_again, "field 'etPrintPwdAgain'", EditText.class);
    target.tvLoginConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tvLoginConfirm'", TextView.class);
    target.tvUseAccountToLogin = Utils.findRequiredViewAsType(source, R.id.ll_use_account_to_login, "field 'tvUseAccountToLogin'", LinearLayout.class);
    target.ivEyePwd = Utils.findRequiredViewAsType(source, R.id.iv_eye_password, "field 'ivEyePwd'", ImageView.class);
    target.ivEyePwdAgain = Utils.findRequiredViewAsType(source, R.id.iv_eye_password_again, "field 'ivEyePwdAgain'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgetPasswordActivityDelegate target = this.target;
    // A second call throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llContains = null;
    target.etPhoneNumber = null;
    target.etVerifyCode = null;
    target.tvGetVerifyCode = null;
    target.etPrintNewPwd = null;
    target.etPrintPwdAgain = null;
    target.tvLoginConfirm = null;
    target.tvUseAccountToLogin = null;
    target.ivEyePwd = null;
    target.ivEyePwdAgain = null;
  }
}
