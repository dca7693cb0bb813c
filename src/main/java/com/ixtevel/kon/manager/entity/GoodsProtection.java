/*
 * Wraps one GoodsProtections entry together with a checked flag. The flag starts false, and the
 * wrapped entry stays null until setGoodsProtections is called.
 */
package com.ixtevel.kon.manager.entity;

/**
 * 货物保护：9 无
 */
public class GoodsProtection {

    public static final int GOODS_PROTECTION_NONE = 9;

    private GoodsProtections goodsProtections;
    private boolean checked = false;

    public GoodsProtections getGoodsProtections() {
        return goodsProtections;
    }

    public void setGoodsProtections(GoodsProtections goodsProtections) {
        this.goodsProtections = goodsProtections;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

}
