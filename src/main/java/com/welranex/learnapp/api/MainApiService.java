/*
 * Wraps each backend endpoint of the learning app in a static factory method that returns an
 * RxJava Flowable, grouped into nested classes by feature area. Nearly every method runs the same
 * chain: build the OkGo request with the inherited basePostRequest or baseGetRequest, attach a
 * JsonConverter for the expected ResponseData type, adapt it to a Flowable with okrx2's
 * FlowableBody, apply RxUtils.rxSchedulerHelper, then bind it to the activity so it ends at
 * onDestroy. Passing the activity to rxSchedulerHelper rather than null is the switch that the
 * showLoading flags in UploadFile and getCourseCatalogs map onto, so null means no progress
 * dialog. The only static state declared here is WORK_LIST_TAG; the other shared inputs are
 * Global's base URLs and BaseActivity.token. The okrx2 adapter sends nothing until a caller
 * subscribes.
 */
package com.welranex.learnapp.api;

import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.daltaria.commonlibrary.config.Global;
import com.daltaria.commonlibrary.model.BasePageBean;
import com.daltaria.commonlibrary.model.ResponseData;
import com.daltaria.commonlibrary.rx.JsonConverter;
import com.daltaria.commonlibrary.utils.TimeUtils;
import com.daltaria.uilibrary.base.ApiService;
import com.daltaria.uilibrary.base.BaseActivity;
import com.daltaria.uilibrary.base.RxUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okrx2.adapter.FlowableBody;
import com.welranex.learnapp.ui.examination.bean.ExamPaperInfo;
import com.welranex.learnapp.ui.examination.bean.ExaminationDetailBean;
import com.welranex.learnapp.ui.examination.bean.MyExaminationBean;
import com.welranex.learnapp.ui.indexmoudle.model.CourseCatalogBean;
import com.welranex.learnapp.ui.indexmoudle.model.CourseCommentBean;
import com.welranex.learnapp.ui.indexmoudle.model.CourseDetailsBean;
import com.welranex.learnapp.ui.indexmoudle.model.CourseExternalFileBean;
import com.welranex.learnapp.ui.indexmoudle.model.IndexActivityBean;
import com.welranex.learnapp.ui.indexmoudle.model.IndexBannerBean;
import com.welranex.learnapp.ui.indexmoudle.model.IndexCourseBean;
import com.welranex.learnapp.ui.indexmoudle.model.IndexInformationBean;
import com.welranex.learnapp.ui.indexmoudle.model.MyBrowseBean;
import com.welranex.learnapp.ui.indexmoudle.model.MyNoticeModel;
import com.welranex.learnapp.ui.indexmoudle.model.TeacherDetailBean;
import com.welranex.learnapp.ui.knowledgemoudle.model.KnowledgeTypeBean;
import com.welranex.learnapp.ui.learnplanmoudle.model.LearnPlanBean;
import com.welranex.learnapp.ui.learnplanmoudle.model.LearnPlanCourseBean;
import com.welranex.learnapp.ui.learnplanmoudle.model.LearnPlanDetailBean;
import com.welranex.learnapp.ui.login.bean.UserInfoBean;
import com.welranex.learnapp.ui.mymoudle.model.CommonQuestionChildBean;
import com.welranex.learnapp.ui.mymoudle.model.GroupDetailBean;
import com.welranex.learnapp.ui.mymoudle.model.LearnOrbitBean;
import com.welranex.learnapp.ui.mymoudle.model.MyGroupBean;
import com.welranex.learnapp.ui.mymoudle.model.MyNoteBean;
import com.welranex.learnapp.ui.mymoudle.model.MySelfQuestionBean;
import com.welranex.learnapp.ui.mymoudle.model.MySelfQuestionBeanChild;
import com.welranex.learnapp.ui.mymoudle.model.NoticeSettingBean;
import com.welranex.learnapp.ui.mymoudle.model.ScoreDetailBean;
import com.welranex.learnapp.ui.mymoudle.model.ScoreRuleBean;
import com.welranex.learnapp.ui.mymoudle.model.StatisticsInfoBean;
import com.welranex.learnapp.ui.mymoudle.model.UploadFileBean;
import com.welranex.learnapp.ui.sharemoudle.model.CommentBean;
import com.welranex.learnapp.ui.sharemoudle.model.ShareMainBean;
import com.welranex.learnapp.ui.splash.bean.CheckVersionBean;
import com.welranex.learnapp.ui.splash.bean.LoginUserModel;
import com.welranex.learnapp.ui.work.bean.MyWorkBean;
import com.welranex.learnapp.ui.work.bean.WorkDetailBean;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Flowable;
import io.reactivex.annotations.NonNull;

import java.util.List;

/**
 * @ 主项目接口
 */
public class MainApiService extends ApiService{

    /**
     * Calls on the circle endpoints for likes, share details, share comments, collecting,
     * deleting, reporting and posting. All of them pass null to rxSchedulerHelper, so they run
     * without the progress dialog, except saveShare and publishComment, which pass the activity.
     */
    public static class Share{

        /*
        发表点赞
         */
        public static Flowable<ResponseData<Integer>> doPointUp(BaseActivity activity, String id, String status){
            // The target id and the caller's status string go into a fresh JSONObject that is
            // posted as is. The status value is not checked here, so its meaning rests with the
            // caller and the server. The reply payload is read as an Integer.
            JSONObject params = new JSONObject();
            params.put("id",id);
            params.put("status",status);
            // The order of the chain matters. converter and adapt must be called on the OkGo
            // request before it turns into a Flowable. bindUntilEvent comes last so that the
            // DESTROY cut-off covers the scheduled stream: once the activity is destroyed, the
            // stream completes and any later response is dropped.
            return basePostRequest(Global.BASE_URL + "/learning-web-student/api/circle/insertOrUpdateDzxx",params,activity)
                    .converter(new JsonConverter<ResponseData<Integer>>(){})
                    .adapt(new FlowableBody<ResponseData<Integer>>())
                    .compose(RxUtils.rxSchedulerHelper(null))
                    .compose(activity.bindUntilEvent(ActivityEvent.DESTROY));
        }

        /*
        获取分享信息详情
         */
        public static Flowable<ResponseData<ShareMainBean>> getShareDetailData(BaseActivity activity, String shareId){
            // shareId is appended to the query string exactly as given, and a null shareId is sent
            // as the text null. The empty braces on JsonConverter create an anonymous subclass,
            // which keeps the full ResponseData<ShareMainBean> type at runtime for reflection.
            return baseGetRequest(Global.BASE_URL + "/learning-web-student/api/circle/getFxxq?id="+shareId, activity)
                    .converter(new JsonConverter<ResponseData<ShareMainBean>>(){})
                    .adapt(new FlowableBody<ResponseData<ShareMainBean>>())
                    .compose(RxUtils.rxSchedulerHelper(null))
                    .compose(activity.bindUntilEvent(ActivityEvent.DESTROY));
        }

        /*
        删除分享评论
         */
        public static Flowable<ResponseData<Integer>> doDeleteShareComment(BaseActivity activity, String commentId){
            // commentId is sent under the key "id", the same key that doPointUp and doDeleteShare
            // use for their own targets. Only the endpoint tells the three requests apart.
            JSONObject params = new JSONObject();
            params.put("id",commentId);
            return basePostRequest(Global.BASE_URL + "/learning-web-student/api/circle/delPlxx",params,activity)
                    .converter(new JsonConverter<ResponseData<Integer>>(){})
                    .adapt(new FlowableBody<ResponseData<Integer>>())
                    .compose(RxUtils.rxSchedulerHelper(null))
                    .compose(activity.bindUntilEvent(ActivityEvent.DESTROY));
        }

        /*
        获取评论集合
         */
        public static Flowable<ResponseData<BasePageBean<CommentBean>>> getShareCommentList(BaseActivity activity, String targetId,int page,int pageSize,boolean isRefresh){
            // Builds one page of comments for a single target, with targetId sent under "pldx".
            JSONObject params = new JSONObject();
            params.put("pldx",targetId);
            // "delflag" is always "D" on this call, and callers have no way to change it.
            params.put("delflag","D");
            // Unlike the Work and MyExamination lists, page and pageSize are sent as strings here.
            // For example, page 2 and pageSize 10 become "2" and "10" in the posted body.
            params.put("page",page+"");
            params.put("pageSize", pageSize+"");
            // Only a load-more call (isRefresh false) adds "zxymjzsj", formatted as yyyy-MM-dd
            // HH:mm:ss from the device clock at the moment the request is built. A refresh leaves
            // the key out entirely.
            if(!isRefresh){
                params.put("zxymjzsj", TimeUtils.getTime("yyyy-MM-dd HH:mm:ss",System.currentTimeMillis()));
            }
            return basePostRequest(Global.BASE_URL + "/learning-web-student/api/circle/findCirclePlxxList",params,activity)
                    .converter(new JsonConverter<ResponseData<BasePageBean<CommentBean>>>(){})
                    .adapt(new FlowableBody<ResponseData<BasePageBean<CommentBean>>>())
                    .compose(RxUtils.rxSchedulerHelper(null))
                    .compose(activity.bindUntilEvent(ActivityEvent.DESTROY));
        }

