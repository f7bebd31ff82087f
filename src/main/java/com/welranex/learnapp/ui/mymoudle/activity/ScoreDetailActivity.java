/*
 * Paged list of point records, filtered by the selected tab. getScoreDetailData builds page,
 * pageSize and an optional lx filter from the shared fields mPage and mTabPosition, calls the
 * score-detail endpoint, and then either replaces or appends rows in the delegate's pull-refresh
 * list. onRefresh resets to page 1, onLoadMore requests the page that mPage already points to, and
 * switchTab changes the filter and then refreshes, so every tab change starts again from page 1.
 */
package com.welranex.learnapp.ui.mymoudle.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.content.ContextCompat;

import com.alibaba.fastjson.JSONObject;
import com.daltaria.commonlibrary.model.BasePageBean;
import com.daltaria.commonlibrary.model.Event;
import com.daltaria.commonlibrary.rx.NetworkSubscriber;
import com.daltaria.commonlibrary.utils.ListUtils;
import com.daltaria.uilibrary.base.BaseActivity;
import com.welranex.learnapp.R;
import com.welranex.learnapp.api.MainApiService;
import com.welranex.learnapp.ui.mymoudle.delegate.ScoreDetailActivityDelegate;
import com.welranex.learnapp.ui.mymoudle.model.ScoreDetailBean;

/** 积分明细
 */
public class ScoreDetailActivity extends BaseActivity<ScoreDetailActivityDelegate>{
    public static final String TITLE = "积分明细";

    /**
     * Next page to request; it is reset to 1 on refresh and advanced only after a full page
     * arrives.
     */
    private int mPage = 1;
    private int mPageSize = 10;
    /**
     * Selects the lx filter: 0 sends none, 1 sends 02 and 2 sends 01.
     */
    private int mTabPosition = 0;   // tab位置

    public static void naveToActivity(Activity activity) {
        Intent intent = new Intent(activity, ScoreDetailActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void initEventAndData() {
        // mTabPosition is still 0 here, so type is 0: mPage keeps its initial 1, and the rows are
        // added through addRecycleViewData rather than set.
        getScoreDetailData(mTabPosition);
    }

    @Override
    public void dealWithRxEvent(String action, Event event) {
        super.dealWithRxEvent(action, event);
        switch (action){
            case "":
                break;
        }
    }

    @Override
    protected void initCustomTopbar() {
        topBarBuilder.setTitle(TITLE).setTitleColorNotBold(ContextCompat.getColor(this, R.color.black)).setBackgroundColor(ContextCompat.getColor(this, R.color.white))
                .setLeftClickListener(view->onBackPressed())
                .setLeftImageRes(R.mipmap.icon_back_black);
    }

    @Override
    protected Class<ScoreDetailActivityDelegate> getDelegateClass() {
        return ScoreDetailActivityDelegate.class;
    }

    public void onLoadMore() {
        // Type 2 keeps mPage, which the last full page has already advanced.
        getScoreDetailData(2);
    }

    public void onRefresh() {
        getScoreDetailData(1);
    }

    /** 获取积分明细信息
     * @param type 1:  刷新  2:  加载更多
     */
    private void getScoreDetailData(int type) {
        // Any type other than 1, including the 0 passed at start, leaves mPage unchanged.
        if (type == 1)
            mPage = 1;
        JSONObject params = new JSONObject();
        params.put("page", mPage);
        params.put("pageSize", mPageSize);
        switch (mTabPosition){
            case 1:
                params.put("lx","02");
                break;
            case 2:
                params.put("lx","01");
                break;
        }
        MainApiService.Score.getScoreDetail(this, params.toJSONString())
                .subscribe(new NetworkSubscriber<BasePageBean<ScoreDetailBean>>() {
                    @Override
                    protected void onSuccess(BasePageBean<ScoreDetailBean> data) {
                        // Load-more stays on only when at least 10 rows, the page size, came back.
                        // For example, page 1 with 10 rows enables it and moves mPage to 2, while
                        // 7 rows or none turn it off and leave mPage as it is.
                        if (ListUtils.isNotEmpty(data.records) && data.records.size() >= 10){
                            viewDelegate.pullRefreshRecycleView.setLoadMoreEnable(true);
                            mPage ++;
                        } else {
                            viewDelegate.pullRefreshRecycleView.setLoadMoreEnable(false);
                        }
                        // A refresh replaces the list; any other type appends to it.
                        if (1 == type) {
                            viewDelegate.pullRefreshRecycleView.setRecycleViewData(data.records);
                        } else {
                            viewDelegate.pullRefreshRecycleView.addRecycleViewData(data.records);
                        }
                    }

                    @Override
                    protected boolean dealHttpException(boolean isServiceException, String code, String msg, Throwable error) {
                        // Only ends the refresh or load-more indicator; the list and mPage keep
                        // their previous state.
                        viewDelegate.pullRefreshRecycleView.completeRefreshOrLoadMore();
                        return super.dealHttpException(isServiceException, code, msg, error);
                    }
                });
    }

    // 切换tab
    public void switchTab(int position){
        // The tab is stored before refreshing because getScoreDetailData reads mTabPosition to
        // choose the filter.
        mTabPosition = position;
        onRefresh();
    }
}
