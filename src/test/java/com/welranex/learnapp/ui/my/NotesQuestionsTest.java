/*
 * Tests the note list and note editing, batch delete of notes, the question list with its
 * follow-up reply, and HtmlTextUtil's splitter. The note tests enter through openNotes and check
 * stored effects through myNotes, which keeps only user u1's rows. second() must sit between
 * typing and a repeated tap on a button guarded against double taps; otherwise that tap is
 * dropped.
 */
package com.welranex.learnapp.ui.my;

import android.app.Dialog;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.alibaba.fastjson.JSONObject;
import com.welranex.learnapp.R;
import com.welranex.learnapp.ui.main.activity.MainActivity;
import com.welranex.learnapp.ui.mymoudle.activity.MyNoteDetailsActivity;
import com.welranex.learnapp.ui.mymoudle.activity.MyNoteListActivity;
import com.welranex.learnapp.ui.mymoudle.activity.MyQuestionActivity;
import com.welranex.learnapp.ui.mymoudle.activity.MyQuestionDetailsActivity;
import com.welranex.learnapp.ui.mymoudle.util.HtmlTextUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class NotesQuestionsTest extends MyAreaTest {
    /**
     * Reads the table again on every call, so counts taken after a delete or edit see the change.
     */
    private List<JSONObject> myNotes() {
        return table("notes").stream().filter(n -> "u1".equals(n.getString("yhid"))).collect(Collectors.toList());
    }

    /** Lets the one-second guard against double taps pass (RxJava's throttle counts real time). */
    private static void second() throws InterruptedException {
        // Real time passes first for the throttle. idleFor then moves the paused main looper's
        // clock by the same second, so tasks posted with that delay run.
        Thread.sleep(1000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private static MyNoteListActivity openNotes() {
        MainActivity main = openMyTab();
        click(main, R.id.rl_my_note);
        return next(main, MyNoteListActivity.class);
    }

    @Test
    public void noteIsShownEditedAndBatchDeleted() throws Exception {
        MyNoteListActivity notes = openNotes();
        RecyclerView rv = rows(notes, R.id.recyclerView, 2);
        // trim drops whitespace around the item text, so only the note's words are compared.
        assertEquals("安装 JDK 后配置 JAVA_HOME。", text(row(rv, 0), R.id.tv_content_item_myself).trim());
        row(rv, 0).findViewById(R.id.ll_root_view_item_myself).performClick();
        MyNoteDetailsActivity detail = next(notes, MyNoteDetailsActivity.class);
        assertEquals("安装 JDK 后配置 JAVA_HOME。", text(detail, R.id.et).trim());
        // The note opens read-only; the first item of the iv_more popup is what enables the
        // editor.
        assertFalse(detail.findViewById(R.id.et).isEnabled());

        click(detail, R.id.iv_more);
        // The popup that iv_more just opened is the latest one the application shadow recorded.
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((ViewGroup) menu.getContentView().findViewById(R.id.ll_container_popup_window)).getChildAt(0).performClick();
        assertTrue(detail.findViewById(R.id.et).isEnabled());
        type(detail, R.id.et, "配置 PATH");
        // Without this pause, the second tap on iv_more would come within a second of the first
        // and be dropped.
        second();
        // While editing, iv_more saves the note instead of opening the menu again.
        click(detail, R.id.iv_more);
        waitFor("the note saved", () -> "提交成功".equals(lastToast()));
        // Note n1's stored content bjnr must hold the edited text.
        assertEquals("配置 PATH", myNotes().stream().filter(n -> "n1".equals(n.getString("id"))).findFirst().get().getString("bjnr"));
        // rv belongs to the list activity behind the detail screen, so polling it shows whether
        // that list reloaded after the save.
        waitFor("the list reloaded", () -> text(row(rv, 0), R.id.tv_content_item_myself).contains("配置 PATH"));

        // a long press selects the note and shows the bar; delete asks first
        assertTrue(row(rv, 1).findViewById(R.id.ll_root_view_item_myself).performLongClick());
        assertEquals("已选择1项", text(notes, R.id.tv_show_choose_number_notes_myself));
        click(notes, R.id.tv_delete_notes_myself);
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm.findViewById(R.id.tv_sure).performClick());
        waitFor("deleted", () -> "删除成功！".equals(lastToast()));
        // With one of two notes deleted, the list settles at one row and one stored note remains.
        rows(notes, R.id.recyclerView, 1);
        assertEquals(1, myNotes().size());
    }

    @Test
    public void batchDeleteWithNothingSelectedSendsNothing() {
        MyNoteListActivity notes = openNotes();
        RecyclerView rv = rows(notes, R.id.recyclerView, 2);
        // The long press selects row 0 and the click right after unselects it, leaving 0 selected
        // while the selection bar stays open.
        row(rv, 0).findViewById(R.id.ll_root_view_item_myself).performLongClick();
        row(rv, 0).findViewById(R.id.ll_root_view_item_myself).performClick();
        assertEquals("已选择0项", text(notes, R.id.tv_show_choose_number_notes_myself));
        click(notes, R.id.tv_delete_notes_myself);
        assertEquals("没有数据需要被删除", lastToast());
        assertEquals(2, myNotes().size());
    }

    @Test
    public void aQuestionSplitsIntoItsTextAndPicturesInOrder() {
        // the same picture twice, the first at the very start; a tag written in capitals
        assertEquals(Arrays.asList("img/a.png", "前后对比", "img/a.png"),
                HtmlTextUtil.splitImageWithString("<img src=\"img/a.png\"/>前后对比<img src=\"img/a.png\"/>"));
        // An upper-case IMG tag is still recognised, and text that comes before a picture keeps
        // its place ahead of it.
        assertEquals(Arrays.asList("见图", "img/b.png"), HtmlTextUtil.splitImageWithString("见图<IMG src=\"img/b.png\"/>"));
    }

    @Test
    public void questionShowsAnswersTakesAFollowUpAndIsDeleted() throws Exception {
        MainActivity main = openMyTab();
        click(main, R.id.rl_my_question);
        MyQuestionActivity questions = next(main, MyQuestionActivity.class);
        RecyclerView rv = rows(questions, R.id.recyclerview, 1);
        assertEquals("JDK 和 JRE 有什么区别？", text(row(rv, 0), R.id.tv_name_my_question_item).trim());
        assertEquals("[陈老师]:JDK 包含 JRE 和开发工具。", text(row(rv, 0), R.id.tv_content_my_question_item));
        row(rv, 0).findViewById(R.id.ll_root_my_question_item).performClick();
        MyQuestionDetailsActivity detail = next(questions, MyQuestionDetailsActivity.class);
        RecyclerView chat = detail.findViewById(R.id.recycler);
        // Chat position 1 holds the teacher's answer, drawn in the left-hand bubble.
        assertEquals("JDK 包含 JRE 和开发工具。", text(row(chat, 1), R.id.tv_content_left).trim());

        click(detail, R.id.tv_send);
        // An empty send is refused with a toast before anything is typed.
        assertEquals("消息不能为空哦！", lastToast());
        type(detail, R.id.et, "明白了，谢谢老师");
        // The pause lets the second tap on tv_send through the one-second throttle.
        second();
        click(detail, R.id.tv_send);
        JSONObject q1 = table("questions").get(0);
        // hfxxList must grow to 2 entries: the stored answer plus this follow-up, which becomes
        // entry 1.
        waitFor("the follow-up stored", () -> q1.getJSONArray("hfxxList").size() == 2);
        assertEquals("明白了，谢谢老师", q1.getJSONArray("hfxxList").getJSONObject(1).getString("hfnr"));
        assertEquals("明白了，谢谢老师", text(row(chat, 2), R.id.tv_content_right).trim());

        // rv is the question list still alive behind the detail screen, so its row can be deleted
        // directly.
        assertTrue(row(rv, 0).findViewById(R.id.tv_delete).performClick());
        waitFor("deleted", () -> "删除成功".equals(lastToast()));
        rows(questions, R.id.recyclerview, 0);
        // No question asked by twrid u1 may remain.
        assertTrue(table("questions").stream().noneMatch(q -> "u1".equals(q.getString("twrid"))));
    }
}
