package com.welranex.learnapp.ui.splash;

import com.welranex.learnapp.AppTest;
import com.welranex.learnapp.ui.login.activity.LoginActivity;
import com.welranex.learnapp.ui.splash.activity.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertNotNull;

public class StartTest extends AppTest {
    @Test
    public void firstStartOpensLogin() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertNotNull(next(splash, LoginActivity.class));
    }
}
