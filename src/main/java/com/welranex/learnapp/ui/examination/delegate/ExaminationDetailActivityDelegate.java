/*
 * Drives the exam detail screen. initWidget must run before anything else: it binds the views,
 * caches the host activity, and wires the fading toolbar and the back buttons. showDetailData then
 * fills the texts, starts the countdown, and branches on kszt and on whether ksfs is "02" into one
 * of the show methods. Those methods toggle the info rows and the bottom button, and call
 * whetherShowPyzt for the review or score label. Button taps go to activity.goExamByState(zdzt),
 * and a finished countdown asks the activity to re-check the exam via
 * doCheckExaminationInfo(true).
 */
package com.welranex.learnapp.ui.examination.delegate;

import android.graphics.Color;
import android.graphics.Typeface;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gyf.immersionbar.ImmersionBar;
import com.daltaria.commonlibrary.utils.TimeUtils;
import com.daltaria.uilibrary.base.BaseAppDelegate;
import com.daltaria.uilibrary.rx.countdownview.CountdownView;
import com.welranex.learnapp.R;
import com.welranex.learnapp.ui.examination.activity.ExaminationDetailActivity;
import com.welranex.learnapp.ui.examination.bean.ExaminationDetailBean;
import com.welranex.learnapp.ui.examination.view.CustomExaminationTimerCountDown;

/**
 * 包名：com.welranex.learnapp.ui.examination.delegate
 */
