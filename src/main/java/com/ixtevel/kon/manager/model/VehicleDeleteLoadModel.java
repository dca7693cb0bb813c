/*
 * Declares deleting a vehicle by id, with a string result delivered to a listener.
 */
package com.ixtevel.kon.manager.model;

import com.smile.lifeful.OnLoadLifefulListener;

public interface VehicleDeleteLoadModel {

    void load(OnLoadLifefulListener<String> listener, long vehicleId);
}
