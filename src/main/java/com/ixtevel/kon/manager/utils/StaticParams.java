package com.ixtevel.kon.manager.utils;

import com.ixtevel.kon.manager.entity.Constants;

/**
 * 旧版页面共用的全局变量
 */
public class StaticParams {

    //运行环境：0为正式环境（开启统计）
    public static int ENVIRONMENT_NUMBER = 0;
    //网页版地址
    public static String URL = Constants.URL;
    public static String access_token = null;
    public static long USER_ID = 0;
    //是否由推送消息打开
    public static boolean isPush = false;
    //是否刚注册
    public static boolean isReg = false;
    public static boolean IS_UPDATE_NOTIFICATION_BAR = false;
    public static boolean IS_REGISTER_SEND_MAIL_BROADCAST = false;
    public static boolean IS_REGISTER_OPERATE_BROADCAST = false;
}
