package com.ixtevel.kon.manager.entity;

/**
 * 每月流量用量，由 DataUsageDao 存取
 */
public class DataUsage {

    private Long id;
    private Integer year;
    private Integer month;
    private Long usage;

    public DataUsage() {
    }

    public DataUsage(Long id, Integer year, Integer month, Long usage) {
        this.id = id;
        this.year = year;
        this.month = month;
        this.usage = usage;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getYear() {
        return year;
    }

    public void setYear(Integer year) {
        this.year = year;
    }

    public Integer getMonth() {
        return month;
    }

    public void setMonth(Integer month) {
        this.month = month;
    }

    public Long getUsage() {
        return usage;
    }

    public void setUsage(Long usage) {
        this.usage = usage;
    }
}
