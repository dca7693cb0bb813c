/*
 * Offers a red-packet reward from an update dialog. UpdateDialog shows a full-screen dialog whose
 * button index 0 just dismisses it, while any other index calls getRedpack. getRedpack checks
 * connectivity and requests the reward with the access token. On success it dismisses the update
 * dialog and shows the amount in yuan; on failure it shows the server's error text or a toast.
 * showDialog builds the single-button result dialog used for both outcomes.
 */
package com.ixtevel.kon.manager.utils;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.ixtevel.kon.manager.R;
import com.ixtevel.kon.manager.entity.ReError;
import com.ixtevel.kon.manager.volley.VolleyHttpClient;
import com.ixtevel.kon.manager.widget.dialog.CenterChoiceDialog;
import com.ixtevel.kon.manager.widget.dialog.FirstCenterDialog;
import com.ixtevel.kon.manager.widget.dialog.LoadingDialog;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class UpdateRedPacketUtil {
    /**
     * The activity hosts the dialogs, while the context supplies resources, the token and toasts.
     */
    public static void UpdateDialog(final Activity activity, final Context context) {
        FirstCenterDialog dialog = new FirstCenterDialog(activity, R.style.FullscreenDialog, R.layout
                .dialog_update, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                switch (i) {
                    case 0:
                        dialogInterface.dismiss();
                        break;
                    default:
                        getRedpack(activity, context, dialogInterface);
                        break;
                }
            }
        });
        dialog.show();
    }

    private static void getRedpack(final Activity activity, final Context context, final DialogInterface dialog) {
        // Without a network the update dialog stays open, so the user can try again from the same
        // button.
        if (!NetWorkUtil.isNetworkAvailable(context)) {
            ToastUtil.showShortToast(context, "网络不可用，请检测网络设置！");
        } else {
            Map<String, String> params = new HashMap<String, String>();
            params.put("access_token", GetTokenUtil.getAccessToken(context));
            VolleyHttpClient.getInstance(context).get(ApiUrl.UPGRADE_REDPACK, params, new LoadingDialog(activity),
                    null, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    try {
                        Log.d("response", response);
                        JSONObject jsonObject = new JSONObject(response);
                        // result is divided by 100.0 and rounded half-up to two places: 1250
                        // becomes 12.5 and then "12.50" in the message.
                        int result = jsonObject.getInt("result");
                        double money = result / 100.0;
                        // The update dialog is dismissed only after a successful parse; a
                        // JSONException leaves it open and shows a toast instead.
                        dialog.dismiss();
                        showDialog(activity, "恭喜您获得" + new BigDecimal(Double.toString
                                (money)).setScale(2, BigDecimal.ROUND_HALF_UP) + "元红包！",
                                "红包已通过「物流控」微信号发送给您，请注意查收。如果出现延迟，请耐心等候。");
                    } catch (JSONException e) {
                        e.printStackTrace();
                        ToastUtil.showShortToast(context, "无法连接服务，请稍后再试！");
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // A null networkResponse means no HTTP reply arrived, such as on a timeout or
                    // lost connection, so there is no body to parse.
                    if (error.networkResponse == null) {
                        ToastUtil.showShortToast(activity, "无法连接服务，请稍后再试！");
                    } else {
                        try {
                            // The error body is decoded with the platform default charset and
                            // parsed as a ReError; any exception on the way falls back to the same
                            // toast.
                            String jsonError = new String(error.networkResponse.data);
                            Gson gson = new Gson();
                            ReError reError = gson.fromJson(jsonError, ReError.class);
                            showDialog(activity, "红包领取失败！", reError.getError());
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtil.showShortToast(activity, "无法连接服务，请稍后再试！");
                        }
                    }
                }
            });
        }
    }

    /**
     * topMsg becomes the title and bottomMsg the centred body at size 18; the single close button
     * only dismisses the dialog.
     */
    private static void showDialog(Activity activity, String topMsg, String bottomMsg) {
        CenterChoiceDialog.Builder builder = new CenterChoiceDialog.Builder(activity);
        builder.setWarning(false);
        builder.setTitle(topMsg);
        builder.setFirstMessage(bottomMsg).setFirstSize(18).setFirstGravity(Gravity.CENTER_HORIZONTAL);
        builder.setOnlyCancelButton("关闭", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).create().show();
    }
}
