/*
 * Runs the share-detail screen. initWidget binds the bottom-bar views, inflates a separate header
 * and sets up a comment list whose load-more and refresh events go to the owning
 * ShareDetailActivity. showDetailData fills that header from a ShareMainBean with the author, the
 * text, and either a course card or a note card, then wires the like, comment, menu and profile
 * clicks. The activity performs the network actions (like, delete, report, collect note) and
 * reports back through setPointUpSuccess, showCollectNoteSuccess and deleteIgnoreItem, which
 * update the shared state mShareMainBean and mPointUpState. Call order matters: initWidget, then
 * setUserID, then showDetailData, because isSelf is computed from mUserID when the data is shown.
 */
package com.welranex.learnapp.ui.sharemoudle.delegate;

import android.support.annotation.NonNull;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daltaria.commonlibrary.config.Global;
import com.daltaria.commonlibrary.utils.DisplayUtils;
import com.daltaria.commonlibrary.utils.LoadingImgUtil;
import com.daltaria.commonlibrary.utils.StringUtils;
import com.daltaria.commonlibrary.utils.ToastUtils;
import com.daltaria.uilibrary.base.BaseAppDelegate;
import com.daltaria.uilibrary.emoji.SmileyParser;
import com.daltaria.uilibrary.recycler.pullRv.PullRefreshRecycleView;
import com.daltaria.uilibrary.rview.RImageView;
import com.daltaria.uilibrary.utils.CommonDialog;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.welranex.learnapp.R;
import com.welranex.learnapp.ui.indexmoudle.activity.CourseDetailsActivity;
import com.welranex.learnapp.ui.mymoudle.activity.PersonInfoActivity;
import com.welranex.learnapp.ui.sharemoudle.activity.ShareDetailActivity;
import com.welranex.learnapp.ui.sharemoudle.adapter.ShareDetailAdapter;
import com.welranex.learnapp.ui.sharemoudle.model.CommentBean;
import com.welranex.learnapp.ui.sharemoudle.model.ShareMainBean;
import com.welranex.learnapp.ui.sharemoudle.view.CommentPopup;
import com.welranex.learnapp.ui.sharemoudle.view.DetailCommentItemLayout;
import com.welranex.learnapp.ui.sharemoudle.view.ShareDeletePopup;
import com.welranex.learnapp.ui.sharemoudle.view.ShareReportPopup;

import java.util.List;

public class ShareDetailActivityDelegate extends BaseAppDelegate implements DetailCommentItemLayout.CommentDetailListener {


    /**
     * Public, so code outside the delegate can reach the comment list directly.
     */
    @BindView(R.id.share_detail_recycler)
    public PullRefreshRecycleView recyclerViewShareDetail;

    @BindView(R.id.rl_bottom_share_detail)
    RelativeLayout rlBottomShareDetail;

    @BindView(R.id.rl_comment_share_detail)
    RelativeLayout rlCommentShareDetail;

    @BindView(R.id.iv_comment_share_detail)
    ImageView ivCommentShareDetail;

    @BindView(R.id.rl_point_up_share_detail)
    RelativeLayout rlPointUpShareDetail;

    @BindView(R.id.iv_point_up_share_detail)
    ImageView ivPointUpShareDetail;

    @BindView(R.id.rl_root_share_detail)
    RelativeLayout rlRootShareDetail;

    //表头view控件
    private LinearLayout llUserInfoShareDetail;
    /**
     * The header views are looked up in initHeadView from mInflateView rather than bound by
     * ButterKnife, because the header is inflated apart from the root layout.
     */
    private RImageView ivAvatarShareDetail;
    private TextView tvNameShareDetail;
    private TextView tvTimeShareDetail;
    private RelativeLayout rlThreePointShareDetail;
    private TextView tvContentShareDetail;
    private LinearLayout llContainerShareDetail;
    private LinearLayout llCommentAndPointUp;
    private TextView tvCommentNumber;
    private TextView tvPointUpNumber;

    /**
     * Inflated once with no parent, so it stays detached until showDetailData adds it as the list
     * header.
     */
    private View mInflateView;
    private ShareDetailAdapter shareDetailAdapter;

    /**
     * Compared with the share's createrid to decide isSelf; mIsComment requests a single scroll to
     * the comments in moveComment.
     */
    private String mUserID;
    private boolean mIsComment;

    //是否已点赞（"0"/"1"）
    private String mPointUpState = "0";

    /**
     * Null until showDetailData runs, and each click handler reads it, so none of them may fire
     * before the data is shown.
     */
    private ShareMainBean mShareMainBean;

