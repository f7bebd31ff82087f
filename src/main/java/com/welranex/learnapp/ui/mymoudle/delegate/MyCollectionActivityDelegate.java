/*
 * Runs the favourites list. initWidget binds the pull-refresh list, gives it a course adapter with
 * a slide-out action, and forwards refresh and load-more to MyCollectionActivity. A tap on a row's
 * delete view asks the activity to remove that favourite, and any other child tap opens the course
 * details. Lifting a finger anywhere on the list closes a row that was swiped open.
 */
package com.welranex.learnapp.ui.mymoudle.delegate;

import android.annotation.SuppressLint;
import android.support.annotation.NonNull;
import android.view.MotionEvent;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.daltaria.uilibrary.base.BaseAppDelegate;
import com.daltaria.uilibrary.recycler.pullRv.PullRefreshRecycleView;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.welranex.learnapp.R;
import com.welranex.learnapp.ui.indexmoudle.activity.CourseDetailsActivity;
import com.welranex.learnapp.ui.indexmoudle.adapter.IndexCommonCourseAdapter;
import com.welranex.learnapp.ui.indexmoudle.model.IndexCourseBean;
import com.welranex.learnapp.ui.mymoudle.activity.MyCollectionActivity;

public class MyCollectionActivityDelegate extends BaseAppDelegate {

    @BindView(R.id.pullRefreshRecycleView)
    public PullRefreshRecycleView pullRefreshRecycleView;

    MyCollectionActivity activity;

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void initWidget() {
        ButterKnife.bind(this, getRootView());
        activity = (MyCollectionActivity) getActivity();

        /**
         * item 显示文字
         */
        IndexCommonCourseAdapter adapter = new IndexCommonCourseAdapter();
        // Labels the slide action "cancel favourite". setShowDeleteAndJoinNum turns on both of its
        // flags.
        adapter.setSlideText("取消收藏");
        adapter.setShowDeleteAndJoinNum(true, true);

        // The empty state shows an image with the text "no favourites yet". Both listener methods
        // hand the work to the activity.
        pullRefreshRecycleView.setLoadMoreEnable(true).setRefreshEnable(true).setEmptyLayout(R.mipmap.icon_no_collection_data, "暂无收藏").setLoadLayout(R.mipmap.icon_bg_list)
                .setAdapter(adapter, new OnRefreshLoadMoreListener() {
                    @Override
                    public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                        activity.onLoadMore();
                    }

                    @Override
                    public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                        activity.onRefresh();
                    }
                });

        adapter.setOnItemChildClickListener((BaseQuickAdapter baseQuickAdapter, View view, int position) ->
        {
            // position indexes the adapter's current data, so bean is the row that was tapped.
            IndexCourseBean bean = (IndexCourseBean) baseQuickAdapter.getData().get(position);

            // Only tv_delete removes the favourite. Every other registered child view opens the
            // course using bean.kcid.
            if (view.getId() == R.id.tv_delete) {
                activity.deleteCollection(bean, position);
            } else {
                CourseDetailsActivity.naveToActivity(getActivity(), bean.kcid);
            }
        });

        /**
         * 解决滑动列表item侧滑打开问题
         */
        pullRefreshRecycleView.getRecycleView().setOnTouchListener((View v, MotionEvent event) -> {
            // Only ACTION_UP closes the open row, so a swipe that is still moving is not cut off.
            if (event.getAction() == MotionEvent.ACTION_UP) {
                SwipeMenuLayout viewCache = SwipeMenuLayout.getViewCache();
                if (viewCache != null) {
                    viewCache.smoothClose();
                }
            }
            // Returning false leaves the event unconsumed, so the RecyclerView still scrolls and
            // handles clicks.
            return false;
        });

    }

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_my_collection;
    }


}
