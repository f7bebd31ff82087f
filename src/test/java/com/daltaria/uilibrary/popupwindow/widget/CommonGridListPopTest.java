/*
 * Checks, under Robolectric, that the grid-list popup shows one row per item, marks the item
 * flagged as selected, reports a tapped row's position and item id to its listener, and closes
 * when its outer view is tapped.
 */
package com.daltaria.uilibrary.popupwindow.widget;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.widget.TextView;

import com.daltaria.uilibrary.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class CommonGridListPopTest {

    @Test
    public void listsItsItemsAndReportsTheChoice() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> chosen = new ArrayList<>();
        // Only the first item gets the third argument true, and only that item's row is checked
        // for the selected state below.
        List<CommonItemData> items = Arrays.asList(new CommonItemData("语文", "1", true),
                new CommonItemData("数学", "2"), new CommonItemData("英语", "3"));
        CommonGridListPop pop = new CommonGridListPop(activity, items,
                (position, item, adapter) -> chosen.add(position + " " + item.itemId)).createPopup();
        pop.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        // Showing the popup posts its layout to the main looper, so without idling it the
        // RecyclerView would have no child rows yet.
        ShadowLooper.idleMainLooper();
        assertTrue(pop.isShowing());
        RecyclerView list = pop.getView(R.id.recycler_dialog_grid_list);
        assertEquals(3, list.getChildCount());
        TextView second = list.getChildAt(1).findViewById(R.id.tv_item);
        assertEquals("数学", second.getText().toString());
        assertTrue(list.getChildAt(0).findViewById(R.id.tv_item).isSelected());
        second.performClick();
        // Tapping the second row passes position 1 and the item with id "2", so the listener
        // records the single entry "1 2".
        assertEquals("[1 2]", chosen.toString());
        pop.getView(R.id.rl).performClick();
        assertFalse(pop.isShowing());
    }
}
