/*
 * Builds the browsing-history list screen: a pull-to-refresh, load-more list of MyBrowseBean items
 * showing cover, category and title. Refresh and load-more gestures are passed to the owning
 * MyBrowseActivity, which is expected to fetch data and feed the list, and tapping a row opens
 * CourseDetailsActivity for that item's kcid.
 */
package com.welranex.learnapp.ui.indexmoudle.delegate;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.daltaria.commonlibrary.utils.LoadingImgUtil;
import com.daltaria.uilibrary.base.BaseAppDelegate;
import com.daltaria.uilibrary.recycler.pullRv.BaseAdapter;
import com.daltaria.uilibrary.recycler.pullRv.PullRefreshRecycleView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.welranex.learnapp.R;
import com.welranex.learnapp.ui.indexmoudle.activity.CourseDetailsActivity;
import com.welranex.learnapp.ui.indexmoudle.activity.MyBrowseActivity;
import com.welranex.learnapp.ui.indexmoudle.model.MyBrowseBean;

public class MyBrowseActivityDelegate extends BaseAppDelegate {

    /**
     * Filled by ButterKnife.bind in initWidget; null before that call.
     */
    @BindView(R.id.pullRefreshRecycleView)
    public PullRefreshRecycleView refreshRecycleView;
    /**
     * The host activity, cast once so list callbacks can reach its paging methods.
     */
    MyBrowseActivity activity;

    @Override
    public void initWidget() {
        ButterKnife.bind(this, getRootView());
        // The host must be a MyBrowseActivity or this cast throws ClassCastException.
        activity = (MyBrowseActivity) getActivity();
        // Shows the given image and text when the list is empty, and another image while it loads.
        refreshRecycleView.setLoadMoreEnable(true)
                .setRefreshEnable(true)
                .setEmptyLayout(R.mipmap.icon_browse_no_data, "暂无数据")
                .setLoadLayout(R.mipmap.icon_bg_list);

        BaseAdapter<MyBrowseBean> adapter = new BaseAdapter<MyBrowseBean>(R.layout.item_my_browse_list) {
            @Override
            public void onUpdate(BaseViewHolder helper, MyBrowseBean item, int position) {
                // When the cover address kcfmapp cannot be shown, the default course cover is
                // used.
                LoadingImgUtil.loadImageWithoutPlaceHolder(item.kcfmapp, R.mipmap.icon_default_course_cover, (ImageView) helper.getView(R.id.iv));
                // An empty or null category name is replaced by a fixed placeholder label, so the
                // view never shows a blank.
                helper.setText(R.id.tv_type, TextUtils.isEmpty(item.kcflmc) ? "暂无分类" : String.valueOf(item.kcflmc));
                helper.setText(R.id.tv_title, item.kcmc);
            }
        };

        // Both gestures only forward to the activity; this delegate holds no paging state itself.
        refreshRecycleView.setAdapter(adapter, new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                activity.onLoadMore();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                activity.onRefresh();
            }
        });

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes the adapter's current data list, so a tap on row 3 opens the
                // course of the fourth loaded item.
                MyBrowseBean item = (MyBrowseBean) adapter.getData().get(position);
                CourseDetailsActivity.naveToActivity(activity, item.kcid);
            }
        });
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_my_browse;
    }

}