        /*
        收藏分享
         */
        public static Flowable<ResponseData<String>> doCollectNote(BaseActivity activity,String id){
            // Posts only the given id to the circle insertScxx endpoint and parses the reply
            // payload as a String.
            JSONObject params = new JSONObject();
            params.put("id",id);
            return basePostRequest(Global.BASE_URL + "/learning-web-student/api/circle/insertScxx",params,activity)
                    .converter(new JsonConverter<ResponseData<String>>(){})
                    .adapt(new FlowableBody<ResponseData<String>>())
                    .compose(RxUtils.rxSchedulerHelper(null))
                    .compose(activity.bindUntilEvent(ActivityEvent.DESTROY));
        }

        /*
        删除分享信息
         */
        public static Flowable<ResponseData<Object>> doDeleteShare(BaseActivity activity,String shareId){
            // The reply payload is parsed as a plain Object, so callers get whatever JSON value
            // the server returns rather than a typed bean.
            JSONObject params = new JSONObject();
            params.put("id",shareId);
            return basePostRequest(Global.BASE_URL + "/learning-web-student/api/circle/delFxxx",params,activity)
                    .converter(new JsonConverter<ResponseData<Object>>(){})
                    .adapt(new FlowableBody<ResponseData<Object>>())
                    .compose(RxUtils.rxSchedulerHelper(null))
                    .compose(activity.bindUntilEvent(ActivityEvent.DESTROY));
        }

        /*
        获取我的收藏分享列表
         */
        public static Flowable<ResponseData<BasePageBean<ShareMainBean>>> getShareList(BaseActivity activity, String circleType,String shareType,int page,int pageSize){
            // Both filters are optional. TextUtils.isEmpty is true for null and for "", and in
            // either case the key is left out instead of being sent empty. For example, circleType
            // "1" with a null shareType sets only "cxlx".
            JSONObject params = new JSONObject();
            if(!TextUtils.isEmpty(circleType)){
                params.put("cxlx",circleType);
            }
            if(!TextUtils.isEmpty(shareType)){
                params.put("fxlx",shareType);
            }
            params.put("fxfw","0");//分享范围
            params.put("page",page+"");
            params.put("pageSize", pageSize+"");
            params.put("plPageSize","0");//是否初始化评论
            // Unlike getShareCommentList, this call adds the device-time stamp on every page,
            // including the first. Each request therefore carries the time it was built.
            params.put("zxymjzsj", TimeUtils.getTime("yyyy-MM-dd HH:mm:ss",System.currentTimeMillis()));
            return basePostRequest(Global.BASE_URL + "/learning-web-student/api/circle/findFxxxList",params,activity)
                    .converter(new JsonConverter<ResponseData<BasePageBean<ShareMainBean>>>(){})
                    .adapt(new FlowableBody<ResponseData<BasePageBean<ShareMainBean>>>())
                    .compose(RxUtils.rxSchedulerHelper(null))
                    .compose(activity.bindUntilEvent(ActivityEvent.DESTROY));
        }

        /*
        举报
         */
        public static Flowable<ResponseData<String>> doReport(BaseActivity activity, String target,String targetType,String reason){
            // All three caller strings are forwarded unchanged under jbdx, jbdxlx and jbyy.
            // Nothing here checks them for null or empty, so they are put into the body exactly as
            // given.
            JSONObject params = new JSONObject();
            params.put("jbdx",target);
            params.put("jbdxlx",targetType);
            params.put("jbyy",reason);
            return basePostRequest(Global.BASE_URL + "/learning-web-student/api/circle/insertJbxx",params,activity)
                    .converter(new JsonConverter<ResponseData<String>>(){})
                    .adapt(new FlowableBody<ResponseData<String>>())
                    .compose(RxUtils.rxSchedulerHelper(null))
                    .compose(activity.bindUntilEvent(ActivityEvent.DESTROY));
        }

        /*
        获取信息分享
         */
        public static Flowable<ResponseData<String>> saveShare(BaseActivity activity, JSONObject params){
            // The caller builds the whole body and this method adds no keys. It passes the
            // activity to rxSchedulerHelper, so creating a share shows the progress dialog.
            return basePostRequest(Global.BASE_URL + "/learning-web-student/api/circle/insertFxxx",params,activity)
                    .converter(new JsonConverter<ResponseData<String>>(){})
                    .adapt(new FlowableBody<ResponseData<String>>())
                    .compose(RxUtils.rxSchedulerHelper(activity))
                    .compose(activity.bindUntilEvent(ActivityEvent.DESTROY));
        }

        /*
        发表评论
         */
        public static Flowable<ResponseData<Integer>> publishComment(BaseActivity activity, JSONObject params){
            // The caller's params are posted unchanged. The reply is read as an Integer, the same
            // reply type that doPointUp and doDeleteShareComment use.
            return basePostRequest(Global.BASE_URL + "learning-web-student/api/circle/insertPlxx",params,activity)
                    .converter(new JsonConverter<ResponseData<Integer>>(){})
                    .adapt(new FlowableBody<ResponseData<Integer>>())
                    .compose(RxUtils.rxSchedulerHelper(activity))
                    .compose(activity.bindUntilEvent(ActivityEvent.DESTROY));
        }

    }

    /**
     * Homework calls for listing, detail, submit, withdraw and save. Every call except
     * homeWorkSaveAndCommit tags its request with WORK_LIST_TAG and passes the activity to
     * rxSchedulerHelper.
     */
    public static class Work{
        /**
         * One OkGo tag shared by six work requests. Cancelling by this tag through OkGo therefore
         * stops a pending list load together with any in-flight detail, commit or withdraw call.
         * The field is read at each call, so its value at that moment is the tag that gets
         * attached.
         */
        public static String WORK_LIST_TAG = "getMyWorkListData";

        /*
        获取我的作业列表
         */
        public static Flowable<ResponseData<BasePageBean<MyWorkBean>>> getMyWorkListData(BaseActivity activity,String taskName,String workStatus,int page,int pageSize){
            // Each filter is dropped when it is null or empty. A call with neither filter sends
            // only the two paging keys.
            JSONObject params = new JSONObject();
            if(!TextUtils.isEmpty(taskName)){
                params.put("search",taskName);
            }
            if(!TextUtils.isEmpty(workStatus)){
                params.put("wczt",workStatus);
            }
            // page and pageSize go in as JSON numbers, not strings as in Share. For example, page
            // 1 and pageSize 20 serialize as "page":1 and "pageSize":20.
            params.put("page",page);
            params.put("pageSize",pageSize);
            // The map is serialized with toJSONString, so the String overload of basePostRequest
            // receives JSON text. The tag is set before adapt because after adapt the chain is a
            // Flowable and no longer has request methods.
            return basePostRequest(Global.BASE_URL + "learning-web-student/api/wdzyXs/selectAppStudentList",params.toJSONString(),activity)
                    .converter(new JsonConverter<ResponseData<BasePageBean<MyWorkBean>>>(){})
                    .tag(WORK_LIST_TAG)
                    .adapt(new FlowableBody<ResponseData<BasePageBean<MyWorkBean>>>())
                    .compose(RxUtils.rxSchedulerHelper(activity))
                    .compose(activity.bindUntilEvent(ActivityEvent.DESTROY));
        }

        /*
        获取作业详细信息
         */
        public static Flowable<ResponseData<WorkDetailBean>> getWorkDetailData(BaseActivity activity,JSONObject params){
            // This is the POST form of the detail call: the caller's params are serialized to JSON
            // text and posted to getXszy under the shared work tag.
            return basePostRequest(Global.BASE_URL + "learning-web-student/api/wdzyXs/getXszy",params.toJSONString(),activity)
                    .converter(new JsonConverter<ResponseData<WorkDetailBean>>(){})
                    .tag(WORK_LIST_TAG)
                    .adapt(new FlowableBody<ResponseData<WorkDetailBean>>())
                    .compose(RxUtils.rxSchedulerHelper(activity))
                    .compose(activity.bindUntilEvent(ActivityEvent.DESTROY));
        }

        /**
         * Returns the same WorkDetailBean as getWorkDetailData, but hands the JSONObject itself to
         * baseGetRequest and targets getAppXszy. The caller's keys therefore reach a different
         * endpoint through a different request method.
         */
        public static Flowable<ResponseData<WorkDetailBean>> getWorkDetailDataNew(BaseActivity activity,JSONObject params){
            return baseGetRequest(Global.BASE_URL + "learning-web-student/api/wdzyXs/getAppXszy",params,activity)
                    .converter(new JsonConverter<ResponseData<WorkDetailBean>>(){})
                    .tag(WORK_LIST_TAG)
                    .adapt(new FlowableBody<ResponseData<WorkDetailBean>>())
                    .compose(RxUtils.rxSchedulerHelper(activity))
                    .compose(activity.bindUntilEvent(ActivityEvent.DESTROY));
        }

        /*
        获取非作答数据
         */
        public static Flowable<ResponseData<WorkDetailBean>> getWorkDetailUnAnswerData(BaseActivity activity,JSONObject params){
            // Uses the same serialized-string POST and the same WorkDetailBean parsing as
            // getWorkDetailData, so one bean type serves both the answering and the non-answering
            // detail.
            return basePostRequest(Global.BASE_URL + "learning-web-student/api/wdzyXs/getZyxxByid",params.toJSONString(),activity)
                    .converter(new JsonConverter<ResponseData<WorkDetailBean>>(){})
                    .tag(WORK_LIST_TAG)
                    .adapt(new FlowableBody<ResponseData<WorkDetailBean>>())
                    .compose(RxUtils.rxSchedulerHelper(activity))
                    .compose(activity.bindUntilEvent(ActivityEvent.DESTROY));
        }

