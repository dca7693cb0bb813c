package com.ixtevel.kon.manager.entity;

import java.util.List;

public class MonthlyStatSummary {

    private String year;
    private List<StatBean> monthStat;

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public List<StatBean> getMonthStat() {
        return monthStat;
    }

    public void setMonthStat(List<StatBean> monthStat) {
        this.monthStat = monthStat;
    }
}
