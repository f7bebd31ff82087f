/*
 * Shows one question with its answer. initWidget binds the two text views and keeps the host
 * activity; init then renders the bean's wtms and zxhfnr strings as HTML, with p tags removed
 * first and inline images fetched through the SmileyParser getter.
 */
package com.welranex.learnapp.ui.indexmoudle.delegate;

import android.text.Html;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daltaria.commonlibrary.utils.StringUtils;
import com.daltaria.uilibrary.base.BaseAppDelegate;
import com.daltaria.uilibrary.emoji.SmileyParser;
import com.welranex.learnapp.R;
import com.welranex.learnapp.ui.indexmoudle.activity.CommonQuestionDetailActivity;
import com.welranex.learnapp.ui.mymoudle.model.CommonQuestionChildBean;

/**
 * @Description:常见问题详情页
 */

public class CommonQuestionDetailActivityDelegate extends BaseAppDelegate {

    CommonQuestionDetailActivity activity;

    @BindView(R.id.tv_ask)
    TextView tvAsk;
    @BindView(R.id.tv_answer)
    TextView tvAnswer;

    @Override
    public void initWidget() {
        ButterKnife.bind(this, getRootView());
        activity = (CommonQuestionDetailActivity) getActivity();
    }

    /**
     * Call only after initWidget, because tvAsk and tvAnswer stay null until ButterKnife.bind
     * fills them.
     */
    public void init(CommonQuestionChildBean data) {
        tvAsk.setText(Html.fromHtml(StringUtils.removeAll_p_tag(data.wtms), SmileyParser.getHttpImageGetter(tvAsk), null));
        tvAnswer.setText(Html.fromHtml(StringUtils.removeAll_p_tag(data.zxhfnr), SmileyParser.getHttpImageGetter(tvAnswer), null));

    }

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_common_question_detail;
    }
}
