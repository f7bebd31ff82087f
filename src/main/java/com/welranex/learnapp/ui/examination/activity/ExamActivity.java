/*
 * Runs one exam paper either in answer mode or in review mode, where the server returns scores. On
 * start it loads the paper and gives it to the view delegate. It also builds the question-card
 * popup and the time-over dialog. examPaperInfo is shared state: it stays null until loading
 * succeeds, and the delegate writes typed answers back into its question beans. Every path that
 * reads answers first posts EXAM_UPDATE_INPUT_DATA on RxBus and waits 150 to 500 ms, so listeners
 * can flush input into those beans. Only then does dealUploadQuestionAnswer turn the beans into
 * the list that is saved or submitted.
 */
package com.welranex.learnapp.ui.examination.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.daltaria.commonlibrary.model.Event;
import com.daltaria.commonlibrary.rx.NetworkSubscriber;
import com.daltaria.commonlibrary.utils.DisplayUtils;
import com.daltaria.commonlibrary.utils.ListUtils;
import com.daltaria.commonlibrary.utils.RxBus;
import com.daltaria.commonlibrary.utils.SpanUtils;
import com.daltaria.commonlibrary.utils.StatusBarUtil;
import com.daltaria.commonlibrary.utils.ToastUtils;
import com.daltaria.commonlibrary.utils.UIHandler;
import com.daltaria.uilibrary.base.BaseActivity;
import com.daltaria.uilibrary.base.RxUtils;
import com.daltaria.uilibrary.dialog.DialogViewHolder;
import com.daltaria.uilibrary.dialog.XXDialog;
import com.daltaria.uilibrary.utils.CommonDialog;
import com.welranex.learnapp.R;
import com.welranex.learnapp.api.MainApiService;
import com.welranex.learnapp.eventConfig.EventAction;
import com.welranex.learnapp.ui.examination.bean.ExamPaperInfo;
import com.welranex.learnapp.ui.examination.bean.ExamQuestionAnswer;
import com.welranex.learnapp.ui.examination.delegate.exam.ExamActivityDelegate;
import com.welranex.learnapp.ui.examination.view.QuestionCardPopup;

import java.util.ArrayList;
import java.util.List;

public class ExamActivity extends BaseActivity<ExamActivityDelegate> {


    /**
     * Read from "action_tag" and defaults to true, so a launch without that extra opens in answer
     * mode.
     */
    boolean isEdit; //是否是作答模式，= true作答模式

    /**
     * Assigned only in the load onSuccess; onBackPressed and commitAnswer check it for null before
     * use.
     */
    ExamPaperInfo examPaperInfo;
    XXDialog timeOverDialog;
    QuestionCardPopup questionCardPopup;

    /**
     * ksid goes under "action_msg" and sjid under "action_message"; initEventAndData reads the
     * same keys.
     */
    public static void naveToActivity(Activity activity, String ksid, String sjid, boolean isEdit) {
        Intent intent = new Intent(activity, ExamActivity.class);
        intent.putExtra("action_msg", ksid);
        intent.putExtra("action_message", sjid);
        intent.putExtra("action_tag", isEdit);
        activity.startActivity(intent);
    }

