package com.welranex.learnapp.ui.indexmoudle.delegate;

import android.view.MotionEvent;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.daltaria.uilibrary.base.BaseAppDelegate;
import com.daltaria.uilibrary.recycler.pullRv.PullRefreshRecycleView2;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;
import com.welranex.learnapp.R;
import com.welranex.learnapp.ui.indexmoudle.adapter.MyNoticeAdapter;
import com.welranex.learnapp.ui.indexmoudle.fragment.MyNoticeFragment;
import com.welranex.learnapp.ui.indexmoudle.model.MyNoticeModel;

/**
 * Sets up one notice list page: a pull-to-refresh, load-more list whose every refresh or load
 * request calls the owning MyNoticeFragment.reqInfo. Clicks on a row's child views other than
 * rl_contains ask the fragment to delete that notice, and releasing a touch on the list closes any
 * open swipe menu.
 */
public class MyNoticeFragmentDelegate extends BaseAppDelegate {

    @BindView(R.id.pullRefreshRecycleView)
    public PullRefreshRecycleView2 pullRefreshRecycleView;


    /**
     * Set in initWidget; the host must be a MyNoticeFragment or the cast throws.
     */
    MyNoticeFragment fragment;

    @Override
    public void initWidget() {
        ButterKnife.bind(this, getRootView());
        fragment = (MyNoticeFragment) getFragment();
        MyNoticeAdapter adapter = new MyNoticeAdapter();
        pullRefreshRecycleView.setRefreshEnable(true)
                .setLoadMoreEnable(true)
                .setLoadLayout(R.mipmap.icon_bg_list)
                .setEmptyLayout(R.mipmap.icon_default_no_data_show, "暂无数据")
                .setAdapter(adapter, new PullRefreshRecycleView2.OnRequestListener() {
                    @Override
                    public void onDeal(boolean isRefresh) {
                        // isRefresh is not passed on; reqInfo is called the same way for both
                        // refresh and load more.
                        fragment.reqInfo();
                    }
                });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                MyNoticeModel model = (MyNoticeModel) adapter.getData().get(position);
                // Any child click except on rl_contains deletes; with model and position from the
                // same data list, the fragment gets the item and its row index together.
                if (view.getId() != R.id.rl_contains) {
                    fragment.deleteNotice(model, position);
                }
            }
        });

        // Close any open swipe menu when the list is touched
        pullRefreshRecycleView.getRecycleView().setOnTouchListener((v, event) -> {
            // Only the finger lift triggers the close, so a menu is not shut while a swipe is
            // still in progress.
            if (event.getAction() == MotionEvent.ACTION_UP) {
                SwipeMenuLayout viewCache = SwipeMenuLayout.getViewCache();
                if (null != viewCache) viewCache.smoothClose();
            }
            // Returning false leaves the touch unconsumed, so the list still scrolls and rows
            // still receive clicks.
            return false;
        });
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.fragment_my_notice;
    }

}
