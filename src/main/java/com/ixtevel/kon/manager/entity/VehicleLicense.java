package com.ixtevel.kon.manager.entity;

public class VehicleLicense {

    private HeadPicUrl urls;

    public HeadPicUrl getUrls() {
        return urls;
    }
}
