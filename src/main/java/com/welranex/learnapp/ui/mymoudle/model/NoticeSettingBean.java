package com.welranex.learnapp.ui.mymoudle.model;

import java.io.Serializable;

/**
 * mklx and sfjs are strings too, so compare them with "1" or "0" as text.
 */
public class NoticeSettingBean implements Serializable {

    public String id;
    public String mkmc; //模块名称
    public String mklx; //模块类型（1：科目章节通 2：合班源 3：催作业 4：直播通）
    public String sfjs; //是否接收（0：是；1：否）
}
