package com.ixtevel.kon.manager.entity;

import java.util.List;

public class MyGoodsTrack {

    private int total;
    private int current_page;
    private int last_page;
    private List<GoodsTrackBase> data;

    public int getTotal() {
        return total;
    }

    public int getCurrent_page() {
        return current_page;
    }

    public int getLast_page() {
        return last_page;
    }

    public List<GoodsTrackBase> getData() {
        return data;
    }
}
