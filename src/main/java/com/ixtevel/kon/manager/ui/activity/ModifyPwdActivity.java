/*
 * Password change screen with fields for the old and new password, a commit item in the toolbar,
 * and icons that switch when a field has text. Both text watchers recompute whether commit is
 * enabled, so it works only while both fields are non-empty. A click validates the input locally
 * and only then posts the access token with both passwords. On success the saved password is
 * updated when one exists, a toast is shown and the screen closes; errors are handed to GsonUtil
 * for display.
 */
package com.ixtevel.kon.manager.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ixtevel.kon.manager.R;
import com.ixtevel.kon.manager.application.KonApplication;
import com.ixtevel.kon.manager.ui.activity.base.BaseActivity;
import com.ixtevel.kon.manager.utils.ActivityTransitionUtil;
import com.ixtevel.kon.manager.utils.ApiUrl;
import com.ixtevel.kon.manager.utils.GetTokenUtil;
import com.ixtevel.kon.manager.utils.GsonUtil;
import com.ixtevel.kon.manager.utils.PrefUtil;
import com.ixtevel.kon.manager.utils.ToastUtil;
import com.ixtevel.kon.manager.volley.VolleyHttpClient;
import com.ixtevel.kon.manager.widget.dialog.LoadingDialog;

import java.util.HashMap;
import java.util.Map;

public class ModifyPwdActivity extends BaseActivity {

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.tv_menu)
    TextView tvMenu;
    @Bind(R.id.iv_old)
    ImageView ivOld;
    @Bind(R.id.et_old)
    EditText etOld;
    @Bind(R.id.iv_new)
    ImageView ivNew;
    @Bind(R.id.et_new)
    EditText etNew;

    /**
     * Application context from KonApplication, used for toasts, preferences and the Volley client;
     * activity below holds this screen, which is what the loading dialog and the error formatter
     * receive.
     */
    private Context context;
    private Activity activity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_pwd);
        setGoogleTag(getString(R.string.tag_user_change_password));
        // Binding comes after setContentView so the ids are found in the inflated layout, and
        // before initView, which uses the bound fields.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        context = KonApplication.getContext();
        activity = this;
        setToolbar(toolbar, R.drawable.ic_close_1, "修改密码");
        tvMenu.setText(R.string.menu_commit);
        etOld.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Switches to the highlighted icon as soon as the field holds any character, and
                // back when it is emptied.
                ivOld.setImageResource(s.length() > 0 ? R.drawable.account_old_1 : R.drawable.account_old);
                // Either watcher rechecks both fields. For example, old "abc" with the new field
                // empty leaves commit disabled until a character is typed into the new field.
                tvMenu.setEnabled(!TextUtils.isEmpty(etOld.getText()) && !TextUtils.isEmpty(etNew.getText()));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        etNew.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                ivNew.setImageResource(s.length() > 0 ? R.drawable.account_new_1 : R.drawable.account_new);
                tvMenu.setEnabled(!TextUtils.isEmpty(etOld.getText()) && !TextUtils.isEmpty(etNew.getText()));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Sets the starting state, because the watchers only react to later edits; with both
        // fields empty at start, commit begins disabled.
        tvMenu.setEnabled(!TextUtils.isEmpty(etOld.getText()) && !TextUtils.isEmpty(etNew.getText()));
    }

    @OnClick(R.id.tv_menu)
    void onClick() {
        // Checks run in order and stop at the first failure, each with its own toast: old empty,
        // old under 6 characters, new empty, new under 6. For example, an old password of 5
        // characters reports the length problem and the new one is never checked. The empty checks
        // repeat what the disabled button already enforces.
        if (TextUtils.isEmpty(etOld.getText())) {
            ToastUtil.showShortToast(context, "旧密码不能为空！");
        } else if (etOld.getText().length() < 6) {
            ToastUtil.showShortToast(context, "旧密码不能少于6位！");
        } else if (TextUtils.isEmpty(etNew.getText())) {
            ToastUtil.showShortToast(context, "新密码不能为空！");
        } else if (etNew.getText().length() < 6) {
            ToastUtil.showShortToast(context, "新密码不能少于6位！");
        } else {
            Map<String, String> params = new HashMap<>();
            params.put("access_token", GetTokenUtil.getAccessToken(context));
            params.put("oldpwd", etOld.getText().toString());
            params.put("newpwd", etNew.getText().toString());
            VolleyHttpClient.getInstance(context).post(ApiUrl.USER_UPDATE_PASSWORD, params, new LoadingDialog(activity), null, new Response.Listener<String>() {
                @Override
                public void onResponse(String s) {
                    // Only update the stored password if one was saved before
                    if (PrefUtil.getPassword(context).length() > 0) {
                        // The new password is read from the field when the response arrives, not
                        // taken from the parameters that were sent.
                        PrefUtil.setPassword(context, etNew.getText().toString());
                    }
                    ToastUtil.showShortToast(context, "修改密码成功。");
                    // Leaving through onBackPressed also runs the transition helper, so success
                    // closes the screen the same way a back press does.
                    onBackPressed();
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    GsonUtil.formatJsonVolleyError(activity, volleyError);
                }
            });
        }
    }

    @Override
    public void onBackPressed() {
        // The default back handling runs first, then ActivityTransitionUtil.finishActivityFromTop
        // receives this activity.
        super.onBackPressed();
        ActivityTransitionUtil.finishActivityFromTop(this);
    }

}
