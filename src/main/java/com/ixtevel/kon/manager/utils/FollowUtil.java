/*
 * Posts follow and unfollow requests through the shared VolleyHttpClient. Instance methods send
 * one id using the Activity held by the object. Static overloads send an array of ids with any
 * Context. Every request carries the stored access token plus id parameters, goes to
 * ApiUrl.TASK_ADD_FOLLOW or ApiUrl.TASK_DEL_FOLLOW, and hands the loading dialog to the client. On
 * success the raw response string goes to the optional LoadingCallBack; on failure
 * GsonUtil.formatJsonVolleyError runs first and the VolleyError is then passed to the callback.
 */
package com.ixtevel.kon.manager.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ixtevel.kon.manager.base.LoadingCallBack;
import com.ixtevel.kon.manager.utils.sp.AccessTokenUtil;
import com.ixtevel.kon.manager.volley.VolleyHttpClient;

import java.util.HashMap;
import java.util.Map;

public class FollowUtil {
    /**
     * Activity used both to read the stored access token and to obtain the VolleyHttpClient
     * instance for every request this object sends.
     */
    private Activity context;

    public FollowUtil(Activity context) {
        this.context = context;
    }

    /**
     * Follows a single id, sent as its decimal text, so a tid of 42 becomes id=42 next to
     * access_token.
     */
    public void addFollow(long tid, final int pos, Dialog loadingDialog, final LoadingCallBack loadingCallBack) {
        Map<String, String> params = new HashMap<>();
        params.put("access_token", AccessTokenUtil.readAccessToken(context).getAccess_token());
        params.put("id", tid + "");
        // The outcome is not returned; it arrives later through one of the two listeners passed
        // here.
        VolleyHttpClient.getInstance(context).post(ApiUrl.TASK_ADD_FOLLOW, params, loadingDialog, null,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // The callback is optional; with null the request still runs and only the
                        // error formatting happens on failure.
                        if (loadingCallBack != null) {
                            loadingCallBack.onSuccess(response);
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Error formatting runs before the callback and runs even when no callback
                        // was given.
                        GsonUtil.formatJsonVolleyError(context, error);
                        if (loadingCallBack != null) {
                            loadingCallBack.onError(error);
                        }
                    }
                });
    }

    /**
     * Unfollow counterpart of addFollow, with the same parameters, the same endpoint-independent
     * handling of success and error, and the unfollow endpoint.
     */
    public void deleteFollow(long tid, final int pos, Dialog loadingDialog, final LoadingCallBack loadingCallBack) {
        Map<String, String> params = new HashMap<>();
        params.put("access_token", AccessTokenUtil.readAccessToken(context).getAccess_token());
        params.put("id", tid + "");
        VolleyHttpClient.getInstance(context).post(ApiUrl.TASK_DEL_FOLLOW, params, loadingDialog, null,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        if (loadingCallBack != null) {
                            loadingCallBack.onSuccess(response);
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        GsonUtil.formatJsonVolleyError(context, error);
                        if (loadingCallBack != null) {
                            loadingCallBack.onError(error);
                        }
                    }
                });
    }

    /**
     * 批量关注
     *
     * @param context
     * @param id
     * @param loadingDialog
     * @param loadingCallBack
     */
    public static void addFollow(final Context context, long[] id, Dialog loadingDialog, final LoadingCallBack loadingCallBack) {
        // Indexed keys send the array as id[0], id[1] and so on; ids {7, 9} give id[0]=7 and
        // id[1]=9 beside access_token, and an empty array sends only the token.
        Map<String, String> params = new HashMap<>();
        params.put("access_token", AccessTokenUtil.readAccessToken(context).getAccess_token());
        for (int i = 0; i < id.length; i++) {
            params.put("id[" + i + "]", id[i] + "");
        }
        // Uses the Context argument rather than an instance field, so this overload works without
        // constructing a FollowUtil.
        VolleyHttpClient.getInstance(context).post(ApiUrl.TASK_ADD_FOLLOW, params, loadingDialog, null,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        if (loadingCallBack != null) {
                            loadingCallBack.onSuccess(response);
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        GsonUtil.formatJsonVolleyError(context, error);
                        if (loadingCallBack != null) {
                            loadingCallBack.onError(error);
                        }
                    }
                });
    }

    /**
     * 批量取消关注
     *
     * @param context
     * @param id
     * @param loadingDialog
     * @param loadingCallBack
     */
    public static void deleteFollow(final Context context, long[] id, Dialog loadingDialog, final LoadingCallBack loadingCallBack) {
        // Same indexed-key encoding as the batch follow, posted to the unfollow endpoint instead.
        Map<String, String> params = new HashMap<>();
        params.put("access_token", AccessTokenUtil.readAccessToken(context).getAccess_token());
        for (int i = 0; i < id.length; i++) {
            params.put("id[" + i + "]", id[i] + "");
        }
        VolleyHttpClient.getInstance(context).post(ApiUrl.TASK_DEL_FOLLOW, params, loadingDialog, null,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        if (loadingCallBack != null) {
                            loadingCallBack.onSuccess(response);
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        GsonUtil.formatJsonVolleyError(context, error);
                        if (loadingCallBack != null) {
                            loadingCallBack.onError(error);
                        }
                    }
                });
    }

    public interface FollowCallBack {
        void completeFollow(int pos);
    }
}
