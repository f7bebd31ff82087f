/*
 * Sets up the homework list screen: a header with three tabs and a pull-to-refresh list backed by
 * MyWorkAdapter. Data loading stays in the host MyWorkListActivity. This delegate only forwards
 * refresh, load-more and tab changes to it, and changes the empty-list message to match the chosen
 * tab. Tapping a row's root view opens WorkDetailActivity for that row's MyWorkBean.
 */
package com.welranex.learnapp.ui.work.delegate;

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
import com.welranex.learnapp.ui.work.activity.MyWorkListActivity;
import com.welranex.learnapp.ui.work.activity.WorkDetailActivity;
import com.welranex.learnapp.ui.work.adapter.MyWorkAdapter;
import com.welranex.learnapp.ui.work.bean.MyWorkBean;

import java.util.ArrayList;

/**
 * description:  我的作业列表
 */
public class MyWorkListActivityDelegate extends BaseAppDelegate {

    @BindView(R.id.tl)
    CommonTabLayout tl;
    @BindView(R.id.pullRefreshRecycleView)
    public PullRefreshRecycleView pullRefreshRecycleView;

    MyWorkListActivity activity;
    private MyWorkAdapter adapter;

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_my_work_list;
    }

    @Override
    public void initWidget() {
        // Binding must come first, because initTab and initRecyclerView use tl and
        // pullRefreshRecycleView, which stay null until ButterKnife assigns them.
        ButterKnife.bind(this, getRootView());
        // Throws ClassCastException unless the host is a MyWorkListActivity. The cast comes before
        // either init call because the listeners they install call into activity.
        activity = (MyWorkListActivity) getActivity();
        initTab();
        initRecyclerView();
    }

    private void initRecyclerView() {
        adapter = new MyWorkAdapter();
        pullRefreshRecycleView.setRefreshEnable(true)
                .setLoadMoreEnable(true)
                .setLoadLayout(R.mipmap.icon_bg_list)
                .setAdapter(adapter, new OnRefreshLoadMoreListener() {
                    @Override
                    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                        activity.onLoadMore();
                    }

                    @Override
                    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                        activity.onRefresh();
                    }
                });


        //item 子view 的点击事件
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Fires for child views that the adapter registered with addOnClickListener, here each
            // row's ll_root_work_item. The lambda's adapter parameter hides the field, and its
            // data entries are cast to MyWorkBean.
            MyWorkBean item = (MyWorkBean) adapter.getData().get(position);
            WorkDetailActivity.naveToActivity(getActivity(), item);
        });
    }

    private void initTab() {
        ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();

        // The select listener is attached only after the tab data is set, so the first tab's
        // message is set here directly.
        showNoDataLayout(0);
        tabEntities.add(new TabEntity("待完成"));
        tabEntities.add(new TabEntity("已完成"));
        tabEntities.add(new TabEntity("已过期"));
        tl.setTabData(tabEntities);
        tl.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                showNoDataLayout(position);
                activity.switchTab(position);
            }

            // Reselecting the current tab does nothing, so neither the data nor the empty message
            // is reloaded.
            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    private void showNoDataLayout(int position) {
        String noDataStr = "";
        // Positions 0 to 2 follow the order of the tabs added in initTab, and any other position
        // keeps the empty string.
        switch (position) {
            case 0:
                noDataStr = "目前还没有需要完成的作业";
                break;
            case 1:
                noDataStr = "还没完成过作业";
                break;
            case 2:
                noDataStr = "没有过期的作业";
                break;
        }
        pullRefreshRecycleView.setEmptyLayout(R.mipmap.icon_default_no_work, noDataStr);
    }


}
