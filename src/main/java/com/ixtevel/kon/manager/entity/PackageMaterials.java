/*
 * Pairs a goods id with a package materials string; the id is a boxed Integer and can be null, and
 * the no-argument constructor leaves both fields null until set.
 */
package com.ixtevel.kon.manager.entity;

public class PackageMaterials {

    private Integer goods_id;
    private String package_materials;

    public PackageMaterials() {
    }

    public PackageMaterials(Integer goods_id, String package_materials) {
        this.goods_id = goods_id;
        this.package_materials = package_materials;
    }

    public Integer getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(Integer goods_id) {
        this.goods_id = goods_id;
    }

    public String getPackage_materials() {
        return package_materials;
    }

    public void setPackage_materials(String package_materials) {
        this.package_materials = package_materials;
    }
}
