/*
 * Shows the detail of one homework, loaded from the server with the id and jxjhid taken from the
 * launch intent, and hands each result to WorkViewDetailActivityDelegate. The delegate calls back
 * into doCommitWorkContent to submit with status "03" and into doWithdrawWork to withdraw with
 * status "04". Each of these reports success or failure back through the delegate. Server errors
 * are first offered to handleWrongCode. For a withdraw, this activity is also passed as the
 * HandleErrorListener, whose handleOtherError disables the withdraw button for CODE_50004 or
 * reloads the detail for CODE_50006.
 */
package com.welranex.learnapp.ui.work.activity;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.daltaria.commonlibrary.model.Event;
import com.daltaria.commonlibrary.rx.NetworkSubscriber;
import com.daltaria.commonlibrary.utils.RxBus;
import com.daltaria.uilibrary.base.BaseActivity;
import com.daltaria.uilibrary.base.HandleErrorListener;
import com.welranex.learnapp.R;
import com.welranex.learnapp.api.MainApiService;
import com.welranex.learnapp.eventConfig.EventAction;
import com.welranex.learnapp.eventConfig.WrongCode;
import com.welranex.learnapp.ui.work.bean.WorkDetailBean;
import com.welranex.learnapp.ui.work.delegate.WorkViewDetailActivityDelegate;

public class WorkViewDetailActivity extends BaseActivity<WorkViewDetailActivityDelegate> implements HandleErrorListener {

    public static final String TITLE = "";
    /**
     * Homework id read from the "id" extra. It is sent as "id" when loading and as "zyid" when
     * submitting or withdrawing, and it stays null when there is no intent.
     */
    private String mID;
    private String mJxjhid;

    public WorkViewDetailActivity() {
    }

    /**
     * The extra keys "id" and "jxjhid" must match the ones read in initEventAndData.
     */
    public static void naveToActivity(Activity activity, String id,String jxjhid) {
        Intent intent = new Intent(activity, WorkViewDetailActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("jxjhid", jxjhid);
        activity.startActivity(intent);
    }

    @Override
    protected void initEventAndData() {
        Intent intent = getIntent();
        if (intent != null) {
            mID = intent.getStringExtra("id");
            mJxjhid = intent.getStringExtra("jxjhid");
        }
    }

    @Override
    public void dealWithRxEvent(String tag, Event event) {
        super.dealWithRxEvent(tag, event);
        switch (tag) {
            case "":
                break;
        }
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
    protected Class<WorkViewDetailActivityDelegate> getDelegateClass() {
        return WorkViewDetailActivityDelegate.class;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs on every resume, so the detail is reloaded each time the screen comes back to
        // the front, for example after returning from the editing screen.
        showLoadingPage(R.mipmap.icon_bg_examnation_default);
        getWorkViewData();
    }

    public void getWorkViewData() {
        JSONObject requstJson = new JSONObject();
        requstJson.put("id", mID);
        requstJson.put("jxjhid", mJxjhid);

        MainApiService.Work.getWorkDetailDataNew(this, requstJson).subscribe(new NetworkSubscriber<WorkDetailBean>() {
            @Override
            protected void onSuccess(WorkDetailBean data) {
                // With null data the loading page stays up and the delegate is not updated.
                if (data == null) {
                    return;
                }
                hideLoadingPage();
                viewDelegate.showWorkViewData(data);
            }

            @Override
            protected boolean dealHttpException(boolean isServerAction, String code, String errMessage, Throwable throwable) {
                // If handleWrongCode consumes the error, returning true skips the default
                // handling. Otherwise the base subscriber deals with it.
                if (handleWrongCode(isServerAction, code, errMessage, 0)) {
                    return true;
                }
                return super.dealHttpException(isServerAction, code, errMessage, throwable);
            }
        });
    }

    //提交
    public void doCommitWorkContent(WorkDetailBean data) {

        // The ids come from the intent, and everything else comes from the loaded bean. Its
        // xsfjList is sent under the key zyfjList, and its tjjssj under the key jssj.
        JSONObject requestJson = new JSONObject();
        requestJson.put("zyid", mID);//作业ID
        requestJson.put("xszyid", data.xszyid);//学生作业id
        requestJson.put("kcid", data.kcid);//课程id
        requestJson.put("jxjhid", mJxjhid);//教学计划（班级）ID
        requestJson.put("jxjhmc", data.jxjhmc);//班级名称
        requestJson.put("kczzls", data.kczzls);//课程组织类型
        requestJson.put("zymc", data.zymc);//作业名称
        requestJson.put("zyfjList", data.xsfjList);//作业附件
        requestJson.put("kcmc", data.kcmc);//课程名称
        requestJson.put("jssj", data.tjjssj);//截止时间
        requestJson.put("hdnr", data.hdnr);//回答内容
        requestJson.put("zyzt", "03");//作业状态

        MainApiService.Work.homeWorkSaveAndCommit(this, requestJson).subscribe(new NetworkSubscriber<String>() {
            @Override
            protected void onSuccess(String data) {
                viewDelegate.getCommitWorkResult(true,null);
                // Posting this event lets other RxBus subscribers react to the finished
                // submission.
                RxBus.getDefault().post(new Event(EventAction.WORK_FINISH_COMMIT));
            }

            @Override
            protected boolean dealHttpException(boolean isServerAction, String code, String errMessage, Throwable throwable) {
                if (handleWrongCode(isServerAction,code,errMessage,0)){
                    return true;
                }

                // Any error that handleWrongCode does not consume is shown through the delegate
                // with the server message. Returning true stops the default handling.
                viewDelegate.getCommitWorkResult(false,errMessage);
                return true;
            }
        });
    }

    //撤回
    public void doWithdrawWork() {
        // The student homework id is only added as "id" when the delegate already holds a loaded
        // bean. Otherwise the request goes out without it.
        WorkDetailBean workDetailBean = viewDelegate.getWorkDetailBean();
        JSONObject requestJson = new JSONObject();
        if(workDetailBean != null){
            requestJson.put("id", workDetailBean.xszyid);
        }
        requestJson.put("zyid", mID);
        requestJson.put("zyzt", "04");
        requestJson.put("jxjhid",mJxjhid);

        MainApiService.Work.doWithDrawWork(this, requestJson).subscribe(new NetworkSubscriber<Object>() {
            @Override
            protected void onSuccess(Object data) {
                viewDelegate.getWithdrawWorkResult(true,null);
            }

            @Override
            protected boolean dealHttpException(boolean isServerAction, String code, String errMessage, Throwable throwable) {
                // Passing this activity as the listener lets the specific codes handled in
                // handleOtherError act on this screen.
                if (handleWrongCode(isServerAction,code,errMessage,0,WorkViewDetailActivity.this)){
                    return true;
                }
                viewDelegate.getWithdrawWorkResult(false,errMessage);
                return true;
            }
        });
    }

    @Override
    public void handleOtherError(String code, String errMessage) {
        // Codes other than these two are ignored here.
        switch (code) {
            case WrongCode.CODE_50004:
                viewDelegate.changeWithdrawBtnType(false);
                break;
            case WrongCode.CODE_50006:
                //刷新作业详情页面
                getWorkViewData();
                break;
        }
    }
}
