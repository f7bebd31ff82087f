/*
 * Links ResetPasswordActivityDelegate's three password fields and confirm button to the inflated
 * layout by id, and releases them in unbind.
 */
package com.welranex.learnapp.ui.mymoudle.delegate;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welranex.learnapp.R;

public class ResetPasswordActivityDelegate_ViewBinding implements Unbinder {
  private ResetPasswordActivityDelegate target;

  @UiThread
  public ResetPasswordActivityDelegate_ViewBinding(ResetPasswordActivityDelegate target,
      View source) {
    this.target = target;

    // The field is etConfirmPwd but its id is et_comfirm_pwd; renaming either side breaks the
    // lookup.
    target.etOldPwd = Utils.findRequiredViewAsType(source, R.id.et_old_pwd, "field 'etOldPwd'", EditText.class);
    target.etNewPwd = Utils.findRequiredViewAsType(source, R.id.et_new_pwd, "field 'etNewPwd'", EditText.class);
    target.etConfirmPwd = Utils.findRequiredViewAsType(source, R.id.et_comfirm_pwd, "field 'etConfirmPwd'", EditText.class);
    // Fails at construction when a view is missing or of another type.
    target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm_reset_password, "field 'tvConfirm'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ResetPasswordActivityDelegate target = this.target;
    // target is cleared before the fields, so calling unbind twice throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etOldPwd = null;
    target.etNewPwd = null;
    target.etConfirmPwd = null;
    target.tvConfirm = null;
  }
}
