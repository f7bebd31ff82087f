/*
 * Plain serializable holder for one comment record, read and written only through its public
 * fields; it has no methods or checks.
 */
package com.welranex.learnapp.ui.sharemoudle.model;

import java.io.Serializable;

public class CommentBean implements Serializable {


    public String createrid;
    public String creatername;
    public String id;
    public Object bz;
    public String delflag;
    public String operatername;
    public String createtime;
    public String pldx;
    public String sfbjb;
    public String plnr;
    public String operatetime;
    public String tx;
    public String createtimeStr;
}
