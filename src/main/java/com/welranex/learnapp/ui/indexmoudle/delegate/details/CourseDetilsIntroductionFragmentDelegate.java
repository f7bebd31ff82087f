/*
 * Shows a course's introduction text and its teacher list inside a fragment, with placeholder
 * layouts for whatever data is missing. The host calls initWidget once to bind the views and keep
 * the owning fragment. It then calls showLayoutData with a CourseDetailsBean, which fills the text
 * view and builds a RecyclerView adapter over the kclslist entries. Tapping a teacher row passes
 * that entry back to the fragment's clickItem.
 */
package com.welranex.learnapp.ui.indexmoudle.delegate.details;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.daltaria.commonlibrary.config.Global;
import com.daltaria.commonlibrary.utils.DisplayUtils;
import com.daltaria.commonlibrary.utils.ListUtils;
import com.daltaria.commonlibrary.utils.LoadingImgUtil;
import com.daltaria.uilibrary.base.BaseAppDelegate;
import com.daltaria.uilibrary.itemdecoration.LinearItemDecoration;
import com.daltaria.uilibrary.recycler.pullRv.BaseAdapter;
import com.welranex.learnapp.R;
import com.welranex.learnapp.ui.indexmoudle.fragment.details.CourseDetilsIntroductionFragment;
import com.welranex.learnapp.ui.indexmoudle.model.CourseDetailsBean;

public class CourseDetilsIntroductionFragmentDelegate extends BaseAppDelegate {
    @BindView(R.id.ll_no_data)
    LinearLayout llNoData;
    @BindView(R.id.tv_content_introduction)
    TextView tvContentIntro;
    @BindView(R.id.rl_no_data_course_introduction)
    RelativeLayout rlNoDataCourseIntroduction;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.rl_no_data_course_teacher)
    RelativeLayout rlNoDataCourseTeacher;
    /**
     * Set in initWidget; the row click listener built in showLayoutData calls into it, so
     * initWidget must run first.
     */
    CourseDetilsIntroductionFragment fragment;

    @Override
    public void initWidget() {
        // Binding must come before any use of the annotated view fields, which stay null until
        // this call.
        ButterKnife.bind(this, getRootView());

        // The cast throws ClassCastException if this delegate is hosted by any other fragment
        // type.
        fragment = (CourseDetilsIntroductionFragment) getFragment();

    }

    /**
     * clb must be non-null, since both of its fields are read without a check.
     */
    public void showLayoutData(CourseDetailsBean clb) {
        // A null or empty kcjs shows llNoData and hides the text view, so nothing is set on it.
        if (TextUtils.isEmpty(clb.kcjs)) {
            llNoData.setVisibility(View.VISIBLE);
            tvContentIntro.setVisibility(View.GONE);
        } else {
            tvContentIntro.setText(clb.kcjs);
        }
        // An empty or missing kclslist swaps the list out for the teacher placeholder.
        if (!ListUtils.isNotEmpty(clb.kclslist)) {
            rlNoDataCourseTeacher.setVisibility(View.VISIBLE);
            rv.setVisibility(View.GONE);
        } else {
            rlNoDataCourseTeacher.setVisibility(View.GONE);
            rv.setVisibility(View.VISIBLE);
            rv.setLayoutManager(new LinearLayoutManager(getActivity()));
            // Adds a 5dp item decoration through DisplayUtils.dip2px on each call that reaches
            // this branch.
            rv.addItemDecoration(new LinearItemDecoration(getActivity(), DisplayUtils.dip2px(5), 0));
            // The adapter reads rows straight from clb.kclslist, and onUpdate fills one row per
            // position.
            BaseAdapter<CourseDetailsBean.KclslistBean> baseAdapter = new BaseAdapter<CourseDetailsBean.KclslistBean>(R.layout.item_course_details_teacher_list, clb.kclslist) {
                @Override
                public void onUpdate(BaseViewHolder viewholder, CourseDetailsBean.KclslistBean itemData, int position) {
                    viewholder.setText(R.id.tv_name, itemData.name);
                    viewholder.setText(R.id.tv_info, itemData.jyxx);
                    // Loads tx against Global.BASE_URL_DOWNLOAD and falls back to the default
                    // person icon.
                    LoadingImgUtil.loadimg(Global.BASE_URL_DOWNLOAD, itemData.tx, R.mipmap.icon_person_default, ((ImageView) viewholder.getView(R.id.iv_avatarr)));
                }
            };
            rv.setAdapter(baseAdapter);
            baseAdapter.setOnItemClickListener((adapter, view, position) -> {
                // Looks the row up by its position in the adapter's own data list, not in
                // clb.kclslist.
                CourseDetailsBean.KclslistBean itemData = (CourseDetailsBean.KclslistBean) adapter.getData().get(position);
               fragment.clickItem(itemData);
            });

        }


    }


    @Override
    public int getRootLayoutId() {
        // This layout must contain every id bound above, or binding fails.
        return R.layout.fragment_course_detils_introduction;
    }
}
