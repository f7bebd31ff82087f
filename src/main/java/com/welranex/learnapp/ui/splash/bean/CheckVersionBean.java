/*
 * Holds the version-check response; vercode is an int compared with the installed version code,
 * and mandatory "1" marks a forced update.
 */
package com.welranex.learnapp.ui.splash.bean;

import java.io.Serializable;

public class CheckVersionBean implements Serializable {
    /*
    "content":"",
    "url":"",
    "vername":""
    "vercode":"",
    "operatetime":"",
    "mandatory":"",
    "systype":""
     */
    public String content;
    public String mandatory;
    public String operatetime;
    public String systype;
    public String url;
    public int vercode;
    public String vername;
}
