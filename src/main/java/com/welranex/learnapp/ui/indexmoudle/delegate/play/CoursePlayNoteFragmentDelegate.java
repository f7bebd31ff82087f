/*
 * View layer of the notes tab on the course play screen. initWidget wires the write-note button,
 * builds a row adapter for MyNoteBean items and installs it in the pull-refresh list. Refresh,
 * load-more and write-note all go to the owning fragment through fragment(). Tapping a row opens
 * MyNoteDetailsActivity for that note.
 */
package com.welranex.learnapp.ui.indexmoudle.delegate.play;

import android.support.annotation.NonNull;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.daltaria.commonlibrary.utils.LoadingImgUtil;
import com.daltaria.uilibrary.base.BaseAppDelegate;
import com.daltaria.uilibrary.recycler.pullRv.BaseAdapter;
import com.daltaria.uilibrary.recycler.pullRv.PullRefreshRecycleView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.welranex.learnapp.R;
import com.welranex.learnapp.ui.indexmoudle.fragment.play.CoursePlayNoteFragment;
import com.welranex.learnapp.ui.mymoudle.activity.MyNoteDetailsActivity;
import com.welranex.learnapp.ui.mymoudle.model.MyNoteBean;
import com.welranex.learnapp.ui.mymoudle.util.HtmlTextUtil;

/**
 * 课程播放 - 笔记：本课程的笔记列表（点开看详情）和写笔记按钮。
 */
public class CoursePlayNoteFragmentDelegate extends BaseAppDelegate {

    /**
     * Public so the owning fragment can reach the list; null until initWidget runs.
     */
    public PullRefreshRecycleView refreshRecycleView;
    TextView tvWriteNote;

    @Override
    public int getRootLayoutId() {
        return R.layout.fragment_course_play_note;
    }

    @Override
    public void initWidget() {
        refreshRecycleView = rootView.findViewById(R.id.refreshRecycleView);
        tvWriteNote = rootView.findViewById(R.id.tv_write_note);
        click(tvWriteNote, o -> fragment().gotoWriteNoteActivity());

        BaseAdapter<MyNoteBean> adapter = new BaseAdapter<MyNoteBean>(R.layout.adapter_my_note_list_item) {
            @Override
            public void onUpdate(BaseViewHolder helper, MyNoteBean item, int position) {
                // The first picture URL found in the note body bjnr becomes the row's thumbnail,
                // and the picture view is hidden when there is none.
                String pictureUrl = HtmlTextUtil.getFirstPicUrl(item.bjnr);
                ImageView picture = helper.getView(R.id.iv_picture_item_myself);
                // Visibility is set on every bind, not only when hiding, because rows are
                // recycled. A view hidden for one note would otherwise stay hidden for the next,
                // and a stale image would stay visible on a row with no picture.
                picture.setVisibility(TextUtils.isEmpty(pictureUrl) ? View.GONE : View.VISIBLE);
                if (!TextUtils.isEmpty(pictureUrl)) {
                    LoadingImgUtil.loadImageWithoutPlaceHolder(pictureUrl, 0, picture);
                }
                // The body goes through getReplaceContent and then Html.fromHtml, so markup in the
                // note renders as styled text. The title and time only go through
                // getReplaceContent.
                helper.setText(R.id.tv_content_item_myself, Html.fromHtml(HtmlTextUtil.getReplaceContent(item.bjnr)));
                helper.setText(R.id.tv_title_item_myself, HtmlTextUtil.getReplaceContent(item.kcmc));
                helper.setText(R.id.tv_time_item_myself, HtmlTextUtil.getReplaceContent(item.czsjStr));
                // The shared row layout's selection overlay is always hidden in this list.
                helper.getView(R.id.rl_select_item_myself).setVisibility(View.GONE);
                helper.getView(R.id.ll_root_view_item_myself).setOnClickListener(
                        v -> MyNoteDetailsActivity.naveToActivity(getActivity(), item));
            }
        };
        refreshRecycleView.setRefreshEnable(true).setLoadMoreEnable(true)
                .setEmptyLayout(R.mipmap.icon_default_no_note, "记录让学习更深刻~")
                .setLoadLayout(R.mipmap.icon_bg_list)
                .setAdapter(adapter, new OnRefreshLoadMoreListener() {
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
     * Casts getFragment() on each call, so the host must be a CoursePlayNoteFragment; otherwise
     * the first click or gesture throws ClassCastException.
     */
    private CoursePlayNoteFragment fragment() {
        return (CoursePlayNoteFragment) getFragment();
    }
}
