/*
 * Shows paged search results for one type inside the search screen and fetches them from the
 * server as the user refreshes or scrolls. The type index arrives in the fragment arguments, and
 * commonLoad hands it to the delegate to build the list. Refresh and load-more callbacks from that
 * list come back to onRefresh or onLoadMore, which call reqInfo with 1 or 2. reqInfo routes to one
 * of five request methods; each sends keyword, pageNum and a page size of 10, then replaces or
 * appends the rows and advances pageNum. A SEARCH_CLICK event updates keyword, and becoming
 * visible asks the list to refresh.
 */
package com.welranex.learnapp.ui.search.fragment;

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
import com.welranex.learnapp.ui.examination.bean.MyExaminationBean;
import com.welranex.learnapp.ui.indexmoudle.model.IndexCourseBean;
import com.welranex.learnapp.ui.learnplanmoudle.model.LearnPlanBean;
import com.welranex.learnapp.ui.mymoudle.model.MyGroupBean;
import com.welranex.learnapp.ui.search.activity.SearchActivity;
import com.welranex.learnapp.ui.search.delegate.SearchResultFragmentDelegate;
import com.welranex.learnapp.ui.work.bean.MyWorkBean;

import java.util.List;

public class SearchResultFragment extends BaseFragment<SearchResultFragmentDelegate> implements BaseRefreshAndLoadMore {

    /**
     * Next page to request. It is reset to 1 on each refresh and advanced only after a full page
     * of 10 arrives, so a short page leaves it where it was.
     */
    int pageNum = 1;
    /**
     * Result type index read from the arguments in commonLoad; it chooses both the adapter and the
     * request method.
     */
    int position;
    /**
     * Latest search text taken from a SEARCH_CLICK event; every request sends it.
     */
    String keyword = "";

