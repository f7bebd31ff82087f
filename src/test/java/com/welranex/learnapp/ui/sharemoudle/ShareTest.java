/*
 * Drives the share screens from a logged-in start, using a direct HTTP helper to seed and check
 * server state. Each test calls startAndLogIn, then openShareTab, which taps the share tab and
 * waits for the first load. Rows are found by share id with indexOf and fetched with row, which
 * adds the adapter's header count and scrolls the row into view. Popups and confirmations are
 * reached through Robolectric's latest-popup and latest-dialog shadows, so each step acts on
 * whatever the previous tap opened. api sends the app's stored token, so it works only after
 * login.
 */
package com.welranex.learnapp.ui.sharemoudle;

import android.app.Application;
import android.app.Dialog;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.daltaria.commonlibrary.datacenter.AllDataCenterManager;
import com.daltaria.uilibrary.dialog.DialogSingleButton;
import com.daltaria.uilibrary.recycler.pullRv.PullRefreshRecycleView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.welranex.learnapp.AppTest;
import com.welranex.learnapp.R;
import com.welranex.learnapp.ui.indexmoudle.activity.CourseDetailsActivity;
import com.welranex.learnapp.ui.main.activity.MainActivity;
import com.welranex.learnapp.ui.sharemoudle.activity.MyselfShareActivity;
import com.welranex.learnapp.ui.sharemoudle.activity.PublishShareActivity;
import com.welranex.learnapp.ui.sharemoudle.activity.ShareDetailActivity;
import com.welranex.learnapp.ui.sharemoudle.model.ShareMainBean;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The share circle (S12-S15), driven from the app's start. */
public class ShareTest extends AppTest {

    @Test
    public void listPagesLikesReportsAndDeletes() {
        // Ten shares are posted before the tab opens; with the three the server already holds that
        // makes thirteen, which is ten on page one and three on page two.
        MainActivity main = startAndLogIn();
        for (int i = 0; i < 10; i++) {
            api("circle/insertFxxx", "{fxsm:'第" + i + "条',fxlx:'2',glkcid:'c1',fxyid:'c1'}");
        }
        PullRefreshRecycleView list = openShareTab(main);
        ((SmartRefreshLayout) list.findViewById(R.id.refreshLayout)).autoRefresh();
        // A pull-down refresh replaces the list with page one, so the wait is for exactly ten
        // rows.
        waitFor("the refresh", () -> list.getData().size() == 10);
        assertEquals("张小明", text(main, R.id.tv_username_share));
        // Only the posted shares have text beginning with 第, so this shows one of them is first.
        assertTrue(text(row(list, 0), R.id.expandable_text).startsWith("第"));
        ((SmartRefreshLayout) list.findViewById(R.id.refreshLayout)).autoLoadMore();
        // Loading more appends page two to the ten shown: 10 + 3 = 13.
        waitFor("page 2", () -> list.getData().size() == 13);

        // s1 is 李华's share, which the student likes: unlike, then like again after the list redraws
        View s1 = row(list, indexOf(list, "s1"));
        s1.findViewById(R.id.ll_point_up).performClick();
        // s1 starts out liked, so this tap unlikes it; the count is checked on screen and then as
        // dzs on the server.
        waitFor("unlike", () -> "0".equals(text(s1, R.id.tv_point_up_number)));
        assertEquals(0, api("circle/getFxxq?id=s1", "{}").getIntValue("dzs"));

        // someone else's share is reported through the two popups
        s1.findViewById(R.id.rl_three_point_item_share).performClick();
        // popup() returns the newest popup window, so each call sees what the previous tap opened:
        // first the menu offering 举报, then the list of reasons, whose first entry is chosen.
        assertEquals("举报", text(popup(), R.id.tv_share_popup));
        popup().findViewById(R.id.ll_root_share_popup).performClick();
        popup().findViewById(R.id.tv_report_one).performClick();
        waitFor("the report", () -> "举报成功".equals(lastToast()));
        assertEquals("1", api("circle/getFxxq?id=s1", "{}").getString("sfbjb"));

        // the student's own share is deleted after the confirmation
        row(list, indexOf(list, "s3")).findViewById(R.id.rl_three_point_item_share).performClick();
        // On the student's own share the same menu item reads 删除.
        assertEquals("删除", text(popup(), R.id.tv_share_popup));
        popup().findViewById(R.id.ll_root_share_popup).performClick();
        confirm("确定删除分享？");
        waitFor("the delete", () -> "删除成功".equals(lastToast()));
        // The row leaves the adapter's data as soon as the delete succeeds, without a refresh.
        assertEquals(-1, indexOf(list, "s3"));
        // The delete redraws the list, so s1's row is fetched again instead of reusing the earlier
        // view; it still shows the unlike.
        View redrawn = row(list, indexOf(list, "s1"));
        assertEquals("0", text(redrawn, R.id.tv_point_up_number));
        redrawn.findViewById(R.id.ll_point_up).performClick();
        waitFor("like", () -> "1".equals(text(redrawn, R.id.tv_point_up_number)));
        assertEquals("1", api("circle/getFxxq?id=s1", "{}").getString("sfbdz"));
        // Thirteen shares less the deleted one leaves twelve on the server.
        assertEquals(12, api("circle/findFxxxList", "{page:'1',pageSize:'20'}").getIntValue("total"));

        ((SmartRefreshLayout) list.findViewById(R.id.refreshLayout)).autoRefresh();
        // Twelve shares at ten per page leave two for page two, and s2 has to be one of them.
        waitFor("the refresh", () -> list.getData().size() == 10 && indexOf(list, "s2") < 0);
    }

