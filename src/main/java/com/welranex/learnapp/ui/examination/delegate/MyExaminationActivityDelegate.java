/*
 * Builds the "my exams" screen: a two-tab strip above a pull-to-refresh list of exams. Refresh,
 * load-more and tab changes are all handed to the owning MyExaminationActivity, which fetches data
 * and fills the adapter. initWidget must run first, because it binds the views and caches the
 * activity that every listener later calls. Tapping a child view in a row opens the exam detail
 * screen with that row's id and sjid.
 */
package com.welranex.learnapp.ui.examination.delegate;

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
import com.welranex.learnapp.ui.examination.activity.ExaminationDetailActivity;
import com.welranex.learnapp.ui.examination.activity.MyExaminationActivity;
import com.welranex.learnapp.ui.examination.adapter.MyExaminationAdapter;
import com.welranex.learnapp.ui.examination.bean.MyExaminationBean;

import java.util.ArrayList;

public class MyExaminationActivityDelegate extends BaseAppDelegate {

    /**
     * Host activity, cast from getActivity in initWidget and null until then; every listener in
     * this class calls back into it.
     */
    MyExaminationActivity activity;
    @BindView(R.id.tl)
    CommonTabLayout tl;
    @BindView(R.id.pullRefreshRecycleView)
    public PullRefreshRecycleView pullRefreshRecycleView;

    private MyExaminationAdapter adapter;

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_my_examination;
    }

    @Override
    public void initWidget() {
        ButterKnife.bind(this, getRootView());
        activity = (MyExaminationActivity) getActivity();
        initTab();
        initRecyclerView();
    }

    private void initRecyclerView() {
        // The adapter is created with search mode off. The list is configured in one chain with
        // refresh and load-more both on, a loading background, and an empty-state image with the
        // text "暂无数据".
        adapter = new MyExaminationAdapter(activity);
        adapter.isFromSearch(false);
        pullRefreshRecycleView.setRefreshEnable(true).setLoadMoreEnable(true).setLoadLayout(R.mipmap.icon_bg_list).setEmptyLayout(R.mipmap.icon_default_no_exam,"暂无数据").setAdapter(adapter, new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                activity.onLoadMore();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                activity.onRefresh();
            }
        });
        // The lambda's adapter parameter shadows the field. Position indexes its data list, which
        // must hold MyExaminationBean rows or the cast fails.
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            MyExaminationBean bean = (MyExaminationBean) adapter.getData().get(position);
            ExaminationDetailActivity.naveToActivity(activity, bean.id, bean.sjid);
        });
    }

    private void initTab() {
        // Tab order fixes the index passed to switchTab: 0 for "未考试" and 1 for "已考试". Reselecting
        // the current tab does nothing.
        ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
        tabEntities.add(new TabEntity("未考试"));
        tabEntities.add(new TabEntity("已考试"));
        tl.setTabData(tabEntities);
        tl.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(final int position) {
                activity.switchTab(position);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
    }
}
