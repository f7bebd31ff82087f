/*
 * Links the one bound field of LearnOrbitActivityDelegate to recycler_view_study_orbit and clears
 * it on unbind. The lookup throws if that id is missing or is not a PullRefreshRecycleView.
 */
package com.welranex.learnapp.ui.mymoudle.delegate;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daltaria.uilibrary.recycler.pullRv.PullRefreshRecycleView;
import com.welranex.learnapp.R;

public class LearnOrbitActivityDelegate_ViewBinding implements Unbinder {
  private LearnOrbitActivityDelegate target;

  @UiThread
  public LearnOrbitActivityDelegate_ViewBinding(LearnOrbitActivityDelegate target,
      View source) {
    this.target = target;

    target.recyclerViewStudyOrbit = Utils.findRequiredViewAsType(source, R.id.recycler_view_study_orbit, "field 'recyclerViewStudyOrbit'", PullRefreshRecycleView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LearnOrbitActivityDelegate target = this.target;
    // After the first unbind, target is null, so calling unbind twice throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerViewStudyOrbit = null;
  }
}
