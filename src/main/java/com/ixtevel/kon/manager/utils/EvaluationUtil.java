/*
 * Submits a five-part task rating to the server. On success it tells the rest of the app to
 * refresh and closes the rating screen. The parameters go into a form map that is posted through
 * VolleyHttpClient with a loading dialog, and the response is checked for an error code before the
 * success path runs.
 */
package com.ixtevel.kon.manager.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ixtevel.kon.manager.volley.VolleyHttpClient;
import com.ixtevel.kon.manager.widget.dialog.LoadingDialog;

import java.util.HashMap;
import java.util.Map;

/**
 * 评分请求工具类
 */
public class EvaluationUtil {

    /**
     * context supplies the access token and the success toast; activity hosts the loading dialog,
     * sends the broadcast and is closed afterwards. rate needs at least five entries, read in a
     * fixed order: timeliness, goods status, goods quantity, transport requirement and service
     * quality.
     */
    public static void submit(final Context context, final Activity activity
            , long taskId, long[] taskIds, int[] rate) {
        Map<String, String> params = new HashMap<>();
        params.put("access_token", GetTokenUtil.getAccessToken(context));
        params.put("timely_delivery_score", "" + rate[0]);
        params.put("goods_status_score", "" + rate[1]);
        params.put("goods_quantity_score", "" + rate[2]);
        params.put("transporation_requirement_score", "" + rate[3]);
        params.put("service_quality_score", "" + rate[4]);

        // A non-zero taskId rates one task. Otherwise each id in taskIds is sent under indexed
        // keys taskid[0], taskid[1] and so on, and if taskIds is null no task id is sent.
        if (taskId != 0) {
            params.put("taskid", "" + taskId);
        } else {
            if (null != taskIds) {
                for (int i = 0; i < taskIds.length; i++) {
                    params.put("taskid[" + i + "]", "" + taskIds[i]);
                }
            }
        }

        VolleyHttpClient.getInstance(context).post(ApiUrl.ADD_TASK_RATE, params,
                new LoadingDialog(activity), null, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // A successful HTTP response can still carry an error body, so it is checked
                // before being treated as success.
                if (CheckErrorCode.isErrorCode(response)) {
                    GsonUtil.formatJsonVolleyError(activity, response);
                    return;
                }
                ToastUtil.showShortToast(context, "感谢您的评价。");
                //发送操作广播，通知刷新界面
                Intent intent = new Intent("com.ixtevel.kon.manager.operate");
                intent.putExtra("com.ixtevel.kon.manager.operate", 101);
                activity.sendBroadcast(intent);
                // RESULT_OK is set before onBackPressed so that the calling screen receives it
                // when this one closes.
                activity.setResult(Activity.RESULT_OK);
                activity.onBackPressed();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                GsonUtil.formatJsonVolleyError(activity, error);
            }
        });
    }
}
