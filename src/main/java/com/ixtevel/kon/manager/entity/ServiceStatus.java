package com.ixtevel.kon.manager.entity;

public class ServiceStatus {

    /**
     * 1 定位服务开启
     */
    private int serviceStatus;

    public int getServiceStatus() {
        return serviceStatus;
    }

    public void setServiceStatus(int serviceStatus) {
        this.serviceStatus = serviceStatus;
    }
}
