/*
 * Sends approve and repeal requests for one goods entry and mirrors the outcome in the list. Each
 * method posts the access token and the goods id through the shared VolleyHttpClient with a
 * loading dialog. On a response it shows a toast, writes a new status straight into the passed
 * Goods.Data object and calls notifyDataSetChanged on the passed adapter so the row redraws.
 */
package com.ixtevel.kon.manager.httpUtils;

import android.app.Activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ixtevel.kon.manager.entity.Goods;
import com.ixtevel.kon.manager.ui.adapter.GoodsAdapter;
import com.ixtevel.kon.manager.utils.ApiUrl;
import com.ixtevel.kon.manager.utils.GetTokenUtil;
import com.ixtevel.kon.manager.utils.GsonUtil;
import com.ixtevel.kon.manager.utils.ToastUtil;
import com.ixtevel.kon.manager.volley.VolleyHttpClient;
import com.ixtevel.kon.manager.widget.dialog.LoadingDialog;

import java.util.HashMap;
import java.util.Map;

public class ApproveGoodsUtils {

    public static void approve(final Activity activity, final GoodsAdapter adapter, final Goods.Data goods) {
        Map<String, String> params = new HashMap<>();
        params.put("access_token", GetTokenUtil.getAccessToken(activity));
        params.put("id", goods.getId() + "");
        String url = ApiUrl.GOODS_VERIFY;
        VolleyHttpClient.getInstance(activity).post(url, params, new LoadingDialog(activity), null, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                ToastUtil.showShortToast(activity,"货物核准成功。");
                // The status is changed only after the server responds; on an error the object
                // keeps its previous status and only the error is reported.
                goods.setStatus(20);
                adapter.notifyDataSetChanged();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Showing the error is left to GsonUtil, which gets the activity and the raw
                // VolleyError.
                GsonUtil.formatJsonVolleyError(activity, error);
            }
        });
    }

    public static void repealApprove(final Activity activity, final GoodsAdapter adapter, final Goods.Data goods) {
        Map<String, String> params = new HashMap<>();
        params.put("access_token", GetTokenUtil.getAccessToken(activity));
        params.put("id", goods.getId() + "");
        String url = ApiUrl.GOODS_REPEAL_VERIFY;
        VolleyHttpClient.getInstance(activity).post(url, params, new LoadingDialog(activity), null, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                ToastUtil.showShortToast(activity,"撤销核准成功。");
                // Same pattern as approve: 10 is written locally only after a successful repeal,
                // and the adapter is refreshed.
                goods.setStatus(10);
                adapter.notifyDataSetChanged();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                GsonUtil.formatJsonVolleyError(activity, error);
            }
        });
    }

}
