/*
 * Shows one homework's details. Both launchers put a MyWorkBean under "action_message", and
 * initEventAndData takes zyid and jxjhid from it. Every onResume posts them as "id" and "jxjhid"
 * and shows a loading page until an accepted response arrives. The shared subscriber stores that
 * response so doHomework can open the writing screen. An EXAM_INVALID event closes the screen.
 */
package com.welranex.learnapp.ui.work.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.daltaria.commonlibrary.model.Event;
import com.daltaria.commonlibrary.rx.NetworkSubscriber;
import com.daltaria.commonlibrary.utils.ToastUtils;
import com.daltaria.uilibrary.base.BaseActivity;
import com.welranex.learnapp.R;
import com.welranex.learnapp.api.MainApiService;
import com.welranex.learnapp.eventConfig.EventAction;
import com.welranex.learnapp.ui.work.bean.MyWorkBean;
import com.welranex.learnapp.ui.work.bean.WorkDetailBean;
import com.welranex.learnapp.ui.work.delegate.WorkDetailActivityDelegate;

public class WorkDetailActivity extends BaseActivity<WorkDetailActivityDelegate> {

    public static final String TITLE = "";

    /**
     * Builds a bean carrying only the two ids, for callers that have no full MyWorkBean.
     */
    public static void naveToActivity(Activity mActivity, String workID, String jxjhid) {
        Intent intent = new Intent(mActivity, WorkDetailActivity.class);
        MyWorkBean myWorkBean = new MyWorkBean();
        myWorkBean.zyid = workID;
        myWorkBean.jxjhid = jxjhid;
        intent.putExtra("action_message", myWorkBean);
        mActivity.startActivity(intent);
    }

    public static void naveToActivity(BaseActivity activity, MyWorkBean bean) {
        Intent intent = new Intent(activity, WorkDetailActivity.class);
        intent.putExtra("action_message", bean);
        activity.startActivity(intent);
    }

    private String mID;
    private String mJxjhid;

    @Override
    protected void initEventAndData() {
        Intent intent = getIntent();
        // Expects the extra set by one of the two launchers; the fields below are read from it
        // directly.
        MyWorkBean bean = (MyWorkBean) intent.getSerializableExtra("action_message");

        mID = bean.zyid;
        mJxjhid = bean.jxjhid;
    }

    @Override
    public void dealWithRxEvent(String tag, Event data) {
        super.dealWithRxEvent(tag, data);

        switch (tag) {
            case EventAction.EXAM_INVALID:
                finish();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The details are fetched again each time the screen comes back to the foreground.
        getWorkDetailData();
    }

    private void getWorkDetailData() {
        JSONObject mJsonObject = new JSONObject();
        mJsonObject.put("id", mID);
        mJsonObject.put("jxjhid", mJxjhid);

        showLoadingPage(R.mipmap.icon_bg_examnation_default);
        MainApiService.Work.getWorkDetailDataNew(this, mJsonObject)
                .subscribe(mNetWorkSubscriber);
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
    protected Class<WorkDetailActivityDelegate> getDelegateClass() {
        return WorkDetailActivityDelegate.class;
    }

    private NetworkSubscriber<WorkDetailBean> mNetWorkSubscriber = new NetworkSubscriber<WorkDetailBean>() {
        @Override
        protected void onSuccess(WorkDetailBean bean) {
            // The loading page is hidden and the data shown only for a non-null bean with a
            // non-empty zyzt; otherwise the loading page stays and workDetailBean keeps its
            // earlier value.
            if(null != bean && !TextUtils.isEmpty(bean.zyzt)){
                hideLoadingPage();
                workDetailBean = bean;
                viewDelegate.showWorkDetailData(bean);
            }
        }

        @Override
        protected boolean dealHttpException(boolean isNetWorkError, String resultCode, String errMsg, Throwable e) {
            // If the base class's handleWrongCode reports the code as handled, default error
            // handling is skipped.
            if (handleWrongCode(isNetWorkError, resultCode, errMsg, 0)) return true;
            return super.dealHttpException(isNetWorkError, resultCode, errMsg, e);
        }
    };

    public String getID() {
        return mID;
    }

    public String getJxjhid() {
        return mJxjhid;
    }

    /**
     * Null until the first accepted response, so doHomework cannot open the writing screen before
     * then.
     */
    WorkDetailBean workDetailBean;

    /**
     * Without loaded details, the user gets a toast asking for a refresh instead of a writing
     * screen opened without data.
     */
    public void doHomework() {
        if (null != workDetailBean)
            WriteHomeworkActivity.naveToActivity(this, workDetailBean);
        else
            ToastUtils.showToast("作业数据有误，请重新刷新页面！");
    }
}
