package com.ixtevel.kon.manager.entity;

public class GoodsAdd {

    private long[] ids;
    private String created_at;

    public long[] getIds() {
        return ids;
    }

    public String getCreated_at() {
        return created_at;
    }
}
