/*
 * Builds the main screen: a view pager of fragments driven by a five-tab bar, and a locked drawer
 * holding a two-level knowledge-type filter. Top-level types fill rvMain through
 * KnowTypeMainAdapter. Tapping one makes it the only selected type, clears the tags beneath it,
 * loads its children into rvSon through KnowTypeSonAdapter and posts KONW_TYPE_SELECT_ITEM. Reset
 * clears the flags and posts the first top-level type, while confirm only closes the drawer.
 * initWidget must run before setMainData or any drawer method, and initVp before a tab is
 * selected, since it supplies mFragmentList.
 */
package com.welranex.learnapp.ui.main.delegate;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.daltaria.commonlibrary.model.Event;
import com.daltaria.commonlibrary.utils.ListUtils;
import com.daltaria.commonlibrary.utils.RxBus;
import com.daltaria.uilibrary.base.BaseAppDelegate;
import com.daltaria.uilibrary.base.BaseFragment;
import com.daltaria.uilibrary.itemdecoration.LinearItemDecoration;
import com.daltaria.uilibrary.recycler.pullRv.BaseAdapter;
import com.daltaria.uilibrary.rview.RTextView;
import com.daltaria.uilibrary.tablayout.CommonTabLayout;
import com.daltaria.uilibrary.tablayout.TabEntity;
import com.daltaria.uilibrary.tablayout.listener.CustomTabEntity;
import com.daltaria.uilibrary.tablayout.listener.OnTabSelectListener;
import com.daltaria.uilibrary.viewpage.NoScrollViewPager;
import com.welranex.learnapp.R;
import com.welranex.learnapp.eventConfig.EventAction;
import com.welranex.learnapp.ui.knowledgemoudle.model.KnowledgeTypeBean;
import com.welranex.learnapp.ui.main.activity.MainActivity;
import com.welranex.learnapp.ui.main.adapter.KnowTypeMainAdapter;
import com.welranex.learnapp.ui.main.adapter.KnowTypeSonAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 主界面代理
 */
public class MainDelegate extends BaseAppDelegate {

    @BindView(R.id.main_fl_container)
    NoScrollViewPager mViewPage;
    @BindView(R.id.tablayout)
    CommonTabLayout mTablayout;
    @BindView(R.id.dl_contains)
    DrawerLayout dlContains;
    @BindView(R.id.ll_contains)
    LinearLayout llContains;
    @BindView(R.id.rv_main)
    RecyclerView rvMain;
    @BindView(R.id.rv_son)
    RecyclerView rvSon;
    @BindView(R.id.tv_reset)
    RTextView tvReset;
    @BindView(R.id.tv_confirm)
    RTextView tvConfirm;

    /**
     * Set in initWidget by casting getActivity; initRv uses it as the context, so the host
     * activity must be a MainActivity.
     */
    MainActivity activity;

    /**
     * Stays null until initVp runs; selecting the first tab reads it, so that would fail before
     * initVp.
     */
    private List<BaseFragment> mFragmentList;

    /**
     * Declared as raw BaseAdapter types, so getData hands back an unchecked list that is assigned
     * to List<KnowledgeTypeBean>.
     */
    BaseAdapter mainAdapter;
    BaseAdapter sonAdapter;

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void initWidget() {
        super.initWidget();
        // Must come before any use of the @BindView fields, because they are only filled in here.
        ButterKnife.bind(this, getRootView());
        activity = (MainActivity)getActivity();
        click(tvConfirm, v -> {
            closeDrawer();
        });
        click(tvReset, v -> {
            knowClearSelect();
        });
        click(llContains, v -> {

        });
        // initRv reads activity, so it has to follow the cast above.
        initRv();
        dlContains.setFocusableInTouchMode(false);
        // Locked closed stops the user from swiping the drawer open; it opens only through
        // openDrawer.
        dlContains.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
    }

    /**
     * Clears the top-level flags and the flags two levels down, which are the tags
     * KnowTypeSonAdapter shows. The middle-level flags are left as they are. Both lists then
     * redraw, and rvSon keeps showing the children of whichever type was last tapped.
     */
    private void knowClearSelect() {
        List<KnowledgeTypeBean> data = mainAdapter.getData();
        if(ListUtils.isNotEmpty(data)){
            for(KnowledgeTypeBean bean : data){
                bean.isSelect = false;
                if(ListUtils.isNotEmpty(bean.children)){
                    for(KnowledgeTypeBean knowBean : bean.children){
                        // knowBean.children is iterated without a null check.
                        for(KnowledgeTypeBean sonBean : knowBean.children){
                            sonBean.isSelect = false;
                        }
                    }
                }
            }
        }
        mainAdapter.notifyDataSetChanged();
        sonAdapter.notifyDataSetChanged();
        if(ListUtils.isNotEmpty(data)){
            // When data is empty, nothing is posted; otherwise the payload is the first top-level
            // type, now with isSelect set to false.
            RxBus.getDefault().post(new Event(EventAction.KONW_TYPE_SELECT_ITEM,data.get(0)));
        }
    }

