/*
 * Attaches the views of a select-type question layout to the fields of
 * SelectTypeQuestionFragmentDelegate and detaches them again. The constructor fills every field
 * from the given root view, and unbind clears them; unbind may run only once.
 */
package com.welranex.learnapp.ui.examination.delegate.exam;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welranex.learnapp.R;
import com.welranex.learnapp.ui.examination.view.QuestionAnswerInfoView;

public class SelectTypeQuestionFragmentDelegate_ViewBinding implements Unbinder {
  /**
   * Delegate whose fields get filled. unbind sets it to null, which marks the bindings as cleared.
   */
  private SelectTypeQuestionFragmentDelegate target;

  @UiThread
  public SelectTypeQuestionFragmentDelegate_ViewBinding(
      SelectTypeQuestionFragmentDelegate target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is absent from source or the view
    // is not of the given class, so the layout must contain all seven views.
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvCurNum = Utils.findRequiredViewAsType(source, R.id.tv_cur_num, "field 'tvCurNum'", TextView.class);
    target.tvTotalNum = Utils.findRequiredViewAsType(source, R.id.tv_total_num, "field 'tvTotalNum'", TextView.class);
    target.tvQuestion = Utils.findRequiredViewAsType(source, R.id.tv_question, "field 'tvQuestion'", TextView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.tvNext = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'tvNext'", TextView.class);
    target.questionAnswerInfoView = Utils.findRequiredViewAsType(source, R.id.questionAnswerInfoView, "field 'questionAnswerInfoView'", QuestionAnswerInfoView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectTypeQuestionFragmentDelegate target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a second unbind fail fast at the check above.
    this.target = null;

    target.tvType = null;
    target.tvCurNum = null;
    target.tvTotalNum = null;
    target.tvQuestion = null;
    target.rv = null;
    target.tvNext = null;
    target.questionAnswerInfoView = null;
  }
}
