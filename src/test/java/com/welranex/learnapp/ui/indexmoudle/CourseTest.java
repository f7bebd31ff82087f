/*
 * Drives the course screens against the stub server. The details screen is checked with its
 * introduction, catalog and comment tabs and its collect, comment and teacher actions. Lesson play
 * is checked with its check-in and continuous play, along with notes and questions written while
 * playing, the picture and document viewers, and joining a course outside the plans. Results are
 * checked both on screen and by calling the server's API directly with the app's stored token. The
 * play helper pauses the choreographer and accepts the mobile-data prompt. afterClickThrottle
 * waits out the one-second click limit between repeated taps.
 */
package com.welranex.learnapp.ui.indexmoudle;

import android.app.Activity;
import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.text.style.ImageSpan;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.daltaria.commonlibrary.datacenter.AllDataCenterManager;
import com.daltaria.uilibrary.office.SuperDocumentView;
import com.daltaria.uilibrary.recycler.pullRv.PullRefreshRecycleView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.welranex.learnapp.AppTest;
import com.welranex.learnapp.R;
import com.welranex.learnapp.ui.indexmoudle.activity.CommonQuestionDetailActivity;
import com.welranex.learnapp.ui.indexmoudle.activity.CourseDetailsActivity;
import com.welranex.learnapp.ui.indexmoudle.activity.CoursePlayActivity;
import com.welranex.learnapp.ui.indexmoudle.activity.TeacherDetailActivity;
import com.welranex.learnapp.ui.indexmoudle.activity.WatchResourseShowBigActivity;
import com.welranex.learnapp.ui.indexmoudle.activity.WriteNoteOrQuestionActivity;
import com.welranex.learnapp.ui.indexmoudle.fragment.details.CourseDetailsCommentFragment;
import com.welranex.learnapp.ui.indexmoudle.fragment.details.CourseDetailsDirectoryFragment;
import com.welranex.learnapp.ui.indexmoudle.fragment.details.CourseDetilsIntroductionFragment;
import com.welranex.learnapp.ui.indexmoudle.fragment.play.CoursePlayDirectoryFragment;
import com.welranex.learnapp.ui.indexmoudle.fragment.play.CoursePlayNoteFragment;
import com.welranex.learnapp.ui.indexmoudle.fragment.play.CoursePlayQuestionFragment;
import com.welranex.learnapp.ui.indexmoudle.view.playview.Jzvd;
import com.welranex.learnapp.ui.indexmoudle.view.playview.MyPlayView;
import com.welranex.learnapp.ui.main.activity.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.time.Duration;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import static com.welranex.learnapp.ui.learnplanmoudle.LearnPlanTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Course details, course play, notes and questions while playing, and the viewers (issue 10). */
public class CourseTest extends AppTest {

    @Test
    public void courseDetailsShowTheCourseAndTheBottomBarActs() {
        // The first recommended course is the one with kcid c1, as the collection checks below
        // show.
        CourseDetailsActivity details = openCourse(startAndLogIn(), 0);
        View intro = view(details, CourseDetilsIntroductionFragment.class);
        assertEquals("从环境搭建到基本语法。", text(intro, R.id.tv_content_introduction));
        // The catalog lists two rows for this course.
        assertEquals(2, count(view(details, CourseDetailsDirectoryFragment.class), R.id.rv));
        tab(details, 2);
        View comments = view(details, CourseDetailsCommentFragment.class);
        // The comment tab loads its data when it is shown, so the single seed comment is waited
        // for.
        waitFor("comments", () -> count(comments, R.id.recyclerView) == 1);

        click(details, R.id.tv_collection);
        waitFor("collected", () -> "收藏课程成功".equals(lastToast()));
        // collected asks the server, so the collection is confirmed at the server and not only by
        // the toast.
        assertTrue(collected("c1"));

        // A second tap on the same button within the second would be dropped.
        afterClickThrottle();
        click(details, R.id.tv_collection);
        waitFor("uncollected", () -> "取消收藏课程成功".equals(lastToast()));
        assertFalse(collected("c1"));

        click(details, R.id.tv_comment);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // An empty comment is refused with a toast, and the server is not called.
        assertTrue(dialog.findViewById(R.id.tv_confirm).performClick());
        assertEquals("评价不能为空哦！", lastToast());
        ((TextView) dialog.findViewById(R.id.et)).setText("很实用");
        afterClickThrottle();
        assertTrue(dialog.findViewById(R.id.tv_confirm).performClick());
        waitFor("the new comment", () -> count(comments, R.id.recyclerView) == 2);
        assertEquals("提交成功", lastToast());

        // The first row of the introduction's list opens that teacher's detail screen.
        row(list(intro, R.id.rv), 0).performClick();
        TeacherDetailActivity teacher = next(details, TeacherDetailActivity.class);
        waitFor("the teacher", () -> "陈老师".equals(text(teacher.getWindow().getDecorView(), R.id.tv_name)));
    }

