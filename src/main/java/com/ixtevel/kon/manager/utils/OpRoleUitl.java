/*
 * Maps contact role codes 1 to 5 to their Chinese display names; any other code returns null, so
 * callers must handle null.
 */
package com.ixtevel.kon.manager.utils;

public class OpRoleUitl {
    /**
     * 获取联系人角色名称
     */
    public static String getOpRoleStr(int opRole) {
        String opRoleStr = null;
        switch (opRole) {
            case 1: // 司机
                opRoleStr = "司机";
                break;
            case 2: // 到货联系人
                opRoleStr = "到货联系人";
                break;
            case 3: // 责任方
                opRoleStr = "责任方";
                break;
            case 4: // 中转联系人
                opRoleStr = "中转联系人";
                break;
            case 5: // 提货联系人
                opRoleStr = "提货联系人";
                break;
        }
        return opRoleStr;
    }
}
