package com.ixtevel.kon.manager.entity;

import java.util.Date;

public class ItemWeekCalendar extends BaseItem {

    private Date date;
    private String week;
    private String day;
    private boolean currentDay;
    private int waitPickupCount;
    private int waitDeliveryCount;
    private int waitAcceiptCount;

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public String getWeek() {
        return week;
    }

    public void setWeek(String week) {
        this.week = week;
    }

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public boolean isCurrentDay() {
        return currentDay;
    }

    public void setCurrentDay(boolean currentDay) {
        this.currentDay = currentDay;
    }

    public int getWaitPickupCount() {
        return waitPickupCount;
    }

    public void setWaitPickupCount(int waitPickupCount) {
        this.waitPickupCount = waitPickupCount;
    }

    public int getWaitDeliveryCount() {
        return waitDeliveryCount;
    }

    public void setWaitDeliveryCount(int waitDeliveryCount) {
        this.waitDeliveryCount = waitDeliveryCount;
    }

    public int getWaitAcceiptCount() {
        return waitAcceiptCount;
    }

    public void setWaitAcceiptCount(int waitAcceiptCount) {
        this.waitAcceiptCount = waitAcceiptCount;
    }
}
