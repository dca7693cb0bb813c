package com.ixtevel.kon.manager.entity;

import java.util.List;

public class MyTrackShare {

    private int total;
    private int current_page;
    private int last_page;
    private List<TrackShareBase> data;

    public int getTotal() {
        return total;
    }

    public int getCurrent_page() {
        return current_page;
    }

    public int getLast_page() {
        return last_page;
    }

    public List<TrackShareBase> getData() {
        return data;
    }

    public static class TrackShareBase extends BaseItem {

        private long taskid;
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
        private int receipts;
        private long enterprise_id;
        private long dispatched_at;
        private String location;
        private long located_at;
        private String total_members;
        private List<Member> members;

        public long getTaskid() {
            return taskid;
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

        public String getLocation() {
            return location;
        }

        public long getLocated_at() {
            return located_at;
        }

        public String getTotal_members() {
            return total_members;
        }

        public void setTotal_members(String total_members) {
            this.total_members = total_members;
        }

        public List<Member> getMembers() {
            return members;
        }

        public void setMembers(List<Member> members) {
            this.members = members;
        }

        public static class Member {

            private long id;
            private int member_type;
            private String photo;

            public long getId() {
                return id;
            }

            public void setId(long id) {
                this.id = id;
            }

            public int getMember_type() {
                return member_type;
            }

            public void setMember_type(int member_type) {
                this.member_type = member_type;
            }

            public String getPhoto() {
                return photo;
            }

            public void setPhoto(String photo) {
                this.photo = photo;
            }
        }
    }
}
