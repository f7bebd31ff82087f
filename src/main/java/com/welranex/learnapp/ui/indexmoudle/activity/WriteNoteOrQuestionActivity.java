/*
 * Editor for a course note or question. The type, course id and course name arrive in the intent,
 * and initEventAndData picks the hint and title text by type. doCommit sends the editor text to
 * the note API or the question API. On success it shows a toast, posts a list-update event on
 * RxBus and finishes one second later. insertPic requests storage permission and opens a
 * single-image gallery picker; onActivityResult uploads the picked file, and the delegate inserts
 * the first returned upload into the text. Pressing back with non-empty text asks for confirmation
 * first.
 */
package com.welranex.learnapp.ui.indexmoudle.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.daltaria.commonlibrary.config.Global;
import com.daltaria.commonlibrary.model.Event;
import com.daltaria.commonlibrary.rx.NetworkSubscriber;
import com.daltaria.commonlibrary.utils.ListUtils;
import com.daltaria.commonlibrary.utils.RxBus;
import com.daltaria.commonlibrary.utils.ToastUtils;
import com.daltaria.commonlibrary.utils.UIHandler;
import com.daltaria.uilibrary.base.BaseActivity;
import com.daltaria.uilibrary.utils.CommonDialog;
import com.daltaria.uilibrary.utils.PermissionUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.welranex.learnapp.api.MainApiService;
import com.welranex.learnapp.eventConfig.EventAction;
import com.welranex.learnapp.ui.indexmoudle.delegate.play.WriteNoteOrQuestionActivityDelegate;
import com.welranex.learnapp.ui.mymoudle.model.UploadFileBean;

import java.util.List;

/**
 * 写笔记或提问
 */

public class WriteNoteOrQuestionActivity extends BaseActivity<WriteNoteOrQuestionActivityDelegate> {
    /*
     *1：笔记；2：提问
     */
    public final static int TYPE_NOTE = 1;
    /**
     * Any type other than TYPE_NOTE is treated as a question by initEventAndData, doCommit and
     * onBackPressed.
     */
    public final static int TYPE_QUESTION = 2;

    /**
     * action_tag表示参数类型 分别为1:笔记;2:提问
     * action_content 课程id
     * action_message 课程名称
     */
    public static void naveToActivity (Activity from, String kcid, String kcmc, int type){
        Intent intent = new Intent(from ,WriteNoteOrQuestionActivity.class);
        intent.putExtra("action_content",kcid);
        intent.putExtra("action_message",kcmc);
        intent.putExtra("action_tag",type);
        from.startActivity(intent);
    }
    /**
     * These fields are filled from the intent in initEventAndData. doCommit and onBackPressed read
     * them, so they rely on that having run.
     */
    private int type;
    private String kcid;
    private String kcmc;
    @Override
    protected void initEventAndData() {
        // A missing type falls back to TYPE_NOTE. For example, type 2 yields the hint
        // "在此处输入你的问题..." and the title "写问题".
        type = getIntent().getIntExtra("action_tag", TYPE_NOTE);
        kcid = getIntent().getStringExtra("action_content");
        kcmc = getIntent().getStringExtra("action_message");
        viewDelegate.init( type == TYPE_NOTE?"在此处输入你的笔记...":"在此处输入你的问题...",
                type == TYPE_NOTE?"写笔记":"写问题");

    }

    /**
     * Routes the submit by type: 1 goes to reqNote and anything else goes to reqQuestion. No check
     * on the content is made here, so an empty body is still sent.
     */
    public void doCommit() {
        if(type == TYPE_NOTE){
            reqNote();
        }else {
            reqQuestion();
        }
    }


    /**
     * The request carries the course id and name, with the note body under "bjnr".
     */
    void reqNote (){
        JSONObject jsonObject =new JSONObject();
        jsonObject.put("kcid",kcid);
        jsonObject.put("kcmc",kcmc);
        jsonObject.put("bjnr",viewDelegate.getEtContent());
        MainApiService.Course.commitNoteData(this,jsonObject).subscribe(new NetworkSubscriber<String>() {
            @Override
            protected void onSuccess(String data) {
                ToastUtils.showToast("提交成功");
                // The event is posted before the delayed finish, so listeners on
                // COURSE_NOTE_LIST_UPDATE hear about the new note right away.
                RxBus.getDefault().post(new Event(EventAction.COURSE_NOTE_LIST_UPDATE));
               // finish is delayed by 1000 ms through the shared UIHandler, so the success toast
               // is shown while this screen is still up.
               UIHandler.getInstance().postDelayed(()->{
                   finish();
               },1000);
            }

            @Override
            protected boolean dealHttpException(boolean isBizError, String code, String msg, Throwable e) {
                // The failure toast is shown, and then base handling still runs.
                ToastUtils.showToast("提交失败，请重试");
                return super.dealHttpException(isBizError, code, msg, e);
            }
        });
    }

