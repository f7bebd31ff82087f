package com.welranex.learnapp.ui.indexmoudle.delegate;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.chrisbanes.photoview.PhotoView;
import com.daltaria.commonlibrary.utils.LoadingImgUtil;
import com.daltaria.uilibrary.base.BaseAppDelegate;
import com.welranex.learnapp.R;
import com.welranex.learnapp.ui.indexmoudle.activity.WatchBigPicActivity;

/**
 * Shows one image full screen in a zoomable PhotoView with a back button that finishes the
 * activity. init picks a dark or light look and loads the image; it must follow initWidget, which
 * binds the views.
 */
public class WatchBigPicActivityDelegate extends BaseAppDelegate {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv)
    PhotoView iv;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.ll_top)
    LinearLayout llTop;
    @BindView(R.id.rl_contains)
    RelativeLayout rlContains;
    WatchBigPicActivity activity;

    @Override
    public void initWidget() {
        ButterKnife.bind(this, getRootView());
        activity = (WatchBigPicActivity) getActivity();
        click(ivBack,(v)->{activity.finish();});
    }

    /**
     * With isTransparent true, the top bar gets the title background, the container turns black
     * and the back icon white; with false, resource 0 removes the top background, the container is
     * white and the icon black.
     */
    public void init(String imgUrl,boolean isTransparent) {
        llTop.setBackgroundResource(isTransparent ? R.drawable.jz_title_bg : 0);
        rlContains.setBackgroundColor(context.getResources().getColor(isTransparent ? R.color.black : R.color.white));
        ivBack.setImageResource(isTransparent ? R.mipmap.icon_back_white : R.mipmap.icon_back_black);
        // Falls back to the default course cover if the image cannot be shown.
        LoadingImgUtil.loadImageWithoutPlaceHolder(imgUrl, R.mipmap.icon_default_course_cover, iv);
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_watch_big_pic;
    }

}
