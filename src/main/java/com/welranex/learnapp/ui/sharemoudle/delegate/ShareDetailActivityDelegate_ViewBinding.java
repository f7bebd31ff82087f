/*
 * Connects the seven @BindView fields of ShareDetailActivityDelegate to views found under a source
 * view, and clears them on unbind. Each lookup goes through Utils.findRequiredViewAsType with the
 * view id, a field description used in its error message, and the expected class. A missing view
 * or one of the wrong type makes the lookup throw. unbind may run once only.
 */
package com.welranex.learnapp.ui.sharemoudle.delegate;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daltaria.uilibrary.recycler.pullRv.PullRefreshRecycleView;
import com.welranex.learnapp.R;

public class ShareDetailActivityDelegate_ViewBinding implements Unbinder {
  private ShareDetailActivityDelegate target;

  @UiThread
  public ShareDetailActivityDelegate_ViewBinding(ShareDetailActivityDelegate target, View source) {
    // The target is kept so that unbind can null the same fields.
    this.target = target;

    target.recyclerViewShareDetail = Utils.findRequiredViewAsType(source, R.id.share_detail_recycler, "field 'recyclerViewShareDetail'", PullRefreshRecycleView.class);
    target.rlCommentShareDetail = Utils.findRequiredViewAsType(source, R.id.rl_comment_share_detail, "field 'rlCommentShareDetail'", RelativeLayout.class);
    target.ivCommentShareDetail = Utils.findRequiredViewAsType(source, R.id.iv_comment_share_detail, "field 'ivCommentShareDetail'", ImageView.class);
    target.rlPointUpShareDetail = Utils.findRequiredViewAsType(source, R.id.rl_point_up_share_detail, "field 'rlPointUpShareDetail'", RelativeLayout.class);
    target.ivPointUpShareDetail = Utils.findRequiredViewAsType(source, R.id.iv_point_up_share_detail, "field 'ivPointUpShareDetail'", ImageView.class);
    target.rlBottomShareDetail = Utils.findRequiredViewAsType(source, R.id.rl_bottom_share_detail, "field 'rlBottomShareDetail'", RelativeLayout.class);
    target.rlRootShareDetail = Utils.findRequiredViewAsType(source, R.id.rl_root_share_detail, "field 'rlRootShareDetail'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareDetailActivityDelegate target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so the binding no longer holds the
    // delegate.
    this.target = null;

    // Nulling each field stops the delegate holding onto views after unbind.
    target.recyclerViewShareDetail = null;
    target.rlCommentShareDetail = null;
    target.ivCommentShareDetail = null;
    target.rlPointUpShareDetail = null;
    target.ivPointUpShareDetail = null;
    target.rlBottomShareDetail = null;
    target.rlRootShareDetail = null;
  }
}
