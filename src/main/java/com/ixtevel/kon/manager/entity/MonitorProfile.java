/*
 * Holds two int counts, carriers and vehicles, with direct getters and setters; both stay 0 until
 * set.
 */
package com.ixtevel.kon.manager.entity;

public class MonitorProfile {

    private int carriers;
    private int vehicles;

    public int getCarriers() {
        return carriers;
    }

    public void setCarriers(int carriers) {
        this.carriers = carriers;
    }

    public int getVehicles() {
        return vehicles;
    }

    public void setVehicles(int vehicles) {
        this.vehicles = vehicles;
    }
}
