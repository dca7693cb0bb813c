/*
 * Marker interface with no methods, used as a common presenter type.
 */
package com.ixtevel.kon.manager.base;

public interface BasePresenter {
}
