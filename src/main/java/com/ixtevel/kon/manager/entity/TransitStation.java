/*
 * Holds one stop of a route: Baidu-based latitude and longitude, city name, address, and planned
 * versus actual send and delivery times stored as longs. Every field has a plain getter and
 * setter, and no value is validated, so an unset time or coordinate simply reads as 0.
 */
package com.ixtevel.kon.manager.entity;

import java.io.Serializable;

public class TransitStation implements Serializable {

	/**
	 * Changing this UID makes earlier serialized instances fail to deserialize.
	 */
	private static final long serialVersionUID = 2627515398873276882L;
	/**
	 * 地址纬度，以百度坐标系为基准
	 */
	private double lat_baidu;
	/**
	 * 地址经度，以百度坐标系为基准
	 */
	private double lng_baidu;
	/**
	 * 城市名
	 */
	private String city_name;
	/**
	 * 地址
	 */
	private String address;
	/**
	 * 指定发货时间
	 */
	private long send_time;
	/**
	 * 真实发货时间
	 */
	private long real_send_time;
	/**
	 * 指定到货时间
	 */
	private long delivery_time;
	/**
	 * 真实到货时间
	 */
	private long real_delivery_time;

	public double getLat_baidu() {
		return lat_baidu;
	}

	/**
	 * Stores any double as given; nothing here converts between coordinate systems, so callers
	 * must already supply Baidu-based values.
	 */
	public void setLat_baidu(double lat_baidu) {
		this.lat_baidu = lat_baidu;
	}

	public double getLng_baidu() {
		return lng_baidu;
	}

	public void setLng_baidu(double lng_baidu) {
		this.lng_baidu = lng_baidu;
	}

	public String getCity_name() {
		return city_name;
	}

	public void setCity_name(String city_name) {
		this.city_name = city_name;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public long getSend_time() {
		return send_time;
	}

	public void setSend_time(long send_time) {
		this.send_time = send_time;
	}

	public long getReal_send_time() {
		return real_send_time;
	}

	public void setReal_send_time(long real_send_time) {
		this.real_send_time = real_send_time;
	}

	public long getDelivery_time() {
		return delivery_time;
	}

	public void setDelivery_time(long delivery_time) {
		this.delivery_time = delivery_time;
	}

	public long getReal_delivery_time() {
		return real_delivery_time;
	}

	public void setReal_delivery_time(long real_delivery_time) {
		this.real_delivery_time = real_delivery_time;
	}

}
