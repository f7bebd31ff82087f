/*
 * Serializable record for one share item, read by CommonShareItemLayout when it renders a card.
 */
package com.welranex.learnapp.ui.sharemoudle.model;

import java.io.Serializable;
import java.util.List;

/***
 * 分享内容Bean
 */
public class ShareMainBean implements Serializable {

    public String createrid;
    public String creatername;
    public String kcmc;
    public String kcjs;
    public String fxyid;
    public String fxsm;
    public String kcfm;
    public String createtimeStr;
    public String bjnr;
    public int pls;
    /**
     * The value "3" makes the item layout show the note preview; any other value, null included,
     * shows the course preview.
     */
    public String fxlx;
    public String kcfmapp;
    public String jxjhView;
    /**
     * Replaced with the server's count after a successful point-up.
     */
    public int dzs;
    public String kcid;
    public String createtime;
    public String id;
    public String tx;
    public List<?> dzrList;
    public List<?> plbPageViewList;
    public String sfbsc;
    //0：未点赞，1：已点赞
    public String sfbdz;
    public String bfxr;
    public String sfbjb;
}
