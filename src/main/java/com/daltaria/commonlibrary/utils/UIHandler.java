package com.daltaria.commonlibrary.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * Handler on the main thread, shared by the app.
 */
public class UIHandler extends Handler {

    private static volatile UIHandler instance;

    private UIHandler() {
        super(Looper.getMainLooper());
    }

    public static UIHandler getInstance() {
        if (instance == null) {
            synchronized (UIHandler.class) {
                if (instance == null) {
                    instance = new UIHandler();
                }
            }
        }
        return instance;
    }
}
