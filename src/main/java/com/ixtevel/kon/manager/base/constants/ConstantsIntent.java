/*
 * Gathers the string keys, int values, request codes, board indices, broadcast action strings and
 * int action codes that sending and receiving code must agree on. Every member is a static final
 * primitive or string, so the compiler copies each value into the classes that read it, and
 * changing one means rebuilding all of them. Numbers are unique only inside a group: the same int
 * appears in several groups here and in ReqCode and Type, so a value means something only together
 * with the key or request it travels with.
 */
package com.ixtevel.kon.manager.base.constants;

public class ConstantsIntent {

    /**
     * KEY
     */
    public static final String KEY_ID = "id";
    public static final String KEY_MOBILE = "mobile";
    public static final String KEY_VEHICLE = "vehicle";
    public static final String KEY_DRIVER = "driver";
    public static final String KEY_TAG = "tag";
    public static final String KEY_ROLE_ID = "role_id";
    /**
     * The stored key is the bare text "type", the same text as MapKey.TYPE.
     */
    public static final String KEY_HANDOVER_TYPE = "type";
    public static final String KEY_TASK_ID = "task_id";
    public static final String KEY_IS_ROLE_OPR = "is_role_opr";
    public static final String KEY_TITLE = "title";
    public static final String KEY_URL = "url";
    /**
     * The stored text is "is_need_refrash"; any key typed by hand elsewhere must match that
     * spelling exactly, or lookups miss.
     */
    public static final String KEY_NEED_REFRESH = "is_need_refrash";
    public static final String KEY_QRCODE_STRING = "";
    public static final String KEY_VEHICLE_LICENSE = "vehicle_license";
    public static final String KEY_IS_TRANSIT_STATION = "is_transit_station";
    public static final String KEY_SOURCE = "source";


    public static final String SOURCE_BOARD = "board";

    /**
     * VALUE
     */
    public static final int TYPE_PICKUP = 1;
    /**
     * TYPE_PICKUP and TYPE_DELIVERY are 1 and 2, the same numbers as VALUE_HANDOVER_TYPE_START/END
     * and VALUE_FROM_TASKS/SEND below.
     */
    public static final int TYPE_DELIVERY = 2;


    public static final int VALUE_ACCEPT_TASK_PRIVATE = 0;
    public static final int VALUE_ACCEPT_TASK_PRIVATE_OR_ENTERPRISE = 1;

    public static final int VALUE_FROM_TASKS = 1;
    public static final int VALUE_FROM_SEND = 2;
    public static final int VALUE_FROM_GOODS_TRACK = 3;
    public static final int VALUE_HANDOVER_TYPE_START = 1;
    public static final int VALUE_HANDOVER_TYPE_END = 2;

    /**
     * 1, 2 and 3 equal Type.SEARCH_TASK, SEARCH_TRACK and SEARCH_FOLLOWED_TRACK, so constants from
     * either set compare equal.
     */
    public static final int VALUE_SEARCH_SOURCE_TASK = 1;
    public static final int VALUE_SEARCH_SOURCE_TRACK = 2;
    public static final int VALUE_SEARCH_SOURCE_FOLLOWED_TRACK = 3;


    /**
     * Four consecutive indices starting at 0, in the order wait schedule, scheduled, transporting,
     * complete.
     */
    public static final int VALUE_MY_FOLLOW_SCREEN_WAIT_SCHEDULE = 0;
    public static final int VALUE_MY_FOLLOW_SCREEN_SCHEDULED = 1;
    public static final int VALUE_MY_FOLLOW_SCREEN_TRANSPORTING = 2;
    public static final int VALUE_MY_FOLLOW_SCREEN_COMPLETE = 3;

    public static final int VALUE_DEFAULT_OPEN_CONTACTS = 0;
    public static final int VALUE_DEFAULT_OPEN_GROUPS = 1;

    public static final int VALUE_FAST_SCHEDULE = 0;

    public static final int VALUE_SOURCE_CONTACTS = 0;
    public static final int VALUE_SOURCE_FRIENDS = 1;
    public static final int VALUE_SOURCE_CONTACTS_GROUP = 2;

    /**
     * The value 1 is shared with VALUE_SOURCE_FRIENDS, VALUE_SOURCE_EDIT_GROUP and
     * VALUE_ACCEPT_TASK_PRIVATE_OR_ENTERPRISE; only the key it is read under tells them apart.
     */
    public static final int VALUE_SOURCE_SELECT_SINGLE_CONTACT_FOR_CHAT = 1;

    public static final int VALUE_SOURCE_EDIT_GROUP = 1;
    public static final int VALUE_SOURCE_ADD_GROUP = 2;


    /**
     * REQUEST_CODE
     */
    public static final int REQUEST_CODE_FOR_SELECT_CONTACT = 21;
    /**
     * 22, and 33 for SELECT_PICTURE, equal ReqCode.TAKE_PHOTO and ReqCode.SELECT_PICTURE, so a
     * result handler matches either class's constant.
     */
    public static final int REQUEST_CODE_FOR_TAKE_PHOTO = 22;
    public static final int REQUEST_CODE_FOR_REVIEW_PICTURE = 31;

    public static final int REQUEST_CODE_FOR_SELECT_PICTURE = 33;
    public static final int REQUEST_CODE_FOR_SEARCH_TASK = 40;

    /**
     * 111 is also ReqCode.REQUEST_CODE_FOR_CONTACTS and the int ACTION_ADS below.
     */
    public static final int REQUEST_CODE_FOR_CONTACTS = 111;
    public static final int REQUEST_CODE_FOR_CONVERSATION = 112;

