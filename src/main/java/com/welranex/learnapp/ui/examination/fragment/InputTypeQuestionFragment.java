/*
 * Hosts one input-type exam question. getInstance packs the question, the total count and the
 * answering flag into arguments. commonLoad unpacks them and hands them to the delegate. An
 * EXAM_UPDATE_INPUT_DATA event then makes the delegate work on the question's inputList.
 */
package com.welranex.learnapp.ui.examination.fragment;

import android.os.Bundle;
import android.view.View;

import com.daltaria.commonlibrary.model.Event;
import com.daltaria.uilibrary.base.BaseFragment;
import com.welranex.learnapp.eventConfig.EventAction;
import com.welranex.learnapp.ui.examination.bean.ExamPaperInfo;
import com.welranex.learnapp.ui.examination.delegate.exam.InputTypeQuestionFragmentDelegate;

public class InputTypeQuestionFragment extends BaseFragment<InputTypeQuestionFragmentDelegate> {

    /**
     * Kept from commonLoad so the event handler can reach inputList later; it stays null until
     * commonLoad has run.
     */
    ExamPaperInfo.TmlistBean bean;

    public static InputTypeQuestionFragment getInstance(ExamPaperInfo.TmlistBean bean, int totalNum,boolean answering) {
        InputTypeQuestionFragment f = new InputTypeQuestionFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("action_content", bean);
        bundle.putInt("action_msg", totalNum);
        // These three keys must match those read back in commonLoad.
        bundle.putBoolean("action_message",answering);
        f.setArguments(bundle);
        return f;
    }

    @Override
    protected Class<InputTypeQuestionFragmentDelegate> getDelegateClass() {
        return InputTypeQuestionFragmentDelegate.class;
    }

    @Override
    public void commonLoad(View view) {
        Bundle bundle = getArguments();
        bean = (ExamPaperInfo.TmlistBean) bundle.getSerializable("action_content");
        // A missing count falls back to 0, and a missing flag falls back to false.
        int totalNum = bundle.getInt("action_msg", 0);
        boolean answering = bundle.getBoolean("action_message");
        viewDelegate.setLayoutData(bean, totalNum,answering);
    }

    @Override
    public void dealWithRxEvent(String tag, Event event) {
        super.dealWithRxEvent(tag, event);
        // Other tags are left to the base handler called just above.
        switch (tag) {
            case EventAction.EXAM_UPDATE_INPUT_DATA:
                dealAnswerData();
                break;
        }
    }

    public void dealAnswerData() {
        viewDelegate.getInputData(bean.inputList);
    }

    @Override
    public void onDestroy() {
        // Resets the delegate before the base class's own teardown in super.onDestroy.
        viewDelegate.reset();
        super.onDestroy();
    }
}
