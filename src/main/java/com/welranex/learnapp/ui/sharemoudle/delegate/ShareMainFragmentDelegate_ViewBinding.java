/*
 * Connects the six @BindView fields of ShareMainFragmentDelegate to views under a source view, and
 * clears them again on unbind. Each lookup uses Utils.findRequiredViewAsType with the id, a field
 * description for the error message and the expected class, and throws if the view is missing or
 * of the wrong type. unbind may run once only.
 */
package com.welranex.learnapp.ui.sharemoudle.delegate;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daltaria.uilibrary.recycler.pullRv.PullRefreshRecycleView;
import com.daltaria.uilibrary.rview.RImageView;
import com.welranex.learnapp.R;

public class ShareMainFragmentDelegate_ViewBinding implements Unbinder {
  private ShareMainFragmentDelegate target;

  @UiThread
  public ShareMainFragmentDelegate_ViewBinding(ShareMainFragmentDelegate target, View source) {
    this.target = target;

    // The assignment order does not matter, since each field is looked up on its own from source.
    target.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.riv_avatar_share, "field 'mIvAvatar'", RImageView.class);
    target.mTvUsername = Utils.findRequiredViewAsType(source, R.id.tv_username_share, "field 'mTvUsername'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_share, "field 'mRecyclerView'", PullRefreshRecycleView.class);
    target.llMySelfInfo = Utils.findRequiredViewAsType(source, R.id.ll_meself_info, "field 'llMySelfInfo'", LinearLayout.class);
    target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinator, "field 'coordinatorLayout'", CoordinatorLayout.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appBarLayout'", AppBarLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareMainFragmentDelegate target = this.target;
    // A second unbind finds target already null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field is nulled so the delegate no longer holds views after unbind.
    target.mIvAvatar = null;
    target.mTvUsername = null;
    target.mRecyclerView = null;
    target.llMySelfInfo = null;
    target.coordinatorLayout = null;
    target.appBarLayout = null;
  }
}
