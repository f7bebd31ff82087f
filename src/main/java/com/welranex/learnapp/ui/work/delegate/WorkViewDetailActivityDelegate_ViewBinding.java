/*
 * Attaches the twelve view fields of WorkViewDetailActivityDelegate to views found by id in the
 * inflated screen, and clears them again on unbind. ButterKnife.bind in the delegate's initWidget
 * resolves to this class. The source view must contain every listed id, because each lookup is
 * required. unbind may run once, after which the target is dropped.
 */
package com.welranex.learnapp.ui.work.delegate;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daltaria.uilibrary.rview.RTextView;
import com.welranex.learnapp.R;
import com.welranex.learnapp.ui.work.view.CustomWorkDetailAppendixLayout;

public class WorkViewDetailActivityDelegate_ViewBinding implements Unbinder {
  private WorkViewDetailActivityDelegate target;

  @UiThread
  public WorkViewDetailActivityDelegate_ViewBinding(WorkViewDetailActivityDelegate target,
      View source) {
    this.target = target;

    target.rlBackLayout = Utils.findRequiredViewAsType(source, R.id.rl_back_layout, "field 'rlBackLayout'", RelativeLayout.class);
    target.rtWorkViewType = Utils.findRequiredViewAsType(source, R.id.rt_work_view_type, "field 'rtWorkViewType'", RTextView.class);
    target.tvWorkViewName = Utils.findRequiredViewAsType(source, R.id.tv_work_view_name, "field 'tvWorkViewName'", TextView.class);
    target.tvWorkReview = Utils.findRequiredViewAsType(source, R.id.tv_work_review, "field 'tvWorkReview'", TextView.class);
    target.tvWorkAnswer = Utils.findRequiredViewAsType(source, R.id.tv_work_answer, "field 'tvWorkAnswer'", TextView.class);
    target.llAppendixWorkDetail = Utils.findRequiredViewAsType(source, R.id.ll_appendix_work_detail, "field 'llAppendixWorkDetail'", CustomWorkDetailAppendixLayout.class);
    // The view is checked as an RTextView here, matching the delegate's field type; a plain
    // TextView in the layout would fail this lookup.
    target.tvWorkBtnBottom = Utils.findRequiredViewAsType(source, R.id.tv_work_btn_bottom, "field 'tvWorkBtnBottom'", RTextView.class);
    target.rtEditBtn = Utils.findRequiredViewAsType(source, R.id.rt_edit_btn, "field 'rtEditBtn'", RTextView.class);
    target.rtCommitBtn = Utils.findRequiredViewAsType(source, R.id.rt_commit_btn, "field 'rtCommitBtn'", RTextView.class);
    target.llBottomTwoBtn = Utils.findRequiredViewAsType(source, R.id.ll_bottom_two_btn, "field 'llBottomTwoBtn'", LinearLayout.class);
    target.llBottomExamine = Utils.findRequiredViewAsType(source, R.id.ll_bottom_examine, "field 'llBottomExamine'", LinearLayout.class);
    // The view must exist even though the delegate often sets it to GONE, since GONE views are
    // still found by id.
    target.llWorkReview = Utils.findRequiredViewAsType(source, R.id.ll_work_review, "field 'llWorkReview'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WorkViewDetailActivityDelegate target = this.target;
    // Throwing on a second call makes a double unbind visible instead of letting it pass
    // unnoticed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are cleared in the same order they were bound, which makes it easy to check that
    // every bound field is also released.
    target.rlBackLayout = null;
    target.rtWorkViewType = null;
    target.tvWorkViewName = null;
    target.tvWorkReview = null;
    target.tvWorkAnswer = null;
    target.llAppendixWorkDetail = null;
    target.tvWorkBtnBottom = null;
    target.rtEditBtn = null;
    target.rtCommitBtn = null;
    target.llBottomTwoBtn = null;
    target.llBottomExamine = null;
    target.llWorkReview = null;
  }
}
