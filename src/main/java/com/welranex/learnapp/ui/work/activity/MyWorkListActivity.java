/*
 * Lists the user's homework in pages of 10, filtered by the selected tab, with refresh and
 * load-more. Both paths go through getMyWorkListData: type 1 restarts at page 1 and replaces the
 * rows, and type 2 requests the current mPage and appends. mPage and mTabPosition are state shared
 * across requests, and switchTab changes the filter and then refreshes.
 */
package com.welranex.learnapp.ui.work.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.content.ContextCompat;

import com.daltaria.commonlibrary.model.BasePageBean;
import com.daltaria.commonlibrary.model.Event;
import com.daltaria.commonlibrary.rx.NetworkSubscriber;
import com.daltaria.commonlibrary.utils.ListUtils;
import com.daltaria.uilibrary.base.BaseActivity;
import com.lzy.okgo.OkGo;
import com.welranex.learnapp.R;
import com.welranex.learnapp.api.MainApiService;
import com.welranex.learnapp.ui.search.activity.SearchActivity;
import com.welranex.learnapp.ui.work.bean.MyWorkBean;
import com.welranex.learnapp.ui.work.delegate.MyWorkListActivityDelegate;

public class MyWorkListActivity extends BaseActivity<MyWorkListActivityDelegate> {

    public static final String TITLE = "我的作业";

    public static void naveToActivity(Activity mActivity) {
        Intent intent = new Intent(mActivity, MyWorkListActivity.class);
        mActivity.startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each time the screen returns to the foreground, the list's auto refresh starts, so the
        // data is reloaded.
        viewDelegate.pullRefreshRecycleView.autoRefresh();
    }

    @Override
    public void dealWithRxEvent(String tag, Event data) {
        super.dealWithRxEvent(tag, data);

        switch (tag) {

        }
    }

    @Override
    protected void initEventAndData() {

    }

    @Override
    protected void initCustomTopbar() {

        topBarBuilder.setTitle(TITLE)
                .setTitleColorNotBold(ContextCompat.getColor(this, R.color.black))
                .setBackgroundColor(ContextCompat.getColor(this, R.color.white))
                .setLeftClickListener(v -> onBackPressed())
                .setLeftImageRes(R.mipmap.icon_back_black)
                .setRightImageRes(R.mipmap.icon_search)
                .setRightImageClickListener(v -> SearchActivity.naveToActivity(this, SearchActivity.TYPE_WORK));
    }

    @Override
    protected Class<MyWorkListActivityDelegate> getDelegateClass() {
        return MyWorkListActivityDelegate.class;
    }

    public void onLoadMore() {
        getMyWorkListData(2);
    }

    public void onRefresh() {
        getMyWorkListData(1);
    }

    /**
     * Next page to request: a refresh resets it to 1, and it only advances after a full page
     * arrives.
     */
    private int mPage = 1;
    private int mPageSize = 10;
    private int mTabPosition = 0;

    /**
     * The new tab position only takes effect through the refresh that follows.
     */
    public void switchTab(int tabPosition) {
        mTabPosition = tabPosition;
        // 改了类型重新刷新
        this.onRefresh();
    }

    private void getMyWorkListData(int type) {

        // Cancelling the in-flight list request first keeps a slow older response, such as one for
        // the previous tab, from landing after this one.
        OkGo.getInstance().cancelTag(MainApiService.Work.WORK_LIST_TAG);
        // Load-more keeps mPage as the last success left it.
        if (type == 1) mPage = 1;
        String zylx = null;
        // Tabs map to type codes 0 to "01", 1 to "02" and 2 to "03"; any other position leaves
        // zylx null.
        switch (mTabPosition) {
            case 0:
                zylx = "01";
                break;
            case 1:
                zylx = "02";
                break;
            case 2:
                zylx = "03";
                break;
        }
        MainApiService.Work.getMyWorkListData(this, null, zylx, mPage, mPageSize)
                .subscribe(new NetworkSubscriber<BasePageBean<MyWorkBean>>() {
                    @Override
                    protected void onSuccess(BasePageBean<MyWorkBean> workListBeanBasePageBean) {
                        // A page of at least 10 rows means more may follow: with 10 rows,
                        // load-more turns on and mPage goes from 1 to 2, while with 7 rows it
                        // turns off and mPage stays.
                        if (ListUtils.isNotEmpty(workListBeanBasePageBean.records) && workListBeanBasePageBean.records.size() >= 10) {
                            viewDelegate.pullRefreshRecycleView.setLoadMoreEnable(true);
                            mPage++;
                        } else viewDelegate.pullRefreshRecycleView.setLoadMoreEnable(false);
                        // A refresh replaces the rows and a load-more appends them.
                        if (1 == type) viewDelegate.pullRefreshRecycleView.setRecycleViewData(workListBeanBasePageBean.records);
                        else viewDelegate.pullRefreshRecycleView.addRecycleViewData(workListBeanBasePageBean.records);
                    }

                    @Override
                    protected boolean dealHttpException(boolean isNetWorkError, String resultCode, String errMsg, Throwable e) {
                        // Errors stop the spinner; the rows already shown are left as they are.
                        // After a failed refresh mPage is 1 and those rows may be another tab's,
                        // so load-more is off until a refresh succeeds.
                        viewDelegate.pullRefreshRecycleView.completeRefreshOrLoadMore();
                        if (1 == type) viewDelegate.pullRefreshRecycleView.setLoadMoreEnable(false);
                        return super.dealHttpException(isNetWorkError, resultCode, errMsg, e);
                    }
                });
    }
}
