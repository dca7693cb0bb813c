/*
 * Gives the same keyboard, hint and analytics behaviour as BaseActivity, but on a plain
 * FragmentActivity without swipe-back. Its start call sends only the appview hit, with no user id
 * and no sign-in event. stopGoogleAnalyze relies on the tracker that startGoogleAnalyze sets, so
 * the two must be called in that order.
 */
package com.ixtevel.kon.manager.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;

import com.google.analytics.tracking.android.EasyTracker;
import com.ixtevel.kon.manager.utils.ActivityTransitionUtil;

import java.util.HashMap;
import java.util.Map;

public class BaseNoBackActivity extends FragmentActivity implements View.OnFocusChangeListener {
    public EasyTracker easyTracker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Because of the cast, attach this listener only to EditText views. The hint is kept in
        // the tag while the field has focus and is restored when focus leaves.
        EditText e = (EditText) v;
        if(!hasFocus){
            if(v.getTag()!=null){
                e.setHint(e.getTag().toString());
            }
        }else{
            if(e.getHint()!=null){
                String str = e.getHint().toString();
                e.setTag(str);
                e.setHint("");
            }
        }
    }

    public void startGoogleAnalyze(String path){
        easyTracker = EasyTracker.getInstance(this);
        easyTracker.activityStart(this);
        Map<String, String> hitParameters = new HashMap<String, String>();
        hitParameters.put("&t", "appview");
        hitParameters.put("&cd", path);
        easyTracker.send(hitParameters);
    }

    public void stopGoogleAnalyze(){
        easyTracker.activityStop(this);
    }

    @Override
    public void onBackPressed() {
        finish();
        ActivityTransitionUtil.finishActivityTransition(this);
        super.onBackPressed();
    }
}
