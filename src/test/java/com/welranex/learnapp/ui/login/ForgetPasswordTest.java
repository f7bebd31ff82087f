/*
 * Tests the reset-password screen against the stub server. The main test checks that a wrong phone
 * number is refused before anything is sent. It then sends the code, sees the countdown disable
 * the button, and reads the code back from the server's state. Finally it sets a new password and
 * logs in with it. The second test sends field combinations in order to find the first check that
 * fires, then lets one request reach the server.
 */
package com.welranex.learnapp.ui.login;

import android.widget.TextView;

import com.welranex.learnapp.AppTest;
import com.welranex.learnapp.R;
import com.welranex.learnapp.ui.login.activity.ForgetPasswordActivity;
import com.welranex.learnapp.ui.login.activity.LoginActivity;
import com.welranex.learnapp.ui.main.activity.MainActivity;
import com.welranex.learnapp.ui.splash.activity.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import server.LoginApi;

import static com.welranex.learnapp.ui.login.LoginTest.clickAgain;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class ForgetPasswordTest extends AppTest {
    @Test
    public void smsCodeResetsThePasswordAndTheNewOneLogsIn() {
        LoginActivity login = next(Robolectric.buildActivity(SplashActivity.class).setup().get(), LoginActivity.class);
        click(login, R.id.tv_forgot_passWd_login);
        ForgetPasswordActivity forget = next(login, ForgetPasswordActivity.class);
        // Eleven digits of the right length are still refused, so the phone check tests more than
        // length.
        type(forget, R.id.et_username, "12345678901");
        click(forget, R.id.tv_get_verify_code);
        assertEquals("请输入正确的手机号码", lastToast());

        type(forget, R.id.et_username, STUDENT_PHONE);
        // The first click started the click throttle, so this click has to wait it out.
        clickAgain(forget, R.id.tv_get_verify_code);
        waitFor("the code to be sent", () -> "验证码发送成功，请注意查收".equals(lastToast()));
        TextView getCode = forget.findViewById(R.id.tv_get_verify_code);
        waitFor("the countdown", () -> getCode.getText().toString().endsWith("秒后重新获取"));
        assertFalse(getCode.isEnabled());

        // The code is taken from the stub server's state, as the user would take it from the text
        // message.
        type(forget, R.id.et_verify_code, LoginApi.smsCode(server, STUDENT_PHONE));
        type(forget, R.id.et_print_new_pwd, "newpass123");
        type(forget, R.id.et_print_pwd_again, "newpass123");
        click(forget, R.id.tv_confirm);
        waitFor("the reset", () -> "密码修改成功".equals(lastToast()));
        assertTrue(forget.isFinishing());
        assertEquals("newpass123", LoginApi.password(server, STUDENT_PHONE));

        type(login, R.id.et_username, STUDENT_PHONE);
        type(login, R.id.et_passWd_login, "newpass123");
        click(login, R.id.tv_login_btn_login);
        next(login, MainActivity.class);
    }

    @Test
    public void resetChecksItsFieldsInOrder() {
        ForgetPasswordActivity forget = Robolectric.buildActivity(ForgetPasswordActivity.class).setup().get();
        TextView confirm = forget.findViewById(R.id.tv_confirm);
        click(forget, R.id.tv_get_verify_code);
        assertEquals("请输入手机号码", lastToast());
        // Each row fixes the earlier problem and leaves the next one. The order of checks is:
        // empty password, length, allowed characters (the underscore is refused), matching
        // passwords, empty code, code length, and a 10-digit phone.
        String[][] steps = {
                // new password, again, code, phone, message
                {"", "", "", "", "密码不能为空"},
                {"abc", "", "", "", "密码长度不符合要求"},
                {"abc_defg1", "", "", "", "密码设置不符合要求"},
                {"abcdefg12", "abcdefg13", "", "", "两次输入的密码不一致"},
                {"abcdefg12", "abcdefg12", "", "", "验证码不能为空"},
                {"abcdefg12", "abcdefg12", "123", "", "验证码长度有误"},
                {"abcdefg12", "abcdefg12", "123456", "1380000000", "手机号码不正确"},
        };
        for (String[] s : steps) {
            type(forget, R.id.et_print_new_pwd, s[0]);
            type(forget, R.id.et_print_pwd_again, s[1]);
            type(forget, R.id.et_verify_code, s[2]);
            type(forget, R.id.et_username, s[3]);
            clickAgain(forget, R.id.tv_confirm);
            assertEquals(s[4], lastToast());
        }
        // Local validation failures leave the confirm button clickable.
        assertTrue(confirm.isClickable());
        type(forget, R.id.et_username, STUDENT_PHONE);
        clickAgain(forget, R.id.tv_confirm);
        // All fields now pass locally, so the request reaches the server, which refuses the
        // made-up code and leaves the stored password unchanged.
        waitFor("the server's message", () -> "验证码错误或已过期".equals(lastToast()));
        assertEquals(STUDENT_PASSWORD, LoginApi.password(server, STUDENT_PHONE));
    }
}
