/*
 * Downloads the enterprise type table and replaces the copy held by DBManager. The table is a JSON
 * object whose keys are numeric ids and whose values are names. Only the access token is sent. On
 * success the database is rewritten before the callback gets the raw response, and a network error
 * goes straight to the callback.
 */
package com.ixtevel.kon.manager.utils;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ixtevel.kon.manager.base.LoadingCallBack;
import com.ixtevel.kon.manager.db.DBManager;
import com.ixtevel.kon.manager.entity.EnterpriseType;
import com.ixtevel.kon.manager.volley.VolleyHttpClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class GetEnterpriseTypeUtils {

    public static void getEnterpriseType(final Context context, final LoadingCallBack loadingCallBack) {
        Map<String, String> params = new HashMap<>();
        params.put("access_token", GetTokenUtil.getAccessToken(context));
        VolleyHttpClient.getInstance(context).get(ApiUrl.ENTERPRISE_ETYPES, params, null, null, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    List<EnterpriseType> enterpriseTypes = new ArrayList<>();
                    // A body that is not a JSON object throws here, before the stored types are
                    // deleted. That JSONException is only printed, and the callback receives
                    // neither onSuccess nor onError.
                    JSONObject jsonObject = new JSONObject(response);
                    // Old rows are removed first, so once setEnterpriseTypes runs the database
                    // holds only the types from this response.
                    DBManager.deleteEnterpriseTypes();
                    String str;
                    EnterpriseType type;
                    for (Iterator iterator  = jsonObject.keys(); iterator.hasNext();) {
                        str = iterator.next().toString();
                        // Each key must be an integer string, so the entry "3":"A" becomes an
                        // EnterpriseType with id 3 and name A.
                        type = new EnterpriseType(Integer.valueOf(Integer.parseInt(str)), jsonObject.getString(str));
                        enterpriseTypes.add(type);
                    }
                    DBManager.setEnterpriseTypes(enterpriseTypes);
                    if (loadingCallBack != null) {
                        loadingCallBack.onSuccess(response);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (loadingCallBack != null) {
                    loadingCallBack.onError(error);
                }
            }
        });
    }
}
