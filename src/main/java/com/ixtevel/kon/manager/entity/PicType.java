package com.ixtevel.kon.manager.entity;

import java.util.List;

public class PicType {

    private int type;
    private int count;
    private List<PictureInfo> list;

    public int getType() {
        return type;
    }

    public int getCount() {
        return count;
    }

    public List<PictureInfo> getList() {
        return list;
    }
}
