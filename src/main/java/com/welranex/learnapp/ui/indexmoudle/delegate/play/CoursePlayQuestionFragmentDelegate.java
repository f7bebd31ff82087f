/*
 * Builds the Q&A tab of the course play screen from two lists that share one row layout: the
 * user's own questions in a plain RecyclerView, and the common questions in a
 * PullRefreshRecycleView. Pull-to-refresh and load-more on the second list are handed to the
 * owning CoursePlayQuestionFragment. The fragment loads the data and sends it back through the
 * public setters: setPersonData fills the first list whole, setRecycleViewData sets a first page,
 * addRecycleViewData appends later pages, and completeRefreshOrLoadMore ends the gesture.
 * initWidget must run before any setter, since the setters use the views and personAdapter it
 * creates. Tapping a row opens that item's detail screen.
 */
package com.welranex.learnapp.ui.indexmoudle.delegate.play;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.daltaria.commonlibrary.utils.StringUtils;
import com.daltaria.uilibrary.base.BaseAppDelegate;
import com.daltaria.uilibrary.recycler.pullRv.BaseAdapter;
import com.daltaria.uilibrary.recycler.pullRv.PullRefreshRecycleView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.welranex.learnapp.R;
import com.welranex.learnapp.ui.indexmoudle.activity.CommonQuestionDetailActivity;
import com.welranex.learnapp.ui.indexmoudle.fragment.play.CoursePlayQuestionFragment;
import com.welranex.learnapp.ui.mymoudle.activity.MyQuestionDetailsActivity;
import com.welranex.learnapp.ui.mymoudle.model.CommonQuestionChildBean;
import com.welranex.learnapp.ui.mymoudle.model.MySelfQuestionBean;
import com.welranex.learnapp.ui.mymoudle.model.MySelfQuestionBeanChild;

import java.util.List;

/**
 * 课程播放 - 问答：我的提问（rv）在上，常见问题（可刷新、分页）在下，以及提问按钮。
 */
public class CoursePlayQuestionFragmentDelegate extends BaseAppDelegate {

    RecyclerView rv;
    PullRefreshRecycleView refreshRecycleView;
    TextView tvAsk;
    /**
     * Kept as a field so setPersonData can swap its data later; the common-question adapter stays
     * local because the refresh view holds it.
     */
    BaseAdapter<MySelfQuestionBean> personAdapter;

    @Override
    public int getRootLayoutId() {
        return R.layout.fragment_course_play_question;
    }

    @Override
    public void initWidget() {
        rv = rootView.findViewById(R.id.rv);
        refreshRecycleView = rootView.findViewById(R.id.refreshRecycleView);
        tvAsk = rootView.findViewById(R.id.tv_ask);
        click(tvAsk, o -> fragment().gotoQuestion());

        personAdapter = new BaseAdapter<MySelfQuestionBean>(R.layout.item_course_question) {
            @Override
            public void onUpdate(BaseViewHolder helper, MySelfQuestionBean item, int position) {
                // Stays empty when hfxxList is null or empty, so the content line of the row shows
                // nothing.
                String reply = "";
                if (item.hfxxList != null && !item.hfxxList.isEmpty()) {
                    // Only the last entry of hfxxList is shown, as its hfrmc in brackets, a colon,
                    // then its hfnr passed through plain; for example, hfrmc "A" gives "[A]:"
                    // followed by the cleaned hfnr.
                    MySelfQuestionBeanChild last = item.hfxxList.get(item.hfxxList.size() - 1);
                    reply = "[" + last.hfrmc + "]:" + plain(last.hfnr);
                }
                bind(helper, item.wtms, reply, item.time);
            }
        };
        // The row is looked up in the adapter's current data by position, so the click always
        // follows whatever setPersonData last set.
        personAdapter.setOnItemClickListener((adapter, view, position) ->
                MyQuestionDetailsActivity.naveToActivity(getActivity(), personAdapter.getData().get(position)));
        rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        rv.setAdapter(personAdapter);

        BaseAdapter<CommonQuestionChildBean> commonAdapter = new BaseAdapter<CommonQuestionChildBean>(R.layout.item_course_question) {
            @Override
            public void onUpdate(BaseViewHolder helper, CommonQuestionChildBean item, int position) {
                // The answer (zxhfnr) is cleaned here by the caller, while bind cleans the
                // question itself.
                bind(helper, item.wtms, plain(item.zxhfnr), item.time);
            }
        };
        commonAdapter.setOnItemClickListener((adapter, view, position) ->
                CommonQuestionDetailActivity.naveToActivity(getActivity(), commonAdapter.getData().get(position)));
        // Both gestures only forward to the fragment, and nothing here loads data. The fragment
        // must answer with the setters below and with completeRefreshOrLoadMore.
        refreshRecycleView.setRefreshEnable(true).setLoadMoreEnable(true)
                .setEmptyLayout(R.mipmap.ic_question_mark, "暂无常见问题")
                .setLoadLayout(R.mipmap.icon_bg_list)
                .setAdapter(commonAdapter, new OnRefreshLoadMoreListener() {
                    @Override
                    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                        fragment().onRefresh();
                    }

                    @Override
                    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                        fragment().onLoadMore();
                    }
                });
    }

    /**
     * Applies StringUtils.replaceImageLabel first and then StringUtils.remove_p_tag to that
     * result. Both the question and the answer text go through it before Html.fromHtml.
     */
    private static String plain(String html) {
        return StringUtils.remove_p_tag(StringUtils.replaceImageLabel(html));
    }

    /**
     * The question is cleaned here, but the answer must arrive already cleaned. A null answer
     * becomes an empty string before Html.fromHtml, and time is set as given.
     */
    private static void bind(BaseViewHolder helper, String question, String answer, String time) {
        helper.setText(R.id.tv_title, Html.fromHtml(plain(question)));
        helper.setText(R.id.tv_content, Html.fromHtml(answer == null ? "" : answer));
        helper.setText(R.id.tv_time, time);
    }

    private CoursePlayQuestionFragment fragment() {
        // Casts the hosting fragment. Any host other than CoursePlayQuestionFragment throws
        // ClassCastException on the first click or gesture.
        return (CoursePlayQuestionFragment) getFragment();
    }

    public void setPersonData(List<MySelfQuestionBean> data) {
        // Replaces the whole list; this list has no paging.
        personAdapter.setNewData(data);
    }

    public void setRecycleViewData(List<CommonQuestionChildBean> data) {
        // Sets the first page of common questions and replaces what was shown.
        refreshRecycleView.setRecycleViewData(data);
    }

    public void addRecycleViewData(List<CommonQuestionChildBean> data) {
        // Appends a further page after a load-more.
        refreshRecycleView.addRecycleViewData(data);
    }

    public void setLoadMoreEnable(boolean enable) {
        // Lets the fragment turn load-more off when no further page exists.
        refreshRecycleView.setLoadMoreEnable(enable);
    }

    public void completeRefreshOrLoadMore() {
        // Ends the refresh or load-more animation started by a gesture, once the fragment's
        // request has finished.
        refreshRecycleView.completeRefreshOrLoadMore();
    }
}
