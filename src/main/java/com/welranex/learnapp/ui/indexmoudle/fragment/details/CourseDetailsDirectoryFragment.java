/*
 * Shows a course's lesson catalog on the details screen and tracks which lesson is selected. The
 * catalog comes from the arguments in commonLoad, or later from showNewData. selectItem is changed
 * by clicks, by player events and by auto-advance to the next lesson, and matchLastDealResouce
 * rebuilds each lesson's isSelect flag from it before redrawing. Lessons reported as having no
 * resource are flagged through events, and isItemLearnable checks those flags. clickCatalog
 * updates the selection and then asks the hosting CourseDetailsActivity to play.
 */
package com.welranex.learnapp.ui.indexmoudle.fragment.details;

import android.os.Bundle;
import android.view.View;

import com.daltaria.commonlibrary.model.Event;
import com.daltaria.commonlibrary.utils.ListUtils;
import com.daltaria.uilibrary.base.BaseFragment;
import com.welranex.learnapp.eventConfig.EventAction;
import com.welranex.learnapp.ui.indexmoudle.activity.CourseDetailsActivity;
import com.welranex.learnapp.ui.indexmoudle.delegate.details.CourseDetailsDirectoryFragmentDelegate;
import com.welranex.learnapp.ui.indexmoudle.model.CatalogLessonBean;
import com.welranex.learnapp.ui.indexmoudle.model.CourseCatalogBean;

import java.util.List;

/*********************************************************************
 * 课程详情 - 目录
 ********************************************************************/
public class CourseDetailsDirectoryFragment extends BaseFragment<CourseDetailsDirectoryFragmentDelegate> {

    /**
     * Catalog whose kckjlist the delegate draws. showNewData replaces it, and the
     * COUESE_PLAY_UPDATE_TO_DETAIL event refills its list in place.
     */
    CourseCatalogBean catalogBean;




    //记录选择的item课节
    CatalogLessonBean selectItem;



    public static CourseDetailsDirectoryFragment getInstance(CourseCatalogBean bean) {
        CourseDetailsDirectoryFragment fragment = new CourseDetailsDirectoryFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("action_message", bean);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void commonLoad(View view) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            catalogBean = (CourseCatalogBean) bundle.getSerializable("action_message");
            // With no bean in the arguments, catalogBean stays null and nothing is drawn.
            if (catalogBean == null) return;
            viewDelegate.showLayoutData(catalogBean.kckjlist);
        }
    }



    //更新递送过来的数据到布局
    public void showNewData(CourseCatalogBean bean) {
        catalogBean = bean;
        viewDelegate.showLayoutData(catalogBean.kckjlist);
    }


    @Override
    public void dealWithRxEvent(String eventTag, final Event event) {

        switch (eventTag) {
            // indexOf finds the selected lesson's position. With 5 lessons and index 2, selection
            // moves to index 3. At index 4, 4+1 equals 5, so the selection stays. A null or
            // unknown selection gives -1, which picks index 0 unless the list is empty.
            case EventAction.COUESE_PLAY_VIDEO_FINISH_NEXT:
                //切换到下一课节
                int index = catalogBean.kckjlist.indexOf(selectItem);

                if (catalogBean.kckjlist.size() != (index + 1)) {
                    selectItem = catalogBean.kckjlist.get(index + 1);
                    matchLastDealResouce();
                }

                // Redraws whether or not the selection moved.
                viewDelegate.updateUiNotify();
                break;



            case EventAction.COUESE_PLAY_UPDATE_TO_DETAIL:
                // The event carries the player's full lesson list, and event.position is the index
                // of the chosen lesson in that list.
                List list = (List) event.getObject();
                selectItem = (CatalogLessonBean) list.get(event.position);

                // Swaps the contents of the existing kckjlist instead of replacing the list
                // reference.
                catalogBean.kckjlist.clear();
                catalogBean.kckjlist.addAll(list);
                matchLastDealResouce();
                break;

            case EventAction.COUESE_OUTSIDE_COURSE_BUILDING:
                CatalogLessonBean bean = (CatalogLessonBean) event.getObject();
                // Only a bean with isNoResource set marks a lesson. Only the first lesson with the
                // same kjid is flagged, and the redraw below runs in every case.
                if (bean != null && bean.isNoResource) {

                    for (CatalogLessonBean obj : viewDelegate.adapter.getData()) {
                        if (obj.kjid.equals(bean.kjid)) {
                            obj.isNoResource = true;
                            break;
                        }
                    }
                }

                viewDelegate.updateUiNotify();
                break;
        }
    }



    /**
     * Rebuilds the isSelect flags and then sends kckjlist to the delegate again. With no
     * selection, it flags the lessons whose kjid matches scgkjl, or the first lesson when scgkjl
     * is null; these branches only set flags and never clear them. With a selection, every lesson
     * whose kjid matches is set to true and all others to false.
     */
    private void matchLastDealResouce() {
        if (selectItem == null) {
            //记录最后处理的课节
            if (catalogBean.scgkjl == null) {
                if (ListUtils.isNotEmpty(catalogBean.kckjlist)) {
                    catalogBean.kckjlist.get(0).isSelect = true;
                }
            } else {
                if (ListUtils.isNotEmpty(catalogBean.kckjlist)) {
                    for (CatalogLessonBean bean : catalogBean.kckjlist) {
                        if (bean.kjid.equals(catalogBean.scgkjl.kjid)) {
                            bean.isSelect = true;
                        }
                    }
                }
            }
        } else {
            if (ListUtils.isNotEmpty(catalogBean.kckjlist)) {
                for (CatalogLessonBean bean : catalogBean.kckjlist) {

                    //移动后的选择和滑动时候的选择进行校正
                    if (bean.kjid.equals(selectItem.kjid)) {
                        bean.isSelect = true;
                    } else {
                        bean.isSelect = false;
                    }
                }

                // Also flags selectItem itself, in case it is a different instance from the
                // matching list entry.
                selectItem.isSelect = true;
            }
        }

        viewDelegate.showLayoutData(catalogBean.kckjlist);
    }


    /**
     * Null until a click or a player event sets a selection.
     */
    public CatalogLessonBean getSelectItem() {
        return selectItem;
    }



    /**
     * 获取课程是否可以播放了课
     * @return
     */
    public boolean isItemLearnable() {
        // True as soon as one lesson in the adapter lacks isNoResource. False when the adapter's
        // data is empty or every lesson is flagged.
        boolean isItemLearnable = false;

        for (CatalogLessonBean bean : viewDelegate.adapter.getData()) {
            if (!bean.isNoResource) {
                isItemLearnable = true;
                break;
            }
        }

        return isItemLearnable;
    }




    @Override
    protected Class<CourseDetailsDirectoryFragmentDelegate> getDelegateClass() {
        return CourseDetailsDirectoryFragmentDelegate.class;
    }


    /**
     * @param catalogLessonBean
     * 重新设置选择的课节并去播放
     */
    public void clickCatalog(CatalogLessonBean catalogLessonBean) {
        // The selection and flags are updated before gotoPlay runs, so the new lesson is already
        // recorded when playback is requested.
        selectItem = catalogLessonBean;

        matchLastDealResouce();

        CourseDetailsActivity activity = (CourseDetailsActivity) getActivity();
        // getActivity is null once the fragment is detached, and then no playback is started.
        if (activity != null) activity.gotoPlay();
    }
}