    /**
     * Same shape as reqNote, but "hfzt" is always the fixed string "01" and the body goes under
     * "wtms".
     */
    void reqQuestion (){
        JSONObject jsonObject =new JSONObject();
        jsonObject.put("hfzt","01");
        jsonObject.put("kcid",kcid);
        jsonObject.put("kcmc",kcmc);
        jsonObject.put("wtms",viewDelegate.getEtContent());

        MainApiService.Index.addQuestion(this,jsonObject).subscribe(new NetworkSubscriber<String>() {
            @Override
            protected void onSuccess(String data) {
                ToastUtils.showToast("提交成功");
                // The event is posted on success only, then the screen finishes after the same
                // 1000 ms delay.
                RxBus.getDefault().post(new Event(EventAction.COUESE_QUESTION_LIST_UPDATE));
               UIHandler.getInstance().postDelayed(()->{
                   finish();
               },1000);
            }

            @Override
            protected boolean dealHttpException(boolean isBizError, String code, String msg, Throwable e) {
                ToastUtils.showToast("提交失败，请重试");
                return super.dealHttpException(isBizError, code, msg, e);
            }
        });
    }
    @Override
    protected void initCustomTopbar() {

    }

    @Override
    protected boolean isShowToolBar() {
        return false;
    }

    @Override
    protected Class<WriteNoteOrQuestionActivityDelegate> getDelegateClass() {
        return WriteNoteOrQuestionActivityDelegate.class;
    }

    /**
     * Uploads one file path. Only the first element of the returned list is passed to
     * dealEtContent, and an empty result leaves the text unchanged.
     */
    void upLoadImage(String filePath){
        MainApiService.UploadFile.uploadFile(this,filePath)
                .subscribe(new NetworkSubscriber<List<UploadFileBean>>() {

                    @Override
                    protected void onSuccess(List<UploadFileBean> data) {

                        if(ListUtils.isNotEmpty(data)){
                            viewDelegate.dealEtContent(data.get(0));
                        }
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The code must match forResult(CHOOSE_REQUEST) in insertPic. Cancelled picks and other
        // requests are ignored.
        if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            // 图片选择结果回调
            List<LocalMedia> mSelectList = PictureSelector.obtainMultipleResult(data);
            // Only the first picked item is used, which matches maxSelectNum(1). An empty path
            // skips the upload.
            String picPath = mSelectList.get(0).getPath();
            if(!TextUtils.isEmpty(picPath)){
                upLoadImage(picPath);
            }
        }
    }

    /**
     * The picker is opened from the permission callback with exactly one image (min and max 1),
     * without camera, cropping or compression. It requests CHOOSE_REQUEST, which onActivityResult
     * checks for.
     */
    public void insertPic(){
        PermissionUtils.requestExternalPermission(this, rxPermissions,granted -> {
            PictureSelector.create(WriteNoteOrQuestionActivity.this)
                    .openGallery(PictureMimeType.ofImage())
                    .maxSelectNum(1)
                    .minSelectNum(1)
                    .imageSpanCount(4)
                    .selectionMode(1)
                    .previewImage(true)
                    .compressGrade(3)
                    .isCamera(false)
                    .isZoomAnim(true)
                    .setOutputCameraPath(Global.imgPath)// 自定义拍照保存路径
                    .setOutputVideoPath(Global. VIDEOPATH)// 自定义视频保存路径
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
    public void onBackPressed() {
        // The confirmation text is chosen by type, using the same note-or-question split as the
        // rest of the class.
        String content = type == TYPE_NOTE?"确定放弃新建笔记？":"确定放弃提问？";
        // The dialog appears only when there is text and no dialog is already showing, so repeated
        // back presses do not stack dialogs. With empty text, or while the dialog is open, normal
        // back handling runs. Confirming calls finish directly rather than super.onBackPressed.
        if(!TextUtils.isEmpty(viewDelegate.getEtContent()) && !CommonDialog.getInstance().isShow()){
            CommonDialog.getInstance().createDialog(this,content, v -> {
                finish();
            }).setCanceledOnTouchOutside(true)
                    .show();
        }else {
            super.onBackPressed();
        }
    }
}
