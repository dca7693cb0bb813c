/*
 * Records one long time value per user in the private "contact_update_time" preferences file. The
 * user id itself is the key, so each user has an independent entry.
 */
package com.ixtevel.kon.manager.utils.sp;

import android.content.Context;
import android.content.SharedPreferences;

public class ContactUpdateTimeUtil {
    private final static String PREFERENCES_NAME = "contact_update_time";

    /**
     * 将时间写入到本地
     */
    public static void writeUpdateTime(Context context, long time, String userId) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(PREFERENCES_NAME, context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // Writing again for the same userId overwrites the earlier time.
        editor.putLong(userId, time);
        editor.commit();
    }

    /**
     * 从本地读取时间
     */
    public static long readUpdateTime(Context context, String userId) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(PREFERENCES_NAME, context.MODE_PRIVATE);
        // A user with no stored time gets 0, which cannot be told apart from an explicitly stored
        // 0.
        long time = sharedPreferences.getLong(userId, 0);
        return time;
    }

    /**
     * 清除数据
     */
    public static void clear(Context context) {
        SharedPreferences pref = context.getSharedPreferences(PREFERENCES_NAME, context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        // Drops the times of all users at once.
        editor.clear();
        editor.commit();
    }
}
