/*
 * Fetches the app configuration from ApiUrl.APP_CONFIGS, caches the raw response string in a
 * private SharedPreferences file, and parses it back into AppConfigs on demand. A process-wide
 * singleton keeps the Context it was first created with. getAppConfigs empties the cache before
 * each request, so readers get null until a successful response has been stored. Each fetch
 * outcome is announced with a broadcast on one action string, carrying 126 after a response is
 * stored and 127 after a network error.
 */
package com.ixtevel.kon.manager.utils;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.ixtevel.kon.manager.entity.AppConfigs;
import com.ixtevel.kon.manager.volley.VolleyHttpClient;

import java.util.HashMap;
import java.util.Map;

public class GetAppConfigsUtils {

    /**
     * Created on the first instance() call; later calls return it and ignore their Context
     * argument.
     */
    private static GetAppConfigsUtils getAppConfigsUtils = null;

    private Context context;

    private static final String PREFERENCES_NAME = "app_config";

    private static final String APP_CONFIGS = "app_config";

    private GetAppConfigsUtils(Context context) {
        this.context = context;
    }

    public static GetAppConfigsUtils instance(Context context) {
        if (getAppConfigsUtils == null) {
            getAppConfigsUtils = new GetAppConfigsUtils(context);
        }
        return getAppConfigsUtils;
    }

    public void getAppConfigs() {
        // Clearing first means a rejected or failed request leaves the cache empty rather than
        // holding the previous configuration.
        clear(context);
        Map<String, String> params = new HashMap<>();
        params.put("access_token", GetTokenUtil.getAccessToken(context));
        VolleyHttpClient.getInstance(context).get(ApiUrl.APP_CONFIGS, params, null, null, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // A response recognised as an error code is dropped without storing and without
                // any broadcast, so listeners hear nothing in this case.
                if (CheckErrorCode.isErrorCode(response)) {
                    return;
                }
                // The cache is written before the broadcast is sent, so a receiver that calls
                // readAppConfigs reads the new value.
                setAppConfigs(response);
                Intent intent = new Intent("com.ixtevel.kon.manager.operate");
                intent.putExtra("com.ixtevel.kon.manager.operate", 126);
                context.sendBroadcast(intent);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                GsonUtil.formatJsonVolleyError(context, error);
                Intent intent = new Intent("com.ixtevel.kon.manager.operate");
                intent.putExtra("com.ixtevel.kon.manager.operate", 127);
                context.sendBroadcast(intent);
            }
        });
    }

    private void setAppConfigs(String configsInfo) {
        SharedPreferences preferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(APP_CONFIGS, configsInfo);
        editor.apply();
    }

    /**
     * Parses the cached string when StringUtil.isNull rejects it as null. Otherwise it returns
     * null and, when reloadEnable is true, starts a fetch whose result only later calls can see.
     */
    public AppConfigs readAppConfigs(Context context, boolean reloadEnable) {
        Gson gson = new Gson();
        AppConfigs appConfigs = null;
        SharedPreferences preferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
        String configInfo = preferences.getString(APP_CONFIGS, "");
        if (!StringUtil.isNull(configInfo)) {
            appConfigs = gson.fromJson(configInfo, AppConfigs.class);
        } else if (reloadEnable) {
            getAppConfigs();
        }
        return appConfigs;
    }

    /**
     * Defaults to reloading, so every cache miss through this overload starts a network fetch.
     */
    public AppConfigs readAppConfigs(Context context) {
        return readAppConfigs(context, true);
    }

    /**
     * Static so it can run without the singleton; it removes every key in the file, not only the
     * configuration entry.
     */
    public static void clear(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(
                PREFERENCES_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.clear();
        editor.apply();
    }

}
