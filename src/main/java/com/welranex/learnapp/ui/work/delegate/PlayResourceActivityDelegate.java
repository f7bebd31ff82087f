/*
 * Shows one work attachment on a single screen, picking a default cover, an inline video player or
 * an image/document area from the attachment's type code. showData is the entry point. It passes
 * the attachment to openImg, to downloadDocument (which calls openDocument once a local file
 * exists) or to openVideo. Each of these, like showDefaultImage, shows one of the containers
 * rlCoverDefault, rlPlayView and rlDocumentAndImg and hides the other two. Views created at run
 * time go into rlView at index 0, and removeOtherView takes index 0 out again first. initWidget
 * must run before showData because it binds the views and stores the activity the other methods
 * use.
 */
package com.welranex.learnapp.ui.work.delegate;

import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daltaria.commonlibrary.config.Global;
import com.daltaria.commonlibrary.utils.FileUtils;
import com.daltaria.commonlibrary.utils.LoadingImgUtil;
import com.daltaria.commonlibrary.utils.ToastUtils;
import com.daltaria.commonlibrary.utils.UIHandler;
import com.daltaria.uilibrary.base.ApiService;
import com.daltaria.uilibrary.base.BaseAppDelegate;
import com.daltaria.uilibrary.office.SuperDocumentView;
import com.daltaria.uilibrary.utils.RXWebUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.welranex.learnapp.R;
import com.welranex.learnapp.ui.indexmoudle.activity.WatchResourseShowBigActivity;
import com.welranex.learnapp.ui.indexmoudle.view.playview.Jzvd;
import com.welranex.learnapp.ui.indexmoudle.view.playview.MyPlayView;
import com.welranex.learnapp.ui.work.activity.PlayResourceActivity;
import com.welranex.learnapp.ui.work.bean.WorkDetailBean;

import java.io.File;

public class PlayResourceActivityDelegate extends BaseAppDelegate {

    /**
     * Set in initWidget; stays null until then, so no other method may run first.
     */
    PlayResourceActivity activity;

