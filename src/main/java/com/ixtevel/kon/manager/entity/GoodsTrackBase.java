package com.ixtevel.kon.manager.entity;

public class GoodsTrackBase extends BaseItem {

    private long id;
    private long goods_id;
    private String orderno;
    private String name;
    private String specification;
    private long quantity;
    private double weight;
    private double volume;
    private String seller;
    private long shipper_id;
    private String shphone;
    private String shipper_photo;
    private String start_city;
    private long pickup_time;
    private String buyer;
    private long consignee_id;
    private String cophone;
    private String consignee_photo;
    private String end_city;
    private long delivery_time;
    private int status;
    private int active_state;
    private int rate_status;
    private int receipts;
    private long enterprise_id;
    private long driver_id;
    private long dispatched_at;
    private long started_at;
    private long finished_at;
    private String location;
    private long located_at;
    private int is_fav;

    public long getId() {
        return id;
    }

    public long getGoods_id() {
        return goods_id;
    }

    public String getOrderno() {
        return orderno;
    }

    public String getName() {
        return name;
    }

    public String getSpecification() {
        return specification;
    }

    public long getQuantity() {
        return quantity;
    }

    public double getWeight() {
        return weight;
    }

    public double getVolume() {
        return volume;
    }

    public String getSeller() {
        return seller;
    }

    public long getShipper_id() {
        return shipper_id;
    }

    public String getShphone() {
        return shphone;
    }

    public String getShipper_photo() {
        return shipper_photo;
    }

    public String getStart_city() {
        return start_city;
    }

    public long getPickup_time() {
        return pickup_time;
    }

    public String getBuyer() {
        return buyer;
    }

    public long getConsignee_id() {
        return consignee_id;
    }

    public String getCophone() {
        return cophone;
    }

    public String getConsignee_photo() {
        return consignee_photo;
    }

    public String getEnd_city() {
        return end_city;
    }

    public long getDelivery_time() {
        return delivery_time;
    }

    public int getStatus() {
        return status;
    }

    public int getActive_state() {
        return active_state;
    }

    public int getRate_status() {
        return rate_status;
    }

    public int getReceipts() {
        return receipts;
    }

    public long getEnterprise_id() {
        return enterprise_id;
    }

    public long getDriver_id() {
        return driver_id;
    }

    public long getDispatched_at() {
        return dispatched_at;
    }

    public long getStarted_at() {
        return started_at;
    }

    public long getFinished_at() {
        return finished_at;
    }

    public String getLocation() {
        return location;
    }

    public long getLocated_at() {
        return located_at;
    }

    public int getIs_fav() {
        return is_fav;
    }

    public void setIs_fav(int is_fav) {
        this.is_fav = is_fav;
    }
}
