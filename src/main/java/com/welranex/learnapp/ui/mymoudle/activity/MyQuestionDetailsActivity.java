/*
 * Shows a question the user started as a chat list and lets the user post text or image replies to
 * it. On start, the question comes from the intent and the user's id, name and avatar come from
 * preferences. The question text and each stored reply are split into text and image pieces and
 * handed to the delegate in one batch. A new reply is first added to the list as a pending row by
 * showMySelfSendContent. dealUpdateUI then sends it, uploading an image first, and marks that same
 * row object as sent or failed; toAgainSend reruns that step for an existing row.
 */
package com.welranex.learnapp.ui.mymoudle.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.daltaria.commonlibrary.config.Global;
import com.daltaria.commonlibrary.model.ResponseData;
import com.daltaria.commonlibrary.rx.HandlerFlowableFunc;
import com.daltaria.commonlibrary.rx.NetworkSubscriber;
import com.daltaria.commonlibrary.utils.StatusBarUtil;
import com.daltaria.commonlibrary.utils.StringUtils;
import com.daltaria.commonlibrary.utils.TimeUtils;
import com.daltaria.uilibrary.base.BaseActivity;
import com.daltaria.uilibrary.utils.PermissionUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.welranex.learnapp.R;
import com.welranex.learnapp.api.MainApiService;
import com.welranex.learnapp.ui.mymoudle.delegate.MyQuestionDetailsActivityDelegate;
import com.welranex.learnapp.ui.mymoudle.model.MySelfQuestionBean;
import com.welranex.learnapp.ui.mymoudle.model.MySelfQuestionBeanChild;
import com.welranex.learnapp.ui.mymoudle.model.UploadFileBean;
import com.welranex.learnapp.ui.mymoudle.util.HtmlTextUtil;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 我发起的问答详情页面
 */
public class MyQuestionDetailsActivity extends BaseActivity<MyQuestionDetailsActivityDelegate> {

    public static final String TITLE = "问答详情";
    /**
     * Question passed in through the intent; its id, kcid, kcmc and hfxxList are read later, and
     * when it is null nothing is shown.
     */
    private MySelfQuestionBean mQuestionBean;
    /**
     * 用户ID
     */
    private String mUserID;
    /**
     * 用户姓名
     */
    private String mUserName;
    /**
     * 头像
     */
    private String mAvatar;


    /**
     * The bean is stored under "action_content", the key initEventAndData reads back with
     * getSerializableExtra, so it must be Serializable.
     */
    public static void naveToActivity(Activity activity, MySelfQuestionBean data){
        Intent intent = new Intent(activity, MyQuestionDetailsActivity.class);
        intent.putExtra("action_content", data);
        activity.startActivity(intent);
    }

    @Override
    protected void initEventAndData() {
        // The user fields must be set before showQuestionChatData runs, because
        // createQuestionBeanChild compares every row's id with mUserID.
        mQuestionBean = (MySelfQuestionBean) getIntent().getSerializableExtra("action_content");
        mUserID = userPreference.getUid();
        mAvatar = userPreference.getAvatar();
        mUserName = userPreference.getUserName();
        viewDelegate.setAvatar(mAvatar);
        showQuestionChatData();
    }

    @Override
    protected void initCustomTopbar() {
        topBarBuilder.setTitle(TITLE)
                .setTitleColorNotBold(ContextCompat.getColor(this, R.color.black))
                .setBackgroundColor(ContextCompat.getColor(this, R.color.white))
                .setLeftClickListener(v -> onBackPressed())
                .setLeftImageRes(R.mipmap.icon_back_black);
    }

    @Override
    protected Class<MyQuestionDetailsActivityDelegate> getDelegateClass() {
        return MyQuestionDetailsActivityDelegate.class;
    }

    /**
     * CHOOSE_REQUEST is the request code passed to forResult in selectPhoto; the two must stay
     * equal or picked images are ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            List<LocalMedia> images;
            images = PictureSelector.obtainMultipleResult(data);
            ArrayList<String> imgPathList = new ArrayList<>();
            // Entries with an empty path are dropped, so an empty selection adds no row; each kept
            // path becomes its own picture row.
            for (LocalMedia media : images)
                if (!TextUtils.isEmpty(media.getPath())) {
                    imgPathList.add(media.getPath());
                }
            showMySelfSendContent(imgPathList, true);
        }
    }

    /**
     * 在界面上显示 自己发送的数据。
     * @param list 数据
     * @param isPicture
     */
    private void showMySelfSendContent(List<String> list, boolean isPicture){
        // Each string becomes one row that is appended, scrolled to and sent at once, so several
        // sends can be in flight, each tracking its own bean.
        for (String sendContent : list){
            MySelfQuestionBeanChild bean = handleSendContent(sendContent);
            viewDelegate.adapter.addData(bean);
            viewDelegate.scrollToBottom();
            dealUpdateUI(bean, isPicture);
        }
    }

