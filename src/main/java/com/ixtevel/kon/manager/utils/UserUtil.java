/*
 * Reads the stored Token through PrefJsonUtil on every call and returns its access token, refresh
 * token or user id, falling back to an empty string or 0 when no token is stored.
 */
package com.ixtevel.kon.manager.utils;

import android.content.Context;

import com.ixtevel.kon.manager.entity.Token;

public class UserUtil {
    public static String getToken(Context context) {
        Token token = PrefJsonUtil.getToken(context);
        return token == null ? "" : token.getAccess_token();
    }

    public static String getRefreshToken(Context context) {
        Token token = PrefJsonUtil.getToken(context);
        return token == null ? "" : token.getRefresh_token();
    }

    public static long getUserId(Context context) {
        Token token = PrefJsonUtil.getToken(context);
        return token == null ? 0 : token.getUid();
    }
}
