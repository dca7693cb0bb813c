package com.ixtevel.kon.manager.activity;

import android.support.v7.app.AppCompatActivity;

import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.MapBuilder;

import java.util.HashMap;
import java.util.Map;

/**
 * Base of the old action-bar screens: the analytics helpers of BaseNoBackActivity on an AppCompatActivity.
 */
public class BaseActionBarActivity extends AppCompatActivity {
    public EasyTracker easyTracker;

    public void startGoogleAnalyze(String path){
        easyTracker = EasyTracker.getInstance(this);
        easyTracker.activityStart(this);
        Map<String, String> hitParameters = new HashMap<String, String>();
        hitParameters.put("&t", "appview");
        hitParameters.put("&cd", path);
        easyTracker.send(hitParameters);
    }

    /**
     * Sends the screen path, then the action as an event under it.
     */
    public void startGoogleAnalyze(String path, String action){
        startGoogleAnalyze(path);
        easyTracker.send(MapBuilder
                .createEvent("UX", action, path, null)
                .build());
    }

    /**
     * Pair each call with an earlier startGoogleAnalyze; otherwise easyTracker is still null.
     */
    public void stopGoogleAnalyze(){
        easyTracker.activityStop(this);
    }
}
