/*
 * Plays a course lesson by lesson. It first resolves the course and plan IDs from the launching
 * Intent and loads the catalog; on the learn-plan path it also checks access and fetches course
 * details first. It then builds the four tab fragments and picks a starting lesson. Each selected
 * lesson goes through dealResource, which registers a random page id, optionally fetches an
 * extra-resource file, and passes a path to openResource to show video, image or document through
 * the delegate. Progress is reported as a start-learn call and then stop-learn calls driven by
 * RxBus events, and stop-learn sends back the id returned by start-learn and the page id.
 */
package com.welranex.learnapp.ui.indexmoudle.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.gyf.immersionbar.ImmersionBar;
import com.daltaria.commonlibrary.config.Global;
import com.daltaria.commonlibrary.model.Event;
import com.daltaria.commonlibrary.model.ResponseData;
import com.daltaria.commonlibrary.rx.HandlerFlowableFunc;
import com.daltaria.commonlibrary.rx.NetworkSubscriber;
import com.daltaria.commonlibrary.utils.AppManager;
import com.daltaria.commonlibrary.utils.FileUtils;
import com.daltaria.commonlibrary.utils.L;
import com.daltaria.commonlibrary.utils.ListUtils;
import com.daltaria.commonlibrary.utils.RxBus;
import com.daltaria.commonlibrary.utils.TimeUtils;
import com.daltaria.commonlibrary.utils.ToastUtils;
import com.daltaria.commonlibrary.utils.UIHandler;
import com.daltaria.uilibrary.base.ApiService;
import com.daltaria.uilibrary.base.BaseActivity;
import com.daltaria.uilibrary.base.BaseFragment;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.welranex.learnapp.R;
import com.welranex.learnapp.api.MainApiService;
import com.welranex.learnapp.eventConfig.EventAction;
import com.welranex.learnapp.eventConfig.WrongCode;
import com.welranex.learnapp.ui.indexmoudle.delegate.play.CoursePlayActivityDelegate;
import com.welranex.learnapp.ui.indexmoudle.fragment.play.CoursePlayDirectoryFragment;
import com.welranex.learnapp.ui.indexmoudle.fragment.play.CoursePlayIntroductionFragment;
import com.welranex.learnapp.ui.indexmoudle.fragment.play.CoursePlayNoteFragment;
import com.welranex.learnapp.ui.indexmoudle.fragment.play.CoursePlayQuestionFragment;
import com.welranex.learnapp.ui.indexmoudle.model.CatalogLessonBean;
import com.welranex.learnapp.ui.indexmoudle.model.CatalogLessonInformationBean;
import com.welranex.learnapp.ui.indexmoudle.model.CourseCatalogBean;
import com.welranex.learnapp.ui.indexmoudle.model.CourseDetailsBean;
import com.welranex.learnapp.ui.indexmoudle.model.CourseExternalFileBean;
import com.welranex.learnapp.ui.indexmoudle.view.CourseCommentDialog;
import com.welranex.learnapp.ui.indexmoudle.view.playview.Jzvd;
import com.welranex.learnapp.ui.indexmoudle.view.playview.MyPlayView;
import com.welranex.learnapp.ui.indexmoudle.view.playview.SignInDialog;
import com.welranex.learnapp.ui.learnplanmoudle.model.LearnPlanCourseBean;
import com.welranex.learnapp.ui.main.activity.MainActivity;
import com.welranex.learnapp.ui.mymoudle.activity.LearnOrbitActivity;
import com.welranex.learnapp.ui.mymoudle.activity.MyCollectionActivity;

import io.reactivex.Flowable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import me.jessyan.autosize.AutoSize;

public class CoursePlayActivity extends BaseActivity<CoursePlayActivityDelegate> {

    /**
     * Course details: taken from the Intent on the details path, or replaced by the server
     * response on the learn-plan path before init runs.
     */
    CourseDetailsBean detailsBean;
    /**
     * Catalog of lessons, held in a public static field. It is set by whichever catalog request
     * completes and is nulled in onDestroy, so a second instance of this screen writes into the
     * same field.
     */
    public static CourseCatalogBean courseCatalogBean;
    /**
     * Selected teaching plan. It must be non-null before reqStartLearn or reqStopLearn runs, and
     * both branches of initEventAndData set it first.
     */
    CourseDetailsBean.WdjxjhlistBean mSelectPlanBean;
    /**
     * Lesson currently shown. It is null until matchLastDealResource picks one, unless one arrives
     * in the Intent.
     */
    CatalogLessonBean selectLessonBean;
    /**
     * Set in matchLastDealResource. When true, dealResource fetches the lesson file through
     * getCourseExternalFile instead of reading paths from the catalog.
     */
    boolean isExtraResource = false;//是否为课程拓展资源
    /**
     * 课程计划ID
     */
    String mJxjhid;
    /**
     * 课程ID
     */
    String mKcid;

