/*
 * Connects CommonShareItemLayout's annotated view fields to views in a source view and later
 * clears them. ButterKnife.bind(this, view) in the layout's initView goes through the two-argument
 * constructor, with the inflated item view as the source. Each lookup is by id and requires a view
 * of the stated type, failing with the quoted field name otherwise. unbind is single use: it drops
 * the target reference before nulling every field, so a second call throws.
 */
package com.welranex.learnapp.ui.sharemoudle.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daltaria.uilibrary.otherview.ExpandableTextView;
import com.daltaria.uilibrary.rview.RImageView;
import com.welranex.learnapp.R;

public class CommonShareItemLayout_ViewBinding implements Unbinder {
    private CommonShareItemLayout target;

    @UiThread
    public CommonShareItemLayout_ViewBinding(CommonShareItemLayout target) {
        // Uses the target itself as the lookup root.
        this(target, target);
    }

    @UiThread
    public CommonShareItemLayout_ViewBinding(CommonShareItemLayout target, View source) {
        this.target = target;

        // The quoted text only names the field in the error raised when the id is missing or the
        // view has another type.
        target.llUserinfo = Utils.findRequiredViewAsType(source, R.id.ll_userinfo, "field 'llUserinfo'", LinearLayout.class);
        target.ivAvatarItemShare = Utils.findRequiredViewAsType(source, R.id.iv_avatar_item_share, "field 'ivAvatarItemShare'", RImageView.class);
        target.tvNameItemShare = Utils.findRequiredViewAsType(source, R.id.tv_name_item_share, "field 'tvNameItemShare'", TextView.class);
        target.tvTimeItemShare = Utils.findRequiredViewAsType(source, R.id.tv_time_item_share, "field 'tvTimeItemShare'", TextView.class);
        target.rlThreePointItemShare = Utils.findRequiredViewAsType(source, R.id.rl_three_point_item_share, "field 'rlThreePointItemShare'", RelativeLayout.class);
        target.expandableText = Utils.findRequiredViewAsType(source, R.id.expandable_text, "field 'expandableText'", TextView.class);
        target.expandCollapse = Utils.findRequiredViewAsType(source, R.id.expand_collapse, "field 'expandCollapse'", TextView.class);
        target.llExpandable = Utils.findRequiredViewAsType(source, R.id.ll_expandable, "field 'llExpandable'", ExpandableTextView.class);
        target.llContainerLayout = Utils.findRequiredViewAsType(source, R.id.ll_container_layout, "field 'llContainerLayout'", LinearLayout.class);
        target.tvPointUpNumber = Utils.findRequiredViewAsType(source, R.id.tv_point_up_number, "field 'tvPointUpNumber'", TextView.class);
        target.tvCommentNumber = Utils.findRequiredViewAsType(source, R.id.tv_comment_number, "field 'tvCommentNumber'", TextView.class);
        target.llPointUp = Utils.findRequiredViewAsType(source, R.id.ll_point_up, "field 'llPointUp'", LinearLayout.class);
        target.ivPointUp = Utils.findRequiredViewAsType(source, R.id.iv_point_up, "field 'ivPointUp'", ImageView.class);
        target.llComment = Utils.findRequiredViewAsType(source, R.id.ll_comment, "field 'llComment'", LinearLayout.class);
        target.ivComment = Utils.findRequiredViewAsType(source, R.id.iv_comment, "field 'ivComment'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CommonShareItemLayout target = this.target;
        // Guards against unbinding twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first so the check above fails on any later call.
        this.target = null;

        // Nulling the fields lets the views be released while the layout object lives on; the
        // layout must not touch them after this.
        target.llUserinfo = null;
        target.ivAvatarItemShare = null;
        target.tvNameItemShare = null;
        target.tvTimeItemShare = null;
        target.rlThreePointItemShare = null;
        target.expandableText = null;
        target.expandCollapse = null;
        target.llExpandable = null;
        target.llContainerLayout = null;
        target.tvPointUpNumber = null;
        target.tvCommentNumber = null;
        target.llPointUp = null;
        target.ivPointUp = null;
        target.llComment = null;
        target.ivComment = null;
    }
}
