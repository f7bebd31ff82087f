package com.welranex.learnapp.ui.indexmoudle.model;

import java.io.Serializable;

/**
 * fm and fmapp are file names, and fmapp can contain percent escapes such as "%20". lx and zt are
 * two-digit code strings. px is an int.
 */
public class IndexBannerBean implements Serializable {
    /**
     * id : baa8358497b111e8a6fa48f17f2764f6
     * bt : lesd
     * fm : dnczAPP示意-1.jpg
     * lx : 02
     * yyid : 6d5f04b696f011e8baf448f17f2764f6
     * yymc : hyuil白色对比手机卡hjko
     * **fmapp : dnczAPP%20_1.png
     * **createtime : 20180718000000
     * **zt : 01
     * px : 1
     */

    public String id;
    public String bt;
    public String fm;
    public String lx;
    public String yyid;
    public String yymc;
    public String fmapp;
    public String createtime;
    public String zt;
    public int px;
}
