/*
 * Binds the detail screen's header texts, tab layout, app bar, containers and scroll view from an
 * inflated layout into the delegate's fields, and clears them again on unbind. The constructor
 * must run on the UI thread before the delegate touches these fields. Each binding can be unbound
 * only once.
 */
package com.welranex.learnapp.ui.learnplanmoudle.delegate;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daltaria.uilibrary.rview.RTextView;
import com.daltaria.uilibrary.tablayout.CommonTabLayout;
import com.welranex.learnapp.R;

public class LearnTaskDetailActivityDelegate_ViewBinding implements Unbinder {
  private LearnTaskDetailActivityDelegate target;

  @UiThread
  public LearnTaskDetailActivityDelegate_ViewBinding(LearnTaskDetailActivityDelegate target,
      View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the view id is absent or the view is not
    // of the requested type, so a layout change that drops or retypes one of these views breaks
    // construction.
    target.tvPlanName = Utils.findRequiredViewAsType(source, R.id.tv_plan_name, "field 'tvPlanName'", RTextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvMan = Utils.findRequiredViewAsType(source, R.id.tv_man, "field 'tvMan'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tl = Utils.findRequiredViewAsType(source, R.id.tl, "field 'tl'", CommonTabLayout.class);
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    target.llContains = Utils.findRequiredViewAsType(source, R.id.ll_contains, "field 'llContains'", LinearLayout.class);
    target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LearnTaskDetailActivityDelegate target = this.target;
    // Because target is nulled right after this check, any second call to unbind throws here
    // instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPlanName = null;
    target.tvName = null;
    target.tvMan = null;
    target.tvTime = null;
    target.tl = null;
    target.appbar = null;
    target.llContains = null;
    target.llTop = null;
    target.scrollView = null;
  }
}
