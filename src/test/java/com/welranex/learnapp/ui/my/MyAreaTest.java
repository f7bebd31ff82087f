package com.welranex.learnapp.ui.my;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.daltaria.uilibrary.recycler.pullRv.PullRefreshRecycleView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.welranex.learnapp.AppTest;
import com.welranex.learnapp.R;
import com.welranex.learnapp.ui.main.activity.MainActivity;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import static org.robolectric.Shadows.shadowOf;

/** Helpers of the 我的 area's tests. */
abstract class MyAreaTest extends AppTest {
    /** Logs in and opens the 我的 tab, waiting for the statistics from the server. */
    static MainActivity openMyTab() {
        MainActivity main = startAndLogIn();
        ((ViewGroup) main.findViewById(R.id.tablayout)).getChildAt(4).performClick();
        waitFor("statistics", () -> "张小明".equals(text(main, R.id.tv_name_my_personal_top)));
        return main;
    }

    /** Waits until the pull-refresh list holds n rows and returns the row views' list. */
    static RecyclerView rows(Activity a, int id, int n) {
        PullRefreshRecycleView list = a.findViewById(id);
        waitFor(n + " rows", () -> list.getData().size() == n && list.getRecycleView().getChildCount() >= Math.min(n, 1));
        return list.getRecycleView();
    }

    /** The row at position, scrolled to and laid out. */
    static View row(RecyclerView rv, int position) {
        rv.scrollToPosition(position);
        waitFor("row " + position, () -> rv.findViewHolderForAdapterPosition(position) != null);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Answers the picker that the activity opened with a small PNG picked from the device. */
    static void pickImage(Activity a) throws Exception {
        ShadowActivity shadow = shadowOf(a);
        ShadowActivity.IntentForResult[] asked = new ShadowActivity.IntentForResult[1];
        waitFor("the picker", () -> (asked[0] = shadow.getNextStartedActivityForResult()) != null);
        File png = new File(RuntimeEnvironment.getApplication().getCacheDir(), "pick" + System.nanoTime() + ".png");
        ImageIO.write(new BufferedImage(4, 3, BufferedImage.TYPE_INT_RGB), "png", png);
        shadow.receiveResult(asked[0].intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
    }

    /** The user pulls the list up for its next page. */
    static void loadMore(Activity a, int id) {
        ((SmartRefreshLayout) a.findViewById(id).findViewById(R.id.refreshLayout)).autoLoadMore();
    }
}
