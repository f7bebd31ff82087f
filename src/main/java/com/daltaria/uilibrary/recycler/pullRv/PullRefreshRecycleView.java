/*
 * Combines a SmartRefreshLayout subclass and a RecyclerView into a pull-to-refresh, load-more list
 * whose paging the caller drives. setAdapter installs the adapter with a loading view as its empty
 * view and routes the refresh and load-more gestures to the caller's listener. The data setters
 * and notify methods update the adapter and then call completeRefreshOrLoadMore. That call stops
 * both animations and swaps the empty view to the no-data view, so an empty list shows loading
 * only until the first completion.
 */
package com.daltaria.uilibrary.recycler.pullRv;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.daltaria.uilibrary.R;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 下拉刷新、上拉加载的列表，分页由使用者处理：
 * 1.setAdapter(adapter, listener)，在 listener 的 onRefresh / onLoadMore 中请求数据
 * 2.请求成功后调用 setRecycleViewData（刷新）或 addRecycleViewData（加载更多），并用 setLoadMoreEnable 表示是否还有下一页
 * 3.请求失败时调用 completeRefreshOrLoadMore 结束刷新或加载
 * 第一次拿到数据之前列表为空时显示加载中的图，之后显示空数据的图和文字。
 */
public class PullRefreshRecycleView extends LinearLayout {

    private CustomSmartRefreshLayout pullRefreshLayout;
    private RecyclerView rv_list;
    private BaseQuickAdapter adapter;
    /**
     * Shown as the adapter's empty view from setAdapter until the first completeRefreshOrLoadMore.
     */
    private View loadView;
    private View emptyView;
    private ImageView ivLoad;
    private ImageView mIvEmpty;
    private TextView mTvEmpty;
    /**
     * Height in px of the empty view, 0 keeps its own height.
     */
    private int emptyViewHeight;

    public PullRefreshRecycleView(Context context) {
        super(context);
        initView(context);
    }

