package com.ixtevel.kon.manager.entity;

public class BaseData extends BaseItem {

    /**
     * 列表项类型（页脚状态），不来自服务器
     */
    private int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
