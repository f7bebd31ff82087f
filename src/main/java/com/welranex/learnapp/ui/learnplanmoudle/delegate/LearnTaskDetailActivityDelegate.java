/*
 * Builds the learning-task detail page: a collapsing header, a three-tab strip and three content
 * sections (course list, plan summary, important notes) stacked in one scroll view. The page is
 * built only when setLayoutData receives the detail bean. Its flag decides whether the
 * important-notes section and tab come first. Choosing a tab scrolls to the matching section.
 * Scrolling by hand moves the selected tab, and the isScroll flag keeps the two from feeding each
 * other.
 */
package com.welranex.learnapp.ui.learnplanmoudle.delegate;

import android.annotation.SuppressLint;
import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Html;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daltaria.commonlibrary.utils.ListUtils;
import com.daltaria.uilibrary.base.BaseAppDelegate;
import com.daltaria.uilibrary.emoji.SmileyParser;
import com.daltaria.uilibrary.recycler.MaxRecyclerView;
import com.daltaria.uilibrary.rview.RTextView;
import com.daltaria.uilibrary.tablayout.CommonTabLayout;
import com.daltaria.uilibrary.tablayout.TabEntity;
import com.daltaria.uilibrary.tablayout.listener.CustomTabEntity;
import com.daltaria.uilibrary.tablayout.listener.OnTabSelectListener;
import com.welranex.learnapp.R;
import com.welranex.learnapp.ui.indexmoudle.activity.CoursePlayActivity;
import com.welranex.learnapp.ui.learnplanmoudle.activity.LearnTaskDetailActivity;
import com.welranex.learnapp.ui.learnplanmoudle.adapter.LearnPlanDetailsAdapter;
import com.welranex.learnapp.ui.learnplanmoudle.model.LearnPlanCourseBean;
import com.welranex.learnapp.ui.learnplanmoudle.model.LearnPlanDetailBean;

import java.util.ArrayList;

