package com.ixtevel.kon.manager.entity;

public class GoodsTaskDetail {

    private long id;
    private long goods_id;
    private String orderno;
    private int status;
    private String name;
    private String specification;
    private String type;
    private long quantity;
    private float weight;
    private float volume;
    private String start_city;
    private String pickup_address;
    private String pickup_time;
    private String started_at;
    private int startmode;
    private String end_city;
    private String delivery_address;
    private String delivery_time;
    private String finished_at;
    private int endmode;
    private String memo;
    private long enterprise_id;
    private String enterprise_name;
    private String enterprise_logo;
    private ShipperInfo shipperInfo;
    private ConsigneeInfo consigneeInfo;

    public long getId() {
        return id;
    }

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

    public float getWeight() {
        return weight;
    }

    public float getVolume() {
        return volume;
    }

    public String getStart_city() {
        return start_city;
    }

    public String getPickup_address() {
        return pickup_address;
    }

    public String getPickup_time() {
        return pickup_time;
    }

    public String getStarted_at() {
        return started_at;
    }

    public int getStartmode() {
        return startmode;
    }

    public String getEnd_city() {
        return end_city;
    }

    public String getDelivery_address() {
        return delivery_address;
    }

    public String getDelivery_time() {
        return delivery_time;
    }

    public String getFinished_at() {
        return finished_at;
    }

    public int getEndmode() {
        return endmode;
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

    public static class ShipperInfo {

        private long id;
        private String seller;
        private String shphone;
        private String nickname;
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

        public String getNickname() {
            return nickname;
        }

        public String getPhoto_id() {
            return photo_id;
        }
    }

    public static class ConsigneeInfo {

        private long id;
        private String buyer;
        private String cophone;
        private String nickname;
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

        public String getNickname() {
            return nickname;
        }

        public String getPhoto_id() {
            return photo_id;
        }
    }
}
