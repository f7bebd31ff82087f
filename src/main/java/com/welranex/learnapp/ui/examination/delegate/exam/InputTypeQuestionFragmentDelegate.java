/*
 * Shows one fill-in-the-blank question. setLayoutData fills the question text with input slots,
 * the type label and the "current /total" counter; in review mode it also locks the inputs and
 * shows the answer panel. The next button posts an EXAM_NEXT_QUESTION event on RxBus rather than
 * moving the pager itself. getInputData copies the typed answers into a caller's list, and reset
 * clears the input view and then drops it.
 */
package com.welranex.learnapp.ui.examination.delegate.exam;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daltaria.commonlibrary.model.Event;
import com.daltaria.commonlibrary.utils.RxBus;
import com.daltaria.commonlibrary.utils.StringUtils;
import com.daltaria.uilibrary.base.BaseAppDelegate;
import com.daltaria.uilibrary.input.InputView2;
import com.daltaria.uilibrary.rview.RTextView;
import com.welranex.learnapp.R;
import com.welranex.learnapp.eventConfig.EventAction;
import com.welranex.learnapp.ui.examination.bean.ExamPaperInfo;
import com.welranex.learnapp.ui.examination.fragment.InputTypeQuestionFragment;
import com.welranex.learnapp.ui.examination.view.QuestionAnswerInfoView;
import com.welranex.learnapp.ui.indexmoudle.activity.WatchBigPicActivity;

import java.util.List;

public class InputTypeQuestionFragmentDelegate extends BaseAppDelegate {

    /**
     * Owning fragment, cast from getFragment in initWidget.
     */
    InputTypeQuestionFragment fragment;

    @BindView(R.id.tv_type)
    RTextView tvType;
    @BindView(R.id.tv_cur_num)
    TextView tvCurNum;
    @BindView(R.id.tv_total_num)
    TextView tvTotalNum;
    @BindView(R.id.tv_question)
    InputView2 inputView;
    @BindView(R.id.tv_next)
    TextView tvNext;
    @BindView(R.id.questionAnswerInfoView)
    QuestionAnswerInfoView questionAnswerInfoView;

    @Override
    public int getRootLayoutId() {
        return R.layout.fragment_input_type_question;
    }

    @Override
    public void initWidget() {
        ButterKnife.bind(this, getRootView());

        fragment = (InputTypeQuestionFragment) getFragment();

        click(tvNext, o -> {
            RxBus.getDefault().post(new Event(EventAction.EXAM_NEXT_QUESTION));
        });

        inputView.setOnInputClickListener(new InputView2.OnInputClickListener() {

            // Tapping the input area opens input; the position callback is ignored.
            @Override
            public void onClickInput() {
                inputView.showInput();
            }

            @Override
            public void getPosition(int position) {

            }
        });
    }

    public void setLayoutData(ExamPaperInfo.TmlistBean tmlistBean, int total, boolean isExam) {

        // Review mode (isExam false) hides the next button and fills the answer-info panel from
        // the same question bean.
        if (!isExam) {
            tvNext.setVisibility(View.GONE);
            questionAnswerInfoView.setVisibility(View.VISIBLE);
            questionAnswerInfoView.setData(tmlistBean);
        }

        // The raw question text is rewritten by replaceInputLabel before display, and any answers
        // already filled are shown in their slots. Tapping an image opens it full size.
        final String s = StringUtils.replaceInputLabel(tmlistBean.tmmc);
        inputView.setImageClickListener(imgUrl -> WatchBigPicActivity.naveToActivity(getActivity(), imgUrl, false));
        inputView.setTvContent(s, tmlistBean.userFillAnswer);

        // 查看答案时需要设置选项为不可点击
        if (!isExam) {
            inputView.submitAndEnable();
        }

        tvType.setText(tmlistBean.getQuestionText());

        tvCurNum.setText(tmlistBean.sjtmsx);
        tvTotalNum.setText(" /" + total);

        // The last question is found by comparing total as text with sjtmsx: total 20 and sjtmsx
        // "20" hides the next button, but "020" would not match.
        if (String.valueOf(total).equals(tmlistBean.sjtmsx)) {
            tvNext.setVisibility(View.GONE);
        }
    }


    // 将填空答案写入 list
    public void getInputData(List<String> list) {
        // The list is cleared first, so repeated calls don't append the same answers twice.
        list.clear();
        list.addAll(inputView.getAnswerList());
    }

    public void reset() {
        inputView.reset();
        // After reset, inputView is null, so reset must be the last call on this delegate; a later
        // getInputData or setLayoutData throws NullPointerException.
        inputView = null;
    }
}
