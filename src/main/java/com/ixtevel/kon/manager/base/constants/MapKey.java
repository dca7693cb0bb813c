/*
 * Names the keys, and a few fixed fragments, used in string-keyed parameter maps. Each constant's
 * text is what is sent, so a constant's name and its text can differ, as with PAGE_SIZE
 * ("pagesize") and R_USER ("ruser"). Several texts differ by only a letter or an underscore.
 * Reusing these constants instead of retyping keys matters because the compiler does not catch a
 * misspelled key; it simply fails to match.
 */
package com.ixtevel.kon.manager.base.constants;

public class MapKey {
    /**
     * Credential and token keys; their spellings must match the receiving side exactly.
     */
    public static final String ACCESS_TOKEN = "access_token";
    public static final String ACTIVATE_CODE = "activate_code";
    public static final String CHCODE = "chcode";
    public static final String CLIENT_ID = "client_id";
    public static final String CLIENT_SECRET = "client_secret";
    /**
     * The "[]" suffix is part of the key text itself, so callers use FILE and LICENSE as they are
     * and do not append brackets.
     */
    public static final String FILE = "file[]";
    public static final String LICENSE = "license[]";
    public static final String M = "m";
    public static final String MOBILE = "mobile";
    public static final String NICKNAME = "nickname";
    public static final String OLDPWD = "oldpwd";
    public static final String NEWPWD = "newpwd";
    public static final String FINDPASS = "findpass";
    public static final String PASS = "pass";
    public static final String PASSWORD = "password";
    public static final String REFRESH_TOKEN = "refresh_token";
    public static final String SID = "sid";
    /**
     * Unlike the lowercase keys around it, this is the capitalized HTTP header name.
     */
    public static final String USER_AGENT = "User-Agent";
    public static final String USERNAME = "username";
    public static final String NEED_REAL_TIME = "need_real_time";
    public static final String SHARE_TITLE = "share_title";
    public static final String COORD_TYPE = "coord_type";
    public static final String USER_IDS = "user_ids";
    /**
     * WITH_TASK and WITH_TASKS differ only by the final "s", as do TASKIDS ("taskids") and TASKID
     * ("taskid"); the underscored "task_id" is in ConstantsIntent.
     */
    public static final String WITH_TASK = "with_task";
    public static final String WITH_TASKS = "with_tasks";
    public static final String TASKIDS = "taskids";
    public static final String ENTERPRISE_VEHICLE_ID = "enterprise_vehicle_id";
    public static final String ENTERPRISE_DRIVER_ID = "enterprise_driver_id";
    public static final String DRIVER = "driver";
    public static final String PLATE_NUMBER = "plate_number";
    public static final String LOCATIONS = "locations";

    public static final String LONGITUDE = "longitude";
    public static final String LATITUDE = "latitude";
    public static final String TIME = "time";
    public static final String MANUFACTURER = "manufacturer";
    public static final String DEVICE_BRAND = "device_brand";
    public static final String TAG_ID = "tag_id";
    public static final String BUYER = "buyer";
    public static final String SELLER = "seller";
    public static final String GOODS_SHARE_ID = "goods_share_id";
    public static final String END_CITY = "end_city";
    public static final String PACKAGE_TYPE = "package_type";
    public static final String PACKAGE_MATERIAL = "package_material";
    public static final String PROCESS_TYPE = "process_type";
    public static final String PROTECTION = "protection";
    public static final String SPECIFICATION = "specification";
    public static final String START_CITY = "start_city";
    public static final String BATCH = "batch";
    public static final String VOICE = "voice";
    public static final String SKIP = "skip";
    public static final String SKIP_PACE_CHECK = "skip_pace_check";
    public static final String STOP_AT = "stop_at";
    public static final String ORIGTASKID = "origtaskid";
    public static final String GPS_TYPE = "gps_type";
    public static final String SHOW_MORE = "show_more";
    public static final String INCLUDE_SYS_EVENT = "include_sys_event";
    public static final String SOURCE = "source";
    public static final String ATTACH_COMMENT = "attach_comment";
    public static final String TOOK_AT = "took_at";
    public static final String NAME = "name";
    public static final String MANUFACTURER_ADDRESS = "manufacturer_address";
    public static final String REAL_NAME = "real_name";
    public static final String CONTACT_ID = "contact_id";
    public static final String CUSTOM_EVENT_ID = "custom_event_id";
    public static final String ORDER = "order";

