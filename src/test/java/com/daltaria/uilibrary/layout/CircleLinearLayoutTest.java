/*
 * Records what CircleLinearLayout draws on a canvas with its shape calls overridden, while the
 * layout fills a parent fixed at 100x200. ROUNDRECT at percent 0.25 draws a full-width rect over
 * the bottom 50 px (0.25 of 200, from y 150 to 200) in the given color. CIRCLE draws at 50,50 with
 * radius 50, half the width.
 */
package com.daltaria.uilibrary.layout;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;
import android.widget.FrameLayout;

import com.daltaria.uilibrary.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class CircleLinearLayoutTest {

    @Test
    public void drawsItsShapeInItsColorBehindTheChildren() {
        List<String> drawn = new ArrayList<>();
        // The overrides only record, so nothing is painted. The color is checked for the rect
        // only.
        Canvas canvas = new Canvas(Bitmap.createBitmap(100, 200, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawRoundRect(RectF rect, float rx, float ry, Paint paint) {
                drawn.add("rect " + rect.toShortString() + " " + Integer.toHexString(paint.getColor()));
            }

            @Override
            public void drawCircle(float cx, float cy, float radius, Paint paint) {
                drawn.add("circle " + cx + "," + cy + " r" + radius);
            }
        };
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        CircleLinearLayout layout = new CircleLinearLayout(RuntimeEnvironment.getApplication());
        parent.addView(layout);
        int color = RuntimeEnvironment.getApplication().getResources().getColor(R.color.color_4c98e6);
        // setColor takes a resource id. The expected value uses the resolved color, compared in
        // hex.
        layout.setColor(R.color.color_4c98e6).setStyle(CircleLinearLayout.ROUNDRECT).setPercent(0.25f).refresh();
        // EXACTLY specs fix the parent at 100x200. FrameLayout's default child parameters are
        // MATCH_PARENT, so the layout gets the same size.
        parent.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        parent.layout(0, 0, 100, 200);
        parent.draw(canvas);
        // refresh after the style change makes the second draw record the circle.
        layout.setStyle(CircleLinearLayout.CIRCLE).refresh();
        parent.draw(canvas);
        assertEquals("[rect [0.0,150.0][100.0,200.0] " + Integer.toHexString(color) + ", circle 50.0,50.0 r50.0]", drawn.toString());
    }
}
