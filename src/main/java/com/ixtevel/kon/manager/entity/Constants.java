/*
 * Holds app-wide values in static fields: intent action strings, integer action and request codes,
 * mail settings, preference file names, source codes, storage folder paths, upload limits, and a
 * table of operation type labels. Most fields are final constants. MOBILE, ACCESS_TOKEN, URL,
 * DIFF_TIME, USER_ID, the IS_ flags, isStop, FROM_LOGIN and DEFAULT_DIALOG_WAITING_INTERVAL are
 * plain static variables that any code can reassign, so they act as process-wide shared state.
 */
package com.ixtevel.kon.manager.entity;

import java.util.HashMap;
import java.util.Map;

public class Constants {

    public static final boolean DEVELOPER_MODE = false;

    /**
     * Starts as null and stays null until some code assigns it, so readers must handle the null
     * case; ACCESS_TOKEN behaves the same way.
     */
    public static String MOBILE = null;

    public static String ACCESS_TOKEN = null;

    /**
     * Each action is a package-like string; Android matches intent actions by exact text, so
     * changing one breaks any sender or receiver still using the old text.
     */
    public static final String ACTION_UPLOAD_USER_PROFILE = "com.ixtevel.kon.manager.uploaduserprofile";
    public static final String ACTION_RESTART = "com.ixtevel.kon.manager.restart";
    public static final String ACTION_LOCATION_SERVICE = "com.ixtevel.kon.manager.service.LocationService";
    public static final String ACTION_UPLOAD_SERVICE = "com.ixtevel.kon.manager.service.UploadService";
    public static final String ACTION_UPDATE_NOTIFICATION = "com.ixtevel.kon.manager.updatenotificationstatus";
    public static final String ACTION_SERVICE_INFO_ACTIVITY = "com.ixtevel.kon.manager.serviceinfoactivity";
    public static final String ACTION_KILL_LOCATION = "com.ixtevel.kon.manager.killlocation";
    public static final String ACTION_UPLOAD_PICTURE_SERVICE = "com.ixtevel.kon.manager.service.UploadPicService";
    public static final String ACTION_UPLOAD_PICTURE = "com.ixtevel.kon.manager.uploadpicture";
    public static final String ACTION_UPLOAD_PICTURE_COMPLETE = "com.ixtevel.kon.manager.uploadpicturecomplete";
    public static final String ACTION_UPLOADING_PICTURE = "com.ixtevel.kon.driver.uploadingpicture";
    public static final String ACTION_SEND_MAIL = "com.ixtevel.kon.manager.sendmail";
    public static final String ACTION_OPERATE = "com.ixtevel.kon.manager.operate";
    public static final String ACTION_OPERATE_SERVICE = "com.ixtevel.kon.manager.operateservice";

    /**
     * Integer action codes run from 100 to 120 with gaps, and each value is distinct within this
     * group.
     */
    public static final int ACTION_HANDOVER = 100;
    public static final int ACTION_EVALUATE = 101;
    public static final int ACTION_ADS = 111;
    public static final int ACTION_SEND = 112;
    public static final int ACTION_CHANGE_ENTERPRISE = 113;
    public static final int ACTION_EMPTY_UNREAD_MSG = 114;
    public static final int ACTION_SHOW_TRACK = 115;
    public static final int ACTION_ADD_OR_EDIT_GOODS = 116;
    public static final int ACTION_SETTING_HANDEROVER_MODE = 117;
    public static final int ACTION_TASK_CREATED = 118;
    public static final int ACTION_SCHEDULE_CREATED = 119;
    public static final int ACTION_TASK_SHARE = 120;

    public static final int TYPE_CONTACT = 0;
    public static final int TYPE_LETTER = 1;

    /**
     * These request codes are distinct from one another, so results returned to the same screen
     * can be told apart by code.
     */
    public static final int REQUEST_CODE_FOR_CONTACTS = 111;
    public static final int REQUEST_CODE_FOR_SEARCH_TASK = 40;
    public static final int REQUEST_CODE_FOR__PICTURE = 44;
    public static final int REQUEST_CODE_FOR_REVIEW_PICTURE = 31;
    public static final int TAKE_PHOTO = 22;
    public static final int SELECT_PICTURE = 33;
    public static final int REQUEST_CODE_FOR_TRUCK = 222;

    /**
     * These fields together describe the mail server connection and the sender, recipient and
     * blind-copy addresses used when sending mail.
     */
    public static final String FROM_ADDRESS = "exception-not-reply@corp.example";
    public static final String BCC_ADDRESS = "staff@vendor.example";
    public static final String TO_ADDRESS = "app_service@corp.example";
    public static final String MAIL_HOST = "mail.corp.example";
    public static final int MAIL_PORT = 25;
    public static final boolean MAIL_AUTH = true;
    public static final String ADDRESS_PASSWORD = "YOUR_MAIL_PASSWORD";

    public static final String LOCATION_PREFS_NAME = "location";
    public static final String UPLOAD_PREFS_NAME = "upload";

