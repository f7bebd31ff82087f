// Stand-in for PictureSelector 2.x (not served on Maven Central): a grid layout manager that also measures to its full content height inside scrolling parents (the support GridLayoutManager does so itself).
package com.luck.picture.lib;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

public class FullyGridLayoutManager extends GridLayoutManager {
    public FullyGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }
}
