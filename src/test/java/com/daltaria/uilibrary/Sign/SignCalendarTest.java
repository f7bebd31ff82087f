/*
 * Shows March 2024 in a SignCalendar and checks which date each grid cell holds, that marking a
 * day adds a view to its cell and removing the mark takes it away, what a cell click reports, and
 * that paging to the next month reports the new month and shifts the grid.
 */
package com.daltaria.uilibrary.Sign;

import android.view.ViewGroup;
import android.widget.TextView;

import com.daltaria.uilibrary.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SignCalendarTest {

    /**
     * Relies on the view tree: child 1 of the current view is the grid, its children are rows, and
     * each row's children are cells. A change to that layout breaks this helper.
     */
    private static ViewGroup cell(SignCalendar calendar, int row, int col) {
        ViewGroup grid = (ViewGroup) ((ViewGroup) calendar.getCurrentView()).getChildAt(1);
        return (ViewGroup) ((ViewGroup) grid.getChildAt(row)).getChildAt(col);
    }

    @Test
    public void marksSignedDaysAndReportsTheDayClicked() {
        List<String> seen = new ArrayList<>();
        SignCalendar calendar = new SignCalendar(RuntimeEnvironment.getApplication());
        calendar.setOnCalendarClickListener((row, col, date, year, month, day) -> seen.add(date + " " + year + "/" + month + "/" + day));
        calendar.setOnCalendarDateChangedListener((year, month) -> seen.add("shows " + year + "/" + month));
        calendar.showCalendar(2024, 3);
        // Marks are given as yyyy-MM-dd strings with a color resource id.
        calendar.addMarks(Arrays.asList("2024-03-05", "2024-03-06"), R.color.white);
        // March 2024 starts on a Friday: row 0 holds Feb 25-29 and March 1-2, so the 5th is row 1, column 2.
        assertEquals("2024-02-25", calendar.getDate(0, 0));
        assertEquals("2024-03-05", calendar.getDate(1, 2));
        assertTrue(calendar.hasMarked("2024-03-06"));
        ViewGroup fifth = cell(calendar, 1, 2);
        // A marked cell holds two children, with the day number at index 1. An unmarked cell holds
        // only one.
        assertEquals(2, fifth.getChildCount());
        assertEquals("5", ((TextView) fifth.getChildAt(1)).getText().toString());
        assertEquals(1, cell(calendar, 1, 1).getChildCount());
        calendar.removeMark("2024-03-05");
        assertEquals(1, fifth.getChildCount());
        assertFalse(calendar.hasMarked("2024-03-05"));
        // The click reports the date string, then the year, the month counted from 1, and the day.
        fifth.performClick();
        calendar.nextMonth();
        assertEquals(4, calendar.getCalendarMonth());
        // April 2024 begins on a Monday, so the first cell of the Sunday-first grid is March 31.
        assertEquals("2024-03-31", calendar.getDate(0, 0));
        // Only nextMonth reported a month change. The earlier showCalendar call added nothing to
        // the list, even though the listener was already set.
        assertEquals("[2024-03-05 2024/3/5, shows 2024/4]", seen.toString());
    }
}
