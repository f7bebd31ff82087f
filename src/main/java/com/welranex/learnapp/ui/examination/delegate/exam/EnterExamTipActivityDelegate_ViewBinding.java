/*
 * Looks up ivBack and tvEnter by id in the given root view and casts each to its declared type;
 * unbind later clears them. Each lookup fails if the id is missing or the view's type differs.
 * unbind nulls its target first, so a repeated call is detected.
 */
package com.welranex.learnapp.ui.examination.delegate.exam;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daltaria.uilibrary.rview.RTextView;
import com.welranex.learnapp.R;

public class EnterExamTipActivityDelegate_ViewBinding implements Unbinder {
  private EnterExamTipActivityDelegate target;

  @UiThread
  public EnterExamTipActivityDelegate_ViewBinding(EnterExamTipActivityDelegate target,
      View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvEnter = Utils.findRequiredViewAsType(source, R.id.tv_enter, "field 'tvEnter'", RTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EnterExamTipActivityDelegate target = this.target;
    // Throws on a second unbind instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvEnter = null;
  }
}
