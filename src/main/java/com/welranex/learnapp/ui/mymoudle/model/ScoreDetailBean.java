/*
 * Serializable record of public String fields plus one int, ye, which reads 0 if never set.
 */
package com.welranex.learnapp.ui.mymoudle.model;

import java.io.Serializable;

public class ScoreDetailBean implements Serializable {

    public String lx;

    public String xwmk;

    public String createtime;

    public String id;

    public String fz;

    public String jfgzid;

    public String sm;

    public int ye;//积分余额

}
