/*
 * A course catalog: the last-watch record scgkjl, the course completion status, the courseware
 * list kckjlist and the handout list jyzllist.
 */
package com.welranex.learnapp.ui.indexmoudle.model;

import java.io.Serializable;
import java.util.List;

public class CourseCatalogBean implements Serializable {

    /**
     * wbkcid : lsd1111222dasda
     * sjbbh : 2
     */

    public LastWatchHistory scgkjl;
    public String kcwhzt; //课程完成状态
    public String wbkcid;
    public String sjbbh;

    public List<CatalogLessonBean> kckjlist;
    public List<HandoutInformationBean> jyzllist;

}