    /**
     * Eight-character id regenerated on each dealResource call and sent as "pageid" with
     * stop-learn.
     */
    String pageRedisId = "";
    /**
     * Id returned by the start-learn request and sent as "id" with stop-learn. It stays empty
     * until that response arrives.
     */
    String startLearnId = "";

    /**
     * 积分埋点代码，根据进入本页的来源页面确定
     */
    String scoreBuryPointCode = "";

    /**
     * Kept so dealCatalogSelectState can refresh it. It is assigned only in initFragments, so
     * selection changes must wait for init.
     */
    CoursePlayDirectoryFragment mCoursePlayDirectoryFragment;
    SignInDialog mSignInDialog;

    /**
     * Entry from the course details screen with full details, plan and an optional lesson. No
     * "action_other" extra is set, so initEventAndData takes its catalog-only branch.
     */
    public static void naveToActivity(Activity activity, CourseDetailsBean detailsBean, CourseDetailsBean.WdjxjhlistBean selectPlanBean,
                                      CatalogLessonBean select) {
        Intent intent = new Intent(activity, CoursePlayActivity.class);
        intent.putExtra("action_content", detailsBean);
        intent.putExtra("action_message", selectPlanBean);
        intent.putExtra("action_msg", select);
        dealScoreBuryPoint(activity, intent);
        activity.startActivity(intent);
    }

    /**
     * Entry with a learn-plan item; the "action_other" extra sends initEventAndData through the
     * access-check chain.
     */
    public static void naveToActivity(Activity activity, LearnPlanCourseBean learnPlanCourseBean) {
        Intent intent = new Intent(activity, CoursePlayActivity.class);
        intent.putExtra("action_other", learnPlanCourseBean);
        dealScoreBuryPoint(activity, intent);
        activity.startActivity(intent);
    }

    /**
     * Builds a minimal plan item holding only kcid and jxjhid, so the plan synthesized in
     * initEventAndData gets null jxjhlx and jxjhmc.
     */
    public static void naveToActivity(Activity activity, String kcid, String jxjhid) {
        Intent intent = new Intent(activity, CoursePlayActivity.class);
        LearnPlanCourseBean planCourseBean = new LearnPlanCourseBean();
        planCourseBean.jxjhid = jxjhid;
        planCourseBean.kcid = kcid;
        intent.putExtra("action_other", planCourseBean);
        dealScoreBuryPoint(activity, intent);
        activity.startActivity(intent);
    }

    /**
     * 处理积分埋点
     *
     * @param activity
     * @param intent
     */
    public static void dealScoreBuryPoint(Activity activity, Intent intent) {
        // Stays empty when the caller is none of the listed screens; the extra is written in every
        // case, so the receiving screen can read it.
        String pointCode = "";
        // From CourseDetailsActivity the code depends on MainActivity's current tab: tab 0 gives
        // "1100", tab 2 gives "1102", and any other tab leaves it empty.
        if (activity instanceof CourseDetailsActivity) {
            MainActivity mainActivity = (MainActivity) AppManager.getInstance().getActivity(MainActivity.class);
            //首页或者榜房
            if (mainActivity.getTabPosition() == 0) {
                pointCode = "1100";
            } else if (mainActivity.getTabPosition() == 2) {
                pointCode = "1102";
            }
        } else if (activity instanceof MainActivity) {
            MainActivity activity1 = (MainActivity) activity;
            pointCode = "1101";

        } else if (activity instanceof MyCollectionActivity) {
            pointCode = "1105";
        } else if (activity instanceof MyBrowseActivity) {
            pointCode = "1104";
        } else if (activity instanceof LearnOrbitActivity) {
            pointCode = "1103";
        }
        intent.putExtra("BuryPoint", pointCode);
    }

    /**
     * 获取请求该Actvity所需参数
     *
     * @return
     */
    @NonNull
    private JSONObject getParamsAboutID() {
        // Parameters for the catalog request. The jfxwdm value is the code chosen by
        // dealScoreBuryPoint, and mKcid and mJxjhid must be assigned before this is called.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("id", mKcid);
        jsonObject.put("jxjhid", mJxjhid);
        jsonObject.put("jfxwdm", scoreBuryPointCode);
        return jsonObject;
    }

