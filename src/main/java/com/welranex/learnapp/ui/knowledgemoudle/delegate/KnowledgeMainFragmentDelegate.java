/*
 * Builds the knowledge screen's view layer: it binds the views, fills a three-tab sort bar, sets
 * up a pull-to-refresh course list, and wires up the search and type buttons. It holds no data of
 * its own. Tab changes, refresh and load-more are passed to the owning KnowledgeMainFragment,
 * which loads the data and writes it back into refreshRecycleView. A type-button click only posts
 * an RxBus event. clickTabPosition lets the fragment drive the tab bar when an outside event picks
 * a tab.
 */
package com.welranex.learnapp.ui.knowledgemoudle.delegate;

import android.support.annotation.NonNull;
import android.widget.LinearLayout;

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
import com.welranex.learnapp.ui.indexmoudle.activity.CourseDetailsActivity;
import com.welranex.learnapp.ui.indexmoudle.adapter.IndexCommonCourseAdapter;
import com.welranex.learnapp.ui.indexmoudle.model.IndexCourseBean;
import com.welranex.learnapp.ui.knowledgemoudle.fragment.KnowledgeMainFragment;
import com.welranex.learnapp.ui.search.activity.SearchActivity;

import java.util.ArrayList;

public class KnowledgeMainFragmentDelegate extends BaseAppDelegate {
    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    @BindView(R.id.tl)
    CommonTabLayout tl;
    @BindView(R.id.pullRefreshRecycleView)
    public PullRefreshRecycleView refreshRecycleView;
    @BindView(R.id.ll_type)
    LinearLayout llType;

    /**
     * Set only in initWidget, so every listener below depends on initWidget having run first.
     */
    KnowledgeMainFragment fragment;

    @Override
    public void initWidget() {
        // Binding must come before initTab and initRv, because both use the bound fields.
        ButterKnife.bind(this, getRootView());
        // The cast fails unless this delegate is hosted by a KnowledgeMainFragment.
        fragment = (KnowledgeMainFragment) getFragment();
        initTab();
        initRv();
        click(llType, (obj) -> {
            // The screen only posts KONW_OPEN_DRAW; whatever subscribes to that event decides what
            // opens.
            RxBus.getDefault().post(new Event(EventAction.KONW_OPEN_DRAW));
        });
        click(llSearch, (obj) -> {
            SearchActivity.naveToActivity(getActivity(), SearchActivity.TYPE_COURSE);
        });
    }

    private void initRv() {
        IndexCommonCourseAdapter adapter = new IndexCommonCourseAdapter();
        adapter.setShowDeleteAndJoinNum(false, true);
        refreshRecycleView.setEmptyLayout(R.mipmap.icon_default_no_data_show, "暂无数据")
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
        adapter.setOnItemChildClickListener((adapter1, view, position) -> {
            // The position indexes the adapter's current data, which holds both refreshed and
            // appended pages.
            IndexCourseBean bean = (IndexCourseBean) adapter1.getData().get(position);
            CourseDetailsActivity.naveToActivity(getActivity(), bean.kcid);
        });
    }

    private void initTab() {
        ArrayList<CustomTabEntity> list = new ArrayList<>();
        list.add(new TabEntity("综合"));
        list.add(new TabEntity("热门"));
        list.add(new TabEntity("最新"));
        tl.setTabData(list);
        // The tab order here must match the position cases in KnowledgeMainFragment.switchTab.
        tl.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                fragment.switchTab(position);
            }

            @Override
            public void onTabReselect(int position) {
                // Reselecting calls switchTab too, so tapping the current tab still triggers a
                // refresh.
                fragment.switchTab(position);
            }
        });
    }

    /**
     * Used for tab selection driven by events, so that the highlighted tab and the sort order stay
     * in step.
     */
    public void clickTabPosition(int position) {
        tl.setCurrentTab(position);
        fragment.switchTab(position);
        refreshRecycleView.autoRefresh();
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.fragment_knowledge_main;
    }

}
