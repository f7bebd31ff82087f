/*
 * Tests where the splash screen leads: a first start, a newer version published on the test
 * server, and a saved login whose session is then expired. Each case changes server state through
 * LoginApi before it builds SplashActivity, and next confirms the activity the splash starts.
 */
package com.welranex.learnapp.ui.splash;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.daltaria.uilibrary.dialog.DialogCheckVersion;
import com.daltaria.uilibrary.dialog.DialogSingleButton;
import com.welranex.learnapp.AppTest;
import com.welranex.learnapp.R;
import com.welranex.learnapp.ui.login.activity.LoginActivity;
import com.welranex.learnapp.ui.main.activity.MainActivity;
import com.welranex.learnapp.ui.splash.activity.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import server.LoginApi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class StartTest extends AppTest {
    @Test
    public void firstStartOpensLogin() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        next(splash, LoginActivity.class);
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void newerVersionOffersTheUpdateAndDownloadsTheApk() {
        // The last argument of publishVersion decides the cancel button: with "0" it offers 暂不更新
        // and login follows, with "1" it reads 退出.
        LoginApi.publishVersion(server, 2, "1.1.0", "0");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Dialog dialog = updateDialog("发现新版本1.1.0", "暂不更新");
        assertTrue(dialog.findViewById(R.id.tv_cancel).performClick());
        next(splash, LoginActivity.class);

        LoginApi.publishVersion(server, 3, "1.2.0", "1");
        splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        dialog = updateDialog("发现新版本 1.2.0", "退出");
        assertTrue(dialog.findViewById(R.id.tv_sure).performClick());
        // A one-element array and the final copy from let the lambda keep the started intent,
        // because splash is reassigned and cannot be captured.
        Intent[] install = new Intent[1];
        SplashActivity from = splash;
        waitFor("the installer", () -> (install[0] = shadowOf(from).getNextStartedActivity()) != null);
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        // The download goes to update.apk in the external cache, or in the internal cache when
        // there is none, and must match the served file's size.
        File apk = new File(splash.getExternalCacheDir() != null ? splash.getExternalCacheDir() : splash.getCacheDir(), "update.apk");
        assertEquals(new File("stubs/server/files/apk/learnapp.apk").length(), apk.length());
    }

    @Test
    public void savedLoginOpensMainUntilTheSessionExpires() {
        startAndLogIn();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        MainActivity main = next(splash, MainActivity.class);
        assertEquals("张小明", main.getUserInfoBean().name);

        LoginApi.expireSessions(server);
        splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // With the session expired, the splash shows a single-button dialog and starts nothing
        // until its 确定 leads to login.
        waitFor("the session dialog", () -> ShadowDialog.getLatestDialog() instanceof DialogSingleButton && ShadowDialog.getLatestDialog().isShowing());
        assertNull("the splash waits for the dialog", shadowOf(splash).getNextStartedActivity());
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick());
        next(splash, LoginActivity.class);
    }

    private static Dialog updateDialog(String title, String cancel) {
        // The dialog must be a showing DialogCheckVersion; its title, cancel label and the fixed
        // 更新 label are then checked.
        waitFor("the update dialog", () -> ShadowDialog.getLatestDialog() instanceof DialogCheckVersion && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(title, ((TextView) dialog.findViewById(R.id.tv_tips)).getText().toString());
        assertEquals(cancel, ((TextView) dialog.findViewById(R.id.tv_cancel)).getText().toString());
        assertEquals("更新", ((TextView) dialog.findViewById(R.id.tv_sure)).getText().toString());
        return dialog;
    }
}
