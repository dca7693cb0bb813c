package com.ixtevel.kon.manager.utils;

import android.content.Context;
import android.content.res.Resources;

import com.ixtevel.kon.manager.R;
import com.ixtevel.kon.manager.application.KonApplication;

/**
 * 应用配置：服务端地址、客户端标识和版本，取自 res/values/config.xml
 */
public class ConfigUtil {

    private static Resources res() {
        return KonApplication.getContext().getResources();
    }

    /**
     * 接口根地址，末尾不带 "/"
     */
    public static String configUrl() {
        return res().getString(R.string.config_api_url);
    }

    /**
     * 网页地址前缀，末尾带 "/"：优先用 version/check 下发的 wwwPrefix
     */
    public static String wwwPrefix(Context context) {
        String prefix = PrefUtil.getWwwPrefix(context);
        return prefix.isEmpty() ? context.getString(R.string.config_www_prefix) : prefix;
    }

    public static String configID() {
        return res().getString(R.string.config_client_id);
    }

    public static String configSecret() {
        return res().getString(R.string.config_client_secret);
    }

    public static int versionCode() {
        return res().getInteger(R.integer.config_version_code);
    }

    public static String versionName() {
        return res().getString(R.string.config_version_name);
    }
}
