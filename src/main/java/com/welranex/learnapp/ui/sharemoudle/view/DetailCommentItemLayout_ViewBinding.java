/*
 * Looks up the six views the comment row uses and stores them in its package-visible fields, then
 * clears them again on unbind. ButterKnife.bind(this, root) in DetailCommentItemLayout reaches the
 * two-argument constructor with root as source, so lookups search the inflated row.
 */
package com.welranex.learnapp.ui.sharemoudle.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daltaria.uilibrary.rview.RImageView;
import com.welranex.learnapp.R;

public class DetailCommentItemLayout_ViewBinding implements Unbinder {
  private DetailCommentItemLayout target;

  @UiThread
  public DetailCommentItemLayout_ViewBinding(DetailCommentItemLayout target) {
    // The single-argument form uses the target view itself as the source to search.
    this(target, target);
  }

  @UiThread
  public DetailCommentItemLayout_ViewBinding(DetailCommentItemLayout target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, naming the field in
    // the message.
    target.ivAvatarItemShare = Utils.findRequiredViewAsType(source, R.id.iv_avatar_item_share, "field 'ivAvatarItemShare'", RImageView.class);
    target.tvNameItemShare = Utils.findRequiredViewAsType(source, R.id.tv_name_item_share, "field 'tvNameItemShare'", TextView.class);
    target.tvTimeItemShare = Utils.findRequiredViewAsType(source, R.id.tv_time_item_share, "field 'tvTimeItemShare'", TextView.class);
    target.llUserinfo = Utils.findRequiredViewAsType(source, R.id.ll_userinfo, "field 'llUserinfo'", LinearLayout.class);
    target.tvCommentContent = Utils.findRequiredViewAsType(source, R.id.tv_comment_content, "field 'tvCommentContent'", TextView.class);
    target.llCommentRoot = Utils.findRequiredViewAsType(source, R.id.ll_comment_root, "field 'llCommentRoot'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DetailCommentItemLayout target = this.target;
    // A second unbind throws because the first one nulled target; nulling the fields afterwards
    // drops the row's references to its views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAvatarItemShare = null;
    target.tvNameItemShare = null;
    target.tvTimeItemShare = null;
    target.llUserinfo = null;
    target.tvCommentContent = null;
    target.llCommentRoot = null;
  }
}
