/*
 * Fills LearnTaskActivityDelegate's single bound list field from a root view and clears it on
 * unbind.
 */
package com.welranex.learnapp.ui.learnplanmoudle.delegate;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daltaria.uilibrary.recycler.pullRv.PullRefreshRecycleView;
import com.welranex.learnapp.R;

public class LearnTaskActivityDelegate_ViewBinding implements Unbinder {
  private LearnTaskActivityDelegate target;

  @UiThread
  public LearnTaskActivityDelegate_ViewBinding(LearnTaskActivityDelegate target, View source) {
    this.target = target;

    // The view is required: a missing id or a different view type throws here, naming
    // refreshRecycleView.
    target.refreshRecycleView = Utils.findRequiredViewAsType(source, R.id.pullRefreshRecycleView, "field 'refreshRecycleView'", PullRefreshRecycleView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LearnTaskActivityDelegate target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the field, so a repeated unbind hits the exception above.
    this.target = null;

    target.refreshRecycleView = null;
  }
}
