/*
 * Shows a course resource full screen, either as a zoomable image or as a local document, under a
 * title and a back button that finishes the activity. Both share one area. showPhoto hides the
 * document container and shows the PhotoView, while showDocument does the reverse. showDocument
 * builds a new SuperDocumentView inside rlView on each call, after reset has torn down the
 * previous one.
 */
package com.welranex.learnapp.ui.indexmoudle.delegate.play;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daltaria.commonlibrary.utils.LoadingImgUtil;
import com.daltaria.uilibrary.base.BaseAppDelegate;
import com.daltaria.uilibrary.office.SuperDocumentView;
import com.github.chrisbanes.photoview.PhotoView;
import com.welranex.learnapp.R;

import java.io.File;

/**
 * 全屏查看课件：图片（可缩放）或本地文档，顶部为返回和标题。
 */
public class WatchResourseShowBigActivityDelegate extends BaseAppDelegate {

    ImageView ivBack;
    TextView tvTitle;
    RelativeLayout rlView;
    PhotoView iv;
    /**
     * Not part of the layout: it is created per document in showDocument and is null while none is
     * open.
     */
    SuperDocumentView documentView;

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_watch_resourse_show_big;
    }

    @Override
    public void initWidget() {
        ivBack = rootView.findViewById(R.id.iv_back);
        tvTitle = rootView.findViewById(R.id.tv_title);
        rlView = rootView.findViewById(R.id.rl_view);
        iv = rootView.findViewById(R.id.iv);
        click(ivBack, o -> getActivity().finish());
    }

    public void showDocument(File file, String title) {
        tvTitle.setText(title);
        iv.setVisibility(View.GONE);
        rlView.setVisibility(View.VISIBLE);
        // Runs before the new view is added, so rlView never holds more than one document view.
        reset();
        documentView = new SuperDocumentView(getActivity());
        // Fills the whole container.
        rlView.addView(documentView, new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        documentView.displayFile(file);
    }

    public void showImg(String url, String title) {
        tvTitle.setText(title);
        showPhoto(url);
    }

    public void showPhoto(String url) {
        rlView.setVisibility(View.GONE);
        iv.setVisibility(View.VISIBLE);
        // The PhotoView gets the image from the url; showPhoto leaves any open document view in
        // place and only hides its container.
        LoadingImgUtil.loadImageWithoutPlaceHolder(url, R.mipmap.icon_default_course_cover, iv);
    }

    /** Stops and drops the document view, if one is open. */
    public void reset() {
        if (documentView != null) {
            // Display is stopped before the view is detached, and the field is cleared so a second
            // reset does nothing.
            documentView.onStopDisplay();
            rlView.removeView(documentView);
            documentView = null;
        }
    }
}
