/*
 * Tests the learning plan tab and the wait-to-learn sort screen, and supplies static helpers that
 * other tests import: tab switching, finding a page's pull-refresh list, reading adapter data and
 * row titles, forcing a layout so that view holders exist, walking view trees, and advancing the
 * main looper. Each plan test opens the tab once its pending course count has been reached, acts
 * through rows, dialogs and popups, and then waits for toasts and data reloaded from the stub
 * server. Joining a course goes through the knowledge tab and the course details page, so the plan
 * changes the way a user would change it. The last test stops the server to check that failed
 * calls leave the shown state as it was.
 */
package com.welranex.learnapp.ui.learnplanmoudle;

import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.daltaria.uilibrary.recycler.pullRv.PullRefreshRecycleView;
import com.welranex.learnapp.AppTest;
import com.welranex.learnapp.R;
import com.welranex.learnapp.ui.indexmoudle.activity.CourseDetailsActivity;
import com.welranex.learnapp.ui.knowledgemoudle.fragment.KnowledgeMainFragment;
import com.welranex.learnapp.ui.learnplanmoudle.activity.LearnTaskActivity;
import com.welranex.learnapp.ui.learnplanmoudle.activity.LearnTaskDetailActivity;
import com.welranex.learnapp.ui.mymoudle.fragment.MyMainFragment;
import com.welranex.learnapp.ui.learnplanmoudle.activity.WaitLearnSortActivity;
import com.welranex.learnapp.ui.learnplanmoudle.fragment.LearnPlanFragment;
import com.welranex.learnapp.ui.main.activity.MainActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Learning plan (S8) and the wait-to-learn sort (S9). */
public class LearnPlanTest extends AppTest {

