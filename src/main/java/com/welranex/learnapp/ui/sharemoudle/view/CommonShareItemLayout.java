/*
 * Renders one share as a card: author avatar, name and time, an expandable description, like and
 * comment counts, and either a note or a course preview in a container. showData binds a
 * ShareMainBean and an owner listener, then wires every click; state lives in the bound bean, the
 * current user's id, isSelf and mPointUpState. The three-dot button opens a popup leading to a
 * delete confirmation for the author's own share or to a report popup otherwise. Like, delete and
 * report requests route errors through the activity's handleWrongCode with this layout as the
 * error listener, and delete outcomes reach the owner through CommonShareListener.
 */
package com.welranex.learnapp.ui.sharemoudle.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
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
import com.daltaria.commonlibrary.rx.NetworkSubscriber;
import com.daltaria.commonlibrary.utils.DisplayUtils;
import com.daltaria.commonlibrary.utils.LoadingImgUtil;
import com.daltaria.commonlibrary.utils.StringUtils;
import com.daltaria.commonlibrary.utils.ToastUtils;
import com.daltaria.uilibrary.base.BaseActivity;
import com.daltaria.uilibrary.base.HandleErrorListener;
import com.daltaria.uilibrary.dialog.DialogSingleButton;
import com.daltaria.uilibrary.otherview.ExpandableTextView;
import com.daltaria.uilibrary.rview.RImageView;
import com.daltaria.uilibrary.utils.CommonDialog;
import com.welranex.learnapp.R;
import com.welranex.learnapp.api.MainApiService;
import com.welranex.learnapp.ui.indexmoudle.activity.CourseDetailsActivity;
import com.welranex.learnapp.ui.mymoudle.activity.PersonInfoActivity;
import com.welranex.learnapp.ui.mymoudle.util.HtmlTextUtil;
import com.welranex.learnapp.ui.sharemoudle.activity.ShareDetailActivity;
import com.welranex.learnapp.ui.sharemoudle.model.ShareMainBean;

/***
 * 首页分享页面公用Item
 */
public class CommonShareItemLayout extends LinearLayout implements HandleErrorListener {

    private Context mContext;
    private DialogSingleButton dialogSingleButton;
    @BindView(R.id.iv_avatar_item_share)
    RImageView ivAvatarItemShare;
    @BindView(R.id.tv_name_item_share)
    TextView tvNameItemShare;
    @BindView(R.id.tv_time_item_share)
    TextView tvTimeItemShare;
    @BindView(R.id.rl_three_point_item_share)
    RelativeLayout rlThreePointItemShare;
    @BindView(R.id.expandable_text)
    TextView expandableText;
    @BindView(R.id.expand_collapse)
    TextView expandCollapse;
    @BindView(R.id.ll_expandable)
    ExpandableTextView llExpandable;
    @BindView(R.id.ll_container_layout)
    LinearLayout llContainerLayout;
    @BindView(R.id.tv_point_up_number)
    TextView tvPointUpNumber;
    @BindView(R.id.tv_comment_number)
    TextView tvCommentNumber;
    @BindView(R.id.ll_point_up)
    LinearLayout llPointUp;
    @BindView(R.id.iv_point_up)
    ImageView ivPointUp;
    @BindView(R.id.ll_comment)
    LinearLayout llComment;
    @BindView(R.id.iv_comment)
    ImageView ivComment;
    @BindView(R.id.ll_userinfo)
    LinearLayout llUserinfo;
    /**
     * Item last passed to showData; every click handler and request reads it, and a successful
     * point-up writes back to it.
     */
    private ShareMainBean mShareMainBean;
    private BaseActivity mActivity;
    /**
     * Current user's id; compared with the item's createrid to set isSelf.
     */
    private String mUserID;
    private CommonShareListener mListener;
    /**
     * Point-up state "0" or "1" taken from sfbdz, not a count. It starts as "0", and an empty
     * sfbdz resets it to "0".
     */
    private String mPointUpState = "0";

