/*
 * Saves whether the app and WeChat reminder channels are on as two booleans in the notify_channel
 * file and reads them back as an array, with app at index 0 and WeChat at index 1.
 */
package com.ixtevel.kon.manager.utils.sp;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

/**
 * 消息提醒渠道类，主要是用来保存用户选择的消息提醒渠道：app 和 微信
 * <br>0-app
 * <br>1-wechat
 */
public class NotifyChannelUtil {
	private final static String PREFERENCES_NAME = "notify_channel";
	
	public static void writeChannel(Context context, boolean app,
			boolean wechat) {
		SharedPreferences prefs = context.getSharedPreferences(PREFERENCES_NAME,
				Context.MODE_PRIVATE);
        Editor editor = prefs.edit();
        
        editor.putBoolean("app", app);
        editor.putBoolean("wechat", wechat);
        // commit writes both flags to disk before returning.
        editor.commit();
    }
	
	public static boolean[] readChannel(Context context) {
        boolean[] status = new boolean[2];
        SharedPreferences prefs = context.getSharedPreferences(PREFERENCES_NAME,
				Context.MODE_PRIVATE);
			
		// Both flags default to false, so before any write readChannel returns {false, false},
		// meaning no channel is selected.
		status[0] = prefs.getBoolean("app", false);
		status[1] = prefs.getBoolean("wechat", false);
        return status;
    }
	
	public static void clear(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFERENCES_NAME,
				Context.MODE_PRIVATE);
        Editor editor = prefs.edit();
        editor.clear();
        editor.commit();
    }
}
