/*
 * Tests the main screen's frame. It checks that each bottom tab selects its ViewPager page and
 * fragment class, and that the knowledge tab's drawer lists the server's categories. It also
 * checks that an expired session brings up the single-button dialog, whose button leads back to
 * login with auto-login turned off. The last test passes bare and JSON bodies through
 * TokenInterceptor using a local OkHttp client whose final interceptor answers in place of the
 * network, and checks the rewritten replies and dialogs.
 */
package com.welranex.learnapp.ui.main;

import android.app.Dialog;
import android.os.Looper;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.daltaria.commonlibrary.config.Global;
import com.daltaria.commonlibrary.datacenter.AllDataCenterManager;
import com.daltaria.uilibrary.dialog.DialogSingleButton;
import com.welranex.learnapp.AppTest;
import com.welranex.learnapp.R;
import com.welranex.learnapp.api.TokenInterceptor;
import com.welranex.learnapp.ui.indexmoudle.fragment.IndexMainFragment;
import com.welranex.learnapp.ui.knowledgemoudle.fragment.KnowledgeMainFragment;
import com.welranex.learnapp.ui.learnplanmoudle.fragment.LearnPlanFragment;
import com.welranex.learnapp.ui.login.activity.LoginActivity;
import com.welranex.learnapp.ui.main.activity.MainActivity;
import com.welranex.learnapp.ui.mymoudle.fragment.MyMainFragment;
import com.welranex.learnapp.ui.sharemoudle.fragment.ShareMainFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import server.LoginApi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MainTest extends AppTest {
    @Test
    public void tabsSwitchPagesAndTheDrawerListsTheServersCategories() {
        MainActivity main = startAndLogIn();
        ViewPager pager = main.findViewById(R.id.main_fl_container);
        ViewGroup tabs = main.findViewById(R.id.tablayout);
        Class<?>[] pages = {IndexMainFragment.class, LearnPlanFragment.class, KnowledgeMainFragment.class,
                ShareMainFragment.class, MyMainFragment.class};
        // Starting at 1 and ending at 0 makes every click move to a different page, ending back on
        // the first tab.
        for (int i : new int[]{1, 2, 3, 4, 0}) {
            assertTrue(tabs.getChildAt(i).performClick());
            assertEquals(i, pager.getCurrentItem());
            // Only the class of the item the adapter returns for the position is compared.
            assertSame(pages[i], ((FragmentPagerAdapter) pager.getAdapter()).getItem(i).getClass());
        }

        assertTrue(tabs.getChildAt(2).performClick());
        RecyclerView types = main.findViewById(R.id.rv_main);
        // Selecting the knowledge tab loads the categories; the test waits until both are in the
        // adapter.
        waitFor("the categories", () -> types.getAdapter().getItemCount() == 2);
        click(main, R.id.ll_type);
        DrawerLayout drawer = main.findViewById(R.id.dl_contains);
        // Robolectric draws no frames, and the drawer slides on as a frame is drawn: each round does a frame's step.
        waitFor("the drawer", () -> {
            drawer.computeScroll();
            return drawer.isDrawerOpen(Gravity.RIGHT);
        });
        // The adapter can hold the two items before they are laid out as children, hence the wait
        // on child count.
        waitFor("the chips", () -> types.getChildCount() == 2);
        assertEquals("编程开发", ((TextView) types.getChildAt(0).findViewById(R.id.tv)).getText().toString());
        assertEquals("职业素养", ((TextView) types.getChildAt(1).findViewById(R.id.tv)).getText().toString());
        assertTrue(types.getChildAt(0).performClick());
        assertEquals(2, ((RecyclerView) main.findViewById(R.id.rv_son)).getAdapter().getItemCount());
    }

    @Test
    public void expiredSessionShowsTheDialogAndItsButtonReturnsToLogin() {
        MainActivity main = startAndLogIn();
        // Makes the server refuse the current session, so the plan tab's next request comes back
        // with a session error.
        LoginApi.expireSessions(server);
        ViewGroup tabs = main.findViewById(R.id.tablayout);
        assertTrue(tabs.getChildAt(1).performClick());
        // Waits for both the dialog type and the showing state, since an older dialog of another
        // type could be the latest.
        waitFor("the session dialog", () -> ShadowDialog.getLatestDialog() instanceof DialogSingleButton && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("当前登录会话已失效，请确认后重试", ((TextView) dialog.findViewById(R.id.tv_tips)).getText().toString());
        assertTrue(dialog.findViewById(R.id.tv_sure).performClick());
        next(main, LoginActivity.class);
        assertFalse(AllDataCenterManager.getInstance().getUserPreference().getAutoLogin());
    }

    @Test
    public void interceptorAnswersBareCodes() throws IOException {
        Robolectric.buildActivity(LoginActivity.class).setup();
        TokenInterceptor interceptor = new TokenInterceptor();
        // Each case gives a bare body, the expected code and the expected message. Bodies 4000 to
        // 4002 come back as CODE_INTERCEPTOR with a dialog, while 10001 keeps its code and shows
        // none.
        String[][] cases = {
                {"4000", "CODE_INTERCEPTOR", "登录过期，请重新登录！"},
                {"4001", "CODE_INTERCEPTOR", "当前登录会话已失效，请确认后重试"},
                {"4002", "CODE_INTERCEPTOR", "您已在其它设备上登录了该账号，当前设备将退出登录\n若这不是您自己的操作，您的密码可能已泄露，请尽快修改密码"},
                {"10001", "10001", "服务器异常，请联系客服！"},
        };
        for (String[] c : cases) {
            JSONObject reply = JSON.parseObject(through(interceptor, c[0]));
            assertEquals(c[1], reply.getString("code"));
            assertEquals(c[2], reply.getString("message"));
            assertFalse(reply.getBooleanValue("success"));
            // The dialog is posted to the main looper, so queued work is run before the latest
            // dialog is read.
            shadowOf(Looper.getMainLooper()).idle();
            Dialog dialog = ShadowDialog.getLatestDialog();
            if ("10001".equals(c[0])) {
                // For 10001 no new dialog should open, so the latest dialog, the one from the case
                // before, must no longer be showing.
                assertFalse("no dialog for a system error", dialog.isShowing());
            } else {
                assertEquals(c[2], ((TextView) dialog.findViewById(R.id.tv_tips)).getText().toString());
                assertTrue(dialog.findViewById(R.id.tv_sure).performClick());
            }
        }
        String json = "{\"code\":\"4001\",\"success\":false}";
        // A body that is already JSON with a code is passed on unchanged; only bare code bodies
        // are rewritten.
        assertEquals(json, through(interceptor, json));
    }

    /** The body a call gets when the answer with the given text passes the interceptor. */
    private static String through(TokenInterceptor interceptor, String body) throws IOException {
        // The interceptor under test is added first. The second interceptor never calls proceed
        // and answers 200 with the given text, so no request leaves the process; the URL only has
        // to parse.
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(interceptor)
                .addInterceptor(chain -> new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1)
                        .code(200).message("OK").body(ResponseBody.create(MediaType.parse("text/plain"), body)).build())
                .build();
        // try-with-resources closes the response after its body has been read.
        try (Response response = client.newCall(new Request.Builder().url(Global.BASE_URL).build()).execute()) {
            return response.body().string();
        }
    }
}
