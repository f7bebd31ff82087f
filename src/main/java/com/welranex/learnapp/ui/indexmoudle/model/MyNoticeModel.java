package com.welranex.learnapp.ui.indexmoudle.model;

import java.io.Serializable;

/**
 * jsrids is one string holding a bracketed list, not a List. tztsc carries HTML markup. createtime
 * is text, not a number.
 */
public class MyNoticeModel implements Serializable{
    /**
     * tztsc : <p>通知通知通通知通知通通知通知</p>
     * xxjszt : 01
     * id : 0938b39feeed11e8a0d54c2a76cf9798
     * jsrids : ['sfd-sffd-sfsf-sfs']
     * fjr : 管理人
     * createtime : 1536985744378
     * xxlx : 01
     * mkmc : 管理后台
     * mklx : 02
     * zt : 01
     * pathparam :
     * time :
     */

    public String tztsc;
    public String xxjszt;
    public String id;
    public String jsr;
    public String jsrids;
    public String fjr;
    public String createtime;
    public String xxlx;
    public String mkmc;
    public String mklx;
    public String zt;
    public String ywid;
    public String pathparam;
    public String time;
}
