/*
 * Fills in and clears the delegate's refreshRecycleView field. The constructor looks the view up
 * in the given root, and unbind nulls it so the delegate no longer holds the view.
 */
package com.welranex.learnapp.ui.mymoudle.delegate;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daltaria.uilibrary.recycler.pullRv.PullRefreshRecycleView;
import com.welranex.learnapp.R;

public class MyGroupListActivityDelegate_ViewBinding implements Unbinder {
  private MyGroupListActivityDelegate target;

  @UiThread
  public MyGroupListActivityDelegate_ViewBinding(MyGroupListActivityDelegate target,
      View source) {
    this.target = target;

    // Throws if the layout has no view with this id or the view is not a PullRefreshRecycleView.
    target.refreshRecycleView = Utils.findRequiredViewAsType(source, R.id.refreshRecycleView, "field 'refreshRecycleView'", PullRefreshRecycleView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyGroupListActivityDelegate target = this.target;
    // A second unbind throws here, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshRecycleView = null;
  }
}
