/*
 * Single no-argument onRefresh callback for implementers to provide.
 */
package com.ixtevel.kon.manager.base;

public interface Refresh {

    void onRefresh();

}