    @Test
    public void detailPagesCommentsAndDeletesOwnComment() {
        MainActivity main = startAndLogIn();
        for (int i = 0; i < 10; i++) {
            // With the one comment s1 already has, these ten make eleven: the header shows 11,
            // page one holds ten and page two holds one.
            api("circle/insertPlxx", "{id:'s1',nr:'评论" + i + "'}");
        }
        PullRefreshRecycleView shares = openShareTab(main);
        row(shares, indexOf(shares, "s1")).findViewById(R.id.ll_comment).performClick();
        ShareDetailActivity detail = next(main, ShareDetailActivity.class);
        PullRefreshRecycleView list = detail.findViewById(R.id.share_detail_recycler);
        waitFor("the comments", () -> list.getData().size() == 10);
        assertEquals("推荐这门课，讲得很清楚。", text(detail, R.id.tv_content_share_detail));
        // Position -1 reaches the detail list's header, which carries the share and its comment
        // count.
        assertEquals("11", text(row(list, -1), R.id.tv_comment_number));
        ((SmartRefreshLayout) list.findViewById(R.id.refreshLayout)).autoLoadMore();
        waitFor("page 2", () -> list.getData().size() == 11);
        // The eleventh comment is the one s1 started with, written by the logged-in student.
        assertEquals("同感！", text(row(list, 10), R.id.tv_comment_content));
        assertEquals("张小明", text(row(list, 10), R.id.tv_name_item_share));

        click(detail, R.id.rl_comment_share_detail);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.tv_comment).performClick();
        // An empty comment is refused with a toast before anything is sent.
        assertEquals("评论内容不能为空", lastToast());
        // The refused tap opened the one-second click window; a second tap inside it would be
        // dropped.
        waitClickGate();
        ((TextView) dialog.findViewById(R.id.et_comment)).setText("说得好");
        dialog.findViewById(R.id.tv_comment).performClick();
        waitFor("the comment, not " + lastToast(), () -> "评论成功".equals(lastToast()));
        assertTrue(!dialog.isShowing());
        // The reload puts the new comment first and raises the header count from 11 to 12.
        waitFor("the reload", () -> "说得好".equals(text(row(list, 0), R.id.tv_comment_content)));
        assertEquals("12", text(row(list, -1), R.id.tv_comment_number));