    @Test
    public void aLessonPlaysReportsItsProgressAsksToSignInAndMovesOn() {
        System.setProperty("ijkplayer.standin.duration", "8000");
        // Logs in with a different seed phone number than the default student.
        CoursePlayActivity play = play(openCourse(logIn("13800000003"), 0));
        MyPlayView player = play.findViewById(R.id.playView);
        waitFor("the first lesson to play", () -> player.state == Jzvd.STATE_PLAYING);
        assertTrue(player.url, player.url.endsWith("/files/video/lesson.mp4"));
        // the check-in point at 5 s pauses the video behind the sign-in dialog; the 5 s played are saved at the last reported second
        waitFor("the check-in point", () -> player.state == Jzvd.STATE_PAUSE);
        Dialog signIn = ShadowDialog.getLatestDialog();
        assertTrue(signIn.isShowing());
        // The test settles first so that the progress request has reached the server before the
        // lesson is read back.
        settle();
        assertEquals(4, lesson("c1", "p1", 0).getIntValue("xxwz"));
        // its one view fills it, and a tap on it closes it
        View rl = signIn.findViewById(R.id.rl);
        // A height above zero shows that the dialog's view was laid out to fill it.
        assertTrue(rl.getHeight() > 0);
        assertTrue(rl.performClick());
        waitFor("playing again", () -> player.state == Jzvd.STATE_PLAYING);

        // with continuous play on, the end marks the lesson done and the next one plays; after the last the cover stays
        assertTrue(player.findViewById(R.id.tv_course_go_play).performClick());
        // When the first lesson ends, the player switches to the second lesson's m3u8 address and
        // plays it.
        waitFor("the next lesson", () -> player.url.endsWith("/video/hls/lesson.m3u8") && player.state == Jzvd.STATE_PLAYING);
        // kjsfwc becomes "1" for the first lesson once it has played to its end.
        assertEquals("1", lesson("c1", "p1", 0).getString("kjsfwc"));
        waitFor("the end of the course", () -> play.findViewById(R.id.rl_cover).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, play.findViewById(R.id.iv_cover_start).getVisibility());
        // both videos done finish the plan's course (the handout is not reported)
        settle();
        // Asks for the courses with kcsfwc 1; c1 must be the first record.
        assertEquals("c1", this.<JSONObject>api("yhkc/findPage", "{\"kcsfwc\":1,\"kcmc\":\"\",\"page\":1,\"pageSize\":10}")
                .getJSONArray("records").getJSONObject(0).getString("kcid"));

        // the catalog plays the first lesson again; the player's back closes the screen
        row(list(view(play, CoursePlayDirectoryFragment.class), R.id.rv), 0).performClick();
        // The catalog tap plays the first lesson's mp4 address again.
        waitFor("the first lesson again", () -> player.url.endsWith("/files/video/lesson.mp4") && player.state == Jzvd.STATE_PLAYING);
        assertTrue(player.findViewById(R.id.back).performClick());
        waitFor("the screen to close", play::isFinishing);
        System.clearProperty("ijkplayer.standin.duration");
    }

