/*
 * Lists the user's examinations in a pull-to-refresh list, ten per page, split across two tabs
 * that map to the request codes "01" and "02". Refresh, load-more and tab switches all go through
 * getMyExaminationListData, which owns the page counter and decides whether more pages may load.
 * The three-dot menu on a row opens a popup that marks the exam with the other tab's code and then
 * refreshes, so the row leaves the current tab. The top bar's right icon opens search in
 * examination mode.
 */
package com.welranex.learnapp.ui.examination.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.daltaria.commonlibrary.model.BasePageBean;
import com.daltaria.commonlibrary.model.Event;
import com.daltaria.commonlibrary.rx.NetworkSubscriber;
import com.daltaria.commonlibrary.utils.ListUtils;
import com.daltaria.commonlibrary.utils.ToastUtils;
import com.daltaria.uilibrary.base.BaseActivity;
import com.daltaria.uilibrary.popupwindow.BasePopupWindow;
import com.daltaria.uilibrary.popupwindow.PopupWindowViewHolder;
import com.lzy.okgo.OkGo;
import com.welranex.learnapp.R;
import com.welranex.learnapp.api.MainApiService;
import com.welranex.learnapp.ui.examination.adapter.MyExaminationAdapter;
import com.welranex.learnapp.ui.examination.bean.MyExaminationBean;
import com.welranex.learnapp.ui.examination.delegate.MyExaminationActivityDelegate;
import com.welranex.learnapp.ui.search.activity.SearchActivity;

public class MyExaminationActivity extends BaseActivity<MyExaminationActivityDelegate> implements MyExaminationAdapter.OnExaminationListener {


    /**
     * Next page to request: reset to 1 on refresh and advanced only after a full page arrives.
     */
    private int mPage = 1;
    private int mPageSize = 10;
    private int mTabPosition = 0;
    public static final String TITLE = "我的考试";

    public static void naveToActivity(Activity activity){
        Intent intent = new Intent(activity,MyExaminationActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void initEventAndData() {

    }


    @Override
    public void dealWithRxEvent(String eventTag, Event eventMsg) {
        super.dealWithRxEvent(eventTag, eventMsg);
        switch (eventTag) {
            case "":
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume triggers a refresh, so the list reloads from page 1 whenever the screen
        // comes back into view, for example after search.
        viewDelegate.pullRefreshRecycleView.autoRefresh();
    }

    /**
     * 设置标题栏样式
     */
    @Override
    protected void initCustomTopbar() {
        topBarBuilder.setTitle(TITLE)
                .setTitleColorNotBold(ContextCompat.getColor(this, R.color.black))
                .setBackgroundColor(ContextCompat.getColor(this, R.color.white))
                .setLeftClickListener(v -> onBackPressed())
                .setLeftImageRes(R.mipmap.icon_back_black)
                .setRightImageRes(R.mipmap.icon_search).setRightImageClickListener(v ->{
                    SearchActivity.naveToActivity(this,SearchActivity.TYPE_EXAMINATION);
                });
    }

    @Override
    protected Class<MyExaminationActivityDelegate> getDelegateClass() {
        return MyExaminationActivityDelegate.class;
    }

    public void onLoadMore() {
        getMyExaminationListData(2);
    }

    public void onRefresh() {
        getMyExaminationListData(1);
    }

    /**
     * A tab switch always reloads from page 1 because the request code depends on mTabPosition.
     */
    public void switchTab(int tabPosition){
        mTabPosition = tabPosition;
        onRefresh();
    }

    private void getMyExaminationListData(int type) {
        //取消之避免和刷新发生重复冲突
        OkGo.getInstance().cancelTag("getMyExaminationData");
        // type 1 is a refresh and restarts from page 1; type 2 keeps mPage, which the last full
        // page already advanced.
        if (type == 1) {
            mPage = 1;
        }
        MainApiService.MyExamination.getMyExaminationData(this,null
                ,mTabPosition == 0 ? "01" : "02",null,mPage,mPageSize).subscribe(new NetworkSubscriber<BasePageBean<MyExaminationBean>>() {
            @Override
            protected void onSuccess(BasePageBean<MyExaminationBean> data) {
                // A page with at least mPageSize records means more may follow. Example: a refresh
                // returns 10 records, so load-more is enabled and mPage becomes 2; the next
                // load-more asks for page 2, gets 4 records, disables load-more and leaves mPage
                // at 2. A null or empty records list also disables it.
                if (ListUtils.isNotEmpty(data.records) && data.records.size() >= mPageSize) {
                    viewDelegate.pullRefreshRecycleView.setLoadMoreEnable(true);
                    mPage++;
                } else {
                    viewDelegate.pullRefreshRecycleView.setLoadMoreEnable(false);
                }
                // A refresh replaces the list contents; a load-more appends to them.
                if (1 == type) {
                    viewDelegate.pullRefreshRecycleView.setRecycleViewData(data.records);
                } else {
                    viewDelegate.pullRefreshRecycleView.addRecycleViewData(data.records);
                }
            }

            @Override
            protected boolean dealHttpException(boolean isServerException, String code, String msg, Throwable e) {
                // Stops the refresh or load-more indicator so the list does not stay in its
                // loading state after an error.
                viewDelegate.pullRefreshRecycleView.completeRefreshOrLoadMore();
                return super.dealHttpException(isServerException, code, msg, e);
            }
        });

    }

    @Override
    public void onClickThreePoint(MyExaminationBean data, View view) {
        new BasePopupWindow(this,R.layout.layout_textview_black){

            @Override
            public void convert(PopupWindowViewHolder holder) {
                // The label follows the tab: tab 0 offers to mark the exam as taken, the other tab
                // to mark it as not taken.
                holder.setText(R.id.tv_simple_layout,mTabPosition == 0 ? "标记为已考试" : "标记为未考试");
                holder.getView(R.id.tv_simple_layout).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The popup is closed before the request starts, so it is not left open
                        // while the mark call runs.
                        dissmiss();
                        toMarkExamination(data);
                    }
                });
            }
        }.showLeft(view);
    }

    private void toMarkExamination(MyExaminationBean bean) {
        // Sends the other tab's code, "02" from tab 0 and "01" otherwise, the reverse of the list
        // request's mapping; the refresh on success then drops the row from the current tab.
        MainApiService.MyExamination.markExamination(this,bean.id
                ,mTabPosition == 0 ? "02" : "01").subscribe(new NetworkSubscriber<Object>() {
            @Override
            protected void onSuccess(Object data) {
                ToastUtils.showToast("标记成功");
                onRefresh();
            }

            @Override
            protected boolean dealHttpException(boolean isServerException, String code, String msg, Throwable e) {
                // Shows a failure toast and still lets the base class handle the error.
                ToastUtils.showToast("标记失败，请重试");
                return super.dealHttpException(isServerException, code, msg, e);
            }
        });
    }
}
