package com.daltaria.commonlibrary.utils;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.daltaria.commonlibrary.config.Global;

import java.io.File;

/**
 * Image loading through Glide. Paths that are neither URLs nor existing local files are taken as
 * relative to the server's file base (Global.BASE_URL_DOWNLOAD).
 */
public class LoadingImgUtil {

    /**
     * Loads base + path (path as is when it is already a URL), showing placeRes while loading and
     * on failure.
     */
    public static void loadimg(String baseUrl, String path, int placeRes, View view) {
        String url = TextUtils.isEmpty(path) || isAbsolute(path) ? path : join(baseUrl, path);
        load(url, new RequestOptions().placeholder(placeRes).error(placeRes), view);
    }

    /**
     * Shows nothing while loading and errorRes if the image cannot be had.
     */
    public static void loadImageWithoutPlaceHolder(String url, int errorRes, View view) {
        load(resolve(url), new RequestOptions().error(errorRes), view);
    }

    public static void loadImageWithoutPlaceHolder(String url, int errorRes, ImageView view, int width, int height) {
        load(resolve(url), new RequestOptions().error(errorRes).override(width, height), view);
    }

    public static void loadImage(Integer resId, Integer placeRes, ImageView view) {
        Glide.with(view).load(resId).apply(new RequestOptions().placeholder(placeRes).error(placeRes)).into(view);
    }

    private static void load(String url, RequestOptions options, View view) {
        if (view instanceof ImageView) {
            Glide.with(view).load(url).apply(options).into((ImageView) view);
        }
    }

    private static String resolve(String url) {
        if (TextUtils.isEmpty(url) || isAbsolute(url) || new File(url).exists()) {
            return url;
        }
        return join(Global.BASE_URL_DOWNLOAD, url);
    }

    private static boolean isAbsolute(String url) {
        return url.startsWith("http://") || url.startsWith("https://") || url.startsWith("file:") || url.startsWith("content:");
    }

    private static String join(String base, String path) {
        if (base.endsWith("/") && path.startsWith("/")) {
            return base + path.substring(1);
        }
        return base.endsWith("/") || path.startsWith("/") ? base + path : base + "/" + path;
    }
}
