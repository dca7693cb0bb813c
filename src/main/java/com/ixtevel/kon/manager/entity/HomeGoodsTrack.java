package com.ixtevel.kon.manager.entity;

import com.ixtevel.kon.manager.ui.activity.HomeGoodsTrackActivity;

import java.util.List;

public class HomeGoodsTrack {

    private int total;
    private int current_page;
    private int last_page;
    private List<HomeGoodsTrackBase> data;

    public int getTotal() {
        return total;
    }

    public int getCurrent_page() {
        return current_page;
    }

    public int getLast_page() {
        return last_page;
    }

    public List<HomeGoodsTrackBase> getData() {
        return data;
    }

    public static class HomeGoodsTrackBase extends BaseItem implements Comparable<HomeGoodsTrackBase> {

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
        private long real_pickup_time;
        private String buyer;
        private long consignee_id;
        private String cophone;
        private String consignee_photo;
        private String end_city;
        private long delivery_time;
        private long real_delivery_time;
        private int status;
        private int active_state;
        private int rate_status;
        private long enterprise_id;
        private long driver_id;
        private String location;
        private long located_at;
        private int is_fav;
        /**
         * 1 可交接
         */
        private int ho_dl;

        /**
         * 按 HomeGoodsTrackActivity.SORT_TYPE 选的分组字段排序（发货方、收货方、任务编号），
         * 让同组的行相邻
         */
        @Override
        public int compareTo(HomeGoodsTrackBase another) {
            switch (HomeGoodsTrackActivity.SORT_TYPE) {
                case HomeGoodsTrackActivity.SORT_BY_BUYER:
                    return compare(buyer, another.buyer);
                case HomeGoodsTrackActivity.SORT_BY_ORDER_ID:
                    return compare(orderno, another.orderno);
                default:
                    return compare(seller, another.seller);
            }
        }

        private static int compare(String a, String b) {
            return (a == null ? "" : a).compareTo(b == null ? "" : b);
        }

        public long getId() {
            return id;
        }

        public long getGoods_id() {
            return goods_id;
        }

        public String getOrderno() {
            return orderno;
        }

        public void setOrderno(String orderno) {
            this.orderno = orderno;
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

        public void setSeller(String seller) {
            this.seller = seller;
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

        public void setPickup_time(long pickup_time) {
            this.pickup_time = pickup_time;
        }

        public long getReal_pickup_time() {
            return real_pickup_time;
        }

        public String getBuyer() {
            return buyer;
        }

        public void setBuyer(String buyer) {
            this.buyer = buyer;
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

        public void setDelivery_time(long delivery_time) {
            this.delivery_time = delivery_time;
        }

        public long getReal_delivery_time() {
            return real_delivery_time;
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

        public long getEnterprise_id() {
            return enterprise_id;
        }

        public long getDriver_id() {
            return driver_id;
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

        public int getHo_dl() {
            return ho_dl;
        }
    }
}
