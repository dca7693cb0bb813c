package com.ixtevel.kon.manager.entity;

public class TaskRate {

    private int timely_delivery_score;
    private int goods_status_score;
    private int goods_quantity_score;
    private int service_quality_score;
    private int transporation_requirement_score;

    public int getTimely_delivery_score() {
        return timely_delivery_score;
    }

    public int getGoods_status_score() {
        return goods_status_score;
    }

    public int getGoods_quantity_score() {
        return goods_quantity_score;
    }

    public int getService_quality_score() {
        return service_quality_score;
    }

    public int getTransporation_requirement_score() {
        return transporation_requirement_score;
    }
}
