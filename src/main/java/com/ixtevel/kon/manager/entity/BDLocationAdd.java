package com.ixtevel.kon.manager.entity;

public class BDLocationAdd {

    private String address;

    public void setAddress(String address) {
        this.address = address;
    }
}
