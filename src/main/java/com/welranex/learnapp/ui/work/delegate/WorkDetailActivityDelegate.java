/*
 * Fills the homework detail screen from a WorkDetailBean: the titles, the requirement text, the
 * attachment list, a coloured status badge, the submission-window countdown and a bottom button.
 * showWorkDetailData is the entry point. For each status code it calls showTopRightYellowTips,
 * showWorkType, showCountDown and showBottomBtn in that order. showCountDown sets isCanAnswer,
 * which showBottomBtn then reads for status "01". The bottom button either calls the activity's
 * doHomework or opens WorkViewDetailActivity with the activity's id values.
 */
package com.welranex.learnapp.ui.work.delegate;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daltaria.commonlibrary.utils.ListUtils;
import com.daltaria.commonlibrary.utils.TimeUtils;
import com.daltaria.uilibrary.base.BaseAppDelegate;
import com.daltaria.uilibrary.dialog.DialogSingleButton;
import com.daltaria.uilibrary.rview.RTextView;
import com.welranex.learnapp.R;
import com.welranex.learnapp.ui.examination.view.CustomExaminationTimerCountDown;
import com.welranex.learnapp.ui.work.activity.WorkDetailActivity;
import com.welranex.learnapp.ui.work.activity.WorkViewDetailActivity;
import com.welranex.learnapp.ui.work.bean.WorkDetailBean;
import com.welranex.learnapp.ui.work.view.CustomWorkDetailAppendixLayout;

public class WorkDetailActivityDelegate extends BaseAppDelegate {

    /**
     * Set in initWidget; the click handlers and status methods depend on it.
     */
    WorkDetailActivity activity;
    @BindView(R.id.rl_back_layout)
    RelativeLayout rlBackLayout;

    @BindView(R.id.tv_work_name)
    TextView tvWorkName;
    @BindView(R.id.tv_work_request)
    TextView tvWorkRequest;
    @BindView(R.id.ll_appendix_work_detail)
    CustomWorkDetailAppendixLayout llAppendixWorkDetail;
    @BindView(R.id.ll_work_description_no_data)
    LinearLayout llWorkDescriptionNoData;
    @BindView(R.id.rl_right_yellow_tips)
    RelativeLayout rlRightYellowTips;
    @BindView(R.id.tv_course_name)
    TextView tvCourseName;
    @BindView(R.id.tv_learn_task_name)
    TextView tvLearnTaskName;

    @BindView(R.id.rt_work_type)
    RTextView rtWorkType;

    @BindView(R.id.work_time_count_down)
    CustomExaminationTimerCountDown workTimeCountDown;

    @BindView(R.id.ll_bottom_examine)
    LinearLayout llBottomExamine;
    @BindView(R.id.tv_work_btn_bottom)
    TextView tvWorkBtnBottom;

    /**
     * Stays false until showCountDown finds the current time inside the submission window; only
     * status "01" reads it.
     */
    private boolean isCanAnswer = false;

    @Override
    public void initWidget() {
        ButterKnife.bind(this, getRootView());
        activity = (WorkDetailActivity) getActivity();

        click(rlBackLayout, view -> activity.finish());
        // Each tap builds a new dialog that cannot be closed by touching outside it; its single
        // button dismisses it.
        click(rlRightYellowTips, view -> {
            DialogSingleButton dialogSingleButton = new DialogSingleButton(activity, R.style.DialogStyleTransparent);
            dialogSingleButton.setCanceledOnTouchOutside(false);
            dialogSingleButton.showCustomTv("请注意作业的提交的时间要求并在正确的时间提交你的作业",
                    "(教师将在第一时间批阅你的作业\n你的草稿不会被视为有效的作业回答)", "确定", dialogSingleButton::dismiss);
        });
    }

