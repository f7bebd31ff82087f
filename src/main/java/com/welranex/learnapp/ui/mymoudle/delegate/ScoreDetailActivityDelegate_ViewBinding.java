/*
 * Finds the tab bar and the refresh list for ScoreDetailActivityDelegate in the inflated view, and
 * releases both in unbind.
 */
package com.welranex.learnapp.ui.mymoudle.delegate;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daltaria.uilibrary.recycler.pullRv.PullRefreshRecycleView;
import com.daltaria.uilibrary.tablayout.CommonTabLayout;
import com.welranex.learnapp.R;

public class ScoreDetailActivityDelegate_ViewBinding implements Unbinder {
  private ScoreDetailActivityDelegate target;

  @UiThread
  public ScoreDetailActivityDelegate_ViewBinding(ScoreDetailActivityDelegate target,
      View source) {
    this.target = target;

    // Each lookup fails when the id is absent or has another type.
    target.tl = Utils.findRequiredViewAsType(source, R.id.tl, "field 'tl'", CommonTabLayout.class);
    target.pullRefreshRecycleView = Utils.findRequiredViewAsType(source, R.id.pullRefreshRecycleView, "field 'pullRefreshRecycleView'", PullRefreshRecycleView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScoreDetailActivityDelegate target = this.target;
    // A second unbind throws here, because the first cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tl = null;
    target.pullRefreshRecycleView = null;
  }
}
