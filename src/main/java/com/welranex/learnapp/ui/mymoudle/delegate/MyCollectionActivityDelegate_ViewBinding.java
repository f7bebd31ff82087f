/*
 * Links the pullRefreshRecycleView field of MyCollectionActivityDelegate to its layout view and
 * clears it on unbind. The lookup throws if the id is missing or the view has another type.
 */
package com.welranex.learnapp.ui.mymoudle.delegate;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daltaria.uilibrary.recycler.pullRv.PullRefreshRecycleView;
import com.welranex.learnapp.R;

public class MyCollectionActivityDelegate_ViewBinding implements Unbinder {
  private MyCollectionActivityDelegate target;

  @UiThread
  public MyCollectionActivityDelegate_ViewBinding(MyCollectionActivityDelegate target,
      View source) {
    this.target = target;

    target.pullRefreshRecycleView = Utils.findRequiredViewAsType(source, R.id.pullRefreshRecycleView, "field 'pullRefreshRecycleView'", PullRefreshRecycleView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCollectionActivityDelegate target = this.target;
    // unbind sets target to null first, so a second call throws instead of clearing the field
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pullRefreshRecycleView = null;
  }
}
