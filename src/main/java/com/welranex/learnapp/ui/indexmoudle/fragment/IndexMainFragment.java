/*
 * Home-tab screen that fires nine independent network requests (notice count, pending homework,
 * exams, courses to learn, banner, recommended, hot, new and liked courses) and hands each result
 * to its view delegate. The first visible load and pull-to-refresh both go through onRefresh to
 * reqInfo. onResume asks again for courses to learn and homework, and bus events ask again for the
 * notice count or exams. Only the courses-to-learn request ends the refresh indicator, on success
 * or failure. The delegate's view is reset when the fragment is destroyed.
 */
package com.welranex.learnapp.ui.indexmoudle.fragment;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.daltaria.commonlibrary.model.BasePageBean;
import com.daltaria.commonlibrary.model.Event;
import com.daltaria.commonlibrary.rx.NetworkSubscriber;
import com.daltaria.commonlibrary.utils.ListUtils;
import com.daltaria.uilibrary.base.BaseActivity;
import com.daltaria.uilibrary.base.BaseFragment;
import com.daltaria.uilibrary.base.BaseRefreshAndLoadMore;
import com.welranex.learnapp.api.MainApiService;
import com.welranex.learnapp.eventConfig.EventAction;
import com.welranex.learnapp.ui.examination.bean.MyExaminationBean;
import com.welranex.learnapp.ui.indexmoudle.delegate.IndexMainFragmentDelegate;
import com.welranex.learnapp.ui.indexmoudle.model.IndexBannerBean;
import com.welranex.learnapp.ui.indexmoudle.model.IndexCourseBean;
import com.welranex.learnapp.ui.learnplanmoudle.model.LearnPlanCourseBean;
import com.welranex.learnapp.ui.work.bean.MyWorkBean;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.ArrayList;
import java.util.List;

public class IndexMainFragment extends BaseFragment<IndexMainFragmentDelegate> implements BaseRefreshAndLoadMore {

    public static IndexMainFragment getInstance(){
        return new IndexMainFragment();
    }

    @Override
    protected Class<IndexMainFragmentDelegate> getDelegateClass() {
        return IndexMainFragmentDelegate.class;
    }

    @Override
    public void lazyLoadData(View rootView) {
        // The first lazy load reuses the refresh path, so both load the same nine sections.
        onRefresh();
    }

    /**
     * Used as the page size for banner, new and hot courses; recommended uses a fixed 4 and the
     * liked list is cut to 4 on the client.
     */
    int pageSize = 5;

    /**
     * 请求首页全部数据
     * */
    private void reqInfo() {
        // The responses may arrive in any order, and each one fills only its own section; a failed
        // request leaves its section as it was, except courses to learn.
        reqMyNoticeNum();//  我的通知
        reqWaitHomework();//  我的作业
        reqWaitExamination();//我的考试
        reqWaitLearn();//  我的课程
        reqBanner();
        reqRecommend();
        reqHotCource();
        reqNewCource();
        reqLike();
    }


    private void reqWaitExamination() {
        // Asks for page 1 with up to 3 items and the "01" argument, and passes only the records
        // list to the delegate.
        MainApiService.MyExamination.getMyExaminationData((BaseActivity) getActivity(),null,"01",null, 1, 3).subscribe(new NetworkSubscriber<BasePageBean<MyExaminationBean>>() {
            @Override
            protected void onSuccess(BasePageBean<MyExaminationBean> bean) {
                viewDelegate.setExaminationData(bean.records);
            }
        });
    }

    private void reqWaitHomework() {
        MainApiService.Work.getMyWorkListData((BaseActivity) getActivity(),null,"01", 1, 3).subscribe(new NetworkSubscriber<BasePageBean<MyWorkBean>>() {
            @Override
            protected void onSuccess(BasePageBean<MyWorkBean> bean) {
                viewDelegate.setHomeworkData(bean.records);
            }
        });
    }

    private void reqMyNoticeNum(){
        MainApiService.Index.getMyNoticeNum((BaseActivity) getActivity()).subscribe(new NetworkSubscriber<String>() {
            @Override
            protected void onSuccess(String data) {
                try {
                    // The dot shows only when the count parses to a positive int, so an empty
                    // string or "0" hides it. A non-numeric string throws, is reported to Bugly,
                    // and leaves the dot unchanged.
                    viewDelegate.setNoticePointShow(!TextUtils.isEmpty(data) && Integer.parseInt(data)>0);
                }catch (Exception e){
                    CrashReport.postCatchedException(e);
                }
            }
        });
    }

    /**
     * 获取最新课程
     * */
    private void reqNewCource() {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("page", "1");
        jsonObject.put("pageSize", pageSize);
        MainApiService.Index.getNewCource(getActivity(),jsonObject.toJSONString()).subscribe(new NetworkSubscriber<BasePageBean<IndexCourseBean>>() {
            @Override
            protected void onSuccess(BasePageBean<IndexCourseBean> bean) {

                viewDelegate.setRVData(IndexMainFragmentDelegate.LAYOUT_NEW_COURSE,bean.records);
            }
        });
    }

