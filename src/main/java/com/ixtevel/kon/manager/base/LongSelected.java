/*
 * Getter and setter pair for a boolean long-selected flag.
 */
package com.ixtevel.kon.manager.base;

public interface LongSelected {
    boolean isLongSelected();

    void setLongSelected(boolean isLongSelected);
}
