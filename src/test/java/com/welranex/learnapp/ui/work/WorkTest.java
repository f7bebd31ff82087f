/*
 * Tests the homework screens reached from the home screen's pending-work entry: the state tabs of
 * the list, the detail, writing and submitting, a marked answer, and attachments. openList logs in
 * and opens the list. openDetail picks a tab, waits for the expected row count, taps a row and
 * waits until the detail shows that row's name. serverWork reads the homework back from the test
 * server with the student's token to check what the writes changed. Confirmations are reached
 * through Robolectric's latest-dialog shadow.
 */
package com.welranex.learnapp.ui.work;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.daltaria.commonlibrary.config.Global;
import com.daltaria.commonlibrary.datacenter.AllDataCenterManager;
import com.daltaria.uilibrary.office.SuperDocumentView;
import com.daltaria.uilibrary.recycler.pullRv.PullRefreshRecycleView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.welranex.learnapp.AppTest;
import com.welranex.learnapp.R;
import com.welranex.learnapp.ui.indexmoudle.view.playview.Jzvd;
import com.welranex.learnapp.ui.indexmoudle.view.playview.MyPlayView;
import com.welranex.learnapp.ui.main.activity.MainActivity;
import com.welranex.learnapp.ui.work.activity.MyWorkListActivity;
import com.welranex.learnapp.ui.work.activity.PlayResourceActivity;
import com.welranex.learnapp.ui.work.activity.WorkDetailActivity;
import com.welranex.learnapp.ui.work.activity.WorkViewDetailActivity;
import com.welranex.learnapp.ui.work.activity.WriteHomeworkActivity;
import com.welranex.learnapp.ui.work.adapter.UploadFileAdapter;
import com.welranex.learnapp.ui.work.bean.MyWorkBean;
import com.welranex.learnapp.ui.work.bean.WorkDetailBean;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Base64;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Homework (S34–S38): list, detail, writing with uploads, viewing the marked answer, attachments. */
public class WorkTest extends AppTest {
    /** A 1×1 PNG. */
    private static final String PNG = "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8DwHwAFBQIAX8jx0gAAAABJRU5ErkJggg==";

    @Test
    public void listShowsHomeworkByStateWithRefreshAndPaging() {
        MyWorkListActivity list = openList();
        PullRefreshRecycleView rv = list.findViewById(R.id.pullRefreshRecycleView);
        // Tab 0 is the one shown first and holds the single to-do homework.
        waitFor("to-do homework", () -> rv.getData().size() == 1);
        assertEquals("未做搭建开发环境", rowText(rv, 0, R.id.tv_work_name));
        tab(list, 2);
        // The expired tab holds eleven homeworks: page one shows ten, and loading more adds the
        // eleventh at index 10.
        waitFor("expired page 1", () -> rv.getData().size() == 10);
        ((SmartRefreshLayout) list.findViewById(R.id.refreshLayout)).autoLoadMore();
        waitFor("expired page 2", () -> rv.getData().size() == 11);
        assertEquals("阶段练习 10", ((MyWorkBean) rv.getData().get(10)).zymc);
        // A refresh drops back to page one, ten rows.
        rv.autoRefresh();
        waitFor("refreshed page 1", () -> rv.getData().size() == 10);
        tab(list, 1);
        waitFor("done homework", () -> rv.getData().size() == 1);
        assertEquals("通过Hello World", rowText(rv, 0, R.id.tv_work_name));
    }

    @Test
    public void detailShowsAttachmentsDeadlineAndState() {
        WorkDetailActivity detail = openDetail(openList(), 0, 1, 0);
        assertEquals("新员工培训计划", text(detail, R.id.tv_learn_task_name));
        assertEquals("安装 JDK 并截图 java -version 的输出。", text(detail, R.id.tv_work_request));
        assertEquals("未做", text(detail, R.id.rt_work_type));
        // The countdown text is searched inside its container, because it is split over several
        // views.
        assertTrue(hasText(detail.findViewById(R.id.work_time_count_down), "后截止提交"));
        assertTrue(hasText(detail.findViewById(R.id.ll_appendix_work_detail), "作业说明.pdf"));
        assertEquals("做作业", text(detail, R.id.tv_work_btn_bottom));
    }