    /**
     * Stores the type under the action_tag argument key, which commonLoad reads back, so the
     * fragment has to be created here or given that same argument.
     */
    public static SearchResultFragment getInstance(int position) {
        SearchResultFragment fragment = new SearchResultFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("action_tag", position);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void commonLoad(View mRootView) {

        // getArguments() returns null for a fragment built without arguments, so this line depends
        // on creation through getInstance.
        position = getArguments().getInt("action_tag");

        viewDelegate.initLayoutByPostion(position);
    }

    /**
     * touchType 1 means refresh and 2 means load more. Only a refresh resets pageNum to 1 before
     * the request, and each handler checks touchType again to choose between replacing and
     * appending rows. A position outside the five types sends no request.
     */
    private void reqInfo(int touchType) {

        if (1 == touchType) {
            pageNum = 1;
        }

        switch (position) {
            case SearchActivity.TYPE_LEARN_PLAN:
                doShowGroupPlan(touchType);
                break;
            case SearchActivity.TYPE_COURSE:
                doShowCourse(touchType);
                break;
            case SearchActivity.TYPE_GROUP:
                doShowTeamGroup(touchType);
                break;
            case SearchActivity.TYPE_EXAMINATION:
                doShowExamination(touchType);
                break;
            case SearchActivity.TYPE_WORK:
                doShowWork(touchType);
                break;
        }
    }

    private void doShowWork(int touchType) {
        // The work list takes keyword, pageNum and the size 10 as call arguments rather than as a
        // JSON body.
        MainApiService.Work.getMyWorkListData((BaseActivity)getActivity(),keyword,null, pageNum, 10)
                .subscribe(new NetworkSubscriber<BasePageBean<MyWorkBean>>() {
                    @Override
                    protected void onSuccess(BasePageBean<MyWorkBean> dataList) {


                        // Example: a refresh returns 10 records, so load more stays on and pageNum
                        // goes from 1 to 2. The next load more asks for page 2; if that returns 4
                        // records, load more is turned off and pageNum stays 2. An empty or short
                        // page always disables load more.
                        if (ListUtils.isNotEmpty(dataList.records) && dataList.records.size() >= 10) {
                            viewDelegate.refreshRecycleView.setLoadMoreEnable(true);
                            pageNum++;
                        } else {
                            viewDelegate.refreshRecycleView.setLoadMoreEnable(false);
                        }

                        // A refresh replaces the list contents; a load more appends to the rows
                        // already shown.
                        if (1 == touchType) {
                            viewDelegate.refreshRecycleView.setRecycleViewData(dataList.records);
                        } else {
                            viewDelegate.refreshRecycleView.addRecycleViewData(dataList.records);
                        }

                    }
                    @Override
                    protected boolean dealHttpException(boolean isHappenMessage, String state, String error, Throwable throwable) {
                        // On a failed request the refresh or load-more indicator is stopped here
                        // before the base class handles the error; pageNum is not advanced, so the
                        // next load more asks for the same page again.
                        viewDelegate.refreshRecycleView.completeRefreshOrLoadMore();
                        return super.dealHttpException(isHappenMessage, state, error, throwable);
                    }
                });
    }

    private void doShowExamination(int touchType) {

        JSONObject jsonObject = new JSONObject();
        jsonObject.put("jxjhlx", "01");
        jsonObject.put("jxjhmc", keyword);
        jsonObject.put("page", pageNum);
        jsonObject.put("pageSize", "10");
        MainApiService.MyExamination.getMyExaminationData((BaseActivity)getActivity(),keyword,null,null, pageNum, 10)
                .subscribe(new NetworkSubscriber<BasePageBean<MyExaminationBean>>() {
                    @Override
                    protected void onSuccess(BasePageBean<MyExaminationBean> dataList) {

                        // Same paging rule as the work list: load more stays on and pageNum
                        // advances only when at least 10 records come back.
                        if (ListUtils.isNotEmpty(dataList.records) && dataList.records.size() >= 10) {
                            viewDelegate.refreshRecycleView.setLoadMoreEnable(true);
                            pageNum++;
                        } else {
                            viewDelegate.refreshRecycleView.setLoadMoreEnable(false);
                        }

                        if (1 == touchType) {
                            viewDelegate.refreshRecycleView.setRecycleViewData(dataList.records);
                        } else {
                            viewDelegate.refreshRecycleView.addRecycleViewData(dataList.records);
                        }

                    }

                    @Override
                    protected boolean dealHttpException(boolean isHappenMessage, String state, String error, Throwable throwable) {
                        viewDelegate.refreshRecycleView.completeRefreshOrLoadMore();
                        return super.dealHttpException(isHappenMessage, state, error, throwable);
                    }
                });
    }

    private void doShowTeamGroup(int touchType) {
        JSONObject jsonObject = new JSONObject();

        // The group search sends the keyword under bzmc in a JSON string body, together with page
        // and a pageSize given as the string 10.
        jsonObject.put("bzmc", keyword);
        jsonObject.put("page", pageNum);
        jsonObject.put("pageSize", "10");
        MainApiService.MyInfo.getMyGroupList((BaseActivity)getActivity(), jsonObject.toJSONString())
                .subscribe(new NetworkSubscriber<BasePageBean<MyGroupBean>>() {
                    @Override
                    protected void onSuccess(BasePageBean<MyGroupBean> dataList) {
                        if (ListUtils.isNotEmpty(dataList.records) && dataList.records.size() >= 10) {
                            viewDelegate.refreshRecycleView.setLoadMoreEnable(true);
                            pageNum++;
                        } else {
                            viewDelegate.refreshRecycleView.setLoadMoreEnable(false);
                        }

                        if (1 == touchType) {
                            viewDelegate.refreshRecycleView.setRecycleViewData(dataList.records);
                        } else {
                            viewDelegate.refreshRecycleView.addRecycleViewData(dataList.records);
                        }

                    }

                    @Override
                    protected boolean dealHttpException(boolean isHappenMessage, String state, String error, Throwable throwable) {
                        viewDelegate.refreshRecycleView.completeRefreshOrLoadMore();
                        return super.dealHttpException(isHappenMessage, state, error, throwable);
                    }
                });
    }

    private void doShowCourse(int touchType) {
        // The course search sends the keyword under kcmc, with empty orderBy and kcflid, as a JSON
        // string body.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("orderBy", "");
        jsonObject.put("kcflid", "");
        jsonObject.put("kcmc", keyword);
        jsonObject.put("page", pageNum);
        jsonObject.put("pageSize", "10");
        MainApiService.Knowledge.getKnowledgeListByType((BaseActivity)getActivity(), jsonObject.toJSONString())
                .subscribe(new NetworkSubscriber<List<IndexCourseBean>>() {
                    @Override
                    protected void onSuccess(List<IndexCourseBean> dataList) {
                        if (ListUtils.isNotEmpty(dataList) && dataList.size() >= 10) {
                            viewDelegate.refreshRecycleView.setLoadMoreEnable(true);
                            pageNum++;
                        } else {
                            viewDelegate.refreshRecycleView.setLoadMoreEnable(false);
                        }

                        if (1 == touchType) {
                            viewDelegate.refreshRecycleView.setRecycleViewData(dataList);
                        } else {
                            viewDelegate.refreshRecycleView.addRecycleViewData(dataList);
                        }

                    }

                    @Override
                    protected boolean dealHttpException(boolean isHappenMessage, String state, String error, Throwable throwable) {
                        viewDelegate.refreshRecycleView.completeRefreshOrLoadMore();
                        return super.dealHttpException(isHappenMessage, state, error, throwable);
                    }
                });
    }

    private void doShowGroupPlan(int touchType) {
        JSONObject jsonObject = new JSONObject();
        // The learn plan search sends the keyword under the key keyword, with jxjhlx set to 01,
        // plus page and pageSize, as a JSON string body.
        jsonObject.put("jxjhlx", "01");
        jsonObject.put("keyword", keyword);
        jsonObject.put("page", pageNum);
        jsonObject.put("pageSize", "10");
        MainApiService.LearnPlan.getMyLearnPlanList((BaseActivity) getActivity(), jsonObject.toJSONString())
                .subscribe(new NetworkSubscriber<BasePageBean<LearnPlanBean>>() {
                    @Override
                    protected void onSuccess(BasePageBean<LearnPlanBean> dataList) {
                        if (ListUtils.isNotEmpty(dataList.records) && dataList.records.size() >= 10) {
                            viewDelegate.refreshRecycleView.setLoadMoreEnable(true);
                            pageNum++;
                        } else {
                            viewDelegate.refreshRecycleView.setLoadMoreEnable(false);
                        }

                        if (1 == touchType) {
                            viewDelegate.refreshRecycleView.setRecycleViewData(dataList.records);
                        } else {
                            viewDelegate.refreshRecycleView.addRecycleViewData(dataList.records);
                        }

                    }

                    @Override
                    protected boolean dealHttpException(boolean isHappenMessage, String state, String error, Throwable throwable) {
                        viewDelegate.refreshRecycleView.completeRefreshOrLoadMore();
                        return super.dealHttpException(isHappenMessage, state, error, throwable);
                    }
                });
    }

    @Override
    public void onVisible() {
        super.onVisible();

        if (viewDelegate != null && viewDelegate.refreshRecycleView != null) {
            viewDelegate.refreshRecycleView.autoRefresh();
        }

    }

    @Override
    public void dealWithRxEvent(String action, Event t) {
        switch (action) {
            case EventAction.SEARCH_CLICK:

                // The event object is cast to String, so a SEARCH_CLICK that carries any other
                // type throws ClassCastException here.
                keyword = (String) t.getObject();

                if(isVisible){
                    viewDelegate.refreshRecycleView.autoRefresh();
                }
                break;
        }
    }

    @Override
    protected Class<SearchResultFragmentDelegate> getDelegateClass() {
        return SearchResultFragmentDelegate.class;
    }

    @Override
    public void lazyLoadData(View mRootView) {

    }

    @Override
    public void onRefresh() {

        // Reached through the refresh listener that the delegate installs on the list.
        reqInfo(1);
    }

    @Override
    public void onLoadMore() {
        // Requests pageNum as advanced by the last full page.
        reqInfo(2);
    }
}
