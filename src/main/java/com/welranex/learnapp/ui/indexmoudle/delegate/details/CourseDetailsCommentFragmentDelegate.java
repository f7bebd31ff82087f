/*
 * initWidget builds a row adapter that fills in each comment's name, time, text and avatar. It
 * installs that adapter in the pull-refresh list together with an empty-state image and text.
 * Refresh and load-more gestures are forwarded to the owning fragment, which must implement
 * BaseRefreshAndLoadMore.
 */
package com.welranex.learnapp.ui.indexmoudle.delegate.details;

import android.support.annotation.NonNull;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.daltaria.commonlibrary.config.Global;
import com.daltaria.commonlibrary.utils.LoadingImgUtil;
import com.daltaria.uilibrary.base.BaseAppDelegate;
import com.daltaria.uilibrary.base.BaseRefreshAndLoadMore;
import com.daltaria.uilibrary.recycler.pullRv.BaseAdapter;
import com.daltaria.uilibrary.recycler.pullRv.PullRefreshRecycleView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.welranex.learnapp.R;
import com.welranex.learnapp.ui.indexmoudle.model.CourseCommentBean;

/**
 * 课程详情 - 评价列表，下拉刷新和上拉加载交给所属的 fragment。
 */
public class CourseDetailsCommentFragmentDelegate extends BaseAppDelegate {

    /**
     * Public so the owning fragment can reach the list; null until initWidget runs.
     */
    public PullRefreshRecycleView recyclerView;

    @Override
    public int getRootLayoutId() {
        return R.layout.fragment_course_details_comment;
    }

    @Override
    public void initWidget() {
        recyclerView = rootView.findViewById(R.id.recyclerView);
        BaseAdapter<CourseCommentBean> adapter = new BaseAdapter<CourseCommentBean>(R.layout.item_course_comment) {
            @Override
            public void onUpdate(BaseViewHolder helper, CourseCommentBean item, int position) {
                helper.setText(R.id.tv_name, item.plrname);
                helper.setText(R.id.tv_time, item.pjsj);
                helper.setText(R.id.tv_content, item.pjnr);
                LoadingImgUtil.loadimg(Global.BASE_URL_DOWNLOAD, item.tx, R.mipmap.icon_person_default,
                        (ImageView) helper.getView(R.id.iv_avatar));
            }
        };
        recyclerView.setRefreshEnable(true).setLoadMoreEnable(true)
                .setEmptyLayout(R.mipmap.icon_default_share_detail_comment, "暂无评价")
                .setLoadLayout(R.mipmap.icon_bg_list)
                .setAdapter(adapter, new OnRefreshLoadMoreListener() {
                    // The cast runs on every gesture, so a host fragment that does not implement
                    // BaseRefreshAndLoadMore fails only at the first pull, with
                    // ClassCastException.
                    @Override
                    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                        ((BaseRefreshAndLoadMore) getFragment()).onRefresh();
                    }

                    @Override
                    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                        ((BaseRefreshAndLoadMore) getFragment()).onLoadMore();
                    }
                });
    }
}