    @Test
    public void writingSavesADraftWithAPictureThenSubmits() throws IOException {
        WorkDetailActivity detail = openDetail(openList(), 0, 1, 0);
        click(detail, R.id.tv_work_btn_bottom);
        WriteHomeworkActivity write = next(detail, WriteHomeworkActivity.class);
        // Attaching a file is what enables saving.
        pickFile(write, "java.png");
        type(write, R.id.et, "java version \"1.8\"");
        click(write, R.id.tv_save);
        waitFor("draft saved", () -> "作业保存成功".equals(lastToast()) && write.isFinishing());
        // A progress of 1 on the first upload means it finished before the save.
        assertEquals(1f, ((UploadFileAdapter) ((RecyclerView) write.findViewById(R.id.rv)).getAdapter()).getData().get(0).progress, 0f);
        JSONObject draft = serverWork("h1");
        // The server holds the draft as 02 and keeps the attached file's name.
        assertEquals("02", draft.getString("zyzt"));
        assertEquals("java.png", draft.getJSONArray("xsfjList").getJSONObject(0).getString("wjmc"));

        // back on the detail, the draft is opened and edited again, then submitted
        WorkDetailActivity again = Robolectric.buildActivity(WorkDetailActivity.class, detail.getIntent()).setup().get();
        waitFor("draft state", () -> "草稿".equals(text(again, R.id.rt_work_type)));
        click(again, R.id.tv_work_btn_bottom);
        WorkViewDetailActivity view = next(again, WorkViewDetailActivity.class);
        waitFor("draft shown", () -> "草稿".equals(text(view, R.id.rt_work_view_type)));
        click(view, R.id.rt_edit_btn);
        WriteHomeworkActivity edit = next(view, WriteHomeworkActivity.class);
        assertEquals("java version \"1.8\"", text(edit, R.id.et));
        // The editor reopens with the draft's text and its one attachment.
        assertEquals(1, ((RecyclerView) edit.findViewById(R.id.rv)).getAdapter().getItemCount());
        click(edit, R.id.tv_commit);
        confirm("确定提交作业回答？\n\n提交后教师将收到您的作业回答");
        waitFor("submitted", () -> "作业提交成功".equals(lastToast()) && edit.isFinishing());
        // The submission moves the server state to 03, which the detail shows as 待批阅.
        assertEquals("03", serverWork("h1").getString("zyzt"));
        WorkDetailActivity submitted = Robolectric.buildActivity(WorkDetailActivity.class, detail.getIntent()).setup().get();
        waitFor("submitted state", () -> "待批阅".equals(text(submitted, R.id.rt_work_type)));
    }

    @Test
    public void writingRulesEmptyTooLongAndPastDeadline() throws IOException {
        // Row 0 of the expired tab is past its deadline, so the detail hides its bottom bar.
        WorkDetailActivity detail = openDetail(openList(), 2, 10, 0);
        assertEquals("界面布局练习", text(detail, R.id.tv_work_name));
        assertTrue(hasText(detail.findViewById(R.id.work_time_count_down), "作业已截止提交"));
        assertEquals(View.GONE, detail.findViewById(R.id.ll_bottom_examine).getVisibility());
        // an editor left open on it until past the deadline: the server refuses the submission
        WorkDetailBean bean = new WorkDetailBean();
        bean.zyid = "h2";
        bean.jxjhid = "p1";
        bean.zyzt = "01";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WriteHomeworkActivity.class).putExtra("action_message", bean);
        WriteHomeworkActivity write = Robolectric.buildActivity(WriteHomeworkActivity.class, intent).setup().get();
        // With no text and no file, both save and submit stay disabled.
        assertFalse(write.findViewById(R.id.tv_save).isEnabled());
        assertFalse(write.findViewById(R.id.tv_commit).isEnabled());

        // 2001 characters enable submit, but the tap is refused with the too-long toast.
        type(write, R.id.et, new String(new char[2001]).replace('\0', '字'));
        assertTrue(write.findViewById(R.id.tv_commit).isEnabled());
        click(write, R.id.tv_commit);
        assertEquals("作业回答字数过多，请删除部分后重试", lastToast());
        type(write, R.id.et, "");
        assertFalse(write.findViewById(R.id.tv_commit).isEnabled());

