package com.ixtevel.kon.manager.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class GoodsInfo implements Parcelable {

    private long id;
    private String name;
    private String specification;
    private int type;
    private int package_type;
    private int package_material;
    /**
     * 逗号分隔的保护方式 id
     */
    private String protection;
    private String batch;
    private String manufacturer;
    private String manufacturer_address;
    private String memo;
    private String created_at;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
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

    public void setSpecification(String specification) {
        this.specification = specification;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getPackage_type() {
        return package_type;
    }

    public void setPackage_type(int package_type) {
        this.package_type = package_type;
    }

    public int getPackage_material() {
        return package_material;
    }

    public void setPackage_material(int package_material) {
        this.package_material = package_material;
    }

    public String getProtection() {
        return protection;
    }

    public void setProtection(String protection) {
        this.protection = protection;
    }

    public String getBatch() {
        return batch;
    }

    public void setBatch(String batch) {
        this.batch = batch;
    }

    public String getManufacturer() {
        return manufacturer;
    }

    public void setManufacturer(String manufacturer) {
        this.manufacturer = manufacturer;
    }

    public String getManufacturer_address() {
        return manufacturer_address;
    }

    public void setManufacturer_address(String manufacturer_address) {
        this.manufacturer_address = manufacturer_address;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeString(this.name);
        dest.writeString(this.specification);
        dest.writeInt(this.type);
        dest.writeInt(this.package_type);
        dest.writeInt(this.package_material);
        dest.writeString(this.protection);
        dest.writeString(this.batch);
        dest.writeString(this.manufacturer);
        dest.writeString(this.manufacturer_address);
        dest.writeString(this.memo);
        dest.writeString(this.created_at);
    }

    public GoodsInfo() {
    }

    protected GoodsInfo(Parcel in) {
        this.id = in.readLong();
        this.name = in.readString();
        this.specification = in.readString();
        this.type = in.readInt();
        this.package_type = in.readInt();
        this.package_material = in.readInt();
        this.protection = in.readString();
        this.batch = in.readString();
        this.manufacturer = in.readString();
        this.manufacturer_address = in.readString();
        this.memo = in.readString();
        this.created_at = in.readString();
    }

    public static final Creator<GoodsInfo> CREATOR = new Creator<GoodsInfo>() {
        @Override
        public GoodsInfo createFromParcel(Parcel source) {
            return new GoodsInfo(source);
        }

        @Override
        public GoodsInfo[] newArray(int size) {
            return new GoodsInfo[size];
        }
    };
}
