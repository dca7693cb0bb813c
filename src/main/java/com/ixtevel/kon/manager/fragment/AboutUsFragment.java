/*
 * Shows the About screen. It inflates the layout, binds its views, hides the new-version marker
 * and labels the current version. Taps open the about, help or contact screens, or run a version
 * check. Analytics tracking starts in onStart and stops in onStop, and the view bindings are
 * released when the view is destroyed.
 */
package com.ixtevel.kon.manager.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixtevel.kon.manager.R;
import com.ixtevel.kon.manager.activity.AppAboutActivity;
import com.ixtevel.kon.manager.activity.AppContactActivity;
import com.ixtevel.kon.manager.activity.AppHelpActivity;
import com.ixtevel.kon.manager.utils.ConfigUtil;
import com.ixtevel.kon.manager.utils.StartActivityUtil;
import com.ixtevel.kon.manager.utils.VersionCheckUtil;

public class AboutUsFragment extends BaseFragment {

    /**
     * The view name reported to analytics each time the fragment starts.
     */
    private static final String TAG = "/56kon/android-full/aboutus";
    /**
     * Assigned in initView and used as the context for launching screens and for the version
     * check, so it is null before onCreateView has run.
     */
    public Activity activity;

    @Bind(R.id.is_new)
    TextView isNew;
    @Bind(R.id.version_name)
    TextView versionName;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_about_us, container,
                false);
        // Binding must come before initView, because initView dereferences isNew and versionName.
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();

        startGoogleAnalyze(TAG);
    }

    private void initView() {
        activity = getActivity();

        // The marker starts hidden; the same view is later handed to VersionCheckUtil when the
        // version row is tapped.
        isNew.setVisibility(View.GONE);
        // The label is the fixed prefix followed by whatever ConfigUtil reports as the version
        // name.
        versionName.setText("版本：" + ConfigUtil.versionName());
    }

    @OnClick({R.id.app_about, R.id.app_help, R.id.app_version, R.id.app_contact})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.app_about:
                StartActivityUtil.start(activity,
                        AppAboutActivity.class);
                break;

            case R.id.app_help:
                StartActivityUtil.start(activity,
                        AppHelpActivity.class);
                break;

            case R.id.app_version:
                // 查看新版本
                VersionCheckUtil versionCheckUtil = new VersionCheckUtil(activity);
                versionCheckUtil.check(isNew);
                versionCheckUtil.check(false);
                break;

            case R.id.app_contact:
                StartActivityUtil.start(activity, AppContactActivity.class);
                break;
        }
    }

    /**
     * @return boolean 如果返回的是false,就进行已经存在的Fragment替换。如果返回的是true，就不进行以后的替换动作。
     */
    @Override
    public boolean onBackPressed() {
        // Always false, so this screen never intercepts the back key.
        return false;
    }

    /**
     * Called when the Fragment is no longer started. This is generally
     * tied to {@link android.app.Activity#onStop() Activity.onStop} of the
     * containing
     * Activity's lifecycle.
     */
    @Override
    public void onStop() {
        super.onStop();

        // Relies on onStart having called startGoogleAnalyze, which is what assigns the tracker.
        stopGoogleAnalyze();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the bound fields keeps the fragment from holding the destroyed view hierarchy
        // between onDestroyView and a later onCreateView.
        ButterKnife.unbind(this);
    }
}
