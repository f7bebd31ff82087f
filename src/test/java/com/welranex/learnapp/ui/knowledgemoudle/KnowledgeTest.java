/*
 * Drives the knowledge tab of a logged-in app against the stub server. One test opens the category
 * drawer and picks a second-level category, then checks that the course list is filtered. It then
 * seeds extra courses into the server's store through reflection, so that pull-to-refresh and
 * load-more can be checked page by page, and finally opens a course's details. A second test goes
 * from the search screen to the course results and opens one of them. List lookup, row binding,
 * adapter data and main-looper idling all come from the learning plan test's static helpers, and
 * each test logs in through the base class before it touches a tab.
 */
package com.welranex.learnapp.ui.knowledgemoudle;

import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.welranex.learnapp.AppTest;
import com.welranex.learnapp.R;
import com.welranex.learnapp.ui.indexmoudle.activity.CourseDetailsActivity;
import com.welranex.learnapp.ui.knowledgemoudle.fragment.KnowledgeMainFragment;
import com.welranex.learnapp.ui.main.activity.MainActivity;
import com.welranex.learnapp.ui.search.activity.SearchActivity;

import org.junit.Test;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

import server.StubServer;

import static com.welranex.learnapp.ui.learnplanmoudle.LearnPlanTest.data;
import static com.welranex.learnapp.ui.learnplanmoudle.LearnPlanTest.idle;
import static com.welranex.learnapp.ui.learnplanmoudle.LearnPlanTest.list;
import static com.welranex.learnapp.ui.learnplanmoudle.LearnPlanTest.row;
import static com.welranex.learnapp.ui.learnplanmoudle.LearnPlanTest.tab;
import static com.welranex.learnapp.ui.learnplanmoudle.LearnPlanTest.titles;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Knowledge base (S7): categories from the server, the list by category with refresh and paging, search, opening. */
public class KnowledgeTest extends AppTest {

    /**
     * Two courses match the chosen category. Adding 11 more in that category gives 13, which the
     * list shows as a first page of 10 and then a second page of 3.
     */
    @Test
    public void categoryListRefreshesPagesAndOpensACourse() throws Exception {
        MainActivity main = startAndLogIn();
        KnowledgeMainFragment knowledge = tab(main, 2, KnowledgeMainFragment.class);
        RecyclerView list = list(knowledge.getView());
        // Five is the unfiltered number of courses the stub server returns, so the filter below
        // has to shrink it.
        waitFor("the courses", () -> data(list).size() == 5);

        // the drawer holds the server's categories; 沟通协作 (under 职业素养) is chosen
        assertTrue(knowledge.getView().findViewById(R.id.ll_type).performClick());
        // Runs the main-looper work posted by the click, so the drawer's open request is handled
        // before polling starts.
        idle(0);
        DrawerLayout drawer = main.findViewById(R.id.dl_contains);
        // Child 1 of the DrawerLayout is the side panel; the same view is passed to isDrawerOpen
        // below.
        View panel = drawer.getChildAt(1);
        // each frame moves the drawer on (Robolectric draws no frames)
        waitFor("the drawer", () -> {
            drawer.computeScroll();
            return drawer.isDrawerOpen(panel);
        });
        RecyclerView top = panel.findViewById(R.id.rv_main);
        assertEquals("[编程开发, 职业素养]", titlesOf(top, R.id.tv).toString());
        // Clicking the second top category loads its children into rv_son asynchronously, hence
        // the wait that follows.
        row(top, 1).performClick();
        RecyclerView groups = panel.findViewById(R.id.rv_son);
        waitFor("the children", () -> titlesOf(groups, R.id.tv).toString().equals("[沟通协作]"));
        // Each group row holds its own nested rv_son of chips, and the first chip of the only
        // group is the category picked.
        RecyclerView chips = row(groups, 0).findViewById(R.id.rv_son);
        row(chips, 0).performClick();
        waitFor("the category's courses", () -> titles(list).toString().equals("[高效沟通, 团队协作（外部课程）]"));
        // performClick returns true only when a click listener ran, so this checks that the
        // confirm button is wired.
        assertTrue(panel.findViewById(R.id.tv_confirm).performClick());

        // more courses arrive at the server: a pull down shows the first 10, a pull up the rest
        addCourses("fl21", 11);
        // The direction 1 pull scrolls to the top first, so the gesture is a refresh that reloads
        // from page one and picks up the new courses.
        pull(knowledge, 1);
        waitFor("the refreshed page", () -> data(list).size() == 10);
        pull(knowledge, -1);
        waitFor("the next page", () -> data(list).size() == 13);
        // A third pull at the end finds nothing past 13; idle(1) lets a second of queued work run
        // so that the unchanged count is meaningful.
        pull(knowledge, -1);
        idle(1);
        assertEquals(13, data(list).size());

        // The seeded courses sort after the original two, so row 1 is still the external course
        // whose id is c4.
        row(list, 1).findViewById(R.id.ll_contains).performClick();
        CourseDetailsActivity details = next(main, CourseDetailsActivity.class);
        assertEquals("c4", details.getIntent().getStringExtra("action_tag"));
        waitFor("the details", () -> text(details.getWindow().getDecorView(), R.id.tv_course_name).equals("团队协作（外部课程）"));
    }

