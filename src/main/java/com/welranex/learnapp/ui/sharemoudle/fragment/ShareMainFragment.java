/*
 * Shows the share feed: each time the fragment resumes it passes the avatar, name and uid from the
 * activity's userPreference to the delegate and reloads page 1 of shares into the delegate's
 * recycler view. Refresh and load-more both go through getShareData, which keeps the next page in
 * mPage and turns load-more on or off by whether a full page came back. The activity field is
 * filled from mContent in showUserInfo, so requests and navigation depend on onResume having run
 * first. Visibility changes switch the status bar between transparent and plain white.
 */
package com.welranex.learnapp.ui.sharemoudle.fragment;

import android.os.Build;
import android.support.annotation.RequiresApi;
import android.view.View;

import com.gyf.immersionbar.ImmersionBar;
import com.daltaria.commonlibrary.model.BasePageBean;
import com.daltaria.commonlibrary.model.Event;
import com.daltaria.commonlibrary.rx.NetworkSubscriber;
import com.daltaria.commonlibrary.utils.ListUtils;
import com.daltaria.uilibrary.base.BaseActivity;
import com.daltaria.uilibrary.base.BaseFragment;
import com.welranex.learnapp.R;
import com.welranex.learnapp.api.MainApiService;
import com.welranex.learnapp.ui.sharemoudle.activity.MyselfShareActivity;
import com.welranex.learnapp.ui.sharemoudle.delegate.ShareMainFragmentDelegate;
import com.welranex.learnapp.ui.sharemoudle.model.ShareMainBean;

/****
 * 分享主界面
 */

public class ShareMainFragment extends BaseFragment<ShareMainFragmentDelegate> {

    /**
     * Set from mContent on every resume; getShareData and toMySelfShare use it, so they depend on
     * onResume having run.
     */
    public BaseActivity activity;
    /**
     * Next page to request; reset to 1 on refresh and advanced only after a full page arrives.
     */
    private int mPage = 1;//开始页数
    private int mPageSize = 10;//每页个数

    public static ShareMainFragment getInstance() {
        return new ShareMainFragment();
    }

    @Override
    public void lazyLoadData(View view) {}

    @Override
    public void dealWithRxEvent(String action, Event event) {
        super.dealWithRxEvent(action, event);
        switch (action) {
            case "":
                break;

            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs before the request because showUserInfo sets the activity passed to the API call.
        showUserInfo();
        getShareData(1);
    }

    private void showUserInfo() {
        activity = (BaseActivity) mContent;
        String avatar = activity.userPreference.getAvatar();
        String userName = activity.userPreference.getUserName();
        String uid = activity.userPreference.getUid();
        viewDelegate.showUserInfo(avatar, userName, uid);
    }

    /***
     * 获取分享数据
     */
    private void getShareData(final int type) {
        // Type 1 refreshes, resetting the page to 1 and replacing the list; any other type appends
        // the next page. With a page size of 10, a refresh returning 10 records enables load-more
        // and moves mPage to 2; a load-more returning 4 then disables it and leaves mPage at 2.
        if (type == 1)
            mPage = 1;
        MainApiService.Share.getShareList(activity, null, null, mPage, mPageSize)
                .subscribe(new NetworkSubscriber<BasePageBean<ShareMainBean>>() {
                    @Override
                    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
                    protected void onSuccess(BasePageBean<ShareMainBean> shareMainBeanBasePageBean) {
                        if (ListUtils.isNotEmpty(shareMainBeanBasePageBean.records) && shareMainBeanBasePageBean.records.size() >= mPageSize) {
                            viewDelegate.mRecyclerView.setLoadMoreEnable(true);
                            mPage++;
                        } else
                            viewDelegate.mRecyclerView.setLoadMoreEnable(false);
                        if (type == 1)
                            viewDelegate.mRecyclerView.setRecycleViewData(shareMainBeanBasePageBean.records);
                        else
                            viewDelegate.mRecyclerView.addRecycleViewData(shareMainBeanBasePageBean.records);
                    }

                    @Override
                    protected boolean dealHttpException(boolean status, String code, String errmsg, Throwable throwable) {
                        // Stops the refresh or load-more indicator before the base class handles
                        // the error.
                        viewDelegate.mRecyclerView.completeRefreshOrLoadMore();
                        return super.dealHttpException(status, code, errmsg, throwable);
                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    protected Class<ShareMainFragmentDelegate> getDelegateClass() {
        return ShareMainFragmentDelegate.class;
    }

    public void onLoadMore() {
        getShareData(2);
    }

    public void onRefresh() {
        getShareData(1);
    }

    public void toMySelfShare() {
        MyselfShareActivity.naveToActivity(activity);
    }

    @Override
    public void onVisible() {
        super.onVisible();
        //透明状态栏，字体深色
        ImmersionBar.with(this)
                .fitsSystemWindows(false)
                .transparentStatusBar()
                .statusBarDarkFont(true)
                .init();
    }

    /**
     * When hidden, the status bar goes back to white with content fitted below it.
     */
    @Override
    public void onInvisible() {
        super.onInvisible();
        //重置状态栏
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.white)
                .autoDarkModeEnable(true)
                .init();
    }
}
