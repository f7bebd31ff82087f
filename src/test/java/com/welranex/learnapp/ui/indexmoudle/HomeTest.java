/*
 * These Robolectric tests drive the home tab of MainActivity against seeded server data. They wait
 * for each list's adapter to fill, then check counts, row text and the unread dot. Rows and header
 * controls are then clicked, and the test reads either the activity the shadow recorded as started
 * or the bottom tab that became selected. started() pops the recorded intent, so each assertion
 * uses up exactly one start. The second test edits the courses table before login, and the third
 * changes notice state through a direct server call and then pulls to refresh.
 */
package com.welranex.learnapp.ui.indexmoudle;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSONArray;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.welranex.learnapp.R;
import com.welranex.learnapp.ui.examination.activity.ExaminationDetailActivity;
import com.welranex.learnapp.ui.examination.activity.MyExaminationActivity;
import com.welranex.learnapp.ui.indexmoudle.activity.CourseDetailsActivity;
import com.welranex.learnapp.ui.indexmoudle.activity.CoursePlayActivity;
import com.welranex.learnapp.ui.indexmoudle.activity.MyBrowseActivity;
import com.welranex.learnapp.ui.indexmoudle.activity.MyNoticeActivity;
import com.welranex.learnapp.ui.learnplanmoudle.LearnPlanTest;
import com.welranex.learnapp.ui.learnplanmoudle.fragment.LearnPlanFragment;
import com.welranex.learnapp.ui.main.activity.MainActivity;
import com.welranex.learnapp.ui.search.activity.SearchActivity;
import com.welranex.learnapp.ui.work.activity.MyWorkListActivity;
import com.welranex.learnapp.ui.work.activity.WorkDetailActivity;

