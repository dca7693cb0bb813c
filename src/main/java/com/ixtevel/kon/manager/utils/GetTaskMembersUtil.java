/*
 * Asks the server for a task's collaborator list and tells the callback whether a given user id
 * appears in it. Without a network only a toast is shown. Otherwise a GET is sent with an access
 * token and the task id, and a loading dialog is handed to the client. The callback must be set
 * through setOnSuccessListener before the response arrives, and it is invoked only for a parsed
 * response.
 */
package com.ixtevel.kon.manager.utils;

import android.app.Activity;
import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ixtevel.kon.manager.entity.Constants;
import com.ixtevel.kon.manager.utils.sp.AccessTokenUtil;
import com.ixtevel.kon.manager.volley.VolleyHttpClient;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

public class GetTaskMembersUtil {

    private CallBack callBack;

    public void getMembers(final Context context, final Activity activity, long taskId, final long userId) {
        if (!NetWorkUtil.isNetworkAvailable(context)) {
            ToastUtil.showSortToast(context, "网络不可用，请检测网络连接！");
        } else {
            Map<String, String> params = new HashMap<>();
            // Prefers the in-memory token and falls back to the one read through AccessTokenUtil.
            if (Constants.ACCESS_TOKEN != null) {
                params.put("access_token", Constants.ACCESS_TOKEN);
            } else {
                params.put("access_token", AccessTokenUtil.readAccessToken(context).getAccess_token());
            }
            params.put("taskid", taskId + "");
            VolleyHttpClient.getInstance(activity).get(ApiUrl.GET_COLLABORATOR_MEMBERS,
                    params, LoadingUtil.loading(activity, "加载中..."), null, new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            try {
                                JSONArray jsonArray = new JSONArray(response);
                                boolean isExist = false;
                                int length = jsonArray.length();
                                // The linear scan stops at the first match. For entries with
                                // user_id 5 and 9 and a userId of 9, isExist becomes true on the
                                // second entry; an empty array gives false.
                                for (int i = 0; i < length; i++) {
                                    if (jsonArray.getJSONObject(i).getLong("user_id")==userId){
                                        isExist = true;
                                        break;
                                    }
                                }
                                callBack.onSuccess(isExist);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            // Network errors go to GsonUtil for display; the callback is not
                            // invoked.
                            GsonUtil.formatJsonVolleyError(activity, error);
                        }
                    });
        }
    }

    public void setOnSuccessListener(CallBack callBack) {
        this.callBack = callBack;
    }

    public interface CallBack{
        void onSuccess(boolean isExist);
    }
}
