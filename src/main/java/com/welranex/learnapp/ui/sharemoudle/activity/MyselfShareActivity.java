/*
 * Shows the current user's own shares as a paged list. If the inherited uid is empty, the screen
 * shows a toast and closes; otherwise it hands the uid to the delegate and reloads page 1 on every
 * resume. getShareData serves both refresh and load-more: it keeps the next page number in mPage
 * and decides from each response whether more pages may be requested. onRefresh and onLoadMore
 * call it with action 1 and 2.
 */
package com.welranex.learnapp.ui.sharemoudle.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import com.daltaria.commonlibrary.model.BasePageBean;
import com.daltaria.commonlibrary.model.Event;
import com.daltaria.commonlibrary.rx.NetworkSubscriber;
import com.daltaria.commonlibrary.utils.ListUtils;
import com.daltaria.commonlibrary.utils.ToastUtils;
import com.daltaria.uilibrary.base.BaseActivity;
import com.welranex.learnapp.R;
import com.welranex.learnapp.api.MainApiService;
import com.welranex.learnapp.ui.sharemoudle.delegate.MyselfShareActivityDelegate;
import com.welranex.learnapp.ui.sharemoudle.model.ShareMainBean;

public class MyselfShareActivity extends BaseActivity<MyselfShareActivityDelegate> {

    public static final String TITLE = "我的分享";

    /**
     * Next page to request. It is reset to 1 on refresh and advanced only after a full page
     * arrives.
     */
    private int mPage = 1;
    private int mPageSize = 10;

    public static void naveToActivity(Activity activity) {
        Intent intent = new Intent(activity, MyselfShareActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void initEventAndData() {
        // An empty uid ends the screen early, so the delegate never receives an empty user id.
        if (TextUtils.isEmpty(uid)) {
            ToastUtils.showToast("数据异常，请重新操作");
            finish();
            return;
        }
        viewDelegate.setUserID(uid);
    }

    @Override
    public void dealWithRxEvent(String tag, Event event) {
        super.dealWithRxEvent(tag, event);
        switch (tag) {
            default:
                break;
        }
    }

    @Override
    protected void initCustomTopbar() {
        topBarBuilder.setTitle(TITLE).setTitleColorNotBold(ContextCompat.getColor(this, R.color.black))
                .setBackgroundColor(ContextCompat.getColor(this, R.color.white))
                .setLeftClickListener(view -> onBackPressed()).setLeftImageRes(R.mipmap.icon_back_black);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading page 1 on each resume makes the list reflect changes made while the screen was
        // in the background, and it also resets mPage to 1.
        getShareData(1);
    }

    @Override
    protected Class<MyselfShareActivityDelegate> getDelegateClass() {
        return MyselfShareActivityDelegate.class;
    }


    /**
     * 获取分享列表（action = 1 刷新第一页，否则加载下一页）
     */
    private void getShareData(int action) {
        // Only a refresh resets the page; load-more reuses whatever mPage the last full page left.
        if (action == 1) {
            mPage = 1;
        }
        MainApiService.Share.getShareList(this, "2", null, mPage, mPageSize)
                .subscribe(new NetworkSubscriber<BasePageBean<ShareMainBean>>() {
                    @Override
                    protected void onSuccess(BasePageBean<ShareMainBean> data) {
                        // At least 10 records, the page size, means more may follow. For example,
                        // a refresh returning 10 records sets mPage to 2, so the next onLoadMore
                        // asks for page 2; 7 records disables load-more and leaves mPage
                        // unchanged.
                        if (ListUtils.isNotEmpty(data.records) && data.records.size() >= 10) {
                            viewDelegate.mRecyclerMyShare.setLoadMoreEnable(true);
                            mPage++;
                        } else {
                            viewDelegate.mRecyclerMyShare.setLoadMoreEnable(false);
                        }
                        // Action 1 replaces the list contents; any other action appends to them.
                        if (action == 1) {
                            viewDelegate.mRecyclerMyShare.setRecycleViewData(data.records);
                        } else {
                            viewDelegate.mRecyclerMyShare.addRecycleViewData(data.records);
                        }
                    }

                    @Override
                    protected boolean dealHttpException(boolean needDealWithToken, String code, String message, Throwable mT) {
                        // On failure the refresh or load-more indicator is stopped before the
                        // default error handling runs.
                        viewDelegate.mRecyclerMyShare.completeRefreshOrLoadMore();
                        return super.dealHttpException(needDealWithToken, code, message, mT);
                    }
                });

    }

    /**
     * Load-more entry point: fetches page mPage and appends the result.
     */
    public void onLoadMore() {
        getShareData(2);
    }

    public void onRefresh() {
        getShareData(1);
    }
}
