/*
 * Source codes and per-platform sharing identifiers, all as strings. The codes are kept as text so
 * their leading zero survives; parsing "010632" to an int would give 10632.
 */
package com.ixtevel.kon.manager.base.constants;

public class SourceCode {
    /*SourceCode*/
    public static final String SOURCE_CODE_FOR_PROFILE_AD = "010632";
    public static final String SOURCE_CODE_FOR_USER_CENTER_AD = "010637";
    /**
     * Nine digits, unlike the six of the others, so code reading these must not assume a fixed
     * length.
     */
    public static final String SOURCE_CODE_FOR_QRCODE_AD = "010623003";
    public static final String SOURCE_CODE_FOR_MAIN_AD = "010636";
    public static final String SOURCE_CODE_DOWNLOAD_DRIVER = "010647";
    public static final String SOURCE_CODE_FOR_GETUI_AD = "010633";

    /*Wechat appID*/
    public static final String WECHAT_PRODUCTION_APP_ID = "YOUR_WECHAT_PRODUCTION_APP_ID";
    public static final String WECHAT_DEBUG_APP_ID = "YOUR_WECHAT_DEBUG_APP_ID";
    /*QQ appID*/
    public static final String QQ_PRODUCTION_APP_ID = "YOUR_QQ_APP_ID";
    public static final String QQ_DEBUG_APP_ID = "YOUR_QQ_APP_ID";
    /*Weibo appKey*/
    public static final String WEIBO_PRODUCTION_APP_KEY = "YOUR_WEIBO_PRODUCTION_APP_KEY";
    public static final String WEIBO_DEBUG_APP_KEY = "YOUR_WEIBO_DEBUG_APP_KEY";
}
