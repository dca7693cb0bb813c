/*
 * Checks whether a companion app package is installed, and either launches it or sends the user to
 * a download page. startTrack relies on isExist. When the package is missing, it requests the
 * server's version-check configuration over Volley, builds the download address from the returned
 * web prefix, and opens it with a VIEW intent. The Activity passed to the constructor supplies the
 * PackageManager and is the context for every launch, dialog and toast.
 */
package com.ixtevel.kon.manager.utils;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.ixtevel.kon.manager.entity.VersionCheck;
import com.ixtevel.kon.manager.volley.VolleyHttpClient;
import com.ixtevel.kon.manager.widget.dialog.LoadingDialog;

import java.util.HashMap;
import java.util.Map;

/**
 * 轨迹跟踪app，看是否存在，如果不存在，跳转到下载页面
 *
 */
public class TrackAppExistUtils {
    private PackageManager packageManager;
    private Activity activity;

    public TrackAppExistUtils(Activity activity) {
        this.activity = activity;
        this.packageManager = activity.getPackageManager();
    }


    //检查包是否存在
    public boolean isExist() {
        PackageInfo packageInfo = null;
        try {
            // getPackageInfo throws NameNotFoundException when the package is absent, and that
            // path is what yields false.
            packageInfo = packageManager.getPackageInfo("com.ixtevel.kon.driver", 0);
        } catch (PackageManager.NameNotFoundException e) {
            packageInfo = null;
            e.printStackTrace();
        }
        return packageInfo == null ? false : true;
    }

    public void startTrack() {
        if (isExist()) {
            try {
                // Any exception from resolving or starting the launch intent is caught and only
                // logged.
                Intent intent = packageManager.getLaunchIntentForPackage("com.ixtevel.kon.driver");
                activity.startActivity(intent);
            } catch (Exception e) {
                Log.d("error", "no track");
            }
        } else {
            Map<String, String> params = new HashMap<>();
            params.put("client_id", "YOUR_CLIENT_ID");
            // A LoadingDialog is passed with the request. The response arrives asynchronously, so
            // startTrack returns before any navigation happens.
            VolleyHttpClient.getInstance(activity).get(ApiUrl.VERSION_CHECK, params,
                    new LoadingDialog(activity), null, new Response.Listener<String>() {
                        @Override
                        public void onResponse(String ret) {
                            // Error-code payloads are handed to GsonUtil for reporting, and only
                            // other bodies are parsed as VersionCheck.
                            if (ErrorCodeUtil.isErrorCode(ret)) {
                                GsonUtil.formatJsonVolleyError(activity, ret);
                            } else {
                                Gson gson = new Gson();
                                VersionCheck versionCheck = gson.fromJson(ret, VersionCheck.class);
                                if (versionCheck != null) {
                                    // A missing configuration object or an unparsable address
                                    // throws inside this block and is swallowed, so the user sees
                                    // nothing in that case.
                                    try {
                                        String url = versionCheck.getConfigs().getGlobal().getWwwPrefix() + "dlapp/56kongps?source=010647";
                                        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
                                        activity.startActivity(intent);
                                    } catch (Exception e) {
                                    }
                                }
                            }
                        }
                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError volleyError) {
                            // Network failures appear only as a short toast.
                            ToastUtil.showShortToast(activity, "版本检测失败！");
                        }
                    });
        }
    }
}
