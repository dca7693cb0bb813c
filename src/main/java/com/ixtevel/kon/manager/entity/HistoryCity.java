package com.ixtevel.kon.manager.entity;

/**
 * 历史查询城市：查询词 q 与其结果城市、编码
 */
public class HistoryCity {

    private String q;
    private String city;
    private String code;

    public HistoryCity() {
    }

    public HistoryCity(String q, String city, String code) {
        this.q = q;
        this.city = city;
        this.code = code;
    }

    public String getQ() {
        return q;
    }

    public void setQ(String q) {
        this.q = q;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
