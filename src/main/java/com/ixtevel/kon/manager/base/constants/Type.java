/*
 * Int and long codes for types, roles, search kinds, list footer states and account levels,
 * grouped by blank lines.
 */
package com.ixtevel.kon.manager.base.constants;

public class Type {
    //*****************************Status*****************************//
    public static final int ENTERPRISE_TYPE_SELF = 101;
    public static final int TYPE_SHOW = 0;
    public static final int TYPE_ONLY_ONE = -1;

    public static final int ADD = 1;
    public static final int EDIT = 2;
    public static final int DIRECTOR = 3;//管理员
    public static final int DISPATCHER = 4;//调度员
    public static final int CUSTOMER = 5;//客服

    /**
     * 5, the same number as CUSTOMER above.
     */
    public static final int STANDARD = 5;
    /**
     * 1 to 3 equal ConstantsIntent.VALUE_SEARCH_SOURCE_TASK, TRACK and FOLLOWED_TRACK.
     */
    public static final int SEARCH_TASK = 1;
    public static final int SEARCH_TRACK = 2;
    public static final int SEARCH_FOLLOWED_TRACK = 3;
    public static final int SEARCH_TRANSFER = 4;

    /**
     * The only long here; assigning it to an int needs an explicit cast.
     */
    public static final long PRIVATE_STATUS_ID = 0;

    /**
     * Footer states start at 1, so 0 matches none of them.
     */
    public static final int TYPE_FOOTER_LOAD = 1;
    public static final int TYPE_FOOTER_FULL = 2;
    public static final int TYPE_FOOTER_ERROR = 3;
    public static final int ENTERPRISE_MANAGER = 1;
    public static final int NORMAL_MANAGER = 2;

    public static final int PERSONAL = 0;
    public static final int VIP = 1;
    public static final int ULTIMATE = 2;

    public static final int VERIFY = 20;
    public static final int VERIFY_REPEAL = 10;
    //*****************************Status*****************************//
    public static final int WATCHER = 99;
}
