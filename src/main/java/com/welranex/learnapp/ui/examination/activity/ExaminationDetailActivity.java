/*
 * Shows the detail of one examination and routes the user into it. Two ids arrive as intent
 * extras, and each onResume covers the screen with a loading page and fetches the detail, which on
 * success goes to the view delegate. A caller later passes a state code to goExamByState, which
 * stores it and, without a new request, opens either the tip screen or the exam screen for that
 * code. An EXAM_INVALID bus event closes the screen.
 */
package com.welranex.learnapp.ui.examination.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.daltaria.commonlibrary.model.Event;
import com.daltaria.commonlibrary.rx.NetworkSubscriber;
import com.daltaria.commonlibrary.utils.ToastUtils;
import com.daltaria.uilibrary.base.BaseActivity;
import com.welranex.learnapp.R;
import com.welranex.learnapp.api.MainApiService;
import com.welranex.learnapp.eventConfig.EventAction;
import com.welranex.learnapp.ui.examination.bean.ExaminationDetailBean;
import com.welranex.learnapp.ui.examination.delegate.ExaminationDetailActivityDelegate;

public class ExaminationDetailActivity extends BaseActivity<ExaminationDetailActivityDelegate>  {

    public static final String TITLE = "";
    private String mKsid;
    private String mSjid;
    private String mZdzt;

    /**
     * Stores both ids under the keys "ksid" and "sjid", which initEventAndData reads back, so the
     * keys must stay the same in both places.
     */
    public static void naveToActivity(Activity activity,String ksid,String sjid){
        Intent intent = new Intent(activity,ExaminationDetailActivity.class);
        intent.putExtra("ksid",ksid);
        intent.putExtra("sjid",sjid);
        activity.startActivity(intent);
    }

    @Override
    protected void initEventAndData() {
        Intent intent = getIntent();
        mKsid = intent.getStringExtra("ksid");
        mSjid = intent.getStringExtra("sjid");
        // A missing or empty paper id becomes "" so the detail request and the exam screens get a
        // non-null value; the exam id is not normalized.
        if(TextUtils.isEmpty(mSjid)){
            mSjid = "";
        }

    }

    @Override
    public void dealWithRxEvent(String eventTag, Event eventMsg) {
        super.dealWithRxEvent(eventTag, eventMsg);
        switch (eventTag) {
            case EventAction.EXAM_INVALID:
                finish();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so returning from the exam screens shows the loading page again
        // and reloads the detail shown by the delegate.
        showLoadingPage(R.mipmap.icon_bg_examnation_default);
        doCheckExaminationInfo(true);

    }

    /**
     * 获取考试任务详细信息
     */
    public void doCheckExaminationInfo(boolean needRequest) {
        // true issues the network call; false skips it and routes on the state code already stored
        // by goExamByState.
        if(needRequest){
            MainApiService.MyExamination.getExaminationDetailData(this,mKsid,mSjid)
                    .subscribe(dealExaminationData());
        } else {
            switchExam();
        }
    }

    private NetworkSubscriber<ExaminationDetailBean> dealExaminationData() {
        return new NetworkSubscriber<ExaminationDetailBean>() {

            @Override
            protected void onSuccess(ExaminationDetailBean data) {
                hideLoadingPage();
                viewDelegate.showDetailData(data);
            }

            @Override
            protected boolean dealHttpException(boolean isServerException, String code, String msg, Throwable e) {
                // handleWrongCode from the base class sees the error first; when it reports the
                // code as handled, true is returned and the default handling is skipped.
                if(handleWrongCode(isServerException,code,msg,0)){
                    return true;
                }
                return super.dealHttpException(isServerException, code, msg, e);
            }
        };
    }

    @Override
    protected void initCustomTopbar() {
        topBarBuilder.setTopBarVisiable(false);
    }

    @Override
    protected Class<ExaminationDetailActivityDelegate> getDelegateClass() {
        return ExaminationDetailActivityDelegate.class;
    }

    public void goExamByState(String zdzt) {
        mZdzt = zdzt;
        doCheckExaminationInfo(false);
    }

    private void switchExam(){
        // An empty or null code shows a retry toast and goes nowhere. Code "01" opens the tip
        // screen, while "02" and "03" open the exam screen with false and true; any other code
        // does nothing.
        if(TextUtils.isEmpty(mZdzt)){
            ToastUtils.showToast("数据有误请重试");
            return;
        }

        switch (mZdzt){
            case "01":
                EnterExamTipActivity.naveToActivity(this,mKsid,mSjid);
                break;
            case "02":
                ExamActivity.naveToActivity(this,mKsid,mSjid,false);
                break;
            case "03":
                ExamActivity.naveToActivity(this,mKsid,mSjid,true);
                break;
        }
    }

    @Override
    protected boolean isShowToolBar() {
        return false;
    }
}
