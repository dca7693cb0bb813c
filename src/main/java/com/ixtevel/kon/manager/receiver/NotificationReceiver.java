/*
 * Handles taps on notifications posted by GetuiUtil. It reads the type extra and checks whether a
 * stored access token exists. With a token, an ads tap opens MainActivity with ActionActivity on
 * top showing the stored ad, and a gps_warning tap opens DialogActivity to call the given number.
 * Every other type brings MainActivity to the front. Without a token, LoginActivity is opened
 * instead, whatever the type.
 */
package com.ixtevel.kon.manager.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ixtevel.kon.manager.entity.AccessToken;
import com.ixtevel.kon.manager.entity.ConfigApp;
import com.ixtevel.kon.manager.ui.activity.ActionActivity;
import com.ixtevel.kon.manager.ui.activity.DialogActivity;
import com.ixtevel.kon.manager.ui.activity.LoginActivity;
import com.ixtevel.kon.manager.ui.activity.MainActivity;
import com.ixtevel.kon.manager.utils.PrefJsonUtil;
import com.ixtevel.kon.manager.utils.sp.AccessTokenUtil;

public class NotificationReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        final String type = intent.getStringExtra("type");
        AccessToken accessToken = AccessTokenUtil.readAccessToken(context);
        // Both the token object and its access_token string must be present to count as logged in.
        if (accessToken != null && accessToken.getAccess_token() != null) {
            switch (type) {
                case GexinSdkMsgReceiver.GETUI_ADS:
                    Intent mainIntent1 = new Intent(context, MainActivity.class);
                    // CLEAR_TOP with SINGLE_TOP reuses a running MainActivity and clears what is
                    // above it, instead of stacking a new copy.
                    mainIntent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    Intent webIntent1 = new Intent(context, ActionActivity.class);
                    ConfigApp.User.Ads ads = PrefJsonUtil.getAds(context);
                    if (ads != null) {
                        // The {SOURCE} placeholder is replaced with a fixed code. If no ad is
                        // stored, ActionActivity still opens, but without url or title.
                        webIntent1.putExtra("url", ads.getTarget().replace("{SOURCE}", "010614"));
                        webIntent1.putExtra("title", ads.getTitle());
                    }
                    // Starting both activities together puts MainActivity under ActionActivity, so
                    // pressing back returns to MainActivity.
                    Intent[] intents1 = {mainIntent1, webIntent1};
                    context.startActivities(intents1);
                    break;
                case GexinSdkMsgReceiver.GETUI_GPS_WARNING:
                    Intent intent1 = new Intent(context, DialogActivity.class);
                    // Mode 2 of DialogActivity. ui_call carries the mobile extra, which for GPS
                    // warnings is the d.s.b value set by GexinSdkMsgReceiver.
                    intent1.putExtra("source", 2);
                    intent1.putExtra("ui_call", intent.getStringExtra("mobile"));
                    intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent1);
                    break;
                default:
                    Intent mainIntent2 = new Intent(context, MainActivity.class);
                    mainIntent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    context.startActivity(mainIntent2);
                    break;
            }
        } else {
            Intent mainIntent = new Intent(context, LoginActivity.class);
            mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            context.startActivity(mainIntent);
        }
    }
}
