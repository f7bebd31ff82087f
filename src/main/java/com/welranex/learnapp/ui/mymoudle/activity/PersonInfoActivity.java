/*
 * Shows and edits the user's profile: avatar, gender and birthday, plus links to text screens for
 * info and email. The profile comes from the intent, or is fetched by user type when absent; a
 * fetched profile is only drawn and not stored in userInfoBean. Each edit changes one field of
 * userInfoBean and calls saveUserInfo, which posts the whole record. On success it redraws and
 * broadcasts MY_PERSON_INFO_UPDATE_UI over RxBus; dealWithRxEvent also receives that event and
 * replaces the bean. Changing the avatar goes picker with crop, then upload, then save.
 */
package com.welranex.learnapp.ui.mymoudle.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import com.alibaba.fastjson.JSONObject;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.daltaria.commonlibrary.config.Global;
import com.daltaria.commonlibrary.model.Event;
import com.daltaria.commonlibrary.rx.NetworkSubscriber;
import com.daltaria.commonlibrary.utils.DisplayUtils;
import com.daltaria.commonlibrary.utils.ListUtils;
import com.daltaria.commonlibrary.utils.RxBus;
import com.daltaria.commonlibrary.utils.ToastUtils;
import com.daltaria.uilibrary.base.BaseActivity;
import com.daltaria.uilibrary.base.RxUtils;
import com.daltaria.uilibrary.dialog.DialogViewHolder;
import com.daltaria.uilibrary.dialog.XXDialog;
import com.daltaria.uilibrary.utils.PermissionUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.welranex.learnapp.R;
import com.welranex.learnapp.api.MainApiService;
import com.welranex.learnapp.eventConfig.EventAction;
import com.welranex.learnapp.ui.login.bean.UserInfoBean;
import com.welranex.learnapp.ui.mymoudle.delegate.PersonInfoActivityDelegate;
import com.welranex.learnapp.ui.mymoudle.model.UploadFileBean;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class PersonInfoActivity extends BaseActivity<PersonInfoActivityDelegate> {

    public static final String TITLE = "个人资料";

    /**
     * The profile goes under "action_tag" and the user type under "action_content"; the profile
     * may be null, which makes initEventAndData fetch it.
     */
    public static void naveToActivity(Activity activity, UserInfoBean userInfo, String userType){
        Intent intent = new Intent(activity, PersonInfoActivity.class);
        intent.putExtra("action_tag", userInfo);
        intent.putExtra("action_content", userType);
        activity.startActivity(intent);
    }

    UserInfoBean userInfoBean;
    @Override
    protected void initEventAndData() {
        userInfoBean = (UserInfoBean) getIntent().getSerializableExtra("action_tag");
        String userType = getIntent().getStringExtra("action_content");
        if (userInfoBean != null){
            // The second argument is true for the profile from the intent or an update, and false
            // for the fetched one.
            viewDelegate.setLayoutData(userInfoBean, true);
        } else {
            MainApiService.MyInfo
                    .getUserInfo(this, userType)
                    .subscribe(new NetworkSubscriber<UserInfoBean>() {
                        @Override
                        protected void onSuccess(UserInfoBean data) {
                            viewDelegate.setLayoutData(data, false);
                        }
                    });
        }
    }

    @Override
    public void dealWithRxEvent(String tag, Event event) {
        switch (tag){
            // The event payload replaces the bean. This also fires after this screen's own
            // successful save, because saveUserInfo posts the same event.
            case EventAction.MY_PERSON_INFO_UPDATE_UI:
                userInfoBean = (UserInfoBean) event.getObject();
                viewDelegate.setLayoutData(userInfoBean, true);
                break;
        }
    }

    /**
     * Each save sends the full set of fields from the current bean, with jyxx always empty, so
     * every edit resends the whole profile.
     */
    private void saveUserInfo(){
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("id", userInfoBean.id);
        jsonObject.put("avatar", userInfoBean.avatar);
        jsonObject.put("gender", userInfoBean.gender);
        jsonObject.put("mail", userInfoBean.mail);
        jsonObject.put("birthday", userInfoBean.birthday);
        jsonObject.put("jyxx", "");
        jsonObject.put("qtbz", userInfoBean.qtbz);

        MainApiService.MyInfo
                .saveUserInfo(this, jsonObject)
                .subscribe(new NetworkSubscriber<String>() {
                    @Override
                    protected void onSuccess(String data) {
                        viewDelegate.setLayoutData(userInfoBean, true);
                        RxBus.getDefault().post(new Event(EventAction.MY_PERSON_INFO_UPDATE_UI, userInfoBean));
                        ToastUtils.showToast("提交成功");
                    }

                    @Override
                    protected boolean dealHttpException(boolean isNetWorkError, String code, String message, Throwable e) {
                        ToastUtils.showToast("提交失败，请重试");
                        return false;
                    }
                });
    }

    public void showBirthDayDialog(){
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        // Calendar months start at 0, so this range starts on 1 February 1900 and the default
        // selection is 1 February 2000; the end of the range is the current date.
        startDate.set(1900, 1,1);
        Calendar selectedDate = Calendar.getInstance();
        selectedDate.set(2000, 1, 1);
        if (!TextUtils.isEmpty(userInfoBean.birthday)){
            // Expects "yyyy-MM-dd": "1990-05-20" gives year 1990, month index 4 and day 20. A
            // parse error or fewer than three parts is caught and the default date stays.
            String[] births = userInfoBean.birthday.split("-");
            try {
                selectedDate.set(Integer.parseInt(births[0]), Integer.parseInt(births[1])-1, Integer.parseInt(births[2]));
            } catch (Exception e){
                e.printStackTrace();
            }
        }
        TimePickerView pickView2 = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // The chosen date is written back in the same yyyy-MM-dd layout that is parsed
                // above, and saved at once.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                userInfoBean.birthday = sdf.format(date);
                saveUserInfo();
            }
        })
                .setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
                    @Override
                    public void onTimeSelectChanged(Date date) {
                    }
                })
                .setType(new boolean[]{true, true, true, false, false, false})
                .isDialog(true) //默认设置false ，内部实现将DecorView 作为它的父控件。
                .addOnCancelClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                    }
                })
                .isCyclic(true)
                .setRangDate(startDate,endDate)
                .setDate(selectedDate)
                .build();

        // Restyles the picker dialog to span the full width at the bottom, with a slide animation
        // and a 50% dim behind it.
        Dialog mDialog = pickView2.getDialog();
        if (mDialog != null) {

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);

            params.leftMargin = 0;
            params.rightMargin = 0;
            pickView2.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
                dialogWindow.setDimAmount(0.5f);//设置灰色背景
            }
        }
        mDialog.show();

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
    protected Class<PersonInfoActivityDelegate> getDelegateClass() {
        return PersonInfoActivityDelegate.class;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // CHOOSE_REQUEST matches forResult in selectPhoto. Only the first image is used, and the
        // cropped path is taken because cropping is enabled there.
        if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            List<LocalMedia> images;
            images = PictureSelector.obtainMultipleResult(data);
            String imgPath = images.get(0).getCutPath();
            // An empty cropped path leads to no upload.
            if (!TextUtils.isEmpty(imgPath)){
                upLoadImage(imgPath);
            }
        }
    }

    /**
     * The avatar becomes the first result's fjdz and the profile is saved; an empty result list
     * leaves the avatar unchanged.
     */
    void upLoadImage(String imgPath){
        MainApiService.UploadFile
                .uploadFile(this, imgPath)
                .subscribe(new NetworkSubscriber<List<UploadFileBean>>() {
                    @Override
                    protected void onSuccess(List<UploadFileBean> data) {
                        if (ListUtils.isNotEmpty(data)){
                            userInfoBean.avatar = data.get(0).fjdz;
                            saveUserInfo();
                        }
                    }
                });
    }

    /**
     * 选择照片
     */
    public void selectPhoto(){

        // Single image with the camera allowed and a 1:1 crop that can be dragged; thumbnails are
        // loaded at 160 by 160.
        PermissionUtils.requestExternalPermission(this,rxPermissions,(permissionResult -> {
            PictureSelector.create(PersonInfoActivity.this)
                    .openGallery(PictureMimeType.ofImage())
                    .maxSelectNum(1)
                    .minSelectNum(1)
                    .imageSpanCount(4)
                    .selectionMode(1)
                    .previewImage(true)
                    .compressGrade(3)
                    .isCamera(true)
                    .isZoomAnim(true)
                    .setOutputCameraPath(Global.imgPath)   //拍照存放的位置
                    .setOutputVideoPath(Global.VIDEOPATH)
                    .enableCrop(true)
                    .compress(false)
                    .compressMode(1)
                    .glideOverride(160,160)
                    .withAspectRatio(1, 1)//裁剪比例1:1
                    .isGif(false)
                    .freeStyleCropEnabled(true)//裁剪框是否可拖拽
                    .showCropFrame(false)
                    .showCropGrid(false)
                    .setStyle()
                    .forResult(PictureConfig.CHOOSE_REQUEST);
        }));
    }

    public void gotoSettingInfo(){
        // The current bean is passed with TYPE_INFO or TYPE_EMAIL, so the text screen starts from
        // the current values.
        SettingPersonInfoTextActivity.naveToActivity(this, SettingPersonInfoTextActivity.TYPE_INFO, userInfoBean);
    }

    public void gotoSettingEmail(){
        SettingPersonInfoTextActivity.naveToActivity(this, SettingPersonInfoTextActivity.TYPE_EMAIL, userInfoBean);
    }

    /**
     * "1" is stored for tv_man and "0" for tv_woman, each saved at once; cancel only dismisses.
     * The dialog spans the screen width, slides from the bottom and closes on an outside touch.
     */
    public void showSexDialog(){
        new XXDialog(this, R.layout.dialog_person_info_sex) {
            @Override
            public void convert(DialogViewHolder holder) {
                RxUtils.click(holder.getView(R.id.tv_man), (view -> {
                    dismiss();
                    userInfoBean.gender = "1";
                    saveUserInfo();
                }));
                RxUtils.click(holder.getView(R.id.tv_woman), (view -> {
                    dismiss();
                    userInfoBean.gender = "0";
                    saveUserInfo();
                }));
                RxUtils.click(holder.getView(R.id.tv_cancel), (view -> {
                    dismiss();
                }));
            }
        }.setWidthAndHeight(DisplayUtils.getScreenWidth(), 0)
                .setCanceledOnTouchOutside(true)
                .fromBottom()
                .showDialog();
    }
}
