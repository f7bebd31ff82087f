/*
 * Serializable record whose fields are all public Strings, with no behaviour.
 */
package com.welranex.learnapp.ui.mymoudle.model;

import java.io.Serializable;

public class CommonQuestionChildBean implements Serializable {

    public String kcid;

    public String kcmc;

    public String twrid;

    public String twrtx;

    public String id;

    public String time;

    public String twrmc;

    public String zxhfrytx;

    public String zxhfryid;

    public String wtms;

    public String zxhfrymc;

    public String zxhfnr;

    public String hftime;

    /**
     * Kept as text, so compare it with "0" or "1" rather than as a number.
     */
    public String hfzt; // 回复状态(0:已回复 ; 1:未回复)

    public String bczt; // 编辑主体(0:发布者 ; 1:回复者)

}
