package com.daltaria.uilibrary.banner.loader;

import android.content.Context;
import android.view.View;

/**
 * Creates the view of one banner page and loads an image into it.
 */
public interface ImageLoaderInterface<T extends View> {

    void displayImage(Context context, Object path, T imageView);

    T createImageView(Context context);
}
