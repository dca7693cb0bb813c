package com.ixtevel.kon.manager.entity;

public class Wealth {

    private float accumulated_income;
    private float yesterday_income;

    public float getAccumulated_income() {
        return accumulated_income;
    }

    public float getYesterday_income() {
        return yesterday_income;
    }
}
