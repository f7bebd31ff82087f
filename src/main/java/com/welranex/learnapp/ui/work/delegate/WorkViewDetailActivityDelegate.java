/*
 * Drives the homework detail screen. It fills the views from a WorkDetailBean and uses the bean's
 * zyzt status to choose the status label and colour, and which bottom buttons are shown and
 * enabled. showWorkViewData stores the bean first; the state switch, the deadline check and the
 * edit and commit actions all read that stored field. Taps go to the owning WorkViewDetailActivity
 * for commit, withdraw and reload, or open WriteHomeworkActivity for editing. The activity reports
 * results back through getCommitWorkResult and getWithdrawWorkResult, and a success reloads the
 * data, which runs the whole display path again.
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
import com.daltaria.commonlibrary.utils.ToastUtils;
import com.daltaria.uilibrary.base.BaseAppDelegate;
import com.daltaria.uilibrary.rview.RTextView;
import com.daltaria.uilibrary.utils.CommonDialog;
import com.welranex.learnapp.R;
import com.welranex.learnapp.eventConfig.WrongCode;
import com.welranex.learnapp.ui.work.activity.WorkViewDetailActivity;
import com.welranex.learnapp.ui.work.activity.WriteHomeworkActivity;
import com.welranex.learnapp.ui.work.bean.WorkDetailBean;
import com.welranex.learnapp.ui.work.view.CustomWorkDetailAppendixLayout;

public class WorkViewDetailActivityDelegate extends BaseAppDelegate {

    @BindView(R.id.rl_back_layout)
    RelativeLayout rlBackLayout;
    @BindView(R.id.rt_work_view_type)
    RTextView rtWorkViewType;
    @BindView(R.id.tv_work_view_name)
    TextView tvWorkViewName;
    @BindView(R.id.tv_work_review)
    TextView tvWorkReview;
    @BindView(R.id.tv_work_answer)
    TextView tvWorkAnswer;
    @BindView(R.id.ll_appendix_work_detail)
    CustomWorkDetailAppendixLayout llAppendixWorkDetail;
    @BindView(R.id.tv_work_btn_bottom)
    RTextView tvWorkBtnBottom;
    @BindView(R.id.rt_edit_btn)
    RTextView rtEditBtn;
    @BindView(R.id.rt_commit_btn)
    RTextView rtCommitBtn;
    @BindView(R.id.ll_bottom_two_btn)
    LinearLayout llBottomTwoBtn;
    @BindView(R.id.ll_bottom_examine)
    LinearLayout llBottomExamine;
    @BindView(R.id.ll_work_review)
    LinearLayout llWorkReview;
    /**
     * These labels are also what the bottom button's click handler compares against, so changing
     * their text changes which action a tap runs.
     */
    private final String EDIT = "编辑";
    private final String WITHDRAW = "撤回";

    WorkViewDetailActivity activity;
    private WorkDetailBean mWorkDetailBean;


    @Override
    public void initWidget() {
        ButterKnife.bind(this, getRootView());
        // A host other than WorkViewDetailActivity would throw ClassCastException at this cast.
        activity = (WorkViewDetailActivity) getActivity();
        click(rlBackLayout, v -> activity.finish());
    }


    public WorkDetailBean getWorkDetailBean() {
        return mWorkDetailBean;
    }

    /**
     * The bean is stored before showWorkViewState runs, because that method and the button
     * handlers read mWorkDetailBean rather than the argument. Each text section is hidden when its
     * field is null or empty.
     */
    public void showWorkViewData(WorkDetailBean workDetailBean) {
        mWorkDetailBean = workDetailBean;
        showWorkViewState();
        String workName = TextUtils.isEmpty(workDetailBean.zymc) ? "" :
                workDetailBean.zymc;
        tvWorkViewName.setText(workName);

        if (TextUtils.isEmpty(workDetailBean.lspy)) {
            llWorkReview.setVisibility(View.GONE);
        } else {
            llWorkReview.setVisibility(View.VISIBLE);
            tvWorkReview.setText(workDetailBean.lspy);
        }
        if (TextUtils.isEmpty(workDetailBean.hdnr)) {
            tvWorkAnswer.setVisibility(View.GONE);
        } else {
            tvWorkAnswer.setVisibility(View.VISIBLE);
            tvWorkAnswer.setText(workDetailBean.hdnr);
        }

        if (ListUtils.isNotEmpty(workDetailBean.xsfjList)) {
            llAppendixWorkDetail.setVisibility(View.VISIBLE);
            llAppendixWorkDetail.setActivity(activity).showData(workDetailBean.xsfjList);
        } else {
            llAppendixWorkDetail.setVisibility(View.GONE);
        }

    }

    /**
     * A null or empty status, or a code that no case matches, leaves the label and both button
     * groups as they were. Example: status 03 with the deadline still ahead gives the label 待批阅,
     * an enabled 撤回 button and a hidden edit/commit pair.
     */
    private void showWorkViewState() {
        if (TextUtils.isEmpty(mWorkDetailBean.zyzt)) {
            return;
        }

        switch (mWorkDetailBean.zyzt) {
            // 草稿
            case "02":
                showWorkType("草稿", activity.getResources().getColor(R.color.color_eaa954));
                whetherShowWorkReviewBtn(false, null);
                whetherShowBottomTwoBtn(true);
                break;
            // 已提交
            case "03":
                showWorkType("待批阅", activity.getResources().getColor(R.color.color_6D66C8));
                // Past the deadline the withdraw button stays visible but disabled, through the
                // WITHDRAW check in whetherShowWorkReviewBtn.
                whetherShowWorkReviewBtn(!isCommitTimeout(), WITHDRAW);
                whetherShowBottomTwoBtn(false);
                break;
            // 已撤回
            case "04":
                showWorkType("已撤回", activity.getResources().getColor(R.color.color_5E69AC));
                whetherShowWorkReviewBtn(false, null);
                whetherShowBottomTwoBtn(true);
                break;
            // 已通过
            case "05":
                showWorkType("通过", activity.getResources().getColor(R.color.color_51B344));
                whetherShowWorkReviewBtn(false, null);
                whetherShowBottomTwoBtn(false);
                break;
            // 不通过
            case "06":
                showWorkType("不通过", activity.getResources().getColor(R.color.color_E46060));
                // Past the deadline the edit button is hidden outright, because the
                // visible-while-disabled rule applies only to the WITHDRAW label.
                whetherShowWorkReviewBtn(!isCommitTimeout(), EDIT);
                whetherShowBottomTwoBtn(false);
                break;
            default:
                break;
        }
    }

    /**
     * The listeners are set whatever isShow is. The deadline check, and its toast, run only when
     * the buttons are shown.
     */
    private void whetherShowBottomTwoBtn(boolean isShow) {
        llBottomTwoBtn.setVisibility(isShow ? View.VISIBLE : View.GONE);
        click(rtEditBtn, view -> {
            gotoWorkEditActivity();
        });


        if (isShow) {
            handlerCommitWork();
        }
        click(rtCommitBtn, v -> {
            // Committing goes through a confirm dialog. Only its confirm callback calls the
            // activity, passing the stored bean, and tapping outside the dialog closes it without
            // committing.
            CommonDialog.getInstance()
                    .createDialog(activity, "确定提交作业回答？\n提交后教师将收到您的作业回答",
                            view -> {
                                activity.doCommitWorkContent(mWorkDetailBean);
                            }).setCanceledOnTouchOutside(true)
                    .show();
        });

    }

    private void gotoWorkEditActivity() {
        WriteHomeworkActivity.naveToActivity(activity, mWorkDetailBean);

    }

    /**
     * Edit and commit are disabled or enabled together. An expired deadline also shows a toast,
     * and a deadline not yet reached re-enables both buttons, undoing any earlier disable.
     */
    private void handlerCommitWork() {
        boolean commitTimeout = isCommitTimeout();
        if (commitTimeout) {
            ToastUtils.showToast("作业提交已截止，无法提交");
            changeCommitBtnType(false);
        } else {
            changeCommitBtnType(true);
        }
    }

    private void changeCommitBtnType(boolean isEnabled) {
        rtCommitBtn.setEnabled(isEnabled);
        rtEditBtn.setEnabled(isEnabled);

    }

    public void changeWithdrawBtnType(boolean isEnabled) {
        tvWorkBtnBottom.setEnabled(isEnabled);
    }

    /**
     * 判断当前时间是否超过了提交截止时间
     *
     * @return true 超过了,反之就是没超过
     */
    private boolean isCommitTimeout() {
        // The deadline is parsed to the minute and compared with >=. So a deadline of 18:00 counts
        // as passed from 18:00:00.000 onward.
        long commitEndTime = TimeUtils.stringToLong(
                mWorkDetailBean.tjjssj, "yyyy-MM-dd HH:mm");
        long currentTime = System.currentTimeMillis();
        return currentTime >= commitEndTime;
    }


    /**
     * Visibility, text and enabled state all follow isShow first; a WITHDRAW label then forces the
     * button back to visible, so an expired withdraw shows greyed out. The click handler is set
     * again on each call and acts on the label captured here: WITHDRAW opens a confirm dialog,
     * EDIT opens the editor, and null does nothing.
     */
    private void whetherShowWorkReviewBtn(boolean isShow, final String name) {
        tvWorkBtnBottom.setVisibility(isShow ? View.VISIBLE : View.GONE);
        tvWorkBtnBottom.setText(TextUtils.isEmpty(name) ? "" : name);
        changeWithdrawBtnType(isShow);
        if (!isShow && WITHDRAW.equals(name)) {
            tvWorkBtnBottom.setVisibility(View.VISIBLE);
        }
        click(tvWorkBtnBottom, view -> {
            if (WITHDRAW.equals(name)) {
                CommonDialog.getInstance().createDialog(activity, "确定撤回作业回答？\n撤回后可以继续编辑您的作业",
                        view1 -> {
                            activity.doWithdrawWork();
                        }).setCanceledOnTouchOutside(true).show();
            } else if (EDIT.equals(name)) {
                gotoWorkEditActivity();
            }
        });
    }

    private void showWorkType(String type, int color) {
        rtWorkViewType.setText(type);
        rtWorkViewType.setBackgroundColor(color);

    }

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_work_view_detail;
    }

    /**
     * A failure whose message equals WrongCode.MSG_WORK_COMMIT_REJUST shows that message and
     * disables edit and commit. Any other failure only asks the user to retry and leaves the
     * buttons usable. Success refetches the data, which rebuilds the label and buttons for the new
     * status.
     */
    public void getCommitWorkResult(boolean isSuccess, String msg) {
        if (isSuccess) {
            ToastUtils.showToast("作业提交成功");
            activity.getWorkViewData();
        } else {
            if (WrongCode.MSG_WORK_COMMIT_REJUST.equals(msg)) {
                ToastUtils.showToast(msg);
                changeCommitBtnType(false);
            } else {
                ToastUtils.showToast("作业提交失败，请重试");
            }
        }
    }

    /**
     * msg is ignored here; every failure shows the same retry toast.
     */
    public void getWithdrawWorkResult(boolean isSuccess, String msg) {
        if (isSuccess) {
            ToastUtils.showToast("撤回成功");
            activity.getWorkViewData();
        } else {
            ToastUtils.showToast("作业撤回失败，请重试");
        }
    }
}
