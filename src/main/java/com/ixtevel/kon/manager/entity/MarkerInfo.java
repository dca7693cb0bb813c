/*
 * Serializable map marker point holding t, an address, alt, acc, bea, spe, a type code and two
 * separate longitude and latitude pairs, one tagged gps and one tagged baidu. Accessors copy
 * values in and out without conversion.
 */
package com.ixtevel.kon.manager.entity;

import java.io.Serializable;

public class MarkerInfo implements Serializable {
    /**
     * 序列化对象
     */
    private static final long serialVersionUID = -1983924302926146133L;
    private long t;
    private String addr;
    private double alt;
    private double acc;
    private double bea;

    /**
     * The _gps and _baidu pairs are stored independently; nothing here converts one into the
     * other, so callers must fill whichever pair they later read.
     */
    private double lng_gps;
    private double lat_gps;
    private double lng_baidu;
    private double lat_baidu;

    private double spe;
    private int type;

    public double getSpe() {
        return spe;
    }

    public void setSpe(double spe) {
        this.spe = spe;
    }

    public long getT() {
        return t;
    }

    public void setT(long t) {
        this.t = t;
    }

    public String getAddr() {
        // A null address comes back as an empty string so display and concatenation never see
        // null, while the field itself still holds null.
        return addr == null ? "" : addr;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }

    public double getAlt() {
        return alt;
    }

    public void setAlt(double alt) {
        this.alt = alt;
    }

    public double getAcc() {
        return acc;
    }

    public void setAcc(double acc) {
        this.acc = acc;
    }

    public double getBea() {
        return bea;
    }

    public void setBea(double bea) {
        this.bea = bea;
    }

    public double getLng_gps() {
        return lng_gps;
    }

    public void setLng_gps(double lng_gps) {
        this.lng_gps = lng_gps;
    }

    public double getLat_gps() {
        return lat_gps;
    }

    public void setLat_gps(double lat_gps) {
        this.lat_gps = lat_gps;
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

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
