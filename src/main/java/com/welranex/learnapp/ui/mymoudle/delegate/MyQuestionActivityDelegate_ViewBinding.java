/*
 * Finds the question-list delegate's PullRefreshRecycleView by id, casts it into the recyclerview
 * field, and clears that field on unbind. If the id is missing from the layout, the lookup throws.
 */
package com.welranex.learnapp.ui.mymoudle.delegate;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daltaria.uilibrary.recycler.pullRv.PullRefreshRecycleView;
import com.welranex.learnapp.R;

public class MyQuestionActivityDelegate_ViewBinding implements Unbinder {
  private MyQuestionActivityDelegate target;

  @UiThread
  public MyQuestionActivityDelegate_ViewBinding(MyQuestionActivityDelegate target, View source) {
    this.target = target;

    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", PullRefreshRecycleView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyQuestionActivityDelegate target = this.target;
    // A second unbind throws, because the first call cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
  }
}
