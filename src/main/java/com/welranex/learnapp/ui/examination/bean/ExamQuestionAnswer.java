/*
 * Bundles one question's lx, id, ksda, answers and tmfz exactly as passed, keeping the answers
 * list by reference; isEdit starts false and nothing here changes it.
 */
package com.welranex.learnapp.ui.examination.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 包名：com.welranex.learnapp.ui.examination.bean
 */
public class ExamQuestionAnswer implements Serializable{

    public String lx;

    public String id;

    public String ksda;

    public List<String> answers;

    public String tmfz;

    public boolean isEdit = false;

    public ExamQuestionAnswer(String lx, String id, String ksda, List<String> answers,String tmfz) {
        this.lx = lx;
        this.id = id;
        this.ksda = ksda;
        this.answers = answers;
        this.tmfz = tmfz;
    }
}
