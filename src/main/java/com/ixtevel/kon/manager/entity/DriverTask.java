/*
 * Serializable record of a plate number, a memo and a driver string whose getters never return
 * null.
 */
package com.ixtevel.kon.manager.entity;

import java.io.Serializable;

public class DriverTask implements Serializable {

    private static final long serialVersionUID = 3070481547590390582L;

    private String plate_number;
    private String schmemo;
    private String driver;

    public String getPlate_number() {
        // A null field is reported as the empty string, so callers can use the result directly,
        // though an unset value and an explicit empty one look the same.
        return plate_number == null ? "" : plate_number;
    }

    public void setPlate_number(String plateNumber) {
        this.plate_number = plateNumber;
    }

    public String getSchmemo() {
        return schmemo == null ? "" : schmemo;
    }

    public void setSchmemo(String schmemo) {
        this.schmemo = schmemo;
    }

    public String getDriver() {
        return driver == null ? "" : driver;
    }

    public void setDriver(String driver) {
        this.driver = driver;
    }

}
