/*
 * Shows a paged list of comments for one course inside the course details screen. The course id
 * comes from the serialized CourseDetailsBean given to getInstance, and lazyLoadData then loads
 * the first page. onRefresh and onLoadMore both go through reqInfo, which shares pageNum between
 * the two paths. A COUESE_COMMENT_UPDATE event asks the list view to refresh itself.
 */
package com.welranex.learnapp.ui.indexmoudle.fragment.details;

import android.os.Bundle;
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
import com.welranex.learnapp.ui.indexmoudle.delegate.details.CourseDetailsCommentFragmentDelegate;
import com.welranex.learnapp.ui.indexmoudle.model.CourseCommentBean;
import com.welranex.learnapp.ui.indexmoudle.model.CourseDetailsBean;

/*********************************************************************
 * 课程评价
 ********************************************************************/
public class CourseDetailsCommentFragment extends BaseFragment<CourseDetailsCommentFragmentDelegate> implements BaseRefreshAndLoadMore {

    /**
     * Course id sent with each request; it stays empty until lazyLoadData copies it from the
     * arguments.
     */
    String kcid = "";
    /**
     * Page to request next. It is reset to 1 on refresh and advanced only after a full page
     * arrives. For example, a first refresh that returns 10 records leaves it at 2, so load-more
     * asks for page 2.
     */
    int pageNum = 1;

    public static CourseDetailsCommentFragment getInstance(CourseDetailsBean bean) {
        CourseDetailsCommentFragment fragment = new CourseDetailsCommentFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("action_message", bean);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void lazyLoadData(View v) {
        Bundle bundle = getArguments();
        // Reads the same key getInstance wrote, so this assumes the fragment was built through
        // getInstance with a non-null bean.
        CourseDetailsBean bean = (CourseDetailsBean) bundle.getSerializable("action_message");
        kcid = bean.kcid;

        onRefresh();
    }

    @Override
    public void dealWithRxEvent(String eventTag, final Event event) {
        switch (eventTag) {
            case EventAction.COUESE_COMMENT_UPDATE:
                //刷新评价
                viewDelegate.recyclerView.autoRefresh();
                break;
        }
    }



    // touchType: 1 刷新, 2 加载更多
    private void reqInfo(final int touchType) {
        // touchType 1 restarts paging from the first page; any other value keeps the current
        // pageNum.
        if (1 == touchType) {
            pageNum = 1;
        }

        JSONObject jsonObject = new JSONObject();
        jsonObject.put("kcid", kcid);
        jsonObject.put("page", pageNum);
        // The page size is sent as the string "10", and the threshold of 10 in onSuccess has to
        // match it.
        jsonObject.put("pageSize", "10");

        MainApiService.Index.getCourseComments((BaseActivity) getActivity(), jsonObject.toJSONString()).subscribe(new NetworkSubscriber<BasePageBean<CourseCommentBean>>() {
            @Override
            protected void onSuccess(BasePageBean<CourseCommentBean> pageBeanBasePageBean) {
                // Ten or more records means more may follow, so load-more stays on and pageNum
                // advances. A short, empty or null page turns load-more off and leaves pageNum
                // unchanged, so 7 records ends paging at the current page.
                if (ListUtils.isNotEmpty(pageBeanBasePageBean.records) && pageBeanBasePageBean.records.size() >= 10) {
                    viewDelegate.recyclerView.setLoadMoreEnable(true);
                    pageNum++;
                } else {
                    viewDelegate.recyclerView.setLoadMoreEnable(false);
                }

                // A refresh replaces the list, while load-more appends to it.
                if (1 == touchType)
                    viewDelegate.recyclerView.setRecycleViewData(pageBeanBasePageBean.records);
                else
                    viewDelegate.recyclerView.addRecycleViewData(pageBeanBasePageBean.records);
            }
        });
    }


    @Override
    protected Class<CourseDetailsCommentFragmentDelegate> getDelegateClass() {
        return CourseDetailsCommentFragmentDelegate.class;
    }

    @Override
    public void onRefresh() {
        reqInfo(1);
    }

    @Override
    public void onLoadMore() {
        reqInfo(2);
    }
}
