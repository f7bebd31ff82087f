/*
 * Binds the single list view of MyBrowseActivityDelegate by its id and clears it again on unbind;
 * a missing or wrongly typed view throws at construction, and a second unbind throws
 * IllegalStateException.
 */
package com.welranex.learnapp.ui.indexmoudle.delegate;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daltaria.uilibrary.recycler.pullRv.PullRefreshRecycleView;
import com.welranex.learnapp.R;

public class MyBrowseActivityDelegate_ViewBinding implements Unbinder {
  private MyBrowseActivityDelegate target;

  @UiThread
  public MyBrowseActivityDelegate_ViewBinding(MyBrowseActivityDelegate target, View source) {
    this.target = target;

    target.refreshRecycleView = Utils.findRequiredViewAsType(source, R.id.pullRefreshRecycleView, "field 'refreshRecycleView'", PullRefreshRecycleView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyBrowseActivityDelegate target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshRecycleView = null;
  }
}
