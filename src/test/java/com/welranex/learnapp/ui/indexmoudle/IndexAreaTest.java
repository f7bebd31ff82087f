package com.welranex.learnapp.ui.indexmoudle;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.daltaria.commonlibrary.config.Global;
import com.daltaria.commonlibrary.datacenter.AllDataCenterManager;
import com.welranex.learnapp.AppTest;
import com.welranex.learnapp.R;
import com.welranex.learnapp.ui.indexmoudle.fragment.IndexMainFragment;
import com.welranex.learnapp.ui.main.activity.MainActivity;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.robolectric.shadows.ShadowDialog;

import static org.robolectric.Shadows.shadowOf;

/** Helpers shared by the home, browse and notice tests. */
public abstract class IndexAreaTest extends AppTest {

    static View home(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof IndexMainFragment) return f.getView();
        }
        throw new AssertionError("no home tab");
    }

    static RecyclerView list(View root, int id) {
        return root.findViewById(id);
    }

    static int size(View root, int id) {
        RecyclerView rv = list(root, id);
        return rv.getAdapter() == null ? 0 : rv.getAdapter().getItemCount();
    }

    /** Clicks the view {@code child} of row {@code row} (the row itself when child is 0) and names the screen it opened. */
    static String open(Activity main, View root, int listId, int row, int child) {
        waitFor("row " + row, () -> list(root, listId).getChildCount() > row);
        View v = list(root, listId).getChildAt(row);
        (child == 0 ? v : v.findViewById(child)).performClick();
        return started(main);
    }

    static String started(Activity main) {
        waitFor("a screen to open", () -> shadowOf(main).peekNextStartedActivity() != null);
        return shadowOf(main).getNextStartedActivity().getComponent().getClassName();
    }

    /** A call made to the server outside the app, as the logged-in student. */
    static Object serverCall(String path) {
        Request request = new Request.Builder().url(Global.BASE_URL + "learning-web-student/api/" + path)
                .header("X-Auth-Token", AllDataCenterManager.getInstance().getUserPreference().getToken()).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return JSON.parseObject(response.body().string()).get("data");
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Clicks the top bar's right icon and confirms the dialog it opens. */
    static void confirmTrash(Activity activity) {
        click(activity, R.id.title_right_image);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
    }
}
