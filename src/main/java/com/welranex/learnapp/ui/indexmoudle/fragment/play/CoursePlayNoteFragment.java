/*
 * Lists notes for one course on the playback screen with refresh and load-more paging, and opens
 * the note editor. lazyLoadData reads the course id and name from the arguments and loads the
 * first page. onRefresh and onLoadMore both call reqInfo and share pageNum. A
 * COURSE_NOTE_LIST_UPDATE event reloads from page one.
 */
package com.welranex.learnapp.ui.indexmoudle.fragment.play;

import android.os.Bundle;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.daltaria.commonlibrary.model.BasePageBean;
import com.daltaria.commonlibrary.model.Event;
import com.daltaria.commonlibrary.rx.NetworkSubscriber;
import com.daltaria.commonlibrary.utils.ListUtils;
import com.daltaria.uilibrary.base.BaseActivity;
import com.daltaria.uilibrary.base.BaseFragment;
import com.daltaria.uilibrary.base.BaseRefreshAndLoadMore;
import com.welranex.learnapp.api.MainApiService;
import com.welranex.learnapp.eventConfig.EventAction;
import com.welranex.learnapp.ui.indexmoudle.activity.WriteNoteOrQuestionActivity;
import com.welranex.learnapp.ui.indexmoudle.delegate.play.CoursePlayNoteFragmentDelegate;
import com.welranex.learnapp.ui.mymoudle.model.MyNoteBean;

/*********************************************************************
 * 课程播放 - 笔记
 ********************************************************************/
public class CoursePlayNoteFragment extends BaseFragment<CoursePlayNoteFragmentDelegate> implements BaseRefreshAndLoadMore {


    public static CoursePlayNoteFragment getInstance(String kcid, String kcmc) {
        CoursePlayNoteFragment fragment = new CoursePlayNoteFragment();
        Bundle bundle = new Bundle();
        bundle.putString("action_content", kcid);
        bundle.putString("action_message", kcmc);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * The getString default of "" keeps these non-null even when a key is missing; they stay empty
     * until lazyLoadData runs.
     */
    String kcid = "";
    String kcmc = "";
    /**
     * Page to request next. It is reset on refresh and advanced only after a full page.
     */
    int pageNum = 1;

    /**
     * Does nothing here, since all loading waits for lazyLoadData.
     */
    @Override
    public void commonLoad(View view) {

    }


    @Override
    public void lazyLoadData(View v) {
        Bundle bundle = getArguments();
        kcid = bundle.getString("action_content", "");
        kcmc = bundle.getString("action_message", "");

        onRefresh();
    }


    @Override
    public void dealWithRxEvent(String tagName, Event event) {
        // Lets the base class handle the event first, before the note-specific case below.
        super.dealWithRxEvent(tagName, event);

        switch (tagName) {
            case EventAction.COURSE_NOTE_LIST_UPDATE:
                onRefresh();
                break;
        }
    }

    @Override
    protected Class<CoursePlayNoteFragmentDelegate> getDelegateClass() {
        return CoursePlayNoteFragmentDelegate.class;
    }


    // touchType: 1 刷新, 2 加载更多
    public void reqInfo(final int touchType) {

        // touchType 1 restarts paging; 2 continues from the current pageNum.
        if (1 == touchType) {
            pageNum = 1;
        }

        JSONObject jsonObject = new JSONObject();
        jsonObject.put("kcid", kcid);
        // The keyword is always sent empty here, and paging uses the same size of 10 checked in
        // onSuccess.
        jsonObject.put("keyword", "");
        jsonObject.put("page", pageNum);
        jsonObject.put("pageSize", "10");
        MainApiService.MyInfo.findNoteList((BaseActivity) getActivity(), jsonObject.toJSONString()).subscribe(new NetworkSubscriber<BasePageBean<MyNoteBean>>() {
            @Override
            protected void onSuccess(BasePageBean<MyNoteBean> record) {
                //显示笔记信息
                if (ListUtils.isNotEmpty(record.records) && record.records.size() >= 10) {
                    // Reached only when a page holds at least 10 records. A refresh returning 10
                    // notes sets pageNum to 2, and a later page of 4 turns load-more off and
                    // leaves pageNum at 2.
                    viewDelegate.refreshRecycleView.setLoadMoreEnable(true);
                    pageNum++;
                } else {
                    viewDelegate.refreshRecycleView.setLoadMoreEnable(false);
                }

                // A refresh replaces the list, while load-more appends to it.
                if (1 == touchType)
                    viewDelegate.refreshRecycleView.setRecycleViewData(record.records);
                else
                    viewDelegate.refreshRecycleView.addRecycleViewData(record.records);
            }
        });
    }


    @Override
    public void onRefresh() {
        reqInfo(1);
    }

    @Override
    public void onLoadMore() {
        reqInfo(2);
    }





    /**
     * 跳转到写笔记
     */
    public void gotoWriteNoteActivity() {
        // Sends the kcid and kcmc read in lazyLoadData, so calling this before the lazy load
        // passes empty strings.
        WriteNoteOrQuestionActivity.naveToActivity(getActivity(), kcid, kcmc, 1);
    }
}
