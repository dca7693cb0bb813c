/*
 * Declares a load without parameters that reports a VersionCheck result to the given listener.
 */
package com.ixtevel.kon.manager.model;

import com.smile.lifeful.OnLoadLifefulListener;
import com.ixtevel.kon.manager.entity.VersionCheck;

public interface VersionLoadModel {
    public void load(OnLoadLifefulListener<VersionCheck> finishedListener);
}
