/*
 * Checks under Robolectric that LightStatusBarUtils.setLightStatusBar turns the decor view's
 * light-status-bar system UI flag on and then turns it off again.
 */
package com.yalantis.ucrop.util;

import android.app.Activity;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class LightStatusBarUtilsTest {

    @Test
    public void setsAndClearsTheLightStatusBarFlag() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        View decor = activity.getWindow().getDecorView();
        LightStatusBarUtils.setLightStatusBar(activity, true);
        assertEquals(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, decor.getSystemUiVisibility());
        LightStatusBarUtils.setLightStatusBar(activity, false);
        // Expecting exactly 0 also checks that clearing the flag leaves no other visibility flag
        // set on the decor view.
        assertEquals(0, decor.getSystemUiVisibility());
    }
}