    /**
     * The bean must not be null. Empty or null text fields are shown as empty strings.
     */
    public void showWorkDetailData(WorkDetailBean workDetailBean) {
        //显示作业的标题
        tvWorkName.setText(TextUtils.isEmpty(workDetailBean.zymc) ? "" : workDetailBean.zymc);
        tvLearnTaskName.setText(TextUtils.isEmpty(workDetailBean.jxjhmc) ? "" : workDetailBean.jxjhmc);
        tvCourseName.setText(TextUtils.isEmpty(workDetailBean.kcmc) ? "" : workDetailBean.kcmc);
        //显示作业要求
        if (TextUtils.isEmpty(workDetailBean.zyyq)) {
            tvWorkRequest.setVisibility(View.GONE);
            llWorkDescriptionNoData.setVisibility(View.VISIBLE);
        } else {
            tvWorkRequest.setVisibility(View.VISIBLE);
            llWorkDescriptionNoData.setVisibility(View.GONE);
            tvWorkRequest.setText(workDetailBean.zyyq);
        }
        //显示lsfj
        if (ListUtils.isNotEmpty(workDetailBean.lsfjList)) {
            llAppendixWorkDetail.setVisibility(View.VISIBLE);
            // setActivity returns the layout itself, so showData can be chained.
            llAppendixWorkDetail.setActivity(activity).showData(workDetailBean.lsfjList);
        } else {
            llAppendixWorkDetail.setVisibility(View.GONE);
        }
        //显示作业的状态
        switch (workDetailBean.zyzt) {
            case "01":
                //未做
                showTopRightYellowTips(true);
                showWorkType("未做", activity.getResources().getColor(R.color.color_4c98e6));
                showCountDown(true, workDetailBean);
                showBottomBtn(isCanAnswer, "做作业");
                break;
            case "02":
                //草稿
                showTopRightYellowTips(true);
                showWorkType("草稿", activity.getResources().getColor(R.color.color_eaa954));
                showCountDown(true, workDetailBean);
                showBottomBtn(true, "查看我的作业");
                break;
            case "04":
                //已撤回
                showTopRightYellowTips(true);
                showWorkType("已撤回", activity.getResources().getColor(R.color.color_5E69AC));
                showCountDown(true, workDetailBean);
                showBottomBtn(true, "查看我的作业");
                break;
            case "03":
                //待批阅
                showTopRightYellowTips(false);
                showWorkType("待批阅", activity.getResources().getColor(R.color.color_6D66C8));
                // With the countdown hidden, isCanAnswer is not updated here, but these cases pass
                // true to showBottomBtn directly.
                showCountDown(false, workDetailBean);
                showBottomBtn(true, "查看我的作业");
                break;
            case "05":
                //通过
                showTopRightYellowTips(false);
                showWorkType("通过", activity.getResources().getColor(R.color.color_51B344));
                showCountDown(false, workDetailBean);
                showBottomBtn(true, "查看我的作业");
                break;
            case "06":
                //不通过
                showTopRightYellowTips(true);
                showWorkType("不通过", activity.getResources().getColor(R.color.color_E46060));
                showCountDown(true, workDetailBean);
                showBottomBtn(true, "查看我的作业");
                break;
        }
    }

    //显示底部的提交按钮
    private void showBottomBtn(boolean isOpenUpload, String tvText) {
        llBottomExamine.setVisibility(isOpenUpload ? View.VISIBLE : View.GONE);
        tvWorkBtnBottom.setText(tvText);
        // The action depends on the label, so this literal must match the one passed for status
        // "01"; any other label opens the read-only detail screen.
        if ("做作业".equals(tvText)) {
            click(tvWorkBtnBottom, view -> activity.doHomework());
        } else {
            click(tvWorkBtnBottom, view -> {
                WorkViewDetailActivity.naveToActivity(activity, activity.getID(), activity.getJxjhid());
            });
        }
    }

    //显示倒计时
    private void showCountDown(boolean isShow, WorkDetailBean workDetailBean) {
        if (isShow) {
            workTimeCountDown.setVisibility(View.VISIBLE);
            // Both times are parsed with the pattern "yyyy-MM-dd HH:mm". With start 10:00, end
            // 12:00 and now 11:30, the window is open and the countdown shows 1,800,000 ms. At
            // 9:00 the method instead counts 3,600,000 ms until opening.
            long startTime = TimeUtils.stringToLong(workDetailBean.tjkssj, "yyyy-MM-dd HH:mm");
            long endTime = TimeUtils.stringToLong(workDetailBean.tjjssj, "yyyy-MM-dd HH:mm");
            long currentMills = System.currentTimeMillis();
            if (currentMills < startTime) {
                //作业尚未开始
                workTimeCountDown.showCountdownTime("作业将在", "后开放提交", startTime - currentMills);
                isCanAnswer = false;
            } else if (currentMills >= endTime) {
                //作业已经结束
                workTimeCountDown.showCommonText("作业已截止提交", R.mipmap.icon_clock_black);
                isCanAnswer = false;
            } else {
                //显示倒计时
                isCanAnswer = true;
                workTimeCountDown.showCountdownTime("作业将在", "后截止提交", endTime - currentMills);
            }
        } else {
            // When hidden, the method leaves isCanAnswer unchanged.
            workTimeCountDown.setVisibility(View.GONE);
        }
    }

    //显示右边的黄色的提示
    private void showTopRightYellowTips(boolean isShow) {
        rlRightYellowTips.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    //显示作业的状态
    private void showWorkType(String text, int backgroundColor) {
        rtWorkType.setText(text);
        rtWorkType.setBackgroundColor(backgroundColor);
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_work_detail;
    }
}
