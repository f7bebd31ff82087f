/*
 * Shows the user's question list with pull-to-refresh only, and sends refresh to
 * MyQuestionActivity. Each row shows the question text with its HTML cleaned, the course, the
 * time, and the latest reply when there is one. Tapping a row opens the details screen, and its
 * delete button asks the activity to delete by id and position. A touch listener on the list
 * closes any open swipe menu when the finger lifts. The activity calls setNewData and
 * removePosition afterward to update rows.
 */
package com.welranex.learnapp.ui.mymoudle.delegate;

import android.support.annotation.NonNull;
import android.text.Html;
import android.view.MotionEvent;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.daltaria.commonlibrary.utils.StringUtils;
import com.daltaria.uilibrary.base.BaseAppDelegate;
import com.daltaria.uilibrary.recycler.pullRv.BaseAdapter;
import com.daltaria.uilibrary.recycler.pullRv.PullRefreshRecycleView;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.welranex.learnapp.R;
import com.welranex.learnapp.ui.mymoudle.activity.MyQuestionActivity;
import com.welranex.learnapp.ui.mymoudle.activity.MyQuestionDetailsActivity;
import com.welranex.learnapp.ui.mymoudle.model.MySelfQuestionBean;
import com.welranex.learnapp.ui.mymoudle.model.MySelfQuestionBeanChild;

import java.util.List;

public class MyQuestionActivityDelegate extends BaseAppDelegate {

    @BindView(R.id.recyclerview)
    PullRefreshRecycleView recyclerview;
    /**
     * Public so that the activity can reach the list data; it is created in initWidget.
     */
    public BaseAdapter adapter;

    MyQuestionActivity activity;

    @Override
    public void initWidget() {
        ButterKnife.bind(this, getRootView());

        activity = (MyQuestionActivity) getActivity();

        // Load-more is turned off, which matches the empty onLoadMore callback below.
        recyclerview.setLoadMoreEnable(false)
                .setLoadLayout(R.mipmap.icon_bg_list)
                .setEmptyLayout(R.mipmap.ic_question_mark, "没有我的提问数据")
                .setRefreshEnable(true);
        adapter = new BaseAdapter<MySelfQuestionBean>(R.layout.item_my_question_list) {

            @Override
            public void onUpdate(BaseViewHolder helper, MySelfQuestionBean item, int position) {
                // Only these two child views report taps to the child-click listener set below.
                helper.addOnClickListener(R.id.ll_root_my_question_item)
                        .addOnClickListener(R.id.tv_delete);
                // Image labels are replaced and p tags removed first, and then Html.fromHtml
                // renders whatever markup remains in the question text.
                helper.setText(R.id.tv_name_my_question_item, Html.fromHtml(StringUtils.remove_p_tag(StringUtils.replaceImageLabel(item.wtms))));
                helper.setText(R.id.tv_class_name_my_question_item, item.kcmc);
                helper.setText(R.id.tv_time_my_question_item, item.time);
                // A null or empty reply list hides the preview line. Otherwise the last entry is
                // shown, so with 3 replies the one at index 2 appears as "[replier]:text".
                if (item.hfxxList != null && item.hfxxList.size() != 0) {
                    helper.getView(R.id.tv_content_my_question_item).setVisibility(View.VISIBLE);
                    MySelfQuestionBeanChild child = item.hfxxList.get(item.hfxxList.size() - 1);
                    helper.setText(R.id.tv_content_my_question_item, "[" + child.hfrmc + "]:" + StringUtils.remove_p_tag(StringUtils.replaceImageLabel(child.hfnr)));
                } else {
                    helper.getView(R.id.tv_content_my_question_item).setVisibility(View.GONE);
                }
            }
        };

        recyclerview.setAdapter(adapter, new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                activity.onRefresh();

            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The item is read from the data list that the callback passes in, at the tapped
                // position.
                MySelfQuestionBean item = (MySelfQuestionBean) adapter.getData().get(position);
                switch (view.getId()) {
                    case R.id.ll_root_my_question_item:        // 详情
                        MyQuestionDetailsActivity.naveToActivity(activity, item);
                        break;
                    case R.id.tv_delete:
                        // The adapter position goes along with the id so that the activity can
                        // later call removePosition for that row.
                        activity.deleteQuestion(item.id,position);     // 删除
                        break;
                }
            }
        });
        // 容器内容有滑动 在非点击区域也能隐藏左滑区域
        recyclerview.getRecycleView().setOnTouchListener((view, motionEvent) -> {
            // Closing on ACTION_UP covers taps outside the swipe area too. Returning false leaves
            // the event to the list's normal handling.
            if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                //当手指松开时，让这个左滑出来的视图恢复原位
                SwipeMenuLayout viewCache = SwipeMenuLayout.getViewCache();
                if (null != viewCache) {
                    viewCache.smoothClose();
                }
            }
            return false;
        });


    }

    /**
     * Data is loaded into the recycler wrapper rather than the adapter directly, and then a redraw
     * follows.
     */
    public void setNewData(List<MySelfQuestionBean> data) {
        recyclerview.setRecycleViewData(data);
        recyclerview.notifyDataSetChanged();
    }

    public void removePosition(int pos){
        adapter.remove(pos);
    }


    @Override
    public int getRootLayoutId() {
        return R.layout.activity_my_question;
    }
}
