package com.ixtevel.kon.manager.entity;

/**
 * 轨迹点：time 为秒，provider 小于 2 为 GPS 定位
 */
public class LocationTrack {

    private Long task_id;
    private Long time;
    private Double latitude;
    private Double longitude;
    private String address;
    private Integer provider;

    public LocationTrack() {
    }

    public LocationTrack(Long task_id, Long time, Double latitude, Double longitude, String address, Integer provider) {
        this.task_id = task_id;
        this.time = time;
        this.latitude = latitude;
        this.longitude = longitude;
        this.address = address;
        this.provider = provider;
    }

    public Long getTask_id() {
        return task_id;
    }

    public void setTask_id(Long task_id) {
        this.task_id = task_id;
    }

    public Long getTime() {
        return time;
    }

    public void setTime(Long time) {
        this.time = time;
    }

    public Double getLatitude() {
        return latitude;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public Integer getProvider() {
        return provider;
    }

    public void setProvider(Integer provider) {
        this.provider = provider;
    }
}
