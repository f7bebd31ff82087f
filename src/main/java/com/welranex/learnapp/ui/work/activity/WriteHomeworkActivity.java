/*
 * Lets a student edit the answer text and attachments of one homework, passed in as a serialized
 * WorkDetailBean, and then save it (status "02") or submit it (status "03"). Files picked through
 * the system document picker are added to the delegate's list. On save or submit, every item whose
 * isUpdate is false and whose progress is not 1 is uploaded. Each finished upload appends a JSON
 * descriptor to fileJsonList. When fileJsonList has as many entries as the delegate's list,
 * commitHomework sends the whole request. The isInit flag allows only one save or submit request
 * at a time and is cleared only on failure, because success closes the screen.
 */
package com.welranex.learnapp.ui.work.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.daltaria.commonlibrary.model.Event;
import com.daltaria.commonlibrary.model.ResponseData;
import com.daltaria.commonlibrary.rx.JsonCallBack;
import com.daltaria.commonlibrary.rx.NetworkSubscriber;
import com.daltaria.commonlibrary.utils.DialogManager;
import com.daltaria.commonlibrary.utils.ListUtils;
import com.daltaria.commonlibrary.utils.RxBus;
import com.daltaria.commonlibrary.utils.TimeUtils;
import com.daltaria.commonlibrary.utils.ToastUtils;
import com.daltaria.commonlibrary.utils.UIHandler;
import com.daltaria.uilibrary.base.ApiService;
import com.daltaria.uilibrary.base.BaseActivity;
import com.daltaria.uilibrary.utils.CommonDialog;
import com.luck.picture.lib.cameralibrary.util.FileUtil;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.welranex.learnapp.R;
import com.welranex.learnapp.api.MainApiService;
import com.welranex.learnapp.eventConfig.EventAction;
import com.welranex.learnapp.eventConfig.WrongCode;
import com.welranex.learnapp.ui.mymoudle.model.UploadFileBean;
import com.welranex.learnapp.ui.work.bean.UploadHomeworkFileBean;
import com.welranex.learnapp.ui.work.bean.WorkDetailBean;
import com.welranex.learnapp.ui.work.delegate.WriteHomeworkActivityDelegate;
import com.yalantis.ucrop.util.FileUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class WriteHomeworkActivity extends BaseActivity<WriteHomeworkActivityDelegate> {
    public static final String TITLE = "编辑作业";
    /**
     * Read from the launch intent. initEventAndData dereferences it, so the intent must carry the
     * bean.
     */
    WorkDetailBean workDetailBean;
    /**
     * True when the homework status is "06". It is passed to the delegate to set up the layout.
     */
    boolean isNoPass = false;
    /**
     * Holds attachment descriptors with the keys wjgs, wjlj, wjdx and wjmc, and is sent as
     * zyfjList. The same list object is handed to the delegate in initLayoutData. Its size is
     * compared with the delegate's item count to decide when every upload is done.
     */
    List<JSONObject> fileJsonList = new ArrayList<>();
    /**
     * Maps the local path of each attachment uploaded on this screen to its entry in fileJsonList.
     */
    Map<String, JSONObject> uploadedJsonMap = new HashMap<>();
    /**
     * Set while a save or submit request is in flight, so repeated taps or several finishing
     * uploads send only one request.
     */
    boolean isInit = false;
    /**
     * File type codes, chosen in onActivityResult from the picked document's URI path.
     */
    public static final int TYPE_IMG = 1;
    public static final int TYPE_VIDEO = 2;
    public static final int TYPE_FILE = 3;
    final int REQUEST_CHOOSEFILE = 1000;

    /**
     * The bean travels as a Serializable extra under "action_message".
     */
    public static void naveToActivity(Activity activity, WorkDetailBean workDetailBean) {
        Intent intent = new Intent(activity, WriteHomeworkActivity.class);
        intent.putExtra("action_message", workDetailBean);
        activity.startActivity(intent);
    }

    @Override
    protected void initEventAndData() {
        workDetailBean = (WorkDetailBean) getIntent().getSerializableExtra("action_message");
        isNoPass = "06".equals(workDetailBean.zyzt);
        viewDelegate.initLayoutData(workDetailBean, fileJsonList, isNoPass);
    }

    void commitHomework(boolean isCommit) {
        // Locking on the class makes the check and the set of isInit a single step.
        synchronized (WriteHomeworkActivity.class) {
            if (isInit) {
                return;
            }
            isInit = true;

            JSONObject requestJson = new JSONObject();
            requestJson.put("zyid", workDetailBean.zyid);
            requestJson.put("kcid", workDetailBean.kcid);//课程ID
            requestJson.put("jxjhid", workDetailBean.jxjhid);//班级ID
            requestJson.put("jxjhmc", workDetailBean.jxjhmc);//班级名称
            requestJson.put("kczzls", workDetailBean.kczzls);//课程组织类型
            requestJson.put("zymc", workDetailBean.zymc);//作业名称
            requestJson.put("zyfjList", fileJsonList);//作业附件流
            requestJson.put("xszyid", workDetailBean.xszyid);//学生作业ID
            requestJson.put("kcmc", workDetailBean.kcmc);//课程名称
            // jssj carries the moment of sending, not the homework deadline.
            requestJson.put("jssj", TimeUtils.getCurrentTime());//当前时间
            requestJson.put("hdnr", viewDelegate.getEtData());//回答内容
            requestJson.put("zyzt", isCommit ? "03" : "02");//作业状态

            MainApiService.Work.homeWorkSaveAndCommit(this, requestJson).subscribe(new NetworkSubscriber<String>() {
                @Override
                protected void onSuccess(String data) {
                    ToastUtils.showToast(isCommit ? "作业提交成功" : "作业保存成功");
                    if (isCommit) {
                        RxBus.getDefault().post(new Event(EventAction.WORK_FINISH_COMMIT));
                    }
                    // The screen closes after 1000 ms. isInit stays true, so no second request can
                    // start before then.
                    UIHandler.getInstance().postDelayed(() -> finish(), 1000);
                }

                @Override
                protected boolean dealHttpException(boolean isServerAction, String code, String errMessage, Throwable throwable) {
                    // Cleared first so the user can retry after any failure, including errors that
                    // handleWrongCode consumes.
                    isInit = false;
                    if (handleWrongCode(isServerAction, code, errMessage, 0)) {
                        return true;
                    }

                    // Only a submit rejected with this exact server message greys out the commit
                    // button and shows that message. Every other failure shows a generic retry
                    // toast.
                    if (isCommit && WrongCode.MSG_WORK_COMMIT_REJUST.equals(errMessage)) {
                        viewDelegate.greyCommitBtn();
                        ToastUtils.showToast(errMessage);
                    } else {
                        ToastUtils.showToast(isCommit ? "作业提交失败，请重试" : "作业保存失败，请重试");
                    }
                    return true;
                }
            });
        }
    }

    @Override
    protected void initCustomTopbar() {
        topBarBuilder.setTitle(TITLE)
                .setTitleColorNotBold(ContextCompat.getColor(this, R.color.black))
                .setBackgroundColor(ContextCompat.getColor(this, R.color.white))
                .setLeftClickListener(v -> onBackPressed())
                .setLeftTitleAndColor("取消", R.color.black)
                .setLeftTitleSize(16);
    }

    @Override
    protected Class<WriteHomeworkActivityDelegate> getDelegateClass() {
        return WriteHomeworkActivityDelegate.class;
    }

    /**
     * For example, with 3 items in the list and 2 uploaded descriptors this returns false, and
     * after the third upload it returns true. With no items and no descriptors it also returns
     * true, so a save without attachments goes straight to the request. It returns false when the
     * delegate is null or the comparison throws.
     */
    boolean cheakFileUplaodIsFinish() {
        if (viewDelegate == null) {
            return false;
        }
        try {
            synchronized (WriteHomeworkActivity.class) {
                return fileJsonList.size() == viewDelegate.getRvData().size();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    void commitJsonData(boolean isCommit) {
        commitHomework(isCommit);
    }

    void upLoadFile(UploadHomeworkFileBean item, boolean isCommit) {
        // item.url is the local file path that gets uploaded. The same value is the key in
        // uploadedJsonMap.
        ApiService.uploadFile(item.url, this)
                .execute(new JsonCallBack<ResponseData<List<UploadFileBean>>>() {
                    @Override
                    public void onSuccess(Response<ResponseData<List<UploadFileBean>>> response) {
                        // The result is handled on the UI handler, so fileJsonList and
                        // uploadedJsonMap are only changed there.
                        UIHandler.getInstance().post(() -> {
                            List<UploadFileBean> data = response.body().data;
                            // An empty result adds no descriptor, so the counts never match and
                            // this upload does not trigger the request.
                            if (ListUtils.isNotEmpty(data)) {
                                UploadFileBean uploadFileBean = data.get(0);
                                JSONObject jsonObject = new JSONObject();
                                jsonObject.put("wjgs", uploadFileBean.gs);
                                jsonObject.put("wjlj", uploadFileBean.fjdz);
                                jsonObject.put("wjdx", uploadFileBean.dx + "");
                                // Names of 50 characters or fewer are kept. A longer name
                                // containing a dot keeps at most 40 characters of the part before
                                // the first dot plus the text after the last dot. For example, a
                                // 57-character base with ".docx" (62 characters) becomes 40 +
                                // ".docx" = 45 characters. For "a.b.c", the middle part is
                                // dropped. A longer name with no dot gets no wjmc key.
                                if (uploadFileBean.ljm.length() <= 50) {//附件名称长度不超过50个字符
                                    jsonObject.put("wjmc", uploadFileBean.ljm);
                                } else {
                                    if (uploadFileBean.ljm.contains(".")) {
                                        String[] split = uploadFileBean.ljm.split("\\.");
                                        jsonObject.put("wjmc", (split[0].length() > 40 ? split[0].substring(0, 40) : split[0]) + "." + split[split.length - 1]);
                                    }
                                }
                                fileJsonList.add(jsonObject);
                                // Recording the descriptor under the local path lets
                                // removeFileUploadJson drop it when the item is deleted.
                                uploadedJsonMap.put(item.url, jsonObject);
                                // Whichever upload finishes last triggers the request, using the
                                // isCommit value it was started with.
                                if (cheakFileUplaodIsFinish()) {
                                    commitJsonData(isCommit);
                                    return;
                                }
                            }
                        });
                    }

                    @Override
                    public void uploadProgress(Progress progress) {
                        //进度更新，刷新UI 刷新文件上传进度
                        item.progress = progress.fraction;
                        viewDelegate.updateItemUI();
                    }

                    @Override
                    public void onError(Response<ResponseData<List<UploadFileBean>>> response) {
                        super.onError(response);
                        // Resetting the progress to 0 makes the next save or submit upload this
                        // item again. No request is sent in this round, and the loading dialog is
                        // closed.
                        item.progress = 0f;
                        viewDelegate.updateItemUI();
                        ToastUtils.showToast("文件上传失败");
                        DialogManager.getInstance().cancelDialog();
                    }
                });
    }

    public void goSelectLoacalFile() {
        try {
            Intent intent = new Intent();
            intent.setAction(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ? Intent.ACTION_OPEN_DOCUMENT : Intent.ACTION_GET_CONTENT);
            //无类型限制
            intent.setType("*/*");
            intent.putExtra(Intent.EXTRA_MIME_TYPES, filterFileType());
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            startActivityForResult(intent, REQUEST_CHOOSEFILE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CHOOSEFILE) {
                Uri uri = data.getData();
                int type = TYPE_FILE;
                // The type is guessed from the raw URI path before that path is replaced with a
                // file-system path resolved from the URI.
                String path = uri.getPath();
                if (path.contains("document/video")) {
                    type = TYPE_VIDEO;
                } else if (path.contains("document/image")) {
                    type = TYPE_IMG;
                }

                path = FileUtils.getPath(this, uri);
                if (!TextUtils.isEmpty(path)) {
                    long fileSize = FileUtil.getFileSize(path);
                    // Integer division rounds down to whole MiB. For example, 21,500,000 bytes
                    // gives 20 and is accepted, so only files of 21 MiB or more are rejected.
                    if ((fileSize / 1024 / 1024) > 20) {
                        ToastUtils.showToast("上传的文件大小不能大于 20M");
                        return;
                    }
                    UploadHomeworkFileBean uploadHomeworkFileBean = new UploadHomeworkFileBean(type, com.daltaria.commonlibrary.utils.FileUtils.getFileName(path), path);
                    // Duplicate detection relies on how UploadHomeworkFileBean implements equals.
                    if (viewDelegate.getRvData().contains(uploadHomeworkFileBean)) {
                        ToastUtils.showToast("该文件已选中，请勿重复选择！");
                        return;
                    }
                    viewDelegate.addRVData(uploadHomeworkFileBean);
                }
            }
        }
    }

    private String[] filterFileType() {
        String[] mimetypes = {"image/*",
                "application/x-shockwave-flash",//flash
                "application/msword",//word
                "application/vnd.openxmlformats-officedocument.wordprocessingml.document",//word
                "application/vnd.ms-excel",//excel
                "application/x-excel",//excel
                "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet",//excel
                "application/vnd.ms-powerpoint",//ppt
                "application/vnd.openxmlformats-officedocument.presentationml.presentation",//pptx
                "application/pdf",
                "video/x-msvideo",
                "video/mpeg",
                "audio/x-ms-wmv",
                "video/3gpp",
                "video/quicktime",
                "video/x-ms-asf",
                "video/x-flv",
                "audio/x-pn-realaudio",
                "audio/x-pn-realaudio",
                "video/mp4",
                "audio/x-mpeg",
                "audio/mpeg"};
        return mimetypes;
    }

    //上传未完成的附件后提交或保存
    private void uploadFiles(boolean isCommit) {
        DialogManager.getInstance().createLoadingDialog(this, getString(R.string.common_onloading)).show();
        // If everything is already uploaded, including the case with no attachments, the request
        // goes out at once.
        if (cheakFileUplaodIsFinish()) {
            commitJsonData(isCommit);
        } else {
            ToastUtils.showToast("作业附件上传中，请稍后");
            // Uploads for all pending items start together, and each one reports back through its
            // own callback.
            for (UploadHomeworkFileBean item : viewDelegate.getRvData()) {
                if (!item.isUpdate && item.progress != 1f) {
                    upLoadFile(item, isCommit);
                }
            }
        }
    }

    //提交
    public void doCommit() {
        // The 2000-character limit is checked only for submitting. Saving goes through without it.
        if (viewDelegate.getEtData().length() > 2000) {
            ToastUtils.showToast("作业回答字数过多，请删除部分后重试");
            return;
        }
        CommonDialog.getInstance()
                .createDialog(this, "确定提交作业回答？\n\n提交后教师将收到您的作业回答", view -> uploadFiles(true))
                .show();
    }

    //保存
    public void doSave() {
        // Saving skips both the confirmation dialog and the length check.
        uploadFiles(false);
    }

    public void removeFileUploadJson(UploadHomeworkFileBean item) {
        // Removes every entry whose wjlj equals the item's url, or that was uploaded from it,
        // keeping the count check in step with the item list.
        JSONObject uploadedJson = uploadedJsonMap.remove(item.url);
        Iterator<JSONObject> list = fileJsonList.iterator();
        while (list.hasNext()) {
            JSONObject jsonObject = list.next();
            if (jsonObject == uploadedJson || jsonObject.getString("wjlj").equals(item.url)) {
                list.remove();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Confirming closes the screen without saving the current text or attachment changes.
        CommonDialog.getInstance()
                .createDialog(this, "确定放弃作业编辑并返回？", view -> finish())
                .show();
    }
}
