package com.welranex.learnapp.ui.indexmoudle.model;

import java.io.Serializable;

/**
 * zxxq carries HTML markup, as the sample's <p> shows, so plain-text display would show the tags.
 * The sample shows the *Str fields as null.
 */
public class IndexInformationBean implements Serializable{
    /**
     * id : 710a8f7890eb11e8a55352540047bcef
     * createtime : 20180524
     * operatetime : 20180524
     * zxbt : 南开大学空间望远镜关键部件与探测技术专业级点评开课了
     * zxxq : <p>南开大学空间望远镜关键部件与探测技术专业级点评开课了南开大学空间望远镜关键部件与探测技术专业级点评开课了南开大学空间望远镜关键部件与探测技术专业级点评开课了</p>
     * fbzt : 01
     * fbsj : 20180621814426
     * creatername : null
     * createtimeStr : null
     * operatetimeStr : null
     * fbsjStr : 2018年06月21日
     */

    public String id;
    public String createtime;
    public String operatetime;
    public String zxbt;
    public String zxxq;
    public String zxfm;
    public String fbzt;
    public String fbsj;
    public String creatername;
    public String createtimeStr;
    public String operatetimeStr;
    public String fbsjStr;
    public String zxfmurl;
}
