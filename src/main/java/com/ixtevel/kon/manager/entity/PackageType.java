/*
 * Pairs a goods id with a package type string; the boxed Integer id and the string both stay null
 * after the no-argument constructor.
 */
package com.ixtevel.kon.manager.entity;

public class PackageType {

    private Integer goods_id;
    private String package_type;

    public PackageType() {
    }

    public PackageType(Integer goods_id, String package_type) {
        this.goods_id = goods_id;
        this.package_type = package_type;
    }

    public Integer getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(Integer goods_id) {
        this.goods_id = goods_id;
    }

    public String getPackage_type() {
        return package_type;
    }

    public void setPackage_type(String package_type) {
        this.package_type = package_type;
    }
}
