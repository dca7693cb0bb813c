/*
 * Serializable holder for a single truck number string, which stays null until set.
 */
package com.ixtevel.kon.manager.entity;

import java.io.Serializable;

public class TruckNumber implements Serializable{

    /**
     * Fixed so saved forms stay readable across class changes.
     */
    private static final long serialVersionUID = -1491037574625708539L;

    private String truckNo;

    public String getTruckNo() {
        return truckNo;
    }

    public void setTruckNo(String truckNo) {
        this.truckNo = truckNo;
    }
}
