/*
 * Account tests reached through 设置 on the 我的 tab. The first logs out and checks that both the
 * current session and a fresh start land on LoginActivity. The second walks the password form
 * through each rule it enforces before making a valid change at the server. openSetting is called
 * after startAndLogIn, on the MainActivity it returns.
 */
package com.welranex.learnapp.ui.mymoudle;

import android.view.ViewGroup;
import android.widget.TextView;

import com.daltaria.commonlibrary.datacenter.AllDataCenterManager;
import com.daltaria.commonlibrary.utils.UserPreference;
import com.welranex.learnapp.AppTest;
import com.welranex.learnapp.R;
import com.welranex.learnapp.ui.login.activity.LoginActivity;
import com.welranex.learnapp.ui.main.activity.MainActivity;
import com.welranex.learnapp.ui.mymoudle.activity.ResetPasswordActivity;
import com.welranex.learnapp.ui.mymoudle.activity.SettingActivity;
import com.welranex.learnapp.ui.splash.activity.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import server.LoginApi;

import static com.welranex.learnapp.ui.login.LoginTest.clickAgain;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class AccountTest extends AppTest {
    @Test
    public void logOutReturnsToLoginAndTheNextStartToo() {
        MainActivity main = startAndLogIn();
        SettingActivity setting = openSetting(main);
        assertEquals(STUDENT_PHONE, ((TextView) setting.findViewById(R.id.tv_account)).getText().toString());
        // The bottom item logs out.
        click(setting, R.id.ll_bottom);
        next(setting, LoginActivity.class);
        assertTrue(main.isFinishing());
        UserPreference pref = AllDataCenterManager.getInstance().getUserPreference();
        // Logging out turns auto-login off and empties the saved token. A newly built
        // SplashActivity then has no session to resume and must start LoginActivity.
        assertFalse(pref.getAutoLogin());
        assertEquals("", pref.getToken());
        next(Robolectric.buildActivity(SplashActivity.class).setup().get(), LoginActivity.class);
    }

    @Test
    public void passwordChangeChecksItsFieldsAndIsMadeAtTheServer() {
        SettingActivity setting = openSetting(startAndLogIn());
        click(setting, R.id.rl_password);
        ResetPasswordActivity reset = next(setting, ResetPasswordActivity.class);
        TextView confirm = reset.findViewById(R.id.tv_confirm_reset_password);
        // Each row breaks exactly one rule: a wrong old password, a new one of 7 characters, an
        // underscore in the new one, or a confirmation that differs.
        String[][] steps = {
                // old, new, confirmation, message
                {"student124", "newpass123", "newpass123", "原密码错误，请确认后重试"},
                {STUDENT_PASSWORD, "newpass", "newpass", "新密码长度有误"},
                {STUDENT_PASSWORD, "new_pass123", "new_pass123", "请填写正确格式的新密码"},
                {STUDENT_PASSWORD, "newpass123", "newpass124", "两次输入的新密码不一致"},
        };
        // The confirm button cannot be clicked before the fields are filled.
        assertFalse(confirm.isClickable());
        for (String[] s : steps) {
            type(reset, R.id.et_old_pwd, s[0]);
            type(reset, R.id.et_new_pwd, s[1]);
            type(reset, R.id.et_comfirm_pwd, s[2]);
            // clickAgain from LoginTest is used because this button is tapped repeatedly.
            clickAgain(reset, R.id.tv_confirm_reset_password);
            assertEquals(s[3], lastToast());
        }
        // After four refused attempts, the stored password is unchanged.
        assertEquals(STUDENT_PASSWORD, LoginApi.password(server, STUDENT_PHONE));
        // Only the confirmation is retyped; the last row left the old and new fields valid.
        type(reset, R.id.et_comfirm_pwd, "newpass123");
        clickAgain(reset, R.id.tv_confirm_reset_password);
        waitFor("the change", () -> "密码变更成功".equals(lastToast()));
        assertEquals("newpass123", LoginApi.password(server, STUDENT_PHONE));
        waitFor("the screen to close", reset::isFinishing);
    }

    /** 我的 tab, then 设置. */
    private static SettingActivity openSetting(MainActivity main) {
        // The asserted click makes a missing tab listener fail here, not at the next step.
        assertTrue(((ViewGroup) main.findViewById(R.id.tablayout)).getChildAt(4).performClick());
        click(main, R.id.rl_setting);
        return next(main, SettingActivity.class);
    }
}
