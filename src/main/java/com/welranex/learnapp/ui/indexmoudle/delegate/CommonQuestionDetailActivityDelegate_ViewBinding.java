/*
 * Binds the delegate's tvAsk and tvAnswer fields to the views with ids tv_ask and tv_answer under
 * the given root. It fails at once if either view is missing or is not a TextView. unbind clears
 * both fields and may run only once.
 */
package com.welranex.learnapp.ui.indexmoudle.delegate;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welranex.learnapp.R;

public class CommonQuestionDetailActivityDelegate_ViewBinding implements Unbinder {
  private CommonQuestionDetailActivityDelegate target;

  @UiThread
  public CommonQuestionDetailActivityDelegate_ViewBinding(CommonQuestionDetailActivityDelegate target,
      View source) {
    this.target = target;

    target.tvAsk = Utils.findRequiredViewAsType(source, R.id.tv_ask, "field 'tvAsk'", TextView.class);
    target.tvAnswer = Utils.findRequiredViewAsType(source, R.id.tv_answer, "field 'tvAnswer'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommonQuestionDetailActivityDelegate target = this.target;
    // The target is nulled below, so a second unbind call lands here and throws rather than
    // passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAsk = null;
    target.tvAnswer = null;
  }
}