        /*
        提交作业
         */
        public static Flowable<ResponseData<Object>> doCommitWork(BaseActivity activity,JSONObject params){
            // The reply payload is read as Object. Because this call shares WORK_LIST_TAG, a
            // tag-based cancel aimed at the list also cancels a submit that is still in flight.
            return basePostRequest(Global.BASE_URL + "learning-web-student/api/wdzyXs/insXszy",params.toJSONString(),activity)
                    .converter(new JsonConverter<ResponseData<Object>>(){})
                    .tag(WORK_LIST_TAG)
                    .adapt(new FlowableBody<ResponseData<Object>>())
                    .compose(RxUtils.rxSchedulerHelper(activity))
                    .compose(activity.bindUntilEvent(ActivityEvent.DESTROY));
        }

        /*
        撤回作业
         */
        public static Flowable<ResponseData<Object>> doWithDrawWork(BaseActivity activity,JSONObject params){
            // The withdrawal goes through baseGetRequest with the caller's JSONObject and uses the
            // same Object reply type as doCommitWork.
            return baseGetRequest(Global.BASE_URL + "learning-web-student/api/wdzyXs/endFbzt",params,activity)
                    .converter(new JsonConverter<ResponseData<Object>>(){})
                    .tag(WORK_LIST_TAG)
                    .adapt(new FlowableBody<ResponseData<Object>>())
                    .compose(RxUtils.rxSchedulerHelper(activity))
                    .compose(activity.bindUntilEvent(ActivityEvent.DESTROY));
        }

        /*
        保存
         */
        public static Flowable<ResponseData<String>> homeWorkSaveAndCommit(BaseActivity activity,JSONObject params){
            // Unlike the other Work calls, this one posts the JSONObject directly rather than its
            // string form. It sets no tag, so tag cancellation does not reach it, and it passes
            // null, so it runs without the progress dialog.
            return basePostRequest(Global.BASE_URL + "/learning-web-student/api/wdzyXs/insAndUpdateXszy",params,activity)
                    .converter(new JsonConverter<ResponseData<String>>(){})
                    .adapt(new FlowableBody<ResponseData<String>>())
                    .compose(RxUtils.rxSchedulerHelper(null))
                    .compose(activity.bindUntilEvent(ActivityEvent.DESTROY));
        }
    }

    /**
     * Exam calls for answering, scoring, the entry check, the paper, the list, marking and detail.
     * Every method here passes the activity to rxSchedulerHelper. Only the list call sets a tag.
     */
    public static class MyExamination{

        public static Flowable<ResponseData<String>> commitAnswer(BaseActivity activity,JSONObject params){
            // Posts the caller's answer params to insertDtxx. saveExamAnswerInfo has the same
            // parameter and reply types but targets exitDtxx, so the caller decides which one
            // applies.
            return basePostRequest(Global.BASE_URL + "/learning-web-student/api/ksgl3/insertDtxx",params,activity)
                    .converter(new JsonConverter<ResponseData<String>>(){})
                    .adapt(new FlowableBody<ResponseData<String>>())
                    .compose(RxUtils.rxSchedulerHelper(activity))
                    .compose(activity.bindUntilEvent(ActivityEvent.DESTROY));
        }

        /*
        保存考试答案信息到服务器
         */
        public static Flowable<ResponseData<String>> saveExamAnswerInfo(BaseActivity activity,JSONObject params){
            // Same chain as commitAnswer; only the endpoint path differs.
            return basePostRequest(Global.BASE_URL + "/learning-web-student/api/ksgl3/exitDtxx",params,activity)
                    .converter(new JsonConverter<ResponseData<String>>(){})
                    .adapt(new FlowableBody<ResponseData<String>>())
                    .compose(RxUtils.rxSchedulerHelper(activity))
                    .compose(activity.bindUntilEvent(ActivityEvent.DESTROY));
        }

        /*
        获取考试成绩
         */
        public static Flowable<ResponseData<ExamPaperInfo>> getExamScore(BaseActivity activity, JSONObject params){
            // The score comes back as ExamPaperInfo, the same bean that getExamPaperInfo returns,
            // so one model carries both the paper data and its score.
            return baseGetRequest(Global.BASE_URL + "/learning-web-student/api/ksgl3/getKsxxScore",params,activity)
                    .converter(new JsonConverter<ResponseData<ExamPaperInfo>>(){})
                    .adapt(new FlowableBody<ResponseData<ExamPaperInfo>>())
                    .compose(RxUtils.rxSchedulerHelper(activity))
                    .compose(activity.bindUntilEvent(ActivityEvent.DESTROY));
        }

        /*
        检测考试信息 是否可以进入考试
         */
        public static Flowable<ResponseData<String>> checkExaminationInfo(BaseActivity activity,@NonNull String examId){
            // The NonNull annotation only documents the expectation. Nothing here checks examId
            // before it is put under "ksid".
            JSONObject params = new JSONObject();
            params.put("ksid",examId);
            return baseGetRequest(Global.BASE_URL + "/learning-web-student/api/ksgl3/checkKsxx",params,activity)
                    .converter(new JsonConverter<ResponseData<String>>(){})
                    .adapt(new FlowableBody<ResponseData<String>>())
                    .compose(RxUtils.rxSchedulerHelper(activity))
                    .compose(activity.bindUntilEvent(ActivityEvent.DESTROY));
        }

        /*
        获取考试数据
         */
        public static Flowable<ResponseData<ExamPaperInfo>> getExamPaperInfo(BaseActivity activity,JSONObject params){
            // The caller supplies every key; the JSONObject goes to baseGetRequest unchanged.
            return baseGetRequest(Global.BASE_URL + "/learning-web-student/api/ksgl3/getKszSjxx",params,activity)
                    .converter(new JsonConverter<ResponseData<ExamPaperInfo>>(){})
                    .adapt(new FlowableBody<ResponseData<ExamPaperInfo>>())
                    .compose(RxUtils.rxSchedulerHelper(activity))
                    .compose(activity.bindUntilEvent(ActivityEvent.DESTROY));
        }

        /*
        获取我的考试列表
         */
        public static Flowable<ResponseData<BasePageBean<MyExaminationBean>>> getMyExaminationData(BaseActivity activity,String search,String status,String examStatus,int page,int pageSize){
            // The three filters are optional, and each is skipped when it is null or empty. The
            // argument order (search, status, examStatus) does not follow the key order: status
            // maps to "zdzt" and examStatus maps to "kszt", so swapping the two arguments silently
            // swaps the filters.
            JSONObject params = new JSONObject();
            if(!TextUtils.isEmpty(search)){
                params.put("search",search);
            }
            if(!TextUtils.isEmpty(examStatus)){
                params.put("kszt",examStatus);
            }
            if(!TextUtils.isEmpty(status)){
                params.put("zdzt",status);
            }
            // Paging values are JSON numbers here, the same as in the Work list.
            params.put("page",page);
            params.put("pageSize",pageSize);
            // The literal tag "getMyExaminationData" lets a screen cancel a pending list load by
            // that name. No other call in this class sets a tag.
            return basePostRequest(Global.BASE_URL + "learning-web-student/api/ksgl3/getKsxxList",params.toJSONString(),activity)
                    .converter(new JsonConverter<ResponseData<BasePageBean<MyExaminationBean>>>(){})
                    .tag("getMyExaminationData")
                    .adapt(new FlowableBody<ResponseData<BasePageBean<MyExaminationBean>>>())
                    .compose(RxUtils.rxSchedulerHelper(activity))
                    .compose(activity.bindUntilEvent(ActivityEvent.DESTROY));
        }

        /*
        更改考试标记状态
         */
        public static Flowable<ResponseData<Object>> markExamination(BaseActivity activity,String examId,String markStatus){
            // markStatus is stored under "zdzt", the same key that getMyExaminationData uses for
            // its status filter. The body is posted as serialized JSON text.
            JSONObject params = new JSONObject();
            params.put("ksid",examId);
            params.put("zdzt",markStatus);
            return basePostRequest(Global.BASE_URL + "learning-web-student/api/ksgl3/bjks",params.toJSONString(),activity)
                    .converter(new JsonConverter<ResponseData<Object>>(){})
                    .adapt(new FlowableBody<ResponseData<Object>>())
                    .compose(RxUtils.rxSchedulerHelper(activity))
                    .compose(activity.bindUntilEvent(ActivityEvent.DESTROY));
        }

        /*
        获取考试详情数据
         */
        public static Flowable<ResponseData<ExaminationDetailBean>> getExaminationDetailData(BaseActivity activity,String examId,String paperId){
            // Both ids travel together: examId under "ksid" and paperId under "sjid".
            JSONObject params = new JSONObject();
            params.put("ksid",examId);
            params.put("sjid",paperId);
            return baseGetRequest(Global.BASE_URL + "learning-web-student/api/ksgl3/getKsxx",params,activity)
                    .converter(new JsonConverter<ResponseData<ExaminationDetailBean>>(){})
                    .adapt(new FlowableBody<ResponseData<ExaminationDetailBean>>())
                    .compose(RxUtils.rxSchedulerHelper(activity))
                    .compose(activity.bindUntilEvent(ActivityEvent.DESTROY));
        }
    }

    /**
     * Two overloads that wrap the base-class file upload. The shorter one defaults to showing the
     * progress dialog.
     */
    public static class UploadFile{
        /*
        上传文件
        showLoading : 是否显示进度框
         */
        public static Flowable<ResponseData<List<UploadFileBean>>> uploadFile(BaseActivity activity, String url){
            // Delegates with showLoading true, so uploadFile(activity, url) behaves exactly like
            // uploadFile(activity, url, true).
            return uploadFile(activity,url,true);
        }

