/*
 * Declares three driver operations keyed by driver id (delete, verify and verify repeal), each
 * reporting a string result to its listener.
 */
package com.ixtevel.kon.manager.model;

import com.smile.lifeful.OnLoadLifefulListener;

public interface DriverDeleteVerifyLoadModel {

    void loadDelete(OnLoadLifefulListener<String> listener, long driverId);

    void loadVerify(OnLoadLifefulListener<String> listener, long driverId);

    void loadVerifyRepeal(OnLoadLifefulListener<String> listener, long driverId);
}
