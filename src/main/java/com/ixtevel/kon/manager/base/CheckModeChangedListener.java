/*
 * Callback that receives the new check-mode state as a boolean.
 */
package com.ixtevel.kon.manager.base;

/**
 * 选择模式改变
 */
public interface CheckModeChangedListener {

    void changed(boolean isCheckMode);

}
