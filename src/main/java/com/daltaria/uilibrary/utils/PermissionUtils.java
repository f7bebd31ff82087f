package com.daltaria.uilibrary.utils;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.widget.Toast;

import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

public class PermissionUtils {

    private PermissionUtils() {
    }

    /**
     * Asks for storage read/write. The callback always gets the result (true when both are
     * granted); a refusal is also told to the user.
     */
    @SuppressLint("CheckResult")
    public static void requestExternalPermission(Activity activity, RxPermissions rxPermissions, Consumer<Boolean> consumer) {
        rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(granted -> {
                    if (!granted) {
                        Toast.makeText(activity, "请在设置中开启存储权限", Toast.LENGTH_SHORT).show();
                    }
                    consumer.accept(granted);
                }, Throwable::printStackTrace);
    }
}
