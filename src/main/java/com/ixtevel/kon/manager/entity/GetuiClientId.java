package com.ixtevel.kon.manager.entity;

public class GetuiClientId {

    private String clientId;

    public String getClientId() {
        return clientId;
    }
}
