package com.ixtevel.kon.manager.entity;

public class AddressSuggest {

    private String company;
    private String contacts;
    private String phone;
    private String city;
    private String address;
    private String photo_id;
    private int status;
    /**
     * 列表项类型（1、2 为页脚），不来自服务器
     */
    private int type;

    public String getCompany() {
        return company;
    }

    public String getContacts() {
        return contacts;
    }

    public String getPhone() {
        return phone;
    }

    public String getCity() {
        return city;
    }

    public String getAddress() {
        return address;
    }

    public String getPhoto_id() {
        return photo_id;
    }

    public int getStatus() {
        return status;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
