/*
 * Asks the server for a version check and applies what comes back. From the configs it sets
 * Constants.URL, stores GPS, action, invite and ad settings locally, and compares the server's
 * version code with the app's own. The constructor sets context, activity and the storage folder,
 * so it runs before either check method. check(boolean) then either offers an update dialog or
 * reports that the app is current, and broadcasts an operate action. check(TextView) stores the
 * same settings except big ads, and only shows or hides the given view. Both methods send the same
 * parameters, and results arrive in Volley listener callbacks.
 */
package com.ixtevel.kon.manager.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.ixtevel.kon.manager.application.KonApplication;
import com.ixtevel.kon.manager.entity.AccessToken;
import com.ixtevel.kon.manager.entity.ConfigApp;
import com.ixtevel.kon.manager.entity.ConfigGPS;
import com.ixtevel.kon.manager.entity.Constants;
import com.ixtevel.kon.manager.entity.VersionCheck;
import com.ixtevel.kon.manager.utils.sp.AccessTokenUtil;
import com.ixtevel.kon.manager.utils.sp.ActionUtil;
import com.ixtevel.kon.manager.utils.sp.AdsUtil;
import com.ixtevel.kon.manager.utils.sp.BigAdsUtils;
import com.ixtevel.kon.manager.utils.sp.ClientIdUtil;
import com.ixtevel.kon.manager.utils.sp.ConfigGPSUtil;
import com.ixtevel.kon.manager.utils.sp.InviteUtil;
import com.ixtevel.kon.manager.volley.VolleyHttpClient;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VersionCheckUtil {
    /**
     * 上下文
     */
    private Context context;
    /**
     * Used for the loading indicator, error display, the update dialog and the broadcast; toasts
     * and stored settings use the application context instead.
     */
    private Activity activity;
    /**
     * 路径
     */
    private String fullFileNamePath;

    /**
     * context comes from KonApplication rather than from the activity. Every new instance calls
     * FileUtil.mkDir on the storage folder and then FileUtil.deleteFile on it with the .apk
     * suffix.
     */
    public VersionCheckUtil(Activity activity) {
        this.activity = activity;
        context = KonApplication.getContext();
        fullFileNamePath = Environment.getExternalStorageDirectory() + "/56kon/";
        FileUtil.mkDir(fullFileNamePath);
        FileUtil.deleteFile(fullFileNamePath, ".apk");
    }

    /**
     * 检测版本
     *
     * @param isHome 是否为首页检测
     */
    public void check(final boolean isHome) {
        // client_id is always sent. getui_cid is added only when a client id is stored, and
        // access_token only when both the token object and its string are non-null. device_brand
        // is filled from Build.BOARD. For example, with nothing stored the request carries only
        // client_id and device_brand.
        Map<String, String> params = new HashMap<>();
        params.put("client_id", ConfigUtil.configID());
        if (ClientIdUtil.readClientId(context) != null) {
            params.put("getui_cid", ClientIdUtil.readClientId(context).getClientId());
        }
        params.put("device_brand", Build.BOARD);
        AccessToken accessToken = AccessTokenUtil.readAccessToken(context);
        if (accessToken != null) {
            if (accessToken.getAccess_token() != null) {
                params.put("access_token", accessToken.getAccess_token());
            }
        }
        // A home check passes null in place of the loading indicator, so it runs with no visible
        // progress. A manual check shows one with the checking message.
        VolleyHttpClient.getInstance(context).get(ApiUrl.VERSION_CHECK, params, isHome ? null :
                LoadingUtil.loading(activity, "正在检测版本..."), null, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // An error-code response is only handed to GsonUtil for display; nothing is stored
                // and no broadcast is sent.
                if (ErrorCodeUtil.isErrorCode(response)) {
                    GsonUtil.formatJsonVolleyError(activity, response);
                } else {
                    try {
                        Gson gson = new Gson();
                        // Any exception here, from parsing or from a null link such as getConfigs
                        // or getGlobal, goes to the catch below. That catch toasts only for manual
                        // checks, and any settings already written before the failure stay stored.
                        VersionCheck versionCheck = gson.fromJson(response, VersionCheck.class);
                        ConfigGPS configGPS = versionCheck.getConfigs().getGps();
                        // Constants.URL is replaced with the server's www prefix on every
                        // successful parse, for all later readers.
                        Constants.URL = versionCheck.getConfigs().getGlobal().getWwwPrefix();
                        ConfigGPSUtil.writeConfigGPS(context, configGPS);
                        if (versionCheck.getConfigs().getUser() != null) {
                            if (versionCheck.getConfigs().getUser().getTask_exchange() != null) {
                                // The target is rewritten through ReplaceUtil before it is saved,
                                // so the stored action holds the replaced URL.
                                String str = versionCheck.getConfigs().getUser()
                                        .getTask_exchange().getTarget();
                                versionCheck.getConfigs().getUser().getTask_exchange()
                                        .setTarget(
                                                ReplaceUtil.replaceUrl(context, str));
                                ActionUtil.writeAction(context, versionCheck.getConfigs().getUser()
                                        .getTask_exchange());
                            }
                            if (versionCheck.getConfigs().getUser().getInvite() != null) {
                                InviteUtil.writeInvite(context, versionCheck.getConfigs().getUser()
                                        .getInvite());
                            }

                            // Only the first server ad is used. With no stored ad its open flag
                            // becomes 1; if the stored ad has the same id, the stored open value
                            // is kept; a different id resets it to 1. For example, stored id 7
                            // with open 0 against server id 7 stays 0, but against server id 8 it
                            // becomes 1.
                            ConfigApp.User.Ads adsLocal = AdsUtil.readAds(context);
                            List<ConfigApp.User.Ads> adsServer = versionCheck.getConfigs().getUser()
                                    .getAds();
                            if (adsServer != null && versionCheck.getConfigs().getUser().getAds()
                                    .size() > 0) {
                                if (adsLocal == null) {
                                    adsServer.get(0).setOpen(1);
                                } else {
                                    if (adsLocal.getId() == adsServer.get(0).getId()) {
                                        adsServer.get(0).setOpen(adsLocal.getOpen());
                                    } else {
                                        adsServer.get(0).setOpen(1);
                                    }
                                }
                                String str = versionCheck.getConfigs().getUser().getAds().get(0)
                                        .getTarget();
                                versionCheck.getConfigs().getUser().getAds().get(0).setTarget(
                                        ReplaceUtil.replaceUrl(context, str));
                                AdsUtil.writeAds(context, versionCheck.getConfigs().getUser()
                                        .getAds().get(0));
                            }
                            // Big ads are written only when present and are not merged with stored
                            // state. When they are absent, whatever was stored earlier is left
                            // untouched.
                            ConfigApp.User.BigAds bigAds = versionCheck.getConfigs().getUser()
                                    .getBig_ads();
                            if (bigAds != null) {
                                BigAdsUtils.writeAds(context, bigAds);
                            }
                        }
                        // An update is offered only when the server's ver_code is strictly
                        // greater. For example, server 12 against app 11 opens the dialog, while
                        // server 11 against app 11 takes the else branch.
                        if (versionCheck.getVer_code() > ConfigUtil.versionCode()) {
                            DialogUtil.updatingVersion(context, activity, "有新版本可升级（" +
                                            versionCheck.getVersion() + "）",
                                    versionCheck.getVer_desc(), versionCheck.getUrl(),
                                    versionCheck.getVersion());
                            // Appends the last path segment of the download URL to the folder, so
                            // a URL ending in "/app.apk" gives the folder path plus "app.apk". The
                            // field is appended to, not reset, so a second update response on the
                            // same instance appends again.
                            fullFileNamePath = fullFileNamePath
                                    + versionCheck.getUrl().split("/")[versionCheck.getUrl().split
                                    ("/").length - 1];
                        } else {
                            // The mock-location dialog is opened only when no update is offered;
                            // the up-to-date toast is skipped for home checks.
                            MockLocationUtil.openMockDialog(context, activity);
                            if (!isHome) {
                                ToastUtil.showSortToast(context, "当前已是最新版本！");
                            }
                        }
                        // The broadcast is sent after both branches, with 111 as the extra under
                        // the same key as the action. It is not sent when parsing throws or the
                        // request fails.
                        Intent intent = new Intent("com.ixtevel.kon.manager.operate");
                        intent.putExtra("com.ixtevel.kon.manager.operate", 111);
                        activity.sendBroadcast(intent);
                    } catch (Exception e) {
                        if (!isHome) {
                            ToastUtil.showSortToast(context, "版本检测失败！");
                        }
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network failures stay silent for home checks and show a toast for manual ones.
                if (!isHome) {
                    ToastUtil.showSortToast(context, "版本检测失败！");
                }
            }
        });
    }


    /**
     * 检测版本
     *
     * @param textView 显示有无新版本
     */
    public void check(final TextView textView) {
        // Same request parameters as check(boolean), but with no loading indicator. The result is
        // shown only through textView's visibility.
        Map<String, String> params = new HashMap<>();
        params.put("client_id", ConfigUtil.configID());
        if (ClientIdUtil.readClientId(context) != null) {
            params.put("getui_cid", ClientIdUtil.readClientId(context).getClientId());
        }
        params.put("device_brand", Build.BOARD);
        AccessToken accessToken = AccessTokenUtil.readAccessToken(context);
        if (accessToken != null) {
            if (accessToken.getAccess_token() != null) {
                params.put("access_token", accessToken.getAccess_token());
            }
        }
        VolleyHttpClient.getInstance(context).get(ApiUrl.VERSION_CHECK, params, null,
                null, new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.d("VersionCheckUtil", response);
                        // This branch hides the view, but the parse below runs after it as well;
                        // if that parse throws, the catch keeps the view hidden.
                        if (ErrorCodeUtil.isErrorCode(response)) {
                            GsonUtil.formatJsonVolleyError(activity, response);
                            textView.setVisibility(View.GONE);
                        }
                        try {
                            Gson gson = new Gson();
                            VersionCheck versionCheck = gson.fromJson(response, VersionCheck
                                    .class);
                            Log.d("VersionCheckUtil", versionCheck.getVer_code() + "________" +
                                    ConfigUtil.versionCode());
                            ConfigGPS configGPS = versionCheck.getConfigs().getGps();
                            Constants.URL = versionCheck.getConfigs().getGlobal().getWwwPrefix();
                            ConfigGPSUtil.writeConfigGPS(context, configGPS);
                            // Stores action, invite and ad settings with the same rules as
                            // check(boolean), including the open-flag merge for the first ad. Big
                            // ads are not written here.
                            if (versionCheck.getConfigs().getUser() != null) {
                                if (versionCheck.getConfigs().getUser().getTask_exchange() != null) {
                                    String str = versionCheck.getConfigs().getUser()
                                            .getTask_exchange().getTarget();
                                    versionCheck.getConfigs().getUser().getTask_exchange()
                                            .setTarget(ReplaceUtil.replaceUrl(
                                                    context, str));
                                    ActionUtil.writeAction(context, versionCheck.getConfigs()
                                            .getUser().getTask_exchange());
                                }
                                if (versionCheck.getConfigs().getUser().getInvite() != null) {
                                    InviteUtil.writeInvite(context, versionCheck.getConfigs()
                                            .getUser().getInvite());
                                }
                                ConfigApp.User.Ads adsLocal = AdsUtil.readAds(context);
                                if (versionCheck.getConfigs().getUser().getAds() != null &&
                                        versionCheck.getConfigs().getUser().getAds().size() > 0) {
                                    if (adsLocal == null) {
                                        versionCheck.getConfigs().getUser().getAds().get(0)
                                                .setOpen(1);
                                    } else {
                                        if (adsLocal.getId() == versionCheck.getConfigs().getUser()
                                                .getAds().get(0).getId()) {
                                            versionCheck.getConfigs().getUser().getAds().get(0)
                                                    .setOpen(adsLocal.getOpen());
                                        } else {
                                            versionCheck.getConfigs().getUser().getAds().get(0)
                                                    .setOpen(1);
                                        }
                                    }
                                    String str = versionCheck.getConfigs().getUser().getAds().get
                                            (0).getTarget();
                                    versionCheck.getConfigs().getUser().getAds().get(0)
                                            .setTarget(
                                                    ReplaceUtil.replaceUrl(context,
                                                            str));
                                    AdsUtil.writeAds(context, versionCheck.getConfigs().getUser()
                                            .getAds().get(0));
                                }
                            }
                            // The view is shown only for a strictly greater server ver_code. Equal
                            // or lower codes, parse failures and network errors all set it to
                            // GONE.
                            if (versionCheck.getVer_code() > ConfigUtil.versionCode()) {
                                textView.setVisibility(View.VISIBLE);
                            } else {
                                textView.setVisibility(View.GONE);
                            }
                        } catch (Exception e) {
                            textView.setVisibility(View.GONE);
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        textView.setVisibility(View.GONE);
                    }
                }
        );
    }
}
