package com.welranex.learnapp.ui.mymoudle.model;

import java.io.Serializable;

/**
 * Counters that are never assigned stay 0; only tx and xm are strings.
 */
public class StatisticsInfoBean implements Serializable {

    public String tx;
    public int jfye;//积分余额
    public int dcyhd;//待出勤活动
    public int dwckh;//待完成测验
    public int dwczy;//待完成作业

    public int wdbz; // 我的班助（显示 “未读条数” | 消失）
    public int wdbj; // 我的班级（显示 “未读条数” | 消失）
    public int wdtz;// 我的通知（显示 “未读条数” | 消失）
    public int yxx; // 阳信息（显示 “未读条数” | 消失）
    public int wdtw; // 我的提问（显示 “未读条数” | 消失）
    public int wdsc; // 我的收藏（显示 “未读条数” | 消失）
    public int wdfx; // 我的发现(显示“未读条数” | 消失


    public String xm; //姓名
}
