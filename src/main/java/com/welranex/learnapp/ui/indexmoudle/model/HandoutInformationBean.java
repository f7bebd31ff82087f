package com.welranex.learnapp.ui.indexmoudle.model;

import java.io.Serializable;
import java.util.List;

/**
 * Handout resource. wjdx and zhhwjdx are ints, 2359296 and 186495 in the sample, so larger values
 * will not fit. jdlist holds CheckInPointBean entries.
 */
public class HandoutInformationBean implements Serializable {
    /**
     * id : 20121134135
     * kjid : d6bdbaa1229211e8a5c7fa163eff63d1
     * kjzlid : S20121148102
     * zllx : 2
     * wjgs :
     * wjmc :
     * wjlj :
     * zhhwjgs: pdf
     * zhhwjdx: 186495
     * zhzt: 02
     * wjlx: 04
     * kjsfwc: 01
     * wjdx: 2359296
     * jdlist: []
     */

    public String id;
    public String kjid;
    public String kjzlid;
    public String zllx;
    public String wjgs;
    public String wjmc;
    public String wjlj;

    public String zhhwjgs;
    public String zhhwjlj;
    public int zhhwjdx;
    public String zhzt;

    public String wjlx;
    public String kjsfwc;
    public int wjdx;

    public List<CheckInPointBean> jdlist;
}
