/*
 * Plain data holders for an exam paper. The outer record keeps paper-level fields and tmlist; each
 * TmlistBean is one question with its option list daxxlist, and each DaxxlistBean is one option. A
 * TmlistBean also carries the user's progress on that question (state, userAnswer, userFillAnswer,
 * inputList, and isSelected on options), so one object serves both display and answering. All
 * three classes implement Serializable, which Java serialization requires of every object it
 * reaches.
 */
package com.welranex.learnapp.ui.examination.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ExamPaperInfo implements Serializable{
    public String ksid;

    public String jssj;

    public int sjsc;

    public String djssysj;

    public int sysj;

    public String sjfl;

    public String sjid;

    public String ksmc;

    public String jssjStr;

    public List<TmlistBean> tmlist;

    /**
     * Declared static, so a question holds no hidden reference to an enclosing ExamPaperInfo and
     * can be created or serialized on its own.
     */
    public static class TmlistBean implements Serializable{

        /**
         * Starts as an empty list, so items can be added without a null check, unlike
         * userFillAnswer, which starts null.
         */
        public List<String> inputList = new ArrayList<String>();

        public static final int STATE_NONE = 0;//默认,未作答
        public static final int STATE_CUR_SELECT = 1;//当前，正在回答
        public static final int STATE_DONE = 2;//已回答，对题
        public static final int STATE_ERROR = 3;//完全错题
        public static final int STATE_NO_WHOLE_ERROR = 4;//不完全错题

        /**
         * Holds one of the STATE_ constants above; a newly constructed question starts at
         * STATE_NONE.
         */
        public int state = STATE_NONE; // 当前状态

        public List<String> userFillAnswer;//用户选的答案

        /**
         * Maps an lx code from "01" to "05" to its type label and returns an empty string for any
         * other code; lx must be set first, since switching on a null String throws
         * NullPointerException.
         */
        public String getQuestionText(){
            String questionText = "";
            switch (lx) {
                case "01":
                    questionText = "单选题";
                    break;
                case "02":
                    questionText = "多选题";
                    break;
                case "03":
                    questionText = "填空题";
                    break;
                case "04":
                    questionText = "判断题";
                    break;
                case "05":
                    questionText = "简答题";
                    break;
                default:
                    questionText = "";
                    break;
            }
            return questionText;
        }

        /**
        * 是否到这道题目了
        * */
        public boolean isFirst;
        /**
        * 答案解析
        * */
        public String jgjx;
        /**
        * 题目类型
        * */
        public String lx;

        /**
        * 单项选择题的用户选项
         * 多项选择题的用户选择
         * 判断题的用户选择
        * */
        public String userAnswer;

        /**
         * 答案信息
         */
        public List<DaxxlistBean> daxxlist;
        /**
         * id
         */
        public String id;

        /**
         * 题目分值
         */
        public String tmfz;

        /**
         * 试卷题目顺序
         */
        public String sjtmsx;

        /**
         * 试卷题目id
         */
        public String sjytmid;

        /**
         * 题目内容
         */
        public String tmmc;

        /**
         * 答对得分
         */
        public int tmdf;

        /**
         * 空数量
         */
        public int txsl;

        /**
         * 题目答案
         */
        public String zqda;

        /**
         * One answer option of a question; isSelected starts false when constructed.
         */
        public static class DaxxlistBean implements Serializable{

            /**
             * id
             */
            public String id;

            /**
             * 选项名称
             */
            public String xxmc;
            /**
             * 选项内容
             */
            public String xxnr;
            /**
             * 顺序
             */
            public int sx;

            /**
             * 是否选中
             */
            public boolean isSelected;
        }
    }
}