    ShareDetailActivity activity;

    /**
     * True only when mUserID is non-null and equals the share's creator id; it chooses delete
     * versus report and which id the profile click passes.
     */
    private boolean isSelf;

    @Override
    public void initWidget() {
        // Binding must come first because initRecyclerView uses recyclerViewShareDetail.
        ButterKnife.bind(this, getRootView());
        // The cast assumes the delegate is hosted by ShareDetailActivity; any other host throws
        // ClassCastException.
        activity = (ShareDetailActivity) getActivity();
        initHeadView();
        initRecyclerView();
    }

    private void initHeadView() {
        mInflateView = LayoutInflater.from(activity).inflate(R.layout.layout_recyclerview_share_detail, null);
        llUserInfoShareDetail = mInflateView.findViewById(R.id.ll_user_info_share_detail);
        ivAvatarShareDetail = mInflateView.findViewById(R.id.iv_avatar_share_detail);
        tvNameShareDetail = mInflateView.findViewById(R.id.tv_name_share_detail);
        tvTimeShareDetail = mInflateView.findViewById(R.id.tv_time_share_detail);
        rlThreePointShareDetail = mInflateView.findViewById(R.id.rl_three_point_share_detail);
        tvContentShareDetail = mInflateView.findViewById(R.id.tv_content_share_detail);
        llContainerShareDetail = mInflateView.findViewById(R.id.ll_container_share_detail);
        llCommentAndPointUp = mInflateView.findViewById(R.id.ll_comment_and_point_up);
        tvCommentNumber = mInflateView.findViewById(R.id.tv_comment_number);
        tvPointUpNumber = mInflateView.findViewById(R.id.tv_point_up_number);
    }

    /**
     * Needs initWidget to have created shareDetailAdapter, and should run before showDetailData so
     * isSelf is computed with the right id.
     */
    public void setUserID(String mUserID, boolean isComment) {
        this.mUserID = mUserID;
        this.mIsComment = isComment;
        shareDetailAdapter.setUserID(this.mUserID);
    }

