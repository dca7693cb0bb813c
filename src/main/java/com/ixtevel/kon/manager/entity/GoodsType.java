package com.ixtevel.kon.manager.entity;

/**
 * 货物类型
 */
public class GoodsType {

    private Integer goods_id;
    private String goods_type;

    public GoodsType() {
    }

    public GoodsType(Integer goods_id, String goods_type) {
        this.goods_id = goods_id;
        this.goods_type = goods_type;
    }

    public Integer getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(Integer goods_id) {
        this.goods_id = goods_id;
    }

    public String getGoods_type() {
        return goods_type;
    }

    public void setGoods_type(String goods_type) {
        this.goods_type = goods_type;
    }
}
