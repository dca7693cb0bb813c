/*
 * Fragment base that ties each fragment to a host activity implementing BackHandledInterface and
 * reports screen views to Google Analytics. onCreate checks the host and stores it, failing with
 * ClassCastException if it does not implement the interface. onStart then registers this fragment
 * with the host as the selected one. startGoogleAnalyze and stopGoogleAnalyze must be called as a
 * pair with start first, since only start assigns easyTracker.
 */
package com.ixtevel.kon.manager.ui.fragment.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.Fields;
import com.ixtevel.kon.manager.base.BackHandledInterface;
import com.ixtevel.kon.manager.entity.Constants;

import java.util.HashMap;

/**
 * 每个Fragment只要实现了BackHandledInterface接口,只要这个实现类是Activity,
 * 就让所有Fragment切换时,都调用该Activity的setSelectedFragment方法
 */
public abstract class BaseFragment extends Fragment {
    protected BackHandledInterface backHandledInterface;

    public EasyTracker easyTracker;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The fragment is attached by onCreate, so getActivity returns the host here. The explicit
        // throw reports a wrong host at creation rather than later in onStart.
        if (!(getActivity() instanceof BackHandledInterface)) {
            throw new ClassCastException(
                    "Hosting Activity must implement BackHandledInterface");
        } else {
            this.backHandledInterface = (BackHandledInterface) getActivity();
        }
    }

    /**
     * 自定义需要处理返回键的Fragment,必须实现该方法
     *
     * @return boolean 如果返回的是false,就进行已经存在的Fragment替换。如果返回的是true，就不进行以后的替换动作。
     */
    public abstract boolean onBackPressed();

    @Override
    public void onStart() {
        // Registration runs on every start, so the host always holds whichever fragment started
        // most recently.
        super.onStart();
        // 告知Activity,自己是选中的Fragment!
        this.backHandledInterface.setSelectedFragment(this);
    }

    public void startGoogleAnalyze(String view_name) {
        easyTracker = EasyTracker.getInstance(getActivity());
        easyTracker.activityStart(getActivity());
        HashMap<String, String> hitParameters = new HashMap<String, String>();
        hitParameters.put("&t", "appview");
        hitParameters.put("&cd", view_name);
        easyTracker.send(hitParameters);
        // As above, a zero id leaves the user fields unset, and set only affects hits sent after
        // this call.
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

    public interface RefreshList {
        void refreshList();
    }
}
