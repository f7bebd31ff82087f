/*
 * Connects each view field of MyMainFragmentDelegate to its view in the given root and later
 * releases them. The constructor resolves all thirty-four fields with findRequiredViewAsType, so a
 * missing id or a view of another class fails at binding time instead of leaving a null for
 * initWidget to hit. unbind nulls the same fields and the target, so the delegate stops holding
 * the view tree. It can run only once.
 */
package com.welranex.learnapp.ui.mymoudle.delegate;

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

public class MyMainFragmentDelegate_ViewBinding implements Unbinder {
  /**
   * Held only between construction and unbind; null afterwards marks the binding as cleared.
   */
  private MyMainFragmentDelegate target;

  @UiThread
  public MyMainFragmentDelegate_ViewBinding(MyMainFragmentDelegate target, View source) {
    this.target = target;

    // Each lookup passes a "field '...'" label that appears in the exception message when the view
    // is missing or has the wrong class, naming which delegate field failed.
    target.mIvAvatarMyPersonalTop = Utils.findRequiredViewAsType(source, R.id.iv_avatar_my_personal_top, "field 'mIvAvatarMyPersonalTop'", ImageView.class);
    target.mTvNameMyPersonalTop = Utils.findRequiredViewAsType(source, R.id.tv_name_my_personal_top, "field 'mTvNameMyPersonalTop'", TextView.class);
    // mTvTimeLearnMyPersonalTop is the text that setTvData fills with the hours-and-minutes
    // string.
    target.mTvTimeLearnMyPersonalTop = Utils.findRequiredViewAsType(source, R.id.tv_time_learn_my_personal_top, "field 'mTvTimeLearnMyPersonalTop'", TextView.class);
    target.mTvIntegralMyPersonalTop = Utils.findRequiredViewAsType(source, R.id.tv_integral_my_personal_top, "field 'mTvIntegralMyPersonalTop'", TextView.class);
    // mLlRootTopPersonal is the only LinearLayout here, and the delegate registers the header tap
    // on it.
    target.mLlRootTopPersonal = Utils.findRequiredViewAsType(source, R.id.ll_root_top_personal, "field 'mLlRootTopPersonal'", LinearLayout.class);
    target.mTvNumberWord = Utils.findRequiredViewAsType(source, R.id.tv_number_word, "field 'mTvNumberWord'", TextView.class);
    // mLlLayoutPendingJob and the two other mLlLayoutPending fields are looked up as
    // RelativeLayout, matching their rl_ ids, so the layout must declare them with that class or a
    // subclass.
    target.mLlLayoutPendingJob = Utils.findRequiredViewAsType(source, R.id.rl_layout_pending_job, "field 'mLlLayoutPendingJob'", RelativeLayout.class);
    target.mTvNumberAssessment = Utils.findRequiredViewAsType(source, R.id.tv_number_assessment, "field 'mTvNumberAssessment'", TextView.class);
    target.mLlLayoutPendingAssessment = Utils.findRequiredViewAsType(source, R.id.rl_layout_pending_assessment, "field 'mLlLayoutPendingAssessment'", RelativeLayout.class);
    target.mTvNumberActivity = Utils.findRequiredViewAsType(source, R.id.tv_number_activity, "field 'mTvNumberActivity'", TextView.class);
    target.mLlLayoutPendingActivity = Utils.findRequiredViewAsType(source, R.id.rl_layout_pending_activity, "field 'mLlLayoutPendingActivity'", RelativeLayout.class);
    target.mIvMyNote = Utils.findRequiredViewAsType(source, R.id.iv_my_note, "field 'mIvMyNote'", ImageView.class);
    target.mTvMyNoteNum = Utils.findRequiredViewAsType(source, R.id.tv_my_note_num, "field 'mTvMyNoteNum'", TextView.class);
    target.mRlMyNote = Utils.findRequiredViewAsType(source, R.id.rl_my_note, "field 'mRlMyNote'", RelativeLayout.class);
    target.mIvMyQuestion = Utils.findRequiredViewAsType(source, R.id.iv_my_question, "field 'mIvMyQuestion'", ImageView.class);
    target.mTvMyQuestionNum = Utils.findRequiredViewAsType(source, R.id.tv_my_question_num, "field 'mTvMyQuestionNum'", TextView.class);
    // The rl_my_* and rl_learn_* rows bound here are the tap targets that initWidget registers.
    target.mRlMyQuestion = Utils.findRequiredViewAsType(source, R.id.rl_my_question, "field 'mRlMyQuestion'", RelativeLayout.class);
    target.mIvMyCollection = Utils.findRequiredViewAsType(source, R.id.iv_my_collection, "field 'mIvMyCollection'", ImageView.class);
    target.mTvMyCollectionNum = Utils.findRequiredViewAsType(source, R.id.tv_my_collection_num, "field 'mTvMyCollectionNum'", TextView.class);
    target.mRlMyCollection = Utils.findRequiredViewAsType(source, R.id.rl_my_collection, "field 'mRlMyCollection'", RelativeLayout.class);
    target.mIvMyGroup = Utils.findRequiredViewAsType(source, R.id.iv_my_group, "field 'mIvMyGroup'", ImageView.class);
    target.mTvMyGroupNum = Utils.findRequiredViewAsType(source, R.id.tv_my_group_num, "field 'mTvMyGroupNum'", TextView.class);
    target.mRlMyGroup = Utils.findRequiredViewAsType(source, R.id.rl_my_group, "field 'mRlMyGroup'", RelativeLayout.class);
    target.mIvMyNotice = Utils.findRequiredViewAsType(source, R.id.iv_my_notice, "field 'mIvMyNotice'", ImageView.class);
    target.mTvMyNoticeNum = Utils.findRequiredViewAsType(source, R.id.tv_my_notice_num, "field 'mTvMyNoticeNum'", TextView.class);
    target.mRlMyNotice = Utils.findRequiredViewAsType(source, R.id.rl_my_notice, "field 'mRlMyNotice'", RelativeLayout.class);
    target.mIvLearnScore = Utils.findRequiredViewAsType(source, R.id.iv_learn_score, "field 'mIvLearnScore'", ImageView.class);
    target.mRlLearnScore = Utils.findRequiredViewAsType(source, R.id.rl_learn_score, "field 'mRlLearnScore'", RelativeLayout.class);
    target.mIvLearnTask = Utils.findRequiredViewAsType(source, R.id.iv_learn_task, "field 'mIvLearnTask'", ImageView.class);
    target.mRlLearnTask = Utils.findRequiredViewAsType(source, R.id.rl_learn_task, "field 'mRlLearnTask'", RelativeLayout.class);
    target.mIvLearnTrajectory = Utils.findRequiredViewAsType(source, R.id.iv_learn_trajectory, "field 'mIvLearnTrajectory'", ImageView.class);
    target.mRlLearnTrajectory = Utils.findRequiredViewAsType(source, R.id.rl_learn_trajectory, "field 'mRlLearnTrajectory'", RelativeLayout.class);
    target.mIvSetting = Utils.findRequiredViewAsType(source, R.id.iv_setting, "field 'mIvSetting'", ImageView.class);
    // This is the last lookup. Adding a @BindView field to the delegate needs a matching line here
    // and a matching null in unbind.
    target.mRlSetting = Utils.findRequiredViewAsType(source, R.id.rl_setting, "field 'mRlSetting'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local before the field is cleared, so the nulling below still
    // reaches the delegate.
    MyMainFragmentDelegate target = this.target;
    // A second call finds target already null and throws, which makes double unbinding visible.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the same thirty-four fields the constructor set, in the same order. After this, any
    // use of them in the delegate, such as setTvData, throws NullPointerException.
    target.mIvAvatarMyPersonalTop = null;
    target.mTvNameMyPersonalTop = null;
    target.mTvTimeLearnMyPersonalTop = null;
    target.mTvIntegralMyPersonalTop = null;
    target.mLlRootTopPersonal = null;
    target.mTvNumberWord = null;
    target.mLlLayoutPendingJob = null;
    target.mTvNumberAssessment = null;
    target.mLlLayoutPendingAssessment = null;
    target.mTvNumberActivity = null;
    target.mLlLayoutPendingActivity = null;
    target.mIvMyNote = null;
    target.mTvMyNoteNum = null;
    target.mRlMyNote = null;
    target.mIvMyQuestion = null;
    target.mTvMyQuestionNum = null;
    target.mRlMyQuestion = null;
    target.mIvMyCollection = null;
    target.mTvMyCollectionNum = null;
    target.mRlMyCollection = null;
    target.mIvMyGroup = null;
    target.mTvMyGroupNum = null;
    target.mRlMyGroup = null;
    target.mIvMyNotice = null;
    target.mTvMyNoticeNum = null;
    target.mRlMyNotice = null;
    target.mIvLearnScore = null;
    target.mRlLearnScore = null;
    target.mIvLearnTask = null;
    target.mRlLearnTask = null;
    target.mIvLearnTrajectory = null;
    target.mRlLearnTrajectory = null;
    target.mIvSetting = null;
    target.mRlSetting = null;
  }
}
