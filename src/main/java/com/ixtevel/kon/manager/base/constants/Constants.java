/*
 * Holds values shared across the app. Non-final static fields act as global mutable state: mobile
 * number, server base URL, access token, user id, and flags for refreshing tasks, tracks and
 * schedules. Fixed constants cover storage paths, paging sizes, sort field names and track status
 * codes. TYPE_MAP is filled once by the static initializer when the class loads, and it maps
 * operation type codes to Chinese labels. The photo codes 151–157 and 161–167 extend the base
 * codes 15 and 16 with a third digit, and the labels for codes 9 and 10 repeat at codes 19 and 20.
 */
package com.ixtevel.kon.manager.base.constants;

import java.util.HashMap;
import java.util.Map;

/**
 * 常量
 */
public class Constants {

    /**
     * 手机号
     */
    public static String MOBILE;
    /**
     * 服务器域名
     */
    public static String URL = "http://www.freight-service.example/";
    /**
     * token
     */
    public static String ACCESS_TOKEN;
    /**
     * 用户ID
     */
    public static long USER_ID = 0L;
    /**
     * 是否是 connected
     */
    public static boolean IS_ACTION = true;

    /**
     * Each path starts and ends with a slash, so joining a base directory in front and a file name
     * behind needs no extra separator.
     */
    public static final String APK_PATH = "/56kon/download/";
    public static final String KON_FILE_PATH = "/56kon/";
    public static final String CACHE_FILE_PATH = "/56kon/cache/";
    public static final String PICTURE_PATH = "/56kon/picture/";
    /**
     * 私聊的ID 为0
     */
    public static final long PRIVATE_STATUS_ID = 0;
    /************************ 常量 ************************/

    public static final int ENTERPRISE_TYPE_SELF = 101;

    public static final String ALL_PHOTO = "所有图片";

    /**
     * Both this count and PAGE_SIZE are 10, but they are separate constants, so changing one
     * leaves the other as it is.
     */
    public static final int EVERY_COUNT_FOR_MESSAGE_LOADING = 10;

    /**
     * TYPE_LETTER is 1 and TYPE_CONTACT is 0, so the two can be told apart in a comparison or a
     * switch.
     */
    public static final int TYPE_LETTER = 1;
    public static final int TYPE_CONTACT = 0;

    public static final int ZERO = 0;
    public static final int TAKE_PHOTO = 22;
    public static final int SELECT_PICTURE = 33;
    public static final int PAGE_SIZE = 10;
    public static final int MAX_NUM_FOR_EVERY_TIME_UPLOAD = 6;

    public static final int MINUS_ONE = -1;

    /**
     * Track status codes step by 10: 20 waiting for pickup, 30 waiting for delivery, 40 waiting
     * for evaluation.
     */
    public static final int TRACK_STATUS_WAIT_PICKUP = 20;
    public static final int TRACK_STATUS_WAIT_DELIVERY = 30;
    public static final int TRACK_STATUS_WAIT_EVALUATE = 40;
    public static final String NETWORK_RESPONSE = "无法连接服务，请稍后再试！";

    /**
     * Sort values are snake_case field names. Note that SORT_BY_SCHEDULE_TIME sends
     * "dispatched_at" and SORT_BY_CREATE_AT sends "created_at".
     */
    public static final String SORT_BY_PICKUP_TIME = "pickup_time";
    public static final String SORT_BY_DELIVERY_TIME = "delivery_time";
    public static final String SORT_BY_CREATE_AT = "created_at";
    public static final String SORT_BY_UPDATE_TIME = "updated_at";
    public static final String SORT_BY_SCHEDULE_TIME = "dispatched_at";

    /**
     * 定位失败的时间 2 个小时之前 默认定位成失败
     */
    public static final int LOCATION_ERROR_TIME = 120 * 60;

    /**
     * 升序
     */
    public static final String SORT_ASC = "asc";
    /**
     * 降序
     */
    public static final String SORT_DESC = "desc";

    /**
     * 任务刷新
     */
    public static boolean IS_REFRESH_TASK = false;
    /**
     * 跟踪刷新
     */
    public static boolean IS_REFRESH_TRACK = false;
    /**
     * 调度刷新
     */
    public static boolean IS_REFRESH_SCHEDULE = false;

    /**
     * Mutable flag that starts as false; any code can set it and later read it.
     */
    public static boolean FROM_LOGIN = false;

    /**
     * 默认对话框阻塞的时间间隔
     */
    public static int DEFAULT_DIALOG_WAITING_INTERVAL = 1000;

    /**
     * 操作类型
     */
    public static final Map<Integer, String> TYPE_MAP = new HashMap<>();

    static {
        // 任务
        // 创建任务
        TYPE_MAP.put(0, "创建任务");
        // 修改任务
        TYPE_MAP.put(1, "修改任务");
        // 发送任务
        TYPE_MAP.put(2, "发送任务");
        // 调度任务
        TYPE_MAP.put(3, "调度任务");
        // 删除任务
        TYPE_MAP.put(4, "删除任务");
        // 接收任务
        TYPE_MAP.put(5, "接收任务");

        // 调度
        // 删除调度
        TYPE_MAP.put(6, "删除调度");
        // 修改调度
        TYPE_MAP.put(7, "修改调度");

        // 跟踪
        // 撤回发送
        TYPE_MAP.put(8, "撤回发送");
        // 提货交接
        TYPE_MAP.put(9, "提货交接");
        // 到货交接
        TYPE_MAP.put(10, "到货交接");
        // 拒绝任务
        TYPE_MAP.put(11, "拒绝任务");
        // 重新指派
        TYPE_MAP.put(12, "重新指派");
        // 上传照片
        TYPE_MAP.put(15, "上传照片");
        // 上传照片
        // 提货
        TYPE_MAP.put(151, "上传提货照片");
        // 到货
        TYPE_MAP.put(152, "上传到货照片");
        // 回单
        TYPE_MAP.put(153, "上传回单照片");
        // 车况
        TYPE_MAP.put(154, "上传车况照片");
        // 其他
        TYPE_MAP.put(157, "上传其他照片");
        // 删除照片
        TYPE_MAP.put(16, "删除照片");
        // 删除照片
        // 提货
        TYPE_MAP.put(161, "删除提货照片");
        // 到货
        TYPE_MAP.put(162, "删除到货照片");
        // 回单
        TYPE_MAP.put(163, "删除回单照片");
        // 车况
        TYPE_MAP.put(164, "删除车况照片");
        // 其他
        TYPE_MAP.put(167, "删除其他照片");
        // 提货交接
        TYPE_MAP.put(19, "提货交接");
        // 到货交接
        TYPE_MAP.put(20, "到货交接");

        // 轨迹
        // 开始定位
        TYPE_MAP.put(30, "开始定位");
        // 当前定位
        TYPE_MAP.put(31, "当前定位");
        // 最后定位
        TYPE_MAP.put(32, "最后定位");
    }
}
