package com.ixtevel.kon.manager.utils;

/**
 * doTask produces a result; doInitView builds the view from that result.
 */
public interface ViewInterface {

    /**
     * 返回需要的结果
     */
    Object doTask();

    /**
     * 根据Object初始化View
     *
     * @param object doTask的结果
     */
    void doInitView(Object object);

}
