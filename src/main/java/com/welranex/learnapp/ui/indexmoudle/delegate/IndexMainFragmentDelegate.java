/*
 * Builds and updates the home screen for IndexMainFragment. initWidget binds the views, links
 * pull-to-refresh to the fragment's onRefresh, sets click handlers, and creates every list with
 * its adapter and layout. The fragment then pushes data in through setBannerData,
 * setWaitLearnData, setRVData, setExaminationData and setHomeworkData. Each of these hides its
 * whole section when given an empty list. Clicks either open another activity directly or post an
 * Event on RxBus for subscribers elsewhere. The banner starts with one default image and is
 * refilled when banner data arrives.
 */
package com.welranex.learnapp.ui.indexmoudle.delegate;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.daltaria.commonlibrary.config.Global;
import com.daltaria.commonlibrary.model.BasePageBean;
import com.daltaria.commonlibrary.model.Event;
import com.daltaria.commonlibrary.utils.DisplayUtils;
import com.daltaria.commonlibrary.utils.ListUtils;
import com.daltaria.commonlibrary.utils.RxBus;
import com.daltaria.uilibrary.banner.Banner;
import com.daltaria.uilibrary.base.BaseAppDelegate;
import com.daltaria.uilibrary.itemdecoration.GridItemDecoration;
import com.daltaria.uilibrary.itemdecoration.LinearItemDecoration;
import com.daltaria.uilibrary.recycler.MaxRecyclerView;
import com.daltaria.uilibrary.recycler.pullRv.BaseAdapter;
import com.daltaria.uilibrary.rview.RImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.welranex.learnapp.R;
import com.welranex.learnapp.eventConfig.EventAction;
import com.welranex.learnapp.ui.examination.activity.ExaminationDetailActivity;
import com.welranex.learnapp.ui.examination.bean.MyExaminationBean;
import com.welranex.learnapp.ui.indexmoudle.activity.CourseDetailsActivity;
import com.welranex.learnapp.ui.indexmoudle.activity.CoursePlayActivity;
import com.welranex.learnapp.ui.indexmoudle.activity.MyBrowseActivity;
import com.welranex.learnapp.ui.indexmoudle.activity.MyNoticeActivity;
import com.welranex.learnapp.ui.indexmoudle.adapter.IndexCommonCourseAdapter;
import com.welranex.learnapp.ui.indexmoudle.adapter.IndexGirdCourseAdapter;
import com.welranex.learnapp.ui.indexmoudle.adapter.IndexWaitExaminationAdapter;
import com.welranex.learnapp.ui.indexmoudle.adapter.IndexWaitHomeWorkAdapter;
import com.welranex.learnapp.ui.indexmoudle.adapter.IndexWaitLearnCourseAdapter;
import com.welranex.learnapp.ui.indexmoudle.fragment.IndexMainFragment;
import com.welranex.learnapp.ui.indexmoudle.model.IndexBannerBean;
import com.welranex.learnapp.ui.indexmoudle.model.IndexCourseBean;
import com.welranex.learnapp.ui.learnplanmoudle.model.LearnPlanCourseBean;
import com.welranex.learnapp.ui.search.activity.SearchActivity;
import com.welranex.learnapp.ui.work.activity.WorkDetailActivity;
import com.welranex.learnapp.ui.work.bean.MyWorkBean;
import com.welranex.learnapp.util.GlideImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description:首页
 */

