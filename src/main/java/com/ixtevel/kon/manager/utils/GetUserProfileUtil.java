/*
 * Fetches the signed-in user's base info from ApiUrl.USER_BASE_INFO and saves it as a Profile
 * through PrefJsonUtil. It then broadcasts on the app's shared action with code 113 and calls
 * onSuccess. Both failure kinds report onError(null) to the optional callback, so callers can't
 * tell an error-code response from a network error.
 */
package com.ixtevel.kon.manager.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.ixtevel.kon.manager.base.LoadingCallBack;
import com.ixtevel.kon.manager.entity.Profile;
import com.ixtevel.kon.manager.volley.VolleyHttpClient;

import java.util.HashMap;
import java.util.Map;

/**
 * 用于获取用户个人信息
 */
public class GetUserProfileUtil {

    private static final int MAX_RE_TRY_COUNT = 3;

    public static void getUserProfile(final Context context, Dialog loadingDialog, final LoadingCallBack loadingCallBack) {
        Map<String, String> params = new HashMap<>();
        params.put("access_token", GetTokenUtil.getAccessToken(context));
        VolleyHttpClient.getInstance(context).get(ApiUrl.USER_BASE_INFO, params, loadingDialog, null,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // Every response body is logged before it is checked.
                        Log.e("UserProfile", response);
                        // A body recognised by CheckErrorCode counts as failure even though the
                        // request itself succeeded, and nothing is stored.
                        if (CheckErrorCode.isErrorCode(response)) {
                            if (loadingCallBack != null) {
                                loadingCallBack.onError(null);
                            }
                        } else {
                            Profile profile = new Gson().fromJson(response, Profile.class);
                            // The profile is saved before the broadcast and the callback, so both
                            // happen after storage has been updated.
                            PrefJsonUtil.setProfile(context, profile);
                            Intent intent = new Intent("com.ixtevel.kon.manager.operate");
                            intent.putExtra("com.ixtevel.kon.manager.operate", 113);
                            context.sendBroadcast(intent);
                            if (loadingCallBack != null) {
                                loadingCallBack.onSuccess(response);
                            }
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // The VolleyError is not forwarded; onError receives null exactly as for
                        // an error-code response.
                        if (loadingCallBack != null) {
                            loadingCallBack.onError(null);
                        }
                    }
                });
    }

}
