/*
 * Maps enterprise member role codes to their Chinese labels and back. The int constants and the
 * label constants pair up one to one, and the two methods are inverse switches over the same six
 * pairs.
 */
package com.ixtevel.kon.manager.utils;

/**
 * @desc 企业人员角色
 *
 */
public class EnterpriseRoleUtils {

    public static final int ENTERPRISE_MANAGER = 1;
    public static final int NORMAL_MANAGER = 2;
    public static final int DIRECTOR = 3;
    public static final int DISPATCHER = 4;
    public static final int CUSTOMER = 5;
    /**
     * Lies outside the 1–5 range but still has its own label and round-trips like the others.
     */
    public static final int WATCHER = 99;

    public static final String ENTERPRISE_MANAGER_STR = "企业管理员";
    public static final String NORMAL_MANAGER_STR = "管理员";
    public static final String DIRECTOR_STR = "主管";
    public static final String DISPATCHER_STR = "调度";
    public static final String CUSTOMER_STR = "客服";
    public static final String WATCHER_STR = "访客";

    public static String getRoleStr(int status) {
        // An unknown code matches no case and returns null, so callers that display the label must
        // handle null.
        String role = null;
        switch (status) {
            case ENTERPRISE_MANAGER:
                role = ENTERPRISE_MANAGER_STR;
                break;
            case NORMAL_MANAGER:
                role = NORMAL_MANAGER_STR;
                break;
            case DIRECTOR:
                role = DIRECTOR_STR;
                break;
            case DISPATCHER:
                role = DISPATCHER_STR;
                break;
            case CUSTOMER:
                role = CUSTOMER_STR;
                break;
            case WATCHER:
                role = WATCHER_STR;
                break;
        }
        return role;
    }

    /**
     * Exact-match lookup: a label not among the six, even one with extra spaces, gives -1. A null
     * label throws NullPointerException, because a Java string switch calls hashCode on it.
     */
    public static int getRole(String status) {
        int role;
        switch (status) {
            case ENTERPRISE_MANAGER_STR:
                role = ENTERPRISE_MANAGER;
                break;
            case NORMAL_MANAGER_STR:
                role = NORMAL_MANAGER;
                break;
            case DIRECTOR_STR:
                role = DIRECTOR;
                break;
            case DISPATCHER_STR:
                role = DISPATCHER;
                break;
            case CUSTOMER_STR:
                role = CUSTOMER;
                break;
            case WATCHER_STR:
                role = WATCHER;
                break;
            default:
                role = -1;
                break;
        }
        return role;
    }

}
