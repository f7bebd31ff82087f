/*
 * Shows one note passed in by intent and lets the user edit, share or delete it from a popup menu
 * anchored on the more icon. Choosing edit makes the text field editable, swaps the icon to a
 * confirm mark and shows the add-picture control. Confirming posts the edited text to the server
 * and, on success, returns to read-only. Pictures are picked from the gallery and uploaded, and
 * the first upload result is handed to the delegate's dealEtContent. The isEditable flag and the
 * bean are shared by the menu, the submit handler, the icon toggle and the back handler, and a
 * successful update or delete posts list-refresh events on RxBus.
 */
package com.welranex.learnapp.ui.mymoudle.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.daltaria.commonlibrary.config.Global;
import com.daltaria.commonlibrary.model.Event;
import com.daltaria.commonlibrary.rx.NetworkSubscriber;
import com.daltaria.commonlibrary.utils.ListUtils;
import com.daltaria.commonlibrary.utils.RxBus;
import com.daltaria.commonlibrary.utils.ToastUtils;
import com.daltaria.uilibrary.base.BaseActivity;
import com.daltaria.uilibrary.base.RxUtils;
import com.daltaria.uilibrary.utils.CommonDialog;
import com.daltaria.uilibrary.utils.PermissionUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.welranex.learnapp.R;
import com.welranex.learnapp.api.MainApiService;
import com.welranex.learnapp.eventConfig.EventAction;
import com.welranex.learnapp.ui.mymoudle.delegate.MyNoteDetailsActivityDelegate;
import com.welranex.learnapp.ui.mymoudle.model.MyNoteBean;
import com.welranex.learnapp.ui.mymoudle.model.UploadFileBean;
import com.welranex.learnapp.ui.mymoudle.view.StudyPlanTopPopup;
import com.welranex.learnapp.ui.sharemoudle.activity.PublishShareActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * @Title: MyNoteDetailsActivity
 * @Description: 笔记详情
 */

public class MyNoteDetailsActivity extends BaseActivity<MyNoteDetailsActivityDelegate> {
    public static final String TITLE = "笔记详情";

    /**
     * True from choosing edit in the menu until a successful submit; dealSwitchIcon and
     * onBackPressed read it to decide what the more icon and the back key do.
     */
    boolean isEditable = false;
    /**
     * The note on screen, read from the intent in initEventAndData; updates send its id, kcid and
     * kcmc, and its bjnr is kept equal to the last saved text.
     */
    MyNoteBean bean;

    /**
     * No toolbar is shown, and the custom top bar hook below does nothing.
     */
    @Override
    protected boolean isShowToolBar() {
        return false;
    }

    @Override
    protected void initCustomTopbar() {

    }

    @Override
    protected void initEventAndData() {
        // The extra key must match the one naveToActivity writes; if the extra is missing, bean is
        // null and the next line throws.
        bean = (MyNoteBean) getIntent().getSerializableExtra("action_content");
        viewDelegate.setTvData(bean.bjnr);
    }

    @Override
    public void dealWithRxEvent(String tag, Event event) {
        super.dealWithRxEvent(tag, event);
        switch (tag) {
            case "":
                break;
            default:
        }
    }

    /**
     * 切换弹窗
     */
    private void showNotePopupWindow(View view) {
        // The order matters because onClickItem below maps positions 0, 1 and 2 to edit, share and
        // delete, so adding or reordering items means changing both places.
        List<String> list = new ArrayList<>();
        list.add("编辑");
        list.add("分享");
        list.add("删除");
        // Height grows by 40 per item, so the three items give 120, which is passed with a width
        // of 100.
        int h = list.size() * 40;
        StudyPlanTopPopup studyPlanTopPopup = new StudyPlanTopPopup(this);
        studyPlanTopPopup.setFocusable(true);
        studyPlanTopPopup.setOutsideTouchable(true);
        studyPlanTopPopup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        studyPlanTopPopup.setWidthAndHeight(100, h);
        studyPlanTopPopup.setContent(list, new StudyPlanTopPopup.OnStudyPlanPopupListener() {
            @Override
            public void onClickItem(int pos) {
                // The popup is dismissed first, so it is closed whatever the chosen action does
                // next.
                studyPlanTopPopup.dismiss();
                switch (pos) {
                    case 0:// 编辑
                        isEditable = true;
                        doChangeEditText();
                        break;
                    case 1:// 分享
                        PublishShareActivity.naveToActivity(MyNoteDetailsActivity.this, bean);
                        break;
                    case 2:// 删除
                        doDeleteNote();
                        break;
                }
            }
        });
        // The popup is placed by screen coordinates: x is the icon's left edge minus its width and
        // y is the icon's bottom. An icon at (900, 50) sized 60 by 60 opens the menu at (840,
        // 110), below and to the left of it.
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        studyPlanTopPopup.showAtLocation(view, Gravity.NO_GRAVITY, location[0] - view.getWidth(), location[1] + view.getHeight());
    }


