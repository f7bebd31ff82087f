/*
 * Binds the views of TeacherDetailActivityDelegate by resource id, from the container down to the
 * back row, and nulls them all on unbind. A binder instance supports exactly one unbind after its
 * constructor has run.
 */
package com.welranex.learnapp.ui.indexmoudle.delegate.details;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welranex.learnapp.R;

public class TeacherDetailActivityDelegate_ViewBinding implements Unbinder {
  private TeacherDetailActivityDelegate target;

  @UiThread
  public TeacherDetailActivityDelegate_ViewBinding(TeacherDetailActivityDelegate target,
      View source) {
    this.target = target;

    // Each lookup throws when the id is absent from source or the view has another type. This
    // catches a layout that does not match the delegate's fields.
    target.llContainer = Utils.findRequiredViewAsType(source, R.id.ll_container_teacher_detail, "field 'llContainer'", LinearLayout.class);
    target.rlShowNoCourse = Utils.findRequiredViewAsType(source, R.id.rl_layout_no_course_data, "field 'rlShowNoCourse'", RelativeLayout.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvIntroduction = Utils.findRequiredViewAsType(source, R.id.tv_introduction, "field 'tvIntroduction'", TextView.class);
    target.rlLayoutNoIntroductionData = Utils.findRequiredViewAsType(source, R.id.rl_layout_no_introduction_data, "field 'rlLayoutNoIntroductionData'", RelativeLayout.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rlLayoutBack = Utils.findRequiredViewAsType(source, R.id.rl_layout_back, "field 'rlLayoutBack'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy lets the fields be cleared after this.target is nulled. Calling unbind again
    // finds null and throws IllegalStateException.
    TeacherDetailActivityDelegate target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field bound in the constructor is reset here, so the delegate keeps no views after
    // unbind.
    target.llContainer = null;
    target.rlShowNoCourse = null;
    target.ivAvatar = null;
    target.tvName = null;
    target.tvIntroduction = null;
    target.rlLayoutNoIntroductionData = null;
    target.ivBack = null;
    target.tvTitle = null;
    target.rlLayoutBack = null;
  }
}
