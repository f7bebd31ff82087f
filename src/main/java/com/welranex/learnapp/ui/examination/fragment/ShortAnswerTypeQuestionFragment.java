/*
 * Hosts one short-answer exam question and, on request, copies the typed answer into the question
 * object. commonLoad restores the question from its arguments and fills the delegate. An
 * EXAM_UPDATE_INPUT_DATA event then triggers dealAnswerData, which reads the delegate's editor.
 */
package com.welranex.learnapp.ui.examination.fragment;

import android.os.Bundle;
import android.view.View;

import com.daltaria.commonlibrary.model.Event;
import com.daltaria.uilibrary.base.BaseFragment;
import com.welranex.learnapp.eventConfig.EventAction;
import com.welranex.learnapp.ui.examination.bean.ExamPaperInfo;
import com.welranex.learnapp.ui.examination.delegate.exam.ShortAnswerTypeQuestionFragmentDelegate;

//简答题fragment
public class ShortAnswerTypeQuestionFragment extends BaseFragment<ShortAnswerTypeQuestionFragmentDelegate> {

    /**
     * Set in commonLoad, which must run before dealAnswerData because that method writes into this
     * object's inputList.
     */
    ExamPaperInfo.TmlistBean bean;

    public static ShortAnswerTypeQuestionFragment getInstance(ExamPaperInfo.TmlistBean bean, int totalNum,boolean answering) {
        ShortAnswerTypeQuestionFragment f = new ShortAnswerTypeQuestionFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("action_content", bean);
        bundle.putInt("action_msg", totalNum);
        bundle.putBoolean("action_message",answering);
        f.setArguments(bundle);
        return f;
    }

    @Override
    protected Class<ShortAnswerTypeQuestionFragmentDelegate> getDelegateClass() {
        return ShortAnswerTypeQuestionFragmentDelegate.class;
    }

    @Override
    public void commonLoad(View view) {

        Bundle bundle = getArguments();
        bean = (ExamPaperInfo.TmlistBean) bundle.getSerializable("action_content");
        int totalNum = bundle.getInt("action_msg", 0);
        boolean answering = bundle.getBoolean("action_message");
        viewDelegate.setLayoutData(bean, totalNum,answering);
    }

    @Override
    public void dealWithRxEvent(String tag, Event event) {
        super.dealWithRxEvent(tag, event);
        switch (tag) {
            case EventAction.EXAM_UPDATE_INPUT_DATA:
                dealAnswerData();
                break;
        }
    }

    /**
     * Replaces inputList with a single entry holding the editor text, so repeated events do not
     * pile up answers: ["old"] with "abc" typed becomes ["abc"]. An empty editor stores one empty
     * string.
     */
    public void dealAnswerData() {
        bean.inputList.clear();
        bean.inputList.add(viewDelegate.getETStr());
    }
}