    public static final String SOURCE_CODE_FOR_QRCODE_AD = "010623003";
    public static final String SOURCE_CODE_DOWNLOAD_DRIVER = "010647";
    public static final String SOURCE_CODE_FOR_GETUI_AD = "010633";
    public static final String SOURCE_CODE_FOR_PROFILE_AD = "010632";
    public static final String SOURCE_CODE_FOR_USER_CENTER_AD = "010637";
    public static final String SOURCE_CODE_FOR_MAIN_AD = "010636";

    /**
     * Not final, so the base address can be replaced at runtime; it ends with a slash so relative
     * paths can be appended directly.
     */
    public static String URL = "http://www.logistics.example/";

    /**
     * Folder paths begin and end with a slash, and the later ones sit inside the KON_FILE_PATH
     * folder, so a file name can be appended straight to any of them.
     */
    public static final String KON_FILE_PATH = "/56kon/";
    public static final String EXCEPTION_FILE_PATH = "/56kon/exception/";
    public static final String CACHE_FILE_PATH = "/56kon/cache/";
    public static final String PICTURE_PATH = "/56kon/picture/";
    public static final String APK_PATH = "/56kon/download/";

    public static final int UPLOAD_MAX_COUNT = 100;
    public static final int UPLOAD_EVERY_COUNT = 60;
    /**
     * Both start at 0 and keep that value until some code assigns them.
     */
    public static long DIFF_TIME = 0;
    public static long USER_ID = 0;

    public static boolean IS_ACTION = true;
    public static boolean IS_REFRESH_TASK = false;
    public static boolean IS_REFRESH_TRACK = false;
    public static boolean IS_REFRESH_SCHEDULE = false;

    public static boolean isStop = false;

    public static boolean IS_UPDATE_NOTIFICATION_BAR = true;

    public static boolean FROM_LOGIN = false;

    public static int DEFAULT_DIALOG_WAITING_INTERVAL = 1000;

    //QQ
    public static final String QQ_DEBUG_APP_ID = "YOUR_QQ_DEBUG_APP_ID";
    public static final String QQ_PRODUCTION_APP_ID = "YOUR_QQ_PRODUCTION_APP_ID";
    //weixin
    public static final String WECHAT_DEBUG_APP_ID = "YOUR_WECHAT_DEBUG_APP_ID";
    public static final String WECHAT_PRODUCTION_APP_ID = "YOUR_WECHAT_PRODUCTION_APP_ID";
    //weibo
    public static final String WEIBO_DEBUG_APP_KEY = "YOUR_WEIBO_DEBUG_APP_KEY";
    public static final String WEIBO_PRODUCTION_APP_KEY = "YOUR_WEIBO_PRODUCTION_APP_KEY";


    /**
     * Maps operation type codes to Chinese display labels. Codes 151 to 154 and 157 refine code 15
     * (upload photo), and 161 to 164 and 167 refine code 16 (delete photo), by adding a digit for
     * the photo kind. Codes 9 and 19 share the pickup-handover label, and 10 and 20 share the
     * arrival-handover label. A lookup for a code with no entry, such as 13, returns null, so
     * callers need a fallback.
     */
    public static final Map<Integer, String> TYPE_MAP = new HashMap<>();

    static {
        TYPE_MAP.put(0, "创建任务");
        TYPE_MAP.put(1, "修改任务");
        TYPE_MAP.put(2, "发送任务");
        TYPE_MAP.put(3, "调度任务");
        TYPE_MAP.put(4, "删除任务");
        TYPE_MAP.put(5, "接收任务");
        TYPE_MAP.put(6, "删除调度");
        TYPE_MAP.put(7, "修改调度");
        TYPE_MAP.put(8, "撤回发送");
        TYPE_MAP.put(9, "提货交接");
        TYPE_MAP.put(10, "到货交接");
        TYPE_MAP.put(11, "拒绝任务");
        TYPE_MAP.put(12, "重新指派");
        TYPE_MAP.put(15, "上传照片");
        TYPE_MAP.put(151, "上传提货照片");
        TYPE_MAP.put(152, "上传到货照片");
        TYPE_MAP.put(153, "上传回单照片");
        TYPE_MAP.put(154, "上传车况照片");
        TYPE_MAP.put(157, "上传其他照片");
        TYPE_MAP.put(16, "删除照片");
        TYPE_MAP.put(161, "删除提货照片");
        TYPE_MAP.put(162, "删除到货照片");
        TYPE_MAP.put(163, "删除回单照片");
        TYPE_MAP.put(164, "删除车况照片");
        TYPE_MAP.put(167, "删除其他照片");
        TYPE_MAP.put(19, "提货交接");
        TYPE_MAP.put(20, "到货交接");
        TYPE_MAP.put(30, "开始定位");
        TYPE_MAP.put(31, "当前定位");
        TYPE_MAP.put(32, "最后定位");
    }
}
