package com.welranex.learnapp.app;

import android.content.Context;

import com.tencent.bugly.Bugly;

/**
 * Crash reporting and upgrade checks through Bugly.
 */
public class BuglyUtils {

    /**
     * @param debug true turns on Bugly's debug log and marks this device as a development device
     */
    public static void init(Context context, String appId, boolean debug) {
        Bugly.setIsDevelopmentDevice(context, debug);
        Bugly.init(context.getApplicationContext(), appId, debug);
    }
}