import org.junit.Test;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class HomeTest extends IndexAreaTest {

    @Test
    public void homeShowsServerDataAndOpensEachScreen() {
        MainActivity main = startAndLogIn();
        View home = home(main);
        // size() returns 0 while a list has no adapter, so this poll stays false rather than
        // throwing until all seven lists hold items.
        waitFor("home data", () -> size(home, R.id.rv_like) > 0 && size(home, R.id.rv_wait_homework) > 0
                && size(home, R.id.rv_wait_examination) > 0 && size(home, R.id.rv_wait_learn_course) > 0
                && size(home, R.id.rv_hot_course) > 0 && size(home, R.id.rv_new_course) > 0 && size(home, R.id.rv_recommend) > 0);
        // seed: 3 unread notices, 2 banners shown (one is off), 5 courses, 2 waiting exams, 1 waiting homework
        ViewPager banner = (ViewPager) ((ViewGroup) home.findViewById(R.id.banner)).getChildAt(0);
        // The banner's ViewPager is its first child; a count of 2 means the banner that is
        // switched off in the seed is not shown.
        waitFor("banners", () -> banner.getAdapter().getCount() == 2);
        assertEquals(View.VISIBLE, home.findViewById(R.id.iv_notice_point).getVisibility());
        assertEquals(5, size(home, R.id.rv_hot_course));
        assertEquals(5, size(home, R.id.rv_new_course));
        assertEquals(2, size(home, R.id.rv_wait_examination));
        assertEquals(1, size(home, R.id.rv_wait_homework));
        // Adapter counts exist before layout, but rows become children only once laid out, so text
        // is read only after a child appears.
        waitFor("rows", () -> list(home, R.id.rv_wait_homework).getChildCount() > 0);
        assertEquals("搭建开发环境", text(list(home, R.id.rv_wait_homework).getChildAt(0), R.id.tv_content));

        // A non-zero child id clicks that inner view of the row; 0, as in the next lines, clicks
        // the row itself.
        assertEquals(CourseDetailsActivity.class.getName(), open(main, home, R.id.rv_hot_course, 0, R.id.ll_contains));
        assertEquals(CourseDetailsActivity.class.getName(), open(main, home, R.id.rv_new_course, 1, R.id.ll_contains));
        assertEquals(CourseDetailsActivity.class.getName(), open(main, home, R.id.rv_recommend, 0, 0));
        assertEquals(CourseDetailsActivity.class.getName(), open(main, home, R.id.rv_like, 0, 0));
        // A waiting course goes straight to the player, not to the details screen.
        assertEquals(CoursePlayActivity.class.getName(), open(main, home, R.id.rv_wait_learn_course, 0, 0));
        // two waiting courses and the blank card after them, which opens nothing
        assertEquals(3, size(home, R.id.rv_wait_learn_course));
        // Position 2 may not be bound yet, and findViewHolderForAdapterPosition returns null for
        // unbound positions, so scroll first and wait for the holder.
        list(home, R.id.rv_wait_learn_course).scrollToPosition(2);
        waitFor("blank card", () -> list(home, R.id.rv_wait_learn_course).findViewHolderForAdapterPosition(2) != null);
        list(home, R.id.rv_wait_learn_course).findViewHolderForAdapterPosition(2).itemView.performClick();
        // Every earlier start was consumed by started(), so an empty queue here means the blank
        // card started nothing.
        assertNull(shadowOf(main).peekNextStartedActivity());
        assertEquals(ExaminationDetailActivity.class.getName(), open(main, home, R.id.rv_wait_examination, 0, R.id.ll_contains));
        assertEquals(WorkDetailActivity.class.getName(), open(main, home, R.id.rv_wait_homework, 0, R.id.ll_contains));
        click(main, R.id.iv_left);
        assertEquals(MyBrowseActivity.class.getName(), started(main));
        click(main, R.id.ll_search);
        assertEquals(SearchActivity.class.getName(), started(main));
        click(main, R.id.ll_wait_examination);
        assertEquals(MyExaminationActivity.class.getName(), started(main));
        click(main, R.id.ll_wait_homework);
        assertEquals(MyWorkListActivity.class.getName(), started(main));
        // These two headers switch MainActivity's tab (2, then 1) instead of starting a screen, so
        // the test waits on getTabPosition() rather than calling started().
        click(main, R.id.rl_hot_course);
        waitFor("knowledge tab", () -> main.getTabPosition() == 2);
        click(main, R.id.rl_wait_learn_course);
        waitFor("plan tab", () -> main.getTabPosition() == 1);
        click(main, R.id.iv_right);
        assertEquals(MyNoticeActivity.class.getName(), started(main));
        // Opening the notices hides the dot with INVISIBLE, not GONE.
        assertEquals(View.INVISIBLE, home.findViewById(R.id.iv_notice_point).getVisibility());
    }

    @Test
    public void aPlannedCourseWithNoLessonsYetShowsNoProgress() {
        // the organisation's two courses have had their lessons taken down
        table("courses").stream().filter(c -> c.getString("kcid").matches("c[12]")).forEach(c -> c.put("kckjlist", new JSONArray()));
        MainActivity main = startAndLogIn();
        View home = home(main);
        waitFor("waiting courses", () -> list(home, R.id.rv_wait_learn_course).getChildCount() > 0);
        // The home card puts a source label and separator before the percentage, while the plan
        // tab row below shows the percentage alone.
        assertEquals("组织 | 已学0%", text(list(home, R.id.rv_wait_learn_course).getChildAt(0), R.id.tv_progress));

        RecyclerView plan = LearnPlanTest.list(LearnPlanTest.tab(main, 1, LearnPlanFragment.class).getView());
        waitFor("pending courses", () -> LearnPlanTest.titles(plan).size() == 2);
        assertEquals("已学0%", text(LearnPlanTest.row(plan, 1), R.id.tv_progress));
    }

    @Test
    public void pullToRefreshReloadsTheNoticeCount() {
        MainActivity main = startAndLogIn();
        View home = home(main);
        waitFor("unread dot", () -> home.findViewById(R.id.iv_notice_point).getVisibility() == View.VISIBLE);
        // This changes the notice state on the server outside the app, so the dot keeps showing
        // until autoRefresh reloads the count.
        serverCall("xxtz/updateWdxx?ywlx=03");
        ((SmartRefreshLayout) home.findViewById(R.id.smart)).autoRefresh();
        waitFor("dot hidden", () -> home.findViewById(R.id.iv_notice_point).getVisibility() == View.INVISIBLE);
    }
}
