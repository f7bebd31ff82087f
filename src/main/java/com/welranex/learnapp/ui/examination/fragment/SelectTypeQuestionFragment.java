/*
 * Hosts one select-type exam question. It is built through getInstance and filled in commonLoad
 * from the same three argument keys the other question fragments use.
 */
package com.welranex.learnapp.ui.examination.fragment;

import android.os.Bundle;
import android.view.View;

import com.daltaria.commonlibrary.model.Event;
import com.daltaria.uilibrary.base.BaseFragment;
import com.welranex.learnapp.ui.examination.bean.ExamPaperInfo;
import com.welranex.learnapp.ui.examination.delegate.exam.SelectTypeQuestionFragmentDelegate;

public class SelectTypeQuestionFragment extends BaseFragment<SelectTypeQuestionFragmentDelegate> {

    /**
     * Packs the question, the total count and the answering flag under keys that commonLoad reads
     * back; a different key would leave that value missing or at its default.
     */
    public static SelectTypeQuestionFragment getInstance(ExamPaperInfo.TmlistBean bean, int totalNum,boolean answering) {
        SelectTypeQuestionFragment f = new SelectTypeQuestionFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("action_content", bean);
        bundle.putInt("action_msg", totalNum);
        bundle.putBoolean("action_message",answering);
        f.setArguments(bundle);
        return f;
    }

    @Override
    protected Class<SelectTypeQuestionFragmentDelegate> getDelegateClass() {
        return SelectTypeQuestionFragmentDelegate.class;
    }

    @Override
    public void commonLoad(View view) {

        Bundle bundle = getArguments();
        ExamPaperInfo.TmlistBean bean = (ExamPaperInfo.TmlistBean) bundle.getSerializable("action_content");
        // totalNum defaults to 0 and answering to false when absent. The question is not kept in a
        // field here; it is only passed on to the delegate.
        int totalNum = bundle.getInt("action_msg", 0);
        boolean answering = bundle.getBoolean("action_message");
        viewDelegate.setLayoutData(bean, totalNum,answering);
    }

    @Override
    public void dealWithRxEvent(String tag, Event event) {
        super.dealWithRxEvent(tag, event);
        switch (tag) {
        }
    }
}