    /**
     * 处理一般错误码
     *
     * @param isError
     * @param errorCode
     * @param msg
     * @return true-不再执行下面代码
     */
    private boolean handleWrongCode(boolean isError, String errorCode, String msg) {
        // Acts only when the first argument is false and a code is present; callers pass the
        // success flag here, so only failed responses with a code are handled.
        if (!isError && !TextUtils.isEmpty(errorCode)) {
            // Maps the four known codes to 0 to 3. Any other code leaves -1, and the method
            // returns false so the caller falls through to the default handling.
            int index = -1;
            switch (errorCode) {
                case WrongCode.CODE_20001:
                    index = 0;
                    break;
                case WrongCode.CODE_20002:
                    index = 1;
                    break;
                case WrongCode.CODE_22001:
                    index = 2;
                    break;
                case WrongCode.CODE_22002:
                    index = 3;
                    break;
            }
            // 按错误码显示对应的状态图片
            if (index == 0) {
                // Each known code calls the overload that takes an image resource, and its result
                // becomes this method's result. Codes 22001 and 22002 pass 0 as the image.
                return handleWrongCode(false, errorCode, msg, R.mipmap.icon_course_remove);
            } else if (index == 1) {
                return handleWrongCode(false, errorCode, msg, R.mipmap.icon_course_building);
            } else if (index == 2 || index == 3) {
                return handleWrongCode(false, errorCode, msg, 0);
            }
            return false;
        }
        return false;
    }

    /**
     * 该Activity清单记录了获取课程详情--》课程目录--》课程开始学习
     * 其中点击详情页面的课程计划，该接口调整：先调课程计划是否能过进入（包含在第一个接口）
     */
    @Override
    protected void initEventAndData() {
        // The loading page stays until init hides it, so a request chain that fails never removes
        // it here.
        showLoadingPage(R.mipmap.icon_bg_course_details);
        detailsBean = (CourseDetailsBean) this.getIntent().getSerializableExtra("action_content");
        mSelectPlanBean = (CourseDetailsBean.WdjxjhlistBean) this.getIntent().getSerializableExtra("action_message");
        selectLessonBean = (CatalogLessonBean) this.getIntent().getSerializableExtra("action_msg");
        // getStringExtra yields null if the extra is absent; all three launch helpers put it.
        scoreBuryPointCode = getIntent().getStringExtra("BuryPoint");

        LearnPlanCourseBean planCourse = (LearnPlanCourseBean) this.getIntent().getSerializableExtra("action_other");
        // Learn-plan path: a plan is synthesized from the plan item, then access check, catalog
        // and course details are requested in that order.
        if (planCourse != null) {
            CourseDetailsBean.WdjxjhlistBean planBean = new CourseDetailsBean.WdjxjhlistBean();
            planBean.jxjhlx = planCourse.lylx;
            planBean.sfjrxx = "1";
            planBean.jxjhid = planCourse.jxjhid;
            planBean.jxjhmc = planCourse.jxjhmc;
            mSelectPlanBean = planBean;
            mKcid = planCourse.kcid;
            mJxjhid = planCourse.jxjhid;

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("jxjhid", planCourse.jxjhid);
            jsonObject.put("kcid", planCourse.kcid);
            jsonObject.put("jhlx", planCourse.lylx);
            // Each flatMap hands the previous response's data to its onSuccess, which starts the
            // next request. The catalog is requested with a false flag here and with true on the
            // other path.
            MainApiService.MyInfo.canIntoCoursePlay(this, jsonObject.toJSONString())
                    .flatMap(new HandlerFlowableFunc<Object, CourseCatalogBean>() {
                        @Override
                        public Flowable<ResponseData<CourseCatalogBean>> onSuccess(Object s) {
                            return MainApiService.Index.getCourseCatalogs(CoursePlayActivity.this, getParamsAboutID(), false);
                        }
                    }).flatMap(new HandlerFlowableFunc<CourseCatalogBean, CourseDetailsBean>() {
                @Override
                public Flowable<ResponseData<CourseDetailsBean>> onSuccess(CourseCatalogBean courseCatalogBean) {
                    // The catalog is stored before the details request so it is already in place
                    // when init runs.
                    CoursePlayActivity.courseCatalogBean = courseCatalogBean;
                    return MainApiService.Index.getCourseInfoById(CoursePlayActivity.this, mKcid);
                }
            }).subscribe(new NetworkSubscriber<CourseDetailsBean>() {
                @Override
                protected void onSuccess(CourseDetailsBean courseDetailsBean) {
                    // The server copy replaces any Intent copy because init and the fragments read
                    // kcfm, kcid and kcmc from it.
                    detailsBean = courseDetailsBean;
                    init();
                    // Runs after init, so a kcwhzt of "05" covers the built page with the
                    // under-construction state view.
                    if ("05".equals(courseDetailsBean.kcwhzt)) {
                        showStateView(R.mipmap.icon_course_building, "课节正在建设中");
                    }
                }

                @Override
                protected boolean dealHttpException(boolean success, String errorCode, String errorMessage, Throwable e) {
                    // Start-learn is still reported on errors other than 22001. At that point the
                    // catalog may be null, so reqStartLearn omits kcwhzt and sjbbh.
                    if (!WrongCode.CODE_22001.equals(errorCode)) {
                        reqStartLearn();
                    }
                    if (handleWrongCode(success, errorCode, errorMessage)) {
                        return true;
                    }
                    return super.dealHttpException(success, errorCode, errorMessage, e);
                }
            });

        } else {
            // Details path: both the details and plan extras must be present, or these reads fail.
            mKcid = detailsBean.kcid;
            mJxjhid = mSelectPlanBean.jxjhid;
            /**接口1：获取课程目录*/
            MainApiService.Index.getCourseCatalogs(CoursePlayActivity.this, getParamsAboutID(), true)
                    .subscribe(new NetworkSubscriber<CourseCatalogBean>() {
                        @Override
                        protected void onSuccess(CourseCatalogBean data) {
                            courseCatalogBean = data;
                            init();
                        }

                        @Override
                        protected boolean dealHttpException(boolean success, String errorCode, String errorMessage, Throwable e) {
                            // On this path every error reports start-learn before the error code
                            // is handled.
                            reqStartLearn();
                            if (handleWrongCode(success, errorCode, errorMessage)) {
                                return true;
                            }
                            return super.dealHttpException(success, errorCode, errorMessage, e);
                        }
                    });
        }

        // Listens for system dialog closing so home and recent-apps presses can pause playback.
        // The receiver is unregistered in onDestroy.
        homeReceiver = new HomeReceiver();
        IntentFilter intentFilter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        //注册广播接收者
        registerReceiver(homeReceiver, intentFilter);
    }

