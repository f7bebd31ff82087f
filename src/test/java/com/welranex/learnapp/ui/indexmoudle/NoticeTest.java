/*
 * These tests cover the notice screen opened from the home tab's right icon: its per-type tabs,
 * deleting and clearing, paging, push notifications delivered through JPushInterface, and links
 * inside a message. tab() clicks a tab in the strip, then polls the fragment manager for the
 * fragment whose action_tag argument equals the requested type. It waits until that fragment holds
 * the expected number of rows and has laid them out. Several steps change server state through
 * serverCall, and the assertions check both the UI and the totals the server reports afterward.
 */
package com.welranex.learnapp.ui.indexmoudle;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.daltaria.commonlibrary.config.Global;
import com.daltaria.uilibrary.recycler.pullRv.PullRefreshRecycleView2;
import com.welranex.learnapp.R;
import com.welranex.learnapp.ui.examination.activity.ExaminationDetailActivity;
import com.welranex.learnapp.ui.indexmoudle.activity.MyNoticeActivity;
import com.welranex.learnapp.ui.indexmoudle.activity.NoticeMessageActivity;
import com.welranex.learnapp.ui.indexmoudle.activity.WatchBigPicActivity;
import com.welranex.learnapp.ui.indexmoudle.fragment.MyNoticeFragment;
import com.welranex.learnapp.ui.main.activity.MainActivity;
import com.welranex.learnapp.ui.work.activity.WorkDetailActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import cn.jpush.android.api.JPushInterface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class NoticeTest extends IndexAreaTest {

    /** Selects the tab at index and returns its list once loaded with {@code rows} notices. */
    private static MyNoticeFragment tab(MyNoticeActivity notices, int index, int type, int rows) {
        ((ViewGroup) ((ViewGroup) notices.findViewById(R.id.tl)).getChildAt(0)).getChildAt(index).performClick();
        // A one-slot array lets the polling lambda store the fragment it finds, since the lambda
        // can only capture effectively final locals.
        MyNoticeFragment[] tab = new MyNoticeFragment[1];
        waitFor("tab " + index, () -> {
            for (Fragment f : notices.getSupportFragmentManager().getFragments()) {
                // The tab index and the type can differ (index 9 holds type 20), so fragments are
                // matched by their argument, not by their position.
                if (f.getArguments().getInt("action_tag") == type) tab[0] = (MyNoticeFragment) f;
            }
            // Both the data size and a laid-out child are required, so callers can click rows as
            // soon as the tab is returned.
            return tab[0] != null && tab[0].getData() != null && tab[0].getData().size() == rows
                    && list(tab[0].getView(), R.id.rv_list).getChildCount() > 0;
        });
        settle(); // a chosen tab asks again: that answer lands before the user acts
        return tab[0];
    }

    private static int unread() {
        // The server returns the count as a string in its data field; a value that is not numeric
        // fails the test here.
        return Integer.parseInt((String) serverCall("index/getwdtzNum"));
    }

    @Test
    public void noticesByTypeOpenDeleteAndClear() {
        MainActivity main = startAndLogIn();
        View home = home(main);
        waitFor("unread dot", () -> home.findViewById(R.id.iv_notice_point).getVisibility() == View.VISIBLE);
        click(main, R.id.iv_right);
        MyNoticeActivity notices = next(main, MyNoticeActivity.class);
        assertEquals("消息通知", ((TextView) notices.findViewById(R.id.title_string)).getText().toString());
        // Once the all tab has loaded its 5 notices, the server reports 0 unread.
        tab(notices, 0, 0, 5);
        assertEquals(0, unread());
        // a notice deleted elsewhere fails to delete here and stays
        MyNoticeFragment exams = tab(notices, 2, 2, 1);
        // Deleting m1 on the server first makes the app's own delete of that same row fail, so the
        // toast appears and the row count stays at 1.
        serverCall("xxtz/deleteXxtz?id=m1");
        list(exams.getView(), R.id.rv_list).getChildAt(0).findViewById(R.id.tv_delete).performClick();
        waitFor("refused", () -> ShadowToast.showedToast("删除失败，请重试"));
        assertEquals(1, exams.getData().size());

        // Index 10 and type 10 happen to coincide for the homework tab.
        MyNoticeFragment work = tab(notices, 10, 10, 1);
        View row = list(work.getView(), R.id.rv_list).getChildAt(0);
        assertEquals("新作业：搭建开发环境", text(row, R.id.expandable_text));
        assertEquals("查看作业", text(row, R.id.tv_details));
        row.findViewById(R.id.tv_details).performClick();
        assertEquals(WorkDetailActivity.class.getName(), started(notices));
        row.findViewById(R.id.tv_delete).performClick();
        waitFor("deleted", () -> work.getData().isEmpty());
        assertEquals("删除成功", lastToast());
        // After a successful delete, the server's inbox total for this type is 3.
        assertEquals(3, ((JSONObject) serverCall("xxtz/getXxinbox?ywlx=03")).getIntValue("total"));

        // Clearing the type 20 tab is confirmed through the dialog; afterwards the trash icon is
        // GONE and the server total is 0.
        tab(notices, 9, 20, 2);
        confirmTrash(notices);
        waitFor("cleared", () -> "清空成功".equals(lastToast()));
        assertEquals(View.GONE, notices.findViewById(R.id.title_right_image).getVisibility());
        assertEquals(0, ((JSONObject) serverCall("xxtz/getXxinbox?ywlx=03")).getIntValue("total"));
    }

    @Test
    public void aTabLoadsItsOlderNoticesAndChosenAgainStartsFromTheNewest() {
        // This user has more than one page of notices, and each tab's first load holds 10 of them.
        MainActivity main = logIn("13800000003");
        click(main, R.id.iv_right);
        MyNoticeActivity notices = next(main, MyNoticeActivity.class);
        tab(notices, 0, 0, 10);
        MyNoticeFragment plans = tab(notices, 5, 5, 10);
        ((PullRefreshRecycleView2) plans.getView().findViewById(R.id.pullRefreshRecycleView)).autoLoading(true);
        // Loading more appends an 11th row, and that row is the week 11 reminder at index 10.
        waitFor("older notices", () -> plans.getData().size() == 11);
        assertEquals("学习计划第 11 周提醒", plans.getData().get(10).zt);
        // Choosing the all tab again reloads only its first page of 10, beginning with the week 1
        // reminder.
        MyNoticeFragment all = tab(notices, 0, 0, 10);
        assertEquals(10, all.getData().size());
        assertEquals("学习计划第 1 周提醒", all.getData().get(0).zt);
    }

    @Test
    public void pushRaisesANotificationThatOpensItsScreen() throws Exception {
        MainActivity main = startAndLogIn();
        Context app = main.getApplicationContext();
        // The count of 3 before any push is the baseline that the message opened later lowers to
        // 2.
        assertEquals(3, unread());
        // extraKey holds JSON as a string inside JSON, hence the double escaping; this payload
        // leads to the exam screen with ksid e1.
        assertTrue(JPushInterface.deliver(app, JPushInterface.ACTION_NOTIFICATION_RECEIVED, "考试", "Java 入门测验已开始",
                "{\"extraKey\":\"{\\\"id\\\":\\\"m1\\\",\\\"mklx\\\":\\\"06\\\",\\\"pathParams\\\":{\\\"ksid\\\":\\\"e1\\\",\\\"sjid\\\":\\\"sj1\\\"}}\"}"));
        assertTrue(JPushInterface.deliver(app, JPushInterface.ACTION_NOTIFICATION_RECEIVED, "通知", "系统维护通知",
                "{\"extraKey\":\"{\\\"id\\\":\\\"m4\\\",\\\"mklx\\\":\\\"20\\\"}\"}"));
        // Each received push raises one notification, so the two deliveries give exactly two.
        List<Notification> shown = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        assertEquals(2, shown.size());
        // send() fires the notification's PendingIntent, and the resulting start is recorded on
        // the main activity's shadow.
        shown.get(0).contentIntent.send();
        waitFor("exam screen", () -> shadowOf(main).peekNextStartedActivity() != null);
        Intent exam = shadowOf(main).getNextStartedActivity();
        assertEquals(ExaminationDetailActivity.class.getName(), exam.getComponent().getClassName());
        assertEquals("e1", exam.getStringExtra("ksid"));
        // The second push opens the message screen, which loads its title and sender.
        shown.get(1).contentIntent.send();
        NoticeMessageActivity message = next(main, NoticeMessageActivity.class);
        waitFor("message", () -> "系统维护通知".equals(text(message.getWindow().getDecorView(), R.id.tv_title)));
        assertEquals("系统", text(message.getWindow().getDecorView(), R.id.tv_man));
        // After that message is opened, the server reports one unread fewer than before.
        assertEquals(2, unread());
        // a push opened without extras shows the notices
        JPushInterface.deliver(app, JPushInterface.ACTION_NOTIFICATION_OPENED, "", "", "");
        // This start is recorded on the message activity, since that is now the foreground screen.
        assertEquals(MyNoticeActivity.class.getName(), started(message));
        // one without a module type opens nothing
        JPushInterface.deliver(app, JPushInterface.ACTION_NOTIFICATION_OPENED, "通知", "", "{\"extraKey\":\"{\\\"id\\\":\\\"m4\\\"}\"}");
        assertNull(shadowOf(message).peekNextStartedActivity());
    }

    @Test
    public void aNoticeLinkOpensItsMessageWhosePictureOpensBig() {
        MainActivity main = startAndLogIn();
        click(main, R.id.iv_right);
        MyNoticeActivity notices = next(main, MyNoticeActivity.class);
        // Row 1 is the second notice in the tab with index 9 and type 20.
        View row = list(tab(notices, 9, 20, 2).getView(), R.id.rv_list).getChildAt(1);
        assertEquals("新课上线：Android 开发实战", text(row, R.id.expandable_text));
        row.findViewById(R.id.tv_details).performClick();
        NoticeMessageActivity message = next(notices, NoticeMessageActivity.class);
        TextView content = message.findViewById(R.id.tv_content);
        // The content arrives asynchronously; the picture shows as exactly one ClickableSpan in
        // the text.
        waitFor("the picture", () -> content.getText() instanceof Spanned
                && ((Spanned) content.getText()).getSpans(0, content.length(), ClickableSpan.class).length == 1);
        ((Spanned) content.getText()).getSpans(0, content.length(), ClickableSpan.class)[0].onClick(content);
        WatchBigPicActivity big = next(message, WatchBigPicActivity.class);
        // The big picture screen receives the full download URL, built from the download base plus
        // the picture's relative path.
        assertEquals(Global.BASE_URL_DOWNLOAD + "img/banner.png", big.getIntent().getStringExtra("action_message"));
    }
}
