package com.ixtevel.kon.manager.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.ixtevel.kon.manager.ui.activity.HomeTaskActivity;

import java.io.Serializable;
import java.util.List;

public class MyTask {

    private int total;
    private int current_page;
    private int last_page;
    private List<MyTaskDetail> data;

    public int getTotal() {
        return total;
    }

    public int getCurrent_page() {
        return current_page;
    }

    public int getLast_page() {
        return last_page;
    }

    public List<MyTaskDetail> getData() {
        return data;
    }

    public static class MyTaskDetail extends BaseItem implements Parcelable, Serializable, Comparable<MyTaskDetail> {

        private long id;
        private long taskid;
        private long parent_id;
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
        private long driver_id;
        private String photo_id;
        private String from_name;
        private long sended_time;
        private int start_node_type;
        private int end_node_type;
        private int is_fav;
        private int r_edit;
        private int r_delete;
        private int r_send;
        private int r_rollin;

        /**
         * 按 HomeTaskActivity.SORT_TYPE 选的分组字段排序（发送方、发货方、收货方、任务编号），
         * 让同组的行相邻
         */
        @Override
        public int compareTo(MyTaskDetail another) {
            switch (HomeTaskActivity.SORT_TYPE) {
                case HomeTaskActivity.SORT_BY_SELLER:
                    return compare(seller, another.seller);
                case HomeTaskActivity.SORT_BY_BUYER:
                    return compare(buyer, another.buyer);
                case HomeTaskActivity.SORT_BY_ORDER_ID:
                    return compare(orderno, another.orderno);
                default:
                    return compare(from_name, another.from_name);
            }
        }

        private static int compare(String a, String b) {
            return (a == null ? "" : a).compareTo(b == null ? "" : b);
        }

        public long getId() {
            return id;
        }

        public long getTaskid() {
            return taskid;
        }

        public void setTaskid(long taskid) {
            this.taskid = taskid;
        }

        public long getParent_id() {
            return parent_id;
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

        public void setQuantity(long quantity) {
            this.quantity = quantity;
        }

        public double getWeight() {
            return weight;
        }

        public void setWeight(double weight) {
            this.weight = weight;
        }

        public double getVolume() {
            return volume;
        }

        public void setVolume(double volume) {
            this.volume = volume;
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

        public void setShphone(String shphone) {
            this.shphone = shphone;
        }

        public String getShipper_photo() {
            return shipper_photo;
        }

        public void setShipper_photo(String shipper_photo) {
            this.shipper_photo = shipper_photo;
        }

        public String getStart_city() {
            return start_city;
        }

        public void setStart_city(String start_city) {
            this.start_city = start_city;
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

        public void setReal_pickup_time(long real_pickup_time) {
            this.real_pickup_time = real_pickup_time;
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

        public void setCophone(String cophone) {
            this.cophone = cophone;
        }

        public String getConsignee_photo() {
            return consignee_photo;
        }

        public void setConsignee_photo(String consignee_photo) {
            this.consignee_photo = consignee_photo;
        }

        public String getEnd_city() {
            return end_city;
        }

        public void setEnd_city(String end_city) {
            this.end_city = end_city;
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

        public void setReal_delivery_time(long real_delivery_time) {
            this.real_delivery_time = real_delivery_time;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getReceipts() {
            return receipts;
        }

        public long getDriver_id() {
            return driver_id;
        }

        public String getPhoto_id() {
            return photo_id;
        }

        public String getFrom_name() {
            return from_name;
        }

        public void setFrom_name(String from_name) {
            this.from_name = from_name;
        }

        public long getSended_time() {
            return sended_time;
        }

        public int getStart_node_type() {
            return start_node_type;
        }

        public int getEnd_node_type() {
            return end_node_type;
        }

        public int getIs_fav() {
            return is_fav;
        }

        public void setIs_fav(int is_fav) {
            this.is_fav = is_fav;
        }

        public int getR_edit() {
            return r_edit;
        }

        public int getR_delete() {
            return r_delete;
        }

        public int getR_send() {
            return r_send;
        }

        public int getR_rollin() {
            return r_rollin;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeLong(this.id);
            dest.writeLong(this.taskid);
            dest.writeLong(this.parent_id);
            dest.writeLong(this.goods_id);
            dest.writeString(this.orderno);
            dest.writeString(this.name);
            dest.writeString(this.specification);
            dest.writeLong(this.quantity);
            dest.writeDouble(this.weight);
            dest.writeDouble(this.volume);
            dest.writeString(this.seller);
            dest.writeLong(this.shipper_id);
            dest.writeString(this.shphone);
            dest.writeString(this.shipper_photo);
            dest.writeString(this.start_city);
            dest.writeLong(this.pickup_time);
            dest.writeLong(this.real_pickup_time);
            dest.writeString(this.buyer);
            dest.writeLong(this.consignee_id);
            dest.writeString(this.cophone);
            dest.writeString(this.consignee_photo);
            dest.writeString(this.end_city);
            dest.writeLong(this.delivery_time);
            dest.writeLong(this.real_delivery_time);
            dest.writeInt(this.status);
            dest.writeInt(this.receipts);
            dest.writeLong(this.driver_id);
            dest.writeString(this.photo_id);
            dest.writeString(this.from_name);
            dest.writeLong(this.sended_time);
            dest.writeInt(this.start_node_type);
            dest.writeInt(this.end_node_type);
            dest.writeInt(this.is_fav);
            dest.writeInt(this.r_edit);
            dest.writeInt(this.r_delete);
            dest.writeInt(this.r_send);
            dest.writeInt(this.r_rollin);
        }

        public MyTaskDetail() {
        }

        protected MyTaskDetail(Parcel in) {
            this.id = in.readLong();
            this.taskid = in.readLong();
            this.parent_id = in.readLong();
            this.goods_id = in.readLong();
            this.orderno = in.readString();
            this.name = in.readString();
            this.specification = in.readString();
            this.quantity = in.readLong();
            this.weight = in.readDouble();
            this.volume = in.readDouble();
            this.seller = in.readString();
            this.shipper_id = in.readLong();
            this.shphone = in.readString();
            this.shipper_photo = in.readString();
            this.start_city = in.readString();
            this.pickup_time = in.readLong();
            this.real_pickup_time = in.readLong();
            this.buyer = in.readString();
            this.consignee_id = in.readLong();
            this.cophone = in.readString();
            this.consignee_photo = in.readString();
            this.end_city = in.readString();
            this.delivery_time = in.readLong();
            this.real_delivery_time = in.readLong();
            this.status = in.readInt();
            this.receipts = in.readInt();
            this.driver_id = in.readLong();
            this.photo_id = in.readString();
            this.from_name = in.readString();
            this.sended_time = in.readLong();
            this.start_node_type = in.readInt();
            this.end_node_type = in.readInt();
            this.is_fav = in.readInt();
            this.r_edit = in.readInt();
            this.r_delete = in.readInt();
            this.r_send = in.readInt();
            this.r_rollin = in.readInt();
        }

        public static final Creator<MyTaskDetail> CREATOR = new Creator<MyTaskDetail>() {
            @Override
            public MyTaskDetail createFromParcel(Parcel source) {
                return new MyTaskDetail(source);
            }

            @Override
            public MyTaskDetail[] newArray(int size) {
                return new MyTaskDetail[size];
            }
        };
    }
}
