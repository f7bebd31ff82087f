/*
 * Holds a push payload as fastjson fills it in NoticeJumpHelper.jump: mklx picks the target page,
 * and pathParams or id supplies its IDs.
 */
package com.welranex.learnapp.util.jpush;

import java.io.Serializable;
import java.util.HashMap;

/**
 * @desc：极光推送的自定义消息内容
 */
public class JPushCustomMessage implements Serializable {
    public String id;//通知Id

    public String tztsc;//通知推送时长

    public int pathcode;// 推送类型

    public String mklx;//模块类型

    public String mklxDesc;//模块类型描述

    public String ywid;//模块业务数据ID

    public HashMap<String, String> pathParams;//路径参数对象，每个通知标记可能有多个路径参数，所以使用HashMap来表示
}
