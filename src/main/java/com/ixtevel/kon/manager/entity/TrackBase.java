package com.ixtevel.kon.manager.entity;

public class TrackBase extends BaseItem {

    private long id;
    private String orderno;
    private String name;
    private String specification;
    private long quantity;
    private float weight;
    private float volume;
    private String seller;
    private long shipper_id;
    private String shphone;
    private String shipper_photo;
    private long pickup_time;
    private long real_pickup_time;
    private String buyer;
    private long consignee_id;
    private String cophone;
    private String consignee_photo;
    private String end_city;
    private long delivery_time;
    private long real_delivery_time;
    private int status;
    private int receipts;
    private long enterprise_id;
    private long dispatched_at;
    private String current_location;
    private long located_at;
    private int is_fav;
    /**
     * 隔行底色，本地设置
     */
    private boolean odd;

    public long getId() {
        return id;
    }

    public String getOrderno() {
        return orderno;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSpecification() {
        return specification;
    }

    public long getQuantity() {
        return quantity;
    }

    public float getWeight() {
        return weight;
    }

    public float getVolume() {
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

    public long getPickup_time() {
        return pickup_time;
    }

    public long getReal_pickup_time() {
        return real_pickup_time;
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

    public long getReal_delivery_time() {
        return real_delivery_time;
    }

    public int getStatus() {
        return status;
    }

    public int getReceipts() {
        return receipts;
    }

    public long getEnterprise_id() {
        return enterprise_id;
    }

    public long getDispatched_at() {
        return dispatched_at;
    }

    public String getCurrent_location() {
        return current_location;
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

    public boolean isOdd() {
        return odd;
    }

    public void setOdd(boolean odd) {
        this.odd = odd;
    }
}
