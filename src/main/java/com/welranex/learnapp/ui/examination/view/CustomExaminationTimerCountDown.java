/*
 * Compound view that switches between two panels of its inflated layout: a countdown panel with a
 * running CountdownView between a start and an end label, and a text panel with an optional clock
 * icon. Each show method makes its own panel visible and hides the other, so callers can switch
 * modes in any order.
 */
package com.welranex.learnapp.ui.examination.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daltaria.uilibrary.rx.countdownview.CountdownView;
import com.welranex.learnapp.R;

public class CustomExaminationTimerCountDown extends LinearLayout {

    @BindView(R.id.ll_count_down_layout)
    LinearLayout llCountDownLayout;

    @BindView(R.id.cv_countdown)
    CountdownView cvCountdown;

    @BindView(R.id.tv_begin_timer)
    TextView tvBeginTimer;

    @BindView(R.id.tv_end_timer)
    TextView tvEndTimer;

    @BindView(R.id.ll_common_layout)
    LinearLayout llCommonLayout;

    @BindView(R.id.iv_clock)
    ImageView ivClock;

    @BindView(R.id.tv_common_time)
    TextView tvCommonTime;

    public CustomExaminationTimerCountDown(Context context) {
        super(context);
        initView(context);
    }

    public CustomExaminationTimerCountDown(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    /**
     * The layout is inflated without a parent, the annotated fields are bound against that tree,
     * and then it is added to this view; every show method uses those fields, so both constructors
     * must run this first.
     */
    private void initView(Context context) {
        // 加载布局
        View view = LayoutInflater.from(context).inflate(R.layout.item_examination_time_count_down, null);
        ButterKnife.bind(this, view);
        addView(view);
    }

    public void showCountdownTime(String startText, String endText, long time){
        llCountDownLayout.setVisibility(VISIBLE);
        llCommonLayout.setVisibility(GONE);

        // 开始计时
        tvBeginTimer.setText(startText);
        cvCountdown.start(time);
        tvEndTimer.setText(endText);
    }

    public void showCommonText(String text){
        // Neither text variant calls anything on cvCountdown; the countdown is only hidden along
        // with its panel.
        llCountDownLayout.setVisibility(GONE);
        llCommonLayout.setVisibility(VISIBLE);

        // 设置文字
        ivClock.setVisibility(GONE);
        tvCommonTime.setText(text);
    }

    public void showCommonText(String text, int resId){
        llCountDownLayout.setVisibility(GONE);
        llCommonLayout.setVisibility(VISIBLE);

        // 设置文字
        ivClock.setVisibility(VISIBLE);
        ivClock.setImageResource(resId);
        tvCommonTime.setText(text);
    }

    /**
     * The callback goes straight to cvCountdown and is not stored here.
     */
    public void setListener(CountdownView.OnCountdownEndListener onCountdownEndListener){
        cvCountdown.setOnCountdownEndListener(onCountdownEndListener);
    }
}
