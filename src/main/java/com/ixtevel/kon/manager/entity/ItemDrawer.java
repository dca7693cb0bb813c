/*
 * Describes one entry of a drawer menu: an icon Drawable, a display name, a separately stored name
 * without blanks, and an int itemType meant to hold one of the TYPE_ constants.
 */
package com.ixtevel.kon.manager.entity;

import android.graphics.drawable.Drawable;

public class ItemDrawer {
    /**
     * Type codes are matched by value, so each must stay unique; setItemType does not check that a
     * value is one of them.
     */
    public final static int TYPE_HOME = 1;
    public final static int TYPE_GOODS = 2;
    public final static int TYPE_TASK = 3;
    public final static int TYPE_SCHEDULE = 4;
    public final static int TYPE_TRACK = 5;
    public final static int TYPE_WEALTH = 6;

    public final static int TYPE_MESSAGE = 7;
    public final static int TYPE_CONTACTS = 8;

    public final static int TYPE_SETTING = 10;
    public final static int TYPE_ABOUT_US = 11;
    public final static int TYPE_LOGOUT = 12;

    private Drawable drawable;
    private String name;
    private String nameNoBlank;
    private int itemType;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNameNoBlank() {
        return nameNoBlank;
    }


    /**
     * Not derived from name here; callers must set both.
     */
    public void setNameNoBlank(String nameNoBlank) {
        this.nameNoBlank = nameNoBlank;
    }


    public Drawable getDrawable() {
        return drawable;
    }

    public void setDrawable(Drawable drawable) {
        this.drawable = drawable;
    }

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }
}
