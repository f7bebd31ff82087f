/*
 * Builds the view side of the user's own share list: after binding views it creates a ShareAdapter
 * and sets up the pull-to-refresh list with refresh, load-more, a loading image and an empty
 * state. Pull and load-more gestures go to the hosting MyselfShareActivity's onRefresh and
 * onLoadMore, and the activity passes the user ID back through setUserID.
 */
package com.welranex.learnapp.ui.sharemoudle.delegate;

import android.support.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daltaria.uilibrary.base.BaseAppDelegate;
import com.daltaria.uilibrary.recycler.pullRv.PullRefreshRecycleView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.welranex.learnapp.R;
import com.welranex.learnapp.ui.sharemoudle.activity.MyselfShareActivity;
import com.welranex.learnapp.ui.sharemoudle.adapter.ShareAdapter;

public class MyselfShareActivityDelegate extends BaseAppDelegate {
    MyselfShareActivity activity;

    @BindView(R.id.recycler_my_share)
    public PullRefreshRecycleView mRecyclerMyShare;

    private ShareAdapter shareAdapter;
    private String mUserID;

    @Override
    public void initWidget() {
        ButterKnife.bind(this, getRootView());
        // The cast assumes the host is always a MyselfShareActivity; the refresh and load-more
        // listeners created in initRecyclerView call back through this field.
        activity = (MyselfShareActivity) getActivity();
        initRecyclerView();
    }


    /**
     * Must run after initWidget, because shareAdapter is created there; the ID is forwarded to the
     * adapter so its rows receive it.
     */
    public void setUserID(String userID) {
        this.mUserID = userID;
        shareAdapter.setUserID(mUserID);
    }

    private void initRecyclerView() {
        shareAdapter = new ShareAdapter();
        mRecyclerMyShare
                .setRefreshEnable(true)
                .setLoadMoreEnable(true)
                .setLoadLayout(R.mipmap.icon_bg_list)
                .setEmptyLayout(R.mipmap.icon_default_share, "还没有分享过~")
                .setAdapter(shareAdapter, new OnRefreshLoadMoreListener() {
                    @Override
                    public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                        activity.onLoadMore();
                    }

                    @Override
                    public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                        activity.onRefresh();
                    }
                });
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_myself_share;
    }
}