    /**
     * True only when mUserID is non-null and equals createrid; it chooses delete over report.
     */
    private boolean isSelf;

    public CommonShareItemLayout(Context context){
        this(context,null);
    }

    public CommonShareItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }

    private void initView() {
        // Inflated without a parent and added as the single child, after ButterKnife has bound the
        // annotated fields to views inside it.
        View view = LayoutInflater.from(mContext).inflate(R.layout.common_share_item_layout, null);
        ButterKnife.bind(this,view);
        addView(view);
    }

    /**
     * Every call overwrites the bound item, listener, click handlers and preview content, so the
     * layout can be reused for another item. The bean must not be null, since createrid is read
     * without a check.
     */
    public void showData(ShareMainBean shareMainBean, String userID, BaseActivity activity,CommonShareListener listener) {
        mShareMainBean = shareMainBean;
        mUserID = userID;
        mActivity = activity;
        mListener = listener;
        isSelf = mUserID != null && mUserID.equals(mShareMainBean.createrid);
        /** set data */
        //设置头像
        LoadingImgUtil.loadimg(Global.BASE_URL_DOWNLOAD, mShareMainBean.tx, R.mipmap.icon_person_default, ivAvatarItemShare);
        // 姓名
        tvNameItemShare.setText(TextUtils.isEmpty(mShareMainBean.creatername) ? "" : mShareMainBean.creatername);
        //分享时间
        tvTimeItemShare.setText(TextUtils.isEmpty(mShareMainBean.createtimeStr) ? "" : mShareMainBean.createtimeStr);
        //内容简介
        showExpandType(false);
        // Keeps the expand or collapse label in step with the text's state; the call just above
        // sets the collapsed label first.
        llExpandable.setOnExpandStateChangeListener((textView, isExpanded) -> {
            showExpandType(isExpanded);
        });
        llExpandable.setText(!TextUtils.isEmpty(mShareMainBean.fxsm) ? mShareMainBean.fxsm : "");
        //点赞 评论
        tvPointUpNumber.setText(StringUtils.showNumberOut(mShareMainBean.dzs));
        // Counts are formatted by StringUtils.showNumberOut rather than shown raw.
        tvCommentNumber.setText(StringUtils.showNumberOut(mShareMainBean.pls));
        //内容
        if("3".equals(mShareMainBean.fxlx))
            showNoteLayout();
        else
            showCourseLayout();
        /** 点击事件 */
        llUserinfo.setOnClickListener(v -> {
            // Both branches open the profile page; for the author's own share mUserID equals
            // createrid, so the id passed is the same either way.
            if (isSelf)
                PersonInfoActivity.naveToActivity(mActivity, null, mUserID);
            else
                PersonInfoActivity.naveToActivity(mActivity, null, mShareMainBean.createrid);
        });
        rlThreePointItemShare.setOnClickListener(v -> {
            showPopup();
        });
        llPointUp.setOnClickListener(v -> {
            doPointUp();
        });//点赞
        // Set before showWhetherPointUp so the icon matches the item just bound.
        mPointUpState = TextUtils.isEmpty(mShareMainBean.sfbdz) ? "0" : mShareMainBean.sfbdz;
        showWhetherPointUp();
        llComment.setOnClickListener(v -> {
            // Opens the detail page scrolled to the bottom unless the shown comment count is
            // exactly "0".
            toShareDetail(!"0".equals(tvCommentNumber.getText().toString()));
        });
        // Tapping the description text opens the detail page without scrolling to the bottom.
        expandableText.setOnClickListener(v -> {
            toShareDetail(false);
        });
    }

    private void showWhetherPointUp() {
        // A state other than "0" or "1" leaves the current icon in place.
        switch (mPointUpState) {
            case "0":
                ivPointUp.setImageResource(R.mipmap.icon_point_up);
                break;
            case "1":
                ivPointUp.setImageResource(R.mipmap.icon_point_up_red);
                break;
        }
    }

    /***
     * 显示三个点点击后的弹框页面
     */
    private void showPopup() {
        // The popup's single row calls back here: the author gets a delete confirmation, anyone
        // else gets the report popup.
        ShareDeletePopup deletePopup = (ShareDeletePopup) new ShareDeletePopup(mContext, () -> {
            if (isSelf)//显示删除
                CommonDialog.getInstance().createDialog(mContext, "确定删除分享？", v -> {
                    doDeleteShare();
                }).show();
            else
                showReportPopup();
        }).createPopup();
        int[] windowPos = new int[2];
        rlThreePointItemShare.getLocationOnScreen(windowPos);
        // Passes true for someone else's share and false for the author's own.
        deletePopup.showReportView(!isSelf);
        int windowWidth = DisplayUtils.getScreenWidth();
        // Distance from the anchor's left edge to the screen's right edge plus 10dp; for example
        // width 1080, anchor x 1000 and 10dp as 30px give 110, passed negated to shift the popup
        // left.
        int xOff = windowWidth - windowPos[0] + DisplayUtils.dip2px(10);
        deletePopup.showAtAnchorView(rlThreePointItemShare, 0, 0, -xOff, 0);
    }

    /***
     * 显示举报页面
     */
    private void showReportPopup() {
        ShareReportPopup reportPopup = (ShareReportPopup) new ShareReportPopup(mContext, text -> {
            // Reports the bound share with type "1" and the text the popup returns.
            doReport(mShareMainBean.id, "1", text);
        }).createPopup();
        // Shown at the bottom of the window holding this layout.
        reportPopup.showAtLocation(CommonShareItemLayout.this, Gravity.BOTTOM, 0, 0);
    }

    /***
     * 根据是否被展开设置展开类型
     */
    private void showExpandType(boolean isExpanded) {
        if (isExpanded)//展开
            expandCollapse.setText("收起");
        else
            expandCollapse.setText("展开");
    }

    /***
     * 显示课程类型
     */
    private void showCourseLayout() {
        // Cleared first so repeated showData calls don't stack previews.
        llContainerLayout.removeAllViews();
        View item = LayoutInflater.from(mContext).inflate(R.layout.layout_course_common_share_item, null);
        item.findViewById(R.id.ll_course_root).setOnClickListener(v -> {
            toCourseDetail();
        });
        ImageView ivCourseBg = item.findViewById(R.id.iv_course_bg);
        TextView tvCourseName = item.findViewById(R.id.tv_course_name);
        TextView tvCourseIntro = item.findViewById(R.id.tv_course_intro);
        LoadingImgUtil.loadimg(Global.BASE_URL_DOWNLOAD, mShareMainBean.kcfmapp, R.mipmap.icon_default_course_cover, ivCourseBg);
        tvCourseName.setText(TextUtils.isEmpty(mShareMainBean.kcmc) ? "" : mShareMainBean.kcmc);
        tvCourseIntro.setText(!TextUtils.isEmpty(mShareMainBean.kcjs) ? mShareMainBean.kcjs : "");
        llContainerLayout.addView(item);
    }

    /***
     * 显示笔记类型
     */
    private void showNoteLayout() {
        // Cleared the same way as the course preview; tapping the note opens the share detail
        // page.
        llContainerLayout.removeAllViews();
        View item = LayoutInflater.from(mContext).inflate(R.layout.layout_note_common_share_item, null);
        item.findViewById(R.id.ll_note_root).setOnClickListener(v -> {
            toShareDetail(false);
        });
        TextView tvNoteContent = item.findViewById(R.id.tv_note_content);
        TextView tvNoteSource = item.findViewById(R.id.tv_note_source);
        // The note's bjnr passes through HtmlTextUtil.getReplaceContent before display.
        String cotent = HtmlTextUtil.getReplaceContent(mShareMainBean.bjnr);
        tvNoteContent.setText(cotent);
        tvNoteSource.setText(TextUtils.isEmpty(mShareMainBean.kcmc) ? "" : mShareMainBean.kcmc);
        llContainerLayout.addView(item);
    }

    /***
     * 删除分享
     */
    private void doDeleteShare() {
        MainApiService.Share.doDeleteShare(mActivity, mShareMainBean.id).subscribe(new NetworkSubscriber<Object>() {
            @Override
            protected void onSuccess(Object o) {
                ToastUtils.showToast("删除成功");
                // The owner is told only on success, with the bean that was deleted.
                if (mListener != null)
                    mListener.onDeleteSuccess(mShareMainBean);
            }

            @Override
            protected boolean dealHttpException(boolean status, String code, String errmsg, Throwable throwable) {
                // Codes the activity handles end here; anything else shows a failure toast, and
                // both paths report the error as handled.
                if (mActivity.handleWrongCode(status, code, errmsg, 0, CommonShareItemLayout.this))
                    return true;
                ToastUtils.showToast("删除失败，请重试");
                return true;
            }
        });
    }

    /***
     * 去分享后的详情页面
     */
    private void toShareDetail(boolean isScrollToBottom) {
        ShareDetailActivity.naveToActivity(mActivity, mShareMainBean.id, isScrollToBottom);
    }

    /***
     * 去课程详情
     */
    private void toCourseDetail() {
        CourseDetailsActivity.naveToActivity(mActivity, mShareMainBean.kcid);
    }

    /***
     * 举报
     */
    public void doReport(String id, String type, String text) {
        MainApiService.Share.doReport(mActivity, id, type, text).subscribe(new NetworkSubscriber<String>() {
            @Override
            protected void onSuccess(String s) {
                ToastUtils.showToast("举报成功");
            }

            @Override
            protected boolean dealHttpException(boolean status, String code, String errmsg, Throwable throwable) {
                // Same routing as delete, but after the failure toast this returns false.
                if (mActivity.handleWrongCode(status, code, errmsg, 0, CommonShareItemLayout.this))
                    return true;
                ToastUtils.showToast("举报失败，请重试");
                return false;
            }
        });
    }

    /***
     * 点赞
     */
    private void doPointUp() {
        // Sends the opposite of the current state: "0" sends "1", while "1" or any other value
        // sends "0".
        String operate = "0".equals(mPointUpState) ? "1" : "0";
        MainApiService.Share.doPointUp(mActivity, mShareMainBean.id, operate).subscribe(new NetworkSubscriber<Integer>() {
            @Override
            protected void onSuccess(Integer result) {
                // The state takes the sent operation only on success, so a failed request leaves
                // the icon and count untouched. The server's result becomes the new count, in the
                // bean too for redraws.
                mPointUpState = operate;
                showWhetherPointUp();
                tvPointUpNumber.setText(String.valueOf(result));
                mShareMainBean.sfbdz = mPointUpState;
                mShareMainBean.dzs = result;
            }

            @Override
            protected boolean dealHttpException(boolean status, String code, String errmsg, Throwable throwable) {
                // Codes the activity does not handle fall back to the base subscriber's handling.
                if (mActivity.handleWrongCode(status, code, errmsg, 0, CommonShareItemLayout.this))
                    return true;
                else
                    return super.dealHttpException(status, code, errmsg, throwable);
            }
        });
    }

    /**
     * This layout is the HandleErrorListener passed to handleWrongCode in each request here; any
     * call asks the owner to drop the item, whatever the code.
     */
    @Override
    public void handleOtherError(String code, String msg) {
        if (mListener != null)
            mListener.deleteShareItem(mShareMainBean);
    }

    /***
     * 分享Item回调
     */
    public interface CommonShareListener {
        /**
         * 删除分享item
         */
        void deleteShareItem(ShareMainBean shareMainBean);
        /***
         * 删除分享
         */
        void onDeleteSuccess(ShareMainBean shareMainBean);

    }
}
