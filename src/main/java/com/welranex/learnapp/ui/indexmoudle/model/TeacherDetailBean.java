/*
 * A teacher's details: name, jyxx, tx and a list of their courses. Each kcxxlist entry reuses
 * IndexCourseBean, whose fields such as kcmc, lls and kcid match keys in the sample.
 */
package com.welranex.learnapp.ui.indexmoudle.model;

import java.io.Serializable;
import java.util.List;

public class TeacherDetailBean implements Serializable{

    /**
     * kcxxlist : [{"kcmc":"英语3","lls":3,"yxxx":"自定义课程12","kcid":"2cff152eea3211e8830552543be7c3cf"},{"kcmc":"aa11b","lls":2,"yxxx":"自定义课程12","kcid":"710e3c5fb25f11e7876252540047bcef"}]
     * tx :
     */

    public String name;
    public String jyxx;
    public String tx;
    public List<IndexCourseBean> kcxxlist;
}
