/*
 * An activity that runs a search screen whose views and layout switching live in
 * SearchActivityDelegate, while this class keeps the search history in user preferences. On start
 * it loads the history and picks the result tab from the launch extra. A search moves the term to
 * the front of the history, saves it and shows it, then posts an RxBus event that the result pages
 * handle. The Back key is handed to the delegate, which decides whether to leave the results, hide
 * the keyboard or finish.
 */
package com.welranex.learnapp.ui.search.activity;

import android.app.Activity;
import android.content.Intent;

import com.gyf.immersionbar.ImmersionBar;
import com.daltaria.commonlibrary.model.Event;
import com.daltaria.commonlibrary.utils.RxBus;
import com.daltaria.commonlibrary.utils.UIHandler;
import com.daltaria.uilibrary.base.BaseActivity;
import com.daltaria.uilibrary.utils.CommonDialog;
import com.welranex.learnapp.R;
import com.welranex.learnapp.eventConfig.EventAction;
import com.welranex.learnapp.ui.search.delegate.SearchActivityDelegate;

import java.util.ArrayList;
import java.util.List;

public class SearchActivity extends BaseActivity<SearchActivityDelegate> {

    /**
     * Tab indexes, in the same order as the delegate's titles and the
     * SearchResultFragment.getInstance(i) pages.
     */
    public static final int TYPE_LEARN_PLAN = 0;
    public static final int TYPE_COURSE = 1;
    public static final int TYPE_GROUP = 2;
    public static final int TYPE_EXAMINATION = 3;
    public static final int TYPE_WORK = 4;

    /**
     * The tag is read back in initEventAndData under the same extra key.
     */
    public static void naveToActivity(Activity activity, int actionTag) {
        Intent intent = new Intent(activity, SearchActivity.class);
        intent.putExtra("action_tag", actionTag);
        activity.startActivity(intent);
    }

    @Override
    protected Class<SearchActivityDelegate> getDelegateClass() {
        return SearchActivityDelegate.class;
    }

    @Override
    protected void initEventAndData() {
        // Without the extra the Course tab (1) is opened.
        int initTabPosition = getIntent().getIntExtra("action_tag", TYPE_COURSE);
        List<String> searchHistory = userPreference.getSearchHistory();
        viewDelegate.setHistoryData(searchHistory);
        viewDelegate.setInitTabPosition(initTabPosition);
    }

    @Override
    protected boolean isShowToolBar() {
        return false;
    }

    @Override
    protected void initCustomTopbar() {

    }

    @Override
    public void dealWithRxEvent(String action, Event event) {
        super.dealWithRxEvent(action, event);
        switch (action) {

        }
    }

    @Override
    protected void setStatusBar() {
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.white)
                .autoDarkModeEnable(true).init();
    }

    /**
     * History is most-recent-first, has no duplicates and holds at most 10 items. Searching b in
     * [a, b, c] gives [b, a, c]; a new term added to 10 entries makes 11 and the oldest is
     * dropped. The event is posted 200 ms later through the UI handler.
     */
    public void toSearch(String content) {
        List<String> searchHistory = userPreference.getSearchHistory();
        searchHistory.remove(content);
        searchHistory.add(0,content);
        if (searchHistory.size() > 10) {
            searchHistory.remove(searchHistory.size() - 1);
        }
        userPreference.setSearchHistory(searchHistory);
        viewDelegate.setHistoryData(searchHistory);
        UIHandler.getInstance().postDelayed(()->{
            RxBus.getDefault().post(new Event(EventAction.SEARCH_CLICK, content));
        },200);
    }

    public void clearHistory() {
        // The history is cleared only after the dialog is confirmed: the stored list, the adapter
        // data and the search text are all reset and the history header is hidden.
        CommonDialog.getInstance().createDialog(this, "确定删除全部历史记录？", view -> {
            userPreference.setSearchHistory(new ArrayList<>());
            viewDelegate.isShowHistoryTop(false);
            viewDelegate.historyAdapter.getData().clear();
            viewDelegate.historyAdapter.notifyDataSetChanged();
            viewDelegate.et.setText("");
        }).show();
    }

    /**
     * Changes only the stored list; the delegate removes the same item from the adapter itself.
     */
    public void removeLocalHistory(String delString) {
        List<String> searchHistory = userPreference.getSearchHistory();
        searchHistory.remove(delString);
        userPreference.setSearchHistory(searchHistory);
    }

    /**
     * super is not called, so the activity closes only when dealBack reaches finish().
     */
    @Override
    public void onBackPressed() {
        if (viewDelegate != null) {
            viewDelegate.dealBack();
        }
    }
}
