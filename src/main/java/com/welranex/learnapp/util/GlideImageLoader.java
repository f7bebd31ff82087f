/*
 * Supplies banner image views and loads images into them. createImageView picks a plain ImageView
 * or a RectImageView from the type given at construction, and displayImage loads the path into
 * whichever view the banner passes back.
 */
package com.welranex.learnapp.util;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.daltaria.commonlibrary.utils.LoadingImgUtil;
import com.daltaria.uilibrary.banner.loader.ImageLoaderInterface;
import com.daltaria.uilibrary.imageview.RectImageView;
import com.welranex.learnapp.R;

public class GlideImageLoader implements ImageLoaderInterface<View> {
    public static final int NORMAL = 0;
    public static final int RECT = 1;

    // 0 - normal;  1- rect;
    public int mType;

    public GlideImageLoader(int type) {
        mType = type;
    }

    @Override
    public void displayImage(Context context, Object path, View imageView) {
        // The path is turned into a string and the view cast to ImageView, so the banner must pass
        // an ImageView. icon_default_banner is the fallback resource handed to the loader.
        LoadingImgUtil.loadImageWithoutPlaceHolder(path.toString(),R.mipmap.icon_default_banner,(ImageView)imageView);
    }

    @Override
    public View createImageView(Context context) {
        if (RECT == mType){
            RectImageView rectImageView = new RectImageView(context);
            // The corner radius is fixed at 4 for every RECT view.
            rectImageView.setBorderRadius(4);
            return rectImageView;
        }else {
            return new ImageView(context);
        }

    }

}
