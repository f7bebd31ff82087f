/*
 * An external file: a name plus three variants (resource, transResource and mobileTransResource),
 * each described by a CourseExternalFileBeanChild.
 */
package com.welranex.learnapp.ui.indexmoudle.model;

import java.io.Serializable;

public class CourseExternalFileBean implements Serializable {
    public String name;
    public CourseExternalFileBeanChild resource;
    public CourseExternalFileBeanChild transResource;
    public CourseExternalFileBeanChild mobileTransResource;

}
