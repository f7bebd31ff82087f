/*
 * Binds the delegate's annotated view fields to views in the given root and clears them again. The
 * constructor looks each view up by id and type, and unbind sets every field back to null.
 * Unbinding is allowed once per binding.
 */
package com.welranex.learnapp.ui.search.delegate;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daltaria.uilibrary.tablayout.SlidingTabLayout;
import com.daltaria.uilibrary.viewpage.NoScrollViewPager;
import com.welranex.learnapp.R;

public class SearchActivityDelegate_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind; null afterwards marks the binding as cleared.
   */
  private SearchActivityDelegate target;

  /**
   * Each lookup fails with an exception naming the field if the id is absent or the view has
   * another type, so the layout must contain all twelve ids.
   */
  @UiThread
  public SearchActivityDelegate_ViewBinding(SearchActivityDelegate target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tvSearch'", TextView.class);
    target.ivClearHistory = Utils.findRequiredViewAsType(source, R.id.iv_clear_history, "field 'ivClearHistory'", ImageView.class);
    target.rvHistory = Utils.findRequiredViewAsType(source, R.id.rv_history, "field 'rvHistory'", RecyclerView.class);
    target.llHistory = Utils.findRequiredViewAsType(source, R.id.ll_history, "field 'llHistory'", LinearLayout.class);
    target.tl = Utils.findRequiredViewAsType(source, R.id.tl, "field 'tl'", SlidingTabLayout.class);
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", NoScrollViewPager.class);
    target.llResult = Utils.findRequiredViewAsType(source, R.id.ll_result, "field 'llResult'", LinearLayout.class);
    target.et = Utils.findRequiredViewAsType(source, R.id.et, "field 'et'", EditText.class);
    target.llContains = Utils.findRequiredViewAsType(source, R.id.ll_contains, "field 'llContains'", LinearLayout.class);
    target.rlHistoryTop = Utils.findRequiredViewAsType(source, R.id.rl_history_top, "field 'rlHistoryTop'", RelativeLayout.class);
    target.rlDeleteIcon = Utils.findRequiredViewAsType(source, R.id.rl_edit_text_delete, "field 'rlDeleteIcon'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchActivityDelegate target = this.target;
    // A second unbind fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields so this binding no longer holds the delegate.
    this.target = null;

    target.ivBack = null;
    target.tvSearch = null;
    target.ivClearHistory = null;
    target.rvHistory = null;
    target.llHistory = null;
    target.tl = null;
    target.vp = null;
    target.llResult = null;
    target.et = null;
    target.llContains = null;
    target.rlHistoryTop = null;
    target.rlDeleteIcon = null;
  }
}
