/*
 * Contract that requires one no-argument initView method on implementing views.
 */
package com.ixtevel.kon.manager.base;

public interface BaseView {

    void initView();

}
