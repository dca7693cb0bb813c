/*
 * Declares a paged vehicle list load, filtered by keyword and type and delivered through a
 * listener.
 */
package com.ixtevel.kon.manager.model;

import com.smile.lifeful.OnLoadLifefulListener;
import com.ixtevel.kon.manager.entity.Vehicle;

public interface VehicleLoadModel {

    void load(OnLoadLifefulListener<Vehicle> listener, int page, String keyword, String type);
}
