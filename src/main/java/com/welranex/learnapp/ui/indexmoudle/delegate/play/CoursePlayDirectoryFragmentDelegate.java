/*
 * Shows a lesson catalog in a RecyclerView and forwards row taps to the owning
 * CoursePlayDirectoryFragment. initWidget binds the view, caches the fragment and builds the
 * adapter with an empty-state view; showLayoutData then supplies the rows.
 */
package com.welranex.learnapp.ui.indexmoudle.delegate.play;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daltaria.uilibrary.base.BaseAppDelegate;
import com.welranex.learnapp.R;
import com.welranex.learnapp.ui.indexmoudle.adapter.CourseDirectoryAdapter;
import com.welranex.learnapp.ui.indexmoudle.fragment.play.CoursePlayDirectoryFragment;
import com.welranex.learnapp.ui.indexmoudle.model.CatalogLessonBean;

import java.util.List;

/**
 * @Description: 视频播放页面目录
 */
public class CoursePlayDirectoryFragmentDelegate extends BaseAppDelegate {
    @BindView(R.id.rv)
    RecyclerView rv;
    public CourseDirectoryAdapter adapter;
    CoursePlayDirectoryFragment fragment;

    @Override
    public int getRootLayoutId() {
        return R.layout.fragment_course_play_directory;
    }

    @Override
    public void initWidget() {
        ButterKnife.bind(this, getRootView());
        // The cast means this delegate works only inside CoursePlayDirectoryFragment.
        fragment = (CoursePlayDirectoryFragment) getFragment();

        init();
    }

    private void init() {
        rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new CourseDirectoryAdapter();
        rv.setAdapter(adapter);
        // With no rows, this image and message appear in place of the list.
        adapter.setCustomEmptyView(getActivity(), R.mipmap.ic_no_catalog_data, "当前课程还未有课程安排");
        adapter.setOnItemClickListener((adapter, view, position) -> {
            // The position indexes the adapter's current data, so the bean passed on is the one
            // shown in the tapped row.
            CatalogLessonBean catalogLessonBean = (CatalogLessonBean) adapter.getData().get(position);
            fragment.clickItem(catalogLessonBean);
        });
    }

    public void showLayoutData(List<CatalogLessonBean> data) {

        // Replaces every row at once; an empty list brings up the empty view set in init.
        adapter.setNewData(data);
    }


}
