package com.ixtevel.kon.manager.entity;

public class LocationData {

    private Long id;
    /**
     * 1 GPS，2 网络
     */
    private int provider;
    private double latitude;
    private double longitude;
    private double altitude;
    private float accuracy;
    private float bearing;
    private float speed;
    /**
     * 秒
     */
    private long time;
    /**
     * 0 未上传
     */
    private int upload;

    public LocationData() {
    }

    public LocationData(Long id, int provider, double latitude, double longitude, double altitude,
                        float accuracy, float bearing, float speed, long time, int upload) {
        this.id = id;
        this.provider = provider;
        this.latitude = latitude;
        this.longitude = longitude;
        this.altitude = altitude;
        this.accuracy = accuracy;
        this.bearing = bearing;
        this.speed = speed;
        this.time = time;
        this.upload = upload;
    }

    public int getProvider() {
        return provider;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public double getAltitude() {
        return altitude;
    }

    public float getAccuracy() {
        return accuracy;
    }

    public float getBearing() {
        return bearing;
    }

    public float getSpeed() {
        return speed;
    }

    public long getTime() {
        return time;
    }

    public Long getId() {
        return id;
    }

    public int getUpload() {
        return upload;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setProvider(int provider) {
        this.provider = provider;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setAltitude(double altitude) {
        this.altitude = altitude;
    }

    public void setAccuracy(float accuracy) {
        this.accuracy = accuracy;
    }

    public void setBearing(float bearing) {
        this.bearing = bearing;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setUpload(int upload) {
        this.upload = upload;
    }
}
