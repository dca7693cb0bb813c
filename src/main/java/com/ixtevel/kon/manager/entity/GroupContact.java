package com.ixtevel.kon.manager.entity;

public class GroupContact {

    private long user_id;
    private String mobile;
    private String photo;

    public long getUser_id() {
        return user_id;
    }

    public String getMobile() {
        return mobile;
    }

    public String getPhoto() {
        return photo;
    }
}
