/*
 * Carries the data shown on a homework detail page as public String fields, plus two attachment
 * lists: lsfjList for the teacher's files and xsfjList for the student's. Every field, the lists
 * included, is null until assigned, so code that reads them must allow for absent values. Both the
 * outer class and Attachment implement Serializable, so a whole instance, lists included, can go
 * through Java serialization.
 */
package com.welranex.learnapp.ui.work.bean;

import java.io.Serializable;
import java.util.List;

/**
 * description:  作业详情页面数据实体类
 */
public class WorkDetailBean implements Serializable{


    /**
     * 作业表主键
     */
    public String zyid;
    /**
     * 作业名称
     */
    public String zymc;
    /**
     * 作业要求
     */
    public String zyyq;
    /**
     * 创建时间
     */
    public String createtime;
    /**
     * 作业状态，00保存，01：布置，05：通过，06：报告不通过
     */
    public String zyzt;
    /**
     * 提交开始时间
     */
    public String tjkssj;
    /**
     * 提交结束时间
     */
    public String tjjssj;
    /**
     * 作业批语
     */
    public String lspy;
    /**
     * 批语老师id
     */
    public String pylsid;
    /**
     * 批语时间
     */
    public String pysj;
    /**
     * 课程名称
     */
    public String kcmc;
    /**
     * 课程id
     */
    public String kcid;
    /**
     * 学习E计划名称
     */
    public String jxjhmc;
    /**
     * 发布或归属老师名称
     */
    public String lsName;
    /**
     * 批阅老师名称
     */
    public String pylsName;
    /**
     * 话语内容
     */
    public String hdnr;
    /**
     * 学生作业id
     */
    public String xszyid;
    /**
     * 学习E计划id
     */
    public String jxjhid;
    /**
     * 需要转换课程的老师 id
     */
    public String kczzls;

    /**
     * 老师附件
     */
    public List<Attachment> lsfjList;

    /**
     * 学生作业附件
     */
    public List<Attachment> xsfjList;

    /**
     * Being static, an Attachment needs no enclosing WorkDetailBean instance. It must itself be
     * Serializable, or serializing a bean with non-empty lists would throw
     * NotSerializableException. It keeps the file's wjmc, wjlj and wjgs next to the zhh- and
     * zhhpdf- fields of its converted forms.
     */
    public static class Attachment implements Serializable{
        /**
         * id
         */
        public String id;
        /**
         * 文件名
         */
        public String wjmc;

        /**
         * 文件路径
         */
        public String wjlj;
        /**
         * 文件格式
         */
        public String wjgs;
        /**
         * 外键
         */
        public String lyid;
        /**
         * 外键类型
         */
        public String lylx;
        /**
         * 文档类型
         */
        public String wjlx;
        /**
         * 转换后文件大小
         */
        public String zhhwjdx;
        /**
         * 转换后文件格式
         */
        public String zhhwjgs;
        /**
         * 转换后文件路径
         */
        public String zhhwjlj;
        /**
         * Pdf文档路径
         */
        public String zhhpdfwjlj;
        /**
         * Pdf文件大小
         */
        public String zhhpdfwjdx;
        /**
         * 转换后Pdf文件格式
         */
        public String zhhpdfwjgs;
    }
}
