/*
 * Runs the share feed screen. initWidget binds the header and list views, creates a ShareAdapter
 * and forwards pull-to-refresh and load-more to the owning ShareMainFragment, which loads the
 * pages. A tap on the user's own info area calls toMySelfShare. showUserInfo fills in the avatar
 * and name and hands the user id to the adapter, so it needs initWidget to have run first.
 */
package com.welranex.learnapp.ui.sharemoudle.delegate;

import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daltaria.commonlibrary.config.Global;
import com.daltaria.commonlibrary.utils.LoadingImgUtil;
import com.daltaria.uilibrary.base.BaseAppDelegate;
import com.daltaria.uilibrary.recycler.pullRv.PullRefreshRecycleView;
import com.daltaria.uilibrary.rview.RImageView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.welranex.learnapp.R;
import com.welranex.learnapp.ui.sharemoudle.adapter.ShareAdapter;
import com.welranex.learnapp.ui.sharemoudle.fragment.ShareMainFragment;

public class ShareMainFragmentDelegate extends BaseAppDelegate {


    @BindView(R.id.riv_avatar_share)
    RImageView mIvAvatar;
    @BindView(R.id.tv_username_share)
    TextView mTvUsername;
    @BindView(R.id.recycler_share)
    public PullRefreshRecycleView mRecyclerView;
    @BindView(R.id.appbar)
    AppBarLayout appBarLayout;
    @BindView(R.id.ll_meself_info)
    LinearLayout llMySelfInfo;
    @BindView(R.id.coordinator)
    public CoordinatorLayout coordinatorLayout;

    ShareMainFragment shareMainFragment;

    private ShareAdapter shareAdapter;
    private String mUserID;


    @Override
    public void initWidget() {
        // Binding must come first because initRecyclerView and the click setup use the bound
        // views.
        ButterKnife.bind(this, getRootView());

        // The cast assumes the host is ShareMainFragment; any other host throws
        // ClassCastException.
        shareMainFragment = (ShareMainFragment) getFragment();

        initRecyclerView();

        click(llMySelfInfo,v->{
            shareMainFragment.toMySelfShare();
        });
    }

    public void showUserInfo(String avatar,String userName,String userID) {
        LoadingImgUtil.loadimg(Global.BASE_URL_DOWNLOAD,avatar, R.mipmap.icon_person_default,mIvAvatar);
        mTvUsername.setText(userName);
        mUserID = userID;
        // shareAdapter is null before initWidget, so calling this earlier throws
        // NullPointerException.
        shareAdapter.setUserID(mUserID);
    }


    private void initRecyclerView() {
       shareAdapter = new ShareAdapter();

        // Both refresh and load-more are enabled here, unlike the detail screen, where refresh is
        // off.
        mRecyclerView.setRefreshEnable(true)
                .setLoadMoreEnable(true)
                .setLoadLayout(R.mipmap.icon_bg_list)
                .setEmptyLayout(R.mipmap.icon_default_share,"暂无分享")
                .setAdapter(shareAdapter, new OnRefreshLoadMoreListener() {
                    @Override
                    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                        // Stopping the scroll first halts any fling in progress before the next
                        // page is requested.
                        mRecyclerView.getRecycleView().stopScroll();

                        shareMainFragment.onLoadMore();
                    }

                    @Override
                    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                        shareMainFragment.onRefresh();
                    }
                });
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.fragment_share_main;
    }
}
