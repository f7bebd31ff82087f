/*
 * Lists the user's saved courses in pages of 10, with refresh and load-more through the
 * BaseRefreshAndLoadMore callbacks, and lets a course be removed. reqInfo serves both paths: type
 * 1 restarts at page 1 and replaces the rows, and type 2 appends the next page. The list reloads
 * from page 1 on start, on every restart, and after each successful removal.
 */
package com.welranex.learnapp.ui.mymoudle.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.content.ContextCompat;

import com.alibaba.fastjson.JSONObject;
import com.daltaria.commonlibrary.model.BasePageBean;
import com.daltaria.commonlibrary.model.Event;
import com.daltaria.commonlibrary.rx.NetworkSubscriber;
import com.daltaria.commonlibrary.utils.ListUtils;
import com.daltaria.commonlibrary.utils.ToastUtils;
import com.daltaria.uilibrary.base.BaseActivity;
import com.daltaria.uilibrary.base.BaseRefreshAndLoadMore;
import com.welranex.learnapp.R;
import com.welranex.learnapp.api.MainApiService;
import com.welranex.learnapp.ui.indexmoudle.model.IndexCourseBean;
import com.welranex.learnapp.ui.mymoudle.delegate.MyCollectionActivityDelegate;

/**
 * 我的收藏
 */
public class MyCollectionActivity extends BaseActivity<MyCollectionActivityDelegate> implements BaseRefreshAndLoadMore {

    public static final String TITLE = "我的收藏";

    public static void naveToActivity(Activity activity) {
        Intent intent = new Intent(activity, MyCollectionActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void initEventAndData() {
        onRefresh();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // The list is fetched again each time the activity comes back after being stopped.
        onRefresh();
    }


    /**
     * Next page to request. A refresh resets it to 1, and it advances only after a full page
     * arrives.
     */
    int pageNum = 1;

    void reqInfo(final int touchType) {

        if (1 == touchType)
            pageNum = 1;

        JSONObject jsonObject = new JSONObject();
        // The three filter fields are always sent as empty strings; only page and pageSize vary
        // between calls.
        jsonObject.put("kcmc", "");
        jsonObject.put("kcflid", "");
        jsonObject.put("zqyid", "");
        jsonObject.put("page", pageNum);
        // pageSize is sent as the string "10" while onSuccess compares the record count with the
        // number 10, so both must change together.
        jsonObject.put("pageSize", "10");

        MainApiService.MyInfo.getMyCollectionList(this, jsonObject.toJSONString())
                .subscribe(new NetworkSubscriber<BasePageBean<IndexCourseBean>>() {
                    @Override
                    protected void onSuccess(BasePageBean<IndexCourseBean> data) {

                        // A full page keeps load-more on. 10 records on page 1 enable it and move
                        // pageNum to 2, while 7 records disable it. When the last page holds
                        // exactly 10, one more request returns none and then disables it.
                        if (ListUtils.isNotEmpty(data.records) && data.records.size() >= 10) {
                            viewDelegate.pullRefreshRecycleView.setLoadMoreEnable(true);
                            pageNum++;
                        } else {
                            viewDelegate.pullRefreshRecycleView.setLoadMoreEnable(false);
                        }

                        // Refresh replaces the rows and load-more appends them, so a refresh also
                        // drops rows from earlier pages.
                        if (1 == touchType) {
                            viewDelegate.pullRefreshRecycleView.setRecycleViewData(data.records);
                        } else {
                            viewDelegate.pullRefreshRecycleView.addRecycleViewData(data.records);
                        }

                    }

                    @Override
                    protected boolean dealHttpException(boolean e, String code, String message, Throwable t) {
                        // On failure the indicator is stopped and pageNum is left as it was, so
                        // the same page is asked for again next time.
                        viewDelegate.pullRefreshRecycleView.completeRefreshOrLoadMore();
                        return super.dealHttpException(e, code, message, t);
                    }
                });

    }

    @Override
    public void dealWithRxEvent(String type, Event event) {
        super.dealWithRxEvent(type, event);
        switch (type) {

        }
    }

    @Override
    protected void initCustomTopbar() {
        topBarBuilder.setTitle(TITLE)
                .setTitleColorNotBold(ContextCompat.getColor(this, R.color.black))
                .setBackgroundColor(ContextCompat.getColor(this, R.color.white))
                .setLeftClickListener(v -> onBackPressed())
                .setLeftImageRes(R.mipmap.icon_back_black);
    }

    @Override
    protected Class<MyCollectionActivityDelegate> getDelegateClass() {
        return MyCollectionActivityDelegate.class;
    }

    @Override
    public void onRefresh() {
        reqInfo(1);
    }

    @Override
    public void onLoadMore() {
        reqInfo(2);
    }

    /**
     * @des 删除收藏
     */
    public void deleteCollection(IndexCourseBean item, final int position){

        // Only kcid is sent. After the server confirms, the list is reloaded from page 1, which
        // drops the row and keeps paging aligned.
        JSONObject jSONObject=new JSONObject();
        jSONObject.put("kcid",item.kcid);
        MainApiService
                .Index
                .cancelCourseCollect(this,jSONObject)
                .subscribe(new NetworkSubscriber<String>() {
                    @Override
                    protected void onSuccess(String data) {
                        ToastUtils.showToast("取消收藏课程成功");
                        onRefresh();
                    }

                    @Override
                    protected boolean dealHttpException(boolean e, String code, String message, Throwable t) {
                        // The failure toast is shown before the base handler processes the error,
                        // and the list is not reloaded.
                        ToastUtils.showToast("取消收藏课程失败，请重试");
                        return super.dealHttpException(e, code, message, t);
                    }
                });
    }
}
