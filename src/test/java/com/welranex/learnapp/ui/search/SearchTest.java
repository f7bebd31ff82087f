/*
 * Tests the search screen opened from MainActivity. The test covers searching by button and by the
 * keyboard key, results split across tabs, and the stored search history: its order, its reuse,
 * its clearing, and its cap of ten. Results are read straight from each tab fragment's adapter
 * through results. The history is read from the user preference, so it is checked apart from what
 * the history list shows.
 */
package com.welranex.learnapp.ui.search;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.daltaria.commonlibrary.datacenter.AllDataCenterManager;
import com.welranex.learnapp.AppTest;
import com.welranex.learnapp.R;
import com.welranex.learnapp.ui.main.activity.MainActivity;
import com.welranex.learnapp.ui.search.activity.SearchActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class SearchTest extends AppTest {

    private static SearchActivity openSearch() {
        MainActivity main = startAndLogIn();
        click(main, R.id.ll_search);
        return next(main, SearchActivity.class);
    }

    /** The results of the tab at position once {@code rows} have come. */
    private static List<?> results(SearchActivity search, int position, int rows) {
        List<?>[] data = new List<?>[1];
        waitFor("results of tab " + position, () -> {
            for (Fragment f : search.getSupportFragmentManager().getFragments()) {
                // Fragments whose view is not created yet are skipped until a later poll.
                if (f.getArguments().getInt("action_tag") == position && f.getView() != null) {
                    RecyclerView rv = f.getView().findViewById(R.id.rv_list);
                    data[0] = ((BaseQuickAdapter) rv.getAdapter()).getData();
                }
            }
            return data[0] != null && data[0].size() == rows;
        });
        return data[0];
    }

    private static List<String> history() {
        return AllDataCenterManager.getInstance().getUserPreference().getSearchHistory();
    }

    /** Types the words and presses the keyboard's search key. */
    private static void search(SearchActivity search, String words) {
        type(search, R.id.et, words);
        ((TextView) search.findViewById(R.id.et)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    @Test
    public void searchKeepsItsWordsAndShowsResultsByType() {
        SearchActivity search = openSearch();
        type(search, R.id.et, "Java");
        click(search, R.id.tv_search);
        assertEquals(View.VISIBLE, search.findViewById(R.id.ll_result).getVisibility());
        // Tab 1 must settle at two results. The tab at index 2 of the strip inside tl then shows
        // its own results, tagged 2, one row.
        assertEquals(2, results(search, 1, 2).size());
        ((ViewGroup) ((ViewGroup) search.findViewById(R.id.tl)).getChildAt(0)).getChildAt(2).performClick();
        assertEquals(1, results(search, 2, 1).size());
        // The searched word is kept once in the history.
        assertEquals(Arrays.asList("Java"), history());

        // Clearing the field brings the history panel back.
        click(search, R.id.rl_edit_text_delete);
        assertEquals(View.VISIBLE, search.findViewById(R.id.ll_history).getVisibility());
        search(search, "沟通");
        // The newest search goes to the front of the history.
        assertEquals(Arrays.asList("沟通", "Java"), history());
        // Going back from the results shows the history list, where Java is now the second row.
        search.onBackPressed();
        RecyclerView shown = search.findViewById(R.id.rv_history);
        waitFor("history rows", () -> shown.getChildCount() == 2);
        View java = shown.getChildAt(1).findViewById(R.id.tv);
        assertEquals("Java", ((TextView) java).getText().toString());
        // Tapping an old entry searches it again, which moves it back to the front.
        java.performClick();
        waitFor("searched again", () -> history().get(0).equals("Java"));

        // Clearing the history needs the dialog's confirmation; both the stored list and the shown
        // list end up empty.
        search.onBackPressed();
        click(search, R.id.iv_clear_history);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        assertTrue(history().isEmpty());
        assertEquals(0, shown.getAdapter().getItemCount());
    }

    @Test
    public void emptyWordsAreRefusedAndTheHistoryKeepsTen() {
        SearchActivity search = openSearch();
        // Spaces only are refused: no results panel and no history entry.
        type(search, R.id.et, "   ");
        click(search, R.id.tv_search);
        assertEquals("搜索内容不能为空", lastToast());
        assertEquals(View.GONE, search.findViewById(R.id.ll_result).getVisibility());
        assertTrue(history().isEmpty());
        List<String> ten = new ArrayList<>();
        // The history is seeded with 词10 down to 词1. Searching 词11 puts it at index 0 and pushes
        // out 词1, so 词2 ends up last, at index 9.
        for (int i = 10; i > 0; i--) ten.add("词" + i);
        AllDataCenterManager.getInstance().getUserPreference().setSearchHistory(ten);
        search(search, "词11");
        assertEquals(10, history().size());
        assertEquals("词11", history().get(0));
        assertEquals("词2", history().get(9));
    }
}
