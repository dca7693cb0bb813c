package com.ixtevel.kon.manager.entity;

public class SearchTips {

    private String q;
    private int c;
    private int t;

    public String getQ() {
        return q;
    }

    public int getC() {
        return c;
    }

    public int getT() {
        return t;
    }
}
