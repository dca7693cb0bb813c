package com.ixtevel.kon.manager.entity;

import java.util.List;

public class MyTaskSend {

    private int total;
    private int current_page;
    private int last_page;
    private List<TaskSendBase> data;

    public int getTotal() {
        return total;
    }

    public int getCurrent_page() {
        return current_page;
    }

    public int getLast_page() {
        return last_page;
    }

    public List<TaskSendBase> getData() {
        return data;
    }

    public static class TaskSendBase extends BaseItem {

        private long id;
        private long taskid;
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
        private int receipts;
        private int start_node_type;
        private int end_node_type;
        private long dispatched_time;
        private long received_time;
        /**
         * 1 企业
         */
        private int target_type;
        private String target_name;
        private String target_logo;
        private int r_retract;
        private int is_fav;

        public long getId() {
            return id;
        }

        public long getTaskid() {
            return taskid;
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

        public int getStart_node_type() {
            return start_node_type;
        }

        public int getEnd_node_type() {
            return end_node_type;
        }

        public long getDispatched_time() {
            return dispatched_time;
        }

        public long getReceived_time() {
            return received_time;
        }

        public int getTarget_type() {
            return target_type;
        }

        public String getTarget_name() {
            return target_name;
        }

        public String getTarget_logo() {
            return target_logo;
        }

        public int getR_retract() {
            return r_retract;
        }

        public int getIs_fav() {
            return is_fav;
        }

        public void setIs_fav(int is_fav) {
            this.is_fav = is_fav;
        }
    }
}
