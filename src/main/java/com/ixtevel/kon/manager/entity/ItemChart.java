/*
 * Plain data holder for one chart point of task statistics: whole counts are kept as long, and
 * rate, distance, weight and volume figures as float, plus a time value. Every accessor reads or
 * writes its field directly with no checks or conversion, so each value is exactly what was last
 * set, and unset fields stay at 0 or 0.0.
 */
package com.ixtevel.kon.manager.entity;

public class ItemChart {

    //已到数量
    private long receipt;
    //实到数量
    private long arrival_task;
    //完好率
    private float healthy;
    //装载公里数
    private float kiloes;
    //标准数量（件数）
    private long quantity;
    //标准重量（千克）
    private float weight;
    //标准体积（立方米）
    private float volume;
    //待提货
    private long pickup;
    //待送货
    private long delivery;
    //提货延时
    private long pickup_late;
    //收货延时
    private long delivery_late;
    //收货异常
    private long rate_abnormal;
    /**
     * Count field with no unit comment; like the others it defaults to 0 and changes only through
     * setTask.
     */
    private long task;
    //时间
    private long time;


    /**
     * The accessor pairs below are not in field order; each getter returns its field unchanged and
     * each setter overwrites it, taking negative or out-of-range numbers as given.
     */
    public long getPickup_late() {
        return pickup_late;
    }

    public void setPickup_late(long pickup_late) {
        this.pickup_late = pickup_late;
    }

    public long getDelivery_late() {
        return delivery_late;
    }

    public void setDelivery_late(long delivery_late) {
        this.delivery_late = delivery_late;
    }

    public long getRate_abnormal() {
        return rate_abnormal;
    }

    public void setRate_abnormal(long rate_abnormal) {
        this.rate_abnormal = rate_abnormal;
    }

    public long getPickup() {
        return pickup;
    }

    public void setPickup(long pickup) {
        this.pickup = pickup;
    }

    public long getDelivery() {
        return delivery;
    }

    public void setDelivery(long delivery) {
        this.delivery = delivery;
    }

    public long getTask() {
        return task;
    }

    public void setTask(long task) {
        this.task = task;
    }

    public float getWeight() {
        return weight;
    }

    public void setWeight(float weight) {
        this.weight = weight;
    }

    public float getVolume() {
        return volume;
    }

    public void setVolume(float volume) {
        this.volume = volume;
    }

    public long getQuantity() {
        return quantity;
    }

    public void setQuantity(long quantity) {
        this.quantity = quantity;
    }

    public float getKiloes() {
        return kiloes;
    }

    public void setKiloes(float kiloes) {
        this.kiloes = kiloes;
    }

    public float getHealthy() {
        return healthy;
    }

    public void setHealthy(float healthy) {
        this.healthy = healthy;
    }

    public long getReceipt() {
        return receipt;
    }

    public void setReceipt(long receipt) {
        this.receipt = receipt;
    }

    public long getArrival_task() {
        return arrival_task;
    }

    public void setArrival_task(long arrival_task) {
        this.arrival_task = arrival_task;
    }

    /**
     * The time value is a raw long; nothing in this class fixes its unit or epoch.
     */
    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
