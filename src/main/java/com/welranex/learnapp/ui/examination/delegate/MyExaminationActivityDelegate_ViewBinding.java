/*
 * Connects the delegate's two @BindView fields to views in the inflated layout and clears them
 * again. The constructor fills tl and pullRefreshRecycleView by id, and fails if either view is
 * absent or of another type. unbind may run once; after it the delegate's fields are null.
 */
package com.welranex.learnapp.ui.examination.delegate;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daltaria.uilibrary.recycler.pullRv.PullRefreshRecycleView;
import com.daltaria.uilibrary.tablayout.CommonTabLayout;
import com.welranex.learnapp.R;

public class MyExaminationActivityDelegate_ViewBinding implements Unbinder {
  private MyExaminationActivityDelegate target;

  @UiThread
  public MyExaminationActivityDelegate_ViewBinding(MyExaminationActivityDelegate target,
      View source) {
    this.target = target;

    target.tl = Utils.findRequiredViewAsType(source, R.id.tl, "field 'tl'", CommonTabLayout.class);
    target.pullRefreshRecycleView = Utils.findRequiredViewAsType(source, R.id.pullRefreshRecycleView, "field 'pullRefreshRecycleView'", PullRefreshRecycleView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyExaminationActivityDelegate target = this.target;
    // A second unbind throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tl = null;
    target.pullRefreshRecycleView = null;
  }
}
