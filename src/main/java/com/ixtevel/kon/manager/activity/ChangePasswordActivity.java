/*
 * Lets a user change their password: the toolbar's text button checks both fields locally, then
 * posts the access token and the old and new passwords to the update-password endpoint, and on
 * success refreshes any remembered password and closes the screen. onCreate has to bind the views
 * with ButterKnife before initView, because initView sets the title, the button text and up
 * navigation on those bound views. Every exit, whether from the toolbar arrow, the device back key
 * or a successful submit, runs through onBackPressed, which hides the soft keyboard first.
 */
package com.ixtevel.kon.manager.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ixtevel.kon.manager.R;
import com.ixtevel.kon.manager.application.ExitApplication;
import com.ixtevel.kon.manager.application.KonApplication;
import com.ixtevel.kon.manager.utils.ApiUrl;
import com.ixtevel.kon.manager.utils.GetTokenUtil;
import com.ixtevel.kon.manager.utils.GsonUtil;
import com.ixtevel.kon.manager.utils.InputMethodUtil;
import com.ixtevel.kon.manager.utils.LoadingUtil;
import com.ixtevel.kon.manager.utils.ToastUtil;
import com.ixtevel.kon.manager.utils.sp.SavePasswordUtil;
import com.ixtevel.kon.manager.volley.VolleyHttpClient;

import java.util.HashMap;
import java.util.Map;

public class ChangePasswordActivity extends BaseActionBarActivity {

    /**
     * Screen name handed to startGoogleAnalyze each time the screen starts.
     */
    private static final String TAG = "/56kon/android-driver/my_profile";
    @Bind(R.id.tv_r_button)
    TextView tvButton;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.old_password)
    EditText oldPassword;
    @Bind(R.id.new_password)
    EditText newPassword;
    /**
     * Application context from KonApplication, used for toasts, the token lookup and the
     * saved-password store; the activity field below holds this screen for the loading dialog,
     * error formatting and hiding the keyboard.
     */
    private Context context;
    private Activity activity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);
        ButterKnife.bind(this);
        ExitApplication.getInstance().addActivity(this);
        initView();
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        startGoogleAnalyze(TAG);
    }

    /**
     * The checks run in order and only the first failure is shown: an old password of "12345"
     * passes the empty check but fails the six-character minimum, so the new password is never
     * examined. Length counts every character as typed, spaces included.
     */
    @OnClick(R.id.tv_r_button)
    void onClick() {

        if (TextUtils.isEmpty(oldPassword.getText())) {
            ToastUtil.showSortToast(context, "旧密码不能为空！");
        } else if (oldPassword.getText().length() < 6) {
            ToastUtil.showSortToast(context, "旧密码不能少于6位！");
        } else if (TextUtils.isEmpty(newPassword.getText())) {
            ToastUtil.showSortToast(context, "新密码不能为空！");
        } else if (newPassword.getText().length() < 6) {
            ToastUtil.showSortToast(context, "新密码不能少于6位！");
        } else {

            // The body carries the stored access token plus both passwords exactly as typed, and
            // LoadingUtil.loading supplies the indicator shown while the post runs.
            Map<String, String> map = new HashMap<>();
            map.put("access_token", GetTokenUtil.getAccessToken(context));
            map.put("oldpwd", oldPassword.getText().toString());
            map.put("newpwd", newPassword.getText().toString());

            VolleyHttpClient.getInstance(context).post(ApiUrl.USER_UPDATE_PASSWORD, map,
                    LoadingUtil.loading(activity, "正在提交..."), null,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String s) {

                            // The new password replaces the remembered one only when a non-empty
                            // one is already saved, so a user with nothing saved still has nothing
                            // stored afterwards.
                            if (SavePasswordUtil.readPassword(context).length() > 0) {
                                SavePasswordUtil.writePassword(context, newPassword.getText().toString());
                            }

                            ToastUtil.showSortToast(context, "修改密码成功。");
                            onBackPressed();
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError volleyError) {
                            // A failed request is passed to GsonUtil.formatJsonVolleyError with
                            // this activity, and the screen stays open with both fields still
                            // filled.
                            GsonUtil.formatJsonVolleyError(activity, volleyError);
                        }
                    });
        }

    }

    private void initView() {
        context = KonApplication.getContext();
        activity = this;
        toolbar.setTitle("修改密码");
        setSupportActionBar(toolbar);
        tvButton.setText("提交");
        tvButton.setTextSize(16);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public void onBackPressed() {
        // Hides the soft keyboard before the default back handling closes the screen.
        InputMethodUtil.hideInputMethod(activity);
        super.onBackPressed();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Ends the analytics tracking that onStart began with TAG.
        stopGoogleAnalyze();
    }

}
