package com.ixtevel.kon.manager.entity;

public class AccessToken {

    private String access_token;
    private String refresh_token;
    /**
     * 过期时间（秒）
     */
    private long expires;
    private long uid;
    private long login_time;

    public String getAccess_token() {
        return access_token;
    }

    public String getRefresh_token() {
        return refresh_token;
    }

    public long getExpires() {
        return expires;
    }

    public long getUid() {
        return uid;
    }

    public long getLogin_time() {
        return login_time;
    }

    public void setLogin_time(long login_time) {
        this.login_time = login_time;
    }
}
