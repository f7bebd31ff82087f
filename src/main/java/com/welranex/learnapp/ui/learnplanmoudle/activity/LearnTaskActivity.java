/*
 * Shows the user's learn plans as a paged list that reloads from the first page each time the
 * screen resumes. onRefresh and onLoadMore both go through reqInfo. reqInfo posts a JSON query to
 * MainApiService.LearnPlan.getMyLearnPlanList and feeds the result to the delegate's
 * refreshRecycleView. The field pageNum is the state shared between calls: a refresh resets it to
 * 1, and each full page received moves it on by one. The top bar's right icon opens SearchActivity
 * in its learn-plan mode.
 */
package com.welranex.learnapp.ui.learnplanmoudle.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.content.ContextCompat;

import com.alibaba.fastjson.JSONObject;
import com.daltaria.commonlibrary.model.BasePageBean;
import com.daltaria.commonlibrary.model.Event;
import com.daltaria.commonlibrary.rx.NetworkSubscriber;
import com.daltaria.commonlibrary.utils.ListUtils;
import com.daltaria.uilibrary.base.BaseActivity;
import com.daltaria.uilibrary.base.BaseRefreshAndLoadMore;
import com.welranex.learnapp.R;
import com.welranex.learnapp.api.MainApiService;
import com.welranex.learnapp.ui.learnplanmoudle.delegate.LearnTaskActivityDelegate;
import com.welranex.learnapp.ui.learnplanmoudle.model.LearnPlanBean;
import com.welranex.learnapp.ui.search.activity.SearchActivity;

public class LearnTaskActivity extends BaseActivity<LearnTaskActivityDelegate> implements BaseRefreshAndLoadMore {

    public static final String TITLE = "学习任务";

    /**
     * Starts the screen from the given Activity with no extras; everything it shows is fetched
     * after launch.
     */
    public static void naveToActivity(Activity context) {
        Intent intent = new Intent(context, LearnTaskActivity.class);

        context.startActivity(intent);

    }

    /**
     * 初始化事件和数据
     */
    @Override
    protected void initEventAndData() {
    }

    /**
     * Loading happens here rather than in initEventAndData. The list is therefore fetched on first
     * show and again whenever the user comes back to this screen, always as a refresh.
     */
    @Override
    protected void onResume() {
        super.onResume();
        onRefresh();
    }

    /**
     * 请求列表
     * 1 刷新  2  加载更多
     */
    int pageNum = 1;

    /**
     * touchType 1 means refresh and any other value means load more. Only a refresh resets pageNum
     * before the request, so a load more asks for whatever page the last full response pointed to.
     */
    private void reqInfo(int touchType) {

        if (1 == touchType) {
            pageNum = 1;
        }

        JSONObject jsonObject = new JSONObject();
        jsonObject.put("jxjhlx", "01");
        jsonObject.put("keyword", "");
        jsonObject.put("page", pageNum);
        jsonObject.put("pageSize", "10");

        MainApiService.LearnPlan.getMyLearnPlanList(LearnTaskActivity.this, jsonObject.toJSONString())
                .subscribe(new NetworkSubscriber<BasePageBean<LearnPlanBean>>() {
                    @Override
                    protected void onSuccess(BasePageBean<LearnPlanBean> basePageBean) {

                        // A page of 10 or more records is taken to mean more may follow, so load
                        // more stays on and pageNum advances. Example: a refresh returns 10
                        // records, so pageNum becomes 2. A load more then gets 4 records, so load
                        // more is disabled and pageNum stays 2. A null or empty records list also
                        // disables it.
                        if (ListUtils.isNotEmpty(basePageBean.records) && basePageBean.records.size() >= 10) {
                            viewDelegate.refreshRecycleView.setLoadMoreEnable(true);
                            pageNum++;
                        } else {
                            viewDelegate.refreshRecycleView.setLoadMoreEnable(false);
                        }

                        if (1 == touchType) {
                            viewDelegate.refreshRecycleView.setRecycleViewData(basePageBean.records);
                        } else {
                            viewDelegate.refreshRecycleView.addRecycleViewData(basePageBean.records);
                        }
                    }

                    // pageNum is left unchanged on failure, so the next load more asks for the
                    // same page again.
                    @Override
                    protected boolean dealHttpException(boolean bindLogin, String code, String msg, Throwable e) {
                        // A failed refresh empties the whole list before the default handling
                        // runs; a failed load-more keeps the pages already shown.
                        if (1 == touchType) {
                            viewDelegate.refreshRecycleView.setRecycleViewData(null);
                        } else {
                            viewDelegate.refreshRecycleView.completeRefreshOrLoadMore();
                        }

                        return super.dealHttpException(bindLogin, code, msg, e);
                    }
                });


    }

    /**
     * @param tag Event的tag，用于区分事件类型
     */
    @Override
    public void dealWithRxEvent(String tag, Event event) {
        super.dealWithRxEvent(tag, event);

        switch (tag) {

            default:
                break;
        }
    }

    /**
     * 自定义顶部栏
     */
    @Override
    protected void initCustomTopbar() {
        topBarBuilder.setTitle(TITLE)
                .setTitleColorNotBold(ContextCompat.getColor(this, R.color.black))
                .setBackgroundColor(ContextCompat.getColor(this, R.color.white))
                .setLeftClickListener(aVoid -> onBackPressed())
                .setLeftImageRes(R.mipmap.icon_back_black)
                .setRightImageRes(R.mipmap.icon_search)
                .setRightImageClickListener((aVoid) ->
                {
                    SearchActivity.naveToActivity(this, SearchActivity.TYPE_LEARN_PLAN);
                });
    }

    /**
     * 获取当前Activity的Delegate
     */
    @Override
    protected Class<LearnTaskActivityDelegate> getDelegateClass() {
        return LearnTaskActivityDelegate.class;
    }

    @Override
    public void onRefresh() {
        reqInfo(1);
    }

    @Override
    public void onLoadMore() {
        reqInfo(2);
    }
}
