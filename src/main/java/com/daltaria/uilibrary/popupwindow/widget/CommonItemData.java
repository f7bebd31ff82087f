/*
 * Plain holder for one selectable entry: a display name, an id and a selected flag.
 */
package com.daltaria.uilibrary.popupwindow.widget;

public class CommonItemData {
    public boolean isSelect;
    public String itemName;
    public String itemId;

    public CommonItemData() {
    }

    public CommonItemData(String itemName, String itemId,boolean isSelect) {
        this.itemName = itemName;
        this.itemId = itemId;
        this.isSelect = isSelect;
    }
    /**
     * isSelect keeps Java's default of false here.
     */
    public CommonItemData(String itemName, String itemId) {
        this.itemName = itemName;
        this.itemId = itemId;
    }
}
