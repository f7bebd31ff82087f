/*
 * Shows one choice question (single choice, multiple choice or true/false) as rich question text
 * above a RecyclerView of options. initWidget binds the views and sets up the option list once.
 * setLayoutData then decides single or multi mode, whether options can be edited, and whether the
 * next button and the answer panel are shown. The next button posts EXAM_NEXT_QUESTION on RxBus
 * for the exam screen to handle.
 */
package com.welranex.learnapp.ui.examination.delegate.exam;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daltaria.commonlibrary.model.Event;
import com.daltaria.commonlibrary.utils.RxBus;
import com.daltaria.commonlibrary.utils.StringUtils;
import com.daltaria.uilibrary.base.BaseAppDelegate;
import com.daltaria.uilibrary.emoji.SmileyParser;
import com.welranex.learnapp.R;
import com.welranex.learnapp.eventConfig.EventAction;
import com.welranex.learnapp.ui.examination.adapter.SelectTypeQuestionAdapter;
import com.welranex.learnapp.ui.examination.bean.ExamPaperInfo;
import com.welranex.learnapp.ui.examination.fragment.SelectTypeQuestionFragment;
import com.welranex.learnapp.ui.examination.view.QuestionAnswerInfoView;
import com.welranex.learnapp.ui.indexmoudle.activity.WatchBigPicActivity;

public class SelectTypeQuestionFragmentDelegate extends BaseAppDelegate {

    SelectTypeQuestionFragment fragment;

    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_cur_num)
    TextView tvCurNum;
    @BindView(R.id.tv_total_num)
    TextView tvTotalNum;
    @BindView(R.id.tv_question)
    TextView tvQuestion;
    @BindView(R.id.rv)
    RecyclerView rv;

    @BindView(R.id.tv_next)
    TextView tvNext;
    @BindView(R.id.questionAnswerInfoView)
    QuestionAnswerInfoView questionAnswerInfoView;

    SelectTypeQuestionAdapter adapter;

    @Override
    public int getRootLayoutId() {
        return R.layout.fragment_select_type_question;
    }

    @Override
    public void initWidget() {
        ButterKnife.bind(this, getRootView());

        fragment = (SelectTypeQuestionFragment) getFragment();

        init();
    }

    private void init() {
        // The next button starts hidden; setLayoutData shows it only for multi-select questions.
        tvNext.setVisibility(View.GONE);

        click(tvNext, o -> {
            RxBus.getDefault().post(new Event(EventAction.EXAM_NEXT_QUESTION));
        });

        // Nested scrolling is turned off, so the option list does not run its own nested scroll
        // inside the page layout.
        rv.setNestedScrollingEnabled(false);
        rv.setLayoutManager(new LinearLayoutManager(getActivity()));

        adapter = new SelectTypeQuestionAdapter();
        // The adapter is its own item click listener, so the logic for selecting options lives in
        // SelectTypeQuestionAdapter.
        adapter.setOnItemClickListener(adapter);
        rv.setAdapter(adapter);
    }

    /**
     * @param tmlistBean 题目信息
     * @param total      总题目
     * @param isExam     正式考试
     */
    public void setLayoutData(ExamPaperInfo.TmlistBean tmlistBean, int total, boolean isExam) {
        // Only type "02" is multi-select; "01", "04" and any other code are treated as
        // single-select. Mode and editability are set before the options are loaded.
        boolean isSingleSelectType = !"02".equals(tmlistBean.lx);

        adapter.setEditAndSingleMode(isExam, isSingleSelectType);
        adapter.setNewData(tmlistBean.daxxlist);

        // Visibility is decided in three steps, and later ones win: shown for type "02", then
        // hidden in review mode, then hidden on the last question. For example, a "02" question
        // numbered "10" of 10 ends hidden.
        tvNext.setVisibility("02".equals(tmlistBean.lx) ? View.VISIBLE : View.GONE);

        final String s = tmlistBean.tmmc;
        // Paragraph tags are stripped before the rich text is parsed; tapping an image opens it
        // full screen via WatchBigPicActivity.
        SmileyParser.setRichTextAndImageClickListener(StringUtils.remove_p_tag(s), tvQuestion, imgUrl -> WatchBigPicActivity.naveToActivity(getActivity(), imgUrl, false));
        tvType.setText(tmlistBean.getQuestionText());

        tvCurNum.setText(tmlistBean.sjtmsx);
        tvTotalNum.setText(" /" + total);

        // Review mode hides the next button and fills the answer panel from the bean.
        if (!isExam) {
            tvNext.setVisibility(View.GONE);

            questionAnswerInfoView.setVisibility(View.VISIBLE);
            questionAnswerInfoView.setData(tmlistBean);
        }

        // The last question is detected by matching total as a string against sjtmsx, for example
        // 10 and "10".
        if (String.valueOf(total).equals(tmlistBean.sjtmsx)) {
            tvNext.setVisibility(View.GONE);
        }
    }
}