public class LearnTaskDetailActivityDelegate extends BaseAppDelegate {

    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_man)
    TextView tvMan;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_plan_name)
    RTextView tvPlanName;
    @BindView(R.id.tl)
    CommonTabLayout tl;

    @BindView(R.id.ll_contains)
    LinearLayout llContains;

    TextView tvPlanList;
    TextView tvPlanInfo;
    TextView tvPlanMain;
    TextView tvEmpty1;
    TextView tvEmpty2;
    TextView tvEmpty3;

    MaxRecyclerView rv;

    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    @BindView(R.id.appbar)
    AppBarLayout appbar;
    @BindView(R.id.ll_top)
    LinearLayout llTop;

    LearnTaskDetailActivity activity;

    LearnPlanDetailsAdapter adapter;

    /**
     * Becomes true on a touch move and false when a tab click starts a programmatic scroll. Only
     * manual scrolling updates the selected tab.
     */
    private boolean isScroll = false;

    /**
     * Index of the tab last chosen by click or by scroll. It stops setCurrentTab from being called
     * again for the same section.
     */
    private int lastPos = 0;

    /**
     * How far the app bar is collapsed, in pixels. Kept up to date by the offset listener in
     * initAppBar.
     */
    private int curExpandHeight = 0;

    private int totalExpandHeight = 0;

    @Override
    public void initWidget() {
        ButterKnife.bind(this, getRootView());
        // Only binding happens here. The sections, tabs and list are created later by
        // setLayoutData through init.
        activity = (LearnTaskDetailActivity) getActivity();
    }

    /**
     * Each section is added after a separator line, giving llContains six children in tab order:
     * separator at 2i, section at 2i+1. The scroll code depends on that layout. View.inflate with
     * a parent returns the parent, so the lookups below search all of llContains, and the ids must
     * differ across the three section layouts.
     */
    void initContains(boolean isImportantFirst) {

        View planView, infoView, mainView;

        if (isImportantFirst) {
            View.inflate(context, R.layout.common_line_white_e5, llContains);
            mainView = View.inflate(context, R.layout.item_learn_task_details_important, llContains);
            View.inflate(context, R.layout.common_line_white_e5, llContains);
            planView = View.inflate(context, R.layout.item_learn_task_details_plan, llContains);
            View.inflate(context, R.layout.common_line_white_e5, llContains);
            infoView = View.inflate(context, R.layout.item_learn_task_details_info, llContains);
        } else {
            View.inflate(context, R.layout.common_line_white_e5, llContains);
            planView = View.inflate(context, R.layout.item_learn_task_details_plan, llContains);
            View.inflate(context, R.layout.common_line_white_e5, llContains);
            infoView = View.inflate(context, R.layout.item_learn_task_details_info, llContains);
            View.inflate(context, R.layout.common_line_white_e5, llContains);
            mainView = View.inflate(context, R.layout.item_learn_task_details_important, llContains);
        }

        tvPlanList = planView.findViewById(R.id.tv_plan_list);
        rv = planView.findViewById(R.id.rv);
        tvEmpty1 = planView.findViewById(R.id.empty_1);

        tvPlanInfo = infoView.findViewById(R.id.tv_plan_info);
        tvEmpty2 = infoView.findViewById(R.id.empty_2);

        tvPlanMain = mainView.findViewById(R.id.tv_plan_main);
        tvEmpty3 = mainView.findViewById(R.id.empty_3);

        tvEmpty1.setText("当前计划内还没有课程~");
        tvEmpty2.setText("暂无学习计划概要~");
        tvEmpty3.setText("暂无重要事项~");
    }

    @SuppressLint("ClickableViewAccessibility")
    private void init(boolean isImportantFirst) {
        // initContains must run before initRv, because rv is only found there.
        initTab(isImportantFirst);
        initContains(isImportantFirst);
        initAppBar();
        initRv();
        scrollView.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_MOVE) {
                isScroll = true;
            }
            // Returning false leaves the touch to the scroll view. The listener only records that
            // the user dragged.
            return false;
        });
        scrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (nestedScrollView, x, y, oldX, oldY) -> {
            if (isScroll) {
                // Checks from the last section upward. With y=900, where separator 2 starts at
                // 1000 and separator 1 at 500 and section 1 ends at 980, i=1 matches. Index 1 is
                // then selected.
                for (int i = 2; i >= 0; i--) {
                    try {
                        if (y > llContains.getChildAt(i * 2).getTop()) {
                            if (y < llContains.getChildAt(i * 2 + 1).getBottom()) {
                                setScrollPos(i);
                                break;
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    private void initRv() {
        rv.setNestedScrollingEnabled(false);
        adapter = new LearnPlanDetailsAdapter();
        rv.setLayoutManager(new LinearLayoutManager(activity));
        rv.setAdapter(adapter);
        adapter.setOnItemClickListener((adapter, view, position) -> {
            // Each row is turned into a course model for the player. jxjhid comes from the value
            // setLayoutData stamped on each row, and jxjhmc from the plan title shown in tvName.
            LearnPlanDetailBean.GlkclistBean bean = (LearnPlanDetailBean.GlkclistBean) adapter.getData().get(position);
            LearnPlanCourseBean model = new LearnPlanCourseBean();
            model.kcid = bean.kcid;
            model.jxjhid = bean.jxjhid;
            model.lylx = bean.kclx;
            model.jxjhmc= tvName.getText().toString();
            CoursePlayActivity.naveToActivity(activity, model);
        });
    }

    private void initAppBar() {
        appbar.addOnOffsetChangedListener((appBarLayout, verticalOffset) -> {
            float offset = 0f;
            try {
                // verticalOffset is 0 when the bar is expanded and negative when it collapses. For
                // example, offset -150 with a scroll range of 300 gives title alpha 0.5.
                offset = (float) Math.abs(verticalOffset) / appBarLayout.getTotalScrollRange();
                activity.setTitleAlpha(offset);
                curExpandHeight = Math.abs(verticalOffset);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    private void initTab(boolean isImportantFirst) {
        ArrayList<CustomTabEntity> entities = new ArrayList<>();
        entities.add(new TabEntity("计划内课程"));
        entities.add(new TabEntity("学习计划概要"));
        // The important-notes tab is inserted at 0 or appended at 2, matching the section order
        // built by initContains.
        entities.add(isImportantFirst ? 0 : 2, new TabEntity("重要事项"));
        tl.setTabData(entities);
        tl.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                dealScrollViewPosition(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        tl.setCurrentTab(0);
    }

    private void dealScrollViewPosition(int position) {
        isScroll = false;
        lastPos = position;
        totalExpandHeight = llTop.getHeight();
        // The target is the top of the chosen separator plus the part of the header not yet
        // collapsed. For example, a separator top of 800, a header of 300 and 100 already
        // collapsed gives posY 1000.
        int posY = llContains.getChildAt(position * 2).getTop() + (totalExpandHeight - curExpandHeight);
        scrollView.fling(posY);
        scrollView.smoothScrollTo(0, posY);
    }

    private void setScrollPos(int previousPos) {
        if (lastPos != previousPos) {
            tl.setCurrentTab(previousPos);
        }
        lastPos = previousPos;
    }

    public void setLayoutData(LearnPlanDetailBean bean) {
        // A sfjhcksqz of "1" puts important notes first. A null value is treated as not "1".
        init("1".equals(bean.sfjhcksqz));
        if (ListUtils.isNotEmpty(bean.glkclist)) {
            for (LearnPlanDetailBean.GlkclistBean courseBean :
                    bean.glkclist) {
                // Each course row gets the plan id, which the row click handler needs later.
                courseBean.jxjhid = bean.id;
            }
        }
        adapter.setNewData(bean.glkclist);
        // The empty-state text and the plain or counted title both depend on whether glkclist is
        // empty; a null list counts as empty here. A list of 3 gives the title with (3).
        tvEmpty1.setVisibility(ListUtils.isNotEmpty(bean.glkclist) ? View.GONE : View.VISIBLE);
        if (!ListUtils.isNotEmpty(bean.glkclist)) {
            tvPlanList.setText("计划内课程");
        } else {
            tvPlanList.setText(String.format("计划内课程(%d)", bean.glkclist.size()));
        }
        tvPlanMain.setText(bean.zysxzy);
        tvEmpty3.setVisibility(TextUtils.isEmpty(bean.zysxzy) ? View.VISIBLE : View.GONE);
        // A null jhnr is rendered as an empty string. Images in the HTML are loaded through
        // SmileyParser's image getter.
        tvPlanInfo.setText(Html.fromHtml(bean.jhnr == null ? "" : bean.jhnr, SmileyParser.getHttpImageGetter(tvPlanInfo), null));
        tvEmpty2.setVisibility(TextUtils.isEmpty(bean.jhnr) ? View.VISIBLE : View.GONE);
        tvName.setText(bean.jxjhmc);
        tvMan.setText("发布人：" + bean.name);
        tvTime.setText("发布时间：" + bean.createtimeStr);
        //01：组织学习计划，其余：个人学习计划
        tvPlanName.setText("01".equals(bean.jxjhlx) ? "组织学习计划" : "个人学习计划");
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_learn_task_detail;
    }

}
