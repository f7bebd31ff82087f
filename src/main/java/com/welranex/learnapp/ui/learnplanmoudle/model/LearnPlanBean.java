package com.welranex.learnapp.ui.learnplanmoudle.model;

import java.io.Serializable;
import java.util.List;

public class LearnPlanBean implements Serializable{


    /**
     * createrid : string
     * creatername : string
     * createtimeStr : string
     * fbzt : string
     * glkclist : [{"id":"string","jxjhid":"string","kcdm":"string","kcfm":"string","kcfmapp":"string","kcid":"string","kcjs":"string","kclx":"string","kcmc":"string","yxkj":0,"zkj":0}]
     * glkcs : 0
     * id : string
     * jhnr : string
     * jhys : string
     * jxjhlx : string
     * jxjhmc : string
     * name : string
     */

    public String createrid;
    public String creatername;
    public String createtime;
    public String createtimeStr;
    public String fbzt;
    public String glkcs;
    public String id;
    public String jhnr;
    public String jhys;
    public String jxjhlx;
    public String jxjhmc;
    public String name;
    public String operatetime;
    public List<GlkclistBean> glkclist;

    public static class GlkclistBean implements Serializable {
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
