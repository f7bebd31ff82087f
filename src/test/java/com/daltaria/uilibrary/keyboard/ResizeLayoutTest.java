/*
 * Lays out a ResizeLayout three times and checks that the listener gets each new size with the
 * previous one: 100x200 from 0x0, then 100x120 from 100x200. Laying out again at an unchanged size
 * reports nothing.
 */
package com.daltaria.uilibrary.keyboard;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class ResizeLayoutTest {

    @Test
    public void reportsEachSizeChange() {
        List<String> sizes = new ArrayList<>();
        ResizeLayout layout = new ResizeLayout(RuntimeEnvironment.getApplication(), null);
        layout.setOnResizeListener((w, h, oldw, oldh) -> sizes.add(w + "x" + h + " from " + oldw + "x" + oldh));
        layout.layout(0, 0, 100, 200);
        layout.layout(0, 0, 100, 120);
        // Same bounds as the previous call, so no third entry appears.
        layout.layout(0, 0, 100, 120);
        assertEquals("[100x200 from 0x0, 100x120 from 100x200]", sizes.toString());
    }
}
