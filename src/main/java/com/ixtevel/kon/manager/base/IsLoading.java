/*
 * Getter and setter pair for a boolean loading flag.
 */
package com.ixtevel.kon.manager.base;

public interface IsLoading {

    boolean isLoading();

    void setLoading(boolean isLoading);

}
