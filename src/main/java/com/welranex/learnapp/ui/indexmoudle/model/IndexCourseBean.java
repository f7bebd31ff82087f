package com.welranex.learnapp.ui.indexmoudle.model;

import java.io.Serializable;

/**
 * sfsc is a string flag, not a boolean. jrrs, lls and scs are ints and default to 0. kcfmapp can
 * contain percent escapes.
 */
public class IndexCourseBean implements Serializable {
    /**
     * jrrs : 12
     * kcflid : lsd
     * **kcfmapp : dnczxt123 %209 .png
     * kcfm : dnczxt 2.png
     * **kcflmc : 胡克
     * kcid : wtf11
     * kcjs : mlxl
     * kcmc : mlxl
     * lls : 11
     * scs:11
     *
     * sfsc   是否收藏
     */

    public int jrrs;
    public String kcflid;
    public String kcfmapp;
    public String kcfm;
    public String kcflmc;
    public String kcid;
    public String kcjs;
    public String kcmc;
    public int lls;
    public int scs;

    public String sfsc;
}
