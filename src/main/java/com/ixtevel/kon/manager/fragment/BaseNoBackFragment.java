/*
 * Fragment base that reports screen views to Google Analytics and does no back-key handling. A
 * subclass calls startGoogleAnalyze with a view name when it starts and stopGoogleAnalyze when it
 * stops. Only start assigns easyTracker, so calling stop first would hit a null tracker.
 */
package com.ixtevel.kon.manager.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.Fields;
import com.ixtevel.kon.manager.entity.Constants;

import java.util.HashMap;

public abstract class BaseNoBackFragment extends Fragment {
    public EasyTracker easyTracker;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    public void startGoogleAnalyze(String view_name) {
        easyTracker = EasyTracker.getInstance(getActivity());
        easyTracker.activityStart(getActivity());
        HashMap<String, String> hitParameters = new HashMap<String, String>();
        // The hit is sent as an app view whose screen name is the caller's view_name.
        hitParameters.put("&t", "appview");
        hitParameters.put("&cd", view_name);
        easyTracker.send(hitParameters);
        // A zero id skips user tagging. Values set on the tracker apply to later hits, not to the
        // app view already sent just above.
        if (Constants.USER_ID != 0) {
            easyTracker.set("&uid", Constants.USER_ID + "");
            easyTracker.set(Fields.customDimension(1), Constants.USER_ID + "");
        }
    }

    public void stopGoogleAnalyze() {
        easyTracker.activityStop(getActivity());
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