    /**
     * Order matters: the fragments must exist before matchLastDealResource, because
     * dealCatalogSelectState refreshes the directory fragment.
     */
    private void init() {
        hideLoadingPage();
        initSignDialog();
        initFragments();
        reqStartLearn();
        // Shows the course cover. The lesson is chosen 500 ms later on the UI handler, after the
        // fragments are attached.
        viewDelegate.initCover(detailsBean.kcfm, true);
        /**初始化播放视频，通过跳转页面过来，判断最近浏览记录中最后播放的课节*/
        UIHandler.getInstance().postDelayed(() -> matchLastDealResource(), 500);
    }

    /**
     * 初始化签到信息
     */
    private void initSignDialog() {
        mSignInDialog = new SignInDialog(this);
        // Resumes playback when the sign-in dialog closes; it pairs with the pause done before
        // showing it in dealWithRxEvent.
        mSignInDialog.setDialogDismissListener(dialog -> {
            MyPlayView.goOnPlayOnResume();
        });
    }

    /**
     * 修改课节是否为选中状态
     */
    private synchronized void dealCatalogSelectState() {
        // Clears isSelect on every lesson, then marks the current one. The directory is refreshed
        // even when the list is empty.
        if (ListUtils.isNotEmpty(courseCatalogBean.kckjlist)) {
            for (CatalogLessonBean bean : courseCatalogBean.kckjlist) {
                bean.isSelect = false;
            }
            selectLessonBean.isSelect = true;
        }
        mCoursePlayDirectoryFragment.updataUI();
    }

    /**
     * 匹配最后浏览的课节
     * 浏览记录中的课程就是已被选中的课程---》该课程已经初始化开始播放
     */
    private void matchLastDealResource() {
        // Returns quietly when no catalog is loaded, for example when onDestroy has cleared it
        // before the delayed call fires.
        if (courseCatalogBean == null) {
            return;
        }
        // A non-empty wbkcid such as "x1" marks the whole course as extra resources; null or an
        // empty string gives false.
        isExtraResource = !TextUtils.isEmpty(courseCatalogBean.wbkcid);
        if (selectLessonBean == null) {
            // With no lesson given and no last-viewed record scgkjl, playback starts at the first
            // lesson of the list.
            if (courseCatalogBean.scgkjl == null) {
                if (ListUtils.isNotEmpty(courseCatalogBean.kckjlist)) {
                    //该计划下的课程第一课节
                    selectLessonBean = courseCatalogBean.kckjlist.get(0);
                    dealCatalogSelectState();
                    dealResource();
                }
            } else {
                //选择最后课程浏览记录的课节
                if (ListUtils.isNotEmpty(courseCatalogBean.kckjlist)) {
                    // Matches the last-viewed record against only the first material of each
                    // lesson; if nothing matches, no lesson is selected or opened.
                    for (CatalogLessonBean bean : courseCatalogBean.kckjlist) {
                        if (ListUtils.isNotEmpty(bean.kjzllist)
                                && courseCatalogBean.scgkjl.kjzlid.equals(bean.kjzllist.get(0).kjzlid)) {
                            selectLessonBean = bean;
                            dealCatalogSelectState();
                            dealResource();
                        }
                    }
                }
            }
        } else {
            // A lesson passed in the Intent is a deserialized copy. It is swapped for the
            // catalog's own object with the same first kjzlid, so isSelect and indexOf work on
            // list members. Without a match, the copy is kept.
            if (ListUtils.isNotEmpty(courseCatalogBean.kckjlist)) {
                for (CatalogLessonBean lessonBean : courseCatalogBean.kckjlist) {
                    if (lessonBean.kjzllist != null && lessonBean.kjzllist.size() > 0) {
                        CatalogLessonInformationBean informationBean = lessonBean.kjzllist.get(0);
                        if (informationBean != null && informationBean.kjzlid != null) {
                            // Reads the first material of the passed lesson, so that lesson needs
                            // a non-empty kjzllist.
                            if (informationBean.kjzlid.equals(selectLessonBean.kjzllist.get(0).kjzlid)) {
                                selectLessonBean = lessonBean;
                            }
                        }

                    }
                }
            }
            dealCatalogSelectState();
            dealResource();
        }

    }