    /**
     * 查询最热课程
     * */
    private void reqHotCource() {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("page", "1");
        jsonObject.put("pageSize", pageSize);
        MainApiService.Index.getHotCource(getActivity(),jsonObject.toJSONString()).subscribe(new NetworkSubscriber<BasePageBean<IndexCourseBean>>() {
            @Override
            protected void onSuccess(BasePageBean<IndexCourseBean> bean) {

               viewDelegate.setRVData(IndexMainFragmentDelegate.LAYOUT_HOT_COURSE,bean.records);
            }
        });
    }

    /**
     * 猜你喜欢
     */
    private void reqLike() {

        // This list has no paging parameters, so trimming happens after the response.
        MainApiService.Index.getLikeList(getActivity()).subscribe(new NetworkSubscriber<List<IndexCourseBean>>() {
            @Override
            protected void onSuccess(List<IndexCourseBean> bean) {
                List<IndexCourseBean> data = new ArrayList<>();
                // Seven items give the first four; three items give all three; a null or empty
                // list gives an empty list, so the section is still set and cleared.
                if (ListUtils.isNotEmpty(bean)){
                    if (bean.size()>4){
                        for (int i = 0;i<4;i++){
                            data.add(bean.get(i));
                        }
                    }else {
                        data.addAll(bean);
                    }
                }
                viewDelegate.setRVData(IndexMainFragmentDelegate.LAYOUT_LIKE,data);
            }
        });
    }

    /**
     * 查询推荐课程
     * */
    private void reqRecommend() {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("page", "1");
        jsonObject.put("pageSize", 4);
        MainApiService.Index.getRecommendCource(getActivity(),jsonObject.toJSONString()).subscribe(new NetworkSubscriber<BasePageBean<IndexCourseBean>>() {
            @Override
            protected void onSuccess(BasePageBean<IndexCourseBean> bean) {

                viewDelegate.setRVData(IndexMainFragmentDelegate.LAYOUT_RECOMMEND,bean.records);
            }
        });
    }

    private void reqBanner() {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("page", "1");
        jsonObject.put("pageSize", pageSize);
        MainApiService.Index.getBannerList(getActivity(),jsonObject.toJSONString()).subscribe(new NetworkSubscriber<BasePageBean<IndexBannerBean>>() {
            @Override
            protected void onSuccess(BasePageBean<IndexBannerBean> bean) {

                // The banner gets the whole page bean rather than only its records.
                viewDelegate.setBannerData(bean);
            }
        });
    }

    /**
     * 设置待学习课程
     */
    public void reqWaitLearn(){
        JSONObject jsonObject = new JSONObject();
        // Asks for page 1 with up to 10 items, kcsfwc 0 and an empty kcmc.
        jsonObject.put( "kcsfwc", 0);
        jsonObject.put( "kcmc", "");
        jsonObject.put( "page", 1);
        jsonObject.put( "pageSize", 10);

        MainApiService.LearnPlan.getMyLearnCourseList((BaseActivity) getActivity(),jsonObject.toJSONString()).subscribe(new NetworkSubscriber<BasePageBean<LearnPlanCourseBean>>() {
            @Override
            protected void onSuccess(BasePageBean<LearnPlanCourseBean> indexCourseBeanList) {
                viewDelegate.setWaitLearnData(indexCourseBeanList.records);
                // No other request in this class ends the refresh, so the spinner stops when this
                // one returns, whatever the state of the other eight.
                viewDelegate.finishRefresh();
            }

            @Override
            protected boolean dealHttpException(boolean netConnected, String result, String errorMsg, Throwable throwable) {
                // On failure the section is given null and the refresh is still finished, so the
                // spinner does not keep running.
                viewDelegate.setWaitLearnData(null);
                viewDelegate.finishRefresh();
                return super.dealHttpException(netConnected, result, errorMsg, throwable);
            }
        });
    }

    @Override
    @SuppressLint("CheckResult")
    public void onRefresh() {
        reqInfo();
    }

    @Override
    public void onLoadMore() {

    }

    @Override
    public void dealWithRxEvent(String tag, Event msg){
        super.dealWithRxEvent(tag,msg);
        switch (tag){
            case EventAction.INDEX_MESSAGE_HAS_READ:
                reqMyNoticeNum();//  我的通知
                break;
            case EventAction.EXAM_COMMIT_SUCCESS:
                reqWaitExamination();
                break;
            case EventAction.WORK_FINISH_COMMIT:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so after returning from another screen these two lists are
        // current; on a first show it may overlap with the same requests from onRefresh.
        reqWaitLearn();
        reqWaitHomework();
    }

    @Override
    public void onDestroy() {
        // The delegate's view is reset before the base class handles its own teardown.
        viewDelegate.resetView();
        super.onDestroy();
    }
}
