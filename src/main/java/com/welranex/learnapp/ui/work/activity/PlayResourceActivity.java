/*
 * Full-screen viewer for one homework attachment, which arrives as the serializable extra "value".
 * initEventAndData reads the attachment, and onResume hands it to the delegate to show on every
 * resume. onDestroy closes the delegate's document view before the base class tears down. The back
 * key is sent to the delegate's doFinishActivity instead of the default handling.
 */
package com.welranex.learnapp.ui.work.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;

import com.gyf.immersionbar.ImmersionBar;
import com.daltaria.commonlibrary.model.Event;
import com.daltaria.uilibrary.base.BaseActivity;
import com.welranex.learnapp.ui.work.bean.WorkDetailBean;
import com.welranex.learnapp.ui.work.delegate.PlayResourceActivityDelegate;

public class PlayResourceActivity extends BaseActivity<PlayResourceActivityDelegate> {

    public static final String TITLE = "";

    private WorkDetailBean.Attachment mAttachment;

    public static void naveToActivity(Activity mActivity, WorkDetailBean.Attachment data) {
        Intent intent = new Intent(mActivity, PlayResourceActivity.class);
        intent.putExtra("value", data);
        mActivity.startActivity(intent);
    }

    @Override
    protected void initEventAndData() {
        Intent intent = getIntent();

        if (intent != null) {
            // If there is no intent, mAttachment stays null and the delegate is asked to show
            // null.
            mAttachment = (WorkDetailBean.Attachment) intent.getSerializableExtra("value");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not only the first, so the delegate is given the attachment again
        // each time.
        viewDelegate.showData(mAttachment);
    }

    @Override
    public void dealWithRxEvent(String tag, Event data) {
        super.dealWithRxEvent(tag, data);

        switch (tag) {

        }
    }

    @Override
    protected void setStatusBar() {
        ImmersionBar.with(this)
                .transparentStatusBar()
                .autoDarkModeEnable(true)
                .init();
    }

    @Override
    protected void initCustomTopbar() {

        topBarBuilder.setTopBarVisiable(false);
    }

    @Override
    protected boolean isShowToolBar() {
        return false;
    }

    @Override
    protected Class<PlayResourceActivityDelegate> getDelegateClass() {
        return PlayResourceActivityDelegate.class;
    }

    @Override
    protected void onDestroy() {
        // The document view is closed before the base destroy runs.
        viewDelegate.closeDocumentView();

        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the key-down of back is consumed; returning true skips the default back handling,
        // so finishing is left to the delegate.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            viewDelegate.doFinishActivity();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

}
