/*
 * Checks device time against server time and warns the user when they disagree. checkTime posts to
 * GPS_TIME and writes a tag through GpsTimeTag: 0 when the clocks differ by an hour or more, 1
 * otherwise, also saving the offset in Constants.DIFF_TIME. openTimeDialog reads that tag and
 * shows a warning only for 0, so checkTime must have completed for the dialog to reflect the
 * current check. Request or parse failures leave the tag as it was.
 */
package com.ixtevel.kon.manager.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ixtevel.kon.manager.entity.Constants;
import com.ixtevel.kon.manager.utils.sp.GpsTimeTag;
import com.ixtevel.kon.manager.volley.VolleyHttpClient;
import com.ixtevel.kon.manager.widget.dialog.CustomNoEditDialog;

import org.json.JSONException;
import org.json.JSONObject;

public class GpsTimeUtil {

    public static void checkTime(final Context context) {
        VolleyHttpClient.getInstance(context).post(ApiUrl.GPS_TIME, null, null, null, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.d("GPS TIME", response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // The result is compared against device milliseconds divided by 1000, so it is
                    // treated as seconds.
                    Long serverTime = jsonObject.getLong("result");
                    // Example: a server time of 1000 and a device time of 4600 seconds differ by
                    // 3600, giving tag 0. A device time of 1200 differs by 200, giving tag 1 and a
                    // DIFF_TIME of -200.
                    if (Math.abs(serverTime - System.currentTimeMillis() / 1000) >= 3600) {
                        GpsTimeTag.writeTimeTag(context, 0);
                    } else {
                        GpsTimeTag.writeTimeTag(context, 1);
                        Constants.DIFF_TIME = serverTime - System.currentTimeMillis() / 1000;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            // Errors are ignored; the stored tag and DIFF_TIME keep their previous values.
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });
    }

    /**
     * The activity hosts the dialog, while the context starts the settings screen.
     */
    public static void openTimeDialog(final Context context, Activity activity) {
        if (GpsTimeTag.readVTimeTag(context) == 0) {
            CustomNoEditDialog.Builder builder = new CustomNoEditDialog.Builder(activity);
            CustomNoEditDialog dialog = builder
                    .setTitle("系统警告")
                    .setSecondMessage("由于设备时间异常（北京时区为准），应用的定位服务将被禁用！")
                    .setSecondSize(16)
                    .setPositiveButton("设置时间",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    Intent intent = new Intent();
                                    intent.setAction("android.settings.DATE_SETTINGS");
                                    // FLAG_ACTIVITY_NEW_TASK lets the context start an activity
                                    // even when it is not an Activity.
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    try {
                                        context.startActivity(intent);
                                    } catch (ActivityNotFoundException e) {
                                        intent.setAction("android.settings.SETTINGS");
                                        context.startActivity(intent);
                                    }
                                }
                            })
                    .setNegativeButton("取消",
                            new android.content.DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog,
                                                    int which) {
                                    dialog.dismiss();
                                }
                            }).create();
            dialog.show();
        }
    }
}
