/*
 * Connects LoginDelegate's view fields to views found under a root view, and clears them again.
 * The constructor looks up each id and assigns it to the matching field, and unbind sets the same
 * fields back to null. ButterKnife.bind in LoginDelegate.initWidget creates this binder, so the
 * fields are set before any listener there uses them.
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

public class LoginDelegate_ViewBinding implements Unbinder {
  private LoginDelegate target;

  @UiThread
  public LoginDelegate_ViewBinding(LoginDelegate target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when an id is missing from the layout or has a different view
    // type, and the quoted field name appears in that error.
    target.etUsernameLogin = Utils.findRequiredViewAsType(source, R.id.et_username, "field 'etUsernameLogin'", EditText.class);
    target.etPassWdLogin = Utils.findRequiredViewAsType(source, R.id.et_passWd_login, "field 'etPassWdLogin'", EditText.class);
    target.llContains = Utils.findRequiredViewAsType(source, R.id.ll_contains, "field 'llContains'", LinearLayout.class);
    target.tvForgotPassWdLogin = Utils
        .findRequiredViewAsType(source, R.id.tv_forgot_passWd_login, "field 'tvForgotPassWdLogin'", TextView.class);
    target.tvLoginBtnLogin = Utils.findRequiredViewAsType(source, R.id.tv_login_btn_login, "field 'tvLoginBtnLogin'", TextView.class);
    target.ivEyePwd = Utils.findRequiredViewAsType(source, R.id.iv_eye_password, "field 'ivEyePwd'",ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginDelegate target = this.target;
    // A second unbind finds target already null and throws rather than clearing silently.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.etUsernameLogin = null;
    target.etPassWdLogin = null;
    target.llContains = null;
    target.tvForgotPassWdLogin = null;
    target.tvLoginBtnLogin = null;

    target.ivEyePwd  = null;
  }
}
