/*
 * Attaches the views of the short-answer question layout to the fields of
 * ShortAnswerTypeQuestionFragmentDelegate and detaches them again. The constructor must run before
 * the delegate touches any of its views. unbind may run only once; a second call throws because
 * target is already null.
 */
package com.welranex.learnapp.ui.examination.delegate.exam;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daltaria.uilibrary.rview.RTextView;
import com.welranex.learnapp.R;
import com.welranex.learnapp.ui.examination.view.QuestionAnswerInfoView;

public class ShortAnswerTypeQuestionFragmentDelegate_ViewBinding implements Unbinder {
  private ShortAnswerTypeQuestionFragmentDelegate target;

  @UiThread
  public ShortAnswerTypeQuestionFragmentDelegate_ViewBinding(
      ShortAnswerTypeQuestionFragmentDelegate target, View source) {
    this.target = target;

    // tvType is looked up as RTextView to match the field's declared type. A missing id or a view
    // of another class throws an exception naming the field, so all nine views must exist in the
    // layout.
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", RTextView.class);
    target.tvCurNum = Utils.findRequiredViewAsType(source, R.id.tv_cur_num, "field 'tvCurNum'", TextView.class);
    target.tvTotalNum = Utils.findRequiredViewAsType(source, R.id.tv_total_num, "field 'tvTotalNum'", TextView.class);
    target.tvQuestion = Utils.findRequiredViewAsType(source, R.id.tv_question, "field 'tvQuestion'", TextView.class);
    target.et = Utils.findRequiredViewAsType(source, R.id.et, "field 'et'", EditText.class);
    target.tvNext = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'tvNext'", TextView.class);
    target.questionAnswerInfoView = Utils.findRequiredViewAsType(source, R.id.questionAnswerInfoView, "field 'questionAnswerInfoView'", QuestionAnswerInfoView.class);
    target.llEdit = Utils.findRequiredViewAsType(source, R.id.ll_edit, "field 'llEdit'", LinearLayout.class);
    target.tvMyAnswer = Utils.findRequiredViewAsType(source, R.id.tv_my_answer, "field 'tvMyAnswer'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShortAnswerTypeQuestionFragmentDelegate target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind fail fast. Each field is then set to null so
    // the delegate no longer references the detached views.
    this.target = null;

    target.tvType = null;
    target.tvCurNum = null;
    target.tvTotalNum = null;
    target.tvQuestion = null;
    target.et = null;
    target.tvNext = null;
    target.questionAnswerInfoView = null;
    target.llEdit = null;
    target.tvMyAnswer = null;
  }
}
