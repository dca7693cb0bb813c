package com.ixtevel.kon.manager.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class TaskWaitDealList {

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

    public static class MyTaskDetail extends BaseItem implements Parcelable {

        private long taskid;
        private long detail_id;
        private String orderno;
        private String name;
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
        private int start_node_type;
        private int end_node_type;
        private int startmode;
        private int endmode;

        public long getTaskid() {
            return taskid;
        }

        public long getDetail_id() {
            return detail_id;
        }

        public String getOrderno() {
            return orderno;
        }

        public String getName() {
            return name;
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

        public int getStart_node_type() {
            return start_node_type;
        }

        public int getEnd_node_type() {
            return end_node_type;
        }

        public int getStartmode() {
            return startmode;
        }

        public void setStartmode(int startmode) {
            this.startmode = startmode;
        }

        public int getEndmode() {
            return endmode;
        }

        public void setEndmode(int endmode) {
            this.endmode = endmode;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeLong(this.taskid);
            dest.writeLong(this.detail_id);
            dest.writeString(this.orderno);
            dest.writeString(this.name);
            dest.writeLong(this.quantity);
            dest.writeDouble(this.weight);
            dest.writeDouble(this.volume);
            dest.writeString(this.seller);
            dest.writeLong(this.shipper_id);
            dest.writeString(this.shphone);
            dest.writeString(this.shipper_photo);
            dest.writeString(this.start_city);
            dest.writeLong(this.pickup_time);
            dest.writeString(this.buyer);
            dest.writeLong(this.consignee_id);
            dest.writeString(this.cophone);
            dest.writeString(this.consignee_photo);
            dest.writeString(this.end_city);
            dest.writeLong(this.delivery_time);
            dest.writeInt(this.start_node_type);
            dest.writeInt(this.end_node_type);
            dest.writeInt(this.startmode);
            dest.writeInt(this.endmode);
        }

        public MyTaskDetail() {
        }

        protected MyTaskDetail(Parcel in) {
            this.taskid = in.readLong();
            this.detail_id = in.readLong();
            this.orderno = in.readString();
            this.name = in.readString();
            this.quantity = in.readLong();
            this.weight = in.readDouble();
            this.volume = in.readDouble();
            this.seller = in.readString();
            this.shipper_id = in.readLong();
            this.shphone = in.readString();
            this.shipper_photo = in.readString();
            this.start_city = in.readString();
            this.pickup_time = in.readLong();
            this.buyer = in.readString();
            this.consignee_id = in.readLong();
            this.cophone = in.readString();
            this.consignee_photo = in.readString();
            this.end_city = in.readString();
            this.delivery_time = in.readLong();
            this.start_node_type = in.readInt();
            this.end_node_type = in.readInt();
            this.startmode = in.readInt();
            this.endmode = in.readInt();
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
