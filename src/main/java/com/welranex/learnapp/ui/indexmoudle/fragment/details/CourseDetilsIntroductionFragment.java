/*
 * Shows a course's introduction from the CourseDetailsBean passed to getInstance, and opens
 * TeacherDetailActivity when a KclslistBean entry is clicked.
 */
package com.welranex.learnapp.ui.indexmoudle.fragment.details;

import android.os.Bundle;
import android.view.View;

import com.daltaria.uilibrary.base.BaseFragment;
import com.welranex.learnapp.ui.indexmoudle.activity.TeacherDetailActivity;
import com.welranex.learnapp.ui.indexmoudle.delegate.details.CourseDetilsIntroductionFragmentDelegate;
import com.welranex.learnapp.ui.indexmoudle.model.CourseDetailsBean;

/*********************************************************************
 * 课程详情 - 介绍
 ********************************************************************/
public class CourseDetilsIntroductionFragment extends BaseFragment<CourseDetilsIntroductionFragmentDelegate> {

    CourseDetailsBean bean;

    public static CourseDetilsIntroductionFragment getInstance(CourseDetailsBean bean) {
        CourseDetilsIntroductionFragment fragment = new CourseDetilsIntroductionFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("action_message", bean);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void commonLoad(View view) {
        Bundle bundle = getArguments();
        // There is no null check here, so this needs arguments set by getInstance with a non-null
        // bean.
        bean = (CourseDetailsBean) bundle.getSerializable("action_message");
        viewDelegate.showLayoutData(bean);
    }




    @Override
    protected Class<CourseDetilsIntroductionFragmentDelegate> getDelegateClass() {
        return CourseDetilsIntroductionFragmentDelegate.class;
    }


    public void clickItem(CourseDetailsBean.KclslistBean bean) {
        // Passes the stored course's kcid along with the clicked entry's id. this.bean refers to
        // the field, because the parameter has the same name.
        TeacherDetailActivity.naveToActivity(getActivity(), this.bean.kcid, bean.id);
    }
}
