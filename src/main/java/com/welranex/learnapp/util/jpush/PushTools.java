/*
 * Wraps JPushInterface calls behind one lazily created instance that holds the application
 * Context. initPush starts the SDK, applies the notification style and binds the login account as
 * the alias. stopPush clears shown notifications and halts delivery. The constant IDs are passed
 * as JPush's sequence numbers for the tag and alias calls.
 */
package com.welranex.learnapp.util.jpush;

import android.app.Notification;
import android.content.Context;
import android.text.TextUtils;

import cn.jpush.android.api.BasicPushNotificationBuilder;
import cn.jpush.android.api.JPushInterface;

import com.daltaria.commonlibrary.datacenter.AllDataCenterManager;
import com.daltaria.commonlibrary.utils.L;
import com.welranex.learnapp.R;

import java.util.Set;

public class PushTools {

    private static final int ADD_TAGS_ID = 1;
    private static final int DELETE_TAGS_ID = 2;
    private static final int ADD_ALIAS_ID = 3;

    private static volatile PushTools instance;

    public static PushTools getInstance(Context context) {
        if (instance == null) {
            synchronized (PushTools.class) {
                if (instance == null) {
                    instance = new PushTools(context);
                }
            }
        }
        return instance;
    }

    private Context mContext;

    private PushTools(Context context) {
        // Keeping the application Context instead of the caller's means the singleton does not
        // hold an Activity alive.
        mContext = context.getApplicationContext();
    }

    public void addTags(Set<String> tags) {
        JPushInterface.addTags(mContext, ADD_TAGS_ID, tags);
    }

    public void deleteTags(Set<String> deleteTags, Set<String> remainTags) {
        JPushInterface.deleteTags(mContext, DELETE_TAGS_ID, deleteTags);
    }

    public String getRegistrationId() {
        return JPushInterface.getRegistrationID(mContext);
    }

    /**
     * 初始化推送
     */
    public void initPush() {
        JPushInterface.setDebugMode(false);
        JPushInterface.init(mContext);
        // resumePush after init restarts delivery if an earlier stopPush halted it.
        JPushInterface.resumePush(mContext);
        setNotificationStyle(mContext);
        // The alias is the login account as read from user preferences at this moment, so initPush
        // must run again for a changed account to get a new alias.
        JPushInterface.setAlias(mContext, ADD_ALIAS_ID, AllDataCenterManager.getInstance().getUserPreference().getLoginAccount());
        L.e("推送设置别名" + AllDataCenterManager.getInstance().getUserPreference().getLoginAccount());
    }

    /**
     * 停止推送
     */
    public void stopPush() {
        JPushInterface.clearAllNotifications(mContext);
        JPushInterface.stopPush(mContext);

        JPushInterface.onKillProcess(mContext);
    }

    /**
     * 推送通知的样式
     *
     * @param context
     */
    public static void setNotificationStyle(Context context) {
        // All builder fields are set before the builder is registered with JPush under builder ID
        // 1 at the end of the method.
        BasicPushNotificationBuilder builder = new BasicPushNotificationBuilder(context);
        //通知栏小图标，不设置使用应用图标作为默认图标
        builder.statusBarDrawable = R.mipmap.app_logo;
        //点击后自动清除通知，并启用提示灯
        builder.notificationFlags = Notification.FLAG_AUTO_CANCEL
                | Notification.FLAG_SHOW_LIGHTS;
        // 通知栏默认样式
        builder.notificationDefaults = Notification.DEFAULT_SOUND
                | Notification.DEFAULT_VIBRATE;
        //设置推送自定以样式
        JPushInterface.setPushNotificationBuilder(1, builder);
    }

    /**
     * Maps a numeric tag string: "1" gives 2, "2" gives 1, "3" gives 3, and an empty tag or any
     * other number gives 4. For example, "2" returns 1. A non-numeric tag makes parseInt throw
     * NumberFormatException.
     */
    private static int setAlarmParams(String tag) {
        if (TextUtils.isEmpty(tag)) {
            return 4;
        }
        int alarm_class = Integer.parseInt(tag);
        switch (alarm_class) {
            case 1:
                return 2;
            case 2:
                return 1;
            case 3:
                return 3;
        }
        return 4;
    }
}