    /**
     * 提交回复（图片先上传），并按结果刷新该条目的发送状态
     */
    void dealUpdateUI(MySelfQuestionBeanChild bean, boolean isPicture){
        // Both callbacks find the row by indexOf on the bean object itself, so the right row is
        // redrawn even if other rows were added meanwhile; isNewAdd goes from 0 (set when the row
        // is created) to 1 on success or 2 on failure.
        NetworkSubscriber<MySelfQuestionBeanChild> networkSubscriber = new NetworkSubscriber<MySelfQuestionBeanChild>() {
            @Override
            protected void onSuccess(MySelfQuestionBeanChild data) {
                int index = viewDelegate.adapter.getData().indexOf(bean);
                bean.isNewAdd = 1;
                if (isPicture) {
                    // For a picture the row content becomes HtmlTextUtil.removeImageTag applied to
                    // the hfnr the server returned; text rows take that hfnr unchanged.
                    bean.hfnr = HtmlTextUtil.removeImageTag(data.hfnr);
                } else {
                    bean.hfnr = data.hfnr;
                }
                viewDelegate.adapter.notifyItemChanged(index);
            }

            @Override
            protected boolean dealHttpException(boolean isNetWorkError, String code, String message, Throwable e) {
                int index = viewDelegate.adapter.getData().indexOf(bean);
                // The row is marked failed and redrawn first, and the default error handling still
                // runs through super.
                bean.isNewAdd = 2;
                viewDelegate.adapter.notifyItemChanged(index);
                return super.dealHttpException(isNetWorkError, code, message, e);
            }
        };
        if (isPicture){
            // For a picture, bean.hfnr holds the local path to upload; only the first upload
            // result is used to build the reply body.
            MainApiService.UploadFile
                    .uploadFile(this, bean.hfnr, false)
                    .flatMap(new HandlerFlowableFunc<List<UploadFileBean>, MySelfQuestionBeanChild>() {
                        @Override
                        public Flowable<ResponseData<MySelfQuestionBeanChild>> onSuccess(List<UploadFileBean> list) {
                            // From here the row holds the uploaded address, so a later toAgainSend
                            // sees that address instead of the local path. Example: xsdz "a.jpg",
                            // width 100, height 50 gives the body <img src="a.jpg" width="100"
                            // height="50"/>.
                            bean.hfnr = list.get(0).xsdz;
                            String imgTag = "<img src=\"" + list.get(0).xsdz + "\" width=\"" + list.get(0).width + "\" height=\"" + list.get(0).height + "\"" + "/" +">";
                            return reqReply(imgTag);
                        }
                    }).subscribe(networkSubscriber);
        } else {
            reqReply(bean.hfnr).subscribe(networkSubscriber);
        }
    }

    /**
     * 将 自己发送的内容 封装成数据 ,使其显示在界面上。
     * @param sendContent
     */
    private MySelfQuestionBeanChild handleSendContent(String sendContent){
        // A pending row for the current user: isNewAdd 0, shown on the user's side, with
        // sendTimeStamp in milliseconds and a display time from TimeUtils.
        MySelfQuestionBeanChild bean = new MySelfQuestionBeanChild();
        bean.hfrid = mUserID;
        bean.hfrmc = mUserName;
        bean.tx = mAvatar;
        bean.hfnr = sendContent;
        bean.isNewAdd = 0;
        bean.isSendByMySelf = true;
        bean.sendTimeStamp = System.currentTimeMillis();
        bean.time = TimeUtils.getCurrentTime();
        return bean;
    }

    /**
     * 界面上显示 问答详情聊天数据，因为是从服务器获取的数据，因此不需要去上传到服务器。只需要在界面上显示出来即可。
     */
    private void showQuestionChatData(){
        // Returning here also keeps handleAllDatas from reading mQuestionBean.
        if (mQuestionBean == null){
            return;
        }
        List<MySelfQuestionBeanChild> list = new ArrayList<>();
        // The description is split into text and image pieces; each piece becomes its own row
        // owned by the current user, with status "02" and the question's time.
        if (!TextUtils.isEmpty(mQuestionBean.wtms)){
            List<String> wtms = HtmlTextUtil.splitImageWithString(mQuestionBean.wtms);
            for (String textOrImage : wtms){
                list.add(createQuestionBeanChild(mUserID, textOrImage, mQuestionBean.time, "02", mUserName));
            }
        }
        handleAllDatas(list);
    }

