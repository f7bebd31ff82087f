package com.daltaria.commonlibrary.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Counts the app's started activities, so the app is in the foreground while the count is above
 * zero. Moving between screens keeps it there: the next screen starts before the last one stops.
 */
public class Foreground implements Application.ActivityLifecycleCallbacks {

    private static Foreground current;
    private int started;

    public static void init(Application application) {
        current = new Foreground();
        application.registerActivityLifecycleCallbacks(current);
    }

    static boolean isForeground() {
        return current != null && current.started > 0;
    }

    @Override
    public void onActivityStarted(Activity activity) {
        started++;
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (started > 0) {
            started--;
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
