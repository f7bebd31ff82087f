package com.welranex.learnapp.ui.indexmoudle.model;

import java.io.Serializable;

/**
 * The time fields use different text formats. createtime is 14 digits, kssj and jssj are English
 * timestamps, and kssjStr2 is year-month-day hour:minute. All stay strings, and nothing here
 * parses them.
 */
public class IndexActivityBean implements Serializable {

    /**
     * id : 71863a989c0111e8a55352540047bcef
     * createtime : 20180603181910
     * hdlx : 元旦
     * hdmc : 元旦跨年夜
     * kssj : Jan 1, 2018 12:00:00 AM
     * jssj : Jan 1, 2019 11:59:58 PM
     * hddd : 济南
     * fbzt : 已发布
     * shzt : 02
     * sfms : 02
     * bmjzsj : 20180611000000
     * hdxs : 线上
     * fjList : 108,107
     * hdrs : 50
     * bmrs : 1
     * bmryid : 2
     * bmtgrs : null
     * createtimeStr : 2018年06月03日18:19:10
     * kssjStr2 : 2018-01-01 00:00
     * jssjStr : Jan 1, 2019 11:59:58 PM
     * sfybm : false
     * hdfmUrl : url
     */

    public String id;
    public String createtime;
    public String hdlx;
    public String hdmc;
    public String kssj;
    public String jssj;
    public String hddd;
    public String hdms;
    public String hdfm;
    public String fbzt;
    public String shzt;
    public String sfms;
    public String bmjzsj;
    public String hdxs;
    /**
     * fjList is one comma-separated string, "108,107" in the sample, not a list.
     */
    public String fjList;
    public int hdrs;
    public int bmrs;
    public String bmryid;
    public int bmtgrs;
    public String creatername;
    public String createtimeStr;
    public String kssjStr2;
    public String jssjStr;
    public boolean sfybm;
    public String hdfmUrl;
    public String hdzt;
}
