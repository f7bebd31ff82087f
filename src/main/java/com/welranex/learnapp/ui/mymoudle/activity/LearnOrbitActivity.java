/*
 * Lists the user's learning history in pages of 10 and opens a course when an entry is tapped.
 * getLearnOrbitData serves both refresh (type 1) and load-more (type 2). Refresh restarts at page
 * 1 and replaces the list; load-more fetches the next page. All groups are kept in mList, which is
 * handed whole to the recycler view after each response.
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
import com.daltaria.uilibrary.base.BaseActivity;
import com.welranex.learnapp.R;
import com.welranex.learnapp.api.MainApiService;
import com.welranex.learnapp.ui.indexmoudle.activity.CoursePlayActivity;
import com.welranex.learnapp.ui.learnplanmoudle.model.LearnPlanCourseBean;
import com.welranex.learnapp.ui.mymoudle.adapter.LearnOrbitChildAdapter;
import com.welranex.learnapp.ui.mymoudle.delegate.LearnOrbitActivityDelegate;
import com.welranex.learnapp.ui.mymoudle.model.LearnOrbitBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 学习轨迹
 */
public class LearnOrbitActivity extends BaseActivity<LearnOrbitActivityDelegate>
        implements LearnOrbitChildAdapter.OnClickListener {

    public static final String TITLE = "学习轨迹";
    /**
     * Next page to request. It is reset to 1 on refresh and advanced only when the response
     * suggests more pages remain.
     */
    private int mPage = 1;
    /**
     * Groups gathered across all loaded pages; cleared only when a refresh response arrives.
     */
    private List<LearnOrbitBean> mList = new ArrayList<>();

    public static void naveToActivity(Activity activity) {
        Intent intent = new Intent(activity, LearnOrbitActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void initEventAndData() {
        getLearnOrbitData(1);
    }

    public void onLoadMore() {
        getLearnOrbitData(2);
    }

    public void onRefresh() {
        getLearnOrbitData(1);
    }

    private void getLearnOrbitData(final int touchType) {
        if (1 == touchType)
            mPage = 1;
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("page", mPage);
        jsonObject.put("pageSize", "10");
        MainApiService.MyInfo.getLearnOrbitData(this, jsonObject.toJSONString())
                .subscribe(new NetworkSubscriber<BasePageBean<LearnOrbitBean>>() {
                    @Override
                    protected void onSuccess(BasePageBean<LearnOrbitBean> data) {

                        // More pages are assumed while total is at least page times 10. With total
                        // 25, page 1 (25 >= 10) and page 2 (25 >= 20) enable load-more, and page 3
                        // (25 >= 30) turns it off. With a total of exactly 20, page 2 still
                        // enables it, and the empty page 3 then disables it.
                        if (ListUtils.isNotEmpty(data.records) && data.page.total >= mPage * 10) {
                            viewDelegate.recyclerViewStudyOrbit.setLoadMoreEnable(true);
                            mPage++;
                        } else {
                            viewDelegate.recyclerViewStudyOrbit.setLoadMoreEnable(false);
                        }

                        // The list is cleared only once the refresh response arrives, so the old
                        // rows stay until new ones replace them.
                        if (1 == touchType)
                            mList.clear();
                        for (int i = 0; i < data.records.size(); i++) {
                            LearnOrbitBean item = data.records.get(i);
                            // Only the first group of a page can merge, and only with the last
                            // group held. If page 1 ends with key K holding 3 entries and page 2
                            // starts with K holding 2, K ends with 5 entries and no second header.
                            // Later groups on a page are appended as they are.
                            if (i == 0 && mList.size() > 0) {
                                LearnOrbitBean firstBean = mList.get(mList.size() - 1);
                                if (firstBean.xxsjKey.equals(item.xxsjKey)) {//同月份数据，合并显示
                                    firstBean.list.addAll(item.list);
                                } else {
                                    mList.add(item);
                                }
                            } else {
                                mList.add(item);
                            }
                        }
                        viewDelegate.recyclerViewStudyOrbit.setRecycleViewData(mList);

                    }

                    @Override
                    protected boolean dealHttpException(boolean e, String code, String message, Throwable t) {

                        // On failure the refresh or load-more indicator is stopped before the base
                        // error handling, and mPage and mList stay unchanged.
                        viewDelegate.recyclerViewStudyOrbit.completeRefreshOrLoadMore();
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
    protected Class<LearnOrbitActivityDelegate> getDelegateClass() {
        return LearnOrbitActivityDelegate.class;
    }

    @Override
    public void onClickItem(LearnOrbitBean.OrbitBean data) {
        // Copies the course and plan fields into a LearnPlanCourseBean, mapping jhlx to lylx,
        // because CoursePlayActivity is started with that type.
        LearnPlanCourseBean learnPlanCourseBean = new LearnPlanCourseBean();
        learnPlanCourseBean.kcid = data.kcid;
        learnPlanCourseBean.jxjhid = data.jxjhid;
        learnPlanCourseBean.lylx = data.jhlx;
        learnPlanCourseBean.jxjhmc = data.jxjhmc;
        CoursePlayActivity.naveToActivity(LearnOrbitActivity.this, learnPlanCourseBean);
    }
}
