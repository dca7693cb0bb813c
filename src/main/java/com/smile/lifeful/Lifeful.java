package com.smile.lifeful;

/**
 * 有生命周期的对象（如Activity、Fragment），生命周期结束后不再接收回调
 */
public interface Lifeful {

    /**
     * 生命周期是否还在
     */
    boolean isAlive();
}
