/*
 * Immutable CustomTabEntity that holds a tab title and two icon resource ids. The title-only
 * constructor passes 0 for both icons, which the interface treats as no icon, so text-only tabs
 * such as the course details ones need no drawables.
 */
package com.daltaria.uilibrary.tablayout;

import com.daltaria.uilibrary.tablayout.listener.CustomTabEntity;

public class TabEntity implements CustomTabEntity {
    private final String title;
    private final int selectedIcon;
    private final int unSelectedIcon;

    public TabEntity(String title) {
        this(title, 0, 0);
    }

    public TabEntity(String title, int selectedIcon, int unSelectedIcon) {
        this.title = title;
        this.selectedIcon = selectedIcon;
        this.unSelectedIcon = unSelectedIcon;
    }

    @Override
    public String getTabTitle() {
        return title;
    }

    @Override
    public int getTabSelectedIcon() {
        return selectedIcon;
    }

    @Override
    public int getTabUnselectedIcon() {
        return unSelectedIcon;
    }
}
