package com.daltaria.uilibrary.tablayout.listener;

public interface OnTabSelectListener {
    /**
     * Another tab was chosen.
     */
    void onTabSelect(int position);

    /**
     * The tab already selected was tapped again.
     */
    void onTabReselect(int position);
}
