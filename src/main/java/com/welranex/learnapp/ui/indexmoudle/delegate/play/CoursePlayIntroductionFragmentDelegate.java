/*
 * Fills the introduction tab with the course title, plan name, plan type tag, category, teacher
 * names and description, using fallback text or a no-data layout where fields are empty. The
 * fragment calls setLayoutData after initWidget has bound the views; both beans are only read,
 * never changed.
 */
package com.welranex.learnapp.ui.indexmoudle.delegate.play;

import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daltaria.uilibrary.base.BaseAppDelegate;
import com.welranex.learnapp.R;
import com.welranex.learnapp.ui.indexmoudle.fragment.play.CoursePlayIntroductionFragment;
import com.welranex.learnapp.ui.indexmoudle.model.CourseDetailsBean;

/**
 * @Description: 视频播放页面简介
 */
public class CoursePlayIntroductionFragmentDelegate extends BaseAppDelegate {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_classify)
    TextView tvClassify;
    @BindView(R.id.tv_man)
    TextView tvMan;
    @BindView(R.id.tv_introduction_content)
    TextView tvIntroductionContent;
    @BindView(R.id.rl_no_data_course_introduction)
    RelativeLayout rlNoDataCourseIntroduction;
    @BindView(R.id.tv_class_context_introduction)
    TextView tvClassContextIntroduction;
    @BindView(R.id.tv_plan_name)
    TextView tvPlanName;
    @BindView(R.id.tv_plan_tag)
    TextView tvPlanTag;
    @BindView(R.id.rl_root_content_view)
    RelativeLayout rlRootContentView;

    CoursePlayIntroductionFragment fragment;

    @Override
    public int getRootLayoutId() {
        return R.layout.fragment_course_play_introduction;
    }

    @Override
    public void initWidget() {
        ButterKnife.bind(this, getRootView());
        // The cast means this delegate works only inside CoursePlayIntroductionFragment.
        fragment = (CoursePlayIntroductionFragment) getFragment();
    }

    /**
     * Both beans must be non-null; wdjxjhlistBean supplies the plan name and plan type.
     */
    public void setLayoutData(CourseDetailsBean data, CourseDetailsBean.WdjxjhlistBean wdjxjhlistBean) {
        if (TextUtils.isEmpty(wdjxjhlistBean.jxjhmc)) {
            tvPlanName.setVisibility(View.GONE);
        } else {
            tvPlanName.setVisibility(View.VISIBLE);
            tvPlanName.setText(wdjxjhlistBean.jxjhmc);
        }
        tvTitle.setText(data.kcmc);
        // Only "01" gives the organization plan tag; any other value, null included, gives the
        // personal one.
        tvPlanTag .setText(("01".equals(wdjxjhlistBean.jxjhlx)) ? "组织学习计划" : "个人学习计划");
        if (TextUtils.isEmpty(data.kcflmc)) {
            tvClassify.setText("暂无课程分类");
        } else {
            tvClassify.setText(data.kcflmc);//课程分类
        }

        // A null or empty teacher list shows the placeholder text instead of names.
        if (data.kclslist == null || data.kclslist.size() == 0) {
            tvMan.setText("暂无授课教师");
        } else {
            StringBuilder builder = new StringBuilder();
            // Joins the non-empty names with commas and skips blank ones, so ["A", "", "B"] gives
            // "A,B". If every name is empty, the text ends up blank rather than the placeholder.
            for (int i = 0; i < data.kclslist.size(); i++) {

                CourseDetailsBean.KclslistBean kclslistBean = data.kclslist.get(i);
                if (!TextUtils.isEmpty(kclslistBean.name)) {
                    if (builder.length() == 0)
                        builder.append(kclslistBean.name);
                    else {
                        builder.append(",");
                        builder.append(kclslistBean.name);
                    }
                }
            }
            tvMan.setText(builder.toString());
        }

        // Both branches set both views, so exactly one of the description text and the no-data
        // layout is visible.
        if (TextUtils.isEmpty(data.kcjs)) {
            tvClassContextIntroduction.setVisibility(View.GONE);
            rlNoDataCourseIntroduction.setVisibility(View.VISIBLE);
        } else {
            tvClassContextIntroduction.setVisibility(View.VISIBLE);
            rlNoDataCourseIntroduction.setVisibility(View.GONE);
            tvClassContextIntroduction.setText(data.kcjs);
        }

    }
}