        type(write, R.id.et, "答案");
        // The click throttle allows one tap a second, so the test waits a real second after the
        // refused tap before tapping again.
        long clicked = System.currentTimeMillis();
        waitFor("the click throttle's second", () -> System.currentTimeMillis() - clicked > 1000);
        click(write, R.id.tv_commit);
        confirm("确定提交作业回答？\n\n提交后教师将收到您的作业回答");
        // The server refuses the late submission, submit is disabled again, and the stored state
        // stays 01.
        waitFor("refused", () -> "作业提交已截止，无法提交！".equals(lastToast()));
        assertFalse(write.findViewById(R.id.tv_commit).isEnabled());
        assertEquals("01", serverWork("h2").getString("zyzt"));
    }

    @Test
    public void viewingAMarkedHomeworkShowsTheReviewAndResult() {
        MyWorkListActivity list = openList();
        PullRefreshRecycleView rv = list.findViewById(R.id.pullRefreshRecycleView);
        waitFor("to-do homework", () -> rv.getData().size() == 1);
        tab(list, 1);
        // The done tab has to show h3 before its row is tapped.
        waitFor("done homework", () -> rv.getData().size() == 1 && "h3".equals(((MyWorkBean) rv.getData().get(0)).zyid));
        WorkDetailActivity detail = clickRow(list, rv, 0);
        waitFor("detail", () -> "通过".equals(text(detail, R.id.rt_work_type)));
        click(detail, R.id.tv_work_btn_bottom);
        WorkViewDetailActivity view = next(detail, WorkViewDetailActivity.class);
        waitFor("review", () -> "完成得很好。".equals(text(view, R.id.tv_work_review)));
        assertEquals("通过", text(view, R.id.rt_work_view_type));
        assertEquals("public class Hello { ... }", text(view, R.id.tv_work_answer));
    }

    @Test
    public void attachmentsOpenTheDocumentPlayTheVideoAndShowThePicture() {
        MyWorkListActivity list = openList();
        WorkDetailActivity detail = openDetail(list, 0, 1, 0);
        detail.findViewById(R.id.rl_root_appendix_item).performClick();
        PlayResourceActivity doc = next(detail, PlayResourceActivity.class);
        ViewGroup pane = doc.findViewById(R.id.rl_view);
        // A document attachment is shown by a SuperDocumentView in the pane, with the served
        // file's name somewhere in it.
        waitFor("document shown", () -> pane.getChildCount() > 0 && pane.getChildAt(0) instanceof SuperDocumentView
                && hasText(pane, "handout.pdf"));
        assertEquals("作业说明.pdf", text(doc, R.id.tv_title));

        WorkDetailActivity videoWork = openDetail(list, 2, 10, 1);
        assertEquals("阶段练习 1", text(videoWork, R.id.tv_work_name));
        videoWork.findViewById(R.id.rl_root_appendix_item).performClick();
        PlayResourceActivity video = next(videoWork, PlayResourceActivity.class);
        MyPlayView player = video.findViewById(R.id.playView);
        // the stand-in engine plays the whole clip while Robolectric settles the shown screen
        waitFor("video played", () -> player.state == Jzvd.STATE_AUTO_COMPLETE);
        // The player's url joins the download base with the attachment's path.
        assertEquals(Global.BASE_URL_DOWNLOAD + "video/lesson.mp4", player.url);
        assertEquals("示范视频.mp4", text(video, R.id.tv_title_play_video));

        // a picture attachment shows the server's picture in its pane, not the placeholder
        WorkDetailActivity pictureWork = openDetail(list, 2, 10, 0);
        pictureWork.findViewById(R.id.rl_root_appendix_item).performClick();
        ImageView shown = (ImageView) ((ViewGroup) next(pictureWork, PlayResourceActivity.class).findViewById(R.id.rl_view)).getChildAt(0);
        Bitmap served = BitmapFactory.decodeStream(getClass().getResourceAsStream("/server/files/img/cover.png"));
        // The first pixel of the shown bitmap must match the served picture, which tells it apart
        // from a placeholder.
        waitFor("the picture", () -> ((BitmapDrawable) shown.getDrawable()).getBitmap().getPixel(0, 0) == served.getPixel(0, 0));
        Bitmap picture = ((BitmapDrawable) shown.getDrawable()).getBitmap();
        // Cross-multiplying checks the aspect ratio without integer division: a 200×100 picture
        // shown at 400×200 gives 400·100 = 200·200.
        assertEquals(picture.getWidth() * served.getHeight(), picture.getHeight() * served.getWidth());
    }

    private MyWorkListActivity openList() {
        MainActivity main = startAndLogIn();
        click(main, R.id.rl_layout_pending_job);
        return next(main, MyWorkListActivity.class);
    }

    /** The detail of the given row of the given tab of the list. */
    private WorkDetailActivity openDetail(MyWorkListActivity list, int tab, int size, int row) {
        PullRefreshRecycleView rv = list.findViewById(R.id.pullRefreshRecycleView);
        // Tab 0 is already selected, so it gets no tap, and size is not used for it.
        if (tab == 0) {
            waitFor("to-do homework", () -> rv.getData().size() == 1);
        } else {
            tab(list, tab);
            waitFor("tab " + tab, () -> rv.getData().size() == size);
        }
        WorkDetailActivity detail = clickRow(list, rv, row);
        // The name is read from the bean, so the wait ends only when the detail has loaded that
        // row's data.
        String name = ((MyWorkBean) rv.getData().get(row)).zymc;
        waitFor("detail", () -> name.equals(text(detail, R.id.tv_work_name)));
        return detail;
    }

    private static WorkDetailActivity clickRow(Activity list, PullRefreshRecycleView rv, int row) {
        // The row is taken as a child view by index, so the wait ensures that many rows are laid
        // out; performClick returns true only if the row has a click listener.
        waitFor("row " + row, () -> rv.getRecycleView().getChildCount() > row);
        assertTrue(rv.getRecycleView().getChildAt(row).findViewById(R.id.ll_root_work_item).performClick());
        return next(list, WorkDetailActivity.class);
    }

    private static void tab(Activity list, int position) {
        ((ViewGroup) list.findViewById(R.id.tl)).getChildAt(position).performClick();
    }

    /** Answers the file picker with a small PNG given as a file:// URI. */
    private static void pickFile(WriteHomeworkActivity write, String name) throws IOException {
        // The PNG is written to the app's cache directory so that FileProvider can give it a
        // content URI.
        File png = new File(write.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(png)) {
            out.write(Base64.getDecoder().decode(PNG));
        }
        click(write, R.id.tv_upload_file);
        ShadowActivity shadow = shadowOf(write);
        // The upload tap must start a picker for a result with ACTION_OPEN_DOCUMENT; the URI is
        // then handed back through receiveResult.
        Intent pick = shadow.getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, pick.getAction());
        // the chooser hands back a content URI, as on a device
        Uri picked = FileProvider.getUriForFile(write, "com.welranex.learnapp.fileprovider", png);
        shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
        assertTrue(write.findViewById(R.id.tv_save).isEnabled());
    }

    private static void confirm(String message) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Unlike the share tests' helper, this one does not idle the looper after the tap.
        assertEquals(message, ((TextView) dialog.findViewById(R.id.tv_content)).getText().toString());
        assertTrue(dialog.findViewById(R.id.tv_sure).performClick());
    }

    /** The homework as the server now holds it for the logged-in student. */
    private JSONObject serverWork(String zyid) throws IOException {
        Request request = new Request.Builder()
                .url("http://127.0.0.1:" + server.port() + "/learning-web-student/api/wdzyXs/getAppXszy?id=" + zyid)
                .header("X-Auth-Token", AllDataCenterManager.getInstance().getUserPreference().getToken()).build();
        try (okhttp3.Response response = new OkHttpClient().newCall(request).execute()) {
            // The response's data object must be present, or the test fails.
            JSONObject data = JSON.parseObject(response.body().string()).getJSONObject("data");
            assertNotNull(data);
            return data;
        }
    }

    private static String rowText(PullRefreshRecycleView rv, int row, int id) {
        waitFor("row " + row, () -> rv.getRecycleView().getChildCount() > row);
        // The row view is taken by child index, so it matches the item only while the list is
        // scrolled to the top.
        return ((TextView) rv.getRecycleView().getChildAt(row).findViewById(id)).getText().toString();
    }

    private static boolean hasText(View view, String part) {
        // Searches depth first; only visible TextViews match, yet children of a hidden group are
        // still searched.
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            return ((TextView) view).getText().toString().contains(part);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (hasText(((ViewGroup) view).getChildAt(i), part)) {
                    return true;
                }
            }
        }
        return false;
    }
}
