/*
 * Generic load callback that gets either a result of type T or an error message string.
 */
package com.ixtevel.kon.manager.base;

public interface OnLoadListener<T> {

    void onSuccess(T t);

    void onError(String message);

}
