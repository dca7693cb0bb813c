/*
 * Sends contact invitation and contact-add requests with Volley and refreshes the stored contact
 * list through ContactsUtil.initContact once a request succeeds. The two inviteContact overloads
 * target a person by mobile number or by contact id, while addOneWayContact invites a batch of
 * numbers with no dialog or callback. A loading dialog is shown only when a callback is given. It
 * is kept in the static dialog field, so the response listeners and ContactsUtil.initContact can
 * close it.
 */
package com.ixtevel.kon.manager.utils;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ixtevel.kon.manager.application.KonApplication;
import com.ixtevel.kon.manager.base.LoadingCallBack;
import com.ixtevel.kon.manager.base.constants.Constants;
import com.ixtevel.kon.manager.utils.sp.AccessTokenUtil;
import com.ixtevel.kon.manager.volley.VolleyHttpClient;
import com.ixtevel.kon.manager.widget.dialog.LoadingDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Description 添加联系人工具类
 */
public class InviteContactUtil {
    /**
     * The field is shared across all calls and is reassigned only when a callback is passed.
     */
    private static Dialog dialog;

    /**
     * 邀请联系人
     */
    public static void inviteContact(final Activity activity, String mobile,
                                     String comment, final LoadingCallBack callback) {
        Map<String, String> params = new HashMap<>();
        params.put("access_token", GetTokenUtil.getAccessToken(activity));
        params.put("mobile", mobile);
        // In this overload the comment goes into the request only together with a dialog, that is,
        // only when callback is non-null.
        if (null != callback) {
            dialog = new LoadingDialog(activity);
            dialog.show();
            if (!TextUtils.isEmpty(comment)) {
                params.put("attach_comment", comment);
            }
        }
        VolleyHttpClient.getInstance(KonApplication.getContext()).post(ApiUrl.CONTACT_INVITE, params,
                null, null, new Response.Listener<String>() {
                    // The response body is ignored; the dialog and the callback are both handed to
                    // ContactsUtil.initContact instead of being handled here.
                    @Override
                    public void onResponse(String response) {
                        // 获取联系人成功后调用回调接口
                        ContactsUtil.initContact(KonApplication.getContext(), dialog, callback);
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        // The error is shown through GsonUtil before the dialog closes; this
                        // overload gives the callback no onError.
                        GsonUtil.formatJsonVolleyError(activity, volleyError);
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                    }
                });
    }

    /**
     * 添加联系人
     */
    public static void inviteContact(final Activity activity, long contactId,
                                     String comment, final LoadingCallBack callback) {
        // The id is sent as its decimal string, so 42 becomes "42".
        Map<String, String> params = new HashMap<>();
        params.put("access_token", GetTokenUtil.getAccessToken(activity));
        params.put("contact_id", contactId + "");
        // Unlike the mobile overload, the comment is sent whether or not a callback exists.
        if (!TextUtils.isEmpty(comment)) {
            params.put("attach_comment", comment);
        }
        if (null != callback) {
            dialog = new LoadingDialog(activity);
            dialog.show();
        }
        VolleyHttpClient.getInstance(KonApplication.getContext()).post(ApiUrl.CONTACT_ADD, params,
                null, null, new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // 先回调，再刷新联系人
                        if (callback != null) {
                            callback.onSuccess(response);
                        }
                        ContactsUtil.initContact(KonApplication.getContext(), dialog, null);
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        GsonUtil.formatJsonVolleyError(activity, volleyError);
                        // On failure the callback learns of the error before the dialog is
                        // dismissed.
                        if (callback != null) {
                            callback.onError(volleyError);
                        }
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                    }
                });
    }

    /**
     * 单向添加联系人
     */
    public static void addOneWayContact(List<String> list) {
        // Each number is followed by a comma, so ["a","b"] becomes "a,b," and an empty list sends
        // an empty string.
        Map<String, String> map = new HashMap<>();
        StringBuilder mobile = new StringBuilder();
        for (String amobile : list) {
            mobile.append(amobile).append(",");
        }
        // Constants.ACCESS_TOKEN is used first; when it is null, the token stored through
        // AccessTokenUtil is read instead.
        map.put("access_token", null != Constants.ACCESS_TOKEN ? Constants.ACCESS_TOKEN :
                AccessTokenUtil.readAccessToken(KonApplication.getContext()).getAccess_token());
        map.put("mobile", mobile.toString());
        VolleyHttpClient.getInstance(KonApplication.getContext()).post(ApiUrl.CONTACT_INVITE, map,
                null, null, new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        ContactsUtil.initContact(KonApplication.getContext(), null);
                    }
                }, new Response.ErrorListener() {
                    // Failures are ignored here: nothing is shown and no refresh runs.
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {

                    }
                });

    }
}
