/*
 * Sets up the account detail screen: a three-tab bar and a pull-to-refresh list with its adapter.
 * Refresh and load-more gestures and tab changes are forwarded to ScoreDetailActivity, which
 * supplies the data; a tab change also tells the adapter whether the second tab is active.
 */
package com.welranex.learnapp.ui.mymoudle.delegate;

import android.support.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daltaria.uilibrary.base.BaseAppDelegate;
import com.daltaria.uilibrary.recycler.pullRv.PullRefreshRecycleView;
import com.daltaria.uilibrary.tablayout.CommonTabLayout;
import com.daltaria.uilibrary.tablayout.TabEntity;
import com.daltaria.uilibrary.tablayout.listener.CustomTabEntity;
import com.daltaria.uilibrary.tablayout.listener.OnTabSelectListener;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.welranex.learnapp.R;
import com.welranex.learnapp.ui.mymoudle.activity.ScoreDetailActivity;
import com.welranex.learnapp.ui.mymoudle.adapter.ScoreDetailAdapter;

import java.util.ArrayList;

/**
 * 账户详情
 */

public class ScoreDetailActivityDelegate extends BaseAppDelegate {
    /**
     * Owning activity, set in initWidget; list and tab events call back into it.
     */
    ScoreDetailActivity activity;
    @BindView(R.id.tl)
    CommonTabLayout tl;
    @BindView(R.id.pullRefreshRecycleView)
    public PullRefreshRecycleView pullRefreshRecycleView;
    private ScoreDetailAdapter adapter;
    @Override
    public void initWidget() {
        ButterKnife.bind(this, getRootView());
        activity = (ScoreDetailActivity) getActivity();
        initTab();
        // Creates the adapter that the tab listener uses when a tab is selected.
        initRecyclerView();
    }

    private void initRecyclerView() {
        adapter = new ScoreDetailAdapter();
        // Both refresh and load-more are on, each forwarding straight to the activity.
        pullRefreshRecycleView.setRefreshEnable(true).setLoadMoreEnable(true)
                .setLoadLayout(R.mipmap.icon_bg_list)
                .setEmptyLayout(R.mipmap.icon_no_score_detail,  "暂无数据")
                .setAdapter(adapter, new OnRefreshLoadMoreListener(){
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                activity.onRefresh();
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                activity.onLoadMore();

            }
        });
    }

    private void initTab() {
        ArrayList<CustomTabEntity> tab = new ArrayList<>();
        // Tab positions follow this order: 0, 1, 2.
        String[] titles = new String[]{"全部","收入","支出"};
        for (int i = 0; i < titles.length; i++) {
            tab.add(new TabEntity(titles[i]));
        }
        tl.setTabData(tab);
        tl.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Only position 1 sets the flag; positions 0 and 2 clear it before the activity
                // switches data.
                adapter.setFinishTab(position == 1 ? true : false);
                activity.switchTab(position);

            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }
    @Override
    public int getRootLayoutId() {
        return R.layout.activity_score_detail;
    }
}
