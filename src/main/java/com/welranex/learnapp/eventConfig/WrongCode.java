/*
 * Error codes, held as strings so they can be compared directly with the code strings that error
 * handlers receive. CODE_INTERCEPTOR is a non-numeric marker for a token parse failure, and
 * MSG_WORK_COMMIT_REJUST holds message text rather than a code.
 */
package com.welranex.learnapp.eventConfig;

/**
 * 错误编码
 */
public interface WrongCode {

    //班级码无效
    String CODE_20501 = "20501";
    //还没有绑定班级码
    String CODE_20503 = "20503";
    //用户名/密码错误
    String CODE_22001 = "22001";
    //该用户已被删除
    String CODE_22002 = "22002";
    //验证码错误！
    String CODE_4000 = "4000";
    //验证码错误！
    String CODE_4001 = "4001";
    //验证码已过期！
    String CODE_4002 = "4002";
    /**
     * token无效
     * 这个错误码暂时内部定义，用来判断 token是否解析错误
     */
    String CODE_INTERCEPTOR = "CODE_INTERCEPTOR";

    /**
     * These codes have no description here.
     */
    String CODE_10001 = "10001";
    String CODE_20001 = "20001";
    String CODE_20002 = "20002";
    String CODE_30003 = "30003";

    /**
     * Codes with no description.
     */
    String CODE_30001 = "30001";

    //提交作业被阻止
    String MSG_WORK_COMMIT_REJUST = "作业提交已截止，无法提交！";
    //当前录音无效
    String CODE_50004 = "50004";
    //音频不能为空
    String CODE_50006 = "50006";
    //课程正在审核中
    String CODE_40001 = "40001";
}
