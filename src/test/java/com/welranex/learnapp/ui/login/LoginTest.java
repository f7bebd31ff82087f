/*
 * Tests the login screen. One test checks what a successful student login stores in user
 * preferences and shows on the main screen. The other goes through local length checks, a wrong
 * password and a non-student account, all of which stop before anything opens. clickAgain is
 * shared with the password test for clicks that the app throttles.
 */
package com.welranex.learnapp.ui.login;

import android.app.Activity;
import android.widget.TextView;

import com.daltaria.commonlibrary.datacenter.AllDataCenterManager;
import com.daltaria.commonlibrary.utils.UserPreference;
import com.welranex.learnapp.AppTest;
import com.welranex.learnapp.R;
import com.welranex.learnapp.ui.login.activity.LoginActivity;
import com.welranex.learnapp.ui.main.activity.MainActivity;
import com.welranex.learnapp.ui.splash.activity.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LoginTest extends AppTest {
    @Test
    public void studentLogsInAndMainOpens() {
        MainActivity main = startAndLogIn();
        assertEquals("登录成功", lastToast());
        UserPreference pref = AllDataCenterManager.getInstance().getUserPreference();
        // A successful login leaves a non-empty token, auto-login turned on and the account's uid
        // saved.
        assertFalse(pref.getToken().isEmpty());
        assertTrue(pref.getAutoLogin());
        assertEquals("u1", pref.getUid());
        assertEquals("张小明", main.getUserInfoBean().name);
        TextView name = main.findViewById(R.id.tv_name_my_personal_top);
        waitFor("the user's name on 我的", () -> "张小明".equals(name.getText().toString()));
    }

    @Test
    public void loginChecksTheFieldsAndTheAccount() {
        LoginActivity login = next(Robolectric.buildActivity(SplashActivity.class).setup().get(), LoginActivity.class);
        TextView button = login.findViewById(R.id.tv_login_btn_login);
        // The button is not clickable until both fields have text; a 10-digit phone is enough to
        // enable it, and the length is checked only when the button is clicked.
        assertFalse(button.isClickable());
        type(login, R.id.et_username, "1380000000");
        assertFalse(button.isClickable());
        type(login, R.id.et_passWd_login, "student12");
        assertTrue(button.isClickable());
        click(login, R.id.tv_login_btn_login);
        assertEquals("手机号码长度不符合", lastToast());

        type(login, R.id.et_username, STUDENT_PHONE);
        type(login, R.id.et_passWd_login, "short");
        clickAgain(login, R.id.tv_login_btn_login);
        assertEquals("密码长度不符合", lastToast());

        type(login, R.id.et_passWd_login, "wrongpass");
        clickAgain(login, R.id.tv_login_btn_login);
        // A server refusal shows the server's message and turns auto-login off.
        waitFor("the server's message", () -> "用户名或密码错误".equals(lastToast()));
        assertFalse(AllDataCenterManager.getInstance().getUserPreference().getAutoLogin());

        type(login, R.id.et_username, "13800000002");
        type(login, R.id.et_passWd_login, "teacher123");
        clickAgain(login, R.id.tv_login_btn_login);
        // An account without student rights is refused after the server answers, and no next
        // activity is started.
        waitFor("the role check", () -> "当前账号无学生权限".equals(lastToast()));
        assertFalse(AllDataCenterManager.getInstance().getUserPreference().getAutoLogin());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    /** RxUtils.click lets one click a second through: waits that second, then clicks. */
    public static void clickAgain(Activity activity, int id) {
        // The deadline is measured on the wall clock, so the wait takes about a real second
        // whatever the looper clock does; the condition is strictly greater than.
        long until = System.currentTimeMillis() + 1000;
        waitFor("the click throttle", () -> System.currentTimeMillis() > until);
        click(activity, id);
    }
}
