package com.welranex.learnapp.ui.indexmoudle.model;

import java.io.Serializable;

/**
 * sfysc and sfjrzsk are two-digit code strings such as "02", not booleans.
 */
public class MyBrowseBean implements Serializable {

    /**
     * sfysc : 02
     * kcfmapp : dnczxt
     * kcid : k999333sdqw
     * kcfm : dnczxt 1.png
     * kcmc : mlxl4e
     * kcflmc : 分类二
     * sfjrzsk : 02
     */

    public String sfysc;
    public String kcfmapp;
    public String kcid;
    public String kcfm;
    public String kcmc;
    public String kcflmc;
    public String sfjrzsk;
}
