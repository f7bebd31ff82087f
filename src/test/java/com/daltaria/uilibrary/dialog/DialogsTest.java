/*
 * Drives three dialog singletons against a started activity. Each test checks the texts placed in
 * the dialog's views, the callback of its button, and that the dialog closes. JUnit builds a new
 * test instance per test, so activity and seen are fresh each time.
 */
package com.daltaria.uilibrary.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import com.daltaria.uilibrary.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class DialogsTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final List<String> seen = new ArrayList<>();

    private String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void sureDialogShowsItsTextAndReportsItsButton() {
        // This dialog is returned unshown. The test shows it, after which isAlertDialog reports
        // true.
        Dialog dialog = CustomSureDialog.getInstance().createAlertDialog(activity, "已提交", "知道了", v -> seen.add("sure"));
        dialog.show();
        assertTrue(CustomSureDialog.getInstance().isAlertDialog());
        assertEquals("已提交", text(dialog, R.id.content));
        assertEquals("知道了", text(dialog, R.id.btnSure));
        dialog.findViewById(R.id.btnSure).performClick();
        // Closed explicitly before the assertions, so the test does not show whether the button
        // click alone would dismiss it.
        CustomSureDialog.getInstance().cancelAlertDialog();
        assertEquals("[sure]", seen.toString());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void singleDialogShowsItsTextsAndClosesOnItsButton() {
        // An empty button text leads to the default 确定 label checked below. The title goes to
        // tv_content and the message to tv_message.
        SingleDialog.getInstance().createDialog(activity, "提示", "已保存", "", v -> seen.add("ok")).show();
        // The dialog is taken from the shadow, not from the builder's return value.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("提示", text(dialog, R.id.tv_content));
        assertEquals("已保存", text(dialog, R.id.tv_message));
        assertEquals("确定", text(dialog, R.id.btnConfirm));
        // The confirm click both runs the listener and leaves isShow false.
        dialog.findViewById(R.id.btnConfirm).performClick();
        assertEquals("[ok]", seen.toString());
        assertFalse(SingleDialog.getInstance().isShow());
    }

    @Test
    public void summaryShowsTheCountsAndReportsConfirmAndCancel() {
        CorrectErrorSummeryDialog.ClickListener listener = new CorrectErrorSummeryDialog.ClickListener() {
            @Override
            public void click() {
                seen.add("click");
            }

            @Override
            public void cancel() {
                seen.add("cancel");
            }
        };
        // The counts are passed as strings and shown with " 题" appended, so "10" becomes "10 题".
        CorrectErrorSummeryDialog.getInstance().createDialogAndShow(activity, "10", "3", "7", "去批改", listener);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("10 题", text(dialog, R.id.total_number));
        assertEquals("3 题", text(dialog, R.id.wait_correct_number));
        assertEquals("7 题", text(dialog, R.id.has_correct_number));
        assertEquals("去批改", text(dialog, R.id.btnConfirm));
        // Confirm closes the dialog and calls click.
        dialog.findViewById(R.id.btnConfirm).performClick();
        assertFalse(dialog.isShowing());
        // The overload without a button text falls back to 确定, and the cancel icon closes the
        // dialog and calls cancel.
        CorrectErrorSummeryDialog.getInstance().createDialogAndShow(activity, "10", "3", "7", listener);
        dialog = ShadowDialog.getLatestDialog();
        assertEquals("确定", text(dialog, R.id.btnConfirm));
        dialog.findViewById(R.id.iv_cancle).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("[click, cancel]", seen.toString());
    }
}
