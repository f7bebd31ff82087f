/*
 * Sets up the group list screen: binds the pull-to-refresh list, hands refresh and load-more
 * gestures back to the owning MyGroupListActivity, and opens a group's detail screen when a row is
 * tapped. The activity fetches the data; this delegate only wires the view to it.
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
import com.welranex.learnapp.ui.mymoudle.activity.GroupDetailActivity;
import com.welranex.learnapp.ui.mymoudle.activity.MyGroupListActivity;
import com.welranex.learnapp.ui.mymoudle.adapter.MyGroupListAdapter;
import com.welranex.learnapp.ui.mymoudle.model.MyGroupBean;

public class MyGroupListActivityDelegate extends BaseAppDelegate {

    @BindView(R.id.refreshRecycleView)
    public PullRefreshRecycleView refreshRecycleView;
    MyGroupListActivity activity;

    @Override
    public void initWidget( ) {
        // Binding must run first, because refreshRecycleView is null until then and the chained
        // setup below would fail.
        ButterKnife.bind(this, getRootView( ));

        // The cast throws ClassCastException if the host is any other activity, and both list
        // listeners below call into this reference.
        activity = (MyGroupListActivity) getActivity( );

        MyGroupListAdapter adapter = new MyGroupListAdapter( );
        refreshRecycleView.setLoadMoreEnable(true)
                .setRefreshEnable(true)
                .setEmptyLayout(R.mipmap.icon_group_no_data, "暂无数据")
                .setLoadLayout(R.mipmap.icon_bg_list)
                .setAdapter(adapter, new OnRefreshLoadMoreListener( ) {
                    @Override
                    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                        activity.onLoadMore( );
                    }

                    @Override
                    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                        activity.onRefresh( );
                    }
                });

        // The tapped row's item is cast to MyGroupBean, so the adapter's data must hold only that
        // type; its id selects the group the detail screen shows.
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            MyGroupBean myGroupBean = (MyGroupBean) adapter1.getData( ).get(position);
            GroupDetailActivity.naveToActivity(activity, myGroupBean.id);
        });

    }

    @Override
    public int getRootLayoutId( ) {
        return R.layout.activity_my_group_list;
    }
}