public class IndexMainFragmentDelegate extends BaseAppDelegate {


    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.iv_notice_point)
    RImageView ivNoticePoint;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.rv_wait_learn_course)
    MaxRecyclerView rvWaitLearnCourse;
    @BindView(R.id.rv_wait_examination)
    MaxRecyclerView rvWaitExamination;
    @BindView(R.id.rv_wait_homework)
    MaxRecyclerView rvWaitHomework;
    @BindView(R.id.ll_wait_learn_course)
    LinearLayout llWaitLearnCourse;
    @BindView(R.id.rl_wait_learn_course)
    RelativeLayout rlWaitLearnCourse;
    @BindView(R.id.ll_recommend)
    LinearLayout llRecommend;
    @BindView(R.id.ll_hot_course)
    LinearLayout llHotCourse;
    @BindView(R.id.ll_new_course)
    LinearLayout llNewCourse;
    @BindView(R.id.ll_like)
    LinearLayout llLike;
    @BindView(R.id.rv_recommend)
    MaxRecyclerView rvRecommend;
    @BindView(R.id.rv_hot_course)
    MaxRecyclerView rvHotCourse;
    @BindView(R.id.rv_new_course)
    MaxRecyclerView rvNewCourse;
    @BindView(R.id.rv_like)
    MaxRecyclerView rvLike;
    @BindView(R.id.rl_new_course)
    RelativeLayout rlNewCourse;
    @BindView(R.id.rl_hot_course)
    RelativeLayout rlHotCourse;
    @BindView(R.id.ll_wait_homework)
    LinearLayout llWaitHomework;
    @BindView(R.id.rl_wait_homework)
    RelativeLayout rlWaitHomework;
    @BindView(R.id.ll_wait_examination)
    LinearLayout llWaitExamination;
    @BindView(R.id.rl_wait_examination)
    RelativeLayout rlWaitExamination;
    @BindView(R.id.nestedScrollView)
    NestedScrollView nestedScrollView;
    @BindView(R.id.smart)
    SmartRefreshLayout refreshLayout;
    /**
     * Set in initWidget; the refresh listener calls back into it.
     */
    IndexMainFragment fragment;
    /**
     * Each adapter is created once in init; the setters below only swap data through setNewData.
     */
    BaseAdapter recommendAdapter;
    BaseAdapter hotCourseAdapter;
    BaseAdapter newCourseAdapter;
    BaseAdapter likeAdapter;
    BaseAdapter waitLearnCourseAdapter;
    private IndexWaitExaminationAdapter indexWaitExaminationAdapter;

    /**
     * Type codes for setRVData; any other value falls through the switch and changes nothing.
     */
    public static final int LAYOUT_RECOMMEND = 1;//1  推荐课程
    public static final int LAYOUT_HOT_COURSE = 2;//2  热点课程
    public static final int LAYOUT_NEW_COURSE = 3;// 3 最新上线
    public static final int LAYOUT_LIKE = 4;// 4 你可能喜欢
    private IndexWaitHomeWorkAdapter indexWaitHomeWorkAdapter;

    @Override
    public void initWidget() {
        // Must come first, since every later step touches the bound views.
        ButterKnife.bind(this, getRootView());
        fragment = (IndexMainFragment) getFragment();
        // Only pull-down refresh is enabled. The fragment must call finishRefresh when its reload
        // ends, or the header stays in its refreshing state.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableNestedScroll(true);
        refreshLayout.setOnRefreshListener(refreshLayout -> fragment.onRefresh());
        initClick();
        init();
    }

    private void initClick() {
        click(ivLeft, o -> MyBrowseActivity.naveToActivity(getActivity()));
        // Opening the notices also hides the dot right away, without waiting for new data.
        click(ivRight, o -> {
            MyNoticeActivity.naveToActivity(getActivity());
            setNoticePointShow(false);
        });
        click(llSearch, o -> SearchActivity.naveToActivity(getActivity(), SearchActivity.TYPE_COURSE));
        // These sections do not navigate here. They post an event, so what happens depends on
        // whoever subscribes to RxBus.
        click(rlWaitLearnCourse, o -> RxBus.getDefault().post(new Event(EventAction.INDEX_CLICK_WAIT_LEARN_COURSE)));
        click(rlHotCourse, o -> RxBus.getDefault().post(new Event(EventAction.INDEX_CLICK_HOT_COURSE)));
        click(rlNewCourse, o -> RxBus.getDefault().post(new Event(EventAction.INDEX_CLICK_NEW_COURSE)));
        click(llWaitExamination, o -> RxBus.getDefault().post(new Event(EventAction.INDEX_WAIT_EXAMINATION)));
        click(llWaitHomework, o -> RxBus.getDefault().post(new Event(EventAction.INDEX_WAIT_HOMEWORK)));
    }

    public void finishRefresh() {
        refreshLayout.finishRefresh();
    }

    private void init() {
        // This is the resource's name string, not a URL; GlideImageLoader receives it like any
        // other entry in the list.
        String imageUrl = getActivity().getResources().getResourceName(R.mipmap.icon_default_banner);
        ArrayList<String> listBanner = new ArrayList<>();
        listBanner.add(imageUrl);
        // Three-second auto-play. The listener is empty, so tapping a banner image does nothing.
        banner.setImages(listBanner).setImageLoader(new GlideImageLoader(GlideImageLoader.RECT)).setDelayTime(3000).setAutonPlay(true).setOnBannerListener(position -> {
        }).start();
        // With nested scrolling off, scroll gestures go to the enclosing nestedScrollView instead
        // of to each inner list.
        rvRecommend.setNestedScrollingEnabled(false);
        rvHotCourse.setNestedScrollingEnabled(false);
        rvNewCourse.setNestedScrollingEnabled(false);
        rvLike.setNestedScrollingEnabled(false);
        rvWaitLearnCourse.setNestedScrollingEnabled(false);
        rvWaitExamination.setNestedScrollingEnabled(false);
        rvWaitHomework.setNestedScrollingEnabled(false);
        recommendAdapter = new IndexGirdCourseAdapter();
        hotCourseAdapter = new IndexCommonCourseAdapter();
        newCourseAdapter = new IndexCommonCourseAdapter();
        likeAdapter = new IndexGirdCourseAdapter();
        waitLearnCourseAdapter = new IndexWaitLearnCourseAdapter();
        indexWaitExaminationAdapter = new IndexWaitExaminationAdapter();
        indexWaitHomeWorkAdapter = new IndexWaitHomeWorkAdapter();
        // Only this list scrolls horizontally, with a 10dp gap between items.
        rvWaitLearnCourse.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        LinearItemDecoration itemDecoration = new LinearItemDecoration(getActivity(), DisplayUtils.dip2px(10), 0);
        itemDecoration.setHorizontal(true);
        rvWaitLearnCourse.addItemDecoration(itemDecoration);
        rvWaitLearnCourse.setAdapter(waitLearnCourseAdapter);
        waitLearnCourseAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                LearnPlanCourseBean bean = (LearnPlanCourseBean) baseQuickAdapter.getData().get(position);
                // An item whose kcid is null or empty opens nothing. This covers the extra bean
                // appended in setWaitLearnData if its constructor leaves kcid unset.
                if (!TextUtils.isEmpty(bean.kcid)) {
                    CoursePlayActivity.naveToActivity(getActivity(), bean);
                }
            }
        });

        // Two-column grid with 15dp spacing; the like list below uses the same setup.
        rvRecommend.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        GridItemDecoration decoration = new GridItemDecoration(2, DisplayUtils.dip2px(15), false);
        rvRecommend.addItemDecoration(decoration);
        rvRecommend.setAdapter(recommendAdapter);
        recommendAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                IndexCourseBean bean = (IndexCourseBean) baseQuickAdapter.getData().get(position);
                CourseDetailsActivity.naveToActivity(getActivity(), bean.kcid);
            }
        });
        rvHotCourse.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvHotCourse.setAdapter(hotCourseAdapter);
        // Hot and new course lists use item child clicks, so only child views the adapter
        // registers for clicks open the course, not the whole row.
        hotCourseAdapter.setOnItemChildClickListener((baseQuickAdapter, view, position) -> {
            IndexCourseBean bean = (IndexCourseBean) baseQuickAdapter.getData().get(position);
            CourseDetailsActivity.naveToActivity(getActivity(), bean.kcid);
        });
        rvLike.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        GridItemDecoration decorationLike = new GridItemDecoration(2, DisplayUtils.dip2px(15), false);
        rvLike.addItemDecoration(decorationLike);
        rvLike.setAdapter(likeAdapter);
        likeAdapter.setOnItemClickListener((baseQuickAdapter, view, position) -> {
            IndexCourseBean bean = (IndexCourseBean) baseQuickAdapter.getData().get(position);
            CourseDetailsActivity.naveToActivity(getActivity(), bean.kcid);
        });
        rvNewCourse.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvNewCourse.setAdapter(newCourseAdapter);
        newCourseAdapter.setOnItemChildClickListener((baseQuickAdapter, view, position) -> {
            IndexCourseBean bean = (IndexCourseBean) baseQuickAdapter.getData().get(position);
            CourseDetailsActivity.naveToActivity(getActivity(), bean.kcid);
        });
        rvWaitExamination.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvWaitExamination.setAdapter(indexWaitExaminationAdapter);
        indexWaitExaminationAdapter.setOnItemChildClickListener((baseQuickAdapter, view, position) -> {
            MyExaminationBean myExaminationBean = (MyExaminationBean) baseQuickAdapter.getData().get(position);
            // The detail screen gets both the record's id and its sjid.
            ExaminationDetailActivity.naveToActivity(getActivity(),myExaminationBean.id,myExaminationBean.sjid);
        });
        rvWaitHomework.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvWaitHomework.setAdapter(indexWaitHomeWorkAdapter);
        indexWaitHomeWorkAdapter.setOnItemChildClickListener((baseQuickAdapter, view, position) -> {
            MyWorkBean myWorkBean = (MyWorkBean) baseQuickAdapter.getData().get(position);
            WorkDetailActivity.naveToActivity(getActivity(),myWorkBean);
        });
    }

    /**
     * Stops auto-play, then rebuilds the image list with one entry per record. A record with empty
     * fmapp gets the default image; otherwise fmapp is appended to Global.BASE_URL_DOWNLOAD. For
     * example, records with fmapp "a.png" and "" give [BASE_URL_DOWNLOAD + "a.png", default]. A
     * null or empty records list gives just the default.
     */
    public void setBannerData(BasePageBean<IndexBannerBean> data) {
        if(banner.isAutoPlay()){
            banner.stopAutoPlay();
        }
        String imageUrl = getActivity().getResources().getResourceName(R.mipmap.icon_default_banner);
        ArrayList<String> listBanner = new ArrayList<>();
        if(ListUtils.isNotEmpty(data.records)){
            for(IndexBannerBean bean :data.records){
                if(TextUtils.isEmpty(bean.fmapp)){
                    listBanner.add(imageUrl);
                }else {
                    listBanner.add(Global.BASE_URL_DOWNLOAD + bean.fmapp);
                }
            }
        }else{
            listBanner.add(imageUrl);
        }
        // Only the images are replaced here; the loader, delay and auto-play set in init are not
        // passed again.
        banner.setImages(listBanner).start();
    }

    public void resetView(){
        // The null check lets this run even if the views were never bound. The banner is released
        // only while it is auto-playing.
        if(banner != null && banner.isAutoPlay()){
            banner.stopAutoPlay();
            banner.releaseBanner();
        }

    }
    /**
     * A non-empty list with fewer than 10 items gets one blank bean appended to the caller's own
     * list before display. For example, 3 items show as 4 with a blank last item, while 10 or more
     * show unchanged. Calling again with the same short list appends another blank bean.
     */
    public void setWaitLearnData(List<LearnPlanCourseBean> data) {
        if (ListUtils.isNotEmpty(data)) {
            if(data.size() < 10){
                LearnPlanCourseBean bean = new LearnPlanCourseBean();
                data.add(bean);
            }
            waitLearnCourseAdapter.setNewData(data);
            llWaitLearnCourse.setVisibility(View.VISIBLE);
        } else {
            llWaitLearnCourse.setVisibility(View.GONE);
        }
    }

    /**
     * Fills one of four sections chosen by type. An empty or null list hides the section but
     * leaves the adapter's old data in place; for example, type 2 with an empty list only hides
     * llHotCourse.
     */
    public void setRVData(int type, List<IndexCourseBean> data) {
        switch (type) {
            case LAYOUT_RECOMMEND://1  推荐课程
                if (ListUtils.isNotEmpty(data)) {
                    recommendAdapter.setNewData(data);
                    llRecommend.setVisibility(View.VISIBLE);
                } else {
                    llRecommend.setVisibility(View.GONE);
                }
                break;
            case LAYOUT_HOT_COURSE:
                if (ListUtils.isNotEmpty(data)) {
                    hotCourseAdapter.setNewData(data);
                    llHotCourse.setVisibility(View.VISIBLE);
                } else {
                    llHotCourse.setVisibility(View.GONE);
                }
                break;
            case LAYOUT_NEW_COURSE:
                if (ListUtils.isNotEmpty(data)) {
                    newCourseAdapter.setNewData(data);
                    llNewCourse.setVisibility(View.VISIBLE);
                } else {
                    llNewCourse.setVisibility(View.GONE);
                }
                break;
            case LAYOUT_LIKE://你可能喜欢
                if (ListUtils.isNotEmpty(data)) {
                    likeAdapter.setNewData(data);
                    llLike.setVisibility(View.VISIBLE);
                } else {
                    llLike.setVisibility(View.GONE);
                }
                break;
        }
    }

    public void setNoticePointShow(boolean isShow) {
        // INVISIBLE keeps the dot's space in the layout, unlike the GONE used for whole sections.
        ivNoticePoint.setVisibility(isShow ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Shows pending exams, or hides the section when there are none; tapping a child view opens
     * ExaminationDetailActivity.
     */
    public void setExaminationData(List<MyExaminationBean> data) {
        if(ListUtils.isNotEmpty(data)){
            indexWaitExaminationAdapter.setNewData(data);
            llWaitExamination.setVisibility(View.VISIBLE);
        }else{
            llWaitExamination.setVisibility(View.GONE);
        }
    }


    /**
     * Same pattern as setExaminationData, for homework items that open WorkDetailActivity.
     */
    public void setHomeworkData(List<MyWorkBean> data) {
        if(ListUtils.isNotEmpty(data)){
            indexWaitHomeWorkAdapter.setNewData(data);
            llWaitHomework.setVisibility(View.VISIBLE);
        }else{
            llWaitHomework.setVisibility(View.GONE);
        }
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.fragment_index_main;
    }
}
