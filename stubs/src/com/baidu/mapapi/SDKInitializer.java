/*
 * Stand-in for the Baidu map SDK's SDKInitializer, which no registry serves. There is no key
 * check here, so none of the error broadcasts named below is ever sent.
 */
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {

    public static final String SDK_BROADTCAST_ACTION_STRING_PERMISSION_CHECK_ERROR = "permission check error";
    public static final String SDK_BROADTCAST_ACTION_STRING_NETWORK_ERROR = "network error";
    public static final String SDK_BROADCAST_ACTION_STRING_PERMISSION_CHECK_ERROR = SDK_BROADTCAST_ACTION_STRING_PERMISSION_CHECK_ERROR;
    public static final String SDK_BROADCAST_ACTION_STRING_NETWORK_ERROR = SDK_BROADTCAST_ACTION_STRING_NETWORK_ERROR;

    public static void initialize(Context context) {
    }
}
