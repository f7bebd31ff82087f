/*
 * String tags that identify events posted on and matched from RxBus. Values are compared as plain
 * strings in switch statements, so every constant must stay unique. The leading digit after "0x"
 * groups the tags by screen area, as the section comments show. In the exam screens, ExamActivity
 * posts EXAM_UPDATE_INPUT_DATA and EXAM_COMMIT_SUCCESS and reacts to EXAM_NEXT_QUESTION.
 */
package com.welranex.learnapp.eventConfig;

/**
 * 各事件类型的表示
 */
public interface EventAction {

    String TOKEN_INVALID = "0x001";

    //课程详情信息更新
    String COUESE_PLAY_UPDATE_TO_DETAIL = "0x201";
    //目录界面点击
    String COUESE_PLAY_CLICK_CATALOG = "0x202";
    //播放进度更新
    String COUESE_PLAY_UPDATA_5S = "0x203";
    //最大播放进度更新
    String COUESE_PLAY_VIDEO_MAX_PLAY_POSITION = "0x204";
    //视频播放结束播放下一集
    String COUESE_PLAY_VIDEO_FINISH_NEXT = "0x205";
    //视频结束通知签到
    String COUESE_PLAY_VIDEO_SIGN_IN = "0x206";
    //当前课程播放结束
    String COUESE_PLAY_FINISH_AC = "0x207";
    //课程评论更新
    String COUESE_COMMENT_UPDATE = "0x208";
    //课程笔记列表界面更新
    String COURSE_NOTE_LIST_UPDATE = "0x209";
    //学员提问列表刷新
    String COUESE_QUESTION_LIST_UPDATE = "0x210";
    //写课程笔记
    String COUESE_GO_WRITE_NOTE = "0x211";
    //写问题
    String COUESE_GO_WRITE_QUESTION = "0x212";
    //关闭切换清晰度界面
    String COUESE_OUTSIDE_COURSE_BUILDING = "0x213";


    ////首页//////

    String INDEX_CLICK_WAIT_LEARN_COURSE = "0x104";
    String INDEX_CLICK_HOT_COURSE = "0x105";
    String INDEX_CLICK_NEW_COURSE = "0x106";
    String INDEX_CLICK_COMPLEX = "0x107";
    String INDEX_MESSAGE_HAS_READ = "0x108";
    String INDEX_WAIT_EXAMINATION = "0x109";
    String INDEX_WAIT_HOMEWORK = "0x110";
    
    //搜索
    String SEARCH_CLICK = "0x501";
    
    //作业完成
    String WORK_FINISH_COMMIT = "0x701";


    //考试
    //考试下一题
    String EXAM_NEXT_QUESTION = "0x401";
    //刷新考试输入
    String EXAM_UPDATE_INPUT_DATA = "0x402";
    /**
     * Posted by ExamActivity only after the server accepts a submitted paper.
     */
    String EXAM_COMMIT_SUCCESS = "0x404";

    //知道
    String KONW_OPEN_DRAW = "0x301";
    //知道 发送消息到界面进行选中后恢复
    String KONW_SEND_TYPE_LIST = "0x302";
    String KONW_TYPE_SELECT_ITEM = "0x303";

    //修改个人信息
    String MY_PERSON_INFO_UPDATE_UI = "0x601";

    /**
     * Not part of the 0x601 group's comment; it has its own value.
     */
    String  MY_NOTE_UPDATE_LIST= "0x603";
    //试卷无效
    String EXAM_INVALID = "0x403";
}
