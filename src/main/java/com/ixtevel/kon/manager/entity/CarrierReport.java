package com.ixtevel.kon.manager.entity;

public class CarrierReport {

    private String name;
    private double rate_val;

    public String getName() {
        return name;
    }

    public double getRate_val() {
        return rate_val;
    }
}