        public static Flowable<ResponseData<List<UploadFileBean>>> uploadFile(BaseActivity activity, String url,boolean showLoading){
            // The ApiService qualifier is required. Inside this class, the bare name uploadFile
            // finds only UploadFile's own two overloads, and neither accepts (String,
            // BaseActivity), so an unqualified call would not compile. showLoading true passes the
            // activity to rxSchedulerHelper and false passes null. The reply is parsed as a list
            // of UploadFileBean.
            return ApiService.uploadFile(url,activity)
                    .converter(new JsonConverter<ResponseData<List<UploadFileBean>>>(){})
                    .adapt(new FlowableBody<ResponseData<List<UploadFileBean>>>())
                    .compose(RxUtils.rxSchedulerHelper(showLoading == true ? activity : null))
                    .compose(activity.bindUntilEvent(ActivityEvent.DESTROY));
        }
    }

    /**
     * Points calls: paged point details and the rule list.
     */
    public static class Score{
        /*
        获取积分详情
         */
        public static Flowable<ResponseData<BasePageBean<ScoreDetailBean>>> getScoreDetail(BaseActivity activity,String params){
            // params arrives as JSON text the caller has already serialized, including any paging
            // keys, and is posted unchanged.
            return basePostRequest(Global.BASE_URL + "learning-web-student/api/jfgl/findjfmxpage",params,activity)
                    .converter(new JsonConverter<ResponseData<BasePageBean<ScoreDetailBean>>>(){})
                    .adapt(new FlowableBody<ResponseData<BasePageBean<ScoreDetailBean>>>())
                    .compose(RxUtils.rxSchedulerHelper(activity))
                    .compose(activity.bindUntilEvent(ActivityEvent.DESTROY));
        }

        /*
        获取积分规则列表
         */
        public static Flowable<ResponseData<List<ScoreRuleBean>>> getScoreRuleData(BaseActivity activity){
            // A GET with no parameters. The reply is a plain list rather than a BasePageBean, so
            // the whole rule set comes back in one response.
            return baseGetRequest(Global.BASE_URL + "learning-web-student/api/jfgl/findjfxwgzlist",activity)
                    .converter(new JsonConverter<ResponseData<List<ScoreRuleBean>>>(){})
                    .adapt(new FlowableBody<ResponseData<List<ScoreRuleBean>>>())
                    .compose(RxUtils.rxSchedulerHelper(activity))
                    .compose(activity.bindUntilEvent(ActivityEvent.DESTROY));
        }
    }

    /**
     * Personal-centre calls. All pass the activity to rxSchedulerHelper except statistics and
     * addNewReply, which pass null.
     */
    public static class MyInfo{
        /*
        保存通知设置
         */
        public static Flowable<ResponseData<String>> updateNoticeSetting(BaseActivity activity, JSONObject params){
            // Saving the notice settings goes through baseGetRequest with the caller's JSONObject,
            // not through a POST.
            return baseGetRequest(Global.BASE_URL + "learning-web-student/api/xxtz/updateXxjs",params,activity)
                    .converter(new JsonConverter<ResponseData<String>>(){})
                    .adapt(new FlowableBody<ResponseData<String>>())
                    .compose(RxUtils.rxSchedulerHelper(activity))
                    .compose(activity.bindUntilEvent(ActivityEvent.DESTROY));
        }

        /*
        获取通知设置数据
         */
        public static Flowable<ResponseData<List<NoticeSettingBean>>> getNoticeSetting(BaseActivity activity){
            // An empty string is passed as the body argument, so this request carries no caller
            // parameters.
            return basePostRequest(Global.BASE_URL + "/learning-web-student/api/xxtz/selectXxlx","",activity)
                    .converter(new JsonConverter<ResponseData<List<NoticeSettingBean>>>(){})
                    .adapt(new FlowableBody<ResponseData<List<NoticeSettingBean>>>())
                    .compose(RxUtils.rxSchedulerHelper(activity))
                    .compose(activity.bindUntilEvent(ActivityEvent.DESTROY));
        }

        /*
        重置密码
         */
        public static Flowable<ResponseData<String>> resetPassword(BaseActivity activity, JSONObject params){
            // Posts a JSONObject to the grxx path on BASE_URL. Login.resetPassword is a separate
            // call that posts a String to BASE_LOGIN_URL.
            return basePostRequest(Global.BASE_URL + "/learning-web-student/api/grxx/resetPassword",params,activity)
                    .converter(new JsonConverter<ResponseData<String>>(){})
                    .adapt(new FlowableBody<ResponseData<String>>())
                    .compose(RxUtils.rxSchedulerHelper(activity))
                    .compose(activity.bindUntilEvent(ActivityEvent.DESTROY));
        }

        /*
        获取收藏列表
         */
        public static Flowable<ResponseData<BasePageBean<IndexCourseBean>>> getMyCollectionList(BaseActivity activity, String params){
            // The collection list reuses IndexCourseBean as its item type, the same bean used by
            // the home-page course lists.
            return basePostRequest(Global.BASE_URL + "/learning-web-student/api/wdscll/findwdsclist",params,activity)
                    .converter(new JsonConverter<ResponseData<BasePageBean<IndexCourseBean>>>(){})
                    .adapt(new FlowableBody<ResponseData<BasePageBean<IndexCourseBean>>>())
                    .compose(RxUtils.rxSchedulerHelper(activity))
                    .compose(activity.bindUntilEvent(ActivityEvent.DESTROY));
        }

        /*
        获取班组详情
         */
        public static Flowable<ResponseData<GroupDetailBean>> getMyGroupDetails(BaseActivity activity, JSONObject params){
            // The group detail is a GET driven by the caller's JSONObject, while the group list
            // below posts caller-built JSON text.
            return baseGetRequest(Global.BASE_URL + "/learning-web-student/api/bzxx/getById",params,activity)
                    .converter(new JsonConverter<ResponseData<GroupDetailBean>>(){})
                    .adapt(new FlowableBody<ResponseData<GroupDetailBean>>())
                    .compose(RxUtils.rxSchedulerHelper(activity))
                    .compose(activity.bindUntilEvent(ActivityEvent.DESTROY));
        }

        /*
        获取班组列表
         */
        public static Flowable<ResponseData<BasePageBean<MyGroupBean>>> getMyGroupList(BaseActivity activity, String params){
            // params is JSON text that the caller builds, so this method controls neither the
            // paging keys nor the filter keys.
            return basePostRequest(Global.BASE_URL + "/learning-web-student/api/bzxx/findPage",params,activity)
                    .converter(new JsonConverter<ResponseData<BasePageBean<MyGroupBean>>>(){})
                    .adapt(new FlowableBody<ResponseData<BasePageBean<MyGroupBean>>>())
                    .compose(RxUtils.rxSchedulerHelper(activity))
                    .compose(activity.bindUntilEvent(ActivityEvent.DESTROY));
        }

        /*
        获取我的统计信息
         */
        public static Flowable<ResponseData<StatisticsInfoBean>> statistics(BaseActivity activity){
            // Passes null, so the statistics load without the progress dialog.
            return baseGetRequest(Global.BASE_URL + "/learning-web-student/api/grxx/statistics",activity)
                    .converter(new JsonConverter<ResponseData<StatisticsInfoBean>>(){})
                    .adapt(new FlowableBody<ResponseData<StatisticsInfoBean>>())
                    .compose(RxUtils.rxSchedulerHelper(null))
                    .compose(activity.bindUntilEvent(ActivityEvent.DESTROY));
        }

        /*
        获取我的提问
         */
        public static Flowable<ResponseData<List<MySelfQuestionBean>>> getMyQaList(BaseActivity activity, String params){
            // Even though the request is caller-built JSON text, the reply is parsed as a plain
            // list rather than a page bean.
            return basePostRequest(Global.BASE_URL + "/learning-web-student/api/qa/getMyQaList",params,activity)
                    .converter(new JsonConverter<ResponseData<List<MySelfQuestionBean>>>(){})
                    .adapt(new FlowableBody<ResponseData<List<MySelfQuestionBean>>>())
                    .compose(RxUtils.rxSchedulerHelper(activity))
                    .compose(activity.bindUntilEvent(ActivityEvent.DESTROY));
        }

        /*
        删除我的提问
         */
        public static Flowable<ResponseData<String>> deleteQuestion(BaseActivity activity, String id){
            // id is appended to the query unchanged, and a null id is sent as the text null.
            return baseGetRequest(Global.BASE_URL + "/learning-web-student/api/qa/deleteById?id="+id,activity)
                    .converter(new JsonConverter<ResponseData<String>>(){})
                    .adapt(new FlowableBody<ResponseData<String>>())
                    .compose(RxUtils.rxSchedulerHelper(activity))
                    .compose(activity.bindUntilEvent(ActivityEvent.DESTROY));
        }

        /*
        保存意见反馈
         */
        public static Flowable<ResponseData<String>> saveFeedback(BaseActivity activity, JSONObject params){
            // The caller's JSONObject is posted to the feedback insert endpoint, and the reply
            // payload is read as a String.
            return basePostRequest(Global.BASE_URL + "/learning-web-student/api/yjfk/insert",params,activity)
                    .converter(new JsonConverter<ResponseData<String>>(){})
                    .adapt(new FlowableBody<ResponseData<String>>())
                    .compose(RxUtils.rxSchedulerHelper(activity))
                    .compose(activity.bindUntilEvent(ActivityEvent.DESTROY));
        }

