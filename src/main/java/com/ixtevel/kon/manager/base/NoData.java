/*
 * Single callback, onNoData, that takes no arguments and returns nothing.
 */
package com.ixtevel.kon.manager.base;

public interface NoData {

    public void onNoData();

}