public class ExaminationDetailActivityDelegate extends BaseAppDelegate{
    /**
     * Set in initWidget; the back, bottom-button and countdown handlers all call into it, so it is
     * null until initWidget has run.
     */
    ExaminationDetailActivity activity;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.rl_back_layout)
    RelativeLayout rlBackLayout;
    @BindView(R.id.iv_on_line)
    ImageView ivOnLine;
    @BindView(R.id.iv_examination_state)
    ImageView ivExaminationState;
    @BindView(R.id.tv_examination_name)
    TextView tvExaminationName;
    @BindView(R.id.tv_course_name)
    TextView tvCourseName;
    @BindView(R.id.tv_examination_state)
    TextView tvExaminationState;
    @BindView(R.id.examination_time_count_down)
    CustomExaminationTimerCountDown examinationTimeCountDown;
    @BindView(R.id.tv_examination_description)
    TextView tvExaminationDescription;
    @BindView(R.id.ll_examination_description_no_data)
    LinearLayout llExaminationDescriptionNoData;
    @BindView(R.id.tv_credit_examination)
    TextView tvCreditExamination;
    @BindView(R.id.rl_root_credit_examination)
    RelativeLayout rlRootCreditExamination;
    @BindView(R.id.tv_time_long_examination)
    TextView tvTimeLongExamination;
    @BindView(R.id.rl_root_time_long_examination)
    RelativeLayout rlRootTimeLongExamination;
    @BindView(R.id.tv_hard_state_examination)
    TextView tvHardStateExamination;
    @BindView(R.id.rl_root_hard_state_examination)
    RelativeLayout rlRootHardStateExamination;
    @BindView(R.id.tv_score_examination)
    TextView tvScoreExamination;
    @BindView(R.id.rl_root_score_examination)
    RelativeLayout rlRootScoreExamination;
    @BindView(R.id.tv_location_examination)
    TextView tvLocationExamination;
    @BindView(R.id.rl_root_location_examination)
    RelativeLayout rlRootLocationExamination;
    @BindView(R.id.tv_goto_examine)
    TextView tvGotoExamine;
    @BindView(R.id.ll_bottom_examine)
    LinearLayout llBottomExamine;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rl_toolbar)
    RelativeLayout rlToolbar;
    @BindView(R.id.tl_toolbar)
    Toolbar tlToolbar;
    @BindView(R.id.appbar)
    AppBarLayout appbar;

    @Override
    public void initWidget() {
        // Binding must come first, because initAppbar and every show method below touch the bound
        // views.
        ButterKnife.bind(this,getRootView());
        // The cast requires the host to be an ExaminationDetailActivity; any other host throws
        // ClassCastException here.
        activity = (ExaminationDetailActivity) getActivity();
        initAppbar();
        // Both the back icon and its enclosing layout close the screen, so a tap on either works.
        ivBack.setOnClickListener(v -> {
            activity.finish();
        });
        rlBackLayout.setOnClickListener(v -> {
            activity.finish();
        });
    }

    private void initAppbar() {
        ImmersionBar.with(getActivity())
                .transparentStatusBar()  //透明状态栏，不写默认透明色
                .statusBarDarkFont(true)
                .init();
        // i is the vertical offset: 0 when fully expanded, down to -getTotalScrollRange() when
        // fully collapsed, so Math.abs(i) divided by the range runs from 0 to 1 as the bar
        // collapses.
        appbar.addOnOffsetChangedListener((appBarLayout, i) -> {
            try {
                int offset = appBarLayout.getTotalScrollRange();
                // The guard keeps the ratio at or below 1, so alpha stays within 0 to 255. For
                // example, a range of 300 and an i of -150 give 0.5, alpha 127 and a
                // half-transparent white toolbar; full collapse gives opaque white.
                if (Math.abs(i) <= offset) {
                    float alphaPercent = (float) Math.abs(i) / (float) offset;
                    int alpha = (int) (alphaPercent * 255);
                    tlToolbar.setBackgroundColor(Color.argb(alpha,255,255,255));
                }
                // The title and back icon use the same ratio, so both are invisible when expanded
                // and fully shown when collapsed. The catch keeps any exception from these updates
                // inside the scroll callback.
                float alpha = (float) Math.abs(i) / (float) appBarLayout.getTotalScrollRange();
                tvTitle.setAlpha(alpha);
                ivBack.setAlpha(alpha);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_examiantion_detail;
    }

    /**
     * Call only after initWidget. TextUtils.isEmpty treats null and "" alike, so a missing name or
     * course shows as empty text.
     */
    public void showDetailData(ExaminationDetailBean examinationDetailBean){

        tvExaminationName.setText(TextUtils.isEmpty(examinationDetailBean.ksmc)?"":examinationDetailBean.ksmc);
        tvTitle.setText(TextUtils.isEmpty(examinationDetailBean.ksmc)?"":examinationDetailBean.ksmc);
        tvCourseName.setText(TextUtils.isEmpty(examinationDetailBean.kcmc)?"":examinationDetailBean.kcmc);
        //考试说明
        if(TextUtils.isEmpty(examinationDetailBean.kssm)){
            // With no description, the text view is hidden and the no-data layout is shown; the
            // else branch reverses both, so the two never show together.
            tvExaminationDescription.setVisibility(View.GONE);
            llExaminationDescriptionNoData.setVisibility(View.VISIBLE);
        }else {
            tvExaminationDescription.setVisibility(View.VISIBLE);
            tvExaminationDescription.setText(examinationDetailBean.kssm);
            llExaminationDescriptionNoData.setVisibility(View.GONE);
        }

        // The countdown is always shown first; showStarting hides it again only when zdzt is "02".
        showCountDown(true,examinationDetailBean);
        // "02".equals is null-safe, so a null or any other ksfs counts as offline and sends every
        // kszt case to showOffLineExamination.
        boolean isOnLineExamination = "02".equals(examinationDetailBean.ksfs);
        ivOnLine.setImageResource(isOnLineExamination?R.mipmap.icon_on_line:R.mipmap.icon_off_line);
        //学分
        if(examinationDetailBean.xf>=1000){
            tvCreditExamination.setText("999+");
        }else{
            String xf = String.valueOf(examinationDetailBean.xf);
            if(xf.contains(".")){
                String[] split = xf.split("\\.");
                if("0".equals(split[1])){
                    tvCreditExamination.setText(split[0]);
                }else {
                    tvCreditExamination.setText(xf);
                }
            }
        }

        // A null kszt makes this String switch throw NullPointerException. A code other than "01",
        // "02" or "03" matches no case, leaving the state icon and the rows as they were.
        switch (examinationDetailBean.kszt){
            case "01":
                //未开始
                ivExaminationState.setImageResource(R.mipmap.icon_examine_not_start);
                if(isOnLineExamination){
                    showNotStart(examinationDetailBean);
                }else{
                    //线下考试
                    showOffLineExamination(examinationDetailBean);
                }
                break;
            case "02":
                //已开始
                ivExaminationState.setImageResource(R.mipmap.icon_examining);
                if(isOnLineExamination){
                    showStarting(examinationDetailBean);
                }else{
                    //线下考试
                    showOffLineExamination(examinationDetailBean);
                }
                break;
            case "03":
                ivExaminationState.setImageResource(R.mipmap.icon_examine_end);
                //已结束
                if(isOnLineExamination){
                    showHasEnd(examinationDetailBean);
                }else{
                    //线下考试
                    showOffLineExamination(examinationDetailBean);
                }
                break;
        }
    }

    /**
     * 线下考试
     * @param examinationDetailBean
     */
    private void showOffLineExamination(ExaminationDetailBean examinationDetailBean) {
        // For every offline state, the location row is the only info row shown, and the bottom
        // button is hidden.
        rlRootLocationExamination.setVisibility(View.VISIBLE);
        tvLocationExamination.setText(TextUtils.isEmpty(examinationDetailBean.ksdd)?"":examinationDetailBean.ksdd);

        rlRootHardStateExamination.setVisibility(View.GONE);
        rlRootScoreExamination.setVisibility(View.GONE);
        rlRootTimeLongExamination.setVisibility(View.GONE);
        llBottomExamine.setVisibility(View.GONE);

        // The label shows only when a score exists; with a null score, whetherShowPyzt(false,
        // null) hides it. So an offline exam never shows the reviewing text, while a score of 85.0
        // shows as 85.
        boolean hasDefen = examinationDetailBean.score==null?false:true;
        String score = examinationDetailBean.score==null?null:String.valueOf(examinationDetailBean.score);
        whetherShowPyzt(hasDefen,score);
    }

    /**
     * 展示倒计时
     * @param isFirst
     * @param examinationDetailBean
     */
    private void showCountDown(boolean isFirst, ExaminationDetailBean examinationDetailBean) {
        // isFirst true shows the view and sets a countdown or fixed text; false only changes the
        // view's visibility.
        if(isFirst){
            examinationTimeCountDown.setVisibility(View.VISIBLE);
            // Both times are parsed with the pattern yyyy-MM-dd HH:mm:ss, so kssj and jssj must
            // arrive in that format.
            long kssj = TimeUtils.stringToLong(examinationDetailBean.kssj,"yyyy-MM-dd HH:mm:ss");
            long jssj = TimeUtils.stringToLong(examinationDetailBean.jssj,"yyyy-MM-dd HH:mm:ss");
            long currentTime = System.currentTimeMillis();
            // There are three cases by current time. Before kssj it counts down to the start;
            // after jssj it shows fixed start~end text from kssjStr and jssjStr; otherwise,
            // including exactly at either bound, it counts down to the end. For example, a start
            // of 10:30 with the time now 10:00 gives a 30-minute countdown to the start.
            if(currentTime<kssj){
                examinationTimeCountDown.showCountdownTime("考试将于","后开始",kssj-currentTime);
            }else if(currentTime>jssj){
                //考试结束
                examinationTimeCountDown.showCommonText(String.valueOf("考试时间："+examinationDetailBean.kssjStr+"~"+examinationDetailBean.jssjStr));
            }else{
                examinationTimeCountDown.showCountdownTime("考试将于","后结束",jssj-currentTime);
            }

            // The listener is set on each call, even in the ended case; when a countdown finishes,
            // the activity re-queries the exam with doCheckExaminationInfo(true).
            examinationTimeCountDown.setListener(new CountdownView.OnCountdownEndListener() {
                @Override
                public void onEnd(CountdownView cv) {
                    //倒计时结束，重新查询考试信息
                    activity.doCheckExaminationInfo(true);
                }
            });
        }else{
            examinationTimeCountDown.setVisibility(View.GONE);
        }
    }

    /**
     * 展示试题难度识，考试时长，考试分数信息
     * @param examinationDetailBean
     * @param isFirst
     */
    private void showThreeExaminationInfo(ExaminationDetailBean examinationDetailBean, boolean isFirst) {
        // Location is always hidden here, since every caller is an online path. With isFirst
        // false, the three rows are hidden too and nothing else changes.
        rlRootLocationExamination.setVisibility(View.GONE);
        if(!isFirst){

            rlRootHardStateExamination.setVisibility(View.GONE);
            rlRootScoreExamination.setVisibility(View.GONE);
            rlRootTimeLongExamination.setVisibility(View.GONE);
            return;
        }

        rlRootHardStateExamination.setVisibility(View.VISIBLE);
        if(TextUtils.isEmpty(examinationDetailBean.sjnd)){
            tvHardStateExamination.setText("");
        }else {
            // Only "1", "2" and "3" map to a difficulty label; any other non-empty sjnd leaves the
            // previous text in place.
            switch (examinationDetailBean.sjnd){
                case "1":
                    tvHardStateExamination.setText("易");
                    break;
                case "2":
                    tvHardStateExamination.setText("中");
                    break;
                case "3":
                    tvHardStateExamination.setText("难");
                    break;
            }
        }
        rlRootTimeLongExamination.setVisibility(View.VISIBLE);
        // For example, sjsc 90 gives "90(min)", and sjjgf 60 with sjzf 100 gives "60/100".
        tvTimeLongExamination.setText(String.valueOf(examinationDetailBean.sjsc+"(min)"));
        rlRootScoreExamination.setVisibility(View.VISIBLE);
        tvScoreExamination.setText(String.valueOf(examinationDetailBean.sjjgf+"/"+examinationDetailBean.sjzf));
    }

    /**
     * 设置考试已经结束的状态
     * @param examinationDetailBean
     */
    private void showHasEnd(ExaminationDetailBean examinationDetailBean) {
        // After the end the label always shows: the score when present, otherwise the reviewing
        // text.
        String score = examinationDetailBean.score==null?null:String.valueOf(examinationDetailBean.score);
        whetherShowPyzt(true,score);
        showThreeExaminationInfo(examinationDetailBean,true);
        // The button appears only once a score exists; its tap passes zdzt to the activity's
        // goExamByState.
        llBottomExamine.setVisibility(examinationDetailBean.score==null?View.GONE:View.VISIBLE);
        tvGotoExamine.setText("查看试卷");
        click(tvGotoExamine, v -> {
            activity.goExamByState(examinationDetailBean.zdzt);
        });
    }

    /**
     * 设置考试已经开始的状态
     * @param examinationDetailBean
     */
    private void showStarting(ExaminationDetailBean examinationDetailBean) {
        // Starts with the label hidden and the three rows shown; the zdzt branches below may
        // override the label.
        whetherShowPyzt(false,null);
        showThreeExaminationInfo(examinationDetailBean,true);
        // With an empty zdzt, only the button text is cleared: no listener is set, and the bottom
        // bar keeps its current visibility.
        if(TextUtils.isEmpty(examinationDetailBean.zdzt)){
            tvGotoExamine.setText("");
        }else {
            // One handler serves every zdzt value, and the activity receives zdzt to tell them
            // apart. A value outside "01" to "03" gets the listener but no change to text or
            // visibility.
            click(tvGotoExamine, v -> {
                activity.goExamByState(examinationDetailBean.zdzt);
            });
            switch (examinationDetailBean.zdzt){
                case "01":
                    llBottomExamine.setVisibility(View.VISIBLE);
                    tvGotoExamine.setText("去考试");
                    break;
                case "02":
                    //点击考试
                    showCountDown(false,examinationDetailBean);
                    if(examinationDetailBean.score==null){
                        llBottomExamine.setVisibility(View.GONE);
                        whetherShowPyzt(true,null);
                    }else {
                        llBottomExamine.setVisibility(View.VISIBLE);
                        tvGotoExamine.setText("查看试卷");
                        whetherShowPyzt(true, String.valueOf(examinationDetailBean.score));
                    }
                    break;
                case "03":
                    //继续作答
                    llBottomExamine.setVisibility(View.VISIBLE);
                    tvGotoExamine.setText("继续作答");
                    break;
            }
        }
    }

    /**
     * 设置考试未开始的状态
     * @param examinationDetailBean
     */
    private void showNotStart(ExaminationDetailBean examinationDetailBean) {
        // Before the start, the label, info rows, location and button are all hidden, leaving the
        // name, the description and the countdown to the start.
        whetherShowPyzt(false,null);
        showThreeExaminationInfo(examinationDetailBean,false);
        llBottomExamine.setVisibility(View.GONE);
    }

    /**
     * 是否展示评阅中
     * @param isShow
     */
    private void whetherShowPyzt(boolean isShow, String score) {
        //判断是评阅状态，还是分数状态
        if(isShow){
            // isShow decides visibility. The text then depends on score: an empty or null score
            // gives the bold red reviewing text, and anything else gives a score line.
            tvExaminationState.setVisibility(View.VISIBLE);
            if(TextUtils.isEmpty(score)){
                SpannableString spannableString = new SpannableString("阅卷中");
                // The span end of 3 equals the length of the three-character reviewing text, so
                // bold and red cover all of it.
                spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, 3,
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#FE6060"));
                spannableString.setSpan(foregroundColorSpan,0,3,Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                tvExaminationState.setText(spannableString);
            }else {
                // A ".0" ending is dropped, so "92.0" becomes "92" while "92.5" stays; only the
                // part after the first dot is checked.
                if(score.contains(".")){
                    String[] split = score.split("\\.");
                    if("0".equals(split[1])){
                        score = split[0];
                    }
                }
                //阅卷完成，显示分数
                SpannableString spannableString = new SpannableString("分数："+score);

                // The prefix "分数：" is three characters, so 0 to 3 takes the dark colour, and 3 to
                // the end (the score itself) is red, bold and 1.5 times larger. For "分数：92" that
                // means characters 3 to 5.
                ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#344247"));
                spannableString.setSpan(foregroundColorSpan,0,3,Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

                foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#FE6060"));
                spannableString.setSpan(foregroundColorSpan,3,spannableString.length(),Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new StyleSpan(Typeface.BOLD), 3, spannableString.length(),
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new RelativeSizeSpan(1.5f), 3, spannableString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                tvExaminationState.setText(spannableString);
            }
        }else{
            // Hiding only changes visibility; the earlier text stays set on the view.
            tvExaminationState.setVisibility(View.GONE);
        }
    }
}
