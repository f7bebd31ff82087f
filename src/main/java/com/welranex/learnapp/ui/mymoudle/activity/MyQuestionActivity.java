/*
 * Shows the user's own questions as one unpaged list. The list is fetched again when the screen
 * resumes, when onRefresh runs, or when the "1" event tag arrives. Each fetch sends empty kcid and
 * search values and replaces the delegate's data in full. deleteQuestion asks the server to delete
 * one question, then drops the matching row from the adapter.
 */
package com.welranex.learnapp.ui.mymoudle.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.content.ContextCompat;

import com.alibaba.fastjson.JSONObject;
import com.daltaria.commonlibrary.model.Event;
import com.daltaria.commonlibrary.rx.NetworkSubscriber;
import com.daltaria.commonlibrary.utils.ToastUtils;
import com.daltaria.uilibrary.base.BaseActivity;
import com.welranex.learnapp.R;
import com.welranex.learnapp.api.MainApiService;
import com.welranex.learnapp.ui.mymoudle.delegate.MyQuestionActivityDelegate;
import com.welranex.learnapp.ui.mymoudle.model.MySelfQuestionBean;

import java.util.List;

/**
 * 我的提问
 */

public class MyQuestionActivity extends BaseActivity<MyQuestionActivityDelegate> {

    public static final String TITLE = "我的提问";

    @Override
    protected void initEventAndData() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every return to the screen reloads the full list, so changes made elsewhere appear
        // without a manual refresh.
        reqInfo();
    }

    void reqInfo() {
        JSONObject params = new JSONObject();
        params.put("kcid", "");
        params.put("search", "");

        MainApiService.MyInfo.getMyQaList(this,params.toJSONString())
                .subscribe(new NetworkSubscriber<List<MySelfQuestionBean>>() {
                    @Override
                    protected void onSuccess(List<MySelfQuestionBean> questionBeans) {
                        // The response replaces the whole list rather than being appended.
                        viewDelegate.setNewData(questionBeans);
                    }
                });
    }

    @Override
    public void dealWithRxEvent(String tag, Event event) {
        super.dealWithRxEvent(tag, event);
        switch (tag) {
            case "1":
                reqInfo();
                break;
            default:
        }
    }

    @Override
    protected void initCustomTopbar() {
        topBarBuilder.setTitle(TITLE)
                .setTitleColorNotBold(ContextCompat.getColor(this, R.color.black))
                .setBackgroundColor(ContextCompat.getColor(this, R.color.white))
                .setLeftClickListener(v -> onBackPressed())
                .setLeftImageRes(R.mipmap.icon_back_black);
    }

    @Override
    protected Class<MyQuestionActivityDelegate> getDelegateClass() {
        return MyQuestionActivityDelegate.class;
    }

    /**
     * The row is removed locally only after the server confirms; the list is not fetched again.
     * It is looked up again by its question id, as the list may have changed since delete was
     * requested.
     */
    public void deleteQuestion(String questionId, int position) {
        MainApiService.MyInfo.deleteQuestion(this,questionId)
                .subscribe(new NetworkSubscriber<String>() {
                    @Override
                    protected void onSuccess(String stringResultModel) {
                        ToastUtils.showToast("删除成功");
                        List<MySelfQuestionBean> data = viewDelegate.adapter.getData();
                        // The loop stops at the first row whose id matches; if no row matches,
                        // nothing is removed.
                        for (int i = 0; i < data.size(); i++) {
                            if (questionId.equals(data.get(i).id)) {
                                viewDelegate.removePosition(i);
                                break;
                            }
                        }
                    }
                });
    }

    public static void naveToActivity(Activity context) {
        Intent intent = new Intent(context, MyQuestionActivity.class);
        context.startActivity(intent);
    }

    /**
     * Runs the same full reload as onResume.
     */
    public void onRefresh() {
        reqInfo();
    }
}
