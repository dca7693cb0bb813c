/*
 * Declares a load of VehicleLicense data from a license number and an hc value, reported through a
 * listener.
 */
package com.ixtevel.kon.manager.model;

import com.smile.lifeful.OnLoadLifefulListener;
import com.ixtevel.kon.manager.entity.VehicleLicense;

public interface LicensePictureLoadModel {
    void load(OnLoadLifefulListener<VehicleLicense> listener, String licenseNumber, String hc);
}
