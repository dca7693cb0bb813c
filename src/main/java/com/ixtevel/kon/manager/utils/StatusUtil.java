package com.ixtevel.kon.manager.utils;

import android.app.Dialog;
import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ixtevel.kon.manager.application.KonApplication;
import com.ixtevel.kon.manager.volley.VolleyHttpClient;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * 查询任务当前状态（task/task-status），查到后回调complete；失败时提示错误，不回调
 */
public class StatusUtil {

    public interface InitialCallBack {
        void complete(int status);
    }

    /**
     * @param loading 请求期间显示的对话框，可为null
     * @param orgId   调用方列表上的任务id（直接交接时即交接的任务，分段交接时是整个任务，不是某一段）；
     *                回调的status是它此刻的状态，由页面作为结果交回
     */
    public static void getStatus(Dialog loading, long orgId, final InitialCallBack callBack) {
        final Context context = KonApplication.getContext();
        Map<String, String> params = new HashMap<>();
        params.put("id", String.valueOf(orgId));
        VolleyHttpClient.getInstance(context).get(ApiUrl.TASK_STATUS, params, loading, null, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                if (CheckErrorCode.isErrorCode(response)) {
                    ErrorHandleUtil.formatError(context, response);
                    return;
                }
                try {
                    callBack.complete(new JSONObject(response).getInt("status"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                GsonUtil.formatJsonVolleyError(context, volleyError);
            }
        });
    }
}