        /*
        更新个人信息
         */
        public static Flowable<ResponseData<String>> saveUserInfo(BaseActivity activity, JSONObject params){
            // The profile edit is posted as the caller's JSONObject, with the progress dialog
            // shown.
            return basePostRequest(Global.BASE_URL + "/learning-web-student/api/grxx/editgrxx",params,activity)
                    .converter(new JsonConverter<ResponseData<String>>(){})
                    .adapt(new FlowableBody<ResponseData<String>>())
                    .compose(RxUtils.rxSchedulerHelper(activity))
                    .compose(activity.bindUntilEvent(ActivityEvent.DESTROY));
        }

        /*
        获取用户个人信息
         */
        public static Flowable<ResponseData<UserInfoBean>> getUserInfo(BaseActivity activity,String userId){
            // userId is appended under the lowercase query key "userid". A null value is sent as
            // the text null.
            return baseGetRequest(Global.BASE_URL + "/learning-web-student/api/grxx/getuserinfo?userid="+userId,activity)
                    .converter(new JsonConverter<ResponseData<UserInfoBean>>(){})
                    .adapt(new FlowableBody<ResponseData<UserInfoBean>>())
                    .compose(RxUtils.rxSchedulerHelper(activity))
                    .compose(activity.bindUntilEvent(ActivityEvent.DESTROY));
        }

        /*
        获取笔记列表
         */
        public static Flowable<ResponseData<BasePageBean<MyNoteBean>>> findNoteList(BaseActivity activity, String params){
            // The note list takes caller-built JSON text and parses each item as MyNoteBean inside
            // a page bean.
            return basePostRequest(Global.BASE_URL + "/learning-web-student/api/wdbj/findwdbjlist",params,activity)
                    .converter(new JsonConverter<ResponseData<BasePageBean<MyNoteBean>>>(){})
                    .adapt(new FlowableBody<ResponseData<BasePageBean<MyNoteBean>>>())
                    .compose(RxUtils.rxSchedulerHelper(activity))
                    .compose(activity.bindUntilEvent(ActivityEvent.DESTROY));
        }

        /*
        删除笔记
         */
        public static Flowable<ResponseData<String>> deletebatchNotes(BaseActivity activity, String params){
            // Batch deletion posts the caller's JSON text. Which notes are removed depends
            // entirely on that text.
            return basePostRequest(Global.BASE_URL + "learning-web-student/api/wdbj/deletebatchwdbj2",params,activity)
                    .converter(new JsonConverter<ResponseData<String>>(){})
                    .adapt(new FlowableBody<ResponseData<String>>())
                    .compose(RxUtils.rxSchedulerHelper(activity))
                    .compose(activity.bindUntilEvent(ActivityEvent.DESTROY));
        }

        /*
        编辑笔记
         */
        public static Flowable<ResponseData<String>> updateNote(BaseActivity activity, String params){
            // Same shape as deletebatchNotes, but it targets updatewdbj.
            return basePostRequest(Global.BASE_URL + "/learning-web-student/api/wdbj/updatewdbj",params,activity)
                    .converter(new JsonConverter<ResponseData<String>>(){})
                    .adapt(new FlowableBody<ResponseData<String>>())
                    .compose(RxUtils.rxSchedulerHelper(activity))
                    .compose(activity.bindUntilEvent(ActivityEvent.DESTROY));
        }

        /*
        获取轨迹
         */
        public static Flowable<ResponseData<BasePageBean<LearnOrbitBean>>> getLearnOrbitData(BaseActivity activity, String params){
            // The learning-track page is requested with caller-built JSON text and parsed into
            // LearnOrbitBean items.
            return basePostRequest(Global.BASE_URL + "learning-web-student/api/xxgj/mobile",params,activity)
                    .converter(new JsonConverter<ResponseData<BasePageBean<LearnOrbitBean>>>(){})
                    .adapt(new FlowableBody<ResponseData<BasePageBean<LearnOrbitBean>>>())
                    .compose(RxUtils.rxSchedulerHelper(activity))
                    .compose(activity.bindUntilEvent(ActivityEvent.DESTROY));
        }

        /*
        是否可以进入课程播放界面
         */
        public static Flowable<ResponseData<Object>> canIntoCoursePlay(BaseActivity activity, String params){
            // Whether the course can be opened is carried in the reply. Its payload is parsed as
            // Object, so no typed field is offered.
            return basePostRequest(Global.BASE_URL + "learning-web-student/api/jxjh/isopenStudy",params,activity)
                    .converter(new JsonConverter<ResponseData<Object>>(){})
                    .adapt(new FlowableBody<ResponseData<Object>>())
                    .compose(RxUtils.rxSchedulerHelper(activity))
                    .compose(activity.bindUntilEvent(ActivityEvent.DESTROY));
        }

        /*
        添加追问
         */
        public static Flowable<ResponseData<MySelfQuestionBeanChild>> addNewReply(BaseActivity activity, String params){
            // The new reply is parsed into MySelfQuestionBeanChild. Because the call passes null,
            // it runs without the progress dialog.
            return basePostRequest(Global.BASE_URL + "learning-web-student/api/qa/insertAnswer",params,activity)
                    .converter(new JsonConverter<ResponseData<MySelfQuestionBeanChild>>(){})
                    .adapt(new FlowableBody<ResponseData<MySelfQuestionBeanChild>>())
                    .compose(RxUtils.rxSchedulerHelper(null))
                    .compose(activity.bindUntilEvent(ActivityEvent.DESTROY));
        }
    }

    /**
     * Sign-in related calls. login, getUserModel, sendSms and resetPassword use
     * Global.BASE_LOGIN_URL; checkAppVersion and getUserType use Global.BASE_URL.
     */
    public static class Login{
        public static Flowable<ResponseData<String>> login(BaseActivity activity, String params){
            // Credentials arrive as caller-built JSON text and are posted to the auth endpoint on
            // the login host. The reply payload is a String.
            return basePostRequest(Global.BASE_LOGIN_URL + "/social-portal/auth/login",params, activity)
                    .converter(new JsonConverter<ResponseData<String>>(){})
                    .adapt(new FlowableBody<ResponseData<String>>())
                    .compose(RxUtils.rxSchedulerHelper(activity))
                    .compose(activity.bindUntilEvent(ActivityEvent.DESTROY));
        }

        /*
        检查app版本
         */
        public static Flowable<ResponseData<CheckVersionBean>> checkAppVersion(BaseActivity activity, JSONObject params){
            // The version check passes null, so it runs without the progress dialog.
            return baseGetRequest(Global.BASE_URL + "learning-web-student/api/common/latestVersion",params,activity)
                    .converter(new JsonConverter<ResponseData<CheckVersionBean>>(){})
                    .adapt(new FlowableBody<ResponseData<CheckVersionBean>>())
                    .compose(RxUtils.rxSchedulerHelper(null))
                    .compose(activity.bindUntilEvent(ActivityEvent.DESTROY));
        }

        /*
        获取登入用户实体
         */
        public static Flowable<ResponseData<LoginUserModel>> getUserModel(BaseActivity activity,JSONObject params){
            // The path here is under learning-web-student, but it is prefixed with BASE_LOGIN_URL
            // rather than BASE_URL.
            return basePostRequest(Global.BASE_LOGIN_URL+"learning-web-student/api/index/getUserModel",params,activity)
                    .converter(new JsonConverter<ResponseData<LoginUserModel>>(){})
                    .adapt(new FlowableBody<ResponseData<LoginUserModel>>())
                    .compose(RxUtils.rxSchedulerHelper(activity))
                    .compose(activity.bindUntilEvent(ActivityEvent.DESTROY));
        }

        /*
        获取用户类型
         */
        public static Flowable<ResponseData<String>> getUserType(BaseActivity activity){
            // Unlike the rest of the class, this call targets the learning-web-dean path, and it
            // sends an empty body string.
            return basePostRequest(Global.BASE_URL + "learning-web-dean/api/index/getwdjs","",activity)
                    .converter(new JsonConverter<ResponseData<String>>(){})
                    .adapt(new FlowableBody<ResponseData<String>>())
                    .compose(RxUtils.rxSchedulerHelper(activity))
                    .compose(activity.bindUntilEvent(ActivityEvent.DESTROY));
        }

        /*
        发送短信
         */
        public static Flowable<ResponseData<String>> sendSms(BaseActivity activity, String description){
            // description becomes the last path segment, not a query value, after the fixed type
            // segment. A null description is sent as the text null.
            return baseGetRequest(Global.BASE_LOGIN_URL + "social-portal/validation/code/type/2/sms/"+description,activity)
                    .converter(new JsonConverter<ResponseData<String>>(){})
                    .adapt(new FlowableBody<ResponseData<String>>())
                    .compose(RxUtils.rxSchedulerHelper(activity))
                    .compose(activity.bindUntilEvent(ActivityEvent.DESTROY));
        }

        /*
        重置密码
         */
        public static Flowable<ResponseData<String>> resetPassword(BaseActivity activity, String params){
            // Password reset on the login host takes caller-built JSON text. This differs from
            // MyInfo.resetPassword in host, path and parameter type.
            return basePostRequest(Global.BASE_LOGIN_URL + "social-portal/auth/password",params,activity)
                    .converter(new JsonConverter<ResponseData<String>>(){})
                    .adapt(new FlowableBody<ResponseData<String>>())
                    .compose(RxUtils.rxSchedulerHelper(activity))
                    .compose(activity.bindUntilEvent(ActivityEvent.DESTROY));
        }
    }

