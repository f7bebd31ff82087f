/*
 * Serializable record of five public String fields, with no behaviour.
 */
package com.welranex.learnapp.ui.mymoudle.model;

import java.io.Serializable;

public class MyNoteBean implements Serializable {


    public String id;

    public String kcid;

    public String bjnr;
    public String kcmc;
    public String czsjStr;


}
