/*
 * Drives the exam paper screen. init turns the paper's question list into one ViewPager page per
 * recognised question type. In formal-exam mode it also shows the top bar and the submit button
 * and runs a countdown that updates the timer text and submits automatically at zero. Paging comes
 * from the answer card (which passes the current page to the activity), goNextQuestion and
 * clickVpItem. initWidget must run before init, because init uses the bound views and the cached
 * ExamActivity.
 */
package com.welranex.learnapp.ui.examination.delegate.exam;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daltaria.commonlibrary.utils.ListUtils;
import com.daltaria.commonlibrary.utils.ToastUtils;
import com.daltaria.uilibrary.base.BaseAppDelegate;
import com.daltaria.uilibrary.base.RxUtils;
import com.welranex.learnapp.R;
import com.welranex.learnapp.ui.examination.activity.ExamActivity;
import com.welranex.learnapp.ui.examination.bean.ExamPaperInfo;
import com.welranex.learnapp.ui.examination.fragment.InputTypeQuestionFragment;
import com.welranex.learnapp.ui.examination.fragment.SelectTypeQuestionFragment;
import com.welranex.learnapp.ui.examination.fragment.ShortAnswerTypeQuestionFragment;

import java.util.ArrayList;
import java.util.List;

public class ExamActivityDelegate extends BaseAppDelegate {

    /**
     * Host activity, cached in initWidget. It is used by the click handlers, the countdown
     * callback and the pager's fragment manager.
     */
    ExamActivity activity;

    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.vp)
    ViewPager vp;
    @BindView(R.id.ll_card)
    LinearLayout llCard;
    @BindView(R.id.tv_commit)
    TextView tvCommit;
    @BindView(R.id.rl_contains)
    RelativeLayout rlContains;
    @BindView(R.id.rl_top)
    RelativeLayout rlTop;
    @BindView(R.id.rl_default_bg)
    public RelativeLayout rlDefaultBg;

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_exam;
    }

    @Override
    public void initWidget() {
        ButterKnife.bind(this, getRootView());
        activity = (ExamActivity) getActivity();

        // 答题卡
        click(llCard, o -> {
            activity.showQuestionCard(rlContains, vp.getCurrentItem());
        });

        // 提交
        click(tvCommit, o -> activity.clickCommit());

        // 非考试状态顶部
        rlTop.setVisibility(View.GONE);
        // The top bar and the submit button start hidden; init shows them only when a countdown is
        // requested.
        tvCommit.setVisibility(View.GONE);
    }

    /**
     * Formats seconds as mm:ss: 125 gives minute 2 and second 5, shown as "02:05". Minutes are not
     * capped, so 3700 shows "61:40".
     */
    private void dealCountDown(int seconds) {
        int minute = seconds / 60;
        int second = (seconds - minute * 60) % 60;

        tvTime.setText(String.format("%02d:%02d", minute, second));
    }

    /**
     * 初始化数据
     *
     * @param paperInfo  试卷数据
     * @param isCountDow 是否需要倒计时
     */
    public void init(ExamPaperInfo paperInfo, boolean isCountDow) {

        // 正式考试
        tvCommit.setVisibility(isCountDow ? View.VISIBLE : View.GONE);
        rlTop.setVisibility(isCountDow ? View.VISIBLE : View.GONE);

        // 倒计时
        if (isCountDow) {
            // The countdown starts from the remaining seconds in sysj. Each emitted value is
            // written back into sysj, so the paper object holds the last value shown, and reaching
            // 0 calls dealTimeOverCommit.
            RxUtils.intervalRange(paperInfo.sysj, 0, 1, aLong -> {

                paperInfo.sysj = aLong.intValue();
                dealCountDown(aLong.intValue());
                // 时间到自动交卷
                if (aLong == 0) {
                    activity.dealTimeOverCommit();
                }
            });
        }

        if (ListUtils.isNotEmpty(paperInfo.tmlist)) {
            final List<Fragment> fragments = new ArrayList<>();

            for (int i = 0, size = paperInfo.tmlist.size(); i < size; i++) {
                ExamPaperInfo.TmlistBean tmlistBean = paperInfo.tmlist.get(i);

                // Type codes "01", "02" and "04" share the choice page, "05" uses the short-answer
                // page and "03" the fill-in page. Any other code adds no page, yet every page
                // still receives tmlist.size() as its total, so the page count can be smaller than
                // the total shown. A null lx throws NullPointerException in this switch.
                switch (tmlistBean.lx) {
                    case "01":
                    case "02":
                    case "04": {
                        // 单项选择 多项选择 判断
                        fragments.add(SelectTypeQuestionFragment.getInstance(tmlistBean, paperInfo.tmlist.size(), isCountDow));
                        break;
                    }

                    case "05": {
                        // 简答
                        fragments.add(ShortAnswerTypeQuestionFragment.getInstance(tmlistBean, paperInfo.tmlist.size(), isCountDow));
                        break;
                    }


                    case "03": {
                        // 填空
                        fragments.add(InputTypeQuestionFragment.getInstance(tmlistBean, paperInfo.tmlist.size(), isCountDow));
                        break;
                    }
                }
            }

            // The adapter returns pages from the prebuilt list, so each init call creates its
            // fragments once and up front, not on demand.
            vp.setAdapter(new FragmentPagerAdapter(activity.getSupportFragmentManager()) {
                @Override
                public Fragment getItem(int position) {
                    return fragments.get(position);
                }

                @Override
                public int getCount() {
                    return fragments.size();
                }

            });

            // 所有题目页面保持加载
            vp.setOffscreenPageLimit(fragments.size());
        }
    }

    // 去做下一题
    public void goNextQuestion() {
        // The last index comes from the offscreen limit, which init sets to the page count. With
        // 10 pages this stops at index 9 and shows the toast, so it depends on init having run
        // with a non-empty list.
        if (vp.getCurrentItem() != vp.getOffscreenPageLimit() - 1) {
            vp.setCurrentItem(vp.getCurrentItem() + 1);
        } else {
            ToastUtils.showToast("已经是最后一道题~");
        }
    }

    // 点击切换viewpager
    public void clickVpItem(int i) {
        // Jumps straight to page i. Index i is the i-th recognised question page, which differs
        // from tmlist index i once a question of an unknown type was skipped.
        vp.setCurrentItem(i);
    }
}