    /**
     * Home-page, notice, browsing-history, course-detail and collection calls. Several take a
     * FragmentActivity and cast it to BaseActivity.
     */
    public static class Index{
        /*
        获取通知详情
         */
        public static Flowable<ResponseData<JSONObject>> getNoticeMessage(BaseActivity activity, String id){
            // The notice detail is parsed as a raw JSONObject rather than a bean, so callers read
            // its fields by key.
            return baseGetRequest(Global.BASE_URL + "/learning-web-student/api/xxtz/getXxtzxq?id="+id,activity)
                    .converter(new JsonConverter<ResponseData<JSONObject>>(){})
                    .adapt(new FlowableBody<ResponseData<JSONObject>>())
                    .compose(RxUtils.rxSchedulerHelper(null))
                    .compose(activity.bindUntilEvent(ActivityEvent.DESTROY));
        }

        /*
        更新阅读状态
         */
        public static Flowable<ResponseData<String>> updateNoticeRead(BaseActivity activity){
            // The ywlx value is fixed in the query string, and no caller argument can change it.
            return baseGetRequest(Global.BASE_URL + "/learning-web-student/api/xxtz/updateWdxx?ywlx=03",activity)
                    .converter(new JsonConverter<ResponseData<String>>(){})
                    .adapt(new FlowableBody<ResponseData<String>>())
                    .compose(RxUtils.rxSchedulerHelper(null))
                    .compose(activity.bindUntilEvent(ActivityEvent.DESTROY));
        }

        /*
        获取未读页面个数
         */
        public static Flowable<ResponseData<String>> getMyNoticeNum(BaseActivity activity){
            // Posts an empty body string. The unread count comes back as a String, so callers must
            // parse it if they need a number.
            return basePostRequest(Global.BASE_URL + "/learning-web-student/api/index/getwdtzNum","",activity)
                    .converter(new JsonConverter<ResponseData<String>>(){})
                    .adapt(new FlowableBody<ResponseData<String>>())
                    .compose(RxUtils.rxSchedulerHelper(null))
                    .compose(activity.bindUntilEvent(ActivityEvent.DESTROY));
        }

        /*
        删除我的通知
         */
        public static Flowable<ResponseData<String>> deleteMyNotice(BaseActivity activity ,String id){
            // id is appended to the query unchanged, with the progress dialog shown.
            return baseGetRequest(Global.BASE_URL + "/learning-web-student/api/xxtz/deleteXxtz?id="+id,activity)
                    .converter(new JsonConverter<ResponseData<String>>(){})
                    .adapt(new FlowableBody<ResponseData<String>>())
                    .compose(RxUtils.rxSchedulerHelper(activity))
                    .compose(activity.bindUntilEvent(ActivityEvent.DESTROY));
        }

        /*
        清空我的通知
         */
        public static Flowable<ResponseData<String>> deleteAllMyNotice(BaseActivity activity){
            // Clears every notice with one GET that takes no parameters.
            return baseGetRequest(Global.BASE_URL + "/learning-web-student/api/xxtz/deleteSyxx",activity)
                    .converter(new JsonConverter<ResponseData<String>>(){})
                    .adapt(new FlowableBody<ResponseData<String>>())
                    .compose(RxUtils.rxSchedulerHelper(activity))
                    .compose(activity.bindUntilEvent(ActivityEvent.DESTROY));
        }

        /*
        获取通知列表
         */
        public static Flowable<ResponseData<BasePageBean<MyNoticeModel>>> getMyNoticeList(BaseActivity activity ,JSONObject params){
            // The notice page is posted as the caller's JSONObject and loads without the progress
            // dialog.
            return basePostRequest(Global.BASE_URL + "/learning-web-student/api/xxtz/getXxinbox",params,activity)
                    .converter(new JsonConverter<ResponseData<BasePageBean<MyNoticeModel>>>(){})
                    .adapt(new FlowableBody<ResponseData<BasePageBean<MyNoticeModel>>>())
                    .compose(RxUtils.rxSchedulerHelper(null))
                    .compose(activity.bindUntilEvent(ActivityEvent.DESTROY));
        }

        /*
        新增问答
         */
        public static Flowable<ResponseData<String>> addQuestion(BaseActivity activity,JSONObject params){
            // The new question is posted as the caller's JSONObject, with the dialog shown.
            return basePostRequest(Global.BASE_URL + "/learning-web-student/api/qa/insertQuestion",params,activity)
                    .converter(new JsonConverter<ResponseData<String>>(){})
                    .adapt(new FlowableBody<ResponseData<String>>())
                    .compose(RxUtils.rxSchedulerHelper(activity))
                    .compose(activity.bindUntilEvent(ActivityEvent.DESTROY));
        }

        /*
        保存浏览记录
         */
        public static Flowable<ResponseData<String>> saveMyBrowse(BaseActivity activity,JSONObject params){
            // Saving a browse record is sent through baseGetRequest and passes null, so it runs in
            // the background without a dialog.
            return baseGetRequest(Global.BASE_URL + "/learning-web-student/api/wdscll/savewdll",params,activity)
                    .converter(new JsonConverter<ResponseData<String>>(){})
                    .adapt(new FlowableBody<ResponseData<String>>())
                    .compose(RxUtils.rxSchedulerHelper(null))
                    .compose(activity.bindUntilEvent(ActivityEvent.DESTROY));
        }

        /*
        清空我的浏览记录
         */
        public static Flowable<ResponseData<String>> clearMyBrowse(BaseActivity activity){
            // Clears the browsing history with a parameterless GET.
            return baseGetRequest(Global.BASE_URL + "/learning-web-student/api/wdscll/clearWdll",activity)
                    .converter(new JsonConverter<ResponseData<String>>(){})
                    .adapt(new FlowableBody<ResponseData<String>>())
                    .compose(RxUtils.rxSchedulerHelper(activity))
                    .compose(activity.bindUntilEvent(ActivityEvent.DESTROY));
        }

        /*
        获取我的浏览记录
         */
        public static Flowable<ResponseData<BasePageBean<MyBrowseBean>>> getMyBrowse(FragmentActivity fragmentActivity, String params){
            // The cast requires the FragmentActivity to be a BaseActivity. Any other
            // FragmentActivity throws ClassCastException here, before a request is built. The cast
            // is needed because bindUntilEvent is called on the BaseActivity.
            BaseActivity activity = (BaseActivity)fragmentActivity;
            return basePostRequest(Global.BASE_URL + "/learning-web-student/api/wdscll/findwdlllist",params,activity)
                    .converter(new JsonConverter<ResponseData<BasePageBean<MyBrowseBean>>>(){})
                    .adapt(new FlowableBody<ResponseData<BasePageBean<MyBrowseBean>>>())
                    .compose(RxUtils.rxSchedulerHelper(activity))
                    .compose(activity.bindUntilEvent(ActivityEvent.DESTROY));
        }

        /*
        获取轮播列表
         */
        public static Flowable<ResponseData<BasePageBean<IndexBannerBean>>> getBannerList(FragmentActivity fragmentActivity,String params){
            // Same cast as getMyBrowse. The banner page is requested with caller-built JSON text.
            BaseActivity activity = (BaseActivity)fragmentActivity;
            return basePostRequest(Global.BASE_URL + "/learning-web-student/api/index/getBannerPage",params,activity)
                    .converter(new JsonConverter<ResponseData<BasePageBean<IndexBannerBean>>>(){})
                    .adapt(new FlowableBody<ResponseData<BasePageBean<IndexBannerBean>>>())
                    .compose(RxUtils.rxSchedulerHelper(activity))
                    .compose(activity.bindUntilEvent(ActivityEvent.DESTROY));
        }

        /*
        获取资讯列表
         */
        public static Flowable<ResponseData<BasePageBean<IndexInformationBean>>> getInformationList(FragmentActivity fragmentActivity,String params){
            // Same cast. The information list posts caller JSON text to the zxgl page endpoint.
            BaseActivity activity = (BaseActivity)fragmentActivity;
            return basePostRequest(Global.BASE_URL + "/learning-web-student/api/zxgl/findPage",params,activity)
                    .converter(new JsonConverter<ResponseData<BasePageBean<IndexInformationBean>>>(){})
                    .adapt(new FlowableBody<ResponseData<BasePageBean<IndexInformationBean>>>())
                    .compose(RxUtils.rxSchedulerHelper(activity))
                    .compose(activity.bindUntilEvent(ActivityEvent.DESTROY));
        }

        /*
        获取活动列表
         */
        public static Flowable<ResponseData<BasePageBean<IndexActivityBean>>> getActivityList(FragmentActivity fragmentActivity,String params){
            // Same cast. The activity list posts caller JSON text to the hdgl page endpoint.
            BaseActivity activity = (BaseActivity)fragmentActivity;
            return basePostRequest(Global.BASE_URL + "/learning-web-student/api/hdgl/findPage",params,activity)
                    .converter(new JsonConverter<ResponseData<BasePageBean<IndexActivityBean>>>(){})
                    .adapt(new FlowableBody<ResponseData<BasePageBean<IndexActivityBean>>>())
                    .compose(RxUtils.rxSchedulerHelper(activity))
                    .compose(activity.bindUntilEvent(ActivityEvent.DESTROY));
        }