    public static final int REQUEST_CODE_FOR_HANDOVER = 1000;
    public static final int REQUEST_CODE_FOR_TASK_SEND = 1001;

    /**
     * Five digits, 11101, distinct from REQUEST_CODE_FOR_EVALUATION's 1101 despite the similar
     * look.
     */
    public static final int REQUEST_CODE_FOR_CREATE_TASK = 11101;
    public static final int REQUEST_CODE_FOR_EVALUATION = 1101;
    public static final int REQUEST_CODE_FOR_EVALUATION_SINGLE = 1102;
    public static final int REQUEST_CODE_FOR_SHARE = 1100;

    public static final int REQUEST_CODE_FOR_TRUCK = 222;

    public static final int REQUEST_CODE_FOR_INVITE_CONTACT = 117;
    public static final int REQUEST_CODE_FOR_GROUP_NAME = 118;

    /**
     * OTHER's
     */
    public static final int RESULT_CODE_SELECT_ENTERPRISE = 110;

    /*台上*/
    public static final int BOARD_TASKS = 0;
    /**
     * Board indices run from 0 to 5 without gaps, from BOARD_TASKS to BOARD_DELIVERY_LATE.
     */
    public static final int BOARD_ARRIVAL_TASKS = 1;
    public static final int BOARD_KILOES = 2;
    public static final int BOARD_HEALTHY = 3;

    public static final int BOARD_PICKUP_LATE = 4;
    public static final int BOARD_DELIVERY_LATE = 5;

    /**
     * 116, the same number as ACTION_ADD_OR_EDIT_GOODS.
     */
    public static final int REQUEST_CODE_FOR_QRCODE = 116;

    /*消息广播*/
    public static final String ACTION_NOTIFICATION_CHAT = "com.ixtevel.kon.manager.notification.chat";
    /**
     * These broadcast actions share one dotted prefix and differ only in the suffix; receivers
     * match on the full string, so sender and receiver must use the same constant.
     */
    public static final String ACTION_UPDATE_CONVERSATION = "com.ixtevel.kon.manager.update.conversation";
    public static final String ACTION_UPDATE_CONVERSATION_BUSINESS = "com.ixtevel.kon.manager.update.conversation.business";
    public static final String ACTION_UPDATE_CONVERSATION_SYSTEM = "com.ixtevel.kon.manager.update.conversation.system";
    public static final String ACTION_UPDATE_CONVERSATION_INVITE = "com.ixtevel.kon.manager.update.conversation.invite";
    public static final String ACTION_UPDATE_CONVERSATION_CHAT = "com.ixtevel.kon.manager.update.conversation.chat";
    public static final String ACTION_UPDATE_CONVERSATION_CHAT_INPUT = "com.ixtevel.kon.manager.update.conversation.chat.input";
    public static final String ACTION_UPDATE_CONVERSATION_ADD_CHAT = "com.ixtevel.kon.manager.update.conversation.add.chat";

    /*添加司机*/
    public static final String ACTION_ADD_EMPLOYEE = "com.ixtevel.kon.manager.addEmployee";

    /*广播*/
    public static final String ACTION_UPLOAD_PICTURE_SERVICE = "com.ixtevel.kon.manager.service.UploadPicService";
    public static final String ACTION_UPLOAD_PICTURE = "com.ixtevel.kon.manager.uploadpicture";

    public static final String ACTION_UPLOAD_PICTURE_COMPLETE = "com.ixtevel.kon.manager.uploadpicturecomplete";
    public static final String ACTION_UPLOADING_PICTURE = "com.ixtevel.kon.driver.uploadingpicture";
    public static final String ACTION_UPLOAD_ENTERPRISE_LOG = "com.ixtevel.kon.manager.uploadenterpriselogo";

    /**
     * Unlike the string ACTION_ constants above, these are ints: 100, 101 and numbers from 111 to
     * 131, none used twice but not listed in numeric order. 111, 116, 117 and 118 also occur among
     * the request codes in this class.
     */
    public static final int ACTION_HANDOVER = 100;
    public static final int ACTION_ADS = 111;
    public static final int ACTION_EVALUATE = 101;
    public static final int ACTION_CHANGE_ENTERPRISE = 113;
    public static final int ACTION_SEND = 112;
    public static final int ACTION_ADD_OR_EDIT_GOODS = 116;
    public static final int ACTION_SETTING_HANDEROVER_MODE = 117;
    public static final int ACTION_TASK_CREATED = 118;
    public static final int ACTION_SCHEDULE_CREATED = 119;
    public static final int ACTION_TASK_SHARE = 120;
    public static final int ACTION_DELETE_CONTACT = 121;
    public static final int ACTION_DELETE_TASK_SHARE = 122;
    public static final int ACTION_ADD_CONTACT = 123;
    public static final int ACTION_EDIT_CONTACT = 124;
    public static final int ACTION_UPLOAD_USER_PROFILE = 125;

    public static final int ACTION_NOTICE = 126;
    public static final int ACTION_NOTICE_ERROR = 127;
    public static final int ACTION_DELETE_GROUP = 128;
    public static final int ACTION_SCHEDULE_EDIT = 129;
    public static final int ACTION_ADD_STATION = 130;
    public static final int ACTION_DELETE_STATION = 131;

    /**
     * A string action, not an int like the codes just above.
     */
    public static final String ACTION_OPERATE = "com.ixtevel.kon.manager.operate";

}
