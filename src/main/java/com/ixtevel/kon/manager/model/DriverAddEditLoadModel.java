/*
 * Declares asynchronous driver add and edit operations whose results reach an
 * OnLoadLifefulListener: adding under a vehicle yields a driver record, and editing yields a
 * string.
 */
package com.ixtevel.kon.manager.model;

import com.smile.lifeful.OnLoadLifefulListener;
import com.ixtevel.kon.manager.entity.Vehicle;

public interface DriverAddEditLoadModel {

    void loadAdd(OnLoadLifefulListener<Vehicle.Data.Drivers> listener, long vehicleId, String newDriverName, String newDriverMobile);

    void loadEdit(OnLoadLifefulListener<String> listener, long driverId, String newDriverName, String newDriverMobile);
}