        /*
        获取猜你喜欢
         */
        public static Flowable<ResponseData<List<IndexCourseBean>>> getLikeList(FragmentActivity fragmentActivity){
            // Same cast. It posts an empty body string, and the reply is a plain list rather than
            // a page bean.
            BaseActivity activity = (BaseActivity)fragmentActivity;
            return basePostRequest(Global.BASE_URL + "/learning-web-student/api/course4mob/findGuessLikeCourses","",activity)
                    .converter(new JsonConverter<ResponseData<List<IndexCourseBean>>>(){})
                    .adapt(new FlowableBody<ResponseData<List<IndexCourseBean>>>())
                    .compose(RxUtils.rxSchedulerHelper(activity))
                    .compose(activity.bindUntilEvent(ActivityEvent.DESTROY));
        }

        /*
        获取推荐课程列表
         */
        public static Flowable<ResponseData<BasePageBean<IndexCourseBean>>> getRecommendCource(FragmentActivity fragmentActivity,String params){
            // Same cast. The recommended courses use the same IndexCourseBean page type as the hot
            // and newest lists.
            BaseActivity activity = (BaseActivity)fragmentActivity;
            return basePostRequest(Global.BASE_URL + "learning-web-student/api/course4mob/findRecommendedCourses",params,activity)
                    .converter(new JsonConverter<ResponseData<BasePageBean<IndexCourseBean>>>(){})
                    .adapt(new FlowableBody<ResponseData<BasePageBean<IndexCourseBean>>>())
                    .compose(RxUtils.rxSchedulerHelper(activity))
                    .compose(activity.bindUntilEvent(ActivityEvent.DESTROY));
        }

        /*
        获取热门列表
         */
        public static Flowable<ResponseData<BasePageBean<IndexCourseBean>>> getHotCource(FragmentActivity fragmentActivity,String params){
            // Same cast and reply type as getRecommendCource; only the endpoint differs.
            BaseActivity activity = (BaseActivity)fragmentActivity;
            return basePostRequest(Global.BASE_URL + "/learning-web-student/api/course4mob/findhotcourses",params,activity)
                    .converter(new JsonConverter<ResponseData<BasePageBean<IndexCourseBean>>>(){})
                    .adapt(new FlowableBody<ResponseData<BasePageBean<IndexCourseBean>>>())
                    .compose(RxUtils.rxSchedulerHelper(activity))
                    .compose(activity.bindUntilEvent(ActivityEvent.DESTROY));
        }

        /*
        获取最新课程列表
         */
        public static Flowable<ResponseData<BasePageBean<IndexCourseBean>>> getNewCource(FragmentActivity fragmentActivity,String params){
            // Same cast and reply type as getRecommendCource; it targets findNewCourses.
            BaseActivity activity = (BaseActivity)fragmentActivity;
            return basePostRequest(Global.BASE_URL + "/learning-web-student/api/course4mob/findNewCourses",params,activity)
                    .converter(new JsonConverter<ResponseData<BasePageBean<IndexCourseBean>>>(){})
                    .adapt(new FlowableBody<ResponseData<BasePageBean<IndexCourseBean>>>())
                    .compose(RxUtils.rxSchedulerHelper(activity))
                    .compose(activity.bindUntilEvent(ActivityEvent.DESTROY));
        }

        /*
        获取我的课程播放信息
         */
        public static Flowable<ResponseData<CourseDetailsBean>> getCourseInfoById(BaseActivity activity, String courseId){
            // courseId is appended as the "kcid" query value, and a null courseId is sent as the
            // text null.
            return baseGetRequest(Global.BASE_URL + "/learning-web-student/api/zsk/getzskjbxx?kcid="+courseId,activity)
                    .converter(new JsonConverter<ResponseData<CourseDetailsBean>>(){})
                    .adapt(new FlowableBody<ResponseData<CourseDetailsBean>>())
                    .compose(RxUtils.rxSchedulerHelper(activity))
                    .compose(activity.bindUntilEvent(ActivityEvent.DESTROY));
        }

        /*
        发表课程评论
         */
        public static Flowable<ResponseData<String>> sendCourseComment(BaseActivity activity, String params){
            // The course comment is posted as caller JSON text, and the reply payload is read as a
            // String.
            return basePostRequest(Global.BASE_URL + "/learning-web-student/api/pl/insertpl",params,activity)
                    .converter(new JsonConverter<ResponseData<String>>(){})
                    .adapt(new FlowableBody<ResponseData<String>>())
                    .compose(RxUtils.rxSchedulerHelper(activity))
                    .compose(activity.bindUntilEvent(ActivityEvent.DESTROY));
        }

        /*
        获取课程评论列表
         */
        public static Flowable<ResponseData<BasePageBean<CourseCommentBean>>> getCourseComments(BaseActivity activity, String params){
            // Course comments are paged by caller JSON text and parsed into CourseCommentBean
            // items.
            return basePostRequest(Global.BASE_URL + "learning-web-student/api/pl/findkcpllist",params,activity)
                    .converter(new JsonConverter<ResponseData<BasePageBean<CourseCommentBean>>>(){})
                    .adapt(new FlowableBody<ResponseData<BasePageBean<CourseCommentBean>>>())
                    .compose(RxUtils.rxSchedulerHelper(activity))
                    .compose(activity.bindUntilEvent(ActivityEvent.DESTROY));
        }

        /*
        获取课程目录
         */
        public static Flowable<ResponseData<CourseCatalogBean>> getCourseCatalogs(BaseActivity activity, JSONObject params,boolean showLoading){
            // showLoading true passes the activity to rxSchedulerHelper and false passes null, the
            // same switch used by UploadFile.
            return baseGetRequest(Global.BASE_URL + "learning-web-student/api/wdkc/getmyxxxq",params,activity)
                    .converter(new JsonConverter<ResponseData<CourseCatalogBean>>(){})
                    .adapt(new FlowableBody<ResponseData<CourseCatalogBean>>())
                    .compose(RxUtils.rxSchedulerHelper(showLoading == true ?activity : null))
                    .compose(activity.bindUntilEvent(ActivityEvent.DESTROY));
        }

        /*
        加入学习
         */
        public static Flowable<ResponseData<String>> joinMyLearn(BaseActivity activity, JSONObject params){
            // Joining a course posts the caller's JSONObject, with the dialog shown.
            return basePostRequest(Global.BASE_URL + "learning-web-student/api/zsk/joingrjh",params,activity)
                    .converter(new JsonConverter<ResponseData<String>>(){})
                    .adapt(new FlowableBody<ResponseData<String>>())
                    .compose(RxUtils.rxSchedulerHelper(activity))
                    .compose(activity.bindUntilEvent(ActivityEvent.DESTROY));
        }

        /*
        添加收藏
         */
        public static Flowable<ResponseData<String>> saveCourseCollect(BaseActivity activity, JSONObject params){
            // Adding a collection goes through baseGetRequest with the caller's JSONObject, not
            // through a POST.
            return baseGetRequest(Global.BASE_URL + "learning-web-student/api/wdscll/savewdsc",params,activity)
                    .converter(new JsonConverter<ResponseData<String>>(){})
                    .adapt(new FlowableBody<ResponseData<String>>())
                    .compose(RxUtils.rxSchedulerHelper(activity))
                    .compose(activity.bindUntilEvent(ActivityEvent.DESTROY));
        }

        /*
        取消收藏
         */
        public static Flowable<ResponseData<String>> cancelCourseCollect(BaseActivity activity, JSONObject params){
            // This mirrors saveCourseCollect against cancelwdsc, with the same parameter and reply
            // types.
            return baseGetRequest(Global.BASE_URL + "learning-web-student/api/wdscll/cancelwdsc",params,activity)
                    .converter(new JsonConverter<ResponseData<String>>(){})
                    .adapt(new FlowableBody<ResponseData<String>>())
                    .compose(RxUtils.rxSchedulerHelper(activity))
                    .compose(activity.bindUntilEvent(ActivityEvent.DESTROY));
        }

        /*
        获取老师详情
         */
        public static Flowable<ResponseData<TeacherDetailBean>> getTeacherInfo(BaseActivity activity, JSONObject params){
            // The teacher detail is a GET driven by the caller's JSONObject and parsed into
            // TeacherDetailBean.
            return baseGetRequest(Global.BASE_URL + "/learning-web-student/api/zsk/getJsxx",params,activity)
                    .converter(new JsonConverter<ResponseData<TeacherDetailBean>>(){})
                    .adapt(new FlowableBody<ResponseData<TeacherDetailBean>>())
                    .compose(RxUtils.rxSchedulerHelper(activity))
                    .compose(activity.bindUntilEvent(ActivityEvent.DESTROY));
        }

        /*
        获取常见问题列表
         */
        public static Flowable<ResponseData<BasePageBean<CommonQuestionChildBean>>> getCommonQuestionList(BaseActivity activity, JSONObject params){
            // The common questions are posted as a JSONObject and come back as a page of
            // CommonQuestionChildBean.
            return basePostRequest(Global.BASE_URL + "learning-web-student/api/qa/findkccjwtlist",params,activity)
                    .converter(new JsonConverter<ResponseData<BasePageBean<CommonQuestionChildBean>>>(){})
                    .adapt(new FlowableBody<ResponseData<BasePageBean<CommonQuestionChildBean>>>())
                    .compose(RxUtils.rxSchedulerHelper(activity))
                    .compose(activity.bindUntilEvent(ActivityEvent.DESTROY));
        }
    }

    /**
     * Course playback and note calls. Most pass null; commitNoteData passes the activity.
     * savepageredis builds its request with OkGo directly.
     */
    public static class Course{