        // A long press on the student's own comment offers 删除; confirming it brings the count back
        // to 11 on screen and in the server's pls.
        row(list, 0).findViewById(R.id.ll_comment_root).performLongClick();
        assertEquals("删除", text(popup(), R.id.tv_comment_delete_popup));
        popup().findViewById(R.id.ll_root_share_popup).performClick();
        confirm("确定删除评论？");
        waitFor("the delete", () -> "删除成功".equals(lastToast()));
        assertEquals("11", text(row(list, -1), R.id.tv_comment_number));
        assertEquals(11, api("circle/getFxxq?id=s1", "{}").getIntValue("pls"));
    }

    @Test
    public void publishedCourseShareHeadsTheList() {
        MainActivity main = startAndLogIn();
        PullRefreshRecycleView list = openShareTab(main);
        // s3 carries a course; its course block opens that course, and the course's share button
        // opens the publishing screen.
        row(list, indexOf(list, "s3")).findViewById(R.id.ll_course_root).performClick();
        CourseDetailsActivity course = next(main, CourseDetailsActivity.class);
        // The course name arrives after the screen opens, so the test waits for it before
        // comparing titles.
        waitFor("the course", () -> !text(course, R.id.tv_course_name).isEmpty());
        click(course, R.id.iv_share);
        PublishShareActivity publish = next(course, PublishShareActivity.class);
        assertEquals(text(course, R.id.tv_course_name), text(publish, R.id.tv_course_title));

        click(publish, R.id.title_right_layout);
        assertEquals("分享理由不能为空", lastToast());
        // A string of 1001 NUL chars, each replaced by 好, gives a 1001-character reason, which is
        // refused as too long.
        type(publish, R.id.et, new String(new char[1001]).replace('\0', '好'));
        click(publish, R.id.title_right_layout);
        assertEquals("分享理由字数过多，请删除部分后重试", lastToast());
        type(publish, R.id.et, "值得一看");
        click(publish, R.id.title_right_layout);
        waitFor("the share", () -> "分享成功".equals(lastToast()));
        assertTrue(publish.isFinishing());

        ((SmartRefreshLayout) list.findViewById(R.id.refreshLayout)).autoRefresh();
        // After a refresh the new share heads the list and carries the course it was shared from.
        waitFor("the new share", () -> "值得一看".equals(text(row(list, 0), R.id.expandable_text)));
        assertEquals(text(course, R.id.tv_course_name), text(row(list, 0), R.id.tv_course_name));
    }

    @Test
    public void myShareListsOnlyOwnShares() {
        MainActivity main = startAndLogIn();
        openShareTab(main);
        click(main, R.id.ll_meself_info);
        MyselfShareActivity mine = next(main, MyselfShareActivity.class);
        PullRefreshRecycleView list = mine.findViewById(R.id.recycler_my_share);
        waitFor("my shares", () -> list.getData() != null && !list.getData().isEmpty());
        // Only one of the server's shares belongs to the logged-in student, and only that one is
        // listed.
        assertEquals(1, list.getData().size());
        assertEquals("沟通课很实用。", text(row(list, 0), R.id.expandable_text));
    }

    /** A share deleted elsewhere: the server's code shows in a dialog, and its 确定 drops the row. */
    @Test
    public void deletingAShareGoneAtTheServerDropsTheRow() {
        MainActivity main = startAndLogIn();
        PullRefreshRecycleView list = openShareTab(main);
        // s3 is removed at the server while the list still shows it.
        api("circle/delFxxx", "{id:'s3'}");
        row(list, indexOf(list, "s3")).findViewById(R.id.rl_three_point_item_share).performClick();
        popup().findViewById(R.id.ll_root_share_popup).performClick();
        confirm("确定删除分享？");
        // The failed delete shows the server's message in a single-button dialog, not a toast.
        waitFor("the error dialog", () -> ShadowDialog.getLatestDialog() instanceof DialogSingleButton);
        assertEquals("数据不存在或已删除", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_tips));
        // The row stays until the dialog's 确定 is tapped, then goes at once.
        assertTrue(indexOf(list, "s3") >= 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        assertEquals(-1, indexOf(list, "s3"));
    }

    /** A note share goes into the user's notes once; a second try is refused on the phone. */
    @Test
    public void noteShareIsCollectedOnce() {
        MainActivity main = startAndLogIn();
        PullRefreshRecycleView shares = openShareTab(main);
        row(shares, indexOf(shares, "s2")).findViewById(R.id.ll_note_root).performClick();
        ShareDetailActivity detail = next(main, ShareDetailActivity.class);
        waitFor("the detail", () -> "分享一条笔记。".equals(text(detail, R.id.tv_content_share_detail)));
        // The same tap-and-choose runs twice; only the first waits for the success toast.
        for (int i = 0; i < 2; i++) {
            detail.findViewById(R.id.ll_container_share_detail).performClick();
            assertEquals("加入我的笔记", text(popup(), R.id.tv_comment_delete_popup));
            popup().findViewById(R.id.ll_root_share_popup).performClick();
            if (i == 0) {
                waitFor("the collect", () -> "加入成功".equals(lastToast()));
            }
        }
        // Checked without a wait, so the second tap must show the refusal at once; the server's
        // sfbsc still records the single collect.
        assertEquals("已加入我的笔记，请勿重复操作", lastToast());
        assertEquals("1", api("circle/getFxxq?id=s2", "{}").getString("sfbsc"));
    }

    /** Main's share tab, shown by a tap on it, once its list has loaded. */
    private static PullRefreshRecycleView openShareTab(MainActivity main) {
        ((ViewGroup) main.findViewById(R.id.tablayout)).getChildAt(3).performClick();
        // The share tab is the tab layout's fourth child; the list counts as loaded once its data
        // is non-null and non-empty.
        PullRefreshRecycleView list = main.findViewById(R.id.recycler_share);
        waitFor("the shares", () -> list.getData() != null && !list.getData().isEmpty());
        return list;
    }

    /**
     * Returns the index of the share with this id in the list's data, or -1 if it is absent.
     */
    private static int indexOf(PullRefreshRecycleView list, String shareId) {
        List<ShareMainBean> data = list.getData();
        for (int i = 0; i < data.size(); i++) {
            if (shareId.equals(data.get(i).id)) {
                return i;
            }
        }
        return -1;
    }

    /** The row of the list's item at pos (-1: the list's header), scrolled into view. */
    private static View row(PullRefreshRecycleView list, int pos) {
        RecyclerView rv = list.getRecycleView();
        // Adapter positions count header views, so with one header item 0 is at position 1 and pos
        // -1 reaches the header at 0.
        int at = pos + list.getAdapter().getHeaderLayoutCount();
        rv.scrollToPosition(at);
        // scrollToPosition only requests a layout, so the wait covers the holder appearing and any
        // pending adapter updates being applied.
        waitFor("row " + pos, () -> !rv.hasPendingAdapterUpdates() && rv.findViewHolderForAdapterPosition(at) != null);
        return rv.findViewHolderForAdapterPosition(at).itemView;
    }

    private static View popup() {
        return shadowOf((Application) RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /** Taps 确定 on the shown confirmation with this text. */
    private static void confirm(String question) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(question, text(dialog.getWindow().getDecorView(), R.id.tv_content));
        dialog.findViewById(R.id.tv_sure).performClick();
        // Idling the main looper runs the work the click posted before the caller's next step.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** RxUtils.click takes one click a second (real time, on RxJava's computation scheduler). */
    private static void waitClickGate() {
        long open = System.currentTimeMillis() + 1000;
        // The gate runs on real time, so the test has to wait out a real second.
        waitFor("the click gate", () -> System.currentTimeMillis() > open);
    }

    /** Calls the server as the logged-in student (setup and checks of server state); returns its data. */
    private JSONObject api(String path, String body) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + server.port()
                    + "/learning-web-student/api/" + path).openConnection();
            // Paths with a query are sent as GET with no body; all others are sent as POST with a
            // JSON body.
            c.setRequestMethod(path.contains("?") ? "GET" : "POST");
            c.setRequestProperty("X-Auth-Token", AllDataCenterManager.getInstance().getUserPreference().getToken());
            if (!path.contains("?")) {
                c.setDoOutput(true);
                c.setRequestProperty("Content-Type", "application/json");
                try (OutputStream out = c.getOutputStream()) {
                    // Bodies are written in fastjson's lenient single-quoted form and turned into
                    // standard JSON here.
                    out.write(JSON.parseObject(body).toJSONString().getBytes(StandardCharsets.UTF_8));
                }
            }
            try (InputStream in = c.getInputStream()) {
                // The \A delimiter makes the scanner return the whole response as one token.
                JSONObject answer = JSON.parseObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
                assertTrue(answer.toJSONString(), answer.getBooleanValue("success"));
                Object data = answer.get("data");
                // Calls whose data is missing or not an object, such as inserts, return null.
                return data instanceof JSONObject ? (JSONObject) data : null;
            }
        } catch (java.io.IOException e) {
            // I/O errors fail the test, including error statuses, which make getInputStream throw.
            throw new AssertionError(e);
        }
    }
}
