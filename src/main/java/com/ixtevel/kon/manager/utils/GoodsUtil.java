/*
 * Turns locally stored goods-protection rows into GoodsProtection wrappers, and maps a numeric
 * goods-type id to the drawable for its cargo icon.
 */
package com.ixtevel.kon.manager.utils;

import com.ixtevel.kon.manager.R;
import com.ixtevel.kon.manager.db.DBManager;
import com.ixtevel.kon.manager.entity.GoodsProtection;
import com.ixtevel.kon.manager.entity.GoodsProtections;

import java.util.ArrayList;
import java.util.List;

public class GoodsUtil {

    /**
     * Wraps each stored protection row in a new GoodsProtection, keeping the order the database
     * returned.
     */
    public static List<GoodsProtection> getGoodsProtectionsList() {
        List<GoodsProtections> protections = DBManager.getGoodsProtections();
        List<GoodsProtection> goodsProtectionList = null;
        // Returns null rather than an empty list when the query yields null or no rows, so callers
        // must check for null.
        if (null != protections && protections.size() != 0) {
            goodsProtectionList = new ArrayList<>();
            for (int i = 0; i < protections.size(); i++) {
                GoodsProtection goodsProtection = new GoodsProtection();
                goodsProtection.setGoodsProtections(protections.get(i));
                goodsProtectionList.add(goodsProtection);
            }
        }
        return goodsProtectionList;
    }

    /**
     * Maps goods-type ids 1 to 14 to their cargo icons; for example, 4 gives cargofile_steel and
     * 14 gives cargofile_chemicalindustry.
     */
    public static int goodsTypeResId(int type) {
        int resId;
        switch (type) {
            case 1:
                // 煤炭
                resId = R.drawable.cargofile_coal;
                break;
            case 2:
                // 天然气
                resId = R.drawable.cargofile_naturalgas;
                break;
            case 3:
                // 有色金属
                resId = R.drawable.cargofile_metal;
                break;
            case 4:
                // 钢材
                resId = R.drawable.cargofile_steel;
                break;
            case 5:
                // 建筑材料
                resId = R.drawable.cargofile_materials;
                break;
            case 6:
                // 水泥
                resId = R.drawable.cargofile_cement;
                break;
            case 7:
                // 木材
                resId = R.drawable.cargofile_wood;
                break;
            case 8:
                // 非金属矿石
                resId = R.drawable.cargofile_nonmetal;
                break;
            case 9:
                // 化肥
                resId = R.drawable.cargofile_fertilizer;
                break;
            case 10:
                // 盐
                resId = R.drawable.cargofile_salt;
                break;
            case 11:
                // 粮油
                resId = R.drawable.cargofile_food;
                break;
            case 12:
                // 机械
                resId = R.drawable.cargofile_mechanical;
                break;
            case 13:
                // 电器电子
                resId = R.drawable.cargofile_electric;
                break;
            case 14:
                // 化学工业
                resId = R.drawable.cargofile_chemicalindustry;
                break;
            // Any id outside 1 to 14, such as 0 or 15, falls back to the generic cargofile_other
            // icon, so every int maps to some drawable.
            default:
                resId = R.drawable.cargofile_other;
                break;
        }
        return resId;
    }

}