    @Test
    public void notesAndQuestionsWhilePlayingListAndSave() throws Exception {
        // The third tab holds the notes and the fourth the questions; each starts with one seed
        // row.
        CoursePlayActivity play = play(openCourse(startAndLogIn(), 0));
        tab(play, 2);
        View notes = view(play, CoursePlayNoteFragment.class);
        waitFor("the notes", () -> count(notes, R.id.refreshRecycleView) == 1);
        assertTrue(notes.findViewById(R.id.tv_write_note).performClick());
        WriteNoteOrQuestionActivity write = next(play, WriteNoteOrQuestionActivity.class);
        assertEquals("写笔记", text(write.getWindow().getDecorView(), R.id.tv_title));
        type(write, R.id.et, "变量先声明后使用。");
        // a picture from the gallery goes to the server and into the text
        click(write, R.id.rl_image_add_layout);
        // The gallery pick is recorded as a started-for-result activity, and the result is then
        // fed back with a file URI.
        ShadowActivity.IntentForResult pick = shadowOf(write).getNextStartedActivityForResult();
        File picture = new File(write.getCacheDir(), "board.png");
        // A picture from the test resources is copied into the cache to act as the picked file.
        try (InputStream in = getClass().getResourceAsStream("/server/files/img/avatar.png")) {
            Files.copy(in, picture.toPath());
        }
        shadowOf(write).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        EditText et = write.findViewById(R.id.et);
        // The picture appears as one ImageSpan in the text once its upload has answered.
        waitFor("the picture in the note", () -> et.getText().getSpans(0, et.length(), ImageSpan.class).length == 1);
        click(write, R.id.tv_commit_write_notes);
        waitFor("the new note in the list", () -> count(notes, R.id.refreshRecycleView) == 2);
        assertEquals("提交成功", lastToast());
        // The newest note comes first. Its bjnr must hold both the typed text and an img tag with
        // an http address.
        String saved = ((JSONObject) api("wdbj/findwdbjlist", "{\"kcid\":\"c1\",\"keyword\":\"\",\"page\":1,\"pageSize\":10}"))
                .getJSONArray("records").getJSONObject(0).getString("bjnr");
        assertTrue(saved, saved.contains("变量先声明后使用。") && saved.contains("<img src=\"http"));

        tab(play, 3);
        View questions = view(play, CoursePlayQuestionFragment.class);
        // The fragment has two lists with one row each; asking a question adds a row to the one
        // with id rv.
        waitFor("the questions", () -> count(questions, R.id.rv) == 1 && count(questions, R.id.refreshRecycleView) == 1);
        assertTrue(questions.findViewById(R.id.tv_ask).performClick());
        WriteNoteOrQuestionActivity ask = next(play, WriteNoteOrQuestionActivity.class);
        type(ask, R.id.et, "接口和抽象类怎么选？");
        click(ask, R.id.tv_commit_write_notes);
        waitFor("my new question", () -> count(questions, R.id.rv) == 2);

        // The first row of the other list opens a question detail with its answer text.
        row(list(questions, R.id.refreshRecycleView), 0).performClick();
        CommonQuestionDetailActivity detail = next(play, CommonQuestionDetailActivity.class);
        assertTrue(text(detail.getWindow().getDecorView(), R.id.tv_answer).contains("运行 java -version。"));
    }

    @Test
    public void aPictureAndADocumentOpenInTheViewers() {
        // The second recommended course is c2, whose first lesson is a picture and whose second is
        // a document.
        CoursePlayActivity play = play(openCourse(startAndLogIn(), 1));
        View header = play.findViewById(R.id.rl_document_and_img);
        waitFor("the picture lesson", () -> header.getVisibility() == View.VISIBLE);
        // iv_exit opens the current resource in the full-screen viewer.
        click(play, R.id.iv_exit);
        WatchResourseShowBigActivity picture = next(play, WatchResourseShowBigActivity.class);
        assertEquals("第一讲 界面布局", text(picture.getWindow().getDecorView(), R.id.tv_title));
        assertEquals(View.VISIBLE, picture.findViewById(R.id.iv).getVisibility());

        // Catalog row 1 is the document, which is downloaded and then shown inside rl_view.
        row(list(view(play, CoursePlayDirectoryFragment.class), R.id.rv), 1).performClick();
        ViewGroup preview = play.findViewById(R.id.rl_view);
        waitFor("the downloaded document", () -> preview.getChildAt(0) instanceof SuperDocumentView);
        // iv_exit was already tapped less than a second ago, so the test waits before tapping it
        // again.
        afterClickThrottle();
        click(play, R.id.iv_exit);
        WatchResourseShowBigActivity document = next(play, WatchResourseShowBigActivity.class);
        ViewGroup shown = document.findViewById(R.id.rl_view);
        // The viewer adds the document view as the last child of its rl_view.
        assertTrue(shown.getChildAt(shown.getChildCount() - 1) instanceof SuperDocumentView);
        // Opening the document marks lesson 1 of c2 as done at the server.
        assertEquals("1", lesson("c2", "p1", 1).getString("kjsfwc"));
    }

