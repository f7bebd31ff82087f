/*
 * Shows one short-answer exam question and holds the user's typed answer. The hosting
 * ShortAnswerTypeQuestionFragment calls setLayoutData with the question and the total count. When
 * it collects answers, it reads the editor text through getETStr. In review mode (answering false)
 * the editor row and the next button are hidden, and the stored answer and answer info are shown
 * instead. The next button only posts an event, so moving to another question is left to whoever
 * listens on RxBus.
 */
package com.welranex.learnapp.ui.examination.delegate.exam;

import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daltaria.commonlibrary.model.Event;
import com.daltaria.commonlibrary.utils.RxBus;
import com.daltaria.commonlibrary.utils.SpanUtils;
import com.daltaria.commonlibrary.utils.StringUtils;
import com.daltaria.uilibrary.base.BaseAppDelegate;
import com.daltaria.uilibrary.emoji.SmileyParser;
import com.daltaria.uilibrary.rview.RTextView;
import com.welranex.learnapp.R;
import com.welranex.learnapp.eventConfig.EventAction;
import com.welranex.learnapp.ui.examination.bean.ExamPaperInfo;
import com.welranex.learnapp.ui.examination.fragment.ShortAnswerTypeQuestionFragment;
import com.welranex.learnapp.ui.examination.view.QuestionAnswerInfoView;
import com.welranex.learnapp.ui.indexmoudle.activity.WatchBigPicActivity;

public class ShortAnswerTypeQuestionFragmentDelegate extends BaseAppDelegate {

    @BindView(R.id.tv_type)
    RTextView tvType;
    @BindView(R.id.tv_cur_num)
    TextView tvCurNum;
    @BindView(R.id.tv_total_num)
    TextView tvTotalNum;
    @BindView(R.id.tv_question)
    TextView tvQuestion;
    @BindView(R.id.et)
    EditText et;
    @BindView(R.id.tv_next)
    TextView tvNext;
    @BindView(R.id.questionAnswerInfoView)
    QuestionAnswerInfoView questionAnswerInfoView;
    @BindView(R.id.ll_edit)
    LinearLayout llEdit;
    @BindView(R.id.tv_my_answer)
    TextView tvMyAnswer;

    ShortAnswerTypeQuestionFragment fragment;

    @Override
    public int getRootLayoutId() {
        return R.layout.fragment_short_answer_type_question;
    }

    @Override
    public void initWidget() {
        ButterKnife.bind(this, getRootView());
        // The host fragment must be a ShortAnswerTypeQuestionFragment; any other host makes this
        // cast throw.
        fragment = (ShortAnswerTypeQuestionFragment) getFragment();
        click(tvNext, o -> {
            RxBus.getDefault().post(new Event(EventAction.EXAM_NEXT_QUESTION));
        });
    }

    public void setLayoutData(ExamPaperInfo.TmlistBean bean, int totalNum,boolean answering) {
        // Review mode shows a colored label followed by bean.userAnswer, and the answer info view
        // is filled from the same bean.
        if(!answering){
            tvNext.setVisibility(View.GONE);
            tvMyAnswer.setVisibility(View.VISIBLE);
            llEdit.setVisibility(View.GONE);
            questionAnswerInfoView.setVisibility(View.VISIBLE);
            questionAnswerInfoView.setData(bean);
            SpannableStringBuilder style = new SpanUtils().append("我的回答：").setForegroundColor(
                    getActivity().getResources().getColor(R.color.color_010101)).append(bean.userAnswer).create();
            tvMyAnswer.setText(style);
        }
        //题目内容
        SmileyParser.setRichTextAndImageClickListener(StringUtils.remove_p_tag(bean.tmmc), tvQuestion, url -> {
					WatchBigPicActivity.naveToActivity(getActivity(), url,false);
        });
        tvType.setText(bean.getQuestionText());
        tvCurNum.setText(bean.sjtmsx);
        tvTotalNum.setText(" /" + totalNum);
        // TextUtils.isEmpty covers both null and empty, so an unanswered question leaves the
        // editor untouched. Otherwise the cursor goes after the last character: answer "abc" gives
        // selection 3.
        if (!TextUtils.isEmpty(bean.userAnswer)) {
            et.setText(bean.userAnswer);
            et.setSelection(bean.userAnswer.length());
        }

        // Hides next on the last question by comparing the total, as text, with bean.sjtmsx.
        // totalNum 10 and sjtmsx "10" hide it, while "09" would not match.
        if (String.valueOf(totalNum).equals(bean.sjtmsx)) {
            tvNext.setVisibility(View.GONE);
        }
    }

    /**
     * Returns whatever is currently typed, even an empty string;
     * ShortAnswerTypeQuestionFragment.dealAnswerData stores it.
     */
    public String getETStr() {
        return et.getText().toString();
    }

}