    /**
     * Range filters come in START/END key pairs: plan and real receive, released, plan and real
     * arrival, and TIME_START/TIME_END below.
     */
    public static final String PLAN_RECEIVE_START = "plan_receive_start";
    public static final String PLAN_RECEIVE_END = "plan_receive_end";
    public static final String REAL_RECEIVE_START = "real_receive_start";
    public static final String REAL_RECEIVE_END = "real_receive_end";
    public static final String RELEASED_START = "released_start";
    public static final String RELEASED_END = "released_end";
    public static final String PLAN_ARRIVAL_START = "plan_arrival_start";
    public static final String PLAN_ARRIVAL_END = "plan_arrival_end";
    public static final String REAL_ARRIVAL_START = "real_arrival_start";
    public static final String REAL_ARRIVAL_END = "real_arrival_end";
    public static final String GETUI_CID = "getui_cid";
    public static final String SHOW_ALL = "show_all";
    public static final String TIME_START = "time_start";
    public static final String TIME_END = "time_end";
    public static final String SHARE_ID = "share_id";
    public static final String MEMO = "memo";
    public static final String CALENDAR_DAY = "calendar_day";
    public static final String WITH_ENTERPRISE = "with_enterprise";

    public static final String MONTH = "month";
    public static final String ERROR_CODE = "error_code";
    public static final String USER_ID = "user_id";
    /**
     * Same text as ConstantsIntent.KEY_IS_ROLE_OPR, just as ID below has the same text as KEY_ID.
     */
    public static final String IS_ROLE_OPR = "is_role_opr";
    public static final String ROOT_ID = "root_id";
    public static final String WITH_CONDITION = "with_condition";
    public static final String ID = "id";
    public static final String INTERVAL_UNIT = "interval_unit";
    public static final String INTERVAL = "interval";
    public static final String PAGE = "page";
    /**
     * The key text is "pagesize", with no underscore; MapValue.PAGE_SIZE is the default number 10,
     * not this key.
     */
    public static final String PAGE_SIZE = "pagesize";
    public static final String TARGET_USERS = "target_users";
    public static final String TARGET_MOBILES = "target_mobiles";
    public static final String TARGET_ENTERPRISES = "target_enterprises";
    public static final String PICTURE_ID = "picture_id";
    public static final String LAST_TP = "last_tp";
    public static final String UPDATED = "updated";
    public static final String FORCE = "force";
    public static final String SHOW_WIFI = "show_wifi";
    public static final String ISOK = "isok";
    public static final String Q = "q";
    /**
     * A path fragment ending in "?", not a parameter name, so query text can follow it directly.
     */
    public static final String QRBUSS_UNICODE = "qrbuss/unicode?";

    /**
     * Single bracket characters rather than parameter names; FILE and LICENSE already carry their
     * own "[]".
     */
    public static final String BRACKET_LEFT = "[";
    public static final String BRACKET_RIGHT = "]";

    /**
     * SORT_DESC here is a key, while MapValue.SORT_DESC is the value "desc" and MapValue.SORT_ASC
     * is "asc".
     */
    public static final String SORT_BY = "sort_by";
    public static final String SORT_DESC = "sort_desc";

    /**
     * Same text as ConstantsIntent.KEY_HANDOVER_TYPE.
     */
    public static final String TYPE = "type";
    public static final String TASKID = "taskid";

    public static final String STATUS = "status";
    /**
     * The text is "ruser", with no underscore, unlike USER_ID's "user_id".
     */
    public static final String R_USER = "ruser";
    public static final String LOCATION = "location";
    public static final String CITY = "city";
    public static final String UID = "uid";
    public static final String TRACK_STATUS = "track_status";
    public static final String PRICE = "price";
    public static final String PHASE = "phase";


}
