/*
 * Profile editing screen for real name and nickname, prefilled from the profile saved on the
 * device. The save item in the toolbar is enabled only when there is no saved profile or a field
 * differs from it, and both text watchers recompute this on every edit. Saving posts the token and
 * both names. On success the saved profile is updated, a broadcast goes out, a toast is shown and
 * the screen closes; errors go to GsonUtil for display.
 */
package com.ixtevel.kon.manager.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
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
import com.ixtevel.kon.manager.base.constants.Constants;
import com.ixtevel.kon.manager.entity.Profile;
import com.ixtevel.kon.manager.ui.activity.base.BaseActivity;
import com.ixtevel.kon.manager.utils.ActivityTransitionUtil;
import com.ixtevel.kon.manager.utils.ApiUrl;
import com.ixtevel.kon.manager.utils.GsonUtil;
import com.ixtevel.kon.manager.utils.InputMethodUtil;
import com.ixtevel.kon.manager.utils.PrefJsonUtil;
import com.ixtevel.kon.manager.utils.ToastUtil;
import com.ixtevel.kon.manager.utils.sp.AccessTokenUtil;
import com.ixtevel.kon.manager.utils.sp.UserProfileUtil;
import com.ixtevel.kon.manager.volley.VolleyHttpClient;
import com.ixtevel.kon.manager.widget.dialog.LoadingDialog;

import java.util.HashMap;
import java.util.Map;

public class MyProfileActivity extends BaseActivity {

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.tv_menu)
    TextView tvMenu;
    @Bind(R.id.iv_real_name)
    ImageView ivRealName;
    @Bind(R.id.et_real_name)
    EditText etRealName;
    @Bind(R.id.iv_nickname)
    ImageView ivNickname;
    @Bind(R.id.et_nickname)
    EditText etNickname;

    private Context context;
    private Activity activity;

    /**
     * Profile read from local storage at start; null means none was saved. It is the baseline that
     * the save button compares against, and the object that is updated and written back after a
     * successful save.
     */
    private Profile userProfileRecent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_profile);
        setGoogleTag(getString(R.string.tag_user_edit_info));
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        context = KonApplication.getContext();
        activity = this;
        userProfileRecent = UserProfileUtil.readUserProfile(context);
        setToolbar(toolbar, R.drawable.ic_close_1, "修改个人信息");
        tvMenu.setText(R.string.menu_save);
        etRealName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                ivRealName.setImageResource(s.length() > 0 ? R.drawable.car_personal_1 : R.drawable.car_personal);
                // Enabled when no profile exists or either field differs from it. For example,
                // with a saved real name "Ann", typing "Anna" enables save and deleting the last
                // "a" disables it again. A null name in the profile never equals the field's
                // string, so it counts as changed.
                tvMenu.setEnabled(userProfileRecent == null ||
                        !etRealName.getText().toString().equals(userProfileRecent.getReal_name()) ||
                                !etNickname.getText().toString().equals(userProfileRecent.getNickname()));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        etNickname.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                ivNickname.setImageResource(s.length() > 0 ? R.drawable.people_nickname : R.drawable.people_nickname_1);
                tvMenu.setEnabled(userProfileRecent == null ||
                        !etRealName.getText().toString().equals(userProfileRecent.getReal_name()) ||
                                !etNickname.getText().toString().equals(userProfileRecent.getNickname()));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Filling the fields runs the watchers, which set the icons, and the cursor is moved to
        // the end of each name.
        if (userProfileRecent != null) {
            etRealName.setText(userProfileRecent.getReal_name());
            etRealName.setSelection(userProfileRecent.getReal_name().length());
            etNickname.setText(userProfileRecent.getNickname());
            etNickname.setSelection(userProfileRecent.getNickname().length());
        }

        // Forced off after prefilling, because the first setText leaves the nickname empty and the
        // watcher would have enabled save. With no saved profile, save also starts off until the
        // user types.
        tvMenu.setEnabled(false);
    }

    @OnClick(R.id.tv_menu)
    void onClick() {
        Map<String, String> params = new HashMap<>();
        // Uses the token held in Constants when it is set, otherwise the one read from storage.
        // Both fields are sent as they are, empty strings included, since this screen does no
        // local validation.
        params.put("access_token", (Constants.ACCESS_TOKEN != null ? Constants.ACCESS_TOKEN : AccessTokenUtil.readAccessToken(context).getAccess_token()));
        params.put("nickname", etNickname.getText().toString());
        params.put("real_name", etRealName.getText().toString());
        VolleyHttpClient.getInstance(context).post(ApiUrl.USER_MODIFY, params, new LoadingDialog(activity), null, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                // Without a saved profile, a new one is created with an empty mobile and status 0
                // before the names are filled in; an existing profile keeps its mobile and status.
                if (userProfileRecent == null) {
                    userProfileRecent = new Profile();
                    userProfileRecent.setMobile("");
                    userProfileRecent.setStatus(0);
                } else {
                    userProfileRecent.setMobile(userProfileRecent.getMobile());
                    userProfileRecent.setStatus(userProfileRecent.getStatus());
                }
                userProfileRecent.setNickname(etNickname.getText().toString());
                userProfileRecent.setRealName(etRealName.getText().toString());
                // Written before the broadcast, so the stored profile already holds the new names
                // when the broadcast goes out.
                PrefJsonUtil.setProfile(context, userProfileRecent);
                // Tell other screens that the profile has changed
                Intent intent = new Intent("com.ixtevel.kon.manager.operate");
                intent.putExtra("com.ixtevel.kon.manager.operate", 125);
                activity.sendBroadcast(intent);
                ToastUtil.showShortToast(context, "修改成功");
                onBackPressed();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                GsonUtil.formatJsonVolleyError(activity, volleyError);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // The soft keyboard is hidden before the default back handling and the transition helper
        // run.
        InputMethodUtil.hideInputMethod(activity);
        super.onBackPressed();
        ActivityTransitionUtil.finishActivityFromTop(this);
    }
}
