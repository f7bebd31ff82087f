// Stand-in for AndroidAutoSize (not served on Maven Central): rescales the density so the screen is a given number of dp wide (or high).
package me.jessyan.autosize;

import android.app.Activity;
import android.content.res.Resources;
import android.util.DisplayMetrics;

public final class AutoSize {
    private AutoSize() {
    }

    public static void autoConvertDensity(Activity activity, float sizeInDp, boolean isBaseOnWidth) {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        DisplayMetrics system = Resources.getSystem().getDisplayMetrics();
        float density = (isBaseOnWidth ? metrics.widthPixels : metrics.heightPixels) / sizeInDp;
        float scaledDensity = density * (system.scaledDensity / system.density);
        for (DisplayMetrics target : new DisplayMetrics[]{metrics, activity.getApplication().getResources().getDisplayMetrics()}) {
            target.density = density;
            target.scaledDensity = scaledDensity;
            target.densityDpi = (int) (density * 160);
        }
    }
}
