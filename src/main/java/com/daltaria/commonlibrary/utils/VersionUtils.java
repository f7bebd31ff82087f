/*
 * Reads the installed package's version code and name from the PackageManager, giving 0 or an
 * empty string instead of failing when the package info cannot be found.
 */
package com.daltaria.commonlibrary.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.daltaria.commonlibrary.config.Global;

public class VersionUtils {

    /**
     * Looks up this app's own package by the context's package name with no extra flags; a lookup
     * miss returns null, which both getters turn into a default.
     */
    private static PackageInfo packageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /**
     * The installed versionCode, 0 if unknown.
     */
    public static int getVersionCode(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    public static String getVersionName() {
        // Uses the application context held in Global rather than one from the caller, so
        // Global.application must be set before this runs.
        PackageInfo info = packageInfo(Global.application);
        return info == null || info.versionName == null ? "" : info.versionName;
    }
}
