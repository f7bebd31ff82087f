package com.welranex.learnapp.ui.indexmoudle.model;

import java.io.Serializable;
import java.util.List;

/**
 * Course detail. The int counts scs, lls, jrgrjhrs and ks default to 0 when not set. The two-digit
 * codes such as sfysc stay strings, so leading zeros are kept. The sample's sfgz has no field here
 * and is not kept.
 */
public class CourseDetailsBean implements Serializable {
    /*
    {
"sfysc": "02",
"wdjxjhlist": [],
"kcfmapp": "dnczxt123%20%207.png",
"kclslist": [
{
"jyxx": "ca",
"id": "2c5a0ebcd37211e78dce52543be7c3cf",
"tx": "",
"name": "xm"
}
],
"kcmc": "mlxl",
"kcjs": "mlxlnr",
"scs": 1,
"kczzlslx": "",
"kczzls": "",
"lls": 118,
"jsqykclist": [
{
"kcfmapp": "dnczxt123%20%206.png",
"kcfm": "dnczxt 7.png",
"kcid": "k777888888",
"kcmc": "kcmc4",
"lls": 9
}
],
"jrgrjhrs": 0,
"kcflmc": "分类二",
"sfgz": "01",
"ks": 1,
"kcfm": "dnczxt 5.png",
"sfysc": "02"
"kcid": "k999333sdqw"
}
     */

    public String kcfmapp;
    public String kcfm;
    public String kcmc;
    public String kcjs;
    public int scs;
    public String kczzlslx;
    public String kczzls;
    public int lls;
    public int jrgrjhrs;
    public String kcflmc;
    public String sfysc;
    public int ks;
    public String kcid;
    public String kcwhzt; //课程完成状态
    public List<KclslistBean> kclslist;
    public List<WdjxjhlistBean> wdjxjhlist;
    public List<JsqykclistBean> jsqykclist;

    /**
     * Teacher entry in the course. tx can be an empty string, as in the sample.
     */
    public static class KclslistBean implements Serializable{
        /**
         * jyxx : ca
         * id : 2c5a0ebcd37211e78dce52543be7c3cf
         * tx :
         * name : xm
         */

        public String jyxx;
        public String id;
        public String tx;
        public String name;
    }

    /**
     * jxjhlx and sfjrxx are two-digit code strings such as "01" and "02", not numbers or booleans.
     */
    public static class WdjxjhlistBean implements Serializable{
        /**
         * jxjhmc : 题目
         * jxjhlx : 01
         * jxjhid : 0934b6
         * sfjrxx : 02
         */

        public String jxjhmc;
        public String jxjhlx;
        public String jxjhid;
        public String sfjrxx;

    }

    /**
     * Related course entry. It has the same cover, id and name fields as the parent, plus lls.
     */
    public static class JsqykclistBean implements Serializable{
        /**
         * kcfmapp : dnczxt123%20%206.png
         * kcfm : dnczxt 7.png
         * kcid : k777888888
         * kcmc : kcmc4
         * lls : 9
         */

        public String kcfmapp;
        public String kcfm;
        public String kcid;
        public String kcmc;
        public int lls;
    }
}
