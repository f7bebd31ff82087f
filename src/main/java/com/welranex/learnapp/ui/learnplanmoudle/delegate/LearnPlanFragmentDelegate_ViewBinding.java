/*
 * Fills the three ButterKnife fields of LearnPlanFragmentDelegate from a root view and clears them
 * again on unbind.
 */
package com.welranex.learnapp.ui.learnplanmoudle.delegate;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daltaria.uilibrary.recycler.pullRv.PullRefreshRecycleView;
import com.daltaria.uilibrary.tablayout.CommonTabLayout;
import com.welranex.learnapp.R;

public class LearnPlanFragmentDelegate_ViewBinding implements Unbinder {
  private LearnPlanFragmentDelegate target;

  @UiThread
  public LearnPlanFragmentDelegate_ViewBinding(LearnPlanFragmentDelegate target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception naming the field if the id is missing or the
    // view has another type, so a layout change shows up at bind time.
    target.tl = Utils.findRequiredViewAsType(source, R.id.tl, "field 'tl'", CommonTabLayout.class);
    target.ivMore = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'ivMore'", ImageView.class);
    target.refreshRecycleView = Utils.findRequiredViewAsType(source, R.id.pullRefreshRecycleView, "field 'refreshRecycleView'", PullRefreshRecycleView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LearnPlanFragmentDelegate target = this.target;
    // Unbinding twice throws. target is cleared first, so a second call always reaches this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tl = null;
    target.ivMore = null;
    target.refreshRecycleView = null;
  }
}
