/*
 * A LinearLayout that inflates a pull-to-refresh container around a RecyclerView and drives paged
 * loading through a BaseQuickAdapter. A pull gesture calls onRefresh or onLoadMore, which set page
 * and isLoadMoreState and ask the OnRequestListener to fetch data. The caller then hands the
 * result to dealRecycleViewData, which replaces or appends the items, ends the refresh or load
 * animation, swaps the loading placeholder for the empty view, and decides whether another page
 * may be loaded. page, pageSize and isLoadMoreState are shared between the gesture callbacks and
 * the data handling, so each dealRecycleViewData call must answer the latest onDeal. Methods
 * without a null check on adapter need setAdapter to have run first.
 */
package com.daltaria.uilibrary.recycler.pullRv;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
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
import com.daltaria.commonlibrary.utils.DisplayUtils;
import com.daltaria.commonlibrary.utils.ListUtils;
import com.daltaria.uilibrary.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 包含下拉刷新，上拉加载功能RecycleView，简单使用
 * 1.在layout中添加改控件
 * <com.daltaria.uilibrary.recycler.pullRv.PullRefreshRecycleView2
 * android:id="@+id/prv_tv_list"
 * android:layout_width="match_parent"
 * android:layout_height="match_parent"/>
 * 2.在onRequestListener的onDeal方法中请求数据
 * 3.请求完成数据后调用dealRecycleViewData方法
 *
 */

public class PullRefreshRecycleView2 extends LinearLayout implements OnRefreshLoadMoreListener {
    /**
     * Holds the number of the next page to request. It is reset to 1 by onRefresh and incremented
     * by dealLoadMoreState only when a full page arrives. Example with pageSize 10: a refresh
     * fetches page 1 and returns 10 items, so page becomes 2, and the next onLoadMore fetches page
     * 2.
     */
    int page = 1;//当前请求页
    /**
     * Batch-size threshold: a result with fewer items than this turns load-more off and marks the
     * footer as having no more data.
     */
    int pageSize = 10;//请求数据条数
    /**
     * Set by onLoadMore and onRefresh and read by dealRecycleViewData to choose between appending
     * and replacing. It starts false, so the first data received replaces the list.
     */
    boolean isLoadMoreState;//是否是加载更多操作
    private ImageView mIvEmpty;
    private TextView mTvEmpty;
    private ImageView ivLoad;

    View view;
    /**
     * The cast in initView requires the inflated layout to hold a CustomSmartRefreshLayout with id
     * refreshLayout.
     */
    CustomSmartRefreshLayout pullRefreshLayout;//下拉刷新控件
    RecyclerView rv_list;
    RecyclerView.LayoutManager layoutManager;
    BaseQuickAdapter adapter;

    /**
     * Shown as the adapter's empty view from setAdapter until the first completeRefreshOrLoadMore,
     * which replaces it with emptyView.
     */
    private View loadView;
    private View emptyView;
    OnRequestListener onRequestListener;
    Context mContext;
    /**
     * While false, dealLoadMoreState leaves the load-more setting alone and page never advances.
     */
    boolean isRefrishAndLoadMoreEnable = true;

    public PullRefreshRecycleView2(Context context) {
        super(context);
        initView(context);

    }

