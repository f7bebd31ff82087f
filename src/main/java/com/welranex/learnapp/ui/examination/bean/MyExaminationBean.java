package com.welranex.learnapp.ui.examination.bean;

import java.io.Serializable;

/**
 * 包名：com.welranex.learnapp.ui.examination.bean
 * ExaminationBean从后台查询出来的数据
 */
public class MyExaminationBean implements Serializable{


    /**
     * Unset fields keep the Java defaults: null for the strings and 0 for ksrs. A zero head count
     * therefore cannot be told apart from a missing one.
     */
    public String sjid;

    /**
     * 考试id
     */
    public String id;

    /**
     * 考试名称
     */
    public String ksmc;

    /**
     * 课程名称
     */
    public String kcmc;

    /**
     * 考试地点
     */
    public String ksdd;

    /**
     * 考试开始时间
     */
    public String kssj;

    /**
     * 考试开始时间(String类型)
     */
    public String kssjStr;


    /**
     * 考试结束时间(String类型)
     */
    public String jssjStr;

    /**
     * 考试结束时间
     */
    public String jssj;

    /**
     * 考试状态 02:考试中 03:已结束
     */
    public String kszt;

    /**
     * 答卷状态 01：继续考试按钮 02:点击考试状态
     */
    public String zdzt;

    /**
     * 阅卷状态
     */
    public String fbzt;

    /**
     * 考试人数
     */
    public int ksrs;

    /**
     * 创建教师
     */
    public String creatername;

    /**
     * 考试时间
     */
    public String createtime;

    /**
     * 试卷分类
     */
    public String sjfl;

    /**
     * 创建教师姓名
     */
    public String cjdfbzt;

    /**
     * 考试方式
     */
    public String ksfs;

    /**
     * cj below is a String here, whereas ExaminationDetailBean holds the score as a Double.
     */
    public String createtimeStr;

    /**
     * 分数
     */
    public String cj;

}
