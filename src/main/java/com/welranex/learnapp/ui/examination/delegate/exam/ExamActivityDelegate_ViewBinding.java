/*
 * Binds seven views of the exam screen to ExamActivityDelegate's fields by id and clears them in
 * unbind. Each lookup needs the view to exist and match the field's type, or binding fails in the
 * constructor. After unbind every bound field on the delegate is null, so calling init,
 * goNextQuestion or clickVpItem on that delegate would hit a null view.
 */
package com.welranex.learnapp.ui.examination.delegate.exam;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welranex.learnapp.R;

public class ExamActivityDelegate_ViewBinding implements Unbinder {
  private ExamActivityDelegate target;

  @UiThread
  public ExamActivityDelegate_ViewBinding(ExamActivityDelegate target, View source) {
    this.target = target;

    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
    target.llCard = Utils.findRequiredViewAsType(source, R.id.ll_card, "field 'llCard'", LinearLayout.class);
    target.tvCommit = Utils.findRequiredViewAsType(source, R.id.tv_commit, "field 'tvCommit'", TextView.class);
    target.rlContains = Utils.findRequiredViewAsType(source, R.id.rl_contains, "field 'rlContains'", RelativeLayout.class);
    target.rlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rlTop'", RelativeLayout.class);
    target.rlDefaultBg = Utils.findRequiredViewAsType(source, R.id.rl_default_bg, "field 'rlDefaultBg'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExamActivityDelegate target = this.target;
    // A repeated unbind throws, because target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTime = null;
    target.vp = null;
    target.llCard = null;
    target.tvCommit = null;
    target.rlContains = null;
    target.rlTop = null;
    target.rlDefaultBg = null;
  }
}
