package com.welranex.learnapp.ui.learnplanmoudle.model;

import java.io.Serializable;

public class LearnPlanCourseBean implements Serializable{


    /**
     * createtimeStr : string
     * id : string
     * jdbfb : 0
     * jhwcsjStr : string
     * jxjhid : string
     * jxjhmc : string
     * kcfm : string
     * kcfmapp : string
     * kcid : string
     * kcjs : string
     * kclx : string
     * kcmc : string
     * kcsfwc : string
     * kcwcsjStr : string
     * lylx : string
     * px : 0
     * sjbbh : string
     * yxkj : 0
     * zkj : 0
     */

    public String createtime;
    public String createtimeStr;
    public String id;
    public int jdbfb;
    public String jhwcsj;
    public String jhwcsjStr;
    public String jxjhid;
    public String jxjhmc;
    public String kcfm;
    public String kcfmapp;
    public String kcid;
    public String kcjs;
    public String kclx;
    public String kcmc;
    public String kcsfwc;
    public String kcwcsj;
    public String kcwcsjStr;
    public String lylx;
    public int px;
    public String sjbbh;
    public int yxkj;
    public int zkj;
}
