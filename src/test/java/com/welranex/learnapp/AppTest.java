package com.welranex.learnapp;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.HandlerThread;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.daltaria.commonlibrary.config.Global;
import com.daltaria.commonlibrary.utils.AppManager;
import com.daltaria.commonlibrary.utils.RxBus;
import com.lzy.okgo.OkGo;
import com.welranex.learnapp.ui.login.activity.LoginActivity;
import com.welranex.learnapp.ui.main.activity.MainActivity;
import com.welranex.learnapp.ui.splash.activity.SplashActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import server.StubServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Base of the app's tests: the replacement server on a free loopback port, and the app pointed at it. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected static final String STUDENT_PHONE = "13800000001";
    protected static final String STUDENT_PASSWORD = "student123";
    protected StubServer server;

    @Before
    public void startServer() throws Exception {
        // activities of earlier tests stay alive in this class loader: a new bus and activity stack keep them out
        for (Class<?> single : new Class<?>[]{RxBus.class, AppManager.class}) {
            Field instance = single.getDeclaredField(single == RxBus.class ? "defaultInstance" : "instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
        // FileProvider keeps the roots it read first, which name an earlier test's data folder
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        server = StubServer.start(0);
        String base = "http://127.0.0.1:" + server.port();
        System.setProperty("learnapp.server", base);
        Global.BASE_URL = Global.BASE_LOGIN_URL = base + "/";
        Global.BASE_URL_DOWNLOAD = base + "/files/";
        Global.BASE_URL_VIDEO = base + "/video/";
        // the user allows storage when the splash asks
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @After
    public void stopServer() {
        server.stop();
        // the app's X5 start works on its own thread: it must be done before the sandbox is reset for the next test
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread instanceof HandlerThread && "TbsHandlerThread".equals(thread.getName())) {
                Looper x5 = ((HandlerThread) thread).getLooper();
                waitFor("X5's work", () -> shadowOf(x5).isIdle());
            }
        }
    }

    /**
     * Runs the main looper (and its delayed tasks) until the condition holds, while requests run on their threads;
     * a view the condition reads may not exist yet, so its exceptions count as "not yet".
     */
    protected static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30000;
        RuntimeException last = null;
        while (true) {
            try {
                if (condition.getAsBoolean()) {
                    return;
                }
            } catch (RuntimeException e) {
                last = e;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what, last);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Waits until no request is running and the main looper has nothing left to do, a few rounds in a row. */
    protected static void settle() {
        int[] quiet = {0};
        waitFor("the requests to land", () -> {
            boolean idle = OkGo.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 0
                    && shadowOf(Looper.getMainLooper()).isIdle();
            quiet[0] = idle ? quiet[0] + 1 : 0;
            return quiet[0] > 5;
        });
    }

    /** The next activity that the given one started, created and shown as Android would. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent[] intent = new Intent[1];
        waitFor(type.getSimpleName() + " to start", () -> (intent[0] = shadowOf(from).getNextStartedActivity()) != null);
        assertTrue(intent[0].getComponent().getClassName(), intent[0].getComponent().getClassName().equals(type.getName()));
        return Robolectric.buildActivity(type, intent[0]).setup().get();
    }

    /** Starts the app from its launcher and logs in as the seed's student; Main is shown. */
    protected static MainActivity startAndLogIn() {
        return logIn(STUDENT_PHONE);
    }

    /** Starts the app from its launcher and logs in as the seed user with that phone (password student123). */
    protected static MainActivity logIn(String phone) {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        LoginActivity login = next(splash, LoginActivity.class);
        type(login, R.id.et_username, phone);
        type(login, R.id.et_passWd_login, STUDENT_PASSWORD);
        click(login, R.id.tv_login_btn_login);
        return next(login, MainActivity.class);
    }

    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    protected static void click(Activity activity, int id) {
        assertTrue(activity.findViewById(id).performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    protected static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** A copy of the rows of a collection in the replacement server's store. */
    @SuppressWarnings("unchecked")
    protected List<JSONObject> table(String name) {
        try {
            Field f = StubServer.class.getDeclaredField("store");
            f.setAccessible(true);
            Object store = f.get(server);
            Method all = store.getClass().getDeclaredMethod("all", String.class);
            all.setAccessible(true);
            synchronized (store) {
                return new ArrayList<>((List<JSONObject>) all.invoke(store, name));
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
