// Stand-in for SmartRefreshLayout 1.x (not served on Maven Central): the view shown below the content while pulling up / loading more.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

import com.scwang.smartrefresh.layout.constant.RefreshState;

public interface RefreshFooter {
    View getView();

    void onStateChanged(RefreshState newState);

    /** true: everything is loaded, the footer says so and pulling up loads nothing. */
    void setNoMoreData(boolean noMoreData);
}
