/*
 * Holds the search screen's views and switches between two states: the history panel with the
 * keyboard shown, and the tabbed result pager with it hidden. Typing, the search key, the search
 * button and history taps all go through clickSearch, which hands the trimmed text to
 * SearchActivity.toSearch. Clearing the text or pressing back from the results returns to history.
 * History deletions and clearing are shared with the activity, which owns the stored list, while
 * this class owns the adapter and the header visibility.
 */
package com.welranex.learnapp.ui.search.delegate;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.daltaria.commonlibrary.utils.CommonTools;
import com.daltaria.commonlibrary.utils.ListUtils;
import com.daltaria.commonlibrary.utils.ToastUtils;
import com.daltaria.uilibrary.base.BaseAppDelegate;
import com.daltaria.uilibrary.tablayout.SlidingTabLayout;
import com.daltaria.uilibrary.tablayout.listener.OnTabSelectListener;
import com.daltaria.uilibrary.viewpage.NoScrollViewPager;
import com.welranex.learnapp.R;
import com.welranex.learnapp.ui.search.activity.SearchActivity;
import com.welranex.learnapp.ui.search.adapter.SearchHistoryAdapter;
import com.welranex.learnapp.ui.search.fragment.SearchResultFragment;

import java.util.ArrayList;
import java.util.List;

public class SearchActivityDelegate extends BaseAppDelegate {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.iv_clear_history)
    ImageView ivClearHistory;
    @BindView(R.id.rv_history)
    RecyclerView rvHistory;
    @BindView(R.id.ll_history)
    LinearLayout llHistory;
    @BindView(R.id.tl)
    SlidingTabLayout tl;
    @BindView(R.id.vp)
    NoScrollViewPager vp;
    @BindView(R.id.ll_result)
    LinearLayout llResult;
    /**
     * Public so SearchActivity can clear the text after the history is wiped.
     */
    @BindView(R.id.et)
    public EditText et;
    @BindView(R.id.ll_contains)
    LinearLayout llContains;
    /**
     * Public so SearchActivity can empty its data directly in clearHistory.
     */
    public SearchHistoryAdapter historyAdapter;
    SearchActivity activity;
    @BindView(R.id.rl_history_top)
    RelativeLayout rlHistoryTop;
    /**
     * The clear-text icon, shown only while the search box holds text.
     */
    @BindView(R.id.rl_edit_text_delete)
    RelativeLayout rlDeleteIcon;


    @Override
    public int getRootLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    public void initWidget() {
        // Views must be bound before the init methods below use them.
        ButterKnife.bind(this, getRootView());
        activity = (SearchActivity) getActivity();
        initClick();
        initHistoryLayout();
        initResultLayout();
    }

    /**
     * Builds one result page per tab, each given its tab index as its type. An offscreen limit of
     * titles.length - 1 (4) keeps all five pages alive, so switching tabs does not recreate them.
     */
    private void initResultLayout() {
        String[] titles = new String[]{"组织学习计划", "课程", "班组", "考试", "作业"};
        List<Fragment> simpleFragments = new ArrayList<>();
        for (int i = 0, size = titles.length; i < size; i++) {
            simpleFragments.add(SearchResultFragment.getInstance(i));
        }

        vp.setOffscreenPageLimit(titles.length - 1);
        vp.setAdapter(new FragmentPagerAdapter(activity.getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return simpleFragments.get(position);
            }

            @Override
            public int getCount() {
                return simpleFragments.size();
            }
        });
        tl.setViewPager(vp, titles);
        tl.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                vp.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    private void initHistoryLayout() {
        historyAdapter = new SearchHistoryAdapter();
        FlexboxLayoutManager manager = new FlexboxLayoutManager(activity);
        manager.setFlexWrap(FlexWrap.WRAP);
        manager.setFlexDirection(FlexDirection.ROW);
        manager.setAlignItems(AlignItems.STRETCH);
        manager.setJustifyContent(JustifyContent.FLEX_START);
        rvHistory.setLayoutManager(manager);
        rvHistory.setAdapter(historyAdapter);
        // Child clicks come from the text and the delete icon registered in SearchHistoryAdapter;
        // any view other than the text is treated as the delete icon.
        historyAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                String delString = (String) adapter.getData().get(position);
                if (view.getId() == R.id.tv) {
                    // Putting the term in the box and moving the cursor to its end, then
                    // searching, matches a search typed by hand.
                    et.setText(delString);
                    et.setSelection(delString.length());
                    clickSearch();
                } else {
                    adapter.remove(position);
                    activity.removeLocalHistory(delString);
                    // The header with the clear-all icon stays visible only while items remain.
                    isShowHistoryTop(ListUtils.isNotEmpty(adapter.getData()));
                }
            }
        });
    }

    private void initClick() {
        click(ivBack, (v) -> {
            dealBack();
        });
        click(tvSearch, (v) -> {
            clickSearch();
        });
        // Tapping the container hides the keyboard and rebinds the history list, which hides any
        // delete icons revealed by a long press.
        click(llContains, (v) -> {
            CommonTools.hideInput(et);
            historyAdapter.notifyDataSetChanged();
        });
        click(ivClearHistory, (v) -> {
            activity.clearHistory();
        });
        click(rlDeleteIcon,(v)->{
            et.setText("");
            dealLayoutVisibility(true);
            rlDeleteIcon.setVisibility(View.GONE);
        });
        et.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                clickSearch();
                return true;
            }
            return false;
        });
        et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // When the box becomes empty by any means, the history panel is shown again.
                rlDeleteIcon.setVisibility(s.length() > 0 ? View.VISIBLE: View.GONE);
                if (s.length() == 0) {
                    dealLayoutVisibility(true);
                    rlDeleteIcon.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Whitespace-only input counts as empty and keeps the current layout.
     */
    private void clickSearch() {
        String content = et.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            ToastUtils.showToast("搜索内容不能为空");
            return;
        }
        dealLayoutVisibility(false);
        activity.toSearch(content);
    }

    /**
     * true shows history and opens the keyboard; false shows results and closes it.
     */
    private void dealLayoutVisibility(boolean isShowHistory) {
        llResult.setVisibility(isShowHistory ? View.GONE : View.VISIBLE);
        llHistory.setVisibility(isShowHistory ? View.VISIBLE : View.GONE);
        if (isShowHistory) {
            CommonTools.showInput(et);
        } else {
            CommonTools.hideInput(et);
        }
    }

    /**
     * From the results, back clears the text and returns to history; from history, the first back
     * hides an open keyboard and a later one finishes the activity.
     */
    public void dealBack() {
        if (llResult.getVisibility() == View.VISIBLE) {
            et.setText("");
            dealLayoutVisibility(true);
        } else {
            if (CommonTools.checkInputVisible(et)) {
                CommonTools.hideInput(et);
            } else {
                activity.finish();
            }
        }
    }

    public void setHistoryData(List<String> list) {
        historyAdapter.replaceData(list);
        isShowHistoryTop(ListUtils.isNotEmpty(list));
    }

    public void setInitTabPosition(int position) {
        // -1 leaves the tab layout and pager on their current page.
        if (position != -1) {
            tl.setCurrentTab(position);
            vp.setCurrentItem(position);
        }
    }

    public void isShowHistoryTop(boolean isShow) {
        // INVISIBLE rather than GONE, so the header keeps its space when there is no history.
        rlHistoryTop.setVisibility(isShow ? View.VISIBLE : View.INVISIBLE);
    }
}
