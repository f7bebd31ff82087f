/*
 * Assigns the six @BindView fields of LearnScoreActivityDelegate from the root view and clears
 * them in unbind. Each findRequiredViewAsType call throws if its id is absent or the view is of
 * another type. The description string names the field in that error.
 */
package com.welranex.learnapp.ui.mymoudle.delegate;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welranex.learnapp.R;

public class LearnScoreActivityDelegate_ViewBinding implements Unbinder {
  private LearnScoreActivityDelegate target;

  @UiThread
  public LearnScoreActivityDelegate_ViewBinding(LearnScoreActivityDelegate target,
      View source) {
    this.target = target;

    target.ivBackIconShare = Utils.findRequiredViewAsType(source, R.id.iv_back_icon_share, "field 'ivBackIconShare'", ImageView.class);
    target.rlBackTopBackShare = Utils.findRequiredViewAsType(source, R.id.rl_back_top_back_share, "field 'rlBackTopBackShare'", RelativeLayout.class);
    target.tvRightTopBackShare = Utils.findRequiredViewAsType(source, R.id.tv_right_top_back_share, "field 'tvRightTopBackShare'", TextView.class);
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", TextView.class);
    target.tvScoreRule = Utils.findRequiredViewAsType(source, R.id.tv_score_rule, "field 'tvScoreRule'", TextView.class);
    target.tvScoreConsume = Utils.findRequiredViewAsType(source, R.id.tv_score_consume, "field 'tvScoreConsume'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LearnScoreActivityDelegate target = this.target;
    // A second unbind throws, because the first call set target to null before clearing the
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field is reset to null, so the delegate no longer references views of the old
    // layout.
    target.ivBackIconShare = null;
    target.rlBackTopBackShare = null;
    target.tvRightTopBackShare = null;
    target.tvScore = null;
    target.tvScoreRule = null;
    target.tvScoreConsume = null;
  }
}
