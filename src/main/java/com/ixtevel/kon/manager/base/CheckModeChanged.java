package com.ixtevel.kon.manager.base;

/**
 * 选择模式改变的接口
 */
public interface CheckModeChanged {

    /**
     * 选择模式改变的回调
     *
     * @param isCheckMode 当前是否是选择模式
     */
    void checkModeChanged(boolean isCheckMode);

}
