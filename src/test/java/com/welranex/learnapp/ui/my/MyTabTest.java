/*
 * Checks the figures the 我的 tab shows after openMyTab, then the score screens reached from it.
 * These are LearnScoreActivity, its rule list, and its paged detail list, which is filtered by
 * tab. The expected strings are the fixed data the tests run against. Each screen is opened from
 * the one before it, so the steps must run in this order.
 */
package com.welranex.learnapp.ui.my;

import com.welranex.learnapp.R;
import com.welranex.learnapp.ui.main.activity.MainActivity;
import com.welranex.learnapp.ui.mymoudle.activity.LearnScoreActivity;
import com.welranex.learnapp.ui.mymoudle.activity.ScoreDetailActivity;
import com.welranex.learnapp.ui.mymoudle.activity.ScoreRuleActivity;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class MyTabTest extends MyAreaTest {
    @Test
    public void myTabShowsStatisticsFromServer() {
        MainActivity main = openMyTab();
        assertEquals("15分钟", text(main, R.id.tv_time_learn_my_personal_top));
        assertEquals("2", text(main, R.id.tv_my_note_num));
        assertEquals("1", text(main, R.id.tv_my_question_num));
        assertEquals("1", text(main, R.id.tv_my_collection_num));
        assertEquals("2", text(main, R.id.tv_my_group_num));
    }

    @Test
    public void scoreShowsPointsDetailPagesAndRules() {
        MainActivity main = openMyTab();
        // The points are read from the tab rather than written in, so the assert below checks that
        // both screens show the same figure.
        String points = text(main, R.id.tv_integral_my_personal_top);
        click(main, R.id.rl_learn_score);
        LearnScoreActivity score = next(main, LearnScoreActivity.class);
        assertEquals(points, text(score, R.id.tv_score));

        click(score, R.id.tv_score_rule);
        ScoreRuleActivity rules = next(score, ScoreRuleActivity.class);
        // Four rules are expected; rows 0, 2 and 3 are spot-checked by title or content.
        RecyclerView rv = rows(rules, R.id.recycler_view_score_rule, 4);
        assertEquals("1.登录", text(row(rv, 0), R.id.tv_title));
        assertEquals("每日首次登录可以每日首次获得1积分", text(row(rv, 0), R.id.tv_content));
        assertEquals("首次从学习计划学习可以首次获得5积分", text(row(rv, 2), R.id.tv_content));
        assertEquals("每次从首页进入课程可以不限次数获得1积分", text(row(rv, 3), R.id.tv_content));

        // The title bar's right item on the score screen opens the detail list.
        click(score, R.id.tv_right_top_back_share);
        ScoreDetailActivity detail = next(score, ScoreDetailActivity.class);
        // The first page holds 10 rows. After loadMore the list must reach 12, so the second page
        // adds 2 rows to the first.
        rv = rows(detail, R.id.pullRefreshRecycleView, 10);
        assertEquals("登录", text(row(rv, 0), R.id.tv_title_score_detail_item));
        loadMore(detail, R.id.pullRefreshRecycleView);
        rows(detail, R.id.pullRefreshRecycleView, 12);
        // 支出: only what was spent
        ((ViewGroup) detail.findViewById(R.id.tl)).getChildAt(2).performClick();
        // After switching tabs, the list is reloaded rather than appended to and must settle at 5
        // rows.
        rv = rows(detail, R.id.pullRefreshRecycleView, 5);
        assertEquals("3", text(row(rv, 0), R.id.tv_score_detail_item));
    }
}
