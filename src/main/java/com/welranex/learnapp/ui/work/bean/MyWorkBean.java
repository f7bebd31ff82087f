package com.welranex.learnapp.ui.work.bean;

import java.io.Serializable;

/**
 * description: 我的学习任务作业 实体类
 */
public class MyWorkBean implements Serializable {
    /**
     * 任务表id
     */
    public String id;
    /**
     * 作业表主键
     */
    public String zyid;
    /**
     * 作业表主键学习计划
     */
    public String jxjhid;
    /**
     * 作业名称
     */
    public String zymc;
    /**
     * 作业状态，01：未做，02：草稿，05：通过，06：报告不通过
     */
    public String zyzt;
    /**
     * 操作时间
     */
    public String operatetime;
    /**
     * 提交结束时间
     */
    public String tjjssj;
    /**
     * 课程或专题id
     */
    public String kczzls;
    /**
     * 批阅老师名称
     */
    public String lsName;
    /**
     * 创建时间
     */
    public String datetime;
    /**
     * 学习计划名称
     */
    public String jxjhmc;
    /**
     * 课程名称
     */
    public String kcmc;
    /**
     * 课程类型，1：课程，2：专题
     */
    public String kclx;
}
