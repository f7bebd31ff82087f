/*
 * Checks SelectWordInputView: a listener is set, the content is built, and the word list's item
 * count is followed through addData and subData before and after requestInputEvent selects blank
 * 0, including removals past empty.
 */
package com.daltaria.uilibrary.input;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.daltaria.uilibrary.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class SelectWordTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void selectedBlankTakesAndGivesBackWords() {
        List<String> seen = new ArrayList<>();
        SelectWordInputView view = new SelectWordInputView(activity);
        activity.setContentView(view);
        view.setOnInputClickListener(new SelectWordInputView.OnInputClickListener() {
            @Override
            public void onClickInput() {
                seen.add("input");
            }

            @Override
            public void getPosition(int position) {
                seen.add("blank " + position);
            }

            @Override
            public void inputTextState(boolean isMathInput) {
            }
        });
        view.setTvContent();
        ShadowLooper.idleMainLooper();
        // Relies on the word list being child 1 of rl_input.
        RecyclerView words = (RecyclerView) ((ViewGroup) view.findViewById(R.id.rl_input)).getChildAt(1);
        view.addData("5");
        view.subData();
        // Before any blank is selected, an add followed by a sub leaves three items.
        assertEquals(3, words.getAdapter().getItemCount());
        view.requestInputEvent();
        // Advances the clock 500 ms so that delayed work from requestInputEvent runs. The listener
        // then has heard onClickInput and getPosition(0).
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        assertEquals("[input, blank 0]", seen.toString());
        view.addData("5");
        ShadowLooper.idleMainLooper();
        // With blank 0 selected, addData appends "5" as the item at index 3.
        assertEquals(4, words.getAdapter().getItemCount());
        assertEquals("5", ((TextView) words.getLayoutManager().findViewByPosition(3).findViewById(R.id.tv)).getText().toString());
        view.subData();
        assertEquals(3, words.getAdapter().getItemCount());
        for (int i = 0; i < 4; i++) {
            // Four removals from three items: three empty the list and the fourth changes nothing,
            // so the count stops at 0.
            view.subData();
        }
        assertEquals(0, words.getAdapter().getItemCount());
    }
}
