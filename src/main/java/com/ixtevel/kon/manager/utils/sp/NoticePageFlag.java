/*
 * Holds two boolean flags, "track_check" and "task_check", in the private "notice_page_flag"
 * preferences file. Unlike the static helpers, an instance opens the file once in its constructor
 * and reuses that handle.
 */
package com.ixtevel.kon.manager.utils.sp;

import android.content.Context;
import android.content.SharedPreferences;

/*
 * 活动提示页的显示状况
 * */
public class NoticePageFlag {
    private final String TRACK_CHECK = "track_check";
    private final String TASK_CHECK = "task_check";

    private SharedPreferences sharedPreferences;

    /**
     * Each instance fetches the preferences here, and all getters and setters then work through
     * this one field.
     */
    public NoticePageFlag(Context context){
        sharedPreferences =
                context.getSharedPreferences(
                        "notice_page_flag", Context.MODE_PRIVATE);
    }

    public void setTrackCheck(boolean flag){
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(TRACK_CHECK,flag);
        // apply persists asynchronously after updating memory.
        editor.apply();
    }

    public void setTaskCheck(boolean flag){
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(TASK_CHECK,flag);
        editor.apply();
    }

    public boolean getTrackCheck(){
        // Both flags read as true until they are explicitly set to false.
        return sharedPreferences.getBoolean(TRACK_CHECK,true);
    }

    public boolean getTaskCheck(){
        return sharedPreferences.getBoolean(TASK_CHECK,true);
    }

}