        /*
        进入课程播放界面
         */
        public static Flowable<ResponseData<String>> startLearn(BaseActivity activity,String params){
            // startLearn and stopLearn share the gostudy path, targeting ksxx and jsxx
            // respectively. Both take caller JSON text and pass null.
            return basePostRequest(Global.BASE_URL + "/learning-web-student/api/gostudy/ksxx",params,activity)
                    .converter(new JsonConverter<ResponseData<String>>(){})
                    .adapt(new FlowableBody<ResponseData<String>>())
                    .compose(RxUtils.rxSchedulerHelper(null))
                    .compose(activity.bindUntilEvent(ActivityEvent.DESTROY));
        }

        /*
        停止播放
         */
        public static Flowable<ResponseData<String>> stopLearn(BaseActivity activity,String params){
            // Same chain as startLearn, pointed at jsxx.
            return basePostRequest(Global.BASE_URL + "/learning-web-student/api/gostudy/jsxx",params,activity)
                    .converter(new JsonConverter<ResponseData<String>>(){})
                    .adapt(new FlowableBody<ResponseData<String>>())
                    .compose(RxUtils.rxSchedulerHelper(null))
                    .compose(activity.bindUntilEvent(ActivityEvent.DESTROY));
        }

        /*
        在线浏览绑定url
         */
        public static Flowable<String> savepageredis(BaseActivity activity,String pageId){
            // Builds the OkGo GET directly instead of using the base helpers. It reads the static
            // BaseActivity.token at call time for the X-Auth-Token header and uses StringConvert,
            // so subscribers receive the raw response text rather than a ResponseData. pageId is
            // appended unchanged.
            return OkGo.<String>get(Global.BASE_URL + "/learning-web-student/api/gostudy/savepageredis?pageid="+pageId)
                    .headers("X-Auth-Token", BaseActivity.token)
                    .converter(new StringConvert())
                    .adapt(new FlowableBody<String>())
                    .compose(RxUtils.rxSchedulerHelper(null))
                    .compose(activity.bindUntilEvent(ActivityEvent.DESTROY));
        }

        /*
        获取课程外部文件
         */
        public static Flowable<ResponseData<CourseExternalFileBean>> getCourseExternalFile(BaseActivity activity,String courseId,String fileId){
            // courseId is sent under "wbkcid" and fileId under "wbzlid". Both go to baseGetRequest
            // together.
            JSONObject params = new JSONObject();
            params.put("wbkcid",courseId);
            params.put("wbzlid",fileId);
            return baseGetRequest(Global.BASE_URL + "/learning-web-student/api/wdkc/getzyzxfile",params,activity)
                    .converter(new JsonConverter<ResponseData<CourseExternalFileBean>>(){})
                    .adapt(new FlowableBody<ResponseData<CourseExternalFileBean>>())
                    .compose(RxUtils.rxSchedulerHelper(null))
                    .compose(activity.bindUntilEvent(ActivityEvent.DESTROY));
        }

        /*
        提交笔记
         */
        public static Flowable<ResponseData<String>> commitNoteData(BaseActivity activity, JSONObject params){
            // Note submission posts the caller's JSONObject, with the progress dialog shown.
            return basePostRequest(Global.BASE_URL + "learning-web-student/api/wdbj/insertwdbj",params, activity)
                    .converter(new JsonConverter<ResponseData<String>>(){})
                    .adapt(new FlowableBody<ResponseData<String>>())
                    .compose(RxUtils.rxSchedulerHelper(activity))
                    .compose(activity.bindUntilEvent(ActivityEvent.DESTROY));
        }
    }

    /**
     * Knowledge-base calls: a search list and the category list, both without the progress dialog.
     */
    public static class Knowledge{

        /*
        根据类型获取知识库列表
         */
        public static Flowable<ResponseData<List<IndexCourseBean>>> getKnowledgeListByType(BaseActivity activity, String params){
            // The literal tag "getKnowledgeListByType" lets a screen cancel an earlier search by
            // that name before starting a new one. The reply is a plain list.
            return basePostRequest(Global.BASE_URL + "/learning-web-student/api/course4mob/findZskSearch",params, activity)
                    .converter(new JsonConverter<ResponseData<List<IndexCourseBean>>>(){})
                    .tag("getKnowledgeListByType")
                    .adapt(new FlowableBody<ResponseData<List<IndexCourseBean>>>())
                    .compose(RxUtils.rxSchedulerHelper(null))
                    .compose(activity.bindUntilEvent(ActivityEvent.DESTROY));
        }

        /*
        获取知识库类型列表
         */
        public static Flowable<ResponseData<List<KnowledgeTypeBean>>> getKnowledgeType(BaseActivity activity){
            // The category list is a parameterless GET parsed into KnowledgeTypeBean items.
            return baseGetRequest(Global.BASE_URL + "/learning-web-student/api/wdkc/findallkcfl", activity)
                    .converter(new JsonConverter<ResponseData<List<KnowledgeTypeBean>>>(){})
                    .adapt(new FlowableBody<ResponseData<List<KnowledgeTypeBean>>>())
                    .compose(RxUtils.rxSchedulerHelper(null))
                    .compose(activity.bindUntilEvent(ActivityEvent.DESTROY));
        }
    }

    /**
     * Learning-plan calls. All pass null to rxSchedulerHelper except sortCourseIndex, which passes
     * the activity.
     */
    public static class LearnPlan{

        /*
        根据id查找学习计划
         */
        public static Flowable<ResponseData<LearnPlanDetailBean>> getLearnPlanDetailById(BaseActivity activity, String id){
            // id is appended as the query value, and a null id is sent as the text null.
            return baseGetRequest(Global.BASE_URL + "learning-web-student/api/jxjh/get?id="+id, activity)
                    .converter(new JsonConverter<ResponseData<LearnPlanDetailBean>>(){})
                    .adapt(new FlowableBody<ResponseData<LearnPlanDetailBean>>())
                    .compose(RxUtils.rxSchedulerHelper(null))
                    .compose(activity.bindUntilEvent(ActivityEvent.DESTROY));
        }

        /*
        获取我的学习计划列表
         */
        public static Flowable<ResponseData<BasePageBean<LearnPlanBean>>> getMyLearnPlanList(BaseActivity activity, String params){
            // The plan list takes caller-built JSON text and parses LearnPlanBean items inside a
            // page bean.
            return basePostRequest(Global.BASE_URL + "/learning-web-student/api/jxjh/select",params, activity)
                    .converter(new JsonConverter<ResponseData<BasePageBean<LearnPlanBean>>>(){})
                    .adapt(new FlowableBody<ResponseData<BasePageBean<LearnPlanBean>>>())
                    .compose(RxUtils.rxSchedulerHelper(null))
                    .compose(activity.bindUntilEvent(ActivityEvent.DESTROY));
        }

        /*
        排序
         */
        public static Flowable<ResponseData<String>> sortCourseIndex(BaseActivity activity, String params){
            // The course order is posted as caller JSON text. This is the only learning-plan call
            // that shows the dialog.
            return basePostRequest(Global.BASE_URL + "/learning-web-student/api/yhkc/order",params, activity)
                    .converter(new JsonConverter<ResponseData<String>>(){})
                    .adapt(new FlowableBody<ResponseData<String>>())
                    .compose(RxUtils.rxSchedulerHelper(activity))
                    .compose(activity.bindUntilEvent(ActivityEvent.DESTROY));
        }

        /*
        获取我的学习计划的课程列表
         */
        public static Flowable<ResponseData<BasePageBean<LearnPlanCourseBean>>> getMyLearnCourseList(BaseActivity activity, String params){
            // The plan's course page posts caller JSON text and parses LearnPlanCourseBean items.
            return basePostRequest(Global.BASE_URL + "/learning-web-student/api/yhkc/findPage",params, activity)
                    .converter(new JsonConverter<ResponseData<BasePageBean<LearnPlanCourseBean>>>(){})
                    .adapt(new FlowableBody<ResponseData<BasePageBean<LearnPlanCourseBean>>>())
                    .compose(RxUtils.rxSchedulerHelper(null))
                    .compose(activity.bindUntilEvent(ActivityEvent.DESTROY));
        }

        /*
        设置学习计划时间
         */
        public static Flowable<ResponseData<String>> setLearnPlanTime(BaseActivity activity, JSONObject params){
            // The plan time is posted as the caller's JSONObject, and the reply payload is read as
            // a String.
            return basePostRequest(Global.BASE_URL + "/learning-web-student/api/yhkc/settime",params, activity)
                    .converter(new JsonConverter<ResponseData<String>>(){})
                    .adapt(new FlowableBody<ResponseData<String>>())
                    .compose(RxUtils.rxSchedulerHelper(null))
                    .compose(activity.bindUntilEvent(ActivityEvent.DESTROY));
        }

        /*
        删除个人学习计划
         */
        public static Flowable<ResponseData<String>> delPersonLearnPlan(BaseActivity activity, JSONObject params){
            // Deletion is sent through baseGetRequest with the caller's JSONObject, not through a
            // POST.
            return baseGetRequest(Global.BASE_URL + "/learning-web-student/api/yhkc/del",params, activity)
                    .converter(new JsonConverter<ResponseData<String>>(){})
                    .adapt(new FlowableBody<ResponseData<String>>())
                    .compose(RxUtils.rxSchedulerHelper(null))
                    .compose(activity.bindUntilEvent(ActivityEvent.DESTROY));
        }
    }
}
