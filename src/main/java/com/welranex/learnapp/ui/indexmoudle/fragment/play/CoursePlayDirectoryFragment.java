/*
 * Shows the lesson catalog on the playback screen, taken from the static
 * CoursePlayActivity.courseCatalogBean rather than from arguments, so that field must be set
 * before this fragment loads. It redraws on selection events and when a lesson is reported as
 * having no resource. A click either shows a toast or posts a COUESE_PLAY_CLICK_CATALOG bus event.
 */
package com.welranex.learnapp.ui.indexmoudle.fragment.play;

import android.os.Bundle;
import android.view.View;

import com.daltaria.commonlibrary.model.Event;
import com.daltaria.commonlibrary.utils.RxBus;
import com.daltaria.commonlibrary.utils.ToastUtils;
import com.daltaria.uilibrary.base.BaseFragment;
import com.welranex.learnapp.eventConfig.EventAction;
import com.welranex.learnapp.ui.indexmoudle.activity.CoursePlayActivity;
import com.welranex.learnapp.ui.indexmoudle.delegate.play.CoursePlayDirectoryFragmentDelegate;
import com.welranex.learnapp.ui.indexmoudle.model.CatalogLessonBean;
import com.welranex.learnapp.ui.indexmoudle.model.CourseCatalogBean;

/*********************************************************************
 * 课程播放 - 目录
 ********************************************************************/
public class CoursePlayDirectoryFragment extends BaseFragment<CoursePlayDirectoryFragmentDelegate> {

    CourseCatalogBean data;

    public static CoursePlayDirectoryFragment getInstance() {
        return new CoursePlayDirectoryFragment();
    }


    @Override
    public void commonLoad(View view) {
        Bundle bundle = getArguments();
        // Keeps a reference to the same catalog object the activity holds, so flags changed on
        // those lesson objects elsewhere appear here after a redraw.
        data = CoursePlayActivity.courseCatalogBean;
        if (data != null) {
            viewDelegate.showLayoutData(data.kckjlist);
        }
    }

    @Override
    public void dealWithRxEvent(String eventTag, final Event event) {
        switch (eventTag) {
            // Changes no state itself and only redraws, so flags already set on the shared lessons
            // become visible.
            case EventAction.COUESE_PLAY_UPDATE_TO_DETAIL:
                //选择课节
                updataUI();
                break;

            case EventAction.COUESE_OUTSIDE_COURSE_BUILDING:
                CatalogLessonBean bean = (CatalogLessonBean) event.getObject();
                // Flags only the first lesson whose kjid matches, and only when the reported bean
                // has isNoResource set.
                if (bean != null && bean.isNoResource) {

                    for (CatalogLessonBean obj : viewDelegate.adapter.getData()) {
                        if (obj.kjid.equals(bean.kjid)) {
                            obj.isNoResource = true;
                            break;
                        }
                    }
                }

                updataUI();
                break;
        }
    }

    public void updataUI() {
        // The adapter check skips the redraw if the delegate has not created its adapter yet.
        if (viewDelegate.adapter != null) viewDelegate.adapter.notifyDataSetChanged();
    }



    @Override
    protected Class<CoursePlayDirectoryFragmentDelegate> getDelegateClass() {
        return CoursePlayDirectoryFragmentDelegate.class;
    }

    public void clickItem(CatalogLessonBean bean) {

        // A lesson without a resource only shows a toast, and nothing is posted for it.
        if (bean.isNoResource) {
            ToastUtils.showToast("课节正在建设中");
        } else {
            //传递点击的课节
            RxBus.getDefault().post(new Event(EventAction.COUESE_PLAY_CLICK_CATALOG, bean));
        }
    }
}
