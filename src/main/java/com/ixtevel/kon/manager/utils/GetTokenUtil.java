/*
 * Reads the current user's token, id and avatar URL from in-memory constants or from the stored
 * AccessToken and Profile, returning empty values instead of null when nothing is stored.
 */
package com.ixtevel.kon.manager.utils;

import android.content.Context;

import com.ixtevel.kon.manager.base.constants.Constants;
import com.ixtevel.kon.manager.entity.AccessToken;
import com.ixtevel.kon.manager.entity.Profile;
import com.ixtevel.kon.manager.utils.sp.AccessTokenUtil;
import com.ixtevel.kon.manager.utils.sp.UserProfileUtil;

/**
 * 获取用户认证信息
 */
public class GetTokenUtil {

    /**
     * 获取TOKEN
     *
     * @param context
     * @return
     */
    public static String getAccessToken(Context context) {
        String token;
        // A token already held in Constants.ACCESS_TOKEN takes precedence over the stored one; an
        // empty string is returned when neither exists.
        if (Constants.ACCESS_TOKEN != null) {
            token = Constants.ACCESS_TOKEN;
        } else {
            AccessToken accessToken = AccessTokenUtil.readAccessToken(context);
            if (accessToken == null) {
                token = "";
            } else {
                token = accessToken.getAccess_token();
            }
        }
        return token;
    }

    /**
     * Returns 0 when no token is stored.
     */
    public static long getUserId(Context context) {
        AccessToken accessToken = AccessTokenUtil.readAccessToken(context);
        return accessToken == null ? 0 : accessToken.getUid();
    }

    /**
     * Checks profile, photo and urls in turn and returns an empty string as soon as any of them is
     * missing; otherwise returns the stored thumbnail URL.
     */
    public static String getIconUrl(Context context) {
        Profile profile = UserProfileUtil.readUserProfile(context);
        if (profile == null) {
            return "";
        }
        if (profile.getPhoto() == null) {
            return "";
        }
        if (profile.getPhoto().getUrls() == null) {
            return "";
        }
        return profile.getPhoto().getUrls().getThumb();
    }

}