    /**
     * Enters edit mode and registers a click on ivMore that submits. The editor is read when the
     * click happens, so each click sends the current text.
     */
    private void doChangeEditText() {
        viewDelegate.setIsCanEdit(true);
        viewDelegate.ivMore.setImageResource(R.mipmap.icon_blue_confirm);
        viewDelegate.ivAddPic.setVisibility(View.VISIBLE);
        RxUtils.click(viewDelegate.ivMore, o -> {
            String etContent = viewDelegate.getEtContent();
            // Empty text is rejected with a toast and nothing is sent.
            if (TextUtils.isEmpty(etContent)) {
                ToastUtils.showToast("请输入内容");
                return;
            }
            // The update carries the note's id, kcid and kcmc unchanged from bean, with bjnr
            // replaced by the editor text.
            JSONObject params = new JSONObject();
            params.put("id", bean.id);
            params.put("kcid", bean.kcid);
            params.put("kcmc", bean.kcmc);
            params.put("bjnr", etContent);

            MainApiService.MyInfo.updateNote(this, params.toJSONString())
                    .subscribe(new NetworkSubscriber<String>() {
                        @Override
                        protected void onSuccess(String stringResultModel) {
                            // bean changes only after the server accepts, so a later share or edit
                            // starts from the saved text.
                            bean.bjnr = etContent;
                            ToastUtils.showToast("提交成功");
                            viewDelegate.ivMore.setImageResource(R.mipmap.icon_three_point_black_grey_bg);
                            viewDelegate.ivAddPic.setVisibility(View.INVISIBLE);
                            viewDelegate.setIsCanEdit(false);
                            isEditable = false;
                            // Registers a click on the more icon that goes through dealSwitchIcon;
                            // since isEditable is now false, that opens the menu again.
                            RxUtils.click(viewDelegate.ivMore, onclickListener -> {
                                dealSwitchIcon();
                            });
                            // Both events are posted so that note lists can reload;
                            // MyNoteListActivity answers MY_NOTE_UPDATE_LIST with a refresh.
                            RxBus.getDefault().post(new Event(EventAction.MY_NOTE_UPDATE_LIST));
                            RxBus.getDefault().post(new Event(EventAction.COURSE_NOTE_LIST_UPDATE));
                        }

                        @Override
                        protected boolean dealHttpException(boolean isKnown, String exceptionCode, String exceptionMessage, Throwable throwable) {
                            // On failure edit mode and the typed text stay as they were, so
                            // confirm can be pressed again.
                            ToastUtils.showToast("点击失败，请重试");
                            return super.dealHttpException(isKnown, exceptionCode, exceptionMessage, throwable);
                        }
                    });
        });
    }

    /**
     * 删除笔记
     */
    private void doDeleteNote() {

        CommonDialog.getInstance().createDialog(this, "确定删除笔记？", "确定",
                view1 -> {

                    JSONObject params = new JSONObject();
                    // A single id is sent under idsjson, the same key the list screen's batch
                    // delete uses for its selected ids.
                    params.put("idsjson", bean.id);

                    MainApiService.MyInfo.deletebatchNotes(this, params.toJSONString())
                            .subscribe(new NetworkSubscriber<String>() {
                                @Override
                                protected void onSuccess(String stringResultModel) {
                                    ToastUtils.showToast("删除成功");
                                    // The screen closes only on success; after a failure it stays
                                    // open with the note unchanged.
                                    finish();
                                    RxBus.getDefault().post(new Event(EventAction.MY_NOTE_UPDATE_LIST));
                                    RxBus.getDefault().post(new Event(EventAction.COURSE_NOTE_LIST_UPDATE));
                                }

                                @Override
                                protected boolean dealHttpException(boolean isKnown, String exceptionCode, String exceptionMessage, Throwable throwable) {
                                    ToastUtils.showToast("删除失败，请重试");
                                    return super.dealHttpException(isKnown, exceptionCode, exceptionMessage, throwable);
                                }
                            });
                }).show();
    }