    @Override
    protected void initEventAndData() {
        isEdit = getIntent().getBooleanExtra("action_tag", true);
        // One subscriber serves both requests because the paper and score endpoints both yield an
        // ExamPaperInfo.
        NetworkSubscriber subscriber=new NetworkSubscriber<ExamPaperInfo>() {
            @Override
            protected void onSuccess(ExamPaperInfo bean) {
                examPaperInfo = bean;
                if(!TextUtils.isEmpty(bean.ksmc)){
                    // Long names are cut to 16 characters plus "...". For example, a 20-character
                    // name shows its first 16 characters and then "..."; a name of exactly 16
                    // characters is kept as it is.
                    topBarBuilder.setTitle(bean.ksmc.length()>16?bean.ksmc.substring(0,16).concat("..."):bean.ksmc);
                }
                viewDelegate.init(bean, isEdit);
                initPupop(bean.tmlist);
                initTimeOverDialog();
                // The default background covers the screen until data arrives, so it is hidden
                // only after a successful load.
                viewDelegate.rlDefaultBg.setVisibility(View.GONE);

            }

            @Override
            protected boolean dealHttpException(boolean showError, String code, String tag, Throwable e) {
                // Codes that handleWrongCode consumes stop here; any other code falls through to
                // the base handling.
                if (handleWrongCode(showError, code, tag, 0)) return true;
                return super.dealHttpException(showError, code, tag, e);
            }
        };
        // Answer mode fetches the bare paper; review mode fetches the scored paper with zdzt "02".
        if (isEdit) {
            JSONObject params = new JSONObject();
            params.put("ksid", getIntent().getStringExtra("action_msg"));
            params.put("sjid", getIntent().getStringExtra("action_message"));

            MainApiService.MyExamination.getExamPaperInfo(this, params)
                    .subscribe(subscriber);
        }else {
            JSONObject params = new JSONObject();
            params.put("ksid", getIntent().getStringExtra("action_msg"));
            params.put("sjid", getIntent().getStringExtra("action_message"));
            params.put("zdzt", "02");
            MainApiService.MyExamination.getExamScore(this, params)
                    .subscribe(subscriber);
        }
    }