    /**
     * Tab order is introduction, directory, notes, questions; the directory instance is kept for
     * later refreshes.
     */
    private void initFragments() {
        List<BaseFragment> fragments = new ArrayList<>();
        fragments.add(CoursePlayIntroductionFragment.getInstance(detailsBean, mSelectPlanBean));
        fragments.add(mCoursePlayDirectoryFragment = CoursePlayDirectoryFragment.getInstance());
        fragments.add(CoursePlayNoteFragment.getInstance(detailsBean.kcid, detailsBean.kcmc));
        fragments.add(CoursePlayQuestionFragment.getInstance(detailsBean.kcid, detailsBean.kcmc));
        viewDelegate.initVp(getSupportFragmentManager(), fragments);
    }

    /**
     * 提交开始学习接口
     */
    private void reqStartLearn() {
        // One timestamp is used for both the learning time and the start time.
        String learningTime = TimeUtils.getCurrentTime();
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("jxjhid", mSelectPlanBean.jxjhid);
        jsonObject.put("kcid", mKcid);
        // Catalog fields are added only once the catalog has loaded; on the error paths it may
        // still be null.
        if (courseCatalogBean != null) {
            jsonObject.put("kcwhzt", courseCatalogBean.kcwhzt);// 课程完好状态
            jsonObject.put("sjbbh", courseCatalogBean.sjbbh);// 数据版本号
        }
        jsonObject.put("xxsj", learningTime);// 学习时间
        jsonObject.put("kssj", learningTime);// 开始时间
        /**接口4:开始学习*/
        MainApiService.Course.startLearn(CoursePlayActivity.this, jsonObject.toJSONString())
                .subscribe(new NetworkSubscriber<String>() {
                    @Override
                    protected void onSuccess(String id) {
                        // Kept for reqStopLearn; each new start-learn response overwrites it.
                        startLearnId = id;
                    }
                });
    }

    /**
     * 拓展资源获取接口
     *
     * @param bean
     * @return
     */
    private Flowable<ResponseData<CourseExternalFileBean>> getCourseExternalFile(CatalogLessonInformationBean bean) {
        // Combines the course-level wbkcid with the material-level wbzlid.
        return MainApiService.Course.getCourseExternalFile(this, courseCatalogBean.wbkcid, bean.wbzlid);
    }

    /**
     * 提交停止学习接口
     */
    private void reqStopLearn() {
        //获取当前课节的信息
        CatalogLessonInformationBean indexLearn = selectLessonBean.kjzllist.get(0);
        // Reports the current lesson's first material: position xxwz, furthest position zdwz and
        // completion flag kjsfwc. It also sends the start-learn id, the page id and a fixed sysj
        // of 5. It is called on the 5-second update event, when playback reaches the end, and when
        // a non-video lesson opens.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("jxjhid", mSelectPlanBean.jxjhid);
        jsonObject.put("kcid", detailsBean.kcid);
        jsonObject.put("kjid", selectLessonBean.kjid);
        jsonObject.put("kjzlid", indexLearn.kjzlid);
        jsonObject.put("xxwz", indexLearn.xxwz);
        jsonObject.put("zdwz", indexLearn.zdwz);
        jsonObject.put("id", startLearnId);
        jsonObject.put("pageid", pageRedisId);
        jsonObject.put("kjsfwc", indexLearn.kjsfwc);
        jsonObject.put("sysj", 5);

        /**接口5：结束学习*/
        MainApiService.Course.stopLearn(CoursePlayActivity.this, jsonObject.toJSONString())
                .subscribe(new NetworkSubscriber<String>() {
                    @Override
                    protected void onSuccess(String code) {
                        // A reply of "99" opens the comment dialog; any other reply is ignored.
                        if ("99".equals(code)) {
                            showCommentDialog();
                        }
                    }
                });
    }

    /**
     * 提交评论
     */
    public void showCommentDialog() {
        // The dialog passes the typed text to reqComment.
        CourseCommentDialog dialog = new CourseCommentDialog(this, content -> reqComment(content));
        dialog.showDialog();
    }

