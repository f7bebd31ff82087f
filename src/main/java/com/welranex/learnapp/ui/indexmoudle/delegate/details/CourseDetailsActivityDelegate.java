/*
 * View layer of the course details screen. initWidget finds the views and routes each click to
 * CourseDetailsActivity, which holds the logic. The activity pushes data back through
 * setLayoutData, initVp, updataBottomPlanUI and updataCollentionUI. The last two set isCollected
 * and isJoined, which decide whether the collection button saves or cancels and whether the study
 * button plays or joins. initWidget must run before any of these, since they use the fields it
 * fills.
 */
package com.welranex.learnapp.ui.indexmoudle.delegate.details;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.TextView;

import com.daltaria.commonlibrary.config.Global;
import com.daltaria.commonlibrary.utils.LoadingImgUtil;
import com.daltaria.uilibrary.base.BaseAppDelegate;
import com.daltaria.uilibrary.base.BaseFragment;
import com.daltaria.uilibrary.tablayout.CommonTabLayout;
import com.daltaria.uilibrary.tablayout.TabEntity;
import com.daltaria.uilibrary.tablayout.listener.CustomTabEntity;
import com.daltaria.uilibrary.tablayout.listener.OnTabSelectListener;
import com.welranex.learnapp.R;
import com.welranex.learnapp.ui.indexmoudle.activity.CourseDetailsActivity;
import com.welranex.learnapp.ui.indexmoudle.model.CourseDetailsBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 课程详情：封面与课程信息、简介/目录/评价三页，底部为学习计划、收藏、评价、分享和加入学习/开始学习。
 */
public class CourseDetailsActivityDelegate extends BaseAppDelegate {

    /**
     * Package-private view fields filled by findViewById in initWidget; they are null before it
     * runs.
     */
    ImageView ivBack;
    ImageView ivCover;
    TextView tvCourseName;
    TextView tvCourseInfo;
    CommonTabLayout tl;
    ViewPager viewpager;
    TextView tvPlan;
    TextView tvCollection;
    TextView tvComment;
    ImageView ivShare;
    TextView tvStudy;

    /**
     * Set by a cast in initWidget, so this delegate only works inside CourseDetailsActivity and
     * throws ClassCastException in any other host.
     */
    CourseDetailsActivity activity;
    /** sfysc "01": the course is in the user's collection. */
    boolean isCollected = false;
    /** sfjrxx other than "0": the selected plan holds the course, so it can be played. */
    boolean isJoined = false;

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_course_details;
    }

    @Override
    public void initWidget() {
        activity = (CourseDetailsActivity) getActivity();
        ivBack = rootView.findViewById(R.id.iv_back);
        ivCover = rootView.findViewById(R.id.iv_cover);
        tvCourseName = rootView.findViewById(R.id.tv_course_name);
        tvCourseInfo = rootView.findViewById(R.id.tv_course_info);
        tl = rootView.findViewById(R.id.tl);
        viewpager = rootView.findViewById(R.id.viewpager);
        tvPlan = rootView.findViewById(R.id.tv_plan);
        tvCollection = rootView.findViewById(R.id.tv_collection);
        tvComment = rootView.findViewById(R.id.tv_comment);
        ivShare = rootView.findViewById(R.id.iv_share);
        tvStudy = rootView.findViewById(R.id.tv_study);

        click(ivBack, o -> activity.finish());
        click(tvPlan, o -> activity.showPopup(tvPlan));
        // One button toggles between save and cancel. isCollected changes only through
        // updataCollentionUI, which setLayoutData also calls, so the activity must call it after a
        // save or cancel for the next tap to do the opposite.
        click(tvCollection, o -> {
            if (isCollected) activity.cancelCollection();
            else activity.saveCollection();
        });
        click(tvComment, o -> activity.showCommentDialog());
        click(ivShare, o -> activity.doShare());
        // isJoined starts false and changes only in updataBottomPlanUI, so a tap before plan data
        // arrives calls joinMyLearn.
        click(tvStudy, o -> {
            if (isJoined) activity.gotoPlay();
            else activity.joinMyLearn();
        });
    }

    public void setLayoutData(CourseDetailsBean bean) {
        LoadingImgUtil.loadimg(Global.BASE_URL_DOWNLOAD, bean.kcfmapp, R.mipmap.icon_default_course_cover, ivCover);
        tvCourseName.setText(bean.kcmc);
        // A null category is dropped together with its two-space separator. For example, kcflmc
        // "Java", ks 12, lls 300 and scs 8 give "Java  12课时  300人浏览  8人收藏".
        tvCourseInfo.setText((bean.kcflmc == null ? "" : bean.kcflmc + "  ")
                + bean.ks + "课时  " + bean.lls + "人浏览  " + bean.scs + "人收藏");
        // Only the exact string "01" counts as collected; null or any other value shows the
        // uncollected state.
        updataCollentionUI("01".equals(bean.sfysc));
    }

    /** Tab order matches the fragment list: introduction, catalog, comments. */
    public void initVp(FragmentManager fragmentManager, List<BaseFragment> fragments) {
        // An offscreen limit equal to the page count keeps every page's fragment alive, so
        // switching tabs does not recreate them.
        viewpager.setOffscreenPageLimit(fragments.size());
        // getItem returns the caller's fragments in list order. With three fixed tab titles below,
        // a list of any other length leaves tabs and pages out of step.
        viewpager.setAdapter(new FragmentPagerAdapter(fragmentManager) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        });
        // Page swipes move the tab indicator, and tab taps (the listener below) move the pager, so
        // both stay on the same index.
        viewpager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                tl.setCurrentTab(position);
            }
        });
        ArrayList<CustomTabEntity> tabs = new ArrayList<>();
        tabs.add(new TabEntity("简介"));
        tabs.add(new TabEntity("目录"));
        tabs.add(new TabEntity("评价"));
        tl.setTabData(tabs);
        tl.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                viewpager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
    }

    /** 底部学习计划：计划名称，以及加入学习（未加入）或开始学习。 */
    public void updataBottomPlanUI(String planName, String sfjrxx) {
        // Any value other than "0", including null, counts as joined. For example, sfjrxx "1"
        // shows 开始学习 and a tap calls gotoPlay.
        isJoined = !"0".equals(sfjrxx);
        tvPlan.setText(planName);
        tvStudy.setText(isJoined ? "开始学习" : "加入学习");
    }

    public void updataCollentionUI(boolean collected) {
        isCollected = collected;
        tvCollection.setSelected(collected);
        tvCollection.setText(collected ? "已收藏" : "收藏");
    }
}