    /**
     * isSendByMySelf comes from comparing userID with the current user's id, so rows from other
     * people show as received; isNewAdd is 1 because this content is already on the server.
     */
    private MySelfQuestionBeanChild createQuestionBeanChild(String userID, String textOrImage, String time, String hfzt, String userName){
        MySelfQuestionBeanChild bean = new MySelfQuestionBeanChild();
        bean.hfrid = userID;
        bean.hfnr = textOrImage;
        bean.time = time;
        bean.hfzt = hfzt;
        bean.hfrmc = userName;
        bean.isNewAdd = 1;
        bean.isSendByMySelf = mUserID.equals(userID);
        return bean;
    }

    /**
     * 处理所有的数据  然后 显示在界面上
     * @param list
     */
    private void handleAllDatas(List<MySelfQuestionBeanChild> list){
        MySelfQuestionBeanChild itemBean;
        // Replies are appended after the question pieces in list order, and one reply can produce
        // several rows.
        for (int i = 0; i < mQuestionBean.hfxxList.size(); i++){
            itemBean = mQuestionBean.hfxxList.get(i);
            List<String> sourceContent = HtmlTextUtil.splitImageWithString(itemBean.hfnr);
            for (String textOrImage : sourceContent){
                list.add(createQuestionBeanChild(itemBean.hfrid, textOrImage, itemBean.time, itemBean.hfzt, itemBean.hfrmc));
            }
        }
        // The whole list replaces the adapter data in one call, then the view scrolls to the last
        // row.
        viewDelegate.setNewData(list);
        viewDelegate.scrollToBottom();
    }

    /**
     * 请求服务器  并回复数据
     * @param hfnr
     */
    private Flowable<ResponseData<MySelfQuestionBeanChild>> reqReply(String hfnr){
        // Request body: question id, reply content, kcid and kcmc. The returned Flowable sends
        // nothing until dealUpdateUI subscribes to it.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("id", mQuestionBean.id);
        jsonObject.put("hfnr", hfnr);
        jsonObject.put("kcid", mQuestionBean.kcid);
        jsonObject.put("kcmc", mQuestionBean.kcmc);
        return MainApiService.MyInfo.addNewReply(MyQuestionDetailsActivity.this, jsonObject.toJSONString());
    }

    public void selectPhoto() {
        // Opens the gallery for exactly one image, with camera and cropping turned off; the result
        // returns to onActivityResult with code CHOOSE_REQUEST.
        PermissionUtils.requestExternalPermission(this, rxPermissions, (permissionResult) -> {
            PictureSelector.create(MyQuestionDetailsActivity.this)
                    .openGallery(PictureMimeType.ofImage())
                    .maxSelectNum(1)
                    .minSelectNum(1)
                    .imageSpanCount(4)
                    .selectionMode(1)
                    .previewImage(true)
                    .compressGrade(3)
                    .isCamera(false)
                    .isZoomAnim(true)
                    .setOutputCameraPath(Global.imgPath)   //拍照存放的位置
                    .setOutputVideoPath(Global.VIDEOPATH)
                    .enableCrop(false)
                    .compress(false)
                    .compressMode(1)
                    .withAspectRatio(1, 1)
                    .isGif(false)
                    .freeStyleCropEnabled(true)
                    .showCropFrame(false)
                    .showCropGrid(false)
                    .setStyle()
                    .forResult(PictureConfig.CHOOSE_REQUEST);
        });
    }

    @Override
    protected void setStatusBar() {
        // Dark status bar icons on a white bar, matching the white top bar.
        StatusBarUtil.setStatusBarDarkMode(getWindow(), true);
        StatusBarUtil.setColor(this, Color.WHITE, 0);
    }

    /**
     * 用户点击底部的 发送
     * @param text
     */
    public void clickSendContent(String text){
        // A single text is wrapped as a one-element list and sent as a non-picture reply.
        showMySelfSendContent(Arrays.asList(text), false);
    }

    /**
     * 再次发送
     * @param bean
     */
    public void toAgainSend(MySelfQuestionBeanChild bean){
        // The existing bean is reused, so its row is updated in place instead of a new row being
        // added; text or picture is chosen by whether the content looks like a picture URL.
        dealUpdateUI(bean, StringUtils.isPictureUrl(bean.hfnr));
    }
}
