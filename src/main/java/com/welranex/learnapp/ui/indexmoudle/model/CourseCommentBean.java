package com.welranex.learnapp.ui.indexmoudle.model;

import java.io.Serializable;

/**
 * pjsj is kept as preformatted text, as in the sample, and is never parsed here.
 */
public class CourseCommentBean implements Serializable {

    /**
     * id : 20185161021027e28767419b200002
     * pjsj : 10-27 10:21
     * pjnr : expec
     * tx : AppDownload/upload/view/userImg/15346167866620.png
     * kcmc : MATLAB 编程入门
     */

    public String id;
    public String plrname;
    public String pjsj;
    public String pjnr;
    public String createrid;
    public String tx;
    public String kcmc;

}
