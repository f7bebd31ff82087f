/*
 * Downloads an APK from the URL set with apkPath and launches the system installer on it. from()
 * builds a new instance for each activity, and apkPath must be set before toUpdate. toUpdate shows
 * a non-cancelable horizontal progress dialog, then downloads on a new thread into update.apk in a
 * cache directory. Progress and the final result go back to the main thread through the shared
 * main-looper handler. On success install builds a view intent for the file; on failure a toast is
 * shown.
 */
package com.daltaria.uilibrary.updateVirsion.util;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads the new APK with a progress dialog and hands it to the package installer.
 * The file goes to the app's external cache (or internal cache) and is shared through the
 * FileProvider with authority "&lt;package&gt;.fileprovider" (res/xml/update_file_paths.xml).
 */
public class UpdateAppUtils {

    private final Activity activity;
    /**
     * Bound to the main looper, so the worker thread can update the dialog, show toasts and start
     * the installer on the UI thread, where those calls have to run.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private String apkPath;

    private UpdateAppUtils(Activity activity) {
        this.activity = activity;
    }

    public static UpdateAppUtils from(Activity activity) {
        return new UpdateAppUtils(activity);
    }

    /** Download URL of the APK. */
    public UpdateAppUtils apkPath(String apkPath) {
        this.apkPath = apkPath;
        return this;
    }

    public void toUpdate() {
        ProgressDialog progress = new ProgressDialog(activity);
        progress.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progress.setTitle("正在下载新版本");
        progress.setMax(100);
        progress.setCancelable(false);
        progress.show();
        // Prefers the external cache and falls back to the internal cache when getExternalCacheDir
        // returns null. Every download overwrites the same update.apk.
        File dir = activity.getExternalCacheDir() != null ? activity.getExternalCacheDir() : activity.getCacheDir();
        File apk = new File(dir, "update.apk");
        new Thread(() -> {
            boolean ok = download(apk, progress);
            mainHandler.post(() -> {
                try {
                    progress.dismiss();
                } catch (IllegalArgumentException e) {
                    // the dialog's window went away with the activity that owned it
                }
                if (ok) {
                    install(apk);
                } else {
                    Toast.makeText(activity, "下载失败，请稍后重试", Toast.LENGTH_SHORT).show();
                }
            });
        }).start();
    }

    /**
     * Streams the response body into apk in 8 KB chunks. It returns false on a non-2xx status, a
     * null body or any exception, so the caller only sees a boolean. It runs on the worker thread
     * because execute() blocks.
     */
    private boolean download(File apk, ProgressDialog progress) {
        Request request = new Request.Builder().url(apkPath).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            ResponseBody body = response.body();
            if (!response.isSuccessful() || body == null) {
                return false;
            }
            long total = body.contentLength();
            long done = 0;
            byte[] buffer = new byte[8192];
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(apk)) {
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                    done += n;
                    // contentLength is -1 when the server sends no length, so progress updates are
                    // skipped and the bar stays at 0 until the dialog is dismissed.
                    if (total > 0) {
                        // Multiplying before dividing keeps integer precision: 4,000,000 of
                        // 8,000,000 bytes gives 400,000,000 / 8,000,000 = 50. The value is a fresh
                        // local each pass so the posted lambda can capture it.
                        int percent = (int) (done * 100 / total);
                        mainHandler.post(() -> progress.setProgress(percent));
                    }
                }
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    private void install(File apk) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", apk);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(apk);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }
}
