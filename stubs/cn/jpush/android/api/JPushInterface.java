// Stand-in for JPush (not served on Maven Central): keeps the push settings in memory and hands pushes to the app's receiver.
package cn.jpush.android.api;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import cn.jpush.android.service.JPushMessageReceiver;

public class JPushInterface {
    public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    public static final String ACTION_NOTIFICATION_RECEIVED = "cn.jpush.android.intent.NOTIFICATION_RECEIVED";
    public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
    public static final String EXTRA_TITLE = "cn.jpush.android.TITLE";
    public static final String EXTRA_CONTENT = "cn.jpush.android.CONTENT";
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";

    private static boolean debugMode;
    private static boolean initialized;
    private static boolean stopped;
    private static String registrationId = "";
    private static String alias;
    private static final Set<String> tags = new LinkedHashSet<>();
    private static final Map<Integer, BasicPushNotificationBuilder> builders = new HashMap<>();
    private static int notificationId;
    private static Context openListener;

    /**
     * The flag is only stored, and nothing in this stub reads it; JPush uses debug mode to turn on
     * its debug logging.
     */
    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static synchronized void init(Context context) {
        initialized = true;
        if (registrationId.isEmpty()) {
            // The ID is made locally from a random UUID on the first init and kept for the
            // process; JPush gets it from its server after registration, so there it stays unset
            // until registration succeeds.
            registrationId = UUID.randomUUID().toString().replace("-", "").substring(0, 19);
        }
    }

    public static synchronized void stopPush(Context context) {
        stopped = true;
    }

    public static synchronized void resumePush(Context context) {
        stopped = false;
    }

    /** The push connection of this process ends; init starts it again. */
    public static synchronized void onKillProcess(Context context) {
        initialized = false;
    }

    public static void clearAllNotifications(Context context) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null) manager.cancelAll();
    }

    public static synchronized String getRegistrationID(Context context) {
        return registrationId;
    }

    /**
     * Alias and tags live only in memory and the sequence is ignored; JPush sends them to its
     * server and reports each result, keyed by that sequence, through callbacks on the app's
     * JPushMessageReceiver.
     */
    public static synchronized void setAlias(Context context, int sequence, String newAlias) {
        alias = newAlias;
    }

    public static synchronized void addTags(Context context, int sequence, Set<String> newTags) {
        tags.addAll(newTags);
    }

    public static synchronized void deleteTags(Context context, int sequence, Set<String> oldTags) {
        tags.removeAll(oldTags);
    }

    public static synchronized void setPushNotificationBuilder(Integer id, BasicPushNotificationBuilder builder) {
        builders.put(id, builder);
    }

    /**
     * Hands a push to the JPushMessageReceiver the app declares in its manifest, as the push
     * service does. action is ACTION_MESSAGE_RECEIVED, ACTION_NOTIFICATION_RECEIVED or
     * ACTION_NOTIFICATION_OPENED (the user tapped the notification); extras is the JSON the sender
     * attached. Returns false, delivering nothing, while push is not initialised or is stopped, or
     * when no receiver is declared. A notification (ACTION_NOTIFICATION_RECEIVED) is also shown in
     * the notification bar; tapping it hands ACTION_NOTIFICATION_OPENED to the receiver.
     */
    public static boolean deliver(Context context, String action, String title, String content, String extras) {
        synchronized (JPushInterface.class) {
            if (!initialized || stopped) return false;
        }
        Intent intent = new Intent(action).setPackage(context.getPackageName())
                .putExtra(EXTRA_TITLE, title).putExtra(EXTRA_CONTENT, content).putExtra(EXTRA_EXTRA, extras);
        boolean delivered = false;
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_RECEIVERS);
            if (info.receivers == null) return false;
            for (ActivityInfo receiver : info.receivers) {
                Class<?> type = Class.forName(receiver.name);
                if (JPushMessageReceiver.class.isAssignableFrom(type)) {
                    ((JPushMessageReceiver) type.newInstance()).onReceive(context, intent);
                    delivered = true;
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("push receiver could not be reached", e);
        }
        if (ACTION_NOTIFICATION_RECEIVED.equals(action)) showNotification(context, title, content, extras);
        return delivered;
    }

    private static void showNotification(Context context, String title, String content, String extras) {
        Context app = context.getApplicationContext();
        int id;
        BasicPushNotificationBuilder style;
        synchronized (JPushInterface.class) {
            if (openListener != app) {
                openListener = app;
                app.registerReceiver(new BroadcastReceiver() {
                    @Override
                    public void onReceive(Context c, Intent i) {
                        deliver(c, ACTION_NOTIFICATION_OPENED, i.getStringExtra(EXTRA_TITLE),
                                i.getStringExtra(EXTRA_CONTENT), i.getStringExtra(EXTRA_EXTRA));
                    }
                }, new IntentFilter(ACTION_NOTIFICATION_OPENED), Context.RECEIVER_NOT_EXPORTED);
            }
            id = ++notificationId;
            // Takes whichever builder the HashMap yields first, whatever its id; JPush picks the
            // builder whose id the push names.
            style = builders.isEmpty() ? null : builders.values().iterator().next();
        }
        Intent open = new Intent(ACTION_NOTIFICATION_OPENED).setPackage(app.getPackageName())
                .putExtra(EXTRA_TITLE, title).putExtra(EXTRA_CONTENT, content).putExtra(EXTRA_EXTRA, extras);
        Notification notification = new Notification.Builder(app)
                .setSmallIcon(style != null && style.statusBarDrawable != 0 ? style.statusBarDrawable : app.getApplicationInfo().icon)
                .setContentTitle(title).setContentText(content)
                .setContentIntent(PendingIntent.getBroadcast(app, id, open, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE))
                .build();
        if (style != null) {
            notification.flags |= style.notificationFlags;
            notification.defaults = style.notificationDefaults;
        }
        ((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).notify(id, notification);
    }
}
