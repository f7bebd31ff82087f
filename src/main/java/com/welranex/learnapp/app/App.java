/*
 * Sets up the application. It stores the Application globally, enables Stetho and installs itself
 * as the default uncaught-exception handler in every process. Only the main process wires the API
 * service with TokenInterceptor, crash reporting, foreground tracking, activity tracking, the X5
 * WebView core, an RxJava error handler and hidden-API warning suppression. TokenInterceptor finds
 * the top activity through ACTIVITY_LIFECYCLE, which is registered here. An uncaught exception
 * logs the error, stops push, starts SplashActivity, exits via AppManager and kills the process.
 */
package com.welranex.learnapp.app;

import android.app.Application;
import android.content.Context;
import android.support.multidex.MultiDex;

import com.facebook.stetho.Stetho;
import com.daltaria.commonlibrary.config.Global;
import com.daltaria.commonlibrary.utils.ActivityLifecycleImpl;
import com.daltaria.commonlibrary.utils.AppManager;
import com.daltaria.commonlibrary.utils.CommonTools;
import com.daltaria.commonlibrary.utils.Foreground;
import com.daltaria.uilibrary.base.ApiService;
import com.orhanobut.logger.Logger;
import com.welranex.learnapp.api.TokenInterceptor;
import com.welranex.learnapp.ui.splash.activity.SplashActivity;
import com.welranex.learnapp.util.jpush.PushTools;
import com.tencent.smtt.sdk.QbSdk;
import com.tencent.smtt.sdk.TbsDownloader;
import com.tencent.smtt.sdk.TbsListener;

import io.reactivex.plugins.RxJavaPlugins;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class App extends Application implements Thread.UncaughtExceptionHandler{
    /**
     * Static so TokenInterceptor can read the top activity. It is registered only in the main
     * process.
     */
    public static final ActivityLifecycleImpl ACTIVITY_LIFECYCLE = new ActivityLifecycleImpl();
    @Override
    protected void attachBaseContext(Context base) {
        // MultiDex must be installed here, before code from secondary dex files is loaded.
        super.attachBaseContext(base);
        //dex突破65535的限制
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Global.application = App.this;
        Stetho.initializeWithDefaults(this);
        // Set before the main-process check, so every process uses uncaughtException.
        Thread.setDefaultUncaughtExceptionHandler(this);

        // Other processes of the app skip all of the setup below.
        if (CommonTools.isMainProcess(this)) {
            ApiService.init(this, new TokenInterceptor());
            BuglyUtils.init(this, "YOUR_BUGLY_APP_ID", true);
            Foreground.init(this);
            registerActivityLifecycleCallbacks(ACTIVITY_LIFECYCLE);
            initX5WebView();
            //设置RxJava
            setRxJavaErrorHandler();
            //关闭系统警告框
            closeAndroidPDialog();
        }
    }

    /**
     * 设置RxJava
     */
    private void setRxJavaErrorHandler() {
        // Errors RxJava cannot deliver are logged here instead of reaching the thread's
        // uncaught-exception handler.
        RxJavaPlugins.setErrorHandler(t -> {
            Logger.e(CommonTools.outputError(t));
        });
    }

    /**
     * Two independent try blocks, so a reflection failure in the first does not skip the second.
     * The second marks the current ActivityThread's mHiddenApiWarningShown as true, so the
     * platform treats its hidden-API warning as already shown. Failures are only printed.
     */
    private void closeAndroidPDialog() {
        try {
            Class aClass = Class.forName("android.content.pm.PackageParser$Package");
            Constructor declaredConstructor = aClass.getDeclaredConstructor(String.class);
            declaredConstructor.setAccessible(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            Class clazz = Class.forName("android.app.ActivityThread");
            Method currentActivityThread = clazz.getDeclaredMethod("currentActivityThread");
            currentActivityThread.setAccessible(true);
            Object activityThread = currentActivityThread.invoke(null);
            Field mHiddenApiWarningShown = clazz.getDeclaredField("mHiddenApiWarningShown");
            mHiddenApiWarningShown.setAccessible(true);
            mHiddenApiWarningShown.setBoolean(activityThread, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initX5WebView() {
        try {
            QbSdk.PreInitCallback cb = new QbSdk.PreInitCallback() {

                @Override
                public void onViewInitFinished(boolean isX5Core) {
                    // x5内核初始化完成的回调，加载失败时下载内核
                    Logger.e("x5WebView onViewInitFinished is " + isX5Core);
                    // When the X5 core did not load, a core download is started.
                    if (!isX5Core) {
                        TbsDownloader.startDownload(getApplicationContext());
                    }
                }

                @Override
                public void onCoreInitFinished() {

                }
            };
            //x5内核初始化接口
            QbSdk.initX5Environment(this, cb);
            // Allows the core download over mobile data as well as Wi-Fi.
            QbSdk.setDownloadWithoutWifi(true);
            // The listener only logs download, install and progress events.
            QbSdk.setTbsListener(new TbsListener() {
                @Override
                public void onDownloadFinish(int i) {
                    Logger.e("tbs内核下载完成回调：" + i);
                }

                @Override
                public void onInstallFinish(int i) {
                    Logger.e("内核安装完成回调：" + i);
                }

                @Override
                public void onDownloadProgress(int i) {
                    Logger.e("onDownloadProgress：" + i);
                }
            });
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }

    @Override
    public void uncaughtException(Thread t, Throwable e) {
        Logger.e(CommonTools.outputError(e));
        //停止推送
        PushTools.getInstance(this).stopPush();
        // The splash activity is started before AppExit and killProcess end the app.
        CommonTools.startActivity(this, SplashActivity.class);
        AppManager.getInstance().AppExit(Global.application);
        android.os.Process.killProcess(android.os.Process.myPid());

    }
}
