/*
 * Shows one share with its paged comments and carries out the actions the delegate offers on it:
 * commenting, liking, reporting, collecting, and deleting the share or a comment. On opening, it
 * reads the share id and comment flag from the intent, loads the detail, and loads page 1 of
 * comments only after the detail succeeds. Comments are written in a PublishCommentDialog, built
 * once in initDialog and shown by clickCommentBtn; a successful publish reloads the first page.
 * mPage tracks comment pages for refresh and load-more, and needDeleteID carries a comment id from
 * a failed delete into handleOtherError.
 */
package com.welranex.learnapp.ui.sharemoudle.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.daltaria.commonlibrary.model.BasePageBean;
import com.daltaria.commonlibrary.model.Event;
import com.daltaria.commonlibrary.rx.NetworkSubscriber;
import com.daltaria.commonlibrary.utils.ListUtils;
import com.daltaria.commonlibrary.utils.ToastUtils;
import com.daltaria.commonlibrary.utils.UIHandler;
import com.daltaria.uilibrary.base.BaseActivity;
import com.daltaria.uilibrary.base.HandleErrorListener;
import com.welranex.learnapp.R;
import com.welranex.learnapp.api.MainApiService;
import com.welranex.learnapp.ui.sharemoudle.delegate.ShareDetailActivityDelegate;
import com.welranex.learnapp.ui.sharemoudle.model.CommentBean;
import com.welranex.learnapp.ui.sharemoudle.model.ShareMainBean;
import com.welranex.learnapp.ui.sharemoudle.view.PublishCommentDialog;

public class ShareDetailActivity extends BaseActivity<ShareDetailActivityDelegate> implements HandleErrorListener {
    /**
     * Created in initDialog during initEventAndData; clickCommentBtn depends on that having run
     * first.
     */
    PublishCommentDialog commentDialog;

    public static final String TITLE = "分享详情";

    /**
     * Share id from the intent, used by the detail, comment list and comment publishing requests.
     */
    private String mShareID;
    /**
     * Comment flag from the intent, passed to the delegate together with the user id.
     */
    private boolean mIsComment;

    private String mUserID;

    /**
     * Next comment page to request; reset to 1 on every first-page load and advanced only after a
     * full page.
     */
    private int mPage = 1;
    private int mPageSize = 10;

    public static void naveToActivity(Activity activity, String shareID, final boolean isComment) {
        Intent intent = new Intent(activity, ShareDetailActivity.class);
        intent.putExtra("id", shareID);
        intent.putExtra("comment", isComment);
        activity.startActivity(intent);
    }

    @Override
    protected void initEventAndData() {
        mShareID = getIntent().getStringExtra("id");
        mIsComment = getIntent().getBooleanExtra("comment", false);
        mUserID = userPreference.getUid();
        // The user id comes from userPreference, not from the intent.
        viewDelegate.setUserID(mUserID, mIsComment);
        // The comment list is not requested here; its first load is chained from the detail
        // request's onSuccess.
        getShareDetailData();
        initDialog();
    }

    private void initDialog() {
        // The dialog's callback sends the entered text to doPublishComment.
        commentDialog = new PublishCommentDialog(this, content -> {
            doPublishComment(content);
        });
    }

    private void doPublishComment(String content) {
        // Empty comments are rejected locally without a request.
        if (TextUtils.isEmpty(content)) {
            ToastUtils.showToast("评论内容不能为空");
            return;
        }
        JSONObject params = new JSONObject();
        params.put("id", mShareID);
        params.put("nr", content);
        MainApiService.Share.publishComment(this, params).subscribe(new NetworkSubscriber<Integer>() {
            @Override
            protected void onSuccess(Integer plNum) {
                // On success the dialog text is cleared and the dialog closed. Page 1 is then
                // reloaded with isNew true, and the returned Integer updates the displayed comment
                // count.
                commentDialog.clearTextData();
                commentDialog.dismiss();
                ToastUtils.showToast("评论成功");
                getShareCommentList(1, true);
                viewDelegate.showLatestPLS(plNum);
            }

            @Override
            protected boolean dealHttpException(boolean needDealWithToken, String code, String message, Throwable mT) {
                ToastUtils.showToast("评论失败，请重试");
                return super.dealHttpException(needDealWithToken, code, message, mT);
            }
        });
    }

