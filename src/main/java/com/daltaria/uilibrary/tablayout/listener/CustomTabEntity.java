package com.daltaria.uilibrary.tablayout.listener;

import android.support.annotation.DrawableRes;

/**
 * One tab: its title and its icons (0 = no icon).
 */
public interface CustomTabEntity {
    String getTabTitle();

    @DrawableRes
    int getTabSelectedIcon();

    @DrawableRes
    int getTabUnselectedIcon();
}
