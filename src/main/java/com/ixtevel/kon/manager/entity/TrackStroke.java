/*
 * Holds a line style as plain data: colour and opacity as strings and a weight as an int, with no
 * parsing or range checks.
 */
package com.ixtevel.kon.manager.entity;

import java.io.Serializable;

public class TrackStroke implements Serializable {

	/**
	 * The fixed UID keeps previously serialized objects readable while the value stays unchanged.
	 */
	private static final long serialVersionUID = -2405315428730728267L;
	private String strokeColor;
	private String strokeOpacity;
	private int strokeWeight;

	public String getStrokeColor() {
		return strokeColor;
	}

	public void setStrokeColor(String strokeColor) {
		this.strokeColor = strokeColor;
	}

	public String getStrokeOpacity() {
		return strokeOpacity;
	}

	public void setStrokeOpacity(String strokeOpacity) {
		this.strokeOpacity = strokeOpacity;
	}

	public int getStrokeWeight() {
		return strokeWeight;
	}

	public void setStrokeWeight(int strokeWeight) {
		this.strokeWeight = strokeWeight;
	}

}
