package com.welranex.learnapp.ui.learnplanmoudle.model;

import java.io.Serializable;
import java.util.List;

public class LearnPlanDetailBean implements Serializable{


    /**
     * createrid : string
     * createtimeStr : string
     * glkclist : [{"id":"string","jxjhid":"string","kcdm":"string","kcfm":"string","kcfmapp":"string","kcid":"string","kcjs":"string","kclx":"string","kcmc":"string","yxkj":0,"zkj":0}]
     * id : string
     * jhnr : string
     * jhys : string
     * jxjhid : string
     * jxjhlx : string
     * jxjhmc : string
     * kcid : string
     * name : string
     * sfjhcksqz : string
     * wcsj : string
     * zysxzy : string
     */

    public String createrid;
    public String createtimeStr;
    public String id;
    public String jhnr;
    public String jhys;
    public String jxjhid;
    public String jxjhlx;
    public String jxjhmc;
    public String kcid;
    public String name;
    public String sfjhcksqz;
    public String wcsj;
    public String zysxzy;
    public List<GlkclistBean> glkclist;

    public static class GlkclistBean implements Serializable{
        /**
         * id : string
         * jxjhid : string
         * kcdm : string
         * kcfm : string
         * kcfmapp : string
         * kcid : string
         * kcjs : string
         * kclx : string
         * kcmc : string
         * yxkj : 0
         * zkj : 0
         */

        public String id;
        public String jxjhid;
        public String kcdm;
        public String kcfm;
        public String kcfmapp;
        public String kcid;
        public String kcjs;
        public String kclx;
        public String kcmc;
        public int yxkj;
        public int zkj;
    }
}
