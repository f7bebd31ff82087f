/*
 * Renders one comment row of a share detail screen and routes taps on it. The constructor inflates
 * and binds the row once; showData then fills avatar, name, time and text from a CommentBean and
 * installs the click and long-press handlers. A long press opens a CommentPopup whose single
 * action either confirms deletion of the viewer's own comment or asks the CommentDetailListener to
 * show a report popup for anyone else's. The handlers exist only after showData and read the
 * fields it stores.
 */
package com.welranex.learnapp.ui.sharemoudle.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daltaria.commonlibrary.config.Global;
import com.daltaria.commonlibrary.utils.DisplayUtils;
import com.daltaria.commonlibrary.utils.LoadingImgUtil;
import com.daltaria.uilibrary.base.BaseActivity;
import com.daltaria.uilibrary.rview.RImageView;
import com.daltaria.uilibrary.utils.CommonDialog;
import com.welranex.learnapp.R;
import com.welranex.learnapp.ui.mymoudle.activity.PersonInfoActivity;
import com.welranex.learnapp.ui.sharemoudle.model.CommentBean;

/**
 * 分享详情评论item layout
 */
public class DetailCommentItemLayout extends LinearLayout {
    @BindView(R.id.iv_avatar_item_share)
    RImageView ivAvatarItemShare;
    @BindView(R.id.tv_name_item_share)
    TextView tvNameItemShare;
    @BindView(R.id.tv_time_item_share)
    TextView tvTimeItemShare;
    @BindView(R.id.ll_userinfo)
    LinearLayout llUserinfo;
    @BindView(R.id.tv_comment_content)
    TextView tvCommentContent;
    @BindView(R.id.ll_comment_root)
    LinearLayout llCommentRoot;

    /**
     * State captured by showData and read later by the click, long-press and popup callbacks, so
     * rebinding with another CommentBean changes what those callbacks act on.
     */
    private CommentBean mCommentBean;
    private boolean isSelf;
    private BaseActivity mActivity;
    private String mUserID;
    private Context mContext;
    private CommentDetailListener mListener;

    public DetailCommentItemLayout(Context context) {
        this(context, null);
    }

    public DetailCommentItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }

    /**
     * Inflates with a null parent, so the row's size comes from the MATCH_PARENT width and
     * WRAP_CONTENT height set here; binding to root must come before any showData call because the
     * bound fields are looked up inside root.
     */
    private void initView() {
        View root = LayoutInflater.from(mContext).inflate(R.layout.share_detail_comment_item_layout, null);
        root.setLayoutParams(new LinearLayoutCompat.LayoutParams(LinearLayoutCompat.LayoutParams.MATCH_PARENT, LinearLayoutCompat
                .LayoutParams.WRAP_CONTENT));
        ButterKnife.bind(this, root);
        addView(root);
    }


    public void showData(CommentBean mCommentBean, String mUserID, BaseActivity activity, CommentDetailListener
            listener) {
        this.mCommentBean = mCommentBean;
        this.mUserID = mUserID;
        mActivity = activity;
        this.mListener = listener;
        // A null mUserID gives false, so no comment counts as the viewer's own and the popup
        // offers report instead of delete.
        isSelf = (mUserID != null && mUserID.equals(mCommentBean.createrid));
        LoadingImgUtil.loadimg(Global.BASE_URL_DOWNLOAD, mCommentBean.tx, 0, ivAvatarItemShare);
        // Null or empty fields are shown as blank text.
        tvNameItemShare.setText(TextUtils.isEmpty(mCommentBean.creatername) ? "" : mCommentBean.creatername);
        tvTimeItemShare.setText(TextUtils.isEmpty(mCommentBean.createtime) ? "" : mCommentBean.createtime);
        tvCommentContent.setText(TextUtils.isEmpty(mCommentBean.plnr) ? "" : mCommentBean.plnr);
        // isSelf is only true when mUserID equals createrid, so both branches open the profile of
        // the comment's creator; the ids are read from the fields at click time.
        llUserinfo.setOnClickListener(v -> {
            if (isSelf)
                PersonInfoActivity.naveToActivity(mActivity, null, mUserID);
            else
                PersonInfoActivity.naveToActivity(mActivity, null, this.mCommentBean.createrid);
        });

        // Returning true consumes the long press so no ordinary click follows it.
        llCommentRoot.setOnLongClickListener(v -> {
            showPopup();
            return true;
        });
    }

    /**
     * Builds a fresh CommentPopup on each long press; its action depends on isSelf and
     * mCommentBean from the latest showData.
     */
    private void showPopup() {
        CommentPopup commentPopup = (CommentPopup) new CommentPopup(mContext, () -> {
            if (isSelf) {
                // Deletion goes through a confirmation dialog, then calls doDeleteShare with true
                // and the comment id; without a listener the confirmation does nothing.
                CommonDialog.getInstance().createDialog(mContext, "确定删除评论？", v -> {
                    if (mListener != null)
                        mListener.doDeleteShare(true, mCommentBean.id);
                }).show();
            } else {
                // Other users' comments are handed on for reporting with comment type "2".
                if (mListener != null)
                    mListener.showReportPopup(mCommentBean.id, "2");
            }
        }).createPopup();
        commentPopup.showReportView(isSelf ? CommentPopup.TYPE_DELETE : CommentPopup.TYPE_REPORT);
        // Shifts the popup left and up over the row: if dip2px(20) gives 60, dip2px(15) gives 45
        // and the row measures 200 px high, x is -60 and y is -(200 - 45) = -155.
        int x = -DisplayUtils.dip2px(20);
        int y = -(llCommentRoot.getMeasuredHeight() - DisplayUtils.dip2px(15));
        commentPopup.showAtAnchorView(llCommentRoot, 0, 4, x, y);
    }

    /**
     * Callbacks through which the row hands delete and report requests to its host.
     */
    public interface CommentDetailListener {
        void showReportPopup(String commentId, String commentType);

        void doDeleteShare(boolean isComment, String id);
    }
}
