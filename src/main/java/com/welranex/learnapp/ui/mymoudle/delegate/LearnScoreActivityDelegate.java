/*
 * Wires the header and links of the points screen. The back row closes LearnScoreActivity, the
 * right-hand text opens ScoreDetailActivity, and the rule text opens ScoreRuleActivity. Views are
 * bound first because the click handlers attach to the bound views.
 */
package com.welranex.learnapp.ui.mymoudle.delegate;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daltaria.uilibrary.base.BaseAppDelegate;
import com.welranex.learnapp.R;
import com.welranex.learnapp.ui.mymoudle.activity.LearnScoreActivity;
import com.welranex.learnapp.ui.mymoudle.activity.ScoreDetailActivity;
import com.welranex.learnapp.ui.mymoudle.activity.ScoreRuleActivity;

public class LearnScoreActivityDelegate extends BaseAppDelegate {

    @BindView(R.id.iv_back_icon_share)
    ImageView ivBackIconShare;
    @BindView(R.id.rl_back_top_back_share)
    RelativeLayout rlBackTopBackShare;
    @BindView(R.id.tv_right_top_back_share)
    TextView tvRightTopBackShare;
    /**
     * Public, unlike the other views, so code outside the delegate can set the score text.
     */
    @BindView(R.id.tv_score)
    public TextView tvScore;
    @BindView(R.id.tv_score_rule)
    TextView tvScoreRule;
    @BindView(R.id.tv_score_consume)
    TextView tvScoreConsume;

    LearnScoreActivity activity;

    @Override
    public void initWidget() {
        ButterKnife.bind(this, getRootView());
        activity = (LearnScoreActivity) getActivity();

        // The lambdas read activity only when clicked, which is after initWidget has assigned it.
        click(rlBackTopBackShare, o -> activity.finish());

        click(tvRightTopBackShare, o -> ScoreDetailActivity.naveToActivity(activity));

        click(tvScoreRule, o -> ScoreRuleActivity.naveToActivity(activity));

    }

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_learn_score;
    }
}
