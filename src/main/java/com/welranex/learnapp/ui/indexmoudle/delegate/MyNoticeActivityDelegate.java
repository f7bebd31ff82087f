/*
 * Builds the notice screen as thirteen tabs over a ViewPager, one MyNoticeFragment per tab, each
 * created with a numeric type. Selecting a tab moves the pager, records that fragment in
 * mCurrentFragment and asks it to refresh, so the activity can reach the visible page through that
 * field.
 */
package com.welranex.learnapp.ui.indexmoudle.delegate;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daltaria.uilibrary.base.BaseAppDelegate;
import com.daltaria.uilibrary.tablayout.SlidingTabLayout;
import com.daltaria.uilibrary.tablayout.listener.OnTabSelectListener;
import com.welranex.learnapp.R;
import com.welranex.learnapp.ui.indexmoudle.activity.MyNoticeActivity;
import com.welranex.learnapp.ui.indexmoudle.fragment.MyNoticeFragment;

import java.util.ArrayList;
import java.util.List;

public class MyNoticeActivityDelegate extends BaseAppDelegate {
    /**
     * Starts as the first tab's fragment and then follows every tab selection; read from outside
     * this class.
     */
    public MyNoticeFragment mCurrentFragment;
    @BindView(R.id.tl)
    SlidingTabLayout tl;
    @BindView(R.id.vp)
    ViewPager vp;
    MyNoticeActivity activity;

    @Override
    public void initWidget() {
        ButterKnife.bind(this, getRootView());
        activity = (MyNoticeActivity) getActivity();
        initTab();
    }

    /**
     * Must run after ButterKnife.bind, since it uses tl and vp.
     */
    private void initTab() {
        String[] titles = {
                "全部",
                "班组",
                "成绩",
                "分享",
                "积分",
                "学习计划",
                "考试",
                "课程",
                "提问",
                "消息",
                "作业",
                "活动",
                "系统",
                };
        List<Fragment> fragments = new ArrayList<>();
        for(int i=0;i<titles.length;i++){
            // The type normally equals the tab index, except two tabs. For i = 9 the type becomes
            // 20; for i = 12 it becomes 21. The second test reads fragmentType, which is already
            // 20 when i is 9, so only i = 12 matches it. Result: 0..8, 20, 10, 11, 21.
            int fragmentType = i;
            if(i == 9){
                fragmentType = 20;
            }
            if(fragmentType == 12){
                fragmentType = 21;
            }
            fragments.add(MyNoticeFragment.getInstance(fragmentType));
        }
        // Keeps all thirteen pages alive, so swiping away never destroys a fragment and each keeps
        // its loaded list.
        vp.setOffscreenPageLimit(titles.length);
        // The adapter only returns the prebuilt instances, so the pager and fragments list share
        // the same order as titles.
        vp.setAdapter(new FragmentPagerAdapter(activity.getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        });
        tl.setViewPager(vp, titles);
        // Set by hand because selecting a tab is what normally updates this field, and the first
        // tab starts out shown without one.
        if (titles.length != 0) {
            mCurrentFragment = (MyNoticeFragment) fragments.get(0);
        }
        tl.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                vp.setCurrentItem(position);
                // Every selection refreshes the chosen fragment from its first page, so switching
                // back to a tab requests again. Reselecting the same tab does nothing.
                mCurrentFragment = (MyNoticeFragment) fragments.get(position);
                if (mCurrentFragment != null) {
                    mCurrentFragment.refresh();
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_my_notice;
    }

}
