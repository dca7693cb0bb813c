/*
 * Per-item display state for list entries: a row kind, a checked flag and an open-enabled flag,
 * which default to normal and false and are set through plain accessors.
 */
package com.ixtevel.kon.manager.entity;

public class BaseItem {
    private boolean isOpenEnable;
    /**
     * Only the three kinds below are defined, but setItemType stores any int without checking it.
     */
    private int itemType = ITEM_TYPE_NORMAL;
    private boolean checked = false;

    public static final int ITEM_TYPE_NORMAL = 0;
    public static final int ITEM_TYPE_HEADER = 1;
    public static final int ITEM_TYPE_FOOTER = 2;

    public boolean isOpenEnable() {
        return isOpenEnable;
    }

    public void setOpenEnable(boolean isOpenEnable) {
        this.isOpenEnable = isOpenEnable;
    }

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
