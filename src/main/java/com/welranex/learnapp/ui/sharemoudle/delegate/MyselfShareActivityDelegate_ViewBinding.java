/*
 * Fills and clears the delegate's single bound view. The constructor looks up the refresh list by
 * id in the given root view and assigns it to the delegate's public field, and unbind sets that
 * field back to null.
 */
package com.welranex.learnapp.ui.sharemoudle.delegate;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daltaria.uilibrary.recycler.pullRv.PullRefreshRecycleView;
import com.welranex.learnapp.R;

public class MyselfShareActivityDelegate_ViewBinding implements Unbinder {
  private MyselfShareActivityDelegate target;

  @UiThread
  public MyselfShareActivityDelegate_ViewBinding(MyselfShareActivityDelegate target,
      View source) {
    this.target = target;

    target.mRecyclerMyShare = Utils.findRequiredViewAsType(source, R.id.recycler_my_share, "field 'mRecyclerMyShare'", PullRefreshRecycleView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyselfShareActivityDelegate target = this.target;
    // Each binding can be cleared once; a second unbind call throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerMyShare = null;
  }
}