    private void initRv() {
        // A wrapping row flexbox lays the top-level types out as tags that flow onto new lines.
        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(activity);
        flexboxLayoutManager.setFlexWrap(FlexWrap.WRAP);
        flexboxLayoutManager.setFlexDirection(FlexDirection.ROW);
        flexboxLayoutManager.setAlignItems(AlignItems.STRETCH);
        flexboxLayoutManager.setJustifyContent(JustifyContent.FLEX_START);
        rvMain.setLayoutManager(flexboxLayoutManager);
        rvSon.setLayoutManager(new LinearLayoutManager(activity));
        rvSon.addItemDecoration(new LinearItemDecoration(activity, LinearLayoutManager.VERTICAL,activity.getResources().getColor(R.color.color_e5e5e5)));
        mainAdapter = new KnowTypeMainAdapter();
        sonAdapter = new KnowTypeSonAdapter();
        rvMain.setAdapter(mainAdapter);
        rvSon.setAdapter(sonAdapter);
        mainAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Worked example: with A selected, a tap on B reads false, clears all flags and
                // sets B true. A second tap on B reads true, clears all flags and sets B false, so
                // a repeat tap deselects.
                KnowledgeTypeBean knowledgeTypeBean = (KnowledgeTypeBean) adapter.getData().get(position);
                boolean isSelect = knowledgeTypeBean.isSelect;
                List<KnowledgeTypeBean> data = adapter.getData();
                for(KnowledgeTypeBean bean : data){
                    bean.isSelect = false;
                }
                knowledgeTypeBean.isSelect = !isSelect;
                adapter.notifyDataSetChanged();
                // Only the tapped type's grandchildren are reset, so its second level opens with
                // no tag selected; other types keep their flags.
                if(ListUtils.isNotEmpty(knowledgeTypeBean.children)){
                    for(KnowledgeTypeBean bean : knowledgeTypeBean.children){
                        for(KnowledgeTypeBean knowledgeBean : bean.children){
                            knowledgeBean.isSelect = false;
                        }
                    }
                }
                // Loaded even when the tap deselected the type, and children is passed on without
                // a null check.
                sonAdapter.setNewData(knowledgeTypeBean.children);
                // Posted on both select and deselect; the payload's isSelect tells which one
                // happened.
                RxBus.getDefault().post(new Event(EventAction.KONW_TYPE_SELECT_ITEM,knowledgeTypeBean));
            }
        });
    }

    public void setMainData(List<KnowledgeTypeBean> data) {
        // mainAdapter is created in initRv, so this needs initWidget to have run first.
        mainAdapter.setNewData(data);
    }

    public void openDrawer() {
        dlContains.openDrawer(llContains);
    }

    public void closeDrawer() {
        dlContains.closeDrawers();
    }

    public boolean isDrawerOpen() {
        return dlContains.isDrawerOpen(llContains);
    }

    public void initVp(FragmentManager fragmentManager, List<BaseFragment> fragmentList) {
        this.mFragmentList = fragmentList;
        // The offscreen limit equals the fragment count, so once created, every page stays alive
        // rather than being torn down as the user switches tabs.
        mViewPage.setOffscreenPageLimit(mFragmentList.size());
        mViewPage.setAdapter(new FragmentPagerAdapter(fragmentManager) {
            @Override
            public Fragment getItem(int position) {
                return fragmentList.get(position);
            }

            @Override
            public int getCount() {
                return fragmentList.size();
            }
        });
        initTabLayout();
    }

    private void initTabLayout() {
        ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
        // Tab order must match fragmentList by index, because the tab position is passed straight
        // through as the pager position.
        tabEntities.add(new TabEntity("首页", R.mipmap.icon_main_index_select, R.mipmap.icon_main_index));
        tabEntities.add(new TabEntity("学习计划", R.mipmap.icon_main_learn_select, R.mipmap.icon_main_learn));
        tabEntities.add(new TabEntity("知识库", R.mipmap.icon_main_knowledge_select, R.mipmap.icon_main_knowledge));
        tabEntities.add(new TabEntity("分享", R.mipmap.icon_main_share_select, R.mipmap.icon_main_share));
        tabEntities.add(new TabEntity("我的", R.mipmap.icon_main_my_select, R.mipmap.icon_main_my));
        mTablayout.setTabData(tabEntities);
        mTablayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                mViewPage.setCurrentItem(position);
                if (position == 0) {
                    // Selecting the first tab calls its onResume directly so it refreshes; other
                    // tabs only switch the page.
                    mFragmentList.get(position).onResume();
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    /**
     * 选择tab
     *
     * @param position 位置
     */
    public void clickTabPosition(int position) {
        // Sets the bar and the pager separately so the highlight and the page shown stay in step;
        // position must fall within the five tabs.
        mTablayout.setCurrentTab(position);
        mViewPage.setCurrentItem(position);
    }

    /**
     * 获取tab位置
     */
    public int getTabPosition() {
        // Reads the pager index, which matches the tab index as long as both are moved together.
        return mViewPage.getCurrentItem();
    }
}
