/*
 * Shows two question lists for one course: the user's own questions and a paged list of common
 * questions. The course id and name come from the bundle built by getInstance; lazyLoadData reads
 * them and calls onRefresh, and onResume does the same each time the page comes back. Each request
 * clears its finished flag before it is sent and sets it again on success or HTTP error.
 * isLoadFinished ends the refresh or load-more indicator only when both flags are true. A
 * COUESE_QUESTION_LIST_UPDATE event reloads only the personal list.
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
import com.welranex.learnapp.ui.indexmoudle.delegate.play.CoursePlayQuestionFragmentDelegate;
import com.welranex.learnapp.ui.mymoudle.model.CommonQuestionChildBean;
import com.welranex.learnapp.ui.mymoudle.model.MySelfQuestionBean;

import java.util.List;

public class CoursePlayQuestionFragment extends BaseFragment<CoursePlayQuestionFragmentDelegate>
        implements BaseRefreshAndLoadMore {

    /**
     * Course id from the "action_content" argument, sent as kcid by both requests and passed to
     * the writing screen; it stays empty if no arguments were set.
     */
    String kcid = "";
    String kcmc = "";

    /**
     * Both flags start true, so a load-more with no personal request in flight is gated only by
     * the common request.
     */
    boolean isPersonalReqFinished = true;
    boolean isCommonReqFinished = true;

    //从第一页开始加载
    int pageNum = 1;

    /**
     * The keys written here must match the ones lazyLoadData reads back.
     */
    public static CoursePlayQuestionFragment getInstance(String kcid, String kcmc) {
        CoursePlayQuestionFragment fragment = new CoursePlayQuestionFragment();
        Bundle bundle = new Bundle();
        bundle.putString("action_content", kcid);
        bundle.putString("action_message", kcmc);
        fragment.setArguments(bundle);
        return fragment;
    }


    //懒加载数据
    @Override
    public void lazyLoadData(View rootView) {
        // Without arguments, kcid and kcmc keep their current values; rootView is not used here,
        // so onResume can pass null.
        Bundle bundle = getArguments();
        if(null != bundle) {
            kcid = bundle.getString("action_content","");
            kcmc = bundle.getString("action_message", "");
        }

        onRefresh();
    }


    @Override
    protected Class<CoursePlayQuestionFragmentDelegate> getDelegateClass() {
        return CoursePlayQuestionFragmentDelegate.class;
    }


    //每次回到页面都重新加载
    @Override
    public void onResume() {
        super.onResume();
        // Every return to the page reruns both requests from page 1, replacing the common list.
        lazyLoadData(null);
    }

    /**
     * 获取我的提问列表
     */
    void reqPerson() {
        JSONObject jsonObj = new JSONObject();
        jsonObj.put("kcid", kcid);
        jsonObj.put("search", "");

        // Cleared before sending, so a common-list reply that arrives first cannot end the
        // indicator early.
        isPersonalReqFinished = false;

        BaseActivity context = (BaseActivity) getActivity();
        MainApiService.MyInfo.getMyQaList(context, jsonObj.toJSONString())
                .subscribe(new NetworkSubscriber<List<MySelfQuestionBean>>() {
            @Override
            protected void onSuccess(List<MySelfQuestionBean> mySelfQuestionBeen) {
                viewDelegate.setPersonData(mySelfQuestionBeen);
                isPersonalReqFinished = true;
                isLoadFinished();
            }


            @Override
            protected boolean dealHttpException(boolean can, String msg, String code, Throwable e) {
                // The error path sets the flag too; without it the indicator would never stop
                // after a failed request.
                isPersonalReqFinished = true;
                isLoadFinished();
                return super.dealHttpException(can, msg, code, e);
            }
        });
    }


    private void isLoadFinished() {
        if(isPersonalReqFinished && isCommonReqFinished) {
            viewDelegate.completeRefreshOrLoadMore();
        }
    }

    //loadType: 1 刷新, 2 加载更多
    void reqCommon(int loadType) {
        // A refresh restarts at page 1, while a load-more uses the page that the last full result
        // advanced to.
        if(1 == loadType) {
            pageNum = 1;
        }

        // Copied to a final local so the anonymous subscriber can tell a refresh from a load-more.
        final int touchType = loadType;
        JSONObject jsonObj = new JSONObject();
        jsonObj.put("kcid", kcid);
        jsonObj.put("bczt", "02");
        jsonObj.put("sfcjwt", "1");
        jsonObj.put("page", pageNum);
        // The page size of 10 matches the full-page check in onSuccess.
        jsonObj.put("pageSize", "10");

        isCommonReqFinished = false;
        BaseActivity context = (BaseActivity) getActivity();
        MainApiService.Index.getCommonQuestionList(context, jsonObj)
                .subscribe(new NetworkSubscriber<BasePageBean<CommonQuestionChildBean>>() {
            @Override
            protected void onSuccess(BasePageBean<CommonQuestionChildBean> bean) {
                // A full page means more may follow. For example, a refresh returning 10 records
                // enables load-more and moves pageNum to 2. A later reply with 4 records, or with
                // null or empty records, disables load-more and leaves pageNum unchanged.
                if(ListUtils.isNotEmpty(bean.records) && bean.records.size() >= 10) {
                    viewDelegate.setLoadMoreEnable(true);
                    ++pageNum;
                } else {
                    viewDelegate.setLoadMoreEnable(false);
                }

                // A refresh replaces the shown list, and a load-more appends to it.
                if(1 == touchType) {
                    viewDelegate.setRecycleViewData(bean.records);
                } else {
                    viewDelegate.addRecycleViewData(bean.records);
                }

                isCommonReqFinished = true;
                isLoadFinished();
            }


            @Override
            protected boolean dealHttpException(boolean can, String msg, String code, Throwable e) {
                isCommonReqFinished = true;
                isLoadFinished();
                return super.dealHttpException(can, msg, code, e);
            }
        });
    }


    @Override
    public void dealWithRxEvent(String tag, Event event) {
        super.dealWithRxEvent(tag, event);
        // Other tags are handled only by the base class.
        switch (tag) {
            case EventAction.COUESE_QUESTION_LIST_UPDATE:
                reqPerson();
                break;
        }
    }

    @Override
    public void onRefresh() {
        // Both requests start together; the indicator stops when the later of the two replies.
        reqCommon(1);
        reqPerson();
    }

    @Override
    public void onLoadMore() {
        // Load-more touches only the common list; the personal flag is left as it is.
        reqCommon(2);
    }

    public void gotoQuestion() {
        WriteNoteOrQuestionActivity.naveToActivity(getActivity(), kcid, kcmc, 2);
    }
}
