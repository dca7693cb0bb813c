package com.ixtevel.kon.manager.entity;

import java.util.List;

public class UserProfileNick {

    private String nickname;
    private String real_name;
    private String mobile;
    private Photo photo;
    /**
     * 头像地址
     */
    private String url;
    private long enterprise_id;
    private String enterprise_logo;
    private List<Enterprise> enterprise_list;

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getReal_name() {
        return real_name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public Photo getPhoto() {
        return photo;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public long getEnterprise_id() {
        return enterprise_id;
    }

    public String getEnterprise_logo() {
        return enterprise_logo;
    }

    public List<Enterprise> getEnterprise_list() {
        return enterprise_list;
    }
}
