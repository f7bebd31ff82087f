/*
 * Robolectric tests that drive the 我的 tab's collection, group and learning-trajectory screens from
 * start to end. Each test logs in through openMyTab, taps an entry on MainActivity, and takes the
 * started activity with next. It then waits on the lists through rows and row before checking
 * their texts. Where a tap changes data, the test first waits for the screen's toast, then for the
 * list to update, and finally reads the stored rows through table, so screen and data must agree.
 */
package com.welranex.learnapp.ui.my;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.welranex.learnapp.R;
import com.welranex.learnapp.ui.indexmoudle.activity.CoursePlayActivity;
import com.welranex.learnapp.ui.main.activity.MainActivity;
import com.welranex.learnapp.ui.mymoudle.activity.GroupDetailActivity;
import com.welranex.learnapp.ui.mymoudle.activity.LearnOrbitActivity;
import com.welranex.learnapp.ui.mymoudle.activity.MyCollectionActivity;
import com.welranex.learnapp.ui.mymoudle.activity.MyGroupListActivity;
import com.welranex.learnapp.ui.mymoudle.activity.PersonInfoActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MyListsTest extends MyAreaTest {
    @Test
    public void collectionListsCoursesAndUncollectRemovesThem() {
        MainActivity main = openMyTab();
        click(main, R.id.rl_my_collection);
        MyCollectionActivity collection = next(main, MyCollectionActivity.class);
        // The list must settle at exactly one collected course before the title is read. A
        // different count keeps waitFor polling.
        RecyclerView rv = rows(collection, R.id.pullRefreshRecycleView, 1);
        assertEquals("高效沟通", text(row(rv, 0), R.id.tv_title));
        // performClick returns true only when a click listener is attached, so the assert also
        // proves the delete button is wired up.
        assertTrue(row(rv, 0).findViewById(R.id.tv_delete).performClick());
        waitFor("uncollected", () -> "取消收藏课程成功".equals(lastToast()));
        // With n = 0, the second condition in rows becomes getChildCount() >= Math.min(0, 1), that
        // is >= 0, which always holds. This call therefore waits only for the adapter data to
        // empty.
        rows(collection, R.id.pullRefreshRecycleView, 0);
        // No collection row may remain for user u1 once the uncollect has been reported.
        assertTrue(table("collections").stream().noneMatch(o -> "u1".equals(o.getString("yhid"))));
    }

    @Test
    public void groupsListMembersAndOpenAMember() {
        MainActivity main = openMyTab();
        click(main, R.id.rl_my_group);
        MyGroupListActivity groups = next(main, MyGroupListActivity.class);
        RecyclerView rv = rows(groups, R.id.refreshRecycleView, 2);
        assertEquals("沟通兴趣组", text(row(rv, 0), R.id.tv_title));
        // The second group's count is shown in brackets, "(2)", matching the 共2人 checked on its
        // detail screen.
        assertEquals("(2)", text(row(rv, 1), R.id.tv_num));
        row(rv, 1).performClick();
        GroupDetailActivity group = next(groups, GroupDetailActivity.class);
        waitFor("the group", () -> "共2人".equals(text(group, R.id.tv_num)));
        assertEquals("Java 学习小组", text(group, R.id.tv_name));
        RecyclerView members = group.findViewById(R.id.rv);
        // row scrolls the member list to position 1 before reading it, so this works even if that
        // row was not yet laid out.
        assertEquals("李华", text(row(members, 1), R.id.tv_name));
        row(members, 1).performClick();
        PersonInfoActivity person = next(group, PersonInfoActivity.class);
        waitFor("the member's profile", () -> "李华".equals(text(person, R.id.tv_name)));
        assertEquals(View.GONE, person.findViewById(R.id.iv_arrow_4).getVisibility());
    }

    @Test
    public void learnOrbitShowsStudyByDayAndOpensTheCourse() {
        MainActivity main = openMyTab();
        click(main, R.id.rl_learn_trajectory);
        LearnOrbitActivity orbit = next(main, LearnOrbitActivity.class);
        // Two day groups are expected. Each day row holds its own nested RecyclerView of courses,
        // which row can handle too, since it needs only a RecyclerView.
        RecyclerView days = rows(orbit, R.id.recycler_view_study_orbit, 2);
        assertEquals("昨天", text(row(days, 0), R.id.tv_time_study_orbit_item));
        RecyclerView courses = row(days, 0).findViewById(R.id.recycler_view_study_orbit_item);
        View course = row(courses, 0);
        assertEquals("Java 入门", text(course, R.id.tv_top_item_content));
        course.findViewById(R.id.ll_item_root_home_popular).performClick();
        // The course screen is checked through the intent the shadow recorded, comparing only the
        // target class name rather than waiting on the activity itself.
        Intent play = shadowOf(orbit).getNextStartedActivity();
        assertEquals(CoursePlayActivity.class.getName(), play.getComponent().getClassName());
    }
}