    @Test
    public void searchFindsCoursesByName() {
        MainActivity main = startAndLogIn();
        KnowledgeMainFragment knowledge = tab(main, 2, KnowledgeMainFragment.class);
        assertTrue(knowledge.getView().findViewById(R.id.ll_search).performClick());
        SearchActivity search = next(main, SearchActivity.class);
        type(search, R.id.et, "Java");
        click(search, R.id.tv_search);
        // The search screen hosts several fragments, each told apart by the int under action_tag
        // in its arguments; only the one for TYPE_COURSE gives the list checked here.
        RecyclerView found = null;
        for (Fragment f : search.getSupportFragmentManager().getFragments()) {
            if (f.getArguments().getInt("action_tag") == SearchActivity.TYPE_COURSE) {
                found = list(f.getView());
            }
        }
        // The lambda below can capture only an effectively final local, and found is reassigned in
        // the loop.
        RecyclerView results = found;
        waitFor("the results", () -> titles(results).toString().equals("[Java 入门, Java 进阶（建设中）]"));
        row(results, 0).findViewById(R.id.ll_contains).performClick();
        assertEquals("c1", next(search, CourseDetailsActivity.class).getIntent().getStringExtra("action_tag"));
    }

    /**
     * Does the same as titles, but reads a caller-chosen text view, because drawer rows keep their
     * label in tv rather than tv_title.
     */
    private static List<String> titlesOf(RecyclerView list, int id) {
        java.util.List<String> out = new java.util.ArrayList<>();
        for (int i = 0; i < data(list).size(); i++) {
            out.add(text(row(list, i), id));
        }
        return out;
    }

    /** A finger pull on the list: down (1) to refresh, up (-1) at the end to load more. */
    private static void pull(KnowledgeMainFragment knowledge, int direction) {
        // Direction 1 scrolls to row 0 and direction -1 to the last row, so the pull starts at the
        // edge where the refresh layout takes over the gesture.
        RecyclerView list = list(knowledge.getView());
        list.scrollToPosition(direction > 0 ? 0 : data(list).size() - 1);
        idle(0);
        // The gesture goes to the list's parent, which is the layout that reacts to pulls.
        View layout = (View) list.getParent();
        float x = layout.getWidth() / 2f;
        float y = layout.getHeight() / 2f;
        // With a layout 900 pixels tall, y is 450 and the finger ends at 750 for a pull down or
        // 150 for a pull up, after one move at the midpoint.
        float end = y + direction * layout.getHeight() / 3f;
        // The down time stays fixed while the event times step by 10 ms, which makes the four
        // events one gesture.
        long t = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, x, (y + end) / 2, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, x, end, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, x, end, 0));
    }

    /** Test data: n more courses of the category at the server, copied from the first course. */
    @SuppressWarnings("unchecked")
    private void addCourses(String category, int n) throws Exception {
        // Reads the private store field of StubServer and calls its private all method, then
        // appends to the list that method returns; the growing list shown in the test shows the
        // appends reach the server's answers.
        Field field = StubServer.class.getDeclaredField("store");
        field.setAccessible(true);
        Object store = field.get(server);
        Method all = store.getClass().getDeclaredMethod("all", String.class);
        all.setAccessible(true);
        List<JSONObject> courses = (List<JSONObject>) all.invoke(store, "courses");
        for (int i = 0; i < n; i++) {
            // Cloning the first course keeps every other field of a real record; only kcid, which
            // becomes more0 to more(n-1), the name and kcflid are replaced.
            JSONObject c = (JSONObject) courses.get(0).clone();
            c.put("kcid", "more" + i);
            c.put("kcmc", "沟通练习 " + i);
            c.put("kcflid", category);
            courses.add(c);
        }
    }
}
