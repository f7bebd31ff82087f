/*
 * Shows a course's introduction on the playback screen from two serialized arguments, a
 * CourseDetailsBean and a selected WdjxjhlistBean, and passes both to the delegate when the lazy
 * load runs.
 */
package com.welranex.learnapp.ui.indexmoudle.fragment.play;

import android.os.Bundle;
import android.view.View;

import com.daltaria.uilibrary.base.BaseFragment;
import com.welranex.learnapp.ui.indexmoudle.delegate.play.CoursePlayIntroductionFragmentDelegate;
import com.welranex.learnapp.ui.indexmoudle.model.CourseDetailsBean;

public class CoursePlayIntroductionFragment extends BaseFragment<CoursePlayIntroductionFragmentDelegate> {

    CourseDetailsBean detailsBean;
    CourseDetailsBean.WdjxjhlistBean mSelectPlanBean;

    public static CoursePlayIntroductionFragment getInstance(CourseDetailsBean detailsBean, CourseDetailsBean.WdjxjhlistBean selectPlanBean) {
        CoursePlayIntroductionFragment fragment = new CoursePlayIntroductionFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("action_content", detailsBean);
        // The keys are action_content for the details and action_message for the selected bean,
        // and lazyLoadData reads the same keys.
        bundle.putSerializable("action_message", selectPlanBean);
        fragment.setArguments(bundle);
        return fragment;
    }





    @Override
    public void lazyLoadData(View v) {
        Bundle bundle = getArguments();
        // Without arguments nothing is drawn. A missing entry reaches the delegate as null.
        if (bundle != null) {
            detailsBean = (CourseDetailsBean) bundle.getSerializable("action_content");
            mSelectPlanBean = (CourseDetailsBean.WdjxjhlistBean) bundle.getSerializable("action_message");
            viewDelegate.setLayoutData(detailsBean, mSelectPlanBean);
        }
    }


    @Override
    protected Class<CoursePlayIntroductionFragmentDelegate> getDelegateClass() {
        return CoursePlayIntroductionFragmentDelegate.class;
    }
}
