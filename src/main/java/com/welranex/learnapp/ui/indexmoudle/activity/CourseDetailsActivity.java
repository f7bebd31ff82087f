/*
 * Shows one course, whose id arrives in the "action_tag" extra, and lets the user pick a study
 * plan, join it, collect or uncollect the course, comment, share and start playback. On every
 * resume reqInfo fetches the course info, keeps or replaces the selected plan, and then chains the
 * catalog request for that plan through showBottomData. dealCourseCatalogInfo consumes the
 * catalog: it shows a state view when the course is being built or has been removed, and the first
 * time the course is in a normal state it builds the three tab fragments. Picking a plan in the
 * bottom popup reruns only the catalog request and pushes the new catalog into the directory
 * fragment. The fields detailsBean and mSelectPlanBean are filled by reqInfo and read by the
 * action methods, so those actions rely on the info request having succeeded.
 */
package com.welranex.learnapp.ui.indexmoudle.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.daltaria.commonlibrary.model.Event;
import com.daltaria.commonlibrary.model.ResponseData;
import com.daltaria.commonlibrary.rx.HandlerFlowableFunc;
import com.daltaria.commonlibrary.rx.NetworkSubscriber;
import com.daltaria.commonlibrary.utils.ListUtils;
import com.daltaria.commonlibrary.utils.RxBus;
import com.daltaria.commonlibrary.utils.ToastUtils;
import com.daltaria.uilibrary.base.BaseActivity;
import com.daltaria.uilibrary.base.BaseFragment;
import com.welranex.learnapp.R;
import com.welranex.learnapp.api.MainApiService;
import com.welranex.learnapp.eventConfig.EventAction;
import com.welranex.learnapp.ui.indexmoudle.delegate.details.CourseDetailsActivityDelegate;
import com.welranex.learnapp.ui.indexmoudle.fragment.details.CourseDetailsCommentFragment;
import com.welranex.learnapp.ui.indexmoudle.fragment.details.CourseDetailsDirectoryFragment;
import com.welranex.learnapp.ui.indexmoudle.fragment.details.CourseDetilsIntroductionFragment;
import com.welranex.learnapp.ui.indexmoudle.model.CourseCatalogBean;
import com.welranex.learnapp.ui.indexmoudle.model.CourseDetailsBean;
import com.welranex.learnapp.ui.indexmoudle.view.BottomPlanPopupWindow;
import com.welranex.learnapp.ui.indexmoudle.view.CourseCommentDialog;
import com.welranex.learnapp.ui.sharemoudle.activity.PublishShareActivity;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;

public class CourseDetailsActivity extends BaseActivity<CourseDetailsActivityDelegate> {

    /**
     * Stores the course id under "action_tag"; both saveMyBrowse and reqInfo read it back from the
     * intent.
     */
    public static void naveToActivity(Activity activity,String kcid) {
        Intent intent = new Intent(activity, CourseDetailsActivity.class);
        intent.putExtra("action_tag",kcid);
        activity.startActivity(intent);
    }

    /**
     * Plan picker created once in initPopup and refilled with the current plan list on every
     * showPopup call.
     */
    BottomPlanPopupWindow mPopupwindow;
    /**
     * Plan whose name and joined flag ("0" or "1") drive the bottom bar and whose id is sent with
     * catalog and join requests; kept across resumes as long as the server still lists its id.
     */
    private CourseDetailsBean.WdjxjhlistBean  mSelectPlanBean;
    /**
     * Becomes true once the loading page has been hidden and the fragments built, so later catalog
     * responses update them instead of rebuilding them.
     */
    private boolean isFirstShowLoading = false;
    /**
     * Set when the user picks a plan so that the next catalog response is pushed into the
     * directory fragment; catalogs arriving from the onResume reload leave it false and the
     * fragment unchanged.
     */
    private boolean isClickItem = false;
    /**
     * Assigned in initFragments; stays null until the first catalog arrives in a normal state,
     * which gotoPlay checks before starting playback.
     */
    CourseDetailsDirectoryFragment courseDetailsDirectoryFragment;
    String kcid = "";

    @Override
    protected boolean isShowToolBar() {
        return false;
    }

