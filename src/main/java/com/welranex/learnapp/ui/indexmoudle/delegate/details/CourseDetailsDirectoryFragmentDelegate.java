/*
 * Shows the course catalog in a vertical list backed by a CourseDirectoryAdapter, with a custom
 * empty view. Taps on a lesson go to the owning CourseDetailsDirectoryFragment's clickCatalog. The
 * fragment supplies lessons through showLayoutData and redraws every row with updateUiNotify
 * without replacing the list.
 */
package com.welranex.learnapp.ui.indexmoudle.delegate.details;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.daltaria.uilibrary.base.BaseAppDelegate;
import com.welranex.learnapp.R;
import com.welranex.learnapp.ui.indexmoudle.adapter.CourseDirectoryAdapter;
import com.welranex.learnapp.ui.indexmoudle.fragment.details.CourseDetailsDirectoryFragment;
import com.welranex.learnapp.ui.indexmoudle.model.CatalogLessonBean;

import java.util.List;

/**
 * 课程详情 - 目录；点击课节去播放。
 */
public class CourseDetailsDirectoryFragmentDelegate extends BaseAppDelegate {

    RecyclerView rv;
    public CourseDirectoryAdapter adapter;

    @Override
    public int getRootLayoutId() {
        return R.layout.fragment_course_details_directory;
    }

    @Override
    public void initWidget() {
        rv = rootView.findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new CourseDirectoryAdapter();
        rv.setAdapter(adapter);
        adapter.setCustomEmptyView(getActivity(), R.mipmap.ic_no_catalog_data, "当前课程还未有课程安排");
        // The item is read from the adapter's current data at click time and cast to
        // CatalogLessonBean, so the data must hold only lessons. The host must be a
        // CourseDetailsDirectoryFragment.
        adapter.setOnItemClickListener((parent, view, position) ->
                ((CourseDetailsDirectoryFragment) getFragment()).clickCatalog((CatalogLessonBean) parent.getData().get(position)));
    }

    public void showLayoutData(List<CatalogLessonBean> data) {
        adapter.setNewData(data);
    }

    public void updateUiNotify() {
        adapter.notifyDataSetChanged();
    }
}