    @Test
    public void aCourseOutsideThePlansMustBeJoinedBeforeItPlaysAndItsCommentsComePaged() {
        MainActivity main = startAndLogIn();
        // Adds 11 comments to c4 through the API, so the first page shows 10 of them and loading
        // more brings the eleventh.
        for (int i = 0; i < 11; i++) {
            api("pl/insertpl", "{\"kcid\":\"c4\",\"pjnr\":\"评价" + i + "\"}");
        }
        CourseDetailsActivity details = openCourse(main, 2);
        tab(details, 2);
        View comments = view(details, CourseDetailsCommentFragment.class);
        waitFor("a page of comments", () -> count(comments, R.id.recyclerView) == 10);
        ((SmartRefreshLayout) comments.findViewById(R.id.refreshLayout)).autoLoadMore();
        waitFor("the next page", () -> count(comments, R.id.recyclerView) == 11);

        tab(details, 1);
        row(list(view(details, CourseDetailsDirectoryFragment.class), R.id.rv), 0).performClick();
        // Before joining, tapping a lesson only shows a toast, and the study button still reads
        // 加入学习.
        assertEquals("请先将课程加入学习", lastToast());
        assertEquals("加入学习", text(details.getWindow().getDecorView(), R.id.tv_study));
        click(details, R.id.tv_study);
        waitFor("joined", () -> "课程已成功加入到学习计划中".equals(lastToast()));
        assertEquals("开始学习", text(details.getWindow().getDecorView(), R.id.tv_study));
        // After joining, the course's first teaching plan entry has sfjrxx set to "1".
        assertEquals("1", course("c4").getJSONArray("wdjxjhlist").getJSONObject(0).getString("sfjrxx"));

        // the external course's lesson plays from the file the server names
        afterClickThrottle();
        // play taps tv_study again, now labelled 开始学习, to open the player.
        MyPlayView player = play(details).findViewById(R.id.playView);
        waitFor("the external lesson", () -> player.state == Jzvd.STATE_PLAYING);
        assertTrue(player.url, player.url.endsWith("/files/video/lesson.mp4"));
    }

    // ---- helpers ----

    /** Details: the user starts learning; the player screen opens its first lesson (on mobile data the user agrees to play). */
    private static CoursePlayActivity play(CourseDetailsActivity details) {
        // the player's watermark animates without end: its frames must not push the clock on
        ShadowChoreographer.setPaused(true);
        // The same button both joins a course and starts it, depending on the state of the details
        // screen.
        click(details, R.id.tv_study);
        CoursePlayActivity play = next(details, CoursePlayActivity.class);
        View noWifi = play.findViewById(R.id.rl_no_wifi);
        View header = play.findViewById(R.id.rl_document_and_img);
        MyPlayView player = play.findViewById(R.id.playView);
        // The first lesson ends in one of three ways: the mobile-data prompt, the header for a
        // picture or document, or a video playing.
        waitFor("the first lesson", () -> noWifi.getVisibility() == View.VISIBLE || header.getVisibility() == View.VISIBLE
                || player.state == Jzvd.STATE_PLAYING);
        if (noWifi.getVisibility() == View.VISIBLE) {
            // Confirming the prompt lets the video play on mobile data.
            click(play, R.id.iv_confrim_no_wifi);
        }
        return play;
    }

    /** From the start, logged in as another seed student (the first has finished c1's first lesson: no sign-in). */
    /** The first file of a lesson in the course's catalog as the server has it for the user. */
    private JSONObject lesson(String kcid, String jxjhid, int index) {
        // Takes the catalog entry at index from kckjlist and returns the first entry of its
        // kjzllist; the query carries an empty jfxwdm.
        return this.<JSONObject>api("wdkc/getmyxxxq?id=" + kcid + "&jxjhid=" + jxjhid + "&jfxwdm=", "{}").getJSONArray("kckjlist")
                .getJSONObject(index).getJSONArray("kjzllist").getJSONObject(0);
    }