    /**
     * The pending tab shows two courses. Row 0 is an organisation course with a whole-number
     * percentage and a yyyy-MM-dd deadline. Tab 1 holds the one finished course, which has a
     * completion time and no control for setting a time.
     */
    @Test
    public void planListsCoursesByState() {
        MainActivity main = startAndLogIn();
        LearnPlanFragment plan = openPlan(main);
        RecyclerView list = list(plan.getView());
        assertEquals("[Java 入门, Android 开发实战]", titles(list).toString());
        View org = row(list, 0);
        assertEquals("组织", text(org, R.id.tv_type));
        assertTrue(text(org, R.id.tv_progress).matches("已学\\d+%"));
        assertTrue(text(org, R.id.tv_time).matches("截止完成时间：\\d{4}-\\d\\d-\\d\\d"));
        // an organisation's course can't be removed
        assertEquals(View.GONE, org.findViewById(R.id.tv_delete).getVisibility());

        clickTab(plan.getView(), 1);
        waitFor("finished courses", () -> titles(list).toString().equals("[高效沟通]"));
        assertEquals("已完成", text(row(list, 0), R.id.tv_progress));
        assertTrue(text(row(list, 0), R.id.tv_time).startsWith("完成时间："));
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.tv_set_time).getVisibility());
    }

    @Test
    public void studyTimeIsSavedAndShownAgain() {
        MainActivity main = startAndLogIn();
        LearnPlanFragment plan = openPlan(main);
        RecyclerView list = list(plan.getView());

        // the deadline picker opens on today; the user turns the year wheel one on and confirms
        assertTrue(row(list, 1).findViewById(R.id.tv_set_time).performClick());
        Dialog picker = ShadowDialog.getLatestDialog();
        NumberPicker year = (NumberPicker) views(picker.getWindow().getDecorView(), NumberPicker.class).get(0);
        // The change listener is called directly through the Robolectric shadow, with the old
        // value and that value plus one; NumberPicker.setValue alone does not notify the listener.
        shadowOf(year).getOnValueChangeListener().onValueChange(year, year.getValue(), year.getValue() + 1);
        button(picker, "确定").performClick();
        // The expected deadline is today moved on one year, in the same yyyy-MM-dd form that the
        // row shows.
        Calendar next = Calendar.getInstance();
        next.add(Calendar.YEAR, 1);
        String day = new SimpleDateFormat("yyyy-MM-dd").format(next.getTime());
        waitFor("the time saved", () -> "时间设定成功".equals(lastToast())
                && text(row(list, 1), R.id.tv_time).equals("截止完成时间：" + day));

        // reloaded from the server
        Object before = data(list).get(1);
        clickTab(plan.getView(), 0);
        waitFor("the reload", () -> data(list).size() == 2 && data(list).get(1) != before);
        assertEquals("截止完成时间：" + day, text(row(list, 1), R.id.tv_time));
    }

    @Test
    public void deletingAPersonalCourseAsksFirst() {
        MainActivity main = startAndLogIn();
        // Joining the external course puts a third, personal course into the plan, so the plan
        // opens with 3 pending.
        assertEquals("个人计划", join(main, "团队协作（外部课程）"));
        LearnPlanFragment plan = openPlan(main, 3);
        RecyclerView list = list(plan.getView());
        assertEquals("个人", text(row(list, 2), R.id.tv_type));

        assertTrue(row(list, 2).findViewById(R.id.tv_delete).performClick());
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("确定将课程从学习计划中移除？", text(confirm.getWindow().getDecorView(), R.id.tv_content));
        // Cancel must leave all three rows; idle(1) gives any wrongly started removal a second to
        // show before the count is checked.
        confirm.findViewById(R.id.tv_cancel).performClick();
        idle(1);
        assertEquals(3, titles(list).size());

        assertTrue(row(list, 2).findViewById(R.id.tv_delete).performClick());
        // The second delete click opens a new dialog, so the latest dialog is fetched again before
        // tv_sure is clicked.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        waitFor("the removal", () -> "移除成功".equals(lastToast()) && titles(list).size() == 2);
        assertEquals("[Java 入门, Android 开发实战]", titles(list).toString());
    }

    @Test
    public void waitToLearnCoursesAreSortedByDragging() {
        MainActivity main = startAndLogIn();
        LearnPlanFragment plan = openPlan(main);
        RecyclerView list = list(plan.getView());
        assertTrue(plan.getView().findViewById(R.id.iv_more).performClick());
        idle(0);
        // The more button opens a popup window rather than a dialog, so the sort entry is found
        // through the application shadow's latest popup.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_sort).performClick();
        WaitLearnSortActivity sort = next(main, WaitLearnSortActivity.class);
        RecyclerView rows = sort.findViewById(R.id.recyclerView);
        waitFor("courses to sort", () -> titles(rows).size() == 2);
        assertEquals("已学50%", text(row(rows, 0), R.id.tv_progress));

        // Drags the first row below the second, so the two courses swap places in the sort list.
        drag(rows, 0, 1);
        waitFor("the drag", () -> titles(rows).get(0).equals("Android 开发实战"));
        idle(1);
        // back after a move asks before dropping the new order
        sort.onBackPressed();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("确认放弃顺序调整变更并返回？", text(ask.getWindow().getDecorView(), R.id.tv_content));
        ask.findViewById(R.id.tv_cancel).performClick();
        assertTrue(!sort.isFinishing());

        // The title bar's right button saves the order. Success shows a toast and closes the
        // screen, and the plan tab reloads in the new order.
        click(sort, R.id.title_right_layout);
        waitFor("the order saved", () -> "顺序变更成功".equals(lastToast()) && sort.isFinishing());
        clickTab(plan.getView(), 0);
        waitFor("the new order", () -> titles(list).toString().equals("[Android 开发实战, Java 入门]"));
    }

    @Test
    public void taskListOpensATaskWithItsCourses() {
        MainActivity main = startAndLogIn();
        tab(main, 4, MyMainFragment.class);
        click(main, R.id.rl_learn_task);
        LearnTaskActivity tasks = next(main, LearnTaskActivity.class);
        // Reads the task list from the activity's content root, because the list helper only needs
        // a view that contains the pull-refresh list.
        RecyclerView list = list(tasks.findViewById(android.R.id.content));
        waitFor("the tasks", () -> titles(list).toString().equals("[新员工培训计划]"));
        // Each task row nests its own course list, which titles reads the same way as the
        // top-level list.
        assertEquals("[Java 入门, Android 开发实战]", titles(row(list, 0).findViewById(R.id.rv)).toString());

        assertTrue(row(list, 0).findViewById(R.id.ll_top).performClick());
        LearnTaskDetailActivity detail = next(tasks, LearnTaskDetailActivity.class);
        View page = detail.findViewById(android.R.id.content);
        // tv_plan_list may not be in the page yet, so the wait checks for null before reading its
        // text.
        waitFor("the detail", () -> page.findViewById(R.id.tv_plan_list) != null && "计划内课程(2)".equals(text(page, R.id.tv_plan_list)));
        assertEquals("[Java 入门, Android 开发实战]", titles(page.findViewById(R.id.rv)).toString());
        assertEquals("发布人：陈老师", text(page, R.id.tv_man));
        assertEquals("组织学习计划", text(page, R.id.tv_plan_name));
        // sfjhcksqz "1": the important items come first
        ViewGroup sections = page.findViewById(R.id.ll_contains);
        // Child 1 of the sections container is the second section.
        assertEquals("按时完成作业与考试。", text(sections.getChildAt(1), R.id.tv_plan_main));
    }

    @Test
    public void joiningATaskCourseBringsItIntoThePlan() {
        // 李华 has only the first of the task's two courses in the plan
        MainActivity main = logIn("13800000003");
        RecyclerView plan = list(tab(main, 1, LearnPlanFragment.class).getView());
        waitFor("the plan", () -> titles(plan).toString().equals("[Java 入门]"));

        assertEquals("新员工培训计划", join(main, "Android 开发实战"));
        // Selecting the plan tab again shows it anew, and the wait then expects the joined course
        // from the server.
        tab(main, 1, LearnPlanFragment.class);
        waitFor("the plan again", () -> titles(plan).toString().equals("[Java 入门, Android 开发实战]"));
        assertEquals("组织", text(row(plan, 1), R.id.tv_type));
    }

    @Test
    public void failuresAtTheServerAreToldAndChangeNothing() {
        MainActivity main = startAndLogIn();
        LearnPlanFragment plan = openPlan(main);
        RecyclerView list = list(plan.getView());
        String time = text(row(list, 0), R.id.tv_time);
        // Every call made after this fails, so the time and sort saves below both take their
        // failure paths.
        server.stop();

        assertTrue(row(list, 0).findViewById(R.id.tv_set_time).performClick());
        // Confirms the picker without changing the date; even an unchanged save must fail and
        // leave the row's deadline text as it was.
        button(ShadowDialog.getLatestDialog(), "确定").performClick();
        waitFor("the time failure", () -> ShadowToast.showedToast("时间设定失败，请重试"));
        assertEquals(time, text(row(list, 0), R.id.tv_time));

        assertTrue(plan.getView().findViewById(R.id.iv_more).performClick());
        idle(0);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_sort).performClick();
        WaitLearnSortActivity sort = next(main, WaitLearnSortActivity.class);
        click(sort, R.id.title_right_layout);
        waitFor("the order failure", () -> ShadowToast.showedToast("顺序变更失败，请重试"));
        // A failed sort save shows its toast but keeps the screen open.
        assertTrue(!sort.isFinishing());
    }

    // ---- helpers ----

    private static LearnPlanFragment openPlan(MainActivity main) {
        // Two pending courses is what the default student account's plan starts with.
        return openPlan(main, 2);
    }

    /** The plan tab with its pending courses, once its reloads (first show, visible, resume) have landed. */
    private static LearnPlanFragment openPlan(MainActivity main, int pending) {
        LearnPlanFragment plan = tab(main, 1, LearnPlanFragment.class);
        RecyclerView list = list(plan.getView());
        // The count can match after only the first of the reloads, so settle() lets the others
        // finish before the caller holds on to rows.
        waitFor("pending courses", () -> titles(list).size() == pending);
        settle();
        return plan;
    }

    /** Opens the course from the knowledge list and joins it to the plan its bottom bar offers; returns that plan's name. */
    private static String join(MainActivity main, String course) {
        // Opens the knowledge tab and waits until the named course is among the listed titles,
        // then clicks that row.
        RecyclerView courses = list(tab(main, 2, KnowledgeMainFragment.class).getView());
        waitFor("the courses", () -> titles(courses).contains(course));
        row(courses, titles(courses).indexOf(course)).findViewById(R.id.ll_contains).performClick();
        CourseDetailsActivity details = next(main, CourseDetailsActivity.class);
        View bar = details.findViewById(android.R.id.content);
        waitFor("the plan offered", () -> "加入学习".equals(text(bar, R.id.tv_study)));
        // Reads the plan name offered on the bar before joining, because the bar changes once the
        // join succeeds.
        String plan = text(bar, R.id.tv_plan);
        click(details, R.id.tv_study);
        waitFor("the join", () -> "课程已成功加入到学习计划中".equals(lastToast()) && "开始学习".equals(text(bar, R.id.tv_study)));
        // Finishing the details page leaves the main activity on top for the caller's next tab
        // switch.
        details.finish();
        return plan;
    }

    public static <F extends Fragment> F tab(MainActivity main, int position, Class<F> type) {
        // performClick returns true only if the tab has a click listener; idle(0) then runs the
        // page switch that the click posts.
        assertTrue(((ViewGroup) main.findViewById(R.id.tablayout)).getChildAt(position).performClick());
        idle(0);
        // The fragment manager can hold several page fragments at once, so the match is made by
        // type, not by tab position.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError(type.getSimpleName() + " not shown");
    }

    public static void clickTab(View root, int position) {
        assertTrue(((ViewGroup) root.findViewById(R.id.tl)).getChildAt(position).performClick());
    }

    public static RecyclerView list(View root) {
        // PullRefreshRecycleView wraps the RecyclerView, and getRecycleView returns the inner list
        // that holds the adapter.
        return ((PullRefreshRecycleView) root.findViewById(R.id.pullRefreshRecycleView)).getRecycleView();
    }

    public static List<?> data(RecyclerView list) {
        // Works only for lists backed by a BaseQuickAdapter; any other adapter throws
        // ClassCastException.
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
    }

    /** The titles of the rows shown. */
    public static List<String> titles(RecyclerView list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < data(list).size(); i++) {
            View row = row(list, i);
            // A row that has no bound view holder adds null, so the list keeps one entry per data
            // item.
            out.add(row == null ? null : text(row, R.id.tv_title));
        }
        return out;
    }

    public static View row(RecyclerView list, int position) {
        // Measures and lays out the list at exactly 480 by 4000 pixels on every call, so rows are
        // bound before their holder is looked up. A row that falls below 4000 pixels stays
        // unbound, and null is returned for it.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    public static List<View> views(View root, Class<?> type) {
        List<View> out = new ArrayList<>();
        // Searches depth-first in child order. A matching ViewGroup is added, but its children are
        // not searched.
        if (type.isInstance(root)) {
            out.add(root);
        } else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                out.addAll(views(((ViewGroup) root).getChildAt(i), type));
            }
        }
        return out;
    }

    private static Button button(Dialog dialog, String text) {
        // Returns the first button in the dialog's view tree whose text equals the given label
        // exactly.
        for (View v : views(dialog.getWindow().getDecorView(), Button.class)) {
            if (text.equals(((Button) v).getText().toString())) {
                return (Button) v;
            }
        }
        throw new AssertionError("no button " + text);
    }

    /** Long-presses the row's handle and moves the finger down past the next row, as a user drags. */
    private static void drag(RecyclerView list, int from, int to) {
        View source = row(list, from);
        View target = row(list, to);
        // With rows 100 pixels tall, source at top 0 and target bottom at 200, the finger goes
        // down at y 50, long-presses the rl_sort handle, moves 1 pixel, and is lifted at 225.
        float x = source.getWidth() / 2f;
        float y = source.getTop() + source.getHeight() / 2f;
        float end = target.getBottom() + source.getHeight() / 4f;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // The long press on the handle is what starts the drag, so it comes after the down event
        // and before the moves.
        assertTrue(source.findViewById(R.id.rl_sort).performLongClick());
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, x, y + 1, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, x, end, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, x, end, 0));
    }

    public static void idle(int seconds) {
        // Moves the main looper's clock on by the given seconds and runs the tasks that fall due;
        // with 0 it runs only the tasks already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }
}
