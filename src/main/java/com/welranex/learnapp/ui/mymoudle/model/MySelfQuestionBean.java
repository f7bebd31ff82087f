/*
 * Serializable record holding its replies as MySelfQuestionBeanChild items; the three boolean
 * flags start false until set.
 */
package com.welranex.learnapp.ui.mymoudle.model;

import java.io.Serializable;
import java.util.List;

public class MySelfQuestionBean implements Serializable {

    public String kcid;

    public String kcmc;

    public String id; // 问题id

    public String time;

    public String wtms;

    public int hfs;

    public boolean sqzwFlag;//是否收起展问
    public boolean ckqwFlag;//是否查看全文
    public boolean sqhdFlag;//是否收起互动
    public List<MySelfQuestionBeanChild> hfxxList;


}
