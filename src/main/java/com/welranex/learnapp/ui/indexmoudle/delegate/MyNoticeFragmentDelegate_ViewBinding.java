/*
 * Binds the list view of MyNoticeFragmentDelegate to its field by id and later clears it. A layout
 * without that id, or with a view of another type, throws at construction; calling unbind a second
 * time throws IllegalStateException instead of clearing twice.
 */
package com.welranex.learnapp.ui.indexmoudle.delegate;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daltaria.uilibrary.recycler.pullRv.PullRefreshRecycleView2;
import com.welranex.learnapp.R;

public class MyNoticeFragmentDelegate_ViewBinding implements Unbinder {
  private MyNoticeFragmentDelegate target;

  @UiThread
  public MyNoticeFragmentDelegate_ViewBinding(MyNoticeFragmentDelegate target, View source) {
    this.target = target;

    target.pullRefreshRecycleView = Utils.findRequiredViewAsType(source, R.id.pullRefreshRecycleView, "field 'pullRefreshRecycleView'", PullRefreshRecycleView2.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyNoticeFragmentDelegate target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pullRefreshRecycleView = null;
  }
}