    public PullRefreshRecycleView2(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public PullRefreshRecycleView2(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        this.mContext = context;
        // With a non-null root, View.inflate attaches the layout's children to this control and
        // returns the root, so view is this control itself.
        view = View.inflate(context, R.layout.layout_pull_refrish_list, this);
        pullRefreshLayout = (CustomSmartRefreshLayout) findViewById(R.id.refreshLayout);
        rv_list = (RecyclerView) findViewById(R.id.rv_list);
        // Inflated without a parent, so no layout params from the XML root are applied until the
        // adapter hosts the view.
        loadView = LayoutInflater.from(context).inflate(R.layout.layout_load_view, null, false);
        emptyView = LayoutInflater.from(context).inflate(R.layout.layout_empty_view, null, false);
        ivLoad = (ImageView) loadView.findViewById(R.id.iv_load);
        mIvEmpty = (ImageView) emptyView.findViewById(R.id.iv_empty);
        mTvEmpty = (TextView) emptyView.findViewById(R.id.tv_empty);
        layoutManager = new LinearLayoutManager(getContext());
        rv_list.setLayoutManager(layoutManager);

        pullRefreshLayout.setEnableOverScrollDrag(true);//是否开启越界拖动
        pullRefreshLayout.setEnableScrollContentWhenLoaded(true);//是否开启在内容完全展开时尝试滚动内容
        pullRefreshLayout.setEnableScrollContentWhenRefreshed(true);//是否开启在刷新完成时尝试滚动内容
        pullRefreshLayout.setEnableFooterFollowWhenLoadFinished(true);//执行加载完成动画时页脚是否跟随内容偏移

        //设置默认 Header 为经典样式
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            @Override
            @NonNull
            public RefreshHeader createRefreshHeader(@NonNull Context context, @NonNull RefreshLayout layout) {

                // The creators are registered through static SmartRefreshLayout methods, so they
                // are process-wide and not tied to this instance.
                return new ClassicsHeader(context);
            }
        });
        //设置默认 Footer 为经典样式
        SmartRefreshLayout.setDefaultRefreshFooterCreator(new DefaultRefreshFooterCreator() {
            @Override
            @NonNull
            public RefreshFooter createRefreshFooter(@NonNull Context context, @NonNull RefreshLayout layout) {
                return new ClassicsFooter(context);
            }
        });
    }

    /**
     * 是否显示数据为空时的view
     *
     * @param showImg true显示，false不显示
     * @return
     */
    @SuppressLint("ResourceType")
    public PullRefreshRecycleView2 setEmptyVisibility(boolean showImg) {
        // Calls the adapter with no null check, so this works only after setAdapter. isUseEmpty
        // toggles whether the adapter shows its empty view at all.
        getAdapter().isUseEmpty(showImg);
        return this;
    }

    /**
     * 设置数据的loading图标
     *
     * @param picPath
     * @return
     */
    public PullRefreshRecycleView2 setLoadLayout(int picPath) {
        ivLoad.setImageResource(picPath);
        return this;
    }

    /**
     * 为空的时候的图
     *
     * @param picPath 设置图标
     * @return
     */
    public PullRefreshRecycleView2 setEmptyLayoutIV(@DrawableRes int picPath) {
        // Acts on the built-in empty layout only. After setEmptyLayout(View) replaces it, mIvEmpty
        // still points at the old layout.
        mIvEmpty.setImageDrawable(getResources().getDrawable(picPath));
        return this;
    }

    public PullRefreshRecycleView2 setEmptyLayout(@DrawableRes int picPath, String info) {
        mIvEmpty.setImageDrawable(getResources().getDrawable(picPath));
        mTvEmpty.setText(info);
        return this;
    }

    /**
     * Stored here and applied in completeRefreshOrLoadMore, so a change takes effect at the next
     * completion.
     */
    int emptyViewDpHeight = 0;

    /**
     * 设置为空时view的高度，单位dp，0表示不修改
     */
    public PullRefreshRecycleView2 setEmptyLayoutHeight(int dp) {
        emptyViewDpHeight = dp;
        return this;
    }

    /**
     * 设置提示内容
     *
     * @param info
     * @return
     */
    public PullRefreshRecycleView2 setEmptyLayoutTV(String info) {
        mTvEmpty.setText(info);
        return this;
    }

    /**
     * 为空的时候的view
     *
     * @param emptyView
     * @return
     */
    public PullRefreshRecycleView2 setEmptyLayout(View emptyView) {
        // Only swaps the field; the adapter picks the new view up at the next
        // completeRefreshOrLoadMore. mIvEmpty and mTvEmpty keep referring to the default layout,
        // so the text and image setters no longer affect what is shown.
        this.emptyView = emptyView;
        return this;
    }


    /**
     * 在setAdapter()之后使用有效
     * 显示脚布局
     *
     * @return
     */
    public PullRefreshRecycleView2 showHeaderAndFooterView() {
        // The two flags let the adapter's header and footer stay visible together with its empty
        // view.
        adapter.setHeaderFooterEmpty(true, true);
        return this;
    }

    /**
     * 在setAdapter()之后使用有效
     * 显示头布局
     *
     * @return
     */
    public PullRefreshRecycleView2 showHeaderView() {
        adapter.setHeaderFooterEmpty(true, false);
        return this;
    }

    /**
     * 滚动到最后一项
     */
    public void smoothToLastPosition() {
        // scrollToPosition jumps to the last data index without animation.
        layoutManager.scrollToPosition(adapter.getData().size() - 1);
    }

    /**
     * 添加item点击事件
     *
     * @param onItemClickListener
     */
    public void setOnItemClickListener(final OnItemClickListener onItemClickListener) {
        // Keeps the listener in a field that the wrapper reads on every click, so a later call
        // replaces it. The adapter must already be set.
        this.mOnItemClickListener = onItemClickListener;
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (mOnItemClickListener != null) {
                    // Reorders the library callback's arguments into item, position, view, taking
                    // the item from adapter.getItem.
                    mOnItemClickListener.onItemClick(adapter.getItem(position), position, view);
                }
            }
        });
    }

    public OnItemClickListener mOnItemClickListener;

    public OnItemChildClickListener mOnItemChildClickListener;

    /**
     * 添加item子view点击事件
     *
     * @param onItemChildClickListener
     */
    public void setOnItemChildClickListener(OnItemChildClickListener onItemChildClickListener) {
        this.mOnItemChildClickListener = onItemChildClickListener;
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (mOnItemChildClickListener != null) {
                    mOnItemChildClickListener.onItemChildClick(adapter, position, view);
                }
            }
        });
    }

    public interface OnItemChildClickListener {

        void onItemChildClick(BaseQuickAdapter adapter, int position, View view);
    }

    /**
     * T is chosen by the implementer's method; the item passed in is not checked against it.
     */
    public interface OnItemClickListener {

        <T> void onItemClick(T item, int position, View view);
    }

    /**
     * 设置adapter，关闭刷新和加载，数据为空时先显示加载中的layout
     *
     * @param adapter
     */
    public void setAdapter(BaseQuickAdapter adapter) {
        // Without a request listener there is nothing to answer a gesture, so both gestures are
        // turned off. setLoadMoreEnable(false) also puts the footer into its no-more-data state.
        setRefreshEnable(false);
        setLoadMoreEnable(false);
        //设置为fales后原始的刷新和加载事件无效
        this.adapter = adapter;
        // Shows the loading placeholder while the list is empty, until the first completion swaps
        // in emptyView.
        this.adapter.setEmptyView(loadView);

        rv_list.setAdapter(this.adapter);
    }

    /**
     * 设置数据加载，刷新操作对象
     *
     * @param onRequestListener
     */
    public void setAdapter(BaseQuickAdapter adapter, OnRequestListener onRequestListener) {
        // A null listener leaves any earlier registration in place. This overload does not touch
        // the refresh or load-more enable flags.
        if (null != onRequestListener) {
            this.onRequestListener = onRequestListener;
            // Registers this control, so pull gestures reach onRefresh and onLoadMore, which
            // forward to onRequestListener.
            pullRefreshLayout.setOnRefreshLoadMoreListener(this);
        }
        this.adapter = adapter;
        this.adapter.setEmptyView(loadView);
        rv_list.setAdapter(this.adapter);

    }

    public int getPage() {
        return page;
    }

    public int getPageSize() {
        return pageSize;
    }

    <T> void dealLoadMoreState(List<T> data) {
        if (isRefrishAndLoadMoreEnable) {

            // Example with pageSize 10: 10 items advance page and enable load-more, while 7 items,
            // an empty list or null disable it and show the no-more-data footer.
            if (data != null && data.size() >= pageSize) {
                //至少为pagesize才能加载翻页
                page++;
                setLoadMoreEnable(true);
            } else {
                setLoadMoreEnable(false);
            }
        }

    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The flag stays true until the next onRefresh, so every dealRecycleViewData call in
        // between appends.
        isLoadMoreState = true;
        // page is not changed here because dealLoadMoreState already advanced it after the
        // previous full page, so getPage() now returns the page to fetch.
        onRequestListener.onDeal(isLoadMoreState);

    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Reset before calling the listener so that getPage() returns 1 during the refresh
        // request.
        page = 1;
        isLoadMoreState = false;
        onRequestListener.onDeal(isLoadMoreState);
    }

    public interface OnRequestListener {
        /**
         * @param isLoadMoreState 是点击的加载更多
         */
        void onDeal(boolean isLoadMoreState);
    }

    /**
     * 处理数据到界面
     *
     * @param data
     * @param <T>
     */
    public <T> void dealRecycleViewData(List<T> data) {
        if (isLoadMoreState) {
            addRecycleViewData(data);
        } else {

            setRecycleViewData(data);
        }
        // Runs after the data is applied, so the footer state matches this batch.
        dealLoadMoreState(data);


    }

    /**
     * 设置数据，只用于刷新使用
     *
     * @param data
     * @param <T>
     */
    public <T> void setRecycleViewData(List<T> data) {
        if (adapter == null) {
            return;
        }
        // Null or empty input becomes a new empty list, so replaceData clears the items and the
        // empty view appears.
        if (!ListUtils.isNotEmpty(data)) {
            data = new ArrayList<>();

        }
        adapter.replaceData(data);
        // Completes whichever gesture is active and swaps the loading placeholder for the empty
        // view.
        completeRefreshOrLoadMore();
    }

    /**
     * 添加数据
     *
     * @param data
     * @param <T>
     */
    public <T> void addRecycleViewData(List<T> data) {
        if (adapter == null) {
            return;
        }
        // Null adds nothing, but the load animation is still finished.
        if (data != null) {
            adapter.addData(data);
        }
        completeRefreshOrLoadMore();
    }

    /**
     * 刷新全部item
     */
    public void notifyDataSetChanged() {
        if (adapter == null) {
            return;
        }
        adapter.notifyDataSetChanged();
        completeRefreshOrLoadMore();
    }

    /**
     * 刷新指定item
     *
     * @param position
     */
    public void notifyItemChanged(int position) {
        if (adapter == null) {
            return;
        }
        adapter.notifyItemChanged(position);
        completeRefreshOrLoadMore();
    }

    /**
     * 移除指定item
     *
     * @param position
     */
    public void removeItem(int position) {
        if (adapter == null) {
            return;
        }
        // Unlike the notify methods, this does not call completeRefreshOrLoadMore.
        adapter.remove(position);
    }

    /**
     * 获得绑定的数据集合
     *
     * @return
     */
    public <T> List<T> getData() {
        if (adapter == null) {
            // Null until setAdapter has been called.
            return null;
        }
        return adapter.getData();
    }

    /**
     * 获得绑定的adapter
     *
     * @return
     */
    public BaseQuickAdapter getAdapter() {
        return adapter;
    }

    public PullRefreshRecycleView2 addItemDecoration(RecyclerView.ItemDecoration decor) {
        rv_list.addItemDecoration(decor);
        return this;
    }

    /**
     * 在setAdapter()之后使用有效
     *
     * @param view
     */
    public PullRefreshRecycleView2 removeHeadView(View view) {
        adapter.removeHeaderView(view);
        return this;
    }

    /**
     * 在setAdapter()之后使用有效
     * 可动态移除头尾布局
     */
    public PullRefreshRecycleView2 removeHeaderAndFootView() {
        adapter.removeAllFooterView();
        adapter.removeAllHeaderView();
        return this;
    }

    /**
     * 在setAdapter()之后使用有效
     * 头布局
     *
     * @param view
     * @return
     */
    public PullRefreshRecycleView2 addHeaderView(View view, boolean isHeaderAndEmpty) {
        adapter.addHeaderView(view);
        adapter.setHeaderAndEmpty(isHeaderAndEmpty);
        return this;
    }

    /**
     * 在setAdapter()之后使用有效
     * 脚布局
     *
     * @param view
     */
    public void addFootView(View view) {
        adapter.addFooterView(view);
    }

    /**
     * 是否允许上拉加载，并更改样式
     *
     * @param isMore true：可以翻页，false：不能翻页，停留到最后不动
     */
    @SuppressLint("RestrictedApi")
    public PullRefreshRecycleView2 setLoadMoreEnable(boolean isMore) {
        pullRefreshLayout.setEnableLoadMore(isMore);
        //不能翻页时显示没有更多数据
        pullRefreshLayout.getRefreshFooter().setNoMoreData(!isMore);
        return this;
    }

    /**
     * 是否允许下拉刷新
     *
     * @param isRefresh true：可以刷新，false：不能刷新
     */
    public PullRefreshRecycleView2 setRefreshEnable(boolean isRefresh) {
        pullRefreshLayout.setEnableRefresh(isRefresh);
        return this;
    }

    /**
     * 完成刷新或加载更多
     */
    public PullRefreshRecycleView2 completeRefreshOrLoadMore() {
        // Both are finished whichever one is running, so one helper serves the refresh and
        // load-more paths.
        pullRefreshLayout.finishRefresh();
        pullRefreshLayout.finishLoadMore();
        // Every completion installs emptyView, replacing the loading placeholder set by
        // setAdapter.
        adapter.setEmptyView(emptyView);
        if (emptyViewDpHeight != 0) {
            // The stored dp value is converted to pixels by DisplayUtils before it is written to
            // the view's height.
            emptyView.getLayoutParams().height = DisplayUtils.dip2px(emptyViewDpHeight);
        }
        return this;
    }

    /**
     * 隐藏刷新头和加载脚布局
     */
    public PullRefreshRecycleView2 hideRefreshAndLoadMoreLayout() {
        // Zero heights hide the header and footer, but the gestures are still governed by the
        // enable flags.
        pullRefreshLayout.setHeaderHeight(0);
        pullRefreshLayout.setFooterHeight(0);
        return this;
    }

    /**
     * 立刻进行一次刷新动作
     */
    public PullRefreshRecycleView2 autoRefresh() {
        //重置状态
        pullRefreshLayout.notifyStateChanged(RefreshState.None);
        //关闭头部或尾部
        pullRefreshLayout.closeHeaderOrFooter();

        // Ends any running refresh or load before starting a new one. autoRefresh then plays the
        // header and triggers onRefresh, which resets page to 1.
        pullRefreshLayout.finishRefresh();
        pullRefreshLayout.finishLoadMore();
        pullRefreshLayout.autoRefresh();
        return this;
    }

    /**
     * 是否立刻进行一次刷新动作
     */
    public PullRefreshRecycleView2 autoRefresh(boolean isRefrish) {
        if (isRefrish) {
            autoRefresh();
        }
        return this;
    }
    /**
     * 是否立刻进行一次加载动作
     */
    public PullRefreshRecycleView2 autoLoading(boolean isLoading) {
        if (isLoading) {
            // Starts the footer animation and triggers onLoadMore when a listener is registered.
            pullRefreshLayout.autoLoadMore();
        }
        return this;
    }


    /**
     * 是否默认不能刷新和加载更多
     *
     * @param isRefrishAndLoadMoreEnable true 可以自由刷新和加载 false 不可以刷新和加载
     * @return
     */
    public PullRefreshRecycleView2 setIsRefrishAndLoadMoreEnable(boolean isRefrishAndLoadMoreEnable) {
        // Passing true does not re-enable the gestures; it only lets dealLoadMoreState toggle
        // load-more again.
        this.isRefrishAndLoadMoreEnable = isRefrishAndLoadMoreEnable;
        if (!isRefrishAndLoadMoreEnable) {
            pullRefreshLayout.setEnableRefresh(false);
            pullRefreshLayout.setEnableLoadMore(false);
        }
        return this;
    }


    /**
     * 设置布局管理器
     *
     * @param layoutManager
     */
    public PullRefreshRecycleView2 setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        // If the old manager reports items, its child views are removed before the new manager is
        // installed.
        if (rv_list.getLayoutManager().getItemCount() != 0) {
            rv_list.getLayoutManager().removeAllViews();
        }
        rv_list.setLayoutManager(layoutManager);
        return this;
    }

    /**
     * 获得RecycleView对象
     *
     * @return
     */
    public RecyclerView getRecycleView() {
        return rv_list;
    }

    /**
     * 获得下拉刷新对象
     *
     * @return
     */
    public SmartRefreshLayout getPullRefreshLayout() {
        return pullRefreshLayout;
    }

    /**
     * 获得包含控件对象
     *
     * @return
     */
    public View getContainsView() {
        // Returns this control itself, because inflate with a non-null root returns that root.
        return view;
    }
}
