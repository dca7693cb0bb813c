/*
 * Shows the about screen: the app version, links to the about, help and contact pages, and a
 * version check. onCreate binds the views and passes this view to a new VersionPresenter. initView
 * sets up the toolbar, the version text and the loading dialog, then starts a check without any
 * visible dialog. The isText flag decides how the presenter's callbacks are shown. While it is
 * true they only toggle the "new" marker. Once the version row has been tapped they show a loading
 * dialog, then an update dialog, a toast or an error.
 */
package com.ixtevel.kon.manager.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixtevel.kon.manager.R;
import com.ixtevel.kon.manager.contract.VersionContract;
import com.ixtevel.kon.manager.entity.VersionCheck;
import com.ixtevel.kon.manager.presenter.VersionPresenter;
import com.ixtevel.kon.manager.ui.activity.base.BaseActivity;
import com.ixtevel.kon.manager.utils.ConfigUtil;
import com.ixtevel.kon.manager.utils.DialogUtil;
import com.ixtevel.kon.manager.utils.ErrorHandleUtil;
import com.ixtevel.kon.manager.utils.StartActivityUtil;
import com.ixtevel.kon.manager.utils.ToastUtil;
import com.ixtevel.kon.manager.widget.dialog.LoadingDialog;

public class AboutActivity extends BaseActivity implements VersionContract.View {

    @Bind(R.id.toolbar)
    Toolbar toolbar;

    @Bind(R.id.tv_new)
    TextView tvNew;

    @Bind(R.id.tv_version_name)
    TextView tvVersionName;

    private LoadingDialog dialog;

    private VersionPresenter presenter;

    private Context context;

    public Activity activity;

    /**
     * Starts as true, so the check started from initView only updates the "new" marker. The
     * version row sets it to false and nothing sets it back, so every later result takes the
     * dialog path.
     */
    private boolean isText = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);

        ButterKnife.bind(this);

        context = getApplicationContext();
        activity = this;
        presenter = new VersionPresenter();

        presenter.initView(context, this);

    }

    @Override
    public void initView() {
        setGoogleTag(getString(R.string.tag_setup_about_us));
        setToolbar(toolbar, R.string.about_us);
        tvVersionName.setText(getString(R.string.about_app_version_name, ConfigUtil.versionName()));
        // Stays hidden until showVersion reports a newer version during the check without a
        // dialog.
        tvNew.setVisibility(View.GONE);
        // Must exist before any check the user starts, because loadingVersion and the result
        // callbacks show and dismiss it.
        dialog = new LoadingDialog(activity);

        presenter.versionCheck(this);
    }

    @OnClick({R.id.tv_about, R.id.tv_help, R.id.rl_version, R.id.tv_contact})
    public void onClick(View view) {
        Bundle bundle;
        switch (view.getId()) {
            case R.id.tv_contact :
                StartActivityUtil.start(activity, AppContactActivity.class);
                break;
            case R.id.tv_about :
                bundle = new Bundle();
                // Both info rows open HelpActivity with a page URL built from the configured www
                // prefix plus a fixed path, and pass a tag string in the bundle.
                bundle.putString("url", ConfigUtil.wwwPrefix(context) + "/static/app/android/about.html");
                bundle.putString("tag", "/in/androidM/about/about");
                StartActivityUtil.start(activity, HelpActivity.class, bundle);
                break;
            case R.id.tv_help :
                bundle = new Bundle();
                bundle.putString("url", ConfigUtil.wwwPrefix(context) + "/static/app/android/help_56kon_catalog.html");
                bundle.putString("tag", "/in/androidM/help/help");
                StartActivityUtil.start(activity, HelpActivity.class, bundle);
                break;
            case R.id.rl_version:
                // Switches to the visible mode before the check so that the presenter's callbacks
                // show the loading dialog and the result to the user.
                isText = false;
                presenter.versionCheck(this);
                break;
            default:
                break;
        }
    }

    @Override
    public void showVersion(VersionCheck data) {
        if (isText) {
            tvNew.setVisibility(View.VISIBLE);
        } else {
            dialog.dismiss();
            DialogUtil.updatingVersion(context, activity , getString(R.string.dialog_version_update, data.getVersion()),
                    data.getVer_desc(), data.getUrl());
        }
    }

    @Override
    public void showNoVersion() {
        if (isText) {
            tvNew.setVisibility(View.GONE);
        } else {
            dialog.dismiss();
            ToastUtil.showShortToast(context, R.string.toast_version_latest);
        }
    }

    @Override
    public void loadingVersion() {
        if (!isText) {
            dialog.show();
        }
    }

    @Override
    public void networkErrorVersion() {
        // A network error only closes the dialog, and no message is shown here.
        if (!isText) {
            dialog.dismiss();
        }
    }

    @Override
    public void errorVersion(String error) {
        if (!isText) {
            dialog.dismiss();
            ErrorHandleUtil.formatError(activity, error);
        }
    }

}
