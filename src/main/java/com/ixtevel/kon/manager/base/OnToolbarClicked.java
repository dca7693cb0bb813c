/*
 * Single no-argument callback named onToolbarClicked.
 */
package com.ixtevel.kon.manager.base;

public interface OnToolbarClicked {
    void onToolbarClicked();
}
