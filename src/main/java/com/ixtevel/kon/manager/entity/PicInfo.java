package com.ixtevel.kon.manager.entity;

import java.io.Serializable;

public class PicInfo implements Serializable {

    private String picture_id;

    public String getPicture_id() {
        return picture_id;
    }
}
