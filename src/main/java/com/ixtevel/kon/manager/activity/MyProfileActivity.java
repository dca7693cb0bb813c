/*
 * Lets the user edit a stored nickname and real name and submit them to the server. On creation
 * the stored profile fills both fields, and its values are kept as the baseline. Every text change
 * reruns checkEnpty, which enables the submit view only when either field differs from that
 * baseline. Submitting posts both fields with an access token. On success the local profile is
 * updated and saved, a broadcast is sent and the screen closes, while errors go to GsonUtil.
 */
package com.ixtevel.kon.manager.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ixtevel.kon.manager.R;
import com.ixtevel.kon.manager.application.KonApplication;
import com.ixtevel.kon.manager.entity.Constants;
import com.ixtevel.kon.manager.entity.UserProfileNick;
import com.ixtevel.kon.manager.utils.ApiUrl;
import com.ixtevel.kon.manager.utils.GsonUtil;
import com.ixtevel.kon.manager.utils.LoadingUtil;
import com.ixtevel.kon.manager.utils.ToastUtil;
import com.ixtevel.kon.manager.utils.sp.AccessTokenUtil;
import com.ixtevel.kon.manager.utils.sp.UserProfileUtil;
import com.ixtevel.kon.manager.volley.VolleyHttpClient;

import java.util.HashMap;
import java.util.Map;

public class MyProfileActivity extends BaseActionBarActivity implements TextWatcher {

    /**
     * Page path passed to the analytics calls in onStart and onStop.
     */
    private static final String TAG = "/56kon/android-full/my_profile";
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.nick_name)
    EditText nickName;
    @Bind(R.id.real_name)
    EditText realName;
    @Bind(R.id.tv_r_button)
    TextView tvSubmit;
    private Context context;
    private Activity activity;
    private UserProfileNick userProfileNick;
    /**
     * Values loaded from the stored profile and used as the unchanged baseline; they stay null
     * when no profile is stored.
     */
    private String nickname;
    private String realname;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_profile);
        // Binding must follow setContentView so the bound views exist before initView touches
        // them.
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void onStart() {
        super.onStart();
        startGoogleAnalyze(TAG);
    }

    private void initView() {
        context = KonApplication.getContext();
        activity = this;
        // May be null when nothing has been stored; in that case onClick's success path creates a
        // fresh profile.
        userProfileNick = UserProfileUtil.readUserProfile(context);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_back);
        if (userProfileNick != null) {
            nickname = userProfileNick.getNickname();
            realname = userProfileNick.getReal_name();
            nickName.setText(nickname);
            realName.setText(realname);
        }
        // Runs once before the watchers are attached, so the submit view starts disabled when the
        // fields match the stored values; with no stored profile the baseline is null, equals
        // returns false and the view starts enabled.
        checkEnpty();
        nickName.addTextChangedListener(this);
        realName.addTextChangedListener(this);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyProfileActivity.this.onBackPressed();
            }
        });
    }

    @OnClick(R.id.tv_r_button)
    void onClick() {
        Map<String, String> params = new HashMap<>();
        // Uses the in-memory token and reads the stored one through AccessTokenUtil only when
        // Constants.ACCESS_TOKEN is null.
        params.put("access_token", Constants.ACCESS_TOKEN != null ?
                Constants.ACCESS_TOKEN : AccessTokenUtil.readAccessToken(context).getAccess_token());
        params.put("nickname", nickName.getText().toString());
        params.put("real_name", realName.getText().toString());

        VolleyHttpClient.getInstance(context).post(ApiUrl.USER_MODIFY,
                params,
                LoadingUtil.loading(activity, "提交中..."),
                null,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String s) {
                        // A missing profile is replaced by a new one with an empty mobile and
                        // status 0 before the names are set.
                        if (userProfileNick == null) {
                            userProfileNick = new UserProfileNick();
                            userProfileNick.setMobile("");
                            userProfileNick.setStatus(0);
                        } else {
                            userProfileNick.setMobile(userProfileNick.getMobile());
                            userProfileNick.setStatus(userProfileNick.getStatus());
                        }
                        // The names are read from the fields when the response arrives, not taken
                        // from the request parameters.
                        userProfileNick.setNickname(nickName.getText().toString());
                        userProfileNick.setRealName(realName.getText().toString());
                        UserProfileUtil.writeUserProfile(context, userProfileNick);
                        Intent intent = new Intent();
                        // Announces the change to any receiver registered for this action.
                        intent.setAction("com.ixtevel.kon.manager.uploaduserprofile");
                        context.sendBroadcast(intent);
                        ToastUtil.showSortToast(context, "修改成功");
                        onBackPressed();
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        GsonUtil.formatJsonVolleyError(activity, volleyError);
                    }
                });
    }


    /**
     * For example, a stored nickname "Tom" with the field edited to "Tom2" gives a mismatch and
     * enables the submit view; editing it back to "Tom" disables the view again.
     */
    private void checkEnpty() {

        String nick = nickName.getText().toString();
        String real = realName.getText().toString();
        if (nick.equals(nickname) && real.equals(realname)) {
            tvSubmit.setEnabled(false);
        } else {
            tvSubmit.setEnabled(true);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        checkEnpty();
    }

    @Override
    protected void onStop() {
        super.onStop();
        stopGoogleAnalyze();
    }
}
