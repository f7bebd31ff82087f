/*
 * Logs an error message under the tag "L"; null is logged as "null".
 */
package com.daltaria.commonlibrary.utils;

import android.util.Log;

/**
 * Short log helper.
 */
public class L {

    private static final String TAG = "L";

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
