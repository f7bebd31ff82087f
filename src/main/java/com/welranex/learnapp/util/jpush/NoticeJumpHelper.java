/*
 * Turns the extra string from a tapped notification into navigation from whichever Activity is on
 * top. The string is parsed with fastjson into a JPushCustomMessage. Its mklx code selects the
 * target Activity, and its pathParams map or id field supplies the IDs that screen needs. A single
 * shared instance is created lazily through getInstance.
 */
package com.welranex.learnapp.util.jpush;

import android.app.Activity;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.daltaria.commonlibrary.utils.AppManager;
import com.welranex.learnapp.ui.examination.activity.ExaminationDetailActivity;
import com.welranex.learnapp.ui.indexmoudle.activity.MyNoticeActivity;
import com.welranex.learnapp.ui.indexmoudle.activity.NoticeMessageActivity;
import com.welranex.learnapp.ui.learnplanmoudle.activity.LearnTaskDetailActivity;
import com.welranex.learnapp.ui.mymoudle.activity.GroupDetailActivity;
import com.welranex.learnapp.ui.mymoudle.activity.MyQuestionActivity;
import com.welranex.learnapp.ui.mymoudle.activity.ScoreDetailActivity;
import com.welranex.learnapp.ui.work.activity.WorkDetailActivity;

public class NoticeJumpHelper {

    /**
     * Double-checked locking: the volatile field ensures that a thread seeing a non-null instance
     * also sees it fully constructed.
     */
    public static NoticeJumpHelper getInstance() {
        if (instance == null) {
            synchronized (NoticeJumpHelper.class) {
                if (instance == null) {
                    instance = new NoticeJumpHelper();
                }
            }
        }
        return instance;
    }

    private static volatile NoticeJumpHelper instance;

    /**
     * A null or empty extra falls back to MyNoticeActivity, matching the no-extras case in
     * JPushBroadcast. The Activity is read from AppManager at call time, so navigation starts from
     * the screen currently on top.
     */
    public void jump(String extra) {
        Activity activity = AppManager.getInstance().getTopActivity();
        if (TextUtils.isEmpty(extra)) {
            MyNoticeActivity.naveToActivity(activity);
            return;
        }
        JPushCustomMessage jPushCustomMessage = JSONObject.parseObject(extra, JPushCustomMessage.class);
        String mklx = jPushCustomMessage.mklx;
        // 按模块类型跳转到对应页面，未列出的类型不跳转
        switch (mklx == null ? "" : mklx) {
            // A null mklx is replaced with "" before the switch, because switching on a null
            // String throws NullPointerException; "" then matches no case. Each case reads its IDs
            // by fixed keys, e.g. "01" passes pathParams "bzid".
            case "01":
                GroupDetailActivity.naveToActivity(activity, jPushCustomMessage.pathParams.get("bzid"));
                break;
            // Codes "02" and "06" both open the same detail screen with the "ksid" and "sjid"
            // parameters.
            case "02":
            case "06":
                ExaminationDetailActivity.naveToActivity(activity, jPushCustomMessage.pathParams.get("ksid"), jPushCustomMessage.pathParams.get("sjid"));
                break;
            case "03":
                MyNoticeActivity.naveToActivity(activity);
                break;
            case "04":
                ScoreDetailActivity.naveToActivity(activity);
                break;
            case "05":
                LearnTaskDetailActivity.naveToActivity(activity, jPushCustomMessage.pathParams.get("jxjhid"));
                break;
            // "07" and "11" are matched but do nothing, the same outcome as an unlisted code.
            case "07":
                break;
            case "08":
                MyQuestionActivity.naveToActivity(activity);
                break;
            case "20":
                // "20" is the only case that uses the message's own id instead of pathParams.
                NoticeMessageActivity.naveToActivity(activity, jPushCustomMessage.id);
                break;
            case "10":
                WorkDetailActivity.naveToActivity(activity, jPushCustomMessage.pathParams.get("zyid"), jPushCustomMessage.pathParams.get("jxjhid"));
                break;
            case "11":
                break;

        }

    }
}
