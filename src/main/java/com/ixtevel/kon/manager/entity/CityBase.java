package com.ixtevel.kon.manager.entity;

public class CityBase {

    private String city;
    private String postcode;
    /**
     * 历史记录里存的城市编码
     */
    private String citycode;

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getPostcode() {
        return postcode;
    }

    public void setCitycode(String citycode) {
        this.citycode = citycode;
    }
}
