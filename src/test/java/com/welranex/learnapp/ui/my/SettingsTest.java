/*
 * Checks the settings screen reached from the 我的 tab. The test covers the account and version
 * shown there, the privacy page URL, the about page, notice switches saved at the server, and the
 * feedback form. Each test enters through openSettings. Checks on stored data go through table,
 * and each check waits for the save before comparing.
 */
package com.welranex.learnapp.ui.my;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;

import com.alibaba.fastjson.JSONObject;
import com.welranex.learnapp.R;
import com.welranex.learnapp.ui.main.activity.MainActivity;
import com.welranex.learnapp.ui.mymoudle.activity.AboutProductActivity;
import com.welranex.learnapp.ui.mymoudle.activity.FeedbackActivity;
import com.welranex.learnapp.ui.mymoudle.activity.NoticeSettingActivity;
import com.welranex.learnapp.ui.mymoudle.activity.PrivacyPolicyActivity;
import com.welranex.learnapp.ui.mymoudle.activity.SettingActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class SettingsTest extends MyAreaTest {
    private static SettingActivity openSettings() {
        MainActivity main = openMyTab();
        click(main, R.id.rl_setting);
        return next(main, SettingActivity.class);
    }

    /**
     * Returns the sfjs of the first notice setting whose mklx matches, or null if there is none.
     * The test reads "02" for the second row's switch and "00" for the total switch.
     */
    private String noticeSetting(String mklx) {
        return table("noticeSettings").stream().filter(o -> mklx.equals(o.getString("mklx")))
                .map(o -> o.getString("sfjs")).findFirst().orElse(null);
    }

    /**
     * getCreatedFromResId reports which resource the switch drawable was loaded from. Comparing it
     * with the on and off icons tells which way the switch is drawn.
     */
    private static int switchIcon(View row) {
        return shadowOf(((ImageView) row.findViewById(R.id.iv_switch)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void settingsShowAccountVersionPrivacyAndAbout() {
        SettingActivity set = openSettings();
        assertEquals("13800000001", text(set, R.id.tv_account));
        assertEquals("版本1.0.0", text(set, R.id.tv_version));
        click(set, R.id.rl_privacy);
        PrivacyPolicyActivity privacy = next(set, PrivacyPolicyActivity.class);
        // The privacy screen's WebView must have loaded this exact URL.
        assertEquals("http://learning.example/learning-web-student/#/yszc",
                shadowOf((WebView) privacy.findViewById(R.id.webview)).getLastLoadedUrl());
        // set is still the activity that starts screens, so next takes the about page started from
        // it.
        click(set, R.id.rl_about_app);
        assertEquals("关于产品", text(next(set, AboutProductActivity.class), R.id.title_string));
    }

    @Test
    public void noticeSwitchesAreSavedAtServer() {
        SettingActivity set = openSettings();
        click(set, R.id.rl_notice_setting);
        NoticeSettingActivity notice = next(set, NoticeSettingActivity.class);
        ViewGroup rows = notice.findViewById(R.id.ll_contains);
        // The notice rows are added once the types arrive, five in all.
        waitFor("the notice types", () -> rows.getChildCount() == 5);
        assertEquals("允许接收班组通知消息推送", text(rows.getChildAt(0), R.id.tv_name));
        rows.getChildAt(1).findViewById(R.id.iv_switch).performClick();
        waitFor("考试通知 off", () -> "0".equals(noticeSetting("02")));
        // The stored value and the redrawn icon are waited on separately, as they may update at
        // different times.
        waitFor("its switch drawn off", () -> switchIcon(rows.getChildAt(1)) == R.mipmap.icon_switch_off);
        assertEquals("允许接收学习计划通知消息推送", text(rows.getChildAt(2), R.id.tv_name));
        // The third row keeps its on icon, so switching one row off leaves the others as they
        // were.
        assertEquals(R.mipmap.icon_switch_on, switchIcon(rows.getChildAt(2)));
        click(notice, R.id.iv_total_switch);
        // The total switch stores sfjs "0" under mklx "00" and hides the whole row container.
        waitFor("all notices off", () -> "0".equals(noticeSetting("00")));
        waitFor("the rows hidden", () -> rows.getVisibility() == View.GONE);
    }

    @Test
    public void feedbackNeedsTextAndIsStored() {
        SettingActivity set = openSettings();
        click(set, R.id.rl_feedback);
        FeedbackActivity feedback = next(set, FeedbackActivity.class);
        // Spaces only count as empty, so nothing is stored.
        type(feedback, R.id.et, "   ");
        click(feedback, R.id.title_right_layout);
        assertEquals("提交内容不能为空", lastToast());
        assertEquals(0, table("feedback").size());
        type(feedback, R.id.et, "希望增加夜间模式");
        click(feedback, R.id.title_right_layout);
        waitFor("the feedback stored", () -> "意见反馈提交成功！".equals(lastToast()));
        JSONObject stored = table("feedback").get(0);
        assertEquals("希望增加夜间模式", stored.getString("nr"));
        // A successful submission also closes the form.
        waitFor("the form closed", feedback::isFinishing);
    }
}
