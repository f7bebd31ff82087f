/*
 * Collects a feedback text and submits it to the server. The delegate holds the text.
 * updateRightUi switches the top bar's right "提交" button between a disabled grey state and an
 * enabled blue state that calls saveFeedback. A successful submit closes the screen a second
 * later, and back presses, including the arrow, ask for confirmation first.
 */
package com.welranex.learnapp.ui.mymoudle.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.daltaria.commonlibrary.rx.NetworkSubscriber;
import com.daltaria.commonlibrary.utils.ToastUtils;
import com.daltaria.uilibrary.base.BaseActivity;
import com.daltaria.uilibrary.base.RxUtils;
import com.daltaria.uilibrary.utils.CommonDialog;
import com.welranex.learnapp.R;
import com.welranex.learnapp.api.MainApiService;
import com.welranex.learnapp.ui.mymoudle.delegate.FeedbackActivityDelegate;

public class FeedbackActivity extends BaseActivity<FeedbackActivityDelegate> {

    public static final String TITLE = "意见反馈";

    public static void naveToActivity(Activity activity) {
        Intent intent = new Intent(activity, FeedbackActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void initEventAndData() {

    }



    /**
     * @des 提交
     */
    void saveFeedback(){

        // The text is checked again at submit time, apart from the button state, so an empty
        // submission never reaches the server.
        if(TextUtils.isEmpty(viewDelegate.getText())){
            ToastUtils.showToast("提交内容不能为空");
            return;
        }

        JSONObject jsonObject = new JSONObject();
        // The request body carries the text under the single key "nr".
        jsonObject.put("nr",viewDelegate.getText());

        MainApiService.MyInfo.saveFeedback(this,jsonObject)
                .subscribe(new NetworkSubscriber<String>() {
                    @Override
                    protected void onSuccess(String data) {
                        ToastUtils.showToast("意见反馈提交成功！");
                        // Finishes 1000 ms after the success toast rather than at once. A failed
                        // request is left to the default error handling, so the screen stays open.
                        RxUtils.timer(1000L, t -> {
                            FeedbackActivity.this.finish();
                        });
                    }
                });
    }

    @Override
    protected void initCustomTopbar() {

        topBarBuilder.setTitle(TITLE)
                .setTitleColorNotBold(ContextCompat.getColor(this, R.color.black))
                .setBackgroundColor(ContextCompat.getColor(this, R.color.white))
                .setLeftClickListener(v -> onBackPressed())
                .setLeftImageRes(R.mipmap.icon_back_black)
                .setRightTextAndColor("提交",getResources().getColor(R.color.color_898989))
                .setRightButtonClickListener(v->{
                        //事件在updateRightUi监听改变
                });
    }


    @Override
    public void onBackPressed() {
        // CommonDialog is a shared instance: if it is already showing, back only cancels it.
        // Otherwise super is never called and a confirm dialog opens instead; confirming finishes
        // the activity, and an outside touch dismisses the dialog.
        if (CommonDialog.getInstance()
                .isShow())
            CommonDialog.getInstance()
                    .cancel();
        else
            CommonDialog.getInstance()
                    .createDialog(FeedbackActivity.this,
                            "确定放弃并返回？",
                            v -> {

                                finish();
                            })
                    .setCanceledOnTouchOutside(true)
                    .show();
    }

    @Override
    protected Class<FeedbackActivityDelegate> getDelegateClass() {
        return FeedbackActivityDelegate.class;
    }

    /**
     * A length of 0 greys the button, gives it a no-op listener and disables the right layout. Any
     * other value, for example 3, first enables the layout and then makes the blue button call
     * saveFeedback.
     */
    public void updateRightUi(int len) {
        if (len == 0){
            topBarBuilder .setRightTextAndColor("提交",getResources().getColor(R.color.color_898989))
                    .setRightButtonClickListener(v->{

                    });
            topBarBuilder.getTitle_right_layout().setEnabled(false);
        }else{
            topBarBuilder.getTitle_right_layout().setEnabled(true);
            topBarBuilder .setRightTextAndColor("提交",getResources().getColor(R.color.color_4c98e6))
                    .setRightButtonClickListener(v->{ saveFeedback();});
        }

    }
}
