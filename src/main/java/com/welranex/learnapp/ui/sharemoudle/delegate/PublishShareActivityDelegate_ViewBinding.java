/*
 * Connects the publish-share delegate's eight view fields to the layout. The constructor looks up
 * each field by id in the given root view, checks it against the expected class and assigns it.
 * unbind later sets all of them back to null. ButterKnife.bind in the delegate's initWidget
 * creates this binding, so the fields are only usable after that call.
 */
package com.welranex.learnapp.ui.sharemoudle.delegate;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daltaria.uilibrary.rview.RImageView;
import com.welranex.learnapp.R;

public class PublishShareActivityDelegate_ViewBinding implements Unbinder {
  private PublishShareActivityDelegate target;

  @UiThread
  public PublishShareActivityDelegate_ViewBinding(PublishShareActivityDelegate target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field when the id is missing or the
    // view has a different type, so a mismatched layout fails at bind time rather than at first
    // use.
    target.et = Utils.findRequiredViewAsType(source, R.id.et, "field 'et'", EditText.class);
    target.tvNoteTitle = Utils.findRequiredViewAsType(source, R.id.tv_note_title, "field 'tvNoteTitle'", TextView.class);
    target.tvNoteType = Utils.findRequiredViewAsType(source, R.id.tv_note_type, "field 'tvNoteType'", TextView.class);
    target.llNote = Utils.findRequiredViewAsType(source, R.id.ll_note, "field 'llNote'", LinearLayout.class);
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", RImageView.class);
    target.tvCourseTitle = Utils.findRequiredViewAsType(source, R.id.tv_course_title, "field 'tvCourseTitle'", TextView.class);
    target.tvCourseInfo = Utils.findRequiredViewAsType(source, R.id.tv_course_info, "field 'tvCourseInfo'", TextView.class);
    target.llCourse = Utils.findRequiredViewAsType(source, R.id.ll_course, "field 'llCourse'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PublishShareActivityDelegate target = this.target;
    // A second unbind throws instead of silently clearing an already cleared binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et = null;
    target.tvNoteTitle = null;
    target.tvNoteType = null;
    target.llNote = null;
    target.ivPic = null;
    target.tvCourseTitle = null;
    target.tvCourseInfo = null;
    target.llCourse = null;
  }
}
