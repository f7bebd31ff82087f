/*
 * Lets the user reorder a course list and save the new order. initEventAndData fetches the courses
 * once, with kcsfwc set to 0, and gives the records to the delegate. The top bar's right text
 * button calls reqInfo. reqInfo sends the course ids in the delegate's current order to
 * sortCourseIndex and closes the screen on success. While the delegate reports a drag, pressing
 * back asks for confirmation before leaving.
 */
package com.welranex.learnapp.ui.learnplanmoudle.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.content.ContextCompat;

import com.alibaba.fastjson.JSONObject;
import com.daltaria.commonlibrary.model.BasePageBean;
import com.daltaria.commonlibrary.rx.NetworkSubscriber;
import com.daltaria.commonlibrary.utils.ToastUtils;
import com.daltaria.uilibrary.base.BaseActivity;
import com.daltaria.uilibrary.utils.CommonDialog;
import com.welranex.learnapp.R;
import com.welranex.learnapp.api.MainApiService;
import com.welranex.learnapp.ui.learnplanmoudle.delegate.WaitLearnSortActivityDelegate;
import com.welranex.learnapp.ui.learnplanmoudle.model.LearnPlanCourseBean;

import java.util.ArrayList;
import java.util.List;

public class WaitLearnSortActivity extends BaseActivity<WaitLearnSortActivityDelegate> {

    public static final String TITLE = "待学习课程";

    public static void naveToActivity(Activity context) {
        Intent intent = new Intent(context, WaitLearnSortActivity.class);

        context.startActivity(intent);

    }

    /**
     * 初始化事件和数据
     */
    @Override
    protected void initEventAndData() {

        JSONObject jsonObject = new JSONObject();
        jsonObject.put("kcsfwc", 0);
        jsonObject.put("kcmc", "");
        jsonObject.put("page", 1);
        // Only page 1 is requested and no other page is ever fetched, so the records of this one
        // response are the whole list the user sorts.
        jsonObject.put("pageSize", 1000000000);

        MainApiService.LearnPlan.getMyLearnCourseList(WaitLearnSortActivity.this, jsonObject.toJSONString())
                .subscribe(new NetworkSubscriber<BasePageBean<LearnPlanCourseBean>>() {
                    @Override
                    protected void onSuccess(BasePageBean<LearnPlanCourseBean> basePageBean) {

                        viewDelegate.setRecyclerViewData(basePageBean.records);
                    }
                });

    }

    /**
     * 自定义顶部栏
     */
    @Override
    protected void initCustomTopbar() {
        topBarBuilder.setTitle(TITLE)
                .setTitleColorNotBold(ContextCompat.getColor(this, R.color.black))
                .setBackgroundColor(ContextCompat.getColor(this, R.color.white))
                .setLeftClickListener(aVoid -> onBackPressed())
                .setLeftImageRes(R.mipmap.icon_back_black)
                .setRightTextAndColor("确定", getResources().getColor(R.color.color_4c98e6))
                .setRightButtonClickListener(aVoid -> {
                    reqInfo();
                });
    }

    @Override
    public void onBackPressed() {
        // When the delegate reports a drag, back shows a dialog whose confirm action finishes
        // without saving; otherwise the normal back behaviour runs.
        if(viewDelegate.isDrag())
        {
            CommonDialog.getInstance()
                    .createDialog(this,
                            "确认放弃顺序调整变更并返回？",v -> finish()).setCanceledOnTouchOutside(true).show();
        }
        else
        {
            super.onBackPressed();
            return;
        }

    }

    /**
     * 获取当前Activity的Delegate
     */
    @Override
    protected Class<WaitLearnSortActivityDelegate> getDelegateClass() {
        return WaitLearnSortActivityDelegate.class;
    }

    /**
     * The order sent is the order of viewDelegate.getData() at the moment the button is pressed,
     * as a JSON object whose "list" holds the course ids. For example, after dragging the third
     * course to the top, the ids go out as third, first, second.
     */
    private void reqInfo() {
        List<String> list = new ArrayList<>();
        for (LearnPlanCourseBean bean: viewDelegate.getData()) {
            list.add(bean.id);
        }

        JSONObject jsonObject = new JSONObject();
        jsonObject.put("list", list);

        MainApiService.LearnPlan.sortCourseIndex(WaitLearnSortActivity.this, jsonObject.toJSONString()).subscribe(new NetworkSubscriber<String>() {
            @Override
            protected void onSuccess(String s) {
                ToastUtils.showToast("顺序变更成功");
                finish();
            }
            @Override
            protected boolean dealHttpException(boolean bindLogin, String code, String msg, Throwable e) {

                // Failure shows a retry toast and does not call finish here, so the sorted list
                // stays on screen for another try.
                ToastUtils.showToast("顺序变更失败，请重试");
                return super.dealHttpException(bindLogin, code, msg, e);
            }
        });
    }
}
