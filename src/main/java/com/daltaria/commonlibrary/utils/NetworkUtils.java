/*
 * Answers connectivity questions from the ConnectivityManager's active network; a missing manager
 * or no active network counts as not connected.
 */
package com.daltaria.commonlibrary.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtils {

    private static NetworkInfo activeInfo(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = activeInfo(context);
        return info != null && info.isConnected();
    }

    /**
     * True when the active connection is mobile data (3G or later) rather than Wi-Fi.
     */
    public static boolean is3G(Context context) {
        // Checks only the type, not isConnected as isNetworkAvailable does, and any mobile type
        // counts whatever its generation.
        NetworkInfo info = activeInfo(context);
        return info != null && info.getType() == ConnectivityManager.TYPE_MOBILE;
    }
}
