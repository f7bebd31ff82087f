/*
 * Finds the delegate's tl and pullRefreshRecycleView in the source view by id and type and assigns
 * them. Utils.findRequiredViewAsType fails when a view is missing or of another type, and unbind
 * undoes the assignment.
 */
package com.welranex.learnapp.ui.work.delegate;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daltaria.uilibrary.recycler.pullRv.PullRefreshRecycleView;
import com.daltaria.uilibrary.tablayout.CommonTabLayout;
import com.welranex.learnapp.R;

public class MyWorkListActivityDelegate_ViewBinding implements Unbinder {
  private MyWorkListActivityDelegate target;

  @UiThread
  public MyWorkListActivityDelegate_ViewBinding(MyWorkListActivityDelegate target,
      View source) {
    this.target = target;

    target.tl = Utils.findRequiredViewAsType(source, R.id.tl, "field 'tl'", CommonTabLayout.class);
    target.pullRefreshRecycleView = Utils.findRequiredViewAsType(source, R.id.pullRefreshRecycleView, "field 'pullRefreshRecycleView'", PullRefreshRecycleView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyWorkListActivityDelegate target = this.target;
    // Clearing target means a second unbind throws instead of running again, and the reference to
    // the delegate is dropped.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tl = null;
    target.pullRefreshRecycleView = null;
  }
}