    /**
     * 题目快速检索弹窗
     */
    void initPupop(List<ExamPaperInfo.TmlistBean> tmlist) {
        // The listener reads the field, which has been assigned by the time a user can click. A
        // click closes the popup and jumps the pager to that question.
        questionCardPopup = (QuestionCardPopup) new QuestionCardPopup(this, tmlist, new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                questionCardPopup.dismiss();
                viewDelegate.clickVpItem(position);

            }
        }).createPopup();
    }

    @Override
    public void dealWithRxEvent(String tag, Event msgEvent) {
        super.dealWithRxEvent(tag, msgEvent);
        switch (tag) {
            case EventAction.EXAM_NEXT_QUESTION:
                //回答正确 下一题
                viewDelegate.goNextQuestion();
                break;
        }
    }


    /**
     * 返回时保存作答信息
     */
    void saveExamAnswerInfo() {
        // Same payload as commitAnswer, but it is sent to the save endpoint so the exam can be
        // resumed later.
        JSONObject params = new JSONObject();
        params.put("ksid", examPaperInfo.ksid);
        params.put("sjid", examPaperInfo.sjid);
        params.put("sjfl", examPaperInfo.sjfl);
        params.put("djssysj", examPaperInfo.sysj);
        params.put("dtxxList", dealUploadQuestionAnswer());
        MainApiService.MyExamination.saveExamAnswerInfo(this, params).subscribe(new NetworkSubscriber<String>() {
            @Override
            protected void onSuccess(String bean) {
                // The activity closes only after the save succeeds; on failure it shows a toast
                // and stays open.
                RxUtils.cancel();
                finish();
            }

            @Override
            protected boolean dealHttpException(boolean showError, String code, String tag, Throwable e) {
                ToastUtils.showToast("退出失败，请重试");
                return super.dealHttpException(showError, code, tag, e);
            }
        });
    }


    /**
     * 整合所有题目的答案信息
     */
    private List<ExamQuestionAnswer> dealUploadQuestionAnswer() {
        // Walks tmlist in order for the five known question types; a type outside 01 to 05 adds no
        // entry. showQuestionCard reads this list by the same index as tmlist.
        List<ExamQuestionAnswer> result = new ArrayList<>();
        if (ListUtils.isNotEmpty(examPaperInfo.tmlist)) {
            for (ExamPaperInfo.TmlistBean tmlistBean : examPaperInfo.tmlist) {

                boolean isEdit=false;

                switch (tmlistBean.lx) {
                    case "01":
                    case "04": //单选 判断
                        ExamQuestionAnswer examQuestionAnswer=null;
                        // Each selected option adds an entry carrying that option's xxmc. If
                        // nothing is selected, one empty entry is added instead.
                        for (ExamPaperInfo.TmlistBean.DaxxlistBean daxxlistBean : tmlistBean.daxxlist) {
                            if (daxxlistBean.isSelected) {
                                examQuestionAnswer=new ExamQuestionAnswer(tmlistBean.lx, tmlistBean.id, daxxlistBean.xxmc, null,tmlistBean.tmfz);
                                result.add(examQuestionAnswer);
                                isEdit=true;
                            }
                        }
                        if(!isEdit){
                            examQuestionAnswer=new ExamQuestionAnswer(tmlistBean.lx, tmlistBean.id,null, null,tmlistBean.tmfz);
                            result.add(examQuestionAnswer);
                        }
                        // The answered flag is set on the last entry created for this question.
                        examQuestionAnswer.isEdit=isEdit;
                        break;
                    case "02":
                        //多选
                        StringBuilder sb = new StringBuilder();
                        for (ExamPaperInfo.TmlistBean.DaxxlistBean daxxlistBean : tmlistBean.daxxlist) {
                            if (daxxlistBean.isSelected) {
                                isEdit=true;
                                // Selections are joined with a full-width semicolon, and the
                                // trailing one is cut off below. For example, "A" and "C" give
                                // "A；C；", which becomes "A；C".
                                sb.append(daxxlistBean.xxmc).append("；");
                            }
                        }
                        ExamQuestionAnswer examQuestionAnswer1;
                        if (!isEdit) {
                            examQuestionAnswer1 = new ExamQuestionAnswer(tmlistBean.lx, tmlistBean.id, null, null, tmlistBean.tmfz);
                            result.add(examQuestionAnswer1);
                        } else {
                            examQuestionAnswer1 = new ExamQuestionAnswer(tmlistBean.lx, tmlistBean.id, sb.substring(0, sb.length() - 1), null, tmlistBean.tmfz);
                            result.add(examQuestionAnswer1);
                        }
                        examQuestionAnswer1.isEdit=isEdit;
                        break;
                    case "03":
                        //填空
                        ExamQuestionAnswer examQuestionAnswer3 = new ExamQuestionAnswer(tmlistBean.lx, tmlistBean.id, null, tmlistBean.inputList, tmlistBean.tmfz);
                        result.add(examQuestionAnswer3);

                        for (String s : tmlistBean.inputList) {
                            if (!TextUtils.isEmpty(s)) {
                                isEdit = true;
                            }
                        }
                        examQuestionAnswer3.isEdit=isEdit;
                        break;
                    case "05":
                        //问答
                        ExamQuestionAnswer examQuestionAnswer5=new ExamQuestionAnswer(tmlistBean.lx, tmlistBean.id,ListUtils.isNotEmpty(tmlistBean.inputList)?tmlistBean.inputList.get(0):null, null,tmlistBean.tmfz);
                        result.add(examQuestionAnswer5);
                        examQuestionAnswer5.isEdit= ListUtils.isNotEmpty(tmlistBean.inputList) && !TextUtils.isEmpty(tmlistBean.inputList.get(0));
                        break;
                }
            }
        }

        return result;
    }


    @Override
    public void onBackPressed() {
        // Only an answer-mode exam with a loaded paper asks before leaving. The update event is
        // posted first, so the later save sees the latest input.
        if (isEdit && examPaperInfo != null) {
            RxBus.getDefault().post(new Event(EventAction.EXAM_UPDATE_INPUT_DATA));

            CommonDialog.getInstance().createDialog(this, "确定退出考试？\n退出后作答历史将会被保存", "退出", v -> saveExamAnswerInfo())
                    .setCanceledOnTouchOutside(true).show();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void setStatusBar() {
        StatusBarUtil.setStatusBarDarkMode(getWindow(),true);
        StatusBarUtil.setColor(this,  android.graphics.Color.WHITE, 0);
    }

    @Override
    protected void initCustomTopbar() {
        topBarBuilder.setTitleColorNotBold(ContextCompat.getColor(this, R.color.black)).setBackgroundColor(ContextCompat.getColor(this, R.color.white))
                .setLeftClickListener(view -> onBackPressed()).setLeftImageRes(R.mipmap.icon_back_black);
    }


    @Override
    protected Class<ExamActivityDelegate> getDelegateClass() {
        return ExamActivityDelegate.class;
    }

    public void commitAnswer(boolean isTimeOver) {
        if (examPaperInfo == null) {
            ToastUtils.showToast("页面数据有误，请关闭页面重新进入...");
            return;
        }
        // Wait 500 ms after asking listeners to flush input, so the answers are current before
        // they are collected.
        RxBus.getDefault().post(new Event(EventAction.EXAM_UPDATE_INPUT_DATA));
        UIHandler.getInstance().postDelayed(() -> {
            JSONObject params = new JSONObject();
            params.put("ksid", examPaperInfo.ksid);
            params.put("sjid", examPaperInfo.sjid);
            params.put("sjfl", examPaperInfo.sjfl);
            params.put("djssysj", examPaperInfo.sysj);
            params.put("dtxxList", dealUploadQuestionAnswer());

            MainApiService.MyExamination.commitAnswer(ExamActivity.this, params).subscribe(new NetworkSubscriber<String>() {
                @Override
                protected void onSuccess(String bean) {
                    RxBus.getDefault().post(new Event(EventAction.EXAM_COMMIT_SUCCESS));
                    ToastUtils.showToast("交卷成功");
                    // A time-out submission shows the blocking time-over dialog, whose confirm
                    // button finishes the activity; a manual submission finishes at once.
                    if (isTimeOver) {
                        timeOverDialog.showDialog();
                    } else {
                        finish();
                    }

                }

                @Override
                protected boolean dealHttpException(boolean showError, String code, String tag, Throwable e) {
                    if (handleWrongCode(showError, code, tag, 0)) return true;
                    ToastUtils.showToast("交卷失败，请重试");
                    // Always returns true, so the base error handling never runs for a failed
                    // submission.
                    return true;
                }
            });

        }, 500L);
    }


    @Override
    protected void onDestroy() {
        // Dismisses any open dialog and popup before destroy, and cancels pending RxUtils work.
        if (timeOverDialog != null && timeOverDialog.isShowing()) {
            timeOverDialog.dismiss();
            timeOverDialog = null;
        }
        if (questionCardPopup != null && questionCardPopup.isShowing()) {
            questionCardPopup.dismiss();
            questionCardPopup = null;
        }
        RxUtils.cancel();
        super.onDestroy();
    }

    //考试时间到，提交试卷
    public void dealTimeOverCommit() {
        // Entry point for time-out submission, as opposed to clickCommit.
        commitAnswer(true);
    }


    private void initTimeOverDialog() {
        try {
            // The confirm button dismisses the dialog and closes the exam.
            timeOverDialog = new XXDialog(this, R.layout.dialog_exam_over) {
                @Override
                public void convert(DialogViewHolder holder) {
                    RxUtils.click((TextView) holder.getView(R.id.tv_confirm), view -> {
                        timeOverDialog.dismiss();
                        finish();
                    });

                }
            };
            // Cannot be cancelled by an outside touch or Back, so the user must confirm. The size
            // is 260 dp square.
            timeOverDialog.setCanceledOnTouchOutside(false).setCancelAble(false).setWidthAndHeight(DisplayUtils.dip2px(260), DisplayUtils.dip2px(260));

            timeOverDialog.fromBottomToMiddle();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 点击交卷
     */
    public void clickCommit() {
        showCommitExamDialog();
    }


    private void showCommitExamDialog() {

        RxBus.getDefault().post(new Event(EventAction.EXAM_UPDATE_INPUT_DATA));
        // After 200 ms, counts the answered entries for the confirmation text. For example, 10
        // questions with 7 answered show 共10道题，已完成7道.
        RxUtils.timer(200L, (l) -> {
            int commitCount = 0;
            List<ExamQuestionAnswer> examQuestionAnswers = dealUploadQuestionAnswer();
            for (ExamQuestionAnswer examQuestionAnswer : examQuestionAnswers) {
                if (examQuestionAnswer.isEdit) {
                    commitCount++;
                }
            }
            // The warning is shown in bold dark text and the count in regular grey.
            SpanUtils spanUtils = new SpanUtils().append("是否确认交卷？\n交卷后将无法继续作答\n\n").setTypeface(Typeface.DEFAULT_BOLD).setForegroundColor(this.getResources().getColor(R.color.color_010101))
                    .append(String.format("(本场考试共%d道题，已完成%d道)", examPaperInfo.tmlist.size(), commitCount)).setTypeface(Typeface.DEFAULT).setForegroundColor(this.getResources().getColor(R.color.color_c5c5c5));
            CommonDialog.getInstance().createDialog(this, spanUtils.create(), "交卷", v -> commitAnswer(false))
                    .setCanceledOnTouchOutside(true).show();
        });


    }

    public void showQuestionCard(View view, int currentPosition) {
        RxBus.getDefault().post(new Event(EventAction.EXAM_UPDATE_INPUT_DATA));


        UIHandler.getInstance().postDelayed(() -> {

            //实时更新
            if (ListUtils.isNotEmpty(examPaperInfo.tmlist)) {
                // In answer mode the current index is marked selected; every other question shows
                // done or untouched from its answer entry at the same index.
                if (isEdit) {
                    //刷新答题状态
                    List<ExamQuestionAnswer> examQuestionAnswers = dealUploadQuestionAnswer();
                    for (int i = 0; i < examPaperInfo.tmlist.size(); i++) {
                        ExamPaperInfo.TmlistBean bean = examPaperInfo.tmlist.get(i);
                        if (i == currentPosition) {
                            //选定当前
                            bean.state = ExamPaperInfo.TmlistBean.STATE_CUR_SELECT;
                        } else {
                            bean.state = examQuestionAnswers.get(i).isEdit ? ExamPaperInfo.TmlistBean.STATE_DONE : ExamPaperInfo.TmlistBean.STATE_NONE;
                        }
                    }
                } else {
                    //刷新得分情况
                    for (int i = 0; i < examPaperInfo.tmlist.size(); i++) {
                        ExamPaperInfo.TmlistBean bean = examPaperInfo.tmlist.get(i);
                        if (i == currentPosition) {
                            //选定当前
                            bean.state = ExamPaperInfo.TmlistBean.STATE_CUR_SELECT;
                        } else {
                            // In review mode tmfz is parsed as the full mark. A score of 0 is
                            // checked first, so it is always shown as an error. For example, with
                            // tmfz "5", a tmdf of 5 is done, 2 is partly wrong and 0 is wrong.
                            int zdf = Integer.parseInt(bean.tmfz);
                            if (bean.tmdf == 0) {
                                bean.state = ExamPaperInfo.TmlistBean.STATE_ERROR;
                            } else if (zdf == bean.tmdf) {
                                bean.state = ExamPaperInfo.TmlistBean.STATE_DONE;
                            } else {
                                bean.state = ExamPaperInfo.TmlistBean.STATE_NO_WHOLE_ERROR;
                            }
                        }
                    }
                }
            }
            // The popup is shown first and then refreshed, so it picks up the states set above.
            questionCardPopup.showAtAnchorView(view, 4,0);
            //刷新题目状态
            questionCardPopup.updateUI();
        }, 150L);


    }

}
