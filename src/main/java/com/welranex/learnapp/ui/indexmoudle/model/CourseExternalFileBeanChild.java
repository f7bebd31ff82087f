/*
 * One file variant with its size, format and url. wjlx is preset to "04" and returned by
 * getResouceType.
 */
package com.welranex.learnapp.ui.indexmoudle.model;

import java.io.Serializable;

public class CourseExternalFileBeanChild implements Serializable {
    public int size;
    public String format;
    public String url;

    public String wjlx = "04"; //手动添加wjlx

    public String getResouceType() {
        return wjlx;
    }
}
