/*
 * Sets up the learning-plan screen: a two-tab header, a sort icon and a pull-to-refresh course
 * list with a custom empty view. The delegate holds no data itself. Refresh, load-more, tab
 * switches, sort clicks and item actions are all passed to the owning LearnPlanFragment, which
 * must be the fragment returned by getFragment(). The empty view's link posts an RxBus event
 * instead of calling the fragment.
 */
package com.welranex.learnapp.ui.learnplanmoudle.delegate;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daltaria.commonlibrary.model.Event;
import com.daltaria.commonlibrary.utils.RxBus;
import com.daltaria.uilibrary.base.BaseAppDelegate;
import com.daltaria.uilibrary.recycler.pullRv.PullRefreshRecycleView;
import com.daltaria.uilibrary.tablayout.CommonTabLayout;
import com.daltaria.uilibrary.tablayout.TabEntity;
import com.daltaria.uilibrary.tablayout.listener.CustomTabEntity;
import com.daltaria.uilibrary.tablayout.listener.OnTabSelectListener;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.welranex.learnapp.R;
import com.welranex.learnapp.eventConfig.EventAction;
import com.welranex.learnapp.ui.learnplanmoudle.adapter.LearnCourseMainAdapter;
import com.welranex.learnapp.ui.learnplanmoudle.fragment.LearnPlanFragment;
import com.welranex.learnapp.ui.learnplanmoudle.model.LearnPlanCourseBean;

import java.util.ArrayList;

public class LearnPlanFragmentDelegate extends BaseAppDelegate {

    @BindView(R.id.tl)
    CommonTabLayout tl;
    @BindView(R.id.iv_more)
    public ImageView ivMore;
    @BindView(R.id.pullRefreshRecycleView)
    public PullRefreshRecycleView refreshRecycleView;

    LearnCourseMainAdapter adapter;

    LearnPlanFragment fragment;

    /**
     * These empty-view widgets are not ButterKnife-bound; initRv fills them from the inflated
     * empty layout, so they stay null until initWidget has run.
     */
    public TextView tvNoDataShow;
    RelativeLayout rlNoDataShow;
    public ImageView imageViewNoData;
    public TextView tvGotoFind;

    @Override
    public void initWidget() {
        // Binding must happen before anything else here, because initTab and dealTab use tl and
        // ivMore right away.
        ButterKnife.bind(this, getRootView());
        fragment=(LearnPlanFragment)getFragment();
        initTab();
        initRv();

        click(ivMore, o -> fragment.showSortPopup(ivMore));
        // tvGotoFind is only assigned inside initRv, so this registration has to stay after the
        // initRv call.
        click(tvGotoFind, o -> {
            RxBus.getDefault().post(new Event(EventAction.INDEX_CLICK_COMPLEX));
        });
    }

    private void initRv() {
        // The layout is inflated with no parent, so the list's empty-layout handling decides how
        // it is attached.
        View emptyView = LayoutInflater.from(fragment.mContent).inflate(R.layout.include_learn_plan_nodata_layout, null);
        rlNoDataShow=emptyView.findViewById(R.id.rl_no_data_show_layout);
        imageViewNoData=emptyView.findViewById(R.id.image_no_data_show);
        tvNoDataShow=emptyView.findViewById(R.id.tv_no_data_show);
        tvGotoFind=emptyView.findViewById(R.id.tv_goto_find);
        adapter = new LearnCourseMainAdapter();
        // Pull-down and scroll-to-end are forwarded to fragment.onRefresh and fragment.onLoadMore;
        // the fragment is expected to load the data and fill the adapter.
        refreshRecycleView
                .setRefreshEnable(true)
                .setLoadMoreEnable(true)
                .setEmptyLayout(emptyView)
                .setLoadLayout(R.mipmap.icon_bg_list)
                .setAdapter(adapter, new OnRefreshLoadMoreListener() {
                    @Override
                    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                        fragment.onLoadMore();
                    }

                    @Override
                    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                        fragment.onRefresh();
                    }
                });

        // Child-view clicks are routed by view id: the delete button passes only the plan id,
        // set-time passes the whole row model, and any other registered child opens the item. The
        // position is passed along with both requests.
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            LearnPlanCourseBean model = (LearnPlanCourseBean) adapter.getData().get(position);
            switch (view.getId()) {
                case R.id.tv_delete:
                    fragment.reqDeleteLearnPlan(model.id, position);
                    break;
                case R.id.tv_set_time:
                    fragment.reqSetLearnPlanTime(model, position);
                    break;
                    default:
                        fragment.clickItem(model);
                        break;
            }
        });
    }

    private void initTab() {
        ArrayList<CustomTabEntity> entities = new ArrayList<>();
        entities.add(new TabEntity("待学习课程"));
        entities.add(new TabEntity("已学完课程"));
        tl.setTabData(entities);
        tl.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Index 1 is the finished-courses tab. The adapter is told which tab is showing
                // before the fragment reloads the data for it.
                adapter.setFinishTab(position == 1);
                dealTab(position);
                fragment.switchTab(position);
            }

            @Override
            public void onTabReselect(int position) {
                adapter.setFinishTab(position == 1);
                dealTab(position);
                fragment.switchTab(position);
            }
        });
        dealTab(0);
    }

    /**
     * Assumes exactly two tabs. Selecting 0 shrinks title 1 to 13 and enlarges title 0 to 18;
     * selecting 1 does the reverse. The sort icon is hidden with INVISIBLE, so it keeps its space.
     */
    private void dealTab(int position) {
        tl.getTitleView(position == 0 ? 1 : 0).setTextSize(13);
        tl.getTitleView(position).setTextSize(18);
        ivMore.setVisibility(1 == position ? View.INVISIBLE : View.VISIBLE);
    }

    /**
     * Lets outside code jump to a tab. It restyles the titles and asks the list to refresh itself.
     */
    public void clickTabPosition(int position) {
        tl.setCurrentTab(position);
        dealTab(position);
        refreshRecycleView.autoRefresh();
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.fragment_learn_plan;
    }
}
