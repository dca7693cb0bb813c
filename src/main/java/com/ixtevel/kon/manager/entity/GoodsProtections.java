/*
 * Pairs a boxed goods id with its protection text. Both start null with the no-arg constructor, or
 * the two-argument constructor sets them together.
 */
package com.ixtevel.kon.manager.entity;

public class GoodsProtections {

    private Integer goods_id;
    private String goods_protections;

    public GoodsProtections() {
    }

    public GoodsProtections(Integer goods_id, String goods_protections) {
        this.goods_id = goods_id;
        this.goods_protections = goods_protections;
    }

    public Integer getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(Integer goods_id) {
        this.goods_id = goods_id;
    }

    public String getGoods_protections() {
        return goods_protections;
    }

    public void setGoods_protections(String goods_protections) {
        this.goods_protections = goods_protections;
    }

}
