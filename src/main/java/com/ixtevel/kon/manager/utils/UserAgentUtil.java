/*
 * Returns a one-entry header map whose User-Agent is "56konapp-" plus the version name, a space,
 * the http.agent system property, a space and the device id. Any null part appears as the text
 * "null".
 */
package com.ixtevel.kon.manager.utils;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * 请求设备信息工具类
 */

public class UserAgentUtil {
    /**
     * 获取设备信息
     *
     * @param context
     */
    public static Map<String, String> getUserAgent(Context context) {
        Map<String, String> headers = new HashMap<String, String>();
        String userAgent = "56konapp"
                + "-"
                + ConfigUtil.versionName()
                + " "
                + System.getProperty("http.agent")
                + " "
                + PhoneStateUtil.getDeviceId(context);
        headers.put("User-Agent", userAgent);
        return headers;
    }
}
