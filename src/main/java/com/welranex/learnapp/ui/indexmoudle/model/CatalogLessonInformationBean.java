/*
 * One material of a courseware item, with its file data, its converted-file data and its check-in
 * points. Fields map by name from the response keys shown in the sample. xxwz and zdwz carry the
 * last study position and the furthest completed position.
 */
package com.welranex.learnapp.ui.indexmoudle.model;

import java.io.Serializable;
import java.util.List;

public class CatalogLessonInformationBean implements Serializable{
    /**
     * id : d6bdbaa1229211e8a5c7fa163eff63d1
     * sfyxkj : 1
     * wjgs :
     * wjmc : 21
     * kjzlid : 21
     * jdlist : []
     * zhzt : 02
     * kjid : d6bdbaa1229211e8a5c7fa163eff63d1
     * zllx : 2
     * wbzlid : 11211201111
     * wjdx : 7425711
     */

    public String id;
    public String sfyxkj;
    public String sfyxbsbf;
    public String wjgs;
    public String wjlj;
    public String wjmc;
    public String kjzlid;
    public String zhzt;
    public String kjid;
    public String zllx;
    public String wbzlid;
    public String zhhwjlj;
    public String zhhwjgs;
    public String zhpdfzt;
    public String zhhpdfwjlj;
    /**
     * The sample size of 7425711 fits easily in an int.
     */
    public int wjdx;
    public int zhhwjdx;

    public String wjlx; //媒体类型
    public String kjsfwc; //课件是否完成

    public List<CheckInPointBean> jdlist;

    public int xxwz;  //--上次学习位置
    public int zdwz;  //--最大完整位置
}
