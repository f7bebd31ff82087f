/*
 * Resolves the six views of the fill-in question layout into InputTypeQuestionFragmentDelegate and
 * releases them again. The question view uses the id tv_question but is typed InputView2, so the
 * layout must place that widget under that id or the typed lookup fails. unbind nulls its target
 * reference before clearing the fields, so calling it twice throws instead of repeating silently.
 */
package com.welranex.learnapp.ui.examination.delegate.exam;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daltaria.uilibrary.input.InputView2;
import com.daltaria.uilibrary.rview.RTextView;
import com.welranex.learnapp.R;
import com.welranex.learnapp.ui.examination.view.QuestionAnswerInfoView;

public class InputTypeQuestionFragmentDelegate_ViewBinding implements Unbinder {
  private InputTypeQuestionFragmentDelegate target;

  @UiThread
  public InputTypeQuestionFragmentDelegate_ViewBinding(
      InputTypeQuestionFragmentDelegate target, View source) {
    this.target = target;

    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", RTextView.class);
    target.tvCurNum = Utils.findRequiredViewAsType(source, R.id.tv_cur_num, "field 'tvCurNum'", TextView.class);
    target.tvTotalNum = Utils.findRequiredViewAsType(source, R.id.tv_total_num, "field 'tvTotalNum'", TextView.class);
    // The field name differs from the id here: inputView is looked up under tv_question.
    target.inputView = Utils.findRequiredViewAsType(source, R.id.tv_question, "field 'inputView'", InputView2.class);
    target.tvNext = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'tvNext'", TextView.class);
    target.questionAnswerInfoView = Utils.findRequiredViewAsType(source, R.id.questionAnswerInfoView, "field 'questionAnswerInfoView'", QuestionAnswerInfoView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InputTypeQuestionFragmentDelegate target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvType = null;
    target.tvCurNum = null;
    target.tvTotalNum = null;
    target.inputView = null;
    target.tvNext = null;
    target.questionAnswerInfoView = null;
  }
}