    /**
     * Posts the comment with the course id and name. On success it broadcasts
     * COUESE_COMMENT_UPDATE so listeners reload comments.
     */
    void reqComment(String content) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("pjnr", content);
        jsonObject.put("kcid", detailsBean.kcid);
        jsonObject.put("kcmc", detailsBean.kcmc);
        MainApiService.Index.sendCourseComment(this, jsonObject.toJSONString())
                .subscribe(new NetworkSubscriber<String>() {
                    @Override
                    protected void onSuccess(String data) {
                        ToastUtils.showToast("提交成功");
                        RxBus.getDefault().post(new Event(EventAction.COUESE_COMMENT_UPDATE));
                    }

                    @Override
                    protected boolean dealHttpException(boolean success, String errorCode, String errorMessage, Throwable e) {
                        // Shows a failure toast, then leaves the rest to the base handling.
                        ToastUtils.showToast("提交失败，请重试");
                        return super.dealHttpException(success, errorCode, errorMessage, e);
                    }
                });
    }

    private Flowable<String> getPageRedisId() {
        // Builds 8 characters drawn from the 36-character alphabet; for example, draws of 10 and 0
        // add 'a' and '0'.
        String str = "0123456789abcdefghijklmnopqrstuvwxyz";
        String id = "";
        Random random = new Random();
        for (int i = 0; i < 8; i++) {
            id += str.charAt(random.nextInt(str.length()));
        }
        // Stored before the save request, so stop-learn carries the new id even before that
        // request answers.
        pageRedisId = id;
        return MainApiService.Course.savepageredis(this, pageRedisId);
    }


    @Override
    public void dealWithRxEvent(String what, Event event) {
        switch (what) {
            case EventAction.COUESE_PLAY_CLICK_CATALOG://点击目录中某个具体的课节
                // The event carries the lesson tapped in the directory.
                selectLessonBean = (CatalogLessonBean) event.getObject();
                dealCatalogSelectState();
                dealResource();
                break;
            case EventAction.COUESE_PLAY_UPDATA_5S://提交停止学习的接口
                reqStopLearn();
                break;
            //进度条变化与学习时长变化回调
            case EventAction.COUESE_PLAY_VIDEO_MAX_PLAY_POSITION:
                JSONObject jsonObject = (JSONObject) event.getObject();
                // The values are cast to int, so the sender must put Integer values under curTime,
                // maxTime and totalTime.
                int currentTime = (int) jsonObject.get("curTime");
                int maxTime = (int) jsonObject.get("maxTime");
                int durationTime = (int) jsonObject.get("totalTime");
                CatalogLessonInformationBean learnBean = selectLessonBean.kjzllist.get(0);
                // A position within 1 of the duration counts as finished. With totalTime 300 and
                // curTime 299, the lesson is marked complete, xxwz and zdwz become 300, and
                // stop-learn is sent at once. With curTime 250 and maxTime 280, only xxwz 250 and
                // zdwz 280 are stored for the next report.
                L.e("课程播放页：" + currentTime + "---" + maxTime + "---" + durationTime);
                //播放完毕页面播放时候，记录学习时间，用于结束时候的提交
                if (Math.abs(durationTime - currentTime) <= 1) {
                    /**课节完成标志:1完成,0未完成*/
                    learnBean.kjsfwc = "1";
                    //学习位置
                    learnBean.xxwz = durationTime;
                    learnBean.zdwz = durationTime;
                    reqStopLearn();
                } else {
                    learnBean.xxwz = currentTime;
                    learnBean.zdwz = maxTime;
                }
                break;
            case EventAction.COUESE_PLAY_VIDEO_FINISH_NEXT://课节播放结束或无资源，切换到下一课节
                // Moves to the next lesson in list order. With size 5, index 2 opens index 3, and
                // index 4 clears the cover. A lesson missing from the list gives index -1 and
                // opens index 0.
                int index = courseCatalogBean.kckjlist.indexOf(selectLessonBean);
                int size = courseCatalogBean.kckjlist.size();
                if (size != index + 1) {
                    selectLessonBean = courseCatalogBean.kckjlist.get(index + 1);
                    dealCatalogSelectState();
                    dealResource();
                } else {
                    viewDelegate.initCover(null, false);
                }
                break;
            case EventAction.COUESE_PLAY_VIDEO_SIGN_IN:
                // Completed lessons skip sign-in.
                if ("1".equals(selectLessonBean.kjzllist.get(0).kjsfwc)) {
                    return;
                }
                // Pauses first so the video does not run behind the dialog.
                Jzvd.goOnPlayOnPause();
                // Prevents showing the dialog twice.
                if (mSignInDialog != null && !mSignInDialog.isShowing()) {
                    mSignInDialog.showDialog();
                }
                break;
            case EventAction.COUESE_PLAY_FINISH_AC:
                //退出当前Activity
                finish();
                break;
            case EventAction.COUESE_GO_WRITE_NOTE:
                // The final argument is 1 for the note event and 2 for the question event.
                WriteNoteOrQuestionActivity.naveToActivity(this, detailsBean.kcid, detailsBean.kcmc, 1);
                break;
            case EventAction.COUESE_GO_WRITE_QUESTION:
                WriteNoteOrQuestionActivity.naveToActivity(this, detailsBean.kcid, detailsBean.kcmc, 2);
                break;
        }
    }

    @Override
    protected void setStatusBar() {
        //状态栏颜色为图片的颜色
        ImmersionBar.with(this)
                .transparentStatusBar()
                .statusBarDarkFont(true)//状态栏字体深色
                .init();
    }

    @Override
    protected void initCustomTopbar() {
    }

    @Override
    protected boolean isShowToolBar() {
        // The page draws its own header, so the base toolbar is hidden.
        return false;
    }

    @Override
    protected Class<CoursePlayActivityDelegate> getDelegateClass() {
        return CoursePlayActivityDelegate.class;
    }

    private boolean checkNoResource() {
        // A null lesson counts as having resources. isNoResource is set when the external-file
        // request returns no data.
        return selectLessonBean == null ? false : selectLessonBean.isNoResource;
    }


    @SuppressLint("CheckResult")
    synchronized public void dealResource() {
        // Flagged lessons are skipped by posting FINISH_NEXT, which advances to the next lesson. A
        // run of flagged lessons at the end reaches the last one and clears the cover.
        if (checkNoResource()) {
            RxBus.getDefault().post(new Event(EventAction.COUESE_PLAY_VIDEO_FINISH_NEXT));
            return;
        }
        // Opening waits until the page-id save request emits, so the new page id is registered
        // before the resource shows.
        getPageRedisId().subscribe(s -> {
            // The lesson may have been cleared in onDestroy while the request was pending.
            if (selectLessonBean == null) {
                ToastUtils.showToast("数据有误，请联系客服");
                return;
            }
            /**首先判断该课程有无拓展资源*/
            if (isExtraResource) {
                getCourseExternalFile(selectLessonBean.kjzllist.get(0))
                        .subscribe(new NetworkSubscriber<CourseExternalFileBean>() {
                            @Override
                            protected void onSuccess(CourseExternalFileBean data) {
                                if (data != null) {
                                    // The external file's type is written back so onRestart and
                                    // sendNoticeUpdateCatalogList see the type actually opened.
                                    selectLessonBean.kjzllist.get(0).wjlx = data.mobileTransResource.getResouceType();
                                    openResource(data.mobileTransResource.getResouceType(),
                                            data.mobileTransResource.url, data.name);
                                } else {
                                    // Marks the lesson so checkNoResource skips it next time, and
                                    // notifies listeners that it is under construction.
                                    selectLessonBean.isNoResource = true;
                                    RxBus.getDefault().post(new Event(EventAction.COUESE_OUTSIDE_COURSE_BUILDING, selectLessonBean));
                                    ToastUtils.showToast(selectLessonBean.kjmc + "课节" + "正在建设中");
                                }
                            }
                        });

            } else {
                //文件路径：文档用zhhpdfwjlj，其余用zhhwjlj（压缩后）
                openResource(selectLessonBean.kjzllist.get(0).wjlx,
                        "02".equals(selectLessonBean.kjzllist.get(0).wjlx) ? selectLessonBean.kjzllist.get(0).zhhpdfwjlj : selectLessonBean.kjzllist.get(0).zhhwjlj
                        , selectLessonBean.kjmc);
            }
        });
    }

    /**
     * 打开资源
     */
    final void openResource(String wjlx, String wjPath, String kjmc) {
        // Maps the type code to a branch; an unlisted code leaves -1 and nothing is opened.
        int index = -1;
        switch (wjlx) {
            //图片
            case "01":
                index = 2;
                break;
            //文档
            case "02":
                index = 3;
                break;
            //视频
            case "03":
                index = 0;
                break;
            //vr
            case "04":
                index = 1;
                break;
        }
        // Both video types use the same player path, which also gets the extra-resource flag and
        // the catalog.
        if (index == 0 || index == 1) {//03  视频   04 全景视频
            viewDelegate.openVideo(wjPath, kjmc, isExtraResource, courseCatalogBean, selectLessonBean);
        } else if (index == 2) { // 01 图片
            viewDelegate.openImg(wjPath, kjmc, selectLessonBean);
        } else if (index == 3) {// 02 文档
            downloadDocument(wjPath, kjmc);
        }
    }

    /**
     * 下载文件（如果有缓存，则直接打开文件，）
     *
     * @param url “02”文档地址
     */
    void downloadDocument(String url, String name) {
        // An empty path stops here with a toast instead of starting a request.
        if (TextUtils.isEmpty(url)) {
            ToastUtils.showToast("资源路径有误，请联系管理员！");
            return;
        }
        // The local path is derived from the URL, so a document downloaded earlier opens from disk
        // without a new request.
        File file = new File(FileUtils.getLocalPathByUrl(url));
        if (file.exists()) {
            viewDelegate.openDocument(file, name, selectLessonBean);
        } else {
            ToastUtils.showToast("资源加载中，请稍后！");
            // URLs without "http" are treated as relative and prefixed with the download base. The
            // request is tagged with this activity.
            GetRequest getRequest = OkGo.<File>get(url.contains("http") ? url : Global.BASE_URL_DOWNLOAD + url).tag(this);

            // Saves into the same directory and file name checked above, so the next open finds
            // the cached file.
            getRequest.client(ApiService.getOkHttpClient(null)).execute(new FileCallback(file.getParent(), file.getName()) {
                @Override
                public void onSuccess(Response<File> response) {
                    // Skips opening when the delegate is gone.
                    if (viewDelegate != null) {
                        viewDelegate.openDocument(response.body(), name, selectLessonBean);
                    }
                }

                @Override
                public void onError(Response<File> response) {
                    super.onError(response);
                    ToastUtils.showToast("资源下载失败，请重试！");
                }

                @Override
                public void downloadProgress(Progress progress) {

                }
            });
        }

    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Re-applies the 360-wide design density. The catch also covers a null lesson or an empty
        // material list, which only prints the stack trace.
        try {
            //重新定义屏幕尺寸
            AutoSize.autoConvertDensity(this, 360, true);
            if ("02".equals(selectLessonBean.kjzllist.get(0).wjlx)) {
                //文档需重新加载显示
                dealResource();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        // Resets the delegate and clears the beans, including the static catalog, before the base
        // teardown. The receiver registered in initEventAndData is released afterward.
        if (viewDelegate != null) {
            viewDelegate.reset();
        }
        detailsBean = null;
        courseCatalogBean = null;
        mSelectPlanBean = null;
        selectLessonBean = null;
        super.onDestroy();
        if (homeReceiver != null) {
            unregisterReceiver(homeReceiver);
        }
    }


    @Override
    public void onBackPressed() {
        // When the player handles the back press, it is consumed and the activity stays open.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Playback pauses whenever the activity leaves the foreground.
        Jzvd.goOnPlayOnPause();
    }

    /**
     * 非视频类课节打开即视为完成，并通知目录刷新
     */
    public void sendNoticeUpdateCatalogList(CatalogLessonBean bean) {
        // Images and documents count as complete on opening: the flag becomes "1", the position
        // becomes 1, and stop-learn is sent. Video types rely on the player's progress events
        // instead.
        if (!"04".equals(bean.kjzllist.get(0).wjlx) && !"03".equals(bean.kjzllist.get(0).wjlx)) {
            bean.kjzllist.get(0).kjsfwc = "1";
            bean.kjzllist.get(0).xxwz = 1;
            reqStopLearn();
        }
        // Sends the whole list and the current index to the details screen; the index is -1 when
        // the lesson is not a member of the list.
        RxBus.getDefault().post(new Event(EventAction.COUESE_PLAY_UPDATE_TO_DETAIL, courseCatalogBean.kckjlist,
                courseCatalogBean.kckjlist.indexOf(selectLessonBean)));
    }

    HomeReceiver homeReceiver;

    /**
     * 注册广播接受者，监听home按键事件
     */
    class HomeReceiver extends BroadcastReceiver {
        /**
         * Extra key and values carried by ACTION_CLOSE_SYSTEM_DIALOGS to say why system dialogs
         * closed.
         */
        final String SYSTEM_DIALOG_REASON_KEY = "reason";
        final String SYSTEM_DIALOG_REASON_RECENT_APPS = "recentapps";
        final String SYSTEM_DIALOG_REASON_HOME_KEY = "homekey";

        @Override
        public void onReceive(Context context, Intent intent) {
            // Only the home and recent-apps reasons pause the video and call dealVideoLand; a
            // missing or other reason is ignored.
            String action = intent.getAction();
            /** 监听HOME KEY事件 */
            if (Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equals(action)) {
                String reason = intent.getStringExtra(SYSTEM_DIALOG_REASON_KEY);
                if (reason != null) {
                    //当系统按下了HOME KEY 或者Multitask桌面后的操作
                    if (reason.equals(SYSTEM_DIALOG_REASON_HOME_KEY) ||
                            reason.equals(SYSTEM_DIALOG_REASON_RECENT_APPS)) {
                        Jzvd.goOnPlayOnPause();
                        viewDelegate.dealVideoLand();
                    }

                }
            }
        }
    }


}