    /** Home tab: the row-th recommended course opens its details, shown once its tabs are built. */
    private CourseDetailsActivity openCourse(MainActivity main, int row) {
        RecyclerView rv = main.findViewById(R.id.rv_recommend);
        // Both the adapter's count and the laid-out children must pass the row, so that the row
        // exists and can be tapped.
        waitFor("recommended courses", () -> rv.getAdapter().getItemCount() > row && rv.getChildCount() > row);
        rv.getChildAt(row).performClick();
        CourseDetailsActivity details = next(main, CourseDetailsActivity.class);
        // The details tabs are built once the catalog fragment is present in the fragment manager.
        waitFor("the details tabs", () -> view(details, CourseDetailsDirectoryFragment.class) != null);
        return details;
    }

    /** Lets the main looper's clock run on (RxUtils.click drops a second click within 1 s). */
    private static void idle(long ms) {
        // Advances the main looper's clock by the given time, running the tasks that fall due
        // within it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** RxUtils.click takes one click a second (on the real clock). */
    private static void afterClickThrottle() {
        long at = System.currentTimeMillis();
        // waitFor's looper steps and short sleeps repeat until more than 1000 ms of wall time have
        // passed since the call.
        waitFor("a second", () -> System.currentTimeMillis() - at > 1000);
    }

    /** The user picks the index-th tab of the screen's tab strip. */
    private static void tab(Activity activity, int index) {
        // After the tap, 100 ms of looper time lets the pager switch pages and the fragment show.
        assertTrue(((ViewGroup) activity.findViewById(R.id.tl)).getChildAt(index).performClick());
        idle(100);
    }

    private static View view(FragmentActivity activity, Class<? extends Fragment> type) {
        // Returns the view of the first fragment of that type, or null when none has been added
        // yet; openCourse waits on this.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f.getView();
            }
        }
        return null;
    }

    /** Rows of the list with that id (a RecyclerView, or the one inside a pull-refresh list). */
    private static int count(View root, int id) {
        // Counts the adapter's data rather than laid-out rows, so rows off screen still count.
        return ((BaseQuickAdapter) list(root, id).getAdapter()).getData().size();
    }

    private static RecyclerView list(View root, int id) {
        View v = root.findViewById(id);
        // A pull-refresh list is unwrapped to its inner RecyclerView; any other view is cast as it
        // stands.
        return v instanceof PullRefreshRecycleView ? ((PullRefreshRecycleView) v).getRecycleView() : (RecyclerView) v;
    }

    private boolean collected(String kcid) {
        // Only the first page of ten collections is searched for the kcid.
        return this.<JSONObject>api("wdscll/findwdsclist", "{\"kcmc\":\"\",\"kcflid\":\"\",\"page\":1,\"pageSize\":10}")
                .getJSONArray("records").stream().anyMatch(c -> kcid.equals(((JSONObject) c).getString("kcid")));
    }

    /** The course as the server describes it to the logged-in user. */
    private JSONObject course(String kcid) {
        return api("zsk/getzskjbxx?kcid=" + kcid, "{}");
    }

    /** A call to the server as the logged-in user; its data. */
    @SuppressWarnings("unchecked")
    private <T> T api(String path, String json) {
        try {
            // A separate OkHttpClient posts the JSON body to the stub server's API path. It sends
            // the token the app stored at login, so the server answers as the logged-in user.
            okhttp3.Response response = new OkHttpClient().newCall(new Request.Builder()
                    .url("http://127.0.0.1:" + server.port() + "/learning-web-student/api/" + path)
                    .header("X-Auth-Token", AllDataCenterManager.getInstance().getUserPreference().getToken())
                    .post(RequestBody.create(MediaType.get("application/json"), json)).build()).execute();
            // Returns the response's "data" field cast to the caller's type: collected reads it as
            // a JSONObject with records.
            return (T) JSONObject.parseObject(response.body().string()).get("data");
        } catch (java.io.IOException e) {
            // A network failure fails the test instead of being declared by each caller.
            throw new AssertionError(e);
        }
    }
}
