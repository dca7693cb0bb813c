/*
 * Getter and setter for a check-mode flag, plus registration of a listener for its changes.
 */
package com.ixtevel.kon.manager.base;

/**
 * 是否是选择模式
 */
public interface CheckMode {

    boolean isCheckMode();

    void setCheckMode(boolean checkMode);

    void setCheckModeChangedListener(CheckModeChangedListener checkModeChangedListener);

}