    public PullRefreshRecycleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        // Inflates the list layout into this LinearLayout itself; refreshLayout and rv_list are
        // looked up in it.
        View.inflate(context, R.layout.layout_pull_refrish_list, this);
        pullRefreshLayout = (CustomSmartRefreshLayout) findViewById(R.id.refreshLayout);
        rv_list = (RecyclerView) findViewById(R.id.rv_list);
        loadView = LayoutInflater.from(context).inflate(R.layout.layout_load_view, null, false);
        emptyView = LayoutInflater.from(context).inflate(R.layout.layout_empty_view, null, false);
        ivLoad = (ImageView) loadView.findViewById(R.id.iv_load);
        mIvEmpty = (ImageView) emptyView.findViewById(R.id.iv_empty);
        mTvEmpty = (TextView) emptyView.findViewById(R.id.tv_empty);
        // A vertical linear manager is the default until setLayoutManager replaces it.
        rv_list.setLayoutManager(new LinearLayoutManager(context));
    }

    /**
     * 是否允许下拉刷新
     */
    public PullRefreshRecycleView setRefreshEnable(boolean isRefresh) {
        pullRefreshLayout.setEnableRefresh(isRefresh);
        return this;
    }

    /**
     * 是否允许上拉加载，不能加载时底部显示没有更多数据
     */
    public PullRefreshRecycleView setLoadMoreEnable(boolean isMore) {
        pullRefreshLayout.setEnableLoadMore(isMore);
        // The footer's no-more-data state is the inverse of the flag, so turning load more off
        // also marks the footer as having no more data.
        pullRefreshLayout.getRefreshFooter().setNoMoreData(!isMore);
        return this;
    }

    /**
     * 加载中显示的图
     */
    public PullRefreshRecycleView setLoadLayout(@DrawableRes int picPath) {
        ivLoad.setImageResource(picPath);
        return this;
    }

    /**
     * 数据为空时显示的图和文字
     */
    public PullRefreshRecycleView setEmptyLayout(@DrawableRes int picPath, String info) {
        mIvEmpty.setImageResource(picPath);
        mTvEmpty.setText(info);
        return this;
    }

    /**
     * 数据为空时显示的view，代替默认的图和文字
     */
    public PullRefreshRecycleView setEmptyLayout(View emptyView) {
        // Only the field changes here; the new view is installed as the adapter's empty view at
        // the next completeRefreshOrLoadMore.
        this.emptyView = emptyView;
        return this;
    }

    /**
     * @param height 数据为空时view的高度，单位px
     */
    public PullRefreshRecycleView setEmptyLayoutHeight(int height) {
        emptyViewHeight = height;
        return this;
    }

    public PullRefreshRecycleView addItemDecoration(RecyclerView.ItemDecoration decor) {
        rv_list.addItemDecoration(decor);
        return this;
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        rv_list.setLayoutManager(layoutManager);
    }

    /**
     * @param listener 下拉刷新、上拉加载时调用
     */
    public void setAdapter(BaseAdapter adapter, OnRefreshLoadMoreListener listener) {
        this.adapter = adapter;
        // A list that stays empty before any data call shows the loading view rather than the
        // no-data view.
        adapter.setEmptyView(loadView);
        rv_list.setAdapter(adapter);
        pullRefreshLayout.setOnRefreshLoadMoreListener(listener);
    }

    /**
     * 在setAdapter()之后使用
     *
     * @param isHeaderAndEmpty 数据为空时是否仍显示头布局
     */
    public void addHeaderView(View view, boolean isHeaderAndEmpty) {
        // Uses adapter directly, so calling this before setAdapter throws a NullPointerException.
        adapter.addHeaderView(view);
        adapter.setHeaderAndEmpty(isHeaderAndEmpty);
    }

    /**
     * 刷新得到的数据，代替原有数据；null 表示没有数据
     */
    @SuppressWarnings("unchecked")
    public <T> void setRecycleViewData(List<T> data) {
        if (adapter == null) {
            return;
        }
        // Null becomes an empty list, so the old rows are cleared instead of kept.
        adapter.replaceData(data == null ? new ArrayList<T>() : data);
        completeRefreshOrLoadMore();
    }

    /**
     * 加载更多得到的数据，加在原有数据之后
     */
    @SuppressWarnings("unchecked")
    public <T> void addRecycleViewData(List<T> data) {
        if (adapter == null) {
            return;
        }
        // A null page adds nothing but still ends the load-more animation.
        if (data != null) {
            adapter.addData(data);
        }
        completeRefreshOrLoadMore();
    }

    public void notifyDataSetChanged() {
        if (adapter == null) {
            return;
        }
        adapter.notifyDataSetChanged();
        completeRefreshOrLoadMore();
    }

    /**
     * @param position 数据的位置
     */
    public void notifyItemChanged(int position) {
        if (adapter == null) {
            return;
        }
        // The adapter's positions include header rows; with one header, data index 0 is adapter
        // position 1.
        adapter.notifyItemChanged(position + adapter.getHeaderLayoutCount());
        completeRefreshOrLoadMore();
    }

    /**
     * 结束刷新或加载；从此列表为空时显示空数据的view
     */
    public void completeRefreshOrLoadMore() {
        // Both finish calls run whichever gesture was active, and they run even before setAdapter.
        pullRefreshLayout.finishRefresh();
        pullRefreshLayout.finishLoadMore();
        if (adapter == null) {
            return;
        }
        // From here on an empty list shows emptyView; repeated calls set it again.
        adapter.setEmptyView(emptyView);
        // A height of 0 leaves the view's own height; any other value is written into its layout
        // params on every completion.
        if (emptyViewHeight != 0) {
            emptyView.getLayoutParams().height = emptyViewHeight;
            emptyView.requestLayout();
        }
    }

    /**
     * 结束正在进行的刷新或加载，立刻刷新一次
     */
    public void autoRefresh() {
        // Closes an open header or footer first, so a running load more is ended before the
        // refresh starts.
        pullRefreshLayout.closeHeaderOrFooter();
        pullRefreshLayout.autoRefresh();
    }

    public BaseQuickAdapter getAdapter() {
        return adapter;
    }

    /**
     * 列表的数据，setAdapter()之前为 null
     */
    @SuppressWarnings("unchecked")
    public <T> List<T> getData() {
        return adapter == null ? null : adapter.getData();
    }

    public RecyclerView getRecycleView() {
        return rv_list;
    }
}
