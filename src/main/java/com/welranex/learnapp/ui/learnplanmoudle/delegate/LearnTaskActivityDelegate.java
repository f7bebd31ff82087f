/*
 * Shows a paged, pull-to-refresh list of learning tasks for LearnTaskActivity. Refresh and
 * load-more are forwarded to the activity, which loads the data. A tapped row opens
 * LearnTaskDetailActivity for that task's id. The adapter is kept only as a local, so other code
 * reaches the list only through refreshRecycleView.
 */
package com.welranex.learnapp.ui.learnplanmoudle.delegate;

import android.support.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daltaria.commonlibrary.utils.DisplayUtils;
import com.daltaria.uilibrary.base.BaseAppDelegate;
import com.daltaria.uilibrary.itemdecoration.LinearItemDecoration;
import com.daltaria.uilibrary.recycler.pullRv.PullRefreshRecycleView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.welranex.learnapp.R;
import com.welranex.learnapp.ui.learnplanmoudle.activity.LearnTaskActivity;
import com.welranex.learnapp.ui.learnplanmoudle.activity.LearnTaskDetailActivity;
import com.welranex.learnapp.ui.learnplanmoudle.adapter.LearnPlanMainAdapter;
import com.welranex.learnapp.ui.learnplanmoudle.model.LearnPlanBean;

public class LearnTaskActivityDelegate extends BaseAppDelegate {

    @BindView(R.id.pullRefreshRecycleView)
    public PullRefreshRecycleView refreshRecycleView;

    LearnTaskActivity activity;

    @Override
    public void initWidget() {
        ButterKnife.bind(this, getRootView());

        // The hosting activity must be a LearnTaskActivity, or this cast fails. The cast is done
        // after binding and before the list callbacks below use the activity.
        activity = (LearnTaskActivity) getActivity();
        LearnPlanMainAdapter adapter = new LearnPlanMainAdapter();
        refreshRecycleView.setLoadMoreEnable(true)
                .setRefreshEnable(true)
                .setEmptyLayout(R.mipmap.icon_no_learn_task, "明确的计划是学习的一大动力")
                .setLoadLayout(R.mipmap.icon_bg_list)
                .addItemDecoration(new LinearItemDecoration(activity, DisplayUtils.dip2px(10)
                        , getActivity().getResources().getColor(R.color.color_fbfbfb)))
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

        // This fires for child views that the adapter registers as clickable, not for taps on the
        // whole row. Each such click opens the detail screen using the id of the row's
        // LearnPlanBean.
        adapter.setOnItemChildClickListener((baseQuickAdapter, view, position) -> {
            LearnPlanBean bean = (LearnPlanBean) baseQuickAdapter.getData().get(position);
            LearnTaskDetailActivity.naveToActivity(activity, bean.id);
        });

    }

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_learn_plan;
    }

}
