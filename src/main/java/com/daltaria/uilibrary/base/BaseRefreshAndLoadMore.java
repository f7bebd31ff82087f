/*
 * Refresh and load-more callbacks, with constants 1 and 2 naming each action.
 */
package com.daltaria.uilibrary.base;

public interface BaseRefreshAndLoadMore {

    int ACTION_REFRESH = 1;
    int ACTION_LOADMORE = 2;

    void onRefresh();

    void onLoadMore();

}
