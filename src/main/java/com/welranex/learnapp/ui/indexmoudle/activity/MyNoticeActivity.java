/*
 * Notification list screen. On start it marks every notice as read on the server and, on success,
 * posts INDEX_MESSAGE_HAS_READ on RxBus. The trash icon in the top bar opens a confirm dialog, and
 * confirming asks the server to delete all notices. A successful delete hides the icon and tells
 * the delegate's current fragment to drop its data. Failures show a retry toast and then fall
 * through to the base exception handling.
 */
package com.welranex.learnapp.ui.indexmoudle.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.daltaria.commonlibrary.model.Event;
import com.daltaria.commonlibrary.rx.NetworkSubscriber;
import com.daltaria.commonlibrary.utils.RxBus;
import com.daltaria.commonlibrary.utils.ToastUtils;
import com.daltaria.uilibrary.base.BaseActivity;
import com.daltaria.uilibrary.utils.CommonDialog;
import com.welranex.learnapp.R;
import com.welranex.learnapp.api.MainApiService;
import com.welranex.learnapp.eventConfig.EventAction;
import com.welranex.learnapp.ui.indexmoudle.delegate.MyNoticeActivityDelegate;

/**
 * 描述：消息通知
 **/

public class MyNoticeActivity extends BaseActivity<MyNoticeActivityDelegate> {
    public static final String TITLE = "消息通知";

    /**
     * Starts the screen with no extras, because this activity reads nothing from its intent.
     */
    public static void naveToActivity(Activity from){
        Intent intent = new Intent(from,MyNoticeActivity.class);
        from.startActivity(intent);
    }

    @Override
    protected void initEventAndData() {
        reqNoticeRead();
    }


    /**
     * Only a successful reply posts the has-read event, so on a failed request no listener is told
     * the notices were read.
     */
    void reqNoticeRead (){
        MainApiService.Index.updateNoticeRead(this)
                .subscribe(new NetworkSubscriber<String>() {
                    @Override
                    protected void onSuccess(String data) {
                        RxBus.getDefault().post(new Event(EventAction.INDEX_MESSAGE_HAS_READ));
                    }
                });
    }

    @Override
    protected void initCustomTopbar() {
        topBarBuilder.setTitle(TITLE)
                .setTitleColorNotBold(ContextCompat.getColor(this,R.color.black))
                .setBackgroundColor(ContextCompat.getColor(this,R.color.white))
                .setLeftClickListener(v->onBackPressed())
                .setLeftImageRes(R.mipmap.icon_back_black)
                .setRightImageRes(R.mipmap.icon_trash)
                .setRightImageClickListener(v->{
                    showDeleteDialog();
                });


    }

    private void showDeleteDialog() {
        // The dialog's confirm button is the only path to doClearAllMessages. Tapping outside the
        // dialog dismisses it without deleting anything.
        CommonDialog.getInstance().createDialog(this, "确定清空消息通知？", v -> doClearAllMessages())
                .setCanceledOnTouchOutside(true)
                .show();

    }

    private void doClearAllMessages() {
        MainApiService.Index.deleteAllMyNotice(this).subscribe(new NetworkSubscriber<String>() {
            @Override
            protected void onSuccess(String data) {
                ToastUtils.showToast("清空成功");
                // The icon is hidden before the fragment's list is cleared, so nothing is left to
                // delete until the icon is shown again through whetherShowDeleteIcon(true).
                whetherShowDeleteIcon(false);
                viewDelegate.mCurrentFragment.deleteAllData();
            }

            @Override
            protected boolean dealHttpException(boolean isBizError, String code, String msg, Throwable e) {
               // The toast is shown first, then the base handler still runs, and its return value
               // is passed through unchanged.
               ToastUtils.showToast("清空失败，请重试");
                return super.dealHttpException(isBizError, code, msg, e);
            }
        });
    }

    @Override
    protected Class<MyNoticeActivityDelegate> getDelegateClass() {
        return MyNoticeActivityDelegate.class;
    }

    /**
     * GONE, unlike INVISIBLE, also removes the icon's layout space from the top bar.
     */
    public void whetherShowDeleteIcon(boolean isShow){
        topBarBuilder.getRightImage().setVisibility(isShow ? View.VISIBLE:View.GONE);
    }

}
