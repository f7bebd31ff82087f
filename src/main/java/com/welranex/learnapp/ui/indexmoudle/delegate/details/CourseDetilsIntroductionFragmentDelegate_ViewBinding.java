/*
 * Looks up each view that CourseDetilsIntroductionFragmentDelegate needs by resource id, writes it
 * into the delegate's fields, and clears those fields again on unbind. The constructor and unbind
 * are meant to be called in that order, once each.
 */
package com.welranex.learnapp.ui.indexmoudle.delegate.details;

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

public class CourseDetilsIntroductionFragmentDelegate_ViewBinding implements Unbinder {
  private CourseDetilsIntroductionFragmentDelegate target;

  @UiThread
  public CourseDetilsIntroductionFragmentDelegate_ViewBinding(
      CourseDetilsIntroductionFragmentDelegate target, View source) {
    this.target = target;

    // Throws if a view with this id is missing from source or has a different type. The quoted
    // field name is used in that error message.
    target.llNoData = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'llNoData'", LinearLayout.class);
    target.tvContentIntro = Utils.findRequiredViewAsType(source, R.id.tv_content_introduction, "field 'tvContentIntro'", TextView.class);
    target.rlNoDataCourseIntroduction = Utils.findRequiredViewAsType(source, R.id.rl_no_data_course_introduction, "field 'rlNoDataCourseIntroduction'", RelativeLayout.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.rlNoDataCourseTeacher = Utils.findRequiredViewAsType(source, R.id.rl_no_data_course_teacher, "field 'rlNoDataCourseTeacher'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying target to a local and then nulling the field makes a second unbind fail fast with
    // IllegalStateException.
    CourseDetilsIntroductionFragmentDelegate target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the delegate's references to the views.
    target.llNoData = null;
    target.tvContentIntro = null;
    target.rlNoDataCourseIntroduction = null;
    target.rv = null;
    target.rlNoDataCourseTeacher = null;
  }
}
