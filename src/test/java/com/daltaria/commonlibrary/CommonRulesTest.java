/*
 * Checks shared client rules under Robolectric: how NetworkSubscriber splits successful data from
 * failures, how JsonConverter fills the generic type named by an anonymous subclass, the phone and
 * password checks in StringUtils, and the date text from TimeUtils. Results are read from return
 * values, from strings recorded by overridden callbacks, and from the latest toast.
 */
package com.daltaria.commonlibrary;

import com.daltaria.commonlibrary.config.Global;
import com.daltaria.commonlibrary.model.ResponseData;
import com.daltaria.commonlibrary.rx.JsonConverter;
import com.daltaria.commonlibrary.rx.NetworkSubscriber;
import com.daltaria.commonlibrary.utils.StringUtils;
import com.daltaria.commonlibrary.utils.TimeUtils;
import com.welranex.learnapp.ui.mymoudle.model.UploadFileBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.Flowable;
import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class CommonRulesTest {

    @Test
    public void subscriberHandsDataOnOrReportsTheFailure() {
        Global.application = RuntimeEnvironment.getApplication(); // the host app's part: failures are toasted
        List<String> seen = new ArrayList<>();
        // Both overrides record what arrived. dealHttpException still calls super, so the base
        // handling, including the toast checked below, runs as well.
        NetworkSubscriber<String> subscriber = new NetworkSubscriber<String>() {
            @Override
            protected void onSuccess(String data) {
                seen.add("data " + data);
            }

            @Override
            protected boolean dealHttpException(boolean isSuccess, String code, String message, Throwable e) {
                seen.add(code + " " + message + " " + (e != null));
                return super.dealHttpException(isSuccess, code, message, e);
            }
        };
        // The first response reaches onSuccess as "data x". The second has success false, so it
        // goes to dealHttpException with its code and message and no throwable, which is recorded
        // as "22001 密码错误 false".
        Flowable.just(response(true, "200", "ok", "x"), response(false, "22001", "密码错误", null)).subscribe(subscriber);
        // The toast is read only after the main looper has run whatever was queued on it.
        ShadowLooper.idleMainLooper();
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        // A stream error also reaches dealHttpException, this time with a null code, the
        // Global.Tag_Service_Error message and a non-null throwable, as the last recorded entry
        // shows.
        Flowable.<ResponseData<String>>error(new IOException("down")).subscribe(subscriber);
        assertEquals("[data x, 22001 密码错误 false, null " + Global.Tag_Service_Error + " true]", seen.toString());
    }

    @Test
    public void converterParsesIntoTheTypeItsSubclassNames() throws Throwable {
        String body = "{\"success\":true,\"code\":\"200\",\"data\":[{\"ljm\":\"a.png\",\"fjdz\":\"up/a.png\",\"dx\":3}]}";
        Response response = new Response.Builder().request(new Request.Builder().url("http://127.0.0.1/").build())
                .protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .body(ResponseBody.create(MediaType.get("application/json"), body)).build();
        // The empty braces create an anonymous subclass whose generic superclass carries
        // ResponseData<List<UploadFileBean>>, which is the type the converter fills.
        ResponseData<List<UploadFileBean>> parsed = new JsonConverter<ResponseData<List<UploadFileBean>>>() {
        }.convertResponse(response);
        // The JSON keys map onto the same-named bean fields. The dx value is parsed too, but only
        // fjdz and ljm are checked.
        UploadFileBean file = parsed.data.get(0);
        assertEquals("up/a.png", file.fjdz);
        assertEquals("a.png", file.ljm);
    }

    @Test
    public void phoneAndPasswordRules() {
        // An 11-digit number starting with 13 passes. A second digit of 2 fails, and so do 10 or
        // 12 digits.
        assertTrue(StringUtils.isMobileRight("13800000001"));
        assertFalse(StringUtils.isMobileRight("12800000001"));
        assertFalse(StringUtils.isMobileRight("1380000000"));
        assertFalse(StringUtils.isMobileRight("138000000012"));
        // Only letters and digits pass. A space or Chinese characters make the check fail.
        assertTrue(StringUtils.isLetterDigit("abc12345"));
        assertFalse(StringUtils.isLetterDigit("abc 1234"));
        assertFalse(StringUtils.isLetterDigit("密码12345"));
    }

    @Test
    public void datesAreWrittenAsTheListsShowThem() {
        String today = TimeUtils.getTime(TimeUtils.YYYYMMDD, System.currentTimeMillis());
        // Yesterday is taken as now minus 86400000 ms, which is 24 hours.
        String yesterday = TimeUtils.getTime(TimeUtils.YYYYMMDD, System.currentTimeMillis() - 86400000L);
        assertEquals("今天", TimeUtils.getNearestDay(today, TimeUtils.YYYYMMDD));
        assertEquals("昨天", TimeUtils.getNearestDay(yesterday, TimeUtils.YYYYMMDD));
        // Dates older than yesterday come back in their original form, not as words.
        assertEquals("2020-01-02", TimeUtils.getNearestDay("2020-01-02", TimeUtils.YYYYMMDD));
        // Reformats a full timestamp to its date part only.
        assertEquals("2026-12-17", TimeUtils.stringDateToStringDate("2026-12-17 08:30:00", TimeUtils.YYYYMMDDHHMMSS, TimeUtils.YYYYMMDD));
        assertEquals("2026-12-17", TimeUtils.changeTimeStempStyle("2026年12月17日", "-"));
        // A 10-digit value is read as seconds: 1781654400 seconds is the 1781654400000 ms passed
        // to getTime on the left.
        assertEquals(TimeUtils.getTime(TimeUtils.YYYYMMDD, 1781654400000L), TimeUtils.changeTimeStempStyle("1781654400", "-"));
    }

    /**
     * Builds a response by setting its public fields directly, so no JSON is involved.
     */
    private static ResponseData<String> response(boolean success, String code, String message, String data) {
        ResponseData<String> r = new ResponseData<>();
        r.success = success;
        r.code = code;
        r.message = message;
        r.data = data;
        return r;
    }
}
