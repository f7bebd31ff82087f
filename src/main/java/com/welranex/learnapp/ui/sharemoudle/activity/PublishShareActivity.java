/*
 * Lets the user write a reason and publish a share of either a course or a note. Each static
 * launcher puts its source object into the intent under its own key. initEventAndData reads both
 * keys back, so one stays null, and passes both to the delegate for display. The top bar's right
 * button calls reqInfo, which checks the text, builds the request body from whichever source was
 * supplied, and closes the screen once the server accepts it.
 */
package com.welranex.learnapp.ui.sharemoudle.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.daltaria.commonlibrary.rx.NetworkSubscriber;
import com.daltaria.commonlibrary.utils.ToastUtils;
import com.daltaria.uilibrary.base.BaseActivity;
import com.welranex.learnapp.R;
import com.welranex.learnapp.api.MainApiService;
import com.welranex.learnapp.ui.indexmoudle.model.CourseDetailsBean;
import com.welranex.learnapp.ui.mymoudle.model.MyNoteBean;
import com.welranex.learnapp.ui.sharemoudle.delegate.PublishShareActivityDelegate;

/**
 * @demand: 发布分享界面
 */
public class PublishShareActivity extends BaseActivity<PublishShareActivityDelegate> {

    public static final String TITLE = "发布分享";
    /**
     * Set only when launched from the course overload; reqInfo treats a null value here as a note
     * share.
     */
    CourseDetailsBean courseDetailsBean;
    /**
     * Set only when launched from the note overload; reqInfo reads it only when courseDetailsBean
     * is null.
     */
    MyNoteBean myNoteBean;

    public static void naveToActivity(Activity activity, CourseDetailsBean cb) {
        Intent intent = new Intent(activity, PublishShareActivity.class);
        intent.putExtra("action_message", cb);
        activity.startActivity(intent);
    }

    /**
     * 分享笔记
     */
    public static void naveToActivity(final BaseActivity activity, MyNoteBean cb) {
        Intent intent = new Intent(activity, PublishShareActivity.class);
        intent.putExtra("action_content", cb);
        activity.startActivity(intent);
    }

    @Override
    protected void initEventAndData() {
        // Both extras are read whichever launcher was used; the one that was not put comes back
        // null.
        courseDetailsBean = (CourseDetailsBean) getIntent().getSerializableExtra("action_message");
        myNoteBean = (MyNoteBean) getIntent().getSerializableExtra("action_content");
        viewDelegate.initLayoutData(courseDetailsBean, myNoteBean);

    }

    @Override
    protected void initCustomTopbar() {
        topBarBuilder.setTitle(TITLE)
                .setTitleColorNotBold(ContextCompat.getColor(this, R.color.black))
                .setBackgroundColor(ContextCompat.getColor(this, R.color.white))
                .setLeftClickListener(view -> onBackPressed())
                .setLeftImageRes(R.mipmap.icon_back_black)
                .setRightTextAndColor("发布", getResources().getColor(R.color.color_4c98e6))
                .setRightButtonClickListener(view -> {
                    reqInfo();
                });
    }

    @Override
    protected Class<PublishShareActivityDelegate> getDelegateClass() {
        return PublishShareActivityDelegate.class;
    }


    /**
     * 发布分享
     */
    void reqInfo() {
        String etContent = viewDelegate.getEtContent();
        // Empty text is rejected with a toast before any request is made.
        if (TextUtils.isEmpty(etContent)) {
            ToastUtils.showToast("分享理由不能为空");
            return;
        }
        // Text longer than 1000 characters is also rejected locally, so the server never receives
        // it.
        if (etContent.length() > 1000) {
            ToastUtils.showToast("分享理由字数过多，请删除部分后重试");
            return;
        }
        JSONObject params = new JSONObject();
        params.put("fxsm", etContent);
        // When a course is present, the type is "2" and the course id fills both the related
        // course and source id. Otherwise the type is "3", with the note's course id as related
        // course and the note's own id as source.
        params.put("fxlx", courseDetailsBean == null ? "3" : "2");//分享类型
        params.put("glkcid", courseDetailsBean == null ? myNoteBean.kcid : courseDetailsBean.kcid);//关联课程id
        params.put("fxyid", courseDetailsBean == null ? myNoteBean.id : courseDetailsBean.kcid);//分享源ID
        MainApiService.Share.saveShare(this, params).subscribe(new NetworkSubscriber<String>() {
            @Override
            protected void onSuccess(String str) {
                ToastUtils.showToast("分享成功");
                // The screen closes only on success, so a failed publish leaves the typed text on
                // screen for another try.
                finish();
            }

            @Override
            protected boolean dealHttpException(boolean needDealWithToken, String code, String message, Throwable mT) {
                // This toast is shown in addition to whatever the default handler does.
                ToastUtils.showToast("分享失败，请重试");
                return super.dealHttpException(needDealWithToken, code, message, mT);
            }
        });
    }
}
