/*
 * Serializable record of public String and int fields; the four ints read 0 until assigned.
 */
package com.welranex.learnapp.ui.mymoudle.model;

import java.io.Serializable;

public class UploadFileBean implements Serializable {
    public String fjdz;
    public String gs;
    public String xsdz;
    public String ljm;
    public int dx;
    public String kjid;
    public int width;
    public int height;
    public int sx;


}
