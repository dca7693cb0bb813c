package com.ixtevel.kon.manager.entity;

/**
 * 最近联系人
 */
public class LatestContact {

    private Long user_id;
    private Long contact_id;
    private Long latest_tag;

    public LatestContact() {
    }

    public LatestContact(Long user_id, Long contact_id, Long latest_tag) {
        this.user_id = user_id;
        this.contact_id = contact_id;
        this.latest_tag = latest_tag;
    }

    public Long getUser_id() {
        return user_id;
    }

    public void setUser_id(Long user_id) {
        this.user_id = user_id;
    }

    public Long getContact_id() {
        return contact_id;
    }

    public void setContact_id(Long contact_id) {
        this.contact_id = contact_id;
    }

    public Long getLatest_tag() {
        return latest_tag;
    }

    public void setLatest_tag(Long latest_tag) {
        this.latest_tag = latest_tag;
    }
}
