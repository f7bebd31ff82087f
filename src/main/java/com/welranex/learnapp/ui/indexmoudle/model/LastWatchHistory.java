package com.welranex.learnapp.ui.indexmoudle.model;

import java.io.Serializable;
import java.util.List;

/**
 * Last-watch record. xxwz is an int position. jdlist holds check-in points in the same shape as
 * CatalogLessonInformationBean.jdlist.
 */
public class LastWatchHistory implements Serializable {

    /**
     * xxwz : 20
     * jxjhid : sdufljasdif09f09dsklf
     * kjsfwc : 05
     * jdlist : [{"sec":2,"hour":3,"jdsj":1,"min":0}]
     * zhhwjgs : aa
     * zhzt : 03
     * kcid : k999333sdqw
     * kjzlid : kjzlsdf12
     * kjid : k8580c233ea89011e771d652543be7c3cf
     */

    public int xxwz;
    public String jxjhid;
    public String kjsfwc;
    public String zhhwjlj;
    public String zhhwjgs;
    public String zhzt;
    public String kcid;
    public String kjzlid;
    public String kjid;

    public List<CheckInPointBean> jdlist;
}
