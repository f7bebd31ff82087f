/*
 * Connects CoursePlayIntroductionFragmentDelegate's view fields to the views under a root view,
 * and clears them on unbind. The constructor resolves each id, checks the view's type and assigns
 * it; unbind nulls the same fields and refuses a second call.
 */
package com.welranex.learnapp.ui.indexmoudle.delegate.play;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welranex.learnapp.R;

public class CoursePlayIntroductionFragmentDelegate_ViewBinding implements Unbinder {
  private CoursePlayIntroductionFragmentDelegate target;

  @UiThread
  public CoursePlayIntroductionFragmentDelegate_ViewBinding(
      CoursePlayIntroductionFragmentDelegate target, View source) {
    this.target = target;

    // The source view must contain every id below with the expected type; otherwise the lookup
    // throws an exception naming the field.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvClassify = Utils.findRequiredViewAsType(source, R.id.tv_classify, "field 'tvClassify'", TextView.class);
    target.tvMan = Utils.findRequiredViewAsType(source, R.id.tv_man, "field 'tvMan'", TextView.class);
    target.tvIntroductionContent = Utils.findRequiredViewAsType(source, R.id.tv_introduction_content, "field 'tvIntroductionContent'", TextView.class);
    target.rlNoDataCourseIntroduction = Utils.findRequiredViewAsType(source, R.id.rl_no_data_course_introduction, "field 'rlNoDataCourseIntroduction'", RelativeLayout.class);
    target.tvClassContextIntroduction = Utils.findRequiredViewAsType(source, R.id.tv_class_context_introduction, "field 'tvClassContextIntroduction'", TextView.class);
    target.tvPlanName = Utils.findRequiredViewAsType(source, R.id.tv_plan_name, "field 'tvPlanName'", TextView.class);
    target.tvPlanTag = Utils.findRequiredViewAsType(source, R.id.tv_plan_tag, "field 'tvPlanTag'", TextView.class);
    target.rlRootContentView = Utils.findRequiredViewAsType(source, R.id.rl_root_content_view, "field 'rlRootContentView'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CoursePlayIntroductionFragmentDelegate target = this.target;
    // The target is cleared before the fields are nulled, so calling unbind again throws instead
    // of repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these fields are null, setLayoutData would fail, so it must not be called after unbind.
    target.tvTitle = null;
    target.tvClassify = null;
    target.tvMan = null;
    target.tvIntroductionContent = null;
    target.rlNoDataCourseIntroduction = null;
    target.tvClassContextIntroduction = null;
    target.tvPlanName = null;
    target.tvPlanTag = null;
    target.rlRootContentView = null;
  }
}
