/*
 * Declares overloaded vehicle saves: given a vehicle id the call reports a string, and without one
 * it reports a Long.
 */
package com.ixtevel.kon.manager.model;

import com.smile.lifeful.OnLoadLifefulListener;

public interface VehicleAddEditLoadModel {

    void load(OnLoadLifefulListener<String> listener, long vehicleId, String newVehicleNo, String newVehicleType);

    void load(OnLoadLifefulListener<Long> listener, String newVehicleNo, String newVehicleType);
}
