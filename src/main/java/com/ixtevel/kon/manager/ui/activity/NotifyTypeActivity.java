/*
 * Shows three notification-type switches loaded from NotifyUtil and posts each change to the
 * server as a single setting. On success the state of all three switches is saved locally; on
 * failure the changed switch is flipped back. A flag keeps that flip-back from posting again.
 */
package com.ixtevel.kon.manager.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.widget.CompoundButton;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ixtevel.kon.manager.R;
import com.ixtevel.kon.manager.base.constants.Constants;
import com.ixtevel.kon.manager.ui.activity.base.BaseActivity;
import com.ixtevel.kon.manager.utils.ApiUrl;
import com.ixtevel.kon.manager.utils.sp.AccessTokenUtil;
import com.ixtevel.kon.manager.utils.sp.NotifyUtil;
import com.ixtevel.kon.manager.volley.VolleyHttpClient;

import java.util.HashMap;
import java.util.Map;

@SuppressLint("NewApi")
public class NotifyTypeActivity extends BaseActivity {

    @Bind(R.id.toolbar) Toolbar toolbar;
    @Bind(R.id.system_check) SwitchCompat systemCheck;
    @Bind(R.id.task_check) SwitchCompat taskCheck;
    @Bind(R.id.transport_check) SwitchCompat transportCheck;

    private Context context;
    /**
     * True only while an error handler is reversing a switch, so the listener it fires sends
     * nothing.
     */
    private boolean reverting;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notify_type_setting);
        setGoogleTag(getString(R.string.tag_setup_notice_type));
        ButterKnife.bind(this);
        initValues();
    }

    private void initValues() {
        context = getApplicationContext();
        // The stored flags are read in the order system, task, transport, matching the three
        // switches below.
        boolean[] type = NotifyUtil.readNotify(this);
        setToolbar(toolbar,"通知设置");
        systemCheck.setChecked(type[0]);
        taskCheck.setChecked(type[1]);
        transportCheck.setChecked(type[2]);

        // Listeners are attached after the initial setChecked calls, so loading the saved state
        // posts nothing.
        systemCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                setNotifyChannel("setting[system]", isChecked);
            }
        });
        taskCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                setNotifyChannel("setting[task]", isChecked);
            }
        });
        transportCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                setNotifyChannel("setting[transport]", isChecked);
            }
        });
    }

    private void setNotifyChannel(final String key, final boolean value) {
        // Stops the change made by the error handler from being sent back to the server.
        if (reverting)
            return;
        Map<String, String> params = new HashMap<>();
        if(Constants.ACCESS_TOKEN != null)
            params.put("access_token", Constants.ACCESS_TOKEN);
        else
            params.put("access_token",AccessTokenUtil.readAccessToken(context).getAccess_token());
        params.put(key, value + "");
        VolleyHttpClient.getInstance(context).post(ApiUrl.NOTIFY_SETTINGS, params, null, null, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                // Saves the current state of all three switches, not just the one changed, in the
                // order readNotify returns them.
                boolean[] status = {systemCheck.isChecked(), taskCheck.isChecked(), transportCheck.isChecked()};
                NotifyUtil.writeNotify(context, status);
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // Maps the setting key back to its switch. Any key other than the system or task
                // key selects the transport switch.
                SwitchCompat target = "setting[system]".equals(key) ? systemCheck
                        : "setting[task]".equals(key) ? taskCheck : transportCheck;
                // setChecked fires the listener. The flag makes that call return before it posts.
                reverting = true;
                target.setChecked(!value);
                reverting = false;
            }
        });
    }
}
