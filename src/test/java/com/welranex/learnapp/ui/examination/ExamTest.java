/*
 * Runs the exam screens end to end against the stub server after AppTest's login: the exam list by
 * state, an exam's detail, entry through the tip screen, answering and saving, submitting and
 * reviewing the marks, and a countdown that runs out. The list and detail controllers are kept in
 * fields so that later steps can pause and resume those screens and make them load again. Pages of
 * the paper are reached through its ViewPager's FragmentPagerAdapter, and dialogs through
 * ShadowDialog. Work on request threads is covered by waitFor's polling.
 */
package com.welranex.learnapp.ui.examination;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.daltaria.uilibrary.input.InputView2;
import com.daltaria.uilibrary.recycler.pullRv.PullRefreshRecycleView;
import com.welranex.learnapp.AppTest;
import com.welranex.learnapp.R;
import com.welranex.learnapp.ui.examination.activity.EnterExamTipActivity;
import com.welranex.learnapp.ui.examination.activity.ExamActivity;
import com.welranex.learnapp.ui.examination.activity.ExaminationDetailActivity;
import com.welranex.learnapp.ui.examination.activity.MyExaminationActivity;
import com.welranex.learnapp.ui.main.activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.TimeUnit;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ExamTest extends AppTest {

    /**
     * Set by openList; submitIsScoredFromTheKeyAndShown resumes it after submitting so the list
     * reloads.
     */
    private ActivityController<MyExaminationActivity> list;
    /**
     * Set by each openDetail call, so it always holds the detail that was opened last;
     * returnToDetail resumes that one.
     */
    private ActivityController<ExaminationDetailActivity> detail;

    /** The activity that from started, kept with its controller so that it can be resumed later. */
    private static <T extends Activity> ActivityController<T> started(Activity from, Class<T> type) {
        // An array lets the lambda keep the intent it found.
        Intent[] intent = new Intent[1];
        waitFor(type.getSimpleName() + " to start", () -> (intent[0] = shadowOf(from).getNextStartedActivity()) != null);
        // Unlike next, this returns the controller rather than the activity, and it does not check
        // the started class name.
        return Robolectric.buildActivity(type, intent[0]).setup();
    }

    /** 我的 -> 待考试: the exam list with its 未考试 rows from the server. */
    private MyExaminationActivity openList() {
        // The fifth child of the main tab strip is tapped, then the pending-assessment entry on
        // that page.
        MainActivity main = startAndLogIn();
        ((ViewGroup) main.findViewById(R.id.tablayout)).getChildAt(4).performClick();
        click(main, R.id.rl_layout_pending_assessment);
        list = started(main, MyExaminationActivity.class);
        // Both the adapter's data and the laid-out children must reach two, because data can
        // arrive before layout and leave getChildAt returning null.
        waitFor("exam rows", () -> count(list.get()) == 2 && rows(list.get()).getChildCount() == 2);
        return list.get();
    }

    private static int count(Activity list) {
        // Size of the adapter's data, as opposed to rows, which counts the row views laid out.
        return ((PullRefreshRecycleView) list.findViewById(R.id.pullRefreshRecycleView)).getData().size();
    }

    private static RecyclerView rows(Activity list) {
        return ((PullRefreshRecycleView) list.findViewById(R.id.pullRefreshRecycleView)).getRecycleView();
    }

    /** Taps a row of the list; the detail shows once the server's answer is in. */
    private ExaminationDetailActivity openDetail(MyExaminationActivity list, int row) {
        rows(list).getChildAt(row).performClick();
        detail = started(list, ExaminationDetailActivity.class);
        // The exam name stays empty until the detail's request has answered.
        waitFor("detail", () -> text(detail.get(), R.id.tv_examination_name).length() > 0);
        return detail.get();
    }

    /** Back on the detail from the exam: it asks the server again. */
    private ExaminationDetailActivity returnToDetail(String button) {
        // Pausing and resuming runs the detail's resume again. The button label changes only when
        // that new answer is in, which is why the wait is for the expected label.
        detail.pause().resume();
        waitFor("detail " + button, () -> button.equals(text(detail.get(), R.id.tv_goto_examine)));
        return detail.get();
    }

    /** From the list through the detail's 去考试 and the tip's 进入考试 to the loaded paper. */
    private ExamActivity enterExam() {
        // Row 1 is the online exam that is open; row 0 is the offline one that has not started.
        ExaminationDetailActivity detail = openDetail(openList(), 1);
        assertEquals("去考试", text(detail, R.id.tv_goto_examine));
        click(detail, R.id.tv_goto_examine);
        EnterExamTipActivity tip = next(detail, EnterExamTipActivity.class);
        click(tip, R.id.tv_enter);
        // The tip screen finishes itself once it has started the exam.
        assertTrue(tip.isFinishing());
        return loaded(next(tip, ExamActivity.class));
    }

    private static ExamActivity loaded(ExamActivity exam) {
        // Ready means the adapter is set and the fragment for the fifth question already has a
        // view.
        waitFor("paper", () -> pager(exam).getAdapter() != null && page(exam, 4) != null);
        return exam;
    }

    private static ViewPager pager(ExamActivity exam) {
        return exam.findViewById(R.id.vp);
    }

    private static View page(ExamActivity exam, int i) {
        // getView is null until the fragment's view exists, so callers wait through loaded or
        // waitFor.
        return ((FragmentPagerAdapter) pager(exam).getAdapter()).getItem(i).getView();
    }

    /** Taps option n of the choice question on page i. */
    private static void choose(ExamActivity exam, int i, int n) {
        RecyclerView options = page(exam, i).findViewById(R.id.rv);
        // The options are rows of a RecyclerView that may not be laid out yet.
        waitFor("options", () -> options.getChildCount() > n);
        options.getChildAt(n).performClick();
        // Runs what the tap posted, such as the move to the next page after a single-choice
        // answer.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Types into blank n of the fill-in question on page i, as the user does: tap the blank, then type. */
    private static void fill(ExamActivity exam, int i, int n, String answer) {
        ViewGroup input = page(exam, i).findViewById(R.id.tv_question);
        // Child 0 holds the question text with one ClickableSpan per blank. Tapping span n selects
        // that blank, and child 1, the EditText, then receives the typed answer.
        TextView content = (TextView) input.getChildAt(0);
        ((Spanned) content.getText()).getSpans(0, content.length(), ClickableSpan.class)[n].onClick(content);
        ((EditText) input.getChildAt(1)).setText(answer);
    }

    /** The dialog on screen that holds the view, null when none. */
    private static Dialog shown(int id) {
        // Keeps the last showing dialog in ShadowDialog's list that contains the id. Returns null
        // when no showing dialog has it, which is what the waits test for.
        Dialog top = null;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            top = d.isShowing() && d.findViewById(id) != null ? d : top;
        }
        return top;
    }

    /** Taps the confirm button of the dialog on screen, after what was posted before it has run. */
    private static void confirmDialog() {
        // Idling first lets a dialog that was posted, but not yet shown, appear before its button
        // is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(R.id.tv_sure).findViewById(R.id.tv_sure).performClick());
    }

    @Test
    public void listByStateAndDetail() {
        MyExaminationActivity list = openList();
        // newest first: the offline exam still to come, then the online one that is open
        assertEquals("Java 入门测验", ((TextView) rows(list).getChildAt(1).findViewById(R.id.tv_examination_name)).getText().toString());
        // The not-yet-started row's time ends with 开始 and the open exam's time ends with 结束.
        assertTrue(((TextView) rows(list).getChildAt(0).findViewById(R.id.tv_examination_time)).getText().toString().endsWith("开始"));
        assertTrue(((TextView) rows(list).getChildAt(1).findViewById(R.id.tv_examination_time)).getText().toString().endsWith("结束"));
        ((ViewGroup) list.findViewById(R.id.tl)).getChildAt(1).performClick();
        // The second tab, 已考试, is empty before any exam is marked or submitted.
        waitFor("已考试 tab", () -> count(list) == 0);
        ((ViewGroup) list.findViewById(R.id.tl)).getChildAt(0).performClick();
        waitFor("未考试 tab", () -> count(list) == 2 && rows(list).getChildCount() == 2);

        ExaminationDetailActivity online = openDetail(list, 1);
        assertEquals("Java 入门", text(online, R.id.tv_course_name));
        assertEquals("2", text(online, R.id.tv_credit_examination));
        assertEquals("中", text(online, R.id.tv_hard_state_examination));
        assertEquals("60(min)", text(online, R.id.tv_time_long_examination));
        assertEquals("6/10", text(online, R.id.tv_score_examination));
        // open for three more days: the countdown to its end
        assertEquals("后结束", text(online, R.id.tv_end_timer));
        // Three days left shows as 2天23:59:ss, because some seconds have passed since the server's
        // time.
        assertTrue(text(online, R.id.cv_countdown).startsWith("2天23:59:"));
        // The location row is hidden for the online exam, while its bottom bar with the button is
        // shown.
        assertEquals(View.GONE, online.findViewById(R.id.rl_root_location_examination).getVisibility());
        assertEquals(View.VISIBLE, online.findViewById(R.id.ll_bottom_examine).getVisibility());
        // offline and not started: the place, no button
        online.finish();
        // This reassigns the detail field to the offline exam's controller.
        ExaminationDetailActivity offline = openDetail(list, 0);
        assertEquals("三楼会议室", text(offline, R.id.tv_location_examination));
        assertEquals(View.GONE, offline.findViewById(R.id.ll_bottom_examine).getVisibility());
        assertEquals(View.GONE, offline.findViewById(R.id.tv_examination_state).getVisibility());

        // an offline exam is marked as taken from its row's menu and moves to 已考试
        rows(list).getChildAt(0).findViewById(R.id.iv_three_point).performClick();
        // The row menu is a PopupWindow, so its content comes from the application's latest popup.
        View menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals("标记为已考试", ((TextView) menu.findViewById(R.id.tv_simple_layout)).getText().toString());
        menu.findViewById(R.id.tv_simple_layout).performClick();
        // Marking reloads 未考试, which drops from two rows to one.
        waitFor("marked", () -> "标记成功".equals(lastToast()) && count(list) == 1);
        ((ViewGroup) list.findViewById(R.id.tl)).getChildAt(1).performClick();
        waitFor("已考试 with it", () -> count(list) == 1 && rows(list).getChildCount() == 1
                && "沟通能力线下考核".contentEquals(((TextView) rows(list).getChildAt(0).findViewById(R.id.tv_examination_name)).getText()));
    }

    @Test
    public void tipThenServerOpensThePaper() {
        ExamActivity exam = enterExam();
        // The paper has five questions, one page each.
        assertEquals(5, pager(exam).getAdapter().getCount());
        assertEquals("1", ((TextView) page(exam, 0).findViewById(R.id.tv_cur_num)).getText().toString());
        assertEquals(" /5", ((TextView) page(exam, 0).findViewById(R.id.tv_total_num)).getText().toString());
        // The 60 minute timer starts at 60:00. The pattern also accepts 59:50 to 59:59, for
        // seconds that passed before the check.
        assertTrue(text(exam, R.id.tv_time).matches("(59:5\\d|60:00)"));
        assertEquals(View.GONE, exam.findViewById(R.id.rl_default_bg).getVisibility());
    }

    @Test
    public void answerMoveCardAndLeaveSavesAtServer() {
        ExamActivity exam = enterExam();
        choose(exam, 0, 0);
        // A single-choice answer moves the pager by itself. Page 2 allows several options, so it
        // needs its 下一题 button.
        waitFor("single choice moves on", () -> pager(exam).getCurrentItem() == 1);
        choose(exam, 1, 0);
        // Options 0 and 2 are picked here, and the resumed paper is checked for exactly these two
        // later on.
        choose(exam, 1, 2);
        page(exam, 1).findViewById(R.id.tv_next).performClick();
        waitFor("下一题", () -> pager(exam).getCurrentItem() == 2);
        // The pager is set directly to page 5, whose answer is free text.
        pager(exam).setCurrentItem(4);
        ((EditText) page(exam, 4).findViewById(R.id.et)).setText("System.out.println(\"hello\");");

        click(exam, R.id.ll_card);
        // The answer card opens as a popup window.
        waitFor("the card", () -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        RecyclerView card = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.rv);
        waitFor("card cells", () -> card.getChildCount() == 5);
        int answered = exam.getResources().getColor(R.color.color_4c98e6);
        int unanswered = exam.getResources().getColor(R.color.color_747474);
        int current = exam.getResources().getColor(R.color.white);
        // Pages 1 and 2 were answered and pages 3 and 4 were not. Page 5, where the pager is,
        // shows the current colour even though text was typed there.
        int[] expected = {answered, answered, unanswered, unanswered, current};
        for (int i = 0; i < 5; i++) {
            assertEquals("cell " + (i + 1), expected[i], ((TextView) card.getChildAt(i).findViewById(R.id.tv)).getCurrentTextColor());
        }
        // Tapping the third cell moves the pager to index 2.
        card.getChildAt(2).performClick();
        waitFor("jump to 3", () -> pager(exam).getCurrentItem() == 2);
        // Fills both blanks of the fill-in question on page 3; the resumed paper must list them in
        // this order.
        fill(exam, 2, 0, "-version");
        fill(exam, 2, 1, "javac");

        // Back does not leave at once: it opens a prompt, and confirming it saves the answers at
        // the server and finishes the exam.
        exam.onBackPressed();
        waitFor("the exit prompt", () -> shown(R.id.tv_sure) != null);
        confirmDialog();
        waitFor("saved and left", exam::isFinishing);

        // the detail shows 继续作答 and the paper comes back with the saved answers
        ExaminationDetailActivity again = returnToDetail("继续作答");
        click(again, R.id.tv_goto_examine);
        ExamActivity resumed = loaded(next(again, ExamActivity.class));
        RecyclerView options = page(resumed, 1).findViewById(R.id.rv);
        waitFor("options", () -> options.getChildCount() == 3);
        // Matches the options 0 and 2 chosen before leaving.
        boolean[] picked = {true, false, true};
        for (int i = 0; i < 3; i++) {
            assertEquals(picked[i], options.getChildAt(i).findViewById(R.id.iv_is_select).getVisibility() == View.VISIBLE);
        }
        assertEquals("[-version, javac]", ((InputView2) page(resumed, 2).findViewById(R.id.tv_question)).getAnswerList().toString());
        assertEquals("System.out.println(\"hello\");", ((EditText) page(resumed, 4).findViewById(R.id.et)).getText().toString());
    }

    @Test
    public void submitIsScoredFromTheKeyAndShown() {
        ExamActivity exam = enterExam();
        // Page 1 gets option B, page 2 gets A and C, and page 4 gets option 0. Pages 3 and 5 stay
        // empty, so the prompt counts 3 of 5.
        choose(exam, 0, 1);
        choose(exam, 1, 0);
        choose(exam, 1, 2);
        choose(exam, 3, 0);
        click(exam, R.id.tv_commit);
        waitFor("the submit prompt", () -> shown(R.id.tv_sure) != null);
        assertTrue(((TextView) shown(R.id.tv_sure).findViewById(R.id.tv_content)).getText().toString()
                .endsWith("(本场考试共5道题，已完成3道)"));
        confirmDialog();
        waitFor("submitted", exam::isFinishing);
        assertEquals("交卷成功", lastToast());

        // B for A is wrong, A and C right, 正确 right: 4 of 10
        ExaminationDetailActivity scored = returnToDetail("查看试卷");
        // The total is 4: 2 for page 2 plus 2 for page 4.
        assertEquals("分数：4", text(scored, R.id.tv_examination_state));
        // Resuming the list reloads it, so the submitted exam leaves 未考试.
        list.pause().resume();
        waitFor("未考试 without it", () -> count(list.get()) == 1);
        ((ViewGroup) list.get().findViewById(R.id.tl)).getChildAt(1).performClick();
        waitFor("已考试 with it", () -> count(list.get()) == 1 && rows(list.get()).getChildCount() == 1
                && "Java 入门测验".contentEquals(((TextView) rows(list.get()).getChildAt(0).findViewById(R.id.tv_examination_name)).getText()));

        click(scored, R.id.tv_goto_examine);
        ExamActivity review = loaded(next(scored, ExamActivity.class));
        // In review the paper hides its submit button.
        assertEquals(View.GONE, review.findViewById(R.id.tv_commit).getVisibility());
        // Marks per page: B is wrong (0), A and C are right (2), page 3 is blank (0), 正确 is right
        // (2), page 5 is blank (0). They sum to the 4 shown above.
        String[] marks = {"0", "2", "0", "2", "0"};
        for (int i = 0; i < 5; i++) {
            View info = page(review, i).findViewById(R.id.questionAnswerInfoView);
            assertEquals(View.VISIBLE, info.getVisibility());
            assertEquals("question " + (i + 1), marks[i], ((TextView) info.findViewById(R.id.tv_score)).getText().toString());
        }
        // The right answer for several options is joined with a full-width semicolon.
        assertEquals("A；C", ((TextView) page(review, 1).findViewById(R.id.tv_right)).getText().toString());
    }

    @Test
    public void countdownEndSubmitsAndShowsTimeOver() {
        // The countdown's computation scheduler is replaced by a TestScheduler, so advanceTimeBy
        // drives it. The handler must be set before entering the exam so that the timer is built
        // on it. The finally block restores the default for later tests.
        TestScheduler clock = new TestScheduler();
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        try {
            ExamActivity exam = enterExam();
            // the clock runs ten seconds at a time, as the screen takes them in
            for (int s = 10; s <= 3600; s += 10) {
                clock.advanceTimeBy(10, TimeUnit.SECONDS);
                // Idling after each step lets the main-thread updates that the tick posted run.
                shadowOf(Looper.getMainLooper()).idle();
                if (s == 1800) {
                    assertEquals("30:00", text(exam, R.id.tv_time));
                }
            }
            waitFor("the time-over dialog", () -> shown(R.id.tv_confirm) != null);
            // When time runs out the paper is submitted without a prompt, hence the success toast.
            assertEquals("交卷成功", lastToast());
            assertEquals("00:00", text(exam, R.id.tv_time));
            Dialog over = shown(R.id.tv_confirm);
            // Back does not close the time-over dialog; only its confirm button does.
            over.onBackPressed();
            assertTrue(over.isShowing());
            assertTrue(over.findViewById(R.id.tv_confirm).performClick());
            waitFor("closed", exam::isFinishing);
            // Nothing was answered, so the detail shows a score of 0.
            assertEquals("分数：0", text(returnToDetail("查看试卷"), R.id.tv_examination_state));
        } finally {
            RxJavaPlugins.setComputationSchedulerHandler(null);
        }
    }
}
