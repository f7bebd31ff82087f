/*
 * Connects the seven annotated view fields of CustomExaminationTimerCountDown to views in a source
 * tree, and clears them again. The constructors look up each id in source and cast the view to the
 * field's type, while unbind sets every field to null and drops the target, so it can succeed only
 * once per binding.
 */
package com.welranex.learnapp.ui.examination.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daltaria.uilibrary.rx.countdownview.CountdownView;
import com.welranex.learnapp.R;

public class CustomExaminationTimerCountDown_ViewBinding implements Unbinder {
  private CustomExaminationTimerCountDown target;

  @UiThread
  public CustomExaminationTimerCountDown_ViewBinding(CustomExaminationTimerCountDown target) {
    // With one argument, the target's own view tree is searched for the ids.
    this(target, target);
  }

  @UiThread
  public CustomExaminationTimerCountDown_ViewBinding(CustomExaminationTimerCountDown target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception that names the field from the quoted description
    // if the id is missing from source or the view has another type, so a layout mismatch fails
    // here and not later as a null field.
    target.llCountDownLayout = Utils.findRequiredViewAsType(source, R.id.ll_count_down_layout, "field 'llCountDownLayout'", LinearLayout.class);
    target.cvCountdown = Utils.findRequiredViewAsType(source, R.id.cv_countdown, "field 'cvCountdown'", CountdownView.class);
    target.tvBeginTimer = Utils.findRequiredViewAsType(source, R.id.tv_begin_timer, "field 'tvBeginTimer'", TextView.class);
    target.tvEndTimer = Utils.findRequiredViewAsType(source, R.id.tv_end_timer, "field 'tvEndTimer'", TextView.class);
    target.llCommonLayout = Utils.findRequiredViewAsType(source, R.id.ll_common_layout, "field 'llCommonLayout'", LinearLayout.class);
    target.ivClock = Utils.findRequiredViewAsType(source, R.id.iv_clock, "field 'ivClock'", ImageView.class);
    target.tvCommonTime = Utils.findRequiredViewAsType(source, R.id.tv_common_time, "field 'tvCommonTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomExaminationTimerCountDown target = this.target;
    // Because target is set to null before the fields are cleared, a second unbind reaches this
    // check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llCountDownLayout = null;
    target.cvCountdown = null;
    target.tvBeginTimer = null;
    target.tvEndTimer = null;
    target.llCommonLayout = null;
    target.ivClock = null;
    target.tvCommonTime = null;
  }
}
