/*
 * Converts dp to pixels and reports screen size from the application's display metrics, or from
 * the system's before Global.application is set.
 */
package com.daltaria.commonlibrary.utils;

import android.content.res.Resources;
import android.util.DisplayMetrics;

import com.daltaria.commonlibrary.config.Global;

public class DisplayUtils {

    private static DisplayMetrics metrics() {
        Resources resources = Global.application != null ? Global.application.getResources() : Resources.getSystem();
        return resources.getDisplayMetrics();
    }

    public static int dip2px(float dp) {
        // The added 0.5 makes the cast round: 3 dp at density 1.5 gives 4.5 + 0.5, cast to 5.
        return (int) (dp * metrics().density + 0.5f);
    }

    public static int getScreenWidth() {
        return metrics().widthPixels;
    }

    public static int getScreenHeight() {
        return metrics().heightPixels;
    }
}
