package com.ixtevel.kon.manager.entity;

public class LocationDetail {

    private String address;
    private long time;

    public String getAddress() {
        return address;
    }

    public long getTime() {
        return time;
    }
}
