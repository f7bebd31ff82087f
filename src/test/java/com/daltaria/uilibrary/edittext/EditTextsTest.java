/*
 * Checks the bottom comment input: an empty send only toasts, typed text is sent within the length
 * limit, the emoji panel toggles, and clearContent empties the field. It also checks that
 * XWEditText asks its parent not to intercept touches on both down and move.
 */
package com.daltaria.uilibrary.edittext;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.daltaria.commonlibrary.config.Global;
import com.daltaria.uilibrary.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class EditTextsTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void bottomInputSendsWhatWasTypedWithinItsLength() {
        Global.application = activity.getApplication(); // the host app's part: the length rule is toasted
        List<String> sent = new ArrayList<>();
        BottomEditTextInput input = new BottomEditTextInput(activity);
        activity.setContentView(input);
        // 6 is the length limit, and sent::add receives whatever is sent.
        input.initEditView(activity, 6, sent::add);
        // Sending with an empty field toasts the prompt and adds nothing to sent.
        input.findViewById(R.id.btn_msg_send).performClick();
        assertEquals("请输入评论内容", ShadowToast.getTextOfLatestToast());
        EditText content = input.findViewById(R.id.et_content);
        // Eight characters are typed, but only the first six reach the callback, as the final
        // assertion shows.
        content.setText("写得很好，赞一个");
        input.findViewById(R.id.btn_msg_send).performClick();
        View faces = input.findViewById(R.id.emoji_relative);
        // The same view opens the emoji panel and then closes it, setting GONE rather than
        // INVISIBLE.
        input.findViewById(R.id.ll_fan).performClick();
        assertEquals(View.VISIBLE, faces.getVisibility());
        input.findViewById(R.id.ll_fan).performClick();
        assertEquals(View.GONE, faces.getVisibility());
        input.clearContent();
        assertEquals("[写得很好，赞]", sent.toString());
        assertEquals("", content.getText().toString());
    }

    @Test
    public void editTextKeepsItsParentFromTakingTheTouch() {
        List<Boolean> asked = new ArrayList<>();
        // The parent records every disallow request instead of acting on it.
        FrameLayout parent = new FrameLayout(activity) {
            @Override
            public void requestDisallowInterceptTouchEvent(boolean disallow) {
                asked.add(disallow);
            }
        };
        XWEditText editText = new XWEditText(activity);
        parent.addView(editText);
        long now = SystemClock.uptimeMillis();
        editText.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        // A 35-pixel move follows the down event, and both events produce a true request.
        editText.onTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_MOVE, 5, 40, 0));
        assertEquals("[true, true]", asked.toString());
    }
}
