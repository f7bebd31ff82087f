/*
 * Connects the view fields of a WorkDetailActivityDelegate to the views of an inflated layout, and
 * later detaches them. The constructor fills twelve fields of the target from the source view by
 * resource id. unbind nulls those same fields and drops the target. The calls must come in that
 * order: bind through the constructor, then unbind no more than once.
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
import com.welranex.learnapp.ui.examination.view.CustomExaminationTimerCountDown;
import com.welranex.learnapp.ui.work.view.CustomWorkDetailAppendixLayout;

public class WorkDetailActivityDelegate_ViewBinding implements Unbinder {
  /**
   * Set only between construction and unbind; null afterwards marks the bindings as cleared.
   */
  private WorkDetailActivityDelegate target;

  @UiThread
  public WorkDetailActivityDelegate_ViewBinding(WorkDetailActivityDelegate target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or the view is not of the given class,
    // and the quoted field name appears in that error message.
    target.rlBackLayout = Utils.findRequiredViewAsType(source, R.id.rl_back_layout, "field 'rlBackLayout'", RelativeLayout.class);
    target.rlRightYellowTips = Utils.findRequiredViewAsType(source, R.id.rl_right_yellow_tips, "field 'rlRightYellowTips'", RelativeLayout.class);
    target.rtWorkType = Utils.findRequiredViewAsType(source, R.id.rt_work_type, "field 'rtWorkType'", RTextView.class);
    target.tvWorkName = Utils.findRequiredViewAsType(source, R.id.tv_work_name, "field 'tvWorkName'", TextView.class);
    target.tvLearnTaskName = Utils.findRequiredViewAsType(source, R.id.tv_learn_task_name, "field 'tvLearnTaskName'", TextView.class);
    target.tvCourseName = Utils.findRequiredViewAsType(source, R.id.tv_course_name, "field 'tvCourseName'", TextView.class);
    target.workTimeCountDown = Utils.findRequiredViewAsType(source, R.id.work_time_count_down, "field 'workTimeCountDown'", CustomExaminationTimerCountDown.class);
    target.tvWorkRequest = Utils.findRequiredViewAsType(source, R.id.tv_work_request, "field 'tvWorkRequest'", TextView.class);
    target.llWorkDescriptionNoData = Utils.findRequiredViewAsType(source, R.id.ll_work_description_no_data, "field 'llWorkDescriptionNoData'", LinearLayout.class);
    target.llAppendixWorkDetail = Utils.findRequiredViewAsType(source, R.id.ll_appendix_work_detail, "field 'llAppendixWorkDetail'", CustomWorkDetailAppendixLayout.class);
    target.tvWorkBtnBottom = Utils.findRequiredViewAsType(source, R.id.tv_work_btn_bottom, "field 'tvWorkBtnBottom'", TextView.class);
    target.llBottomExamine = Utils.findRequiredViewAsType(source, R.id.ll_bottom_examine, "field 'llBottomExamine'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WorkDetailActivityDelegate target = this.target;
    // A second unbind throws here instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field releases the delegate's references to the views, so it no longer holds
    // the old view hierarchy.
    target.rlBackLayout = null;
    target.rlRightYellowTips = null;
    target.rtWorkType = null;
    target.tvWorkName = null;
    target.tvLearnTaskName = null;
    target.tvCourseName = null;
    target.workTimeCountDown = null;
    target.tvWorkRequest = null;
    target.llWorkDescriptionNoData = null;
    target.llAppendixWorkDetail = null;
    target.tvWorkBtnBottom = null;
    target.llBottomExamine = null;
  }
}
