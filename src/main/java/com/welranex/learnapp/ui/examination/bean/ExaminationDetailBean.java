package com.welranex.learnapp.ui.examination.bean;

import java.io.Serializable;

/**
 * The detail screen switches on kszt, so kszt must not be null. It parses kssj and jssj with the
 * pattern yyyy-MM-dd HH:mm:ss. score is a boxed Double, so null there means no mark yet.
 */
public class ExaminationDetailBean implements Serializable{

    /**
     * Only "02" counts as online on the detail screen. Null or any other value takes the offline
     * layout.
     */
    public String ksfs;
    public String xsmc;

    /**
     * 考试id
     */
    public String id;

    /**
     * 考试名称
     */
    public String ksmc;

    /**
     * 课程id
     */
    public String kcid;

    /**
     * 课程名称
     */
    public String kcmc;

    /**
     * 考试地点
     */
    public String ksdd;

    /**
     * 考试说明
     */
    public String kssm;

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
     * 发卷老师名称
     */
    public String fzlsmc;

    /**
     * 创建教师
     */
    public String sjcjr;

    /**
     * 创建教师姓名
     */
    public String cjdfbzt;

    /**
     * 题目数量
     */
    public int tmsl;

    /**
     * 试卷分类（01：单元考  02：期中考   03：期末考）
     */
    public String sjfl;

    /**
     * 试卷id
     */
    public String sjid;

    /**
     * 考试难度
     */
    public String sjnd;

    /**
     * 试卷分数
     */
    public int sjzf;

    /**
     * 试卷时长
     */
    public int sjsc;

    /**
     * 课程学分
     */
    public double xf;

    /**
     * 得分
     */
    public Double score;

    /**
     * 试卷及格分
     */
    public int sjjgf;

    public String pyzt;// 是否阅卷  01 00 ,

    public String cj;// 打分

}
