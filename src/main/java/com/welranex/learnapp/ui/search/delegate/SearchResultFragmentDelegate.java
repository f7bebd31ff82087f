/*
 * Builds the search-result list for one result type. initWidget binds the pull-to-refresh list and
 * keeps the owning SearchResultFragment. initLayoutByPostion then picks the adapter and row click
 * handler for the given type, and wires the list's refresh and load-more gestures back to that
 * fragment. The fragment does the network paging and pushes rows into refreshRecycleView; this
 * delegate only sets up the view and opens the matching detail screen when a row is tapped.
 */
package com.welranex.learnapp.ui.search.delegate;

import android.support.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daltaria.uilibrary.base.BaseAppDelegate;
import com.daltaria.uilibrary.recycler.pullRv.BaseAdapter;
import com.daltaria.uilibrary.recycler.pullRv.PullRefreshRecycleView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.welranex.learnapp.R;
import com.welranex.learnapp.ui.examination.activity.ExaminationDetailActivity;
import com.welranex.learnapp.ui.examination.adapter.MyExaminationAdapter;
import com.welranex.learnapp.ui.examination.bean.MyExaminationBean;
import com.welranex.learnapp.ui.indexmoudle.activity.CourseDetailsActivity;
import com.welranex.learnapp.ui.indexmoudle.adapter.IndexCommonCourseAdapter;
import com.welranex.learnapp.ui.indexmoudle.model.IndexCourseBean;
import com.welranex.learnapp.ui.learnplanmoudle.activity.LearnTaskDetailActivity;
import com.welranex.learnapp.ui.learnplanmoudle.adapter.LearnPlanMainAdapter;
import com.welranex.learnapp.ui.learnplanmoudle.model.LearnPlanBean;
import com.welranex.learnapp.ui.mymoudle.activity.GroupDetailActivity;
import com.welranex.learnapp.ui.mymoudle.adapter.MyGroupListAdapter;
import com.welranex.learnapp.ui.mymoudle.model.MyGroupBean;
import com.welranex.learnapp.ui.search.activity.SearchActivity;
import com.welranex.learnapp.ui.search.fragment.SearchResultFragment;
import com.welranex.learnapp.ui.work.activity.WorkDetailActivity;
import com.welranex.learnapp.ui.work.adapter.MyWorkAdapter;
import com.welranex.learnapp.ui.work.bean.MyWorkBean;

public class SearchResultFragmentDelegate extends BaseAppDelegate {

    /**
     * Filled by ButterKnife.bind in initWidget; the fragment also reaches this field directly to
     * set rows, toggle load more and start a refresh.
     */
    @BindView(R.id.pullRefreshRecycleView)
    public PullRefreshRecycleView refreshRecycleView;

    /**
     * Receiver of the refresh and load-more callbacks installed in initLayoutByPostion.
     */
    SearchResultFragment fragment;

    @Override
    public void initWidget() {
        ButterKnife.bind(this, getRootView());
        // Cached so the list listener can call back into the fragment; initLayoutByPostion relies
        // on both this and the bound view, so initWidget has to run before it.
        fragment = (SearchResultFragment) getFragment();
    }

    /**
     * The postion value is matched against the SearchActivity type constants; if none matches,
     * adapter stays null and null is what gets passed to setAdapter.
     */
    public void initLayoutByPostion(int postion) {

        BaseAdapter adapter = null;
        switch (postion) {
            case SearchActivity.TYPE_LEARN_PLAN:
                adapter = new LearnPlanMainAdapter();
                // A click on a child view of a row looks up the LearnPlanBean at the clicked
                // position in the adapter's data and opens its task detail by id.
                adapter.setOnItemChildClickListener((adapter12, view, position) -> {
                    LearnPlanBean item = (LearnPlanBean) adapter12.getData().get(position);

                    LearnTaskDetailActivity.naveToActivity(getActivity(), item.id);
                });

                break;
            case SearchActivity.TYPE_COURSE:
                adapter = new IndexCommonCourseAdapter();
                ((IndexCommonCourseAdapter) adapter).setShowDeleteAndJoinNum(false, true);
                adapter.setOnItemChildClickListener((adapter1, view, position) -> {
                    IndexCourseBean item = (IndexCourseBean) adapter1.getData().get(position);

                    CourseDetailsActivity.naveToActivity(getActivity(), item.kcid);
                });
                break;
            case SearchActivity.TYPE_GROUP:
                adapter = new MyGroupListAdapter();
                // Groups react to a tap on the whole row (item click), unlike the other four
                // types, which listen for clicks on child views inside a row.
                adapter.setOnItemClickListener((adapter13, view, position) -> {
                    MyGroupBean item = (MyGroupBean) adapter13.getData().get(position);

                    GroupDetailActivity.naveToActivity(getActivity(), item.id);
                });
                break;
            case SearchActivity.TYPE_EXAMINATION:
                adapter = new MyExaminationAdapter(null);
                ((MyExaminationAdapter) adapter).isFromSearch(true);
                adapter.setOnItemChildClickListener((adapter14, view, position) -> {
                    MyExaminationBean item = (MyExaminationBean) adapter14.getData().get(position);

                    // The exam detail screen needs both the record id and its sjid.
                    ExaminationDetailActivity.naveToActivity(getActivity(),item.id,item.sjid);
                });
                break;
            case SearchActivity.TYPE_WORK:
                adapter = new MyWorkAdapter();
                ((MyWorkAdapter) adapter).isFromSearch(true);
                adapter.setOnItemChildClickListener((adapter12, view, position) -> {

                    MyWorkBean item = (MyWorkBean) adapter12.getData().get(position);
                    // The work detail screen receives the whole bean rather than an id.
                    WorkDetailActivity.naveToActivity(getActivity(), item);
                });
                break;
        }
        // Both gestures start enabled; the fragment turns load more off later when a page comes
        // back with fewer than 10 rows. The empty layout pairs the no-result icon with a text for
        // a list that has no rows.
        refreshRecycleView.setRefreshEnable(true)
                .setLoadMoreEnable(true)
                .setEmptyLayout(R.mipmap.icon_no_search_result, "搜索无数据")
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
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.fragment_search_result;
    }
}
