/*
 * Binds and releases the refreshRecycleView field of a SearchResultFragmentDelegate. The
 * constructor looks the view up by id in the given root and casts it to PullRefreshRecycleView;
 * unbind drops both the target reference and the field.
 */
package com.welranex.learnapp.ui.search.delegate;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daltaria.uilibrary.recycler.pullRv.PullRefreshRecycleView;
import com.welranex.learnapp.R;

public class SearchResultFragmentDelegate_ViewBinding implements Unbinder {
  private SearchResultFragmentDelegate target;

  @UiThread
  public SearchResultFragmentDelegate_ViewBinding(SearchResultFragmentDelegate target,
      View source) {
    this.target = target;

    target.refreshRecycleView = Utils.findRequiredViewAsType(source, R.id.pullRefreshRecycleView, "field 'refreshRecycleView'", PullRefreshRecycleView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchResultFragmentDelegate target = this.target;
    // A second unbind throws, because the first one already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshRecycleView = null;
  }
}
