/*
 * Fetches the enterprise list and converts each EnterpriseSingleKey in the JSON array into an
 * Enterprise. The result is saved through EnterpriseUtil before the optional callback gets the raw
 * response. The saved list is replaced on every successful response. Network errors go to the
 * callback without touching storage.
 */
package com.ixtevel.kon.manager.utils;

import android.app.Dialog;
import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixtevel.kon.manager.base.LoadingCallBack;
import com.ixtevel.kon.manager.entity.Enterprise;
import com.ixtevel.kon.manager.entity.EnterpriseSingleKey;
import com.ixtevel.kon.manager.utils.sp.EnterpriseUtil;
import com.ixtevel.kon.manager.volley.VolleyHttpClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GetEnterprisesUtils {


    public static void getEnterprises(final Context context, Dialog loadingDialog, final LoadingCallBack loadingCallBack) {
        Map<String, String> params = new HashMap<>();
        params.put("access_token", GetTokenUtil.getAccessToken(context));
        VolleyHttpClient.getInstance(context).get(ApiUrl.ENTERPRISE_LIST, params, loadingDialog, null,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Gson gson = new Gson();
                        // The TypeToken keeps the element type of the generic list for Gson;
                        // without it Gson would build untyped maps instead of EnterpriseSingleKey
                        // objects.
                        List<EnterpriseSingleKey> list = gson.fromJson(response, new TypeToken<ArrayList<EnterpriseSingleKey>>() {
                        }.getType());
                        List<Enterprise> enterpriseList = new ArrayList<>();
                        // If Gson returns null, as it does for an empty body, or the array is
                        // empty, enterpriseList stays empty. That empty list is still passed to
                        // writeEnterprises below.
                        if (null != list && list.size() != 0) {
                            for (EnterpriseSingleKey enterpriseSingleKey : list) {
                                Enterprise enterprise = new Enterprise(enterpriseSingleKey);
                                enterpriseList.add(enterprise);
                            }
                        }
                        EnterpriseUtil.writeEnterprises(context, enterpriseList);
                        if (loadingCallBack != null) {
                            loadingCallBack.onSuccess(response);
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Unlike the follow requests, no error formatting runs here; the
                        // VolleyError only reaches the callback.
                        if (loadingCallBack != null) {
                            loadingCallBack.onError(error);
                        }
                    }
                });
    }
}
