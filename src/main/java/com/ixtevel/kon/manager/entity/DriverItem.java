package com.ixtevel.kon.manager.entity;

import java.io.Serializable;

public class DriverItem extends BaseItem implements Serializable {

    private String driver;
    private String mobile;
    private String photo;
    private int status;
    private String plate_number;
    private long plate_id;

    public DriverItem() {
    }

    /**
     * 每个司机一行，带上所属车辆的车牌和 id
     */
    public DriverItem(DriverSuggest.Data.Drivers drivers, String plate_number, long plate_id) {
        this.driver = drivers.getDriver();
        this.mobile = drivers.getMobile();
        this.photo = drivers.getPhoto();
        this.status = drivers.getStatus();
        this.plate_number = plate_number;
        this.plate_id = plate_id;
    }

    public String getDriver() {
        return driver;
    }

    public String getMobile() {
        return mobile;
    }

    public String getPhoto() {
        return photo;
    }

    public int getStatus() {
        return status;
    }

    public String getPlate_number() {
        return plate_number;
    }

    public long getPlate_id() {
        return plate_id;
    }
}
