/*
 * Connects the 26 view fields of ExaminationDetailActivityDelegate to views inside a given root,
 * and releases them again. The constructor looks up each id in source and writes the typed view
 * straight into the matching package-private field of the target. unbind nulls the same 26 fields
 * and can succeed only once per instance. Description strings such as "field 'ivBack'" serve only
 * to name the field in the error raised when a lookup fails.
 */
package com.welranex.learnapp.ui.examination.delegate;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welranex.learnapp.R;
import com.welranex.learnapp.ui.examination.view.CustomExaminationTimerCountDown;

/**
 * 包名：com.welranex.learnapp.ui.examination.delegate
 */
public class ExaminationDetailActivityDelegate_ViewBinding implements Unbinder {
    /**
     * Held only from construction until unbind; a null value is how unbind detects a repeated
     * call.
     */
    private ExaminationDetailActivityDelegate target;

    @UiThread
    public ExaminationDetailActivityDelegate_ViewBinding(ExaminationDetailActivityDelegate target, View source) {
        this.target = target;

        // findRequiredViewAsType throws IllegalStateException when an id is absent from source, so
        // a layout missing any of these views fails here rather than later through a null field.
        target.rlBackLayout = Utils.findRequiredViewAsType(source, R.id.rl_back_layout, "field 'rlBackLayout'", RelativeLayout.class);
        target.ivOnLine = Utils.findRequiredViewAsType(source, R.id.iv_on_line, "field 'ivOnLine'", ImageView.class);
        target.ivExaminationState = Utils.findRequiredViewAsType(source, R.id.iv_examination_state, "field 'ivExaminationState'", ImageView.class);
        target.tvExaminationName = Utils.findRequiredViewAsType(source, R.id.tv_examination_name, "field 'tvExaminationName'", TextView.class);
        target.tvCourseName = Utils.findRequiredViewAsType(source, R.id.tv_course_name, "field 'tvCourseName'", TextView.class);
        target.tvExaminationState = Utils.findRequiredViewAsType(source, R.id.tv_examination_state, "field 'tvExaminationState'", TextView.class);
        target.examinationTimeCountDown = Utils.findRequiredViewAsType(source, R.id.examination_time_count_down, "field 'examinationTimeCountDown'", CustomExaminationTimerCountDown.class);
        target.tvExaminationDescription = Utils.findRequiredViewAsType(source, R.id.tv_examination_description, "field 'tvExaminationDescription'", TextView.class);
        target.llExaminationDescriptionNoData = Utils.findRequiredViewAsType(source, R.id.ll_examination_description_no_data, "field 'llExaminationDescriptionNoData'", LinearLayout.class);
        target.tvCreditExamination = Utils.findRequiredViewAsType(source, R.id.tv_credit_examination, "field 'tvCreditExamination'", TextView.class);
        target.rlRootCreditExamination = Utils.findRequiredViewAsType(source, R.id.rl_root_credit_examination, "field 'rlRootCreditExamination'", RelativeLayout.class);
        target.tvTimeLongExamination = Utils.findRequiredViewAsType(source, R.id.tv_time_long_examination, "field 'tvTimeLongExamination'", TextView.class);
        target.rlRootTimeLongExamination = Utils.findRequiredViewAsType(source, R.id.rl_root_time_long_examination, "field 'rlRootTimeLongExamination'", RelativeLayout.class);
        target.tvHardStateExamination = Utils.findRequiredViewAsType(source, R.id.tv_hard_state_examination, "field 'tvHardStateExamination'", TextView.class);
        target.rlRootHardStateExamination = Utils.findRequiredViewAsType(source, R.id.rl_root_hard_state_examination, "field 'rlRootHardStateExamination'", RelativeLayout.class);
        target.tvScoreExamination = Utils.findRequiredViewAsType(source, R.id.tv_score_examination, "field 'tvScoreExamination'", TextView.class);
        target.rlRootScoreExamination = Utils.findRequiredViewAsType(source, R.id.rl_root_score_examination, "field 'rlRootScoreExamination'", RelativeLayout.class);
        target.tvLocationExamination = Utils.findRequiredViewAsType(source, R.id.tv_location_examination, "field 'tvLocationExamination'", TextView.class);
        target.rlRootLocationExamination = Utils.findRequiredViewAsType(source, R.id.rl_root_location_examination, "field 'rlRootLocationExamination'", RelativeLayout.class);
        target.tvGotoExamine = Utils.findRequiredViewAsType(source, R.id.tv_goto_examine, "field 'tvGotoExamine'", TextView.class);
        target.llBottomExamine = Utils.findRequiredViewAsType(source, R.id.ll_bottom_examine, "field 'llBottomExamine'", LinearLayout.class);
        // Each lookup only reads source, so the order of these assignments does not matter; ivBack
        // and the toolbar views are handled like the rest.
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.rlToolbar = Utils.findRequiredViewAsType(source, R.id.rl_toolbar, "field 'rlToolbar'", RelativeLayout.class);
        target.tlToolbar = Utils.findRequiredViewAsType(source, R.id.tl_toolbar, "field 'tlToolbar'", Toolbar.class);
        target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is copied to a local and this.target is cleared before the fields are
        // touched, so a second call hits the null check and throws IllegalStateException instead
        // of running twice.
        ExaminationDetailActivityDelegate target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every field drops the delegate's references to the views; any delegate method
        // that touches a view after this throws NullPointerException.
        target.rlBackLayout = null;
        target.ivOnLine = null;
        target.ivExaminationState = null;
        target.tvExaminationName = null;
        target.tvCourseName = null;
        target.tvExaminationState = null;
        target.examinationTimeCountDown = null;
        target.tvExaminationDescription = null;
        target.llExaminationDescriptionNoData = null;
        target.tvCreditExamination = null;
        target.rlRootCreditExamination = null;
        target.tvTimeLongExamination = null;
        target.rlRootTimeLongExamination = null;
        target.tvHardStateExamination = null;
        target.rlRootHardStateExamination = null;
        target.tvScoreExamination = null;
        target.rlRootScoreExamination = null;
        target.tvLocationExamination = null;
        target.rlRootLocationExamination = null;
        target.tvGotoExamine = null;
        target.llBottomExamine = null;
        target.ivBack = null;
        target.tvTitle = null;
        target.rlToolbar = null;
        target.tlToolbar = null;
        target.appbar = null;
    }
}
