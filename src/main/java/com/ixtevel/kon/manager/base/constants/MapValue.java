/*
 * Holds string values such as sort field names and directions, plus the int page size 10;
 * SORT_DESC here is the value "desc", not MapKey.SORT_DESC's key.
 */
package com.ixtevel.kon.manager.base.constants;

public class MapValue {
    public static final String UPDATE_AT = "updated_at";
    public static final String PICKUP_TIME = "pickup_time";
    public static final String SCHEDULE_TIME = "dispatched_at";
    public static final String CREATE_AT = "created_at";
    public static final String DELIVERY_TIME = "delivery_time";
    public static final String SORT_DESC = "desc";
    public static final String SORT_ASC = "asc";

    public static final int PAGE_SIZE = 10;

}
