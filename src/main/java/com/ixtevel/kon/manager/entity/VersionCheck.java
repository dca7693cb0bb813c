package com.ixtevel.kon.manager.entity;

public class VersionCheck {

    private String version;
    private int ver_code;
    private String ver_desc;
    private String url;
    private ConfigApp configs;

    public String getVersion() {
        return version;
    }

    public int getVer_code() {
        return ver_code;
    }

    public String getVer_desc() {
        return ver_desc;
    }

    public String getUrl() {
        return url;
    }

    public ConfigApp getConfigs() {
        return configs;
    }
}
