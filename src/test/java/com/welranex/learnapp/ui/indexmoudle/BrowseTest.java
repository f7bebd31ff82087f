/*
 * Opens a course that is not yet in the browse history from the home tab's new courses. It checks
 * that the server's history grows from the seed's two entries to three and that the browse screen
 * lists that course first. It then clears the history through the trash button and checks that the
 * list, the button and the server's total are all empty. The home, list, serverCall and
 * confirmTrash helpers come from IndexAreaTest.
 */
package com.welranex.learnapp.ui.indexmoudle;

import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welranex.learnapp.R;
import com.welranex.learnapp.ui.indexmoudle.activity.CourseDetailsActivity;
import com.welranex.learnapp.ui.indexmoudle.activity.MyBrowseActivity;
import com.welranex.learnapp.ui.main.activity.MainActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class BrowseTest extends IndexAreaTest {
    @Test
    public void openedCourseIsListedAndClearingEmptiesTheHistory() {
        MainActivity main = startAndLogIn();
        View home = home(main);
        // More than two rows must be laid out so that the third one can be read and tapped.
        waitFor("new courses", () -> list(home, R.id.rv_new_course).getChildCount() > 2);
        // the seed's history holds c1 and c2; the third newest course is another
        String title = text(list(home, R.id.rv_new_course).getChildAt(2), R.id.tv_title);
        list(home, R.id.rv_new_course).getChildAt(2).findViewById(R.id.ll_contains).performClick();
        next(main, CourseDetailsActivity.class);
        // The visit is recorded by a request, so the test polls the server's total instead of
        // reading it once.
        waitFor("recorded", () -> ((JSONObject) serverCall("wdscll/findwdlllist")).getIntValue("total") == 3);

        // The left icon on the main screen opens the browse history.
        click(main, R.id.iv_left);
        MyBrowseActivity browse = next(main, MyBrowseActivity.class);
        View root = browse.getWindow().getDecorView();
        // The history shows the two seed entries and the newly opened course, newest first.
        waitFor("history", () -> list(root, R.id.rv_list).getChildCount() == 3);
        assertEquals(title, text(list(root, R.id.rv_list).getChildAt(0), R.id.tv_title));
        // The trash icon is shown while the history has entries, and it is hidden once the history
        // is cleared.
        assertEquals(View.VISIBLE, browse.findViewById(R.id.title_right_image).getVisibility());

        confirmTrash(browse);
        waitFor("cleared", () -> "清空成功".equals(lastToast()));
        // The adapter's data is checked rather than the child views, so rows still laid out cannot
        // hide a non-empty list.
        assertTrue(((BaseQuickAdapter) list(root, R.id.rv_list).getAdapter()).getData().isEmpty());
        assertEquals(View.GONE, browse.findViewById(R.id.title_right_image).getVisibility());
        assertEquals(0, ((JSONObject) serverCall("wdscll/findwdlllist")).getIntValue("total"));
    }
}
