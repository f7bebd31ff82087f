/*
 * Serializable record with public fields. fz is the only int and reads 0 when unset; every other
 * field is a String that may be null.
 */
package com.welranex.learnapp.ui.mymoudle.model;

import java.io.Serializable;

public class ScoreRuleBean implements Serializable {

    public String createrid;

    public String zt;

    public String delflag;

    public String creatername;

    public int fz;

    public String hqcs;

    public String id;

    public String createtime;

    public String hqtj;

    public String operaterid;

    public String operatername;

    public String xwdm;

    public String xwms;

    public String xwmk;

    public String operatetime;

}
