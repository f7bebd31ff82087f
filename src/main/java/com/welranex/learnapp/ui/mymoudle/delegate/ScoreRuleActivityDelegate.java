/*
 * Builds the score rules screen. Once the layout is inflated, initWidget binds the annotated list
 * view and keeps the hosting activity. It then sets up the list with an adapter and an empty-state
 * image and text. Pull-to-refresh and load-more are both switched off.
 */
package com.welranex.learnapp.ui.mymoudle.delegate;

import android.support.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daltaria.uilibrary.base.BaseAppDelegate;
import com.daltaria.uilibrary.recycler.pullRv.PullRefreshRecycleView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.welranex.learnapp.R;
import com.welranex.learnapp.ui.mymoudle.activity.ScoreRuleActivity;
import com.welranex.learnapp.ui.mymoudle.adapter.ScoreRuleAdapter;

/**
 * Desc: 积分规则
 */

public class ScoreRuleActivityDelegate extends BaseAppDelegate {

    @BindView(R.id.recycler_view_score_rule)
    public PullRefreshRecycleView      recyclerViewScoreRule;

    ScoreRuleActivity activity;

    @Override
    public void initWidget() {
        ButterKnife.bind(this, getRootView());
        // The cast needs a ScoreRuleActivity host and throws ClassCastException under any other
        // activity.
        activity = (ScoreRuleActivity) getActivity();

        initRecyclerView();

    }

    /**
     * 初始化列表，关闭下拉刷新和上拉加载
     */
    private void initRecyclerView() {
        ScoreRuleAdapter mAdapter = new ScoreRuleAdapter();
        // The empty view is built from activity, so initRecyclerView must run after the cast
        // above.
        mAdapter.setCustomEmptyView(activity, R.mipmap.ic_default_no_rules, "暂无数据");
        // With refresh and load-more both disabled before the adapter is attached, the listener's
        // two callbacks do nothing.
        recyclerViewScoreRule.setRefreshEnable(false).setLoadMoreEnable(false).setAdapter(mAdapter, new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
            }
        });
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_score_rule;
    }
}
