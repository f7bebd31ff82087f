/*
 * Runs the question-details chat screen. initWidget binds the views, sets the input hint and wires
 * three actions: photo pick, hiding the keyboard, and sending non-empty text through
 * MyQuestionDetailsActivity. setAvatar builds the list and its adapter, so it must come before
 * setNewData or scrollToBottom, which use that adapter. Tapping an image in a message opens it
 * full size, and tapping the upload-failure icon asks the activity to resend that message.
 */
package com.welranex.learnapp.ui.mymoudle.delegate;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.daltaria.commonlibrary.utils.CommonTools;
import com.daltaria.commonlibrary.utils.ToastUtils;
import com.daltaria.uilibrary.base.BaseAppDelegate;
import com.welranex.learnapp.R;
import com.welranex.learnapp.ui.indexmoudle.activity.WatchResourseShowBigActivity;
import com.welranex.learnapp.ui.mymoudle.activity.MyQuestionDetailsActivity;
import com.welranex.learnapp.ui.mymoudle.adapter.MyQuestionDetailsAdapter;
import com.welranex.learnapp.ui.mymoudle.model.MySelfQuestionBeanChild;
import com.welranex.learnapp.ui.mymoudle.util.HtmlTextUtil;

import java.util.List;

public class MyQuestionDetailsActivityDelegate extends BaseAppDelegate {

    @BindView(R.id.recycler)
    RecyclerView recyclerView;

    @BindView(R.id.iv_pic)
    ImageView ivPic;
    @BindView(R.id.rl_bottom)
    RelativeLayout rlBottom;
    @BindView(R.id.et)
    EditText et;
    @BindView(R.id.tv_send)
    TextView tvSend;

    @BindView(R.id.rl_contains)
    RelativeLayout rlContains;

    MyQuestionDetailsActivity activity;

    public MyQuestionDetailsAdapter adapter;

    @Override
    public void initWidget() {
        ButterKnife.bind(this, getRootView());

        activity = (MyQuestionDetailsActivity) getActivity();

        et.setHint("在此处输入你的问题...");
        // The color is read from the activity's resources, so activity must already be assigned
        // above.
        et.setHintTextColor(activity.getResources().getColor(R.color.color_DADADA));

        click(ivPic, (Object o) -> {
            activity.selectPhoto();
        });

        click(rlContains, (Object o) -> {
            CommonTools.hideInput(et);
        });

        click(tvSend, (Object o) -> {
            // An empty input gives a toast and sends nothing. Otherwise the text goes to the
            // activity and the box is cleared after the handoff.
            if (TextUtils.isEmpty(et.getText().toString())) {
                ToastUtils.showToast("消息不能为空哦！");
                return;
            }
            activity.clickSendContent(et.getText().toString());
            et.setText("");
        });
    }

    public void setAvatar(String avatar) {
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        // The adapter is created here rather than in initWidget, and the list stays empty until
        // setNewData.
        adapter = new MyQuestionDetailsAdapter(null, MySelfQuestionBeanChild.class, recyclerView);
        adapter.setAvatar(avatar);
        adapter.setOnItemChildClickListener((BaseQuickAdapter adapter, View view, int position) -> {
            MySelfQuestionBeanChild child = (MySelfQuestionBeanChild) adapter.getData().get(position);
            switch (view.getId()) {
                case R.id.iv_left_chatting_question:
                case R.id.iv_right_chatting_question:
                    // The reply content is split into a URL and a value, and index 0 is passed as
                    // the image to show.
                    String[] arr = HtmlTextUtil.spliteUrlAndValue(child.hfnr);
                    WatchResourseShowBigActivity.naveToActivity(activity, arr[0], "", 1);
                    break;
                case R.id.iv_upload_fail: //  上传图片失败
                    // The failed message itself goes back to the activity so that it can be sent
                    // again.
                    activity.toAgainSend(child);
                    break;
            }
        });
    }

    public void setNewData(List<MySelfQuestionBeanChild> data) {
        adapter.setNewData(data);
    }

    public void scrollToBottom() {
        // When the adapter is empty the position is -1.
        recyclerView.scrollToPosition(adapter.getItemCount() - 1);
    }


    @Override
    public int getRootLayoutId() {
        return R.layout.activity_my_question_details;
    }
}
