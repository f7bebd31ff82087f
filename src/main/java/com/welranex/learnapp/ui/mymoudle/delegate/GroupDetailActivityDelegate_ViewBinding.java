/*
 * Connects the @BindView fields of GroupDetailActivityDelegate to views under a root view, and
 * disconnects them again. ButterKnife.bind creates it from that root, and unbind clears every
 * field. The constructor resolves each id with findRequiredViewAsType, which throws if the view is
 * missing or of another type, so the layout must contain all eight ids.
 */
package com.welranex.learnapp.ui.mymoudle.delegate;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welranex.learnapp.R;

public class GroupDetailActivityDelegate_ViewBinding implements Unbinder {
  private GroupDetailActivityDelegate target;

  @UiThread
  public GroupDetailActivityDelegate_ViewBinding(GroupDetailActivityDelegate target,
      View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.rlShowTotal = Utils.findRequiredViewAsType(source, R.id.rl_show_total, "field 'rlShowTotal'", RelativeLayout.class);
    target.rlFold = Utils.findRequiredViewAsType(source, R.id.rl_fold, "field 'rlFold'", RelativeLayout.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tvInfo'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupDetailActivityDelegate target = this.target;
    // The first unbind sets target to null, so a second call fails here instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the view references means the delegate no longer holds on to the old view tree.
    target.tvName = null;
    target.tvTime = null;
    target.rv = null;
    target.rlShowTotal = null;
    target.rlFold = null;
    target.tvInfo = null;
    target.tvNum = null;
    target.llEmpty = null;
  }
}
