/*
 * Converts lookup tables read through DBManager into simpler forms. Goods types, package types and
 * package materials become arrays of their text fields in list order, and each goods protections
 * row is wrapped in a GoodsProtection. A null list from DBManager yields null and an empty list
 * yields an empty result, so callers must handle both.
 */
package com.ixtevel.kon.manager.utils;

import com.ixtevel.kon.manager.db.DBManager;
import com.ixtevel.kon.manager.entity.GoodsProtection;
import com.ixtevel.kon.manager.entity.GoodsProtections;
import com.ixtevel.kon.manager.entity.GoodsType;
import com.ixtevel.kon.manager.entity.PackageMaterials;
import com.ixtevel.kon.manager.entity.PackageType;

import java.util.ArrayList;
import java.util.List;

public class GoodsUtils {

    public static String[] getGoodsTypesArray(){
        List<GoodsType> goodsTypes = DBManager.getGoodsTypes();
        String[] goodsTypesArray;
        // Null is passed through rather than turned into an empty array; for example, three rows
        // give a three-element array with element i taken from row i.
        if (goodsTypes==null){
            goodsTypesArray = null;
        } else {
            goodsTypesArray = new String[goodsTypes.size()];
            for (int i=0;i<goodsTypes.size();i++){
                goodsTypesArray[i] = goodsTypes.get(i).getGoods_type();
            }
        }
        return goodsTypesArray;
    }

    /**
     * Same null and ordering rules as getGoodsTypesArray.
     */
    public static String[] getPackageTypesArray(){
        List<PackageType> packageTypes = DBManager.getPackageTypes();
        String[] packageTypesArray;
        if (packageTypes==null){
            packageTypesArray = null;
        } else {
            packageTypesArray = new String[packageTypes.size()];
            for (int i=0;i<packageTypes.size();i++){
                packageTypesArray[i] = packageTypes.get(i).getPackage_type();
            }
        }
        return packageTypesArray;
    }

    /**
     * Same null and ordering rules as getGoodsTypesArray.
     */
    public static String[] getPackageMaterialsArray(){
        List<PackageMaterials> packageMaterials = DBManager.getPackageMaterials();
        String[] packageMaterialsArray;
        if (packageMaterials==null){
            packageMaterialsArray = null;
        } else {
            packageMaterialsArray = new String[packageMaterials.size()];
            for (int i=0;i<packageMaterials.size();i++){
                packageMaterialsArray[i] = packageMaterials.get(i).getPackage_materials();
            }
        }
        return packageMaterialsArray;
    }

    /**
     * Builds a fresh list of wrappers; each GoodsProtection holds one GoodsProtections row set
     * through setGoodsProtections.
     */
    public static List<GoodsProtection> getGoodsProtectionsList(){
        List<GoodsProtection> goodsProtectionList;
        List<GoodsProtections> goodsProtections = DBManager.getGoodsProtections();
        if (goodsProtections==null){
            goodsProtectionList = null;
        } else {
            goodsProtectionList = new ArrayList<>();
            for (int i=0;i<goodsProtections.size();i++){
                GoodsProtection goodsProtection = new GoodsProtection();
                goodsProtection.setGoodsProtections(goodsProtections.get(i));
                goodsProtectionList.add(goodsProtection);
            }
        }
        return goodsProtectionList;
    }
}
