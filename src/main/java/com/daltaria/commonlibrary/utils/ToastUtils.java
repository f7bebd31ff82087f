package com.daltaria.commonlibrary.utils;

import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.daltaria.commonlibrary.config.Global;

public class ToastUtils {

    /**
     * A short toast; callable from any thread. Empty messages are not shown.
     */
    public static void showToast(String msg) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(Global.application, msg, Toast.LENGTH_SHORT).show();
        } else {
            UIHandler.getInstance().post(() -> Toast.makeText(Global.application, msg, Toast.LENGTH_SHORT).show());
        }
    }
}
