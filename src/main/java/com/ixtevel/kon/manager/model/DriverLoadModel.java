/*
 * Declares a paged load of driver suggestions, filtered by keyword and delivered through a
 * listener.
 */
package com.ixtevel.kon.manager.model;

import com.smile.lifeful.OnLoadLifefulListener;
import com.ixtevel.kon.manager.entity.DriverSuggest;

public interface DriverLoadModel {

    void load(OnLoadLifefulListener<DriverSuggest> listener, int page, String keyword);
}
