package com.ixtevel.kon.manager.entity;

public class EnterpriseSingleKey {

    private long id;
    private String name;
    private String logo;
    private int etype;
    private String eno;
    private int role_id;
    private int type;
    private long created_at;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getLogo() {
        return logo;
    }

    public int getEtype() {
        return etype;
    }

    public String getEno() {
        return eno;
    }

    public int getRole_id() {
        return role_id;
    }

    public int getType() {
        return type;
    }

    public long getCreated_at() {
        return created_at;
    }
}
