/*
 * Serializable record with a list of nested YhlistBean entries; the nested type is Serializable
 * too, so the whole object serializes. Fields are public and set directly.
 */
package com.welranex.learnapp.ui.mymoudle.model;

import java.io.Serializable;
import java.util.List;

public class GroupDetailBean implements Serializable {

    public String id;

    public String sfyxtrtj;

    public String logoUrl;

    public String sfyxzytc;

    public String bzmc;

    public String logo;

    public String bzsm;
    public String qyzt;
    public int bjrs;// 班级人数
    public String createtime;// 创建时间
    public String createtimeStr;// 创建时间（转换字符串格式）

    /**
     * Null until assigned, so check it before iterating.
     */
    public List<YhlistBean> yhlist;

    public static class YhlistBean implements Serializable {

        public String yhmc;

        public String id;

        public String bzid;// 班级id

        public String yhtx;

        public String yhid;

        public String type;

        public String label; // 输入值
    }


}
