/*
 * Loads the knowledge course list in pages, and the list of course types. The delegate's refresh
 * and load-more callbacks reach reqInfo through onRefresh and onLoadMore. reqInfo builds its
 * request body from three shared fields: orderByTab, set by switchTab; courseTypeId, set by a
 * type-select event; and pageNum, which advances after each full page. It then hands the results
 * back to the delegate's list. reqType runs on lazy load and broadcasts any non-empty type list
 * over RxBus. Events from the index screen select a tab through the delegate.
 */
package com.welranex.learnapp.ui.knowledgemoudle.fragment;

import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.daltaria.commonlibrary.model.Event;
import com.daltaria.commonlibrary.rx.NetworkSubscriber;
import com.daltaria.commonlibrary.utils.ListUtils;
import com.daltaria.commonlibrary.utils.RxBus;
import com.daltaria.uilibrary.base.BaseActivity;
import com.daltaria.uilibrary.base.BaseFragment;
import com.daltaria.uilibrary.base.BaseRefreshAndLoadMore;
import com.lzy.okgo.OkGo;
import com.welranex.learnapp.api.MainApiService;
import com.welranex.learnapp.eventConfig.EventAction;
import com.welranex.learnapp.ui.indexmoudle.model.IndexCourseBean;
import com.welranex.learnapp.ui.knowledgemoudle.delegate.KnowledgeMainFragmentDelegate;
import com.welranex.learnapp.ui.knowledgemoudle.model.KnowledgeTypeBean;

import java.util.List;

public class KnowledgeMainFragment extends BaseFragment<KnowledgeMainFragmentDelegate> implements BaseRefreshAndLoadMore {
    /**
     * Next page to request: reset to 1 on refresh, and advanced only after a full page arrives.
     */
    int pageNum = 1;
    /**
     * An empty string means no type filter.
     */
    String courseTypeId = "";
    /**
     * Sort clause sent as orderBy; an empty string leaves the order to the server.
     */
    String orderByTab = "";


    public static KnowledgeMainFragment getInstance() {
        return new KnowledgeMainFragment();
    }


    @Override
    protected Class<KnowledgeMainFragmentDelegate> getDelegateClass() {
        return KnowledgeMainFragmentDelegate.class;
    }

    @Override
    public void lazyLoadData(View rootView) {
        // The first load starts a list refresh and fetches the type list in parallel.
        viewDelegate.refreshRecycleView.autoRefresh();
        reqType();
    }

    public void switchTab(int position) {
        // A position outside 0 to 2 leaves orderByTab unchanged but still refreshes.
        switch (position) {
            case 0:
                orderByTab = "";
                break;
            case 1:
                orderByTab = "jrrs desc";
                break;
            case 2:
                orderByTab = "kcxx.createtime desc";
                break;
        }
        viewDelegate.refreshRecycleView.autoRefresh();
    }

    public void reqType() {
        MainApiService.Knowledge.getKnowledgeType((BaseActivity) getActivity())
                .subscribe(new NetworkSubscriber<List<KnowledgeTypeBean>>() {
                    @Override
                    protected void onSuccess(List<KnowledgeTypeBean> data) {
                        // A null or empty result posts nothing, so subscribers keep whatever type
                        // list they had.
                        if (ListUtils.isNotEmpty(data)) {
                            RxBus.getDefault().post(new Event(EventAction.KONW_SEND_TYPE_LIST, data));
                        }
                    }
                });
    }

    // touchType: 1 = refresh, 2 = load more
    public void reqInfo(final int touchType) {
        // Cancels any in-flight request under this tag, so a slower earlier page cannot land after
        // a newer one.
        OkGo.getInstance().cancelTag("getKnowledgeListByType");
        if (1 == touchType) {
            // Load-more keeps pageNum as it is, since the last full page already advanced it.
            pageNum = 1;
        }
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("orderBy", orderByTab);
        jsonObject.put("kcflid", courseTypeId);
        jsonObject.put("kcmc", "");
        jsonObject.put("page", pageNum);
        // The page size sent here must match the threshold of 10 in onSuccess, or paging stops
        // early or never stops.
        jsonObject.put("pageSize", "10");
        MainApiService.Knowledge.getKnowledgeListByType((BaseActivity) getActivity(), jsonObject.toJSONString())
                .subscribe(new NetworkSubscriber<List<IndexCourseBean>>() {
                    @Override
                    protected void onSuccess(List<IndexCourseBean> data) {
                        // Example: a refresh returns 10 items, so load-more is enabled and pageNum
                        // becomes 2; the next load returns 4 items, so load-more is disabled and
                        // pageNum stays 2.
                        if (ListUtils.isNotEmpty(data) && data.size() >= 10) {
                            viewDelegate.refreshRecycleView.setLoadMoreEnable(true);
                            pageNum++;
                        } else {
                            viewDelegate.refreshRecycleView.setLoadMoreEnable(false);
                        }
                        // A refresh replaces the list and load-more appends to it, which is why
                        // touchType is captured as final.
                        if (1 == touchType) {
                            viewDelegate.refreshRecycleView.setRecycleViewData(data);
                        } else {
                            viewDelegate.refreshRecycleView.addRecycleViewData(data);
                        }
                    }

                    @Override
                    protected boolean dealHttpException(boolean isNetError, String errorCode, String errorMsg, Throwable error) {
                        // Ends the refresh or load spinner on failure, then lets the default error
                        // handling run.
                        viewDelegate.refreshRecycleView.completeRefreshOrLoadMore();
                        return super.dealHttpException(isNetError, errorCode, errorMsg, error);
                    }
                });


    }


    @Override
    public void dealWithRxEvent(String tag, Event event) {
        super.dealWithRxEvent(tag, event);
        switch (tag) {
            case EventAction.KONW_TYPE_SELECT_ITEM:
                KnowledgeTypeBean bean = (KnowledgeTypeBean) event.getObject();
                // Deselecting a type clears the filter; the refresh then restarts from page 1 with
                // or without it.
                courseTypeId = bean.isSelect ? bean.id : "";
                viewDelegate.refreshRecycleView.autoRefresh();
                break;
            case EventAction.INDEX_CLICK_COMPLEX:
                // These positions match the tab cases in switchTab.
                viewDelegate.clickTabPosition(0);
                break;
            case EventAction.INDEX_CLICK_HOT_COURSE:
                viewDelegate.clickTabPosition(1);
                break;
            case EventAction.INDEX_CLICK_NEW_COURSE:
                viewDelegate.clickTabPosition(2);
                break;
        }
    }

    @Override
    public void onRefresh() {
        reqInfo(1);
    }

    @Override
    public void onLoadMore() {
        reqInfo(2);
    }
}
