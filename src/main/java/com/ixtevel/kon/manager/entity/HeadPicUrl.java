package com.ixtevel.kon.manager.entity;

import java.io.Serializable;

public class HeadPicUrl implements Serializable {

    private String thumb;
    private String large;

    public String getThumb() {
        return thumb;
    }

    public String getLarge() {
        return large;
    }
}