    private void initRecyclerView() {
        shareDetailAdapter = new ShareDetailAdapter(this);
        // Pull-to-refresh is disabled, so paging of comments comes only from load-more, which the
        // activity handles.
        recyclerViewShareDetail.setRefreshEnable(false)
                .setLoadMoreEnable(true)
                .setEmptyLayoutHeight(DisplayUtils.dip2px(150))
                .setEmptyLayout(R.mipmap.icon_default_share_detail_comment,"暂无评论")
                .setAdapter(shareDetailAdapter,new OnRefreshLoadMoreListener() {
                    @Override
                    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                        activity.onLoadMore();
                    }

                    @Override
                    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                        activity.onRefresh();
                    }
                });
    }

    public void showDetailData(ShareMainBean bean) {
        recyclerViewShareDetail.addHeaderView(mInflateView,true);
        mShareMainBean = bean;
        // With mUserID still null, for example when setUserID has not been called, the share is
        // treated as someone else's.
        isSelf = mUserID != null && mUserID.equals(mShareMainBean.createrid);
        //顶部数据
        {
            LoadingImgUtil.loadimg(Global.BASE_URL_DOWNLOAD,
                    bean.tx,
                    R.mipmap.icon_person_default,
                    ivAvatarShareDetail);

            // Null or empty fields show as blank text.
            tvNameShareDetail.setText(TextUtils.isEmpty(bean.creatername) ? "" : bean.creatername);
            tvTimeShareDetail.setText(TextUtils.isEmpty(bean.createtimeStr) ? "" : bean.createtimeStr);
            tvContentShareDetail.setText(!TextUtils.isEmpty(bean.fxsm) ? bean.fxsm : "");

            // Only fxlx "3" selects the note card; every other value, null included, gets the
            // course card, and "3".equals avoids a null dereference.
            if ("3".equals(bean.fxlx)) {
                // 笔记类型
                showNoteLayout();
            } else {
                showCourseLayout();
            }

            tvPointUpNumber.setText(StringUtils.showNumberOut(bean.dzs));

            // The comment count goes into tvCommentNumber, and deleteIgnoreItem later reads it
            // back from there.
            showLatestPLS(bean.pls);

            // Both branches open the same profile screen; for one's own share mUserID equals
            // createrid, so the id passed is the same either way.
            llUserInfoShareDetail.setOnClickListener(v -> {
                if (isSelf) {
                    PersonInfoActivity.naveToActivity(activity, null, mUserID);
                } else {
                    PersonInfoActivity.naveToActivity(activity, null, bean.createrid);
                }
            });

            rlThreePointShareDetail.setOnClickListener(v -> showPopup());

            // Sends the opposite of the state at click time: "0" sends "1" and any other value
            // sends "0". The icon changes only when the activity calls setPointUpSuccess.
            rlPointUpShareDetail.setOnClickListener(v -> activity.doPointUp(mShareMainBean.id, TextUtils.equals(mPointUpState, "0") ? "1" : "0"));

            if (!TextUtils.isEmpty(mShareMainBean.sfbdz)) {
                mPointUpState = mShareMainBean.sfbdz;
            }
            // A state other than "0" or "1" leaves the icon as it is.
            showWhetherPointUp();

            //评论
            click(rlCommentShareDetail,v->{
                activity.clickCommentBtn();
            });
        }
    }

    private void showWhetherPointUp() {
        switch (mPointUpState) {
            case "0":
                ivPointUpShareDetail.setImageResource(R.mipmap.icon_point_up);
                break;
            case "1":
                ivPointUpShareDetail.setImageResource(R.mipmap.icon_point_up_red);
                break;
        }
    }

    private void showPopup() {

        // On one's own share the menu action asks for confirmation and then deletes the share; on
        // anyone else's it opens the report popup with type "1" and the share id.
        ShareDeletePopup shareDeletePopup = (ShareDeletePopup) new ShareDeletePopup(activity, () -> {
            if (isSelf) {
                CommonDialog.getInstance().createDialog(activity, "确定删除分享？",
                        v -> {
                           doDeleteShare(false,mShareMainBean.id);
                        }).show();
            } else {
                showReportPopup(mShareMainBean.id,"1");
            }
        }).createPopup();

        int[] location = new int[2];
        rlThreePointShareDetail.getLocationOnScreen(location);//获取X/Y坐标

        // The report option is shown only when the share is not the user's own.
        shareDeletePopup.showReportView(!isSelf);
        // Horizontal distance from the anchor's left edge to the right screen edge plus 10dp. For
        // example, with a width of 1080px, an anchor at x=1000 and 10dp=30px, x is 110, which is
        // passed as -110.
        int x = DisplayUtils.getScreenWidth() - location[0] + DisplayUtils.dip2px(10);

        shareDeletePopup.showAtAnchorView(rlThreePointShareDetail, 0, 0, -x, 0);
    }



    /**
     * Shared by share and comment deletion: the id is a comment's when isComment is true.
     */
    @Override
    public void doDeleteShare(boolean isComment,String shareOrCommentId) {
        // Comment items pass true with a comment id; the share menu passes false with the share
        // id.
        if (isComment) {
            activity.doDeleteComment(shareOrCommentId);
        } else {
            activity.doDeleteShare(shareOrCommentId);
        }
    }

    @Override
    public void showReportPopup(String shareOrCommentId, String type) {
        // The number picked in the popup is sent with the id and type to activity.doReport.
        ShareReportPopup shareReportPopup = (ShareReportPopup) new ShareReportPopup(activity,(number -> {
            activity.doReport(shareOrCommentId,type,number);
        })).createPopup();

        shareReportPopup.showAtLocation(rlRootShareDetail,Gravity.BOTTOM,0,0);
    }

    private void showCourseLayout() {

        // Clearing first keeps repeated calls from stacking cards in the container.
        llContainerShareDetail.removeAllViews();

        View inflate = LayoutInflater.from(activity).inflate(R.layout.layout_course_common_share_item, null);

        // The card opens the course named by the share's kcid.
        inflate.findViewById(R.id.ll_course_root).setOnClickListener(v -> {
            CourseDetailsActivity.naveToActivity(activity, mShareMainBean.kcid);
        });

        ImageView ivCourseBg = inflate.findViewById(R.id.iv_course_bg);
        TextView tvCourseName = inflate.findViewById(R.id.tv_course_name);
        TextView tvCourseIntro = inflate.findViewById(R.id.tv_course_intro);

        // The cover path is resolved against Global.BASE_URL_DOWNLOAD, with the default course
        // cover shown as the placeholder.
        LoadingImgUtil.loadimg(Global.BASE_URL_DOWNLOAD, mShareMainBean.kcfmapp, R.mipmap.icon_default_course_cover, ivCourseBg);
        tvCourseName.setText(TextUtils.isEmpty(mShareMainBean.kcmc)?"":mShareMainBean.kcmc);
        tvCourseIntro.setText(!TextUtils.isEmpty(mShareMainBean.kcjs)?mShareMainBean.kcjs:"");


        llContainerShareDetail.addView(inflate);
    }

    private void showNoteLayout() {

        llContainerShareDetail.removeAllViews();

        View inflate = LayoutInflater.from(activity).inflate(R.layout.layout_note_common_share_item, null);

        // The note click goes on the container itself, whereas the course card sets its listener
        // on the inflated card root.
        llContainerShareDetail.setOnClickListener(v -> {
            showNoteJoinPopup();
        });

        TextView tvNoteContent = inflate.findViewById(R.id.tv_note_content);
        TextView tvNoteSource = inflate.findViewById(R.id.tv_note_source);
        // Note content is HTML; images in it load through SmileyParser's getter into
        // tvNoteContent. Empty content leaves the layout's default text.
        if (!TextUtils.isEmpty(mShareMainBean.bjnr)) {
            tvNoteContent.setText(Html.fromHtml(mShareMainBean.bjnr,
                    SmileyParser.getHttpImageGetter(tvNoteContent),
                    null));
        }

        tvNoteSource.setText(TextUtils.isEmpty(mShareMainBean.kcmc)?"":mShareMainBean.kcmc);

        llContainerShareDetail.addView(inflate);
    }

    private void showNoteJoinPopup() {
        //弹出popup

        CommentPopup popup = (CommentPopup) new CommentPopup(activity, () -> {
             // sfbsc "1" marks a note already collected, so the tap shows a toast and stops;
             // showCollectNoteSuccess sets it after a successful collect, which blocks repeats
             // without a reload.
             if (TextUtils.equals("1",mShareMainBean.sfbsc)){
                 ToastUtils.showToast("已加入我的笔记，请勿重复操作");
                 return;
             }else{
                 //加入我的笔记
                 activity.collectNote(mShareMainBean.id);
             }
        }).createPopup();

        popup.showReportView(CommentPopup.TYPE_NOTE);
        int[] location = new int[2];
        llContainerShareDetail.getLocationOnScreen(location);//获取X/Y坐标

        // The same dp offsets are used both to decide whether to scroll and to place the popup.
        int yOffset = DisplayUtils.dip2px(53f);
        int xOffset = DisplayUtils.dip2px(20f);

        // If the card's top is within yOffset of the screen top, a negative scroll pulls it down.
        // For example, at 3x density yOffset is 159px, and a top at 40px gives scrollBy(0, -119).
        if (location[1] <= yOffset) {
            recyclerViewShareDetail.getRecycleView().scrollBy(0, location[1] - yOffset);
        }

        popup.showAtAnchorView(llContainerShareDetail,3,4,-xOffset,-yOffset);
    }

    /**
     * Called after the like request succeeds. The local state takes the sent operation, and the
     * count shown is the server's, not a local increment.
     */
    public void setPointUpSuccess(String operate, int num) {
        mPointUpState = operate;
        showWhetherPointUp();

        // The server count is shown raw through String.valueOf, whereas showDetailData formats the
        // first count with showNumberOut.
        tvPointUpNumber.setText(String.valueOf(num));
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_share_detail;
    }

    public void showCollectNoteSuccess() {
        // Only the local flag changes; showNoteJoinPopup reads it on the next tap.
        mShareMainBean.sfbsc = "1";
    }

    public void moveComment() {

        // Runs once: it scrolls by the container's bottom within the header to bring the comments
        // up, then clears the flag so later calls do nothing.
        if (mIsComment) {
            recyclerViewShareDetail.getRecycleView().smoothScrollBy(0,llContainerShareDetail.getBottom());
            mIsComment = false;
        }
    }

    public void deleteIgnoreItem(String shareOrCommentId) {
        // The loop breaks right after remove, so the for-each never continues over the modified
        // list and no ConcurrentModificationException can occur.
        List<CommentBean> data = recyclerViewShareDetail.getData();
        int newPlsNumber = 0;
        for (CommentBean b:data
             ) {
            // shareOrCommentId must be non-null. If no id matches, the list and the count stay
            // unchanged.
            if (shareOrCommentId.equals(b.id)) {
                data.remove(b);
                // The new count is parsed from the displayed text, so "12" becomes 11.
                // Integer.valueOf throws NumberFormatException for text that is not a plain
                // integer.
                newPlsNumber = Integer.valueOf(tvCommentNumber.getText().toString() )- 1;
                showLatestPLS(newPlsNumber);
                break;
            }
        }
        // This runs whether or not a comment was removed.
        shareDetailAdapter.notifyDataSetChanged();

    }

    /**
     * Used for the first count in showDetailData and again after each deletion.
     */
    public void showLatestPLS(int number) {
        tvCommentNumber.setText(StringUtils.showNumberOut(number));
    }
}
