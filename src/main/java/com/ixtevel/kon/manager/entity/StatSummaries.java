/*
 * Bundles three overview tallies for pending pickup, delivery and acceptance, each a map from a
 * String key to an Integer count.
 */
package com.ixtevel.kon.manager.entity;

import java.io.Serializable;
import java.util.Map;

/**
 * 今日概览
 *
 */
public class StatSummaries implements Serializable {

	/**
	 * 待取货
	 */
	private Map<String, Integer> un_pickup;
	/**
	 * 待交货
	 */
	private Map<String, Integer> un_delivery;
	/**
	 * 待接货
	 */
	private Map<String, Integer> un_accept;

	public Map<String, Integer> getUn_pickup() {
		return un_pickup;
	}

	/**
	 * The map is stored by reference, so later changes made through the caller's map or through
	 * the getter show up in this object.
	 */
	public void setUn_pickup(Map<String, Integer> un_pickup) {
		this.un_pickup = un_pickup;
	}

	public Map<String, Integer> getUn_delivery() {
		return un_delivery;
	}

	public void setUn_delivery(Map<String, Integer> un_delivery) {
		this.un_delivery = un_delivery;
	}

	public Map<String, Integer> getUn_accept() {
		return un_accept;
	}

	public void setUn_accept(Map<String, Integer> un_accept) {
		this.un_accept = un_accept;
	}


}
