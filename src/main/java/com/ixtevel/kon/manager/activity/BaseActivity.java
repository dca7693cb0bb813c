/*
 * Common base for swipe-back screens: it keeps the soft keyboard hidden on entry, moves an
 * EditText's hint into its tag while the field has focus, reports screen views to Google Analytics
 * and plays a closing transition on back. Subclasses must call startGoogleAnalyze before
 * stopGoogleAnalyze, because only the start call assigns the tracker field.
 */
package com.ixtevel.kon.manager.activity;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;

import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.MapBuilder;
import com.ixtevel.kon.manager.utils.ActivityTransitionUtil;
import com.ixtevel.kon.manager.utils.StaticParams;

import java.util.HashMap;
import java.util.Map;

import me.imid.swipebacklayout.lib.app.SwipeBackActivity;

public class BaseActivity extends SwipeBackActivity implements View.OnFocusChangeListener {
    public EasyTracker easyTracker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }

    /**
     * Register this only on EditText views, since the cast fails for any other view. Gaining focus
     * stores the hint in the tag and clears it; losing focus puts the stored hint back.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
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
        // A nonzero user id also tags later hits with that id and sends a sign-in event. A zero id
        // skips both steps.
        if(StaticParams.USER_ID != 0){
            easyTracker.set("&uid", StaticParams.USER_ID + "");
            easyTracker.send(MapBuilder
                    .createEvent("UX", "Sign In", null, null)
                    .build());
        }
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
