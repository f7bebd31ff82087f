package com.welranex.learnapp.ui.login;

import com.daltaria.commonlibrary.datacenter.AllDataCenterManager;
import com.welranex.learnapp.AppTest;
import com.welranex.learnapp.ui.main.activity.MainActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

public class LoginTest extends AppTest {
    @Test
    public void studentLogsInAndMainOpens() {
        MainActivity main = startAndLogIn();
        assertEquals("登录成功", lastToast());
        assertFalse(AllDataCenterManager.getInstance().getUserPreference().getToken().isEmpty());
        assertFalse(main.isFinishing());
    }
}