    @Override
    public void dealWithRxEvent(String tag, Event event) {
        super.dealWithRxEvent(tag, event);
        switch (tag) {
            default:
                break;
        }
    }

    @Override
    protected void initCustomTopbar() {
        topBarBuilder.setTitle(TITLE).setTitleColorNotBold(ContextCompat.getColor(this, R.color.black))
                .setBackgroundColor(ContextCompat.getColor(this, R.color.white))
                .setLeftClickListener(view -> onBackPressed())
                .setLeftImageRes(R.mipmap.icon_back_black);
    }

    @Override
    protected Class<ShareDetailActivityDelegate> getDelegateClass() {
        return ShareDetailActivityDelegate.class;
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    private void getShareDetailData() {
        MainApiService.Share.getShareDetailData(this, mShareID).subscribe(new NetworkSubscriber<ShareMainBean>() {
            @Override
            protected void onSuccess(ShareMainBean main) {
                viewDelegate.showDetailData(main);
                // Comments load only after the detail arrives, starting at page 1 with isNew
                // false.
                getShareCommentList(1, false);
            }

            @Override
            protected boolean dealHttpException(boolean needDealWithToken, String code, String message, Throwable mT) {
                if (handleWrongCode(false, code, message, 0)) {
                    return true;
                }
                return super.dealHttpException(needDealWithToken, code, message, mT);
            }
        });
    }

    private void getShareCommentList(int action, boolean isNew) {
        // Only action 1 resets the page; load-more keeps the value left by the last full page.
        if (action == 1) {
            mPage = 1;
        }
        MainApiService.Share.getShareCommentList(this, mShareID, mPage, mPageSize, isNew)
                .subscribe(new NetworkSubscriber<BasePageBean<CommentBean>>() {
                    @Override
                    protected void onSuccess(BasePageBean<CommentBean> data) {
                        // Ten or more records enable load-more and advance mPage. For example,
                        // page 1 returning 10 comments sets mPage to 2; 4 comments disables
                        // load-more and keeps mPage at 1.
                        if (ListUtils.isNotEmpty(data.records) && data.records.size() >= 10) {
                            viewDelegate.recyclerViewShareDetail.setLoadMoreEnable(true);
                            mPage++;
                        } else {
                            viewDelegate.recyclerViewShareDetail.setLoadMoreEnable(false);
                        }
                        if (action == 1) {
                            viewDelegate.recyclerViewShareDetail.setRecycleViewData(data.records);
                            // moveComment is posted with a 250 ms delay instead of being called at
                            // once, so it runs after the new data has been handed to the list.
                            UIHandler.getInstance().postDelayed(()->{
                                viewDelegate.moveComment();
                            },250);
                        } else {
                            viewDelegate.recyclerViewShareDetail.addRecycleViewData(data.records);
                        }
                    }

                    @Override
                    protected boolean dealHttpException(boolean needDealWithToken, String code, String message, Throwable mT) {
                        // The indicator is stopped first, even when handleWrongCode then takes
                        // over the error.
                        viewDelegate.recyclerViewShareDetail.completeRefreshOrLoadMore();
                        if (handleWrongCode(false, code, message, 0)) {
                            return true;
                        }
                        return super.dealHttpException(needDealWithToken, code, message, mT);
                    }
                });

    }

    public void onLoadMore() {
        // Load-more always passes isNew false; only a newly published comment reloads with true.
        getShareCommentList(2, false);
    }

    public void onRefresh() {
        getShareCommentList(1, false);
    }

    /**
     * 删除分享详情
     *
     * @param shareID 分享详情ID
     */
    public void doDeleteShare(String shareID) {
        MainApiService.Share.doDeleteShare(this, shareID).subscribe(new NetworkSubscriber<Object>() {
            @Override
            protected void onSuccess(Object data) {
                ToastUtils.showToast("删除成功");
                finish();
            }

            @Override
            protected boolean dealHttpException(boolean needDealWithToken, String code, String message, Throwable mT) {
                // If handleWrongCode deals with the code, nothing more happens. Otherwise a
                // failure toast is shown and false is returned without calling the superclass
                // handler.
                if (handleWrongCode(false, code, message, 0)) {
                    return true;
                }
                ToastUtils.showToast("删除失败，请重试");
                return false;
            }
        });

    }

    /**
     * Comment id remembered from the most recent failed comment delete, read by handleOtherError.
     */
    private String needDeleteID;

    /**
     * 删除评论
     *
     * @param commentID 评论ID
     */
    public void doDeleteComment(String commentID) {
        MainApiService.Share.doDeleteShareComment(this, commentID).subscribe(new NetworkSubscriber<Integer>() {
            @Override
            protected void onSuccess(Integer plNum) {
                ToastUtils.showToast("删除成功");
                // The comment is removed from the list locally and the count updated from the
                // returned Integer, without reloading the comments.
                viewDelegate.deleteIgnoreItem(commentID);
                viewDelegate.showLatestPLS(plNum);
            }

            @Override
            protected boolean dealHttpException(boolean needDealWithToken, String code, String message, Throwable mT) {
                // Stored before handleWrongCode because this activity is passed to it as the
                // HandleErrorListener, and handleOtherError needs the id.
                needDeleteID = commentID;
                if (handleWrongCode(needDealWithToken, code, message, 0, ShareDetailActivity.this)){
                    return true;
                }
                // Reached when handleWrongCode does not deal with the code; the toast is shown and
                // true is returned either way.
                ToastUtils.showToast("删除失败，请重试");
                return true;
            }
        });

    }

    @Override
    public void handleOtherError(String code, String mStrMsg) {
        // Drops the remembered comment from the displayed list.
        viewDelegate.deleteIgnoreItem(needDeleteID);
    }

    /**
     * 举报分享详情
     *
     * @param shareID 分享详情ID
     */
    public void doReport(final String shareID, String reason, String shareReason) {
        MainApiService.Share.doReport(this, shareID, reason, shareReason).subscribe(new NetworkSubscriber<String>() {
            @Override
            protected void onSuccess(String data) {
                ToastUtils.showToast("举报成功");
            }

            @Override
            protected boolean dealHttpException(boolean needDealWithToken, String code, String message, Throwable mT) {
                // Same pattern as the other actions: a code handled by handleWrongCode suppresses
                // the failure toast.
                if (handleWrongCode(false, code, message, 0)) {
                    return true;
                }
                ToastUtils.showToast("举报失败，请重试");
                return true;
            }
        });

    }

    /**
     * 分享点赞
     */
    public void doPointUp(String id, String type) {
        MainApiService.Share.doPointUp(this, id, type).subscribe(new NetworkSubscriber<Integer>() {
            @Override
            protected void onSuccess(Integer count) {
                // The type sent to the server is passed back to the delegate along with the count
                // the server returned.
                viewDelegate.setPointUpSuccess(type, count);
            }

            @Override
            protected boolean dealHttpException(boolean needDealWithToken, String code, String message, Throwable mT) {
                if (handleWrongCode(false, code, message, 0)) {
                    return true;
                }
                return super.dealHttpException(needDealWithToken, code, message, mT);
            }

        });

    }

    public void collectNote(String shareID) {

        MainApiService.Share.doCollectNote(this, shareID).subscribe(new NetworkSubscriber<String>() {
            @Override
            protected void onSuccess(String data) {
                ToastUtils.showToast("加入成功");
                // The delegate is told of the success only after the server confirms it.
                viewDelegate.showCollectNoteSuccess();

            }

            @Override
            protected boolean dealHttpException(boolean needDealWithToken, String code, String message, Throwable mT) {
                if (handleWrongCode(false, code, message, 0)) {
                    return true;
                }
                ToastUtils.showToast("加入失败，请重试");
                return true;
            }
        });


    }

    public void clickCommentBtn() {
        // Uses the dialog created once in initDialog; each call shows the same instance.
        commentDialog.showDialog();
    }
}