    @Override
    protected Class<CourseDetailsActivityDelegate> getDelegateClass() {
        return CourseDetailsActivityDelegate.class;
    }

    @Override
    protected void setStatusBar() {
    }

    @Override
    protected void initCustomTopbar() {
    }

    @Override
    protected void initEventAndData() {
        //初始化loading，请求完成结果和课程是否建设中是一起请求的
        showLoadingPage(R.mipmap.icon_bg_course_details);
        // The popup must exist before showPopup or doClosePopupWindow runs, so it is built here
        // once rather than on demand.
        initPopup();
        // Records the visit once per creation, unlike reqInfo, which runs on every resume; the
        // response body is ignored.
        saveMyBrowse();
    }

    CourseDetailsBean detailsBean;
    CourseCatalogBean courseCatalogBean;

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume refreshes the plan list, joined state and catalog when the
        // user comes back from another screen.
        reqInfo();
    }

    private void saveMyBrowse(){
        String stringExtra = getIntent().getStringExtra("action_tag");
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("kcid", stringExtra);
        MainApiService.Index.saveMyBrowse(this,jsonObject).subscribe(new NetworkSubscriber<String>() {
            @Override
            protected void onSuccess(String data) {

            }
        });
    }


    /**
     * Chains two requests: the course info first, then, inside flatMap, the catalog for the
     * selected plan, so the catalog is only requested after the info has arrived and a plan has
     * been chosen.
     */
    @SuppressLint("CheckResult")
    private void reqInfo() {
        // kcid is re-read on each call; showBottomData puts it into the catalog request.
        kcid = getIntent().getStringExtra("action_tag");
        MainApiService.Index.getCourseInfoById(this,kcid)
                .flatMap(new HandlerFlowableFunc<CourseDetailsBean, CourseCatalogBean>() {
                    @Override
                    public Flowable<ResponseData<CourseCatalogBean>> onSuccess(CourseDetailsBean response) {
                        detailsBean = response;

                        //课程基本数据展示
                        viewDelegate.setLayoutData(response);

                        //设置底部计划显示的数据
                        if (ListUtils.isNotEmpty(response.wdjxjhlist)) {
                            // Example: if the selected plan has id "A" and the server returns
                            // plans [B, C], "A" is missing and B becomes the selection; if it
                            // returns [C, A], the existing local object is kept, including its
                            // locally set joined flag.
                            if(null != mSelectPlanBean){
                                //检查当前选中的集合id是否还存在
                                boolean isExsit  = false;
                                for(int i=0;i< response.wdjxjhlist.size();i++){
                                    if(response.wdjxjhlist.get(i).jxjhid.equals(mSelectPlanBean.jxjhid)){
                                        isExsit = true;
                                        break;
                                    }
                                }
                                if(!isExsit){
                                    mSelectPlanBean = response.wdjxjhlist.get(0);
                                }
                            }else {
                                mSelectPlanBean = response.wdjxjhlist.get(0);
                            }
                        }else {//如果没有集合，则自己添加一条
                            // With no plans on the server, a local placeholder with joined flag
                            // "0" is selected, so gotoPlay refuses until joinMyLearn gives it a
                            // real id.
                            CourseDetailsBean.WdjxjhlistBean histBean = new CourseDetailsBean.WdjxjhlistBean();
                            histBean.jxjhid = "tempid";
                            histBean.jxjhmc = "个人计划";
                            histBean.sfjrxx = "0";
                            mSelectPlanBean = histBean;
                        }
                        // Updates the bottom bar and returns the catalog request, which flatMap
                        // subscribes to next.
                        return showBottomData();
                    }
                }).subscribe(dealCourseCatalogInfo());
    }




    /**
     * The tab order is introduction, directory, comments; only the directory fragment is kept in a
     * field, because gotoPlay and plan changes talk to it later. It is called once, guarded by
     * isFirstShowLoading.
     */
    private void initFragments(){
        List<BaseFragment> fragments = new ArrayList<>();
        fragments.add(CourseDetilsIntroductionFragment.getInstance(detailsBean));
        fragments.add(courseDetailsDirectoryFragment = CourseDetailsDirectoryFragment.getInstance(courseCatalogBean));
        fragments.add(CourseDetailsCommentFragment.getInstance(detailsBean));
        viewDelegate.initVp(getSupportFragmentManager(),fragments);
    }

    /**
     * 初始化底部弹窗
     */
    private void initPopup(){
        mPopupwindow = new BottomPlanPopupWindow(this);
        // 设置PopupWindow弹出窗体可点击
        mPopupwindow.setFocusable(true);
        mPopupwindow.setOutsideTouchable(true);
        // 实例化一个ColorDrawable颜色为透明
        ColorDrawable dw = new ColorDrawable(0x00000000);
        // A transparent background together with outside touchability lets a tap outside the popup
        // dismiss it.
        mPopupwindow.setBackgroundDrawable(dw);
        //设置popupwindow消失监听
        mPopupwindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                doClosePopupWindow();
            }
        });
    }


    /**
     * 展示popupwindow
     */
    public void showPopup(final TextView view) {
        // The popup's height is passed as the y offset to showAtLocation, with gravity 0.
        int height = mPopupwindow.getHeight();


        //数据给popwindow
        List<CourseDetailsBean.WdjxjhlistBean> okData = new ArrayList<>();
        // Mirrors the placeholder logic in reqInfo; a new placeholder object is built here each
        // time, so picking it replaces mSelectPlanBean with a fresh object whose joined flag is
        // "0".
        if (ListUtils.isNotEmpty(detailsBean.wdjxjhlist)) {
            okData.addAll(detailsBean.wdjxjhlist);
        }else {
            CourseDetailsBean.WdjxjhlistBean histBean = new CourseDetailsBean.WdjxjhlistBean();
            histBean.jxjhid = "tempid";
            histBean.jxjhmc = "个人计划";
            histBean.sfjrxx = "0";
            okData.add(histBean);
        }
        mPopupwindow.setShowData(okData, new BottomPlanPopupWindow.ItemClickListener() {
            @Override
            public void onClickItem(CourseDetailsBean.WdjxjhlistBean wdjxjhlistBean) {
                // Closes the popup and restores the alpha before the new plan is applied.
                doClosePopupWindow();
                mSelectPlanBean = wdjxjhlistBean;
                // Set before the request so that dealCourseCatalogInfo forwards this catalog to
                // the directory fragment.
                isClickItem = true;
                // Only the catalog is requested again; the course info and plan list are not
                // refetched.
                showBottomData()
                        .subscribe(dealCourseCatalogInfo());
            }

            @Override
            public void onClose() {
                doClosePopupWindow();
            }
        });

        mPopupwindow.showAtLocation(view,0, 0, height);
        // Dims the activity window while the popup is open; doClosePopupWindow resets it to 1.
        backgroundAlpha(0.5f);
    }


    /**
     * Refreshes the bottom bar from mSelectPlanBean and returns the catalog request without
     * subscribing to it, so each caller must subscribe. It needs kcid and a non-null
     * mSelectPlanBean.
     */
    private Flowable<ResponseData<CourseCatalogBean>> showBottomData() {
        //更改底部按钮显示的数据
        viewDelegate.updataBottomPlanUI(mSelectPlanBean.jxjhmc, mSelectPlanBean.sfjrxx);

        //请求一次课程目录数据
        JSONObject params3 = new JSONObject();
        params3.put("id", kcid);
        params3.put("jfxwdm", "");
        // The plan id goes as is, e.g. "tempid" for the placeholder.
        params3.put("jxjhid", mSelectPlanBean.jxjhid);
        return MainApiService.Index.getCourseCatalogs(this, params3,false)
                ;
    }

    /**
     * 处理目录正常消息
     */
    private NetworkSubscriber<CourseCatalogBean> dealCourseCatalogInfo() {
        // A new subscriber is built for each request, so no state is shared between responses
        // apart from the activity fields.
        return new NetworkSubscriber<CourseCatalogBean>(){
            @Override
            protected void onSuccess(CourseCatalogBean data){
                try {
                    // Stored before the state check so that initFragments always gets the latest
                    // catalog.
                    courseCatalogBean = data;
                    // Status codes "01" and "05" show the under-construction view and "02" and
                    // "04" the removed view. Returning early leaves isFirstShowLoading false, so
                    // the next resume tries the full initialization again.
                    if("01".equals(data.kcwhzt) || "05".equals(data.kcwhzt)){
                        //课程建设中
                        showStateView(R.mipmap.icon_course_building,"当前课程课节内容建设中");
                        return;
                    }else if("02".equals(data.kcwhzt) || "04".equals(data.kcwhzt)){
                        //课程已下架
                        showStateView(R.mipmap.icon_course_remove,"当前课程已下架");
                        return;
                    }
                    // On the first normal response the loading page is replaced by the tabs; after
                    // that, only a user-picked plan updates the directory fragment.
                    if(!isFirstShowLoading){
                        hideLoadingPage();
                        initFragments();
                        isFirstShowLoading = true;
                    }else {
                        if(null != courseDetailsDirectoryFragment && isClickItem){
                            isClickItem = false;
                            courseDetailsDirectoryFragment.showNewData(data);
                        }
                    }
                }catch (Exception e) {
                    e.printStackTrace();
                }
            }
            @Override
            protected boolean dealHttpException(boolean isLogicException, String status, String message, Throwable cause) {
                // Status "20002" (under construction) or "20001" (removed), when not flagged as a
                // logic exception, is shown as a state view with the matching image; every other
                // error goes to the base handling.
                if("20002".equals(status) && !isLogicException){
                    //课程建设中
                    return handleWrongCode(false,status,message,R.mipmap.icon_course_building);
                }else if("20001".equals(status) && !isLogicException){
                    //课程下架
                    return handleWrongCode(false,status,message,R.mipmap.icon_course_remove);
                }
                return super.dealHttpException(isLogicException, status, message, cause);
            }
        };
    }


    /**
     * 关闭popupwindow
     */
    private void doClosePopupWindow() {
        // Dismissing here also fires the dismiss listener, which calls this method again.
        mPopupwindow.dismiss();
        //设置屏幕背景恢复
        backgroundAlpha(1f);
    }

    /**
     * 屏幕背景透明度设置
     */
    public void backgroundAlpha(float bgAlpha) {

        // Changes the alpha of the whole activity window; FLAG_DIM_BEHIND is added on every call
        // and is not cleared here.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    /**
     * 收藏课程
     */
    public void saveCollection(){
        // detailsBean is only set once reqInfo succeeds, so collecting before that point just
        // shows a toast.
        if(null == detailsBean || TextUtils.isEmpty(detailsBean.kcid)){
            ToastUtils.showToast("收藏功能异常，请重新进入页面");
            return;
        }
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("kcid",detailsBean.kcid);
        MainApiService.Index.saveCourseCollect(this,jsonObject).subscribe(new NetworkSubscriber<String>() {
            @Override
            protected void onSuccess(String data) {
                ToastUtils.showToast("收藏课程成功");
                // The collected state in the UI changes only after the server confirms.
                viewDelegate.updataCollentionUI(true);
            }

            @Override
            protected boolean dealHttpException(boolean isLogicException, String status, String message, Throwable cause) {
                // The failure toast is shown first, and the base error handling still runs after
                // it.
                ToastUtils.showToast("收藏课程失败，请重试");
                return super.dealHttpException(isLogicException, status, message, cause);
            }
        });
    }

    /**
     * 取消收藏课程
     */
    public void cancelCollection(){
        // Same guard as saveCollection, since the course id comes from the loaded details.
        if(null == detailsBean || TextUtils.isEmpty(detailsBean.kcid)){
            ToastUtils.showToast("收藏功能异常，请重新进入页面");
            return;
        }
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("kcid", detailsBean.kcid);
        MainApiService.Index.cancelCourseCollect(this,jsonObject).subscribe(new NetworkSubscriber<String>() {
            @Override
            protected void onSuccess(String data) {
                ToastUtils.showToast("取消收藏课程成功");
                viewDelegate.updataCollentionUI(false);
            }

            @Override
            protected boolean dealHttpException(boolean isLogicException, String status, String message, Throwable cause) {
                ToastUtils.showToast("取消收藏课程失败，请重试");
                return super.dealHttpException(isLogicException, status, message, cause);
            }
        });
    }

    /**
     * 加入学习计划
     */
    public void joinMyLearn(){
        // Sends the selected plan's id and name; for the placeholder these are "tempid" and its
        // local name.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("jxjhid", mSelectPlanBean.jxjhid);
        jsonObject.put("jxjhmc", mSelectPlanBean.jxjhmc);
        jsonObject.put("kcid", detailsBean.kcid);
        jsonObject.put("kcmc", detailsBean.kcmc);
        MainApiService.Index.joinMyLearn(this,jsonObject).subscribe(new NetworkSubscriber<String>() {
            @Override
            protected void onSuccess(String data) {
                ToastUtils.showToast("课程已成功加入到学习计划中");
                // The server's reply string becomes the plan id, replacing "tempid", so later
                // catalog requests use the real id; the joined flag "1" lets gotoPlay through.
                mSelectPlanBean.sfjrxx = "1";
                mSelectPlanBean.jxjhid = data;
                viewDelegate.updataBottomPlanUI(mSelectPlanBean.jxjhmc,mSelectPlanBean.sfjrxx);
            }

            @Override
            protected boolean dealHttpException(boolean isLogicException, String status, String message, Throwable cause) {
                ToastUtils.showToast("课程加入到学习计划失败，请重试");
                return super.dealHttpException(isLogicException, status, message, cause);
            }
        });
    }

    /**
     * No actions are handled beyond the base class.
     */
    @Override
    public void dealWithRxEvent(String what, Event event) {
        super.dealWithRxEvent(what, event);
        switch (what){
            default:
                break;
        }
    }

    /**
     * 去播放视频
     */
    public void gotoPlay(){
        // Checks run in order: loaded data, then joined plan, then a learnable lesson in the
        // directory.
        if(null == detailsBean || null==mSelectPlanBean){
            ToastUtils.showToast("数据有误，请关闭当前页面重新刷新后操作");
            return;
        }

        if("0".equals(mSelectPlanBean.sfjrxx)){
            ToastUtils.showToast("请先将课程加入学习");
            return;
        }

        if(null != courseDetailsDirectoryFragment && !courseDetailsDirectoryFragment.isItemLearnable()){
            ToastUtils.showToast("当前课程中没有可供学习的课节");
            return;
        }
        // If the tabs were never built (for example, the course is under construction), nothing
        // happens and no toast is shown.
        if(null!= courseDetailsDirectoryFragment){
            CoursePlayActivity.naveToActivity(this,detailsBean,mSelectPlanBean, courseDetailsDirectoryFragment.getSelectItem());
        }
    }

    /**展示评论弹窗*/
    public void showCommentDialog(){
        // The dialog hands the entered text to reqComment.
        CourseCommentDialog courseCommentDialog = new CourseCommentDialog(this, content -> {
            reqComment(content);
        });
        courseCommentDialog.showDialog();
    }

    /**
     * 提交评论请求
     */
    void reqComment(String content){
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("pjnr", content);
        jsonObject.put("kcid", detailsBean.kcid);
        jsonObject.put("kcmc", detailsBean.kcmc);
        // Unlike the other requests, the body is passed as a JSON string.
        MainApiService.Index.sendCourseComment(this,jsonObject.toJSONString()).subscribe(new NetworkSubscriber<String>() {
            @Override
            protected void onSuccess(String data) {
                ToastUtils.showToast("提交成功");
                // Subscribers to COUESE_COMMENT_UPDATE can reload after a successful submission.
                RxBus.getDefault().post(new Event(EventAction.COUESE_COMMENT_UPDATE));

            }

            @Override
            protected boolean dealHttpException(boolean isLogicException, String status, String message, Throwable cause) {
                ToastUtils.showToast("提交失败，请重试");
                return super.dealHttpException(isLogicException, status, message, cause);
            }
        });
    }

    /**
     * 分享
     */
    public void doShare(){
        // Sharing needs the loaded course details, so it is refused before reqInfo succeeds.
        if(null == detailsBean){
            ToastUtils.showToast("数据有误");
            return;
        }
        PublishShareActivity.naveToActivity(this,detailsBean);
    }
}
