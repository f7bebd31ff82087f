/*
 * Receives JPush callbacks for arrived notifications, custom messages and notification taps, and
 * passes each message's toString to L.e. Only a tap goes further: its extras string is handed to
 * NoticeJumpHelper, which opens a page from the current top Activity.
 */
package com.welranex.learnapp.util.jpush;

import android.content.Context;
import android.text.TextUtils;

import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.alibaba.fastjson.JSONObject;
import com.daltaria.commonlibrary.utils.L;

public class JPushBroadcast extends JPushMessageReceiver{
    @Override
    public void onNotifyMessageArrived(Context context, NotificationMessage notificationMessage) {//接收到推送下来的通知
        L.e("[onNotifyMessageArrived] 收到通知回调");
        L.e(notificationMessage.toString());

    }

    @Override
    public void onMessage(Context context, CustomMessage customMessage) {//接收到推送下来的自定义消息
        L.e("[onMessage] 收到自定义消息回调");
        L.e(customMessage.toString());
    }

    @Override
    public void onNotifyMessageOpened(Context context, NotificationMessage notificationMessage) {//用户点击了通知
        L.e("[onMultiActionClicked] 用户点击了通知栏");
        L.e(notificationMessage.toString());
        dealClickNotify(notificationMessage);
    }

    /**
     * With no extras, jump(null) sends the user to MyNoticeActivity. Otherwise the extras are
     * parsed as JSON and only the string under "extraKey" is forwarded. NoticeJumpHelper then
     * parses that string a second time, as a JPushCustomMessage.
     */
    private void dealClickNotify(NotificationMessage notificationMessage) {
        if (TextUtils.isEmpty(notificationMessage.notificationExtras)) {
            NoticeJumpHelper.getInstance().jump(null);
        }else {
            JSONObject jsonObject=JSONObject.parseObject(notificationMessage.notificationExtras,JSONObject.class);
            NoticeJumpHelper.getInstance().jump(jsonObject.getString("extraKey"));
        }

    }
}
