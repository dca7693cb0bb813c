/*
 * Asks the user to confirm logging out in a CenterChoiceDialog, and on confirmation posts the
 * logout request with the stored token. Only a successful response clears local data through
 * LogoutFlowUtil and opens the login screen; on a failure the error is shown and the user stays
 * signed in.
 */
package com.ixtevel.kon.manager.utils;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ixtevel.kon.manager.volley.VolleyHttpClient;
import com.ixtevel.kon.manager.widget.dialog.CenterChoiceDialog;
import com.ixtevel.kon.manager.widget.dialog.LoadingDialog;

import java.util.HashMap;
import java.util.Map;

public class LogoutUtil {
    public static void logout(final Context context, final Activity activity) {
        final Map<String, String> map = new HashMap<>();
        // The token is read when the dialog is built, not when the user confirms.
        map.put("access_token", GetTokenUtil.getAccessToken(context));
        new CenterChoiceDialog.Builder(activity)
                .setTitle("注销提示")
                .setFirstMessage("确认注销此帐户？")
                .setFirstSize(20)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // The dialog closes before the network check, so an offline attempt only
                        // shows a toast, and the user must open the dialog again to retry.
                        dialogInterface.dismiss();
                        if (!NetWorkUtil.isNetworkAvailable(context)) {
                            ToastUtil.showShortToast(context, "网络不可用，请检查网络设置！");
                        } else {
                            VolleyHttpClient.getInstance(context).post(ApiUrl.USER_LOGOUT, map,
                                    new LoadingDialog(activity), null, new Response.Listener<String>() {
                                        @Override
                                        public void onResponse(String response) {
                                            // Local data is cleared before the login screen opens,
                                            // so that screen finds no stored token.
                                            LogoutFlowUtil.logoutFlow(context);
                                            StartActivityUtil.startLoginActivity(activity);
                                        }
                                    }, new Response.ErrorListener() {
                                        @Override
                                        public void onErrorResponse(VolleyError volleyError) {
                                            GsonUtil.formatJsonVolleyError(activity, volleyError);
                                        }
                                    });
                        }
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                })
                .create()
                .show();
    }
}
