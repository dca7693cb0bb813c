package com.ixtevel.kon.manager.entity;

public class MyGroup extends BaseItem {

    private long id;
    private String name;
    private int members_count;
    private String members_avatar;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getMembers_count() {
        return members_count;
    }

    public String getMembers_avatar() {
        return members_avatar;
    }
}
