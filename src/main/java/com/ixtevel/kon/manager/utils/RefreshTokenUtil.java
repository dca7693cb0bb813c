/*
 * Exchanges the stored refresh token for a new access token over Volley. On success it stores the
 * new token through AccessTokenUtil and sets Constants.ACCESS_TOKEN, keeping the old token's login
 * time. A failed request runs LogoutFlowUtil.logoutFlow, and the Activity overload also shows a
 * relogin dialog that leads to the login screen. showReloginDialog uses a static flag and a
 * Handler so that several failures arriving together show that dialog once.
 */
package com.ixtevel.kon.manager.utils;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.view.Gravity;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.ixtevel.kon.manager.base.constants.Constants;
import com.ixtevel.kon.manager.entity.AccessToken;
import com.ixtevel.kon.manager.utils.sp.AccessTokenUtil;
import com.ixtevel.kon.manager.volley.VolleyHttpClient;
import com.ixtevel.kon.manager.widget.dialog.CenterAlertDialog;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class RefreshTokenUtil {

    /**
     * Used by the Activity overload: it is set before the request and read in the callback, so two
     * overlapping refreshes both use whichever login time was written last.
     */
    private static long loginTime = 0;

    /**
     * 刷新token，无提示框提示
     */
    public static void refreshToken(final Context context) {
        // Silent variant: without a stored access token nothing is sent and no logout happens.
        AccessToken accessToken = AccessTokenUtil.readAccessToken(context);
        if (accessToken == null || accessToken.getAccess_token() == null)
            return;
        Map<String, String> params = new HashMap<>();
        params.put("client_id", ConfigUtil.configID());
        params.put("client_secret", ConfigUtil.configSecret());
        params.put("refresh_token", accessToken.getRefresh_token());
        // This final local copy shadows the static loginTime, so this overload's callback keeps
        // the value read here and never touches the static field.
        final long loginTime = accessToken.getLogin_time();

        VolleyHttpClient.getInstance(context).post(ApiUrl.REFRESH_TOKEN, params,
                null, null, new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.d("REFRESH TOKEN", "response received");
                        try {
                            AccessToken accessToken = new Gson().fromJson(response, AccessToken.class);
                            // The new token takes the original login time, not the time of the
                            // refresh.
                            accessToken.setLogin_time(loginTime);
                            Constants.ACCESS_TOKEN = accessToken.getAccess_token();
                            AccessTokenUtil.writeAccessToken(context, accessToken);
                        } catch (Exception e) {
                            // Any parse or storage failure only shows a toast; whatever token was
                            // stored before stays in place.
                            ToastUtil.showShortToast(context, "服务器连接异常!");
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        // A network or HTTP error ends the session through the logout flow, with
                        // no dialog in this variant.
                        LogoutFlowUtil.logoutFlow(context);
                    }
                }
        );
    }

    /**
     * 刷新token
     */
    public static void refreshToken(final Activity activity) {
        AccessToken accessToken = AccessTokenUtil.readAccessToken(activity);
        Map<String, String> params = new HashMap<>();
        params.put("client_id", ConfigUtil.configID());
        params.put("client_secret", ConfigUtil.configSecret());
        // Unlike the silent variant, a missing token still sends the request with an empty
        // refresh_token, and the static loginTime keeps its earlier value.
        if (accessToken == null || accessToken.getAccess_token() == null) {
            params.put("refresh_token", "");
        } else {
            params.put("refresh_token", accessToken.getRefresh_token());
            loginTime = accessToken.getLogin_time();
        }


        VolleyHttpClient.getInstance(activity).post(ApiUrl.REFRESH_TOKEN, params,
                null, null, new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.d("REFRESH TOKEN", "response received");
                        try {
                            AccessToken accessToken = new Gson().fromJson(response, AccessToken.class);
                            accessToken.setLogin_time(loginTime);
                            Constants.ACCESS_TOKEN = accessToken.getAccess_token();
                            AccessTokenUtil.writeAccessToken(activity, accessToken);
                        } catch (Exception e) {
                            ToastUtil.showShortToast(activity, "服务器连接异常!");
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        // Logout runs first, then the dialog, which is gated so that several
                        // failing calls show it once.
                        LogoutFlowUtil.logoutFlow(activity);
                        showReloginDialog(activity);
                    }
                }
        );
    }


    /**
     * 重新登录
     */
    public static void reloginDialog(Activity activity) {
        WeakReference<Activity> weakReference = new WeakReference<>(activity);
        final Activity weakActivity = weakReference.get();
        // The only way out of this dialog is its single button, which opens the login screen and
        // then dismisses the dialog.
        CenterAlertDialog dialog = new CenterAlertDialog.Builder(weakActivity)
                .setTitle("系统提示")
                .setFirstMessage("授权过期，请重新登录！")
                .setFirstSize(20)
                .setFirstGravity(Gravity.CENTER_HORIZONTAL)
                .setSecondMessage("导致授权过期的原因有如下几种：\n1. 服务出现异常\n2. 您的账号已在其它设备登录")
                .setSecondSize(16)
                .setOnlyCancelButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        StartActivityUtil.startLoginActivity(weakActivity);
                        dialog.dismiss();
                    }
                })
                .create();
        // Not cancelable, so the back key or a tap outside cannot close it without going through
        // the button.
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * 1 means a relogin dialog may be shown; 0 blocks further dialogs until the delayed reset sets
     * it back.
     */
    private static int dialogThrehold = 1;

    /**
     * Non-null while a reset is pending, which stops a second reset from being scheduled.
     */
    private static Handler handler;

    /**
     * 显示重新登录
     */
    private static void showReloginDialog(final Activity activity) {
        //阀值，多个请求同时失败时让dialog只显示一次
        if (dialogThrehold != 0) {
            // Closing the gate before building the dialog means any failure arriving within the
            // window skips it.
            dialogThrehold = 0;
            reloginDialog(activity);
        }
        if (handler == null) {
            handler = new Handler();
            // After 300 ms the gate reopens and the handler is dropped, so a failure more than 300
            // ms after the first can show another dialog. The Handler is bound to the looper of
            // the calling thread.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    dialogThrehold = 1;
                    handler = null;
                }
            }, 300);
        }
    }
}
