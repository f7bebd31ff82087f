/*
 * Serializable carrier of six public string fields with no logic of its own.
 */
package com.welranex.learnapp.ui.splash.bean;

import java.io.Serializable;

public class LoginUserModel implements Serializable {

    public String id;
    public String gender;
    public String tel;
    public String qyid;
    public String tx;
    public String xm;

}
