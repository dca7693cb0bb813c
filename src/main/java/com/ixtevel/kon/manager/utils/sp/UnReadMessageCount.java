/*
 * Wraps the unread_count preferences file in an instance that stores and returns a single long
 * count.
 */
package com.ixtevel.kon.manager.utils.sp;

import android.content.Context;
import android.content.SharedPreferences;

public class UnReadMessageCount {
    private SharedPreferences sharedPreferences;
    private final String UN_READ_COUNT = "unread_count";
    private final String COUNT = "count";

    public UnReadMessageCount(Context context) {
        // The file is opened once here and reused by both methods, so each instance stays bound to
        // this context's preferences.
        sharedPreferences = context.getSharedPreferences(UN_READ_COUNT, Context.MODE_PRIVATE);
    }

    public void putUnReadCount(long count) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putLong(COUNT, count);
        editor.apply();
    }

    public long getUnReadCount() {
        return sharedPreferences.getLong(COUNT, 0);
    }

}
