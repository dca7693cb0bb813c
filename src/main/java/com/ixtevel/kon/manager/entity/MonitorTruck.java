/*
 * Serializable snapshot of one monitored truck: driver and carrier details, speed, bearing, baidu
 * coordinates, position time, addresses and several ids. Most getters return fields as stored, but
 * the name, mobile, carrier, address and carrier_photo getters turn null into an empty string, and
 * getType derives its result from type and carrier instead of returning type as set.
 */
package com.ixtevel.kon.manager.entity;

import android.text.TextUtils;

import java.io.Serializable;

public class MonitorTruck implements Serializable {

    /**
     * serialVersionUID
     */
    private static final long serialVersionUID = -1476490740226549095L;

    private long driver_id;
    private String name;
    private String mobile;
    private String carrier;
    private double speed;
    private double bearing;
    private double lng_baidu;
    private double lat_baidu;
    private long located_at;
    private String address;
    private String carrier_photo;
    private int type;
    private int status;
    private String nearest_city;
    private String nearest_address;
    private long specimen_task_id;
    private long carrier_id;
    private long partner_id;
    private int from_share;

    public int getType() {
        // Only 1 and 3 pass through unchanged; any other stored value, including 0 and 2, becomes
        // 2 when getCarrier is non-empty and 4 otherwise. For example type 0 with a null carrier
        // gives getCarrier() as "", so the result is 4; type 7 with carrier "A" gives 2; a stored
        // 2 with an empty carrier comes back as 4.
        if (type != 1 && type != 3) {
            return !TextUtils.isEmpty(getCarrier()) ? 2 : 4;
        } else {
            return type;
        }
    }

    /**
     * Stores the raw value; getType may then report a different code than the one set here.
     */
    public void setType(int type) {
        this.type = type;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Unlike the other string getters, the two nearest_ getters can return null.
     */
    public String getNearest_city() {
        return nearest_city;
    }

    public void setNearest_city(String nearest_city) {
        this.nearest_city = nearest_city;
    }

    public String getNearest_address() {
        return nearest_address;
    }

    public void setNearest_address(String nearest_address) {
        this.nearest_address = nearest_address;
    }



    public long getSpecimen_task_id() {
        return specimen_task_id;
    }

    public void setSpecimen_task_id(long specimen_task_id) {
        this.specimen_task_id = specimen_task_id;
    }

    public long getDriver_id() {
        return driver_id;
    }

    public void setDriver_id(long driver_id) {
        this.driver_id = driver_id;
    }

    public long getCarrier_id() {
        return carrier_id;
    }

    public void setCarrier_id(long carrier_id) {
        this.carrier_id = carrier_id;
    }

    public long getPartner_id() {
        return partner_id;
    }

    public void setPartner_id(long partner_id) {
        this.partner_id = partner_id;
    }

    public String getCarrier_photo() {
        return carrier_photo == null ? "" : carrier_photo;
    }

    public void setCarrier_photo(String carrier_photo) {
        this.carrier_photo = carrier_photo;
    }

    public String getName() {
        return name == null ? "" : name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMobile() {
        return mobile == null ? "" : mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getCarrier() {
        return carrier == null ? "" : carrier;
    }

    public void setCarrier(String carrier) {
        this.carrier = carrier;
    }

    public double getSpeed() {
        return speed;
    }

    public void setSpeed(double speed) {
        this.speed = speed;
    }

    public double getBearing() {
        return bearing;
    }

    public void setBearing(double bearing) {
        this.bearing = bearing;
    }

    public double getLng_baidu() {
        return lng_baidu;
    }

    public void setLng_baidu(double lng_baidu) {
        this.lng_baidu = lng_baidu;
    }

    public double getLat_baidu() {
        return lat_baidu;
    }

    public void setLat_baidu(double lat_baidu) {
        this.lat_baidu = lat_baidu;
    }

    public long getLocated_at() {
        return located_at;
    }

    public void setLocated_at(long located_at) {
        this.located_at = located_at;
    }

    public String getAddress() {
        return address == null ? "" : address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * from_share is a raw int with no derived meaning in this class.
     */
    public int getFrom_share() {
        return from_share;
    }

    public void setFrom_share(int from_share) {
        this.from_share = from_share;
    }
}
