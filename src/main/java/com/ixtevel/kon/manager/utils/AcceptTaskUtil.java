/*
 * Sends an accept-task request for one task id or several, with an enterprise id and an access
 * token, and reports the outcome to a LoadingCallBack. Both overloads build the same form-field
 * map and post it through the shared VolleyHttpClient while a LoadingDialog is shown. Replies are
 * routed the same way in both: one that CheckErrorCode flags is shown through GsonUtil and not
 * passed on, other replies go to onSuccess, and transport failures are shown and then passed to
 * onError.
 */
package com.ixtevel.kon.manager.utils;

import android.app.Activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ixtevel.kon.manager.base.LoadingCallBack;
import com.ixtevel.kon.manager.base.constants.Constants;
import com.ixtevel.kon.manager.utils.sp.AccessTokenUtil;
import com.ixtevel.kon.manager.volley.VolleyHttpClient;
import com.ixtevel.kon.manager.widget.dialog.LoadingDialog;

import java.util.HashMap;

/**
 * 接受任务：提交任务 id（单个或数组）和 enterprise_id
 * succeed：回调 onSuccess 返回有关信息
 * fail：显示错误信息并回调 onError
 */
public class AcceptTaskUtil {

    /**
     * The token comes from Constants.ACCESS_TOKEN when it is set, otherwise from the stored token
     * read through AccessTokenUtil; loadingCallBack may be null, in which case results are only
     * shown.
     */
    public static void acceptTask(final Activity activity, long id, long enterprise_id, final LoadingCallBack loadingCallBack) {
        final HashMap<String, String> params = new HashMap<>();
        params.put("access_token", Constants.ACCESS_TOKEN != null ? Constants.ACCESS_TOKEN : AccessTokenUtil.readAccessToken(activity).getAccess_token());
        params.put("id", "" + id);
        params.put("enterprise_id", enterprise_id + "");

        VolleyHttpClient.getInstance(activity).post(ApiUrl.TASK_ACCEPT, params, new LoadingDialog(activity), null, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                // A reply flagged as an error code reaches neither onSuccess nor onError, so the
                // caller only learns of it through the message GsonUtil shows.
                if (CheckErrorCode.isErrorCode(response)) {
                    GsonUtil.formatJsonVolleyError(activity, response);
                } else {
                    if (loadingCallBack != null)
                        loadingCallBack.onSuccess(response);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                GsonUtil.formatJsonVolleyError(activity, volleyError);
                if (loadingCallBack != null)
                    loadingCallBack.onError(volleyError);
            }
        });
    }

    public static void acceptTask(final Activity activity, long[] id, long enterprise_id, final LoadingCallBack loadingCallBack) {
        final HashMap<String, String> params = new HashMap<>();
        params.put("access_token", Constants.ACCESS_TOKEN != null ? Constants.ACCESS_TOKEN : AccessTokenUtil.readAccessToken(activity).getAccess_token());
        params.put("enterprise_id", enterprise_id + "");
        // Each id becomes its own indexed field, so {5, 9} sends id[0]=5 and id[1]=9; an empty
        // array sends no id field at all, and a null array throws NullPointerException here.
        for (int i = 0; i < id.length; i++) {
            params.put("id[" + i + "]", id[i] + "" + "");
        }

        VolleyHttpClient.getInstance(activity).post(ApiUrl.TASK_ACCEPT, params, new LoadingDialog(activity), null, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                if (CheckErrorCode.isErrorCode(response)) {
                    GsonUtil.formatJsonVolleyError(activity, response);
                } else {
                    if (loadingCallBack != null)
                        loadingCallBack.onSuccess(response);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                GsonUtil.formatJsonVolleyError(activity, volleyError);
                if (loadingCallBack != null)
                    loadingCallBack.onError(volleyError);
            }
        });

    }
}
