package com.ixtevel.kon.manager.entity;

import java.util.List;

public class TaskDetail {

    private long goods_id;
    private String orderno;
    private int status;
    private String name;
    private String specification;
    private String type;
    private long quantity;
    private double weight;
    private double volume;
    private String start_city;
    private String pickup_address;
    private long pickup_time;
    private long real_pickup_time;
    private String end_city;
    private String delivery_address;
    private long delivery_time;
    private long real_delivery_time;
    private String seller;
    private String buyer;
    private String memo;
    private long enterprise_id;
    private String enterprise_name;
    private String enterprise_logo;
    private ShipperInfo shipperInfo;
    private ConsigneeInfo consigneeInfo;
    private List<VisibleTasks> visibleTasks;

    public long getGoods_id() {
        return goods_id;
    }

    public String getOrderno() {
        return orderno;
    }

    public int getStatus() {
        return status;
    }

    public String getName() {
        return name;
    }

    public String getSpecification() {
        return specification;
    }

    public String getType() {
        return type;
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

    public String getStart_city() {
        return start_city;
    }

    public String getPickup_address() {
        return pickup_address;
    }

    public long getPickup_time() {
        return pickup_time;
    }

    public long getReal_pickup_time() {
        return real_pickup_time;
    }

    public String getEnd_city() {
        return end_city;
    }

    public String getDelivery_address() {
        return delivery_address;
    }

    public long getDelivery_time() {
        return delivery_time;
    }

    public long getReal_delivery_time() {
        return real_delivery_time;
    }

    public String getSeller() {
        return seller;
    }

    public String getBuyer() {
        return buyer;
    }

    public String getMemo() {
        return memo;
    }

    public long getEnterprise_id() {
        return enterprise_id;
    }

    public String getEnterprise_name() {
        return enterprise_name;
    }

    public String getEnterprise_logo() {
        return enterprise_logo;
    }

    public ShipperInfo getShipperInfo() {
        return shipperInfo;
    }

    public ConsigneeInfo getConsigneeInfo() {
        return consigneeInfo;
    }

    public List<VisibleTasks> getVisibleTasks() {
        return visibleTasks;
    }

    public static class ShipperInfo {

        private long id;
        private String seller;
        private String shphone;
        private String photo_id;

        public long getId() {
            return id;
        }

        public String getSeller() {
            return seller;
        }

        public String getShphone() {
            return shphone;
        }

        public String getPhoto_id() {
            return photo_id;
        }
    }

    public static class ConsigneeInfo {

        private long id;
        private String buyer;
        private String cophone;
        private String photo_id;

        public long getId() {
            return id;
        }

        public String getBuyer() {
            return buyer;
        }

        public String getCophone() {
            return cophone;
        }

        public String getPhoto_id() {
            return photo_id;
        }
    }

    public static class VisibleTasks {

        private String buyer;
        private String end_city;
        private String delivery_address;
        private long delivery_time;
        private long pickup_time;
        private long started_at;
        private long finished_at;
        private ConsigneeInfo consigneeInfo;

        public String getBuyer() {
            return buyer;
        }

        public String getEnd_city() {
            return end_city;
        }

        public String getDelivery_address() {
            return delivery_address;
        }

        public long getDelivery_time() {
            return delivery_time;
        }

        public long getPickup_time() {
            return pickup_time;
        }

        public long getStarted_at() {
            return started_at;
        }

        public long getFinished_at() {
            return finished_at;
        }

        public ConsigneeInfo getConsigneeInfo() {
            return consigneeInfo;
        }
    }
}
