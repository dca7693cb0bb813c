/*
 * Serializable record of one location reading: a long time, a provider string, an int number, and
 * latitude and longitude as doubles, with direct getters and setters.
 */
package com.ixtevel.kon.manager.entity;

import java.io.Serializable;

public class LocationTime implements Serializable {


	/**
	 * A fixed serialVersionUID keeps stored instances readable after compatible class changes;
	 * changing it breaks reading of earlier serialized data.
	 */
	private static final long serialVersionUID = 5257912871307185099L;
	private long locationTime;
	private String provider;
	private int locationNumber;
	private double latitude;
	private double longitude;

	public long getLocationTime() {
		return locationTime;
	}

	public void setLocationTime(long locationTime) {
		this.locationTime = locationTime;
	}

	public String getProvider() {
		return provider;
	}

	public void setProvider(String provider) {
		this.provider = provider;
	}

	public int getLocationNumber() {
		return locationNumber;
	}

	public void setLocationNumber(int locationNumber) {
		this.locationNumber = locationNumber;
	}

	public double getLatitude() {
		return latitude;
	}

	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}

}
