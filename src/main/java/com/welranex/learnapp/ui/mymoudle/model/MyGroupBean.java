/*
 * Serializable record sharing most fields with GroupDetailBean, but it adds creatername and has no
 * member list.
 */
package com.welranex.learnapp.ui.mymoudle.model;

import java.io.Serializable;

public class MyGroupBean implements Serializable {

    public String id;

    public String sfyxtrtj;

    public String logoUrl;

    public String sfyxzytc;

    public String bzmc;

    public String logo;

    public String bzsm;
    public String qyzt;
    public String creatername; // 创建人姓名
    public int bjrs;// 班级人数
    public String createtime;// 创建时间
    public String createtimeStr;// 创建时间（转换字符串格式）


}