    /**
     * 菜单
     */
    public void dealSwitchIcon() {

        // While editing, this only sets the icon image back to the menu dots and opens no menu;
        // otherwise it shows the menu popup under ivMore.
        if (isEditable)
            viewDelegate.ivMore.setImageResource(R.mipmap.icon_three_point_black_grey_bg);
        else
            showNotePopupWindow(viewDelegate.ivMore);
    }

    @Override
    protected Class<MyNoteDetailsActivityDelegate> getDelegateClass() {
        return MyNoteDetailsActivityDelegate.class;
    }

    /**
     * Uploads the file at mPath. A null or empty result list is ignored, and only the first entry
     * goes to dealEtContent.
     */
    void upLoadImage(String mPath) {
        MainApiService.UploadFile.uploadFile(this, mPath)
                .subscribe(new NetworkSubscriber<List<UploadFileBean>>() {
                    @Override
                    protected void onSuccess(List<UploadFileBean> uploadFileBeans) {
                        if (ListUtils.isNotEmpty(uploadFileBeans))
                            viewDelegate.dealEtContent(uploadFileBeans.get(0));
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only results of the gallery request started by insertPic are handled; a cancelled pick
        // has a result code other than RESULT_OK and is ignored.
        if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            // The picker allows one image, so only the first entry is read, and an empty path
            // stops before any upload.
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            String mPath = selectList.get(0).getPath();
            if (TextUtils.isEmpty(mPath))
                return;
            upLoadImage(mPath);
        }
    }

    /**
     * 选择图片
     */
    public void insertPic() {
        // The gallery is opened inside the permission callback and reports back through
        // onActivityResult with CHOOSE_REQUEST.
        PermissionUtils.requestExternalPermission(this, rxPermissions, o -> {

            PictureSelector.create(this)
                    .openGallery(PictureMimeType.ofImage())// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                    .maxSelectNum(1)// 最大图片选择数量
                    .minSelectNum(1)// 最小选择数量
                    .imageSpanCount(4)// 每行显示个数
                    .selectionMode(PictureConfig.SINGLE)// 多选 or 单选PictureConfig.MULTIPLE : PictureConfig.SINGLE
                    .previewImage(true)// 是否可预览图片
                    .compressGrade(3)// luban压缩档次
                    .isCamera(false)// 是否显示拍照按钮
                    .isZoomAnim(true)
                    .setOutputCameraPath(Global.imgPath)// 自定义拍照保存路径
                    .setOutputVideoPath(Global.VIDEOPATH)// 自定义视频路径
                    .enableCrop(false)// 是否裁剪
                    .compress(false)// 是否压缩
                    .compressMode(1)// 系统自带 or 鲁班压缩PictureConfig.SYSTEM_COMPRESS_MODE or LUBAN_COMPRESS_MODE
                    .withAspectRatio(1, 1)// 裁剪比例
                    .isGif(false)// 是否显示gif图片
                    .freeStyleCropEnabled(true)// 裁剪框是否可拖拽
                    .showCropFrame(false)// 是否显示裁剪矩形边框
                    .showCropGrid(false)// 是否显示裁剪矩形网格
                    .setStyle()// 设置自定义相册任务样式
                    .forResult(PictureConfig.CHOOSE_REQUEST);// 结果回调onActivityResult code
        });
    }

    @Override
    public void onBackPressed() {
        // A discard confirmation appears only while editing with non-empty text and when no dialog
        // is already showing; every other case is a normal back.
        if (isEditable && !TextUtils.isEmpty(viewDelegate.getEtContent()) && !CommonDialog.getInstance().isShow()) {
            // Confirming closes the screen without saving; if the dialog is dismissed, edit mode
            // stays as it was.
            CommonDialog.getInstance().createDialog(this, "确定放弃笔记编辑？", view->{
                finish();
            }).setCanceledOnTouchOutside(true).show();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Opens the detail screen for one note, putting the bean in the intent under the key
     * initEventAndData reads.
     */
    public static void naveToActivity(BaseActivity context, MyNoteBean myNoteBean) {
        Intent intent = new Intent(context, MyNoteDetailsActivity.class);
        intent.putExtra("action_content", myNoteBean);
        context.startActivity(intent);
    }
}