    @BindView(R.id.iv_cover)
    ImageView ivCover;
    @BindView(R.id.iv_cover_back)
    ImageView ivCoverBack;
    @BindView(R.id.rl_cover_default)
    RelativeLayout rlCoverDefault;
    @BindView(R.id.playView)
    MyPlayView playView;
    @BindView(R.id.tv_title_play_video)
    TextView tvTitlePlayVideo;
    @BindView(R.id.iv_back_play_video)
    ImageView ivBackPlayVideo;
    @BindView(R.id.rl_playView)
    RelativeLayout rlPlayView;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_top)
    LinearLayout llTop;
    @BindView(R.id.rl_view)
    RelativeLayout rlView;
    @BindView(R.id.iv_exit)
    ImageView ivExit;
    @BindView(R.id.rl_bottom)
    RelativeLayout rlBottom;
    @BindView(R.id.rl_document_and_img)
    RelativeLayout rlDocumentAndImg;
    /**
     * The most recently created document view, kept so closeDocumentView can stop it;
     * removeOtherView detaches the view but does not clear this field.
     */
    private SuperDocumentView superDocumentView;

    @Override
    public void initWidget() {
        // Binding comes first because the click handlers below use the bound fields.
        ButterKnife.bind(this, getRootView());
        activity = (PlayResourceActivity) getActivity();

        // All three back buttons share doFinishActivity, so any player is reset before the
        // activity finishes.
        click(ivBack, view -> doFinishActivity());
        click(ivCoverBack, view -> doFinishActivity());
        click(ivBackPlayVideo, view -> doFinishActivity());
    }

    public void doFinishActivity() {
        Jzvd.resetAllVideos();
        activity.finish();
    }

    //显示默认的图片
    private void showDefaultImage() {
        rlCoverDefault.setVisibility(View.VISIBLE);
        rlPlayView.setVisibility(View.GONE);
        rlDocumentAndImg.setVisibility(View.GONE);
    }

    public void showData(WorkDetailBean.Attachment attachment) {
        // Both a null attachment and an empty type code fall back to the cover. "02" reads
        // zhhpdfwjlj, a different path field from the zhhwjlj used by the image and media cases.
        // An unknown code such as "07" shows a toast and then the cover.
        if (attachment == null) {//没有附件，显示默认的图片
            showDefaultImage();
            return;
        }
        if(TextUtils.isEmpty(attachment.wjlx)){
            showDefaultImage();
            return;
        }
        switch (attachment.wjlx) {
            case "01":
                //图片
                openImg(attachment.zhhwjlj,attachment.wjmc);
                break;
            case "02":
                //文档
                downloadDocument(attachment.zhhpdfwjlj,attachment.wjmc);
                break;
            case "03":
            case "04":
                //视频,音频
                openVideo(attachment.zhhwjlj,attachment.wjmc);
                break;
            default:
                ToastUtils.showToast("当前类型文件不支持预览");
                showDefaultImage();
                break;
        }
    }

    //全屏时退回普通屏幕
    private void dealVideoLand() {
        // Only state 1 is switched back to normal; any other state is left as it is.
        if (playView.getScreenState() == 1) {
            playView.gotoScreenNormal();
        }
    }

    private void removeOtherView() {
        // The empty check keeps getChildAt(0) from returning null.
        if(rlView.getChildCount() != 0) {
            View child = rlView.getChildAt(0);
            // A document view is stopped before it is detached; image and web views are just
            // removed.
            if (child instanceof SuperDocumentView) {
                SuperDocumentView superDocumentView = (SuperDocumentView) child;
                superDocumentView.onStopDisplay();
            }
            rlView.removeView(child);
        }
    }

    private void openVideo(String videoUrl,String title){
        // On an empty URL, checkUrlNull has already finished the activity, so nothing else may run
        // here.
        if (checkUrlNull(videoUrl)) return;
        rlCoverDefault.setVisibility(View.GONE);
        rlDocumentAndImg.setVisibility(View.GONE);
        rlPlayView.setVisibility(View.VISIBLE);
        tvTitlePlayVideo.setText(TextUtils.isEmpty(title) ? "" : title);
        playView.mChangePosition=false;
        playView.setCanSpeed(false);
        playView.setQuickPosition(true,0);
        playView.updateUi(false);
        playView.isFullScreenShowUpdateUi(false);
        playView.whetherShowBackAndTitle(false);


        // Any URL containing "m3u8" gets BASE_URL_VIDEO prepended unconditionally. Other URLs get
        // BASE_URL_DOWNLOAD prepended unless they already contain it, so "a/b.mp4" becomes
        // BASE_URL_DOWNLOAD + "a/b.mp4" while a full download URL is left unchanged.
        if(videoUrl.contains("m3u8")){
            videoUrl = Global.BASE_URL_VIDEO + videoUrl;
        }else {
            if(!videoUrl.contains(Global.BASE_URL_DOWNLOAD)){
                videoUrl = Global.BASE_URL_DOWNLOAD + videoUrl;
            }
        }
        // A screen state of -1 is passed as 0; any other state is reused as is.
        playView.setUp(
                videoUrl, title,
                playView.getScreenState() != -1 ?
                        playView.getScreenState() : 0);
        playView.startVideo();

    }

    private void openImg(String imgUrl,String title){
        if(checkUrlNull(imgUrl)){
            return;
        }
        // Leaves full screen and resets the players before the old rlView child is removed and the
        // new one is added.
        dealVideoLand();
        rlDocumentAndImg.setVisibility(View.VISIBLE);
        rlBottom.setVisibility(View.VISIBLE);
        rlCoverDefault.setVisibility(View.GONE);
        rlPlayView.setVisibility(View.GONE);
        Jzvd.resetAllVideos();
        removeOtherView();
        // Re-registering replaces the previous exit listener, so it opens the current image with
        // mode 1.
        click(ivExit, view -> {
            WatchResourseShowBigActivity.naveToActivity(activity,imgUrl,title,1);
        });

        rlBottom.setVisibility(View.GONE);

        // The extension check ignores case. Non-GIF images go through LoadingImgUtil with the base
        // URL passed separately and the course cover as the default; GIFs are shown in a WebView
        // instead.
        if(!imgUrl.toLowerCase().endsWith(".gif")) {
            ImageView imageview = new ImageView(activity);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            imageview.setLayoutParams(params);
            rlView.addView(imageview,0);

            tvTitle.setText(title);
            LoadingImgUtil.loadimg(Global.BASE_URL_DOWNLOAD, imgUrl, R.mipmap.icon_default_course_cover, imageview);
        }else {
            WebView webView = new WebView(activity);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            webView.setLayoutParams(params);
            rlView.addView(webView,0);

            tvTitle.setText(title);
            // Prefixes BASE_URL_DOWNLOAD only when the URL does not already contain it.
            if (!TextUtils.isEmpty(imgUrl)&&imgUrl.contains(Global.BASE_URL_DOWNLOAD)){
                RXWebUtil.getInstance().showUrl(webView, imgUrl);
            }else {
                RXWebUtil.getInstance().showUrl(webView, Global.BASE_URL_DOWNLOAD+imgUrl);
            }
        }
    }

    /**
     * 检查url是否为空
     * @param imgUrl
     */
    private boolean checkUrlNull(String imgUrl){
        if (TextUtils.isEmpty(imgUrl)) {
            ToastUtils.showToast("当前文件转码中，请稍后重试");
            activity.finish();
            return true;
        }
        return false;
    }

    private void downloadDocument(String docUrl, final String name){
        if(checkUrlNull(docUrl)) return;
        // The local path comes from the URL, so a file already on disk is opened directly and no
        // download starts.
        final File file = new File(FileUtils.getLocalPathByUrl(docUrl));
        if (!file.exists()) {
            ToastUtils.showToast("资源加载中，请稍后！");
            // The base URL is added only when the path contains no "http".
            if(!docUrl.contains("http")){
                docUrl = Global.BASE_URL_DOWNLOAD + docUrl;
            }
            // FileCallback writes into the same directory and name checked above, so the next call
            // for this URL finds the cached file. Success opens the downloaded file; an error
            // reverts to the cover.
            OkGo.<File>get(docUrl)
                    .tag(this)
                    .client(ApiService.getOkHttpClient(null))
                    .execute(new FileCallback(file.getParent(), file.getName()) {

                        @Override
                        public void onSuccess(Response<File> response) {
                            openDocument(response.body(),name);
                        }

                        // Progress updates are ignored.
                        @Override
                        public void downloadProgress(Progress progress) {
                        }

                        @Override
                        public void onError(Response<File> response) {
                            super.onError(response);
                            ToastUtils.showToast("资源下载失败，请重试！");
                            showDefaultImage();
                        }
                    });
        }else {
            openDocument(file,name);
        }
    }

    private void openDocument(File file,String name){
        dealVideoLand();
        rlBottom.setVisibility(View.VISIBLE);
        rlDocumentAndImg.setVisibility(View.VISIBLE);
        rlCoverDefault.setVisibility(View.GONE);
        rlPlayView.setVisibility(View.GONE);
        Jzvd.resetAllVideos();
        removeOtherView();
        // A new document view is created on each open; removeOtherView has already stopped and
        // detached the previous one.
        superDocumentView = new SuperDocumentView(activity);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        superDocumentView.setLayoutParams(params);
        rlView.addView(superDocumentView,0);

        // displayFile runs 500 ms after the view is added, via UIHandler.
        UIHandler.getInstance().postDelayed(() -> superDocumentView.displayFile(file),500);
        tvTitle.setText(name);
        // The inline document view is stopped before the full-screen screen opens the same local
        // file with mode 2.
        click(ivExit, view -> {
            closeDocumentView();
            WatchResourseShowBigActivity.naveToActivity(activity,file.getAbsolutePath(),name,2);
        });

    }

    /**
     * The null check makes this a no-op when no document has been opened yet.
     */
    public void closeDocumentView() {
        if (superDocumentView != null) {//及时释放文档视图占用的资源
            superDocumentView.onStopDisplay();
        }
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_play_resource;
    }
}
