/*
 * Notification channel settings with two switches, set from the states saved on the device.
 * Toggling either switch posts only that switch's key and its new value. Success saves both switch
 * states locally. Failure shows a toast and flips the switch back without sending another request.
 */
package com.ixtevel.kon.manager.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.widget.CompoundButton;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ixtevel.kon.manager.R;
import com.ixtevel.kon.manager.ui.activity.base.BaseActivity;
import com.ixtevel.kon.manager.utils.ApiUrl;
import com.ixtevel.kon.manager.utils.GetTokenUtil;
import com.ixtevel.kon.manager.utils.ToastUtil;
import com.ixtevel.kon.manager.utils.sp.NotifyChannelUtil;
import com.ixtevel.kon.manager.volley.VolleyHttpClient;

import java.util.HashMap;
import java.util.Map;

@SuppressLint("NewApi")
public class NotifyChannelActivity extends BaseActivity {

    private Context context;
    private Toolbar toolbar;
    private SwitchCompat appCheckBox, wechatCheckBox;
    /**
     * True only while the error handler flips a switch back, so the listener fired by that change
     * skips the request.
     */
    private boolean reverting;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notify_channel_setting);
        setGoogleTag(getString(R.string.tag_setup_receive_channel));

        initView();
    }

    private void initView() {
        context = getApplicationContext();
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        appCheckBox = (SwitchCompat) findViewById(R.id.app_checkbox);
        wechatCheckBox = (SwitchCompat) findViewById(R.id.wechat_checkbox);
        // Index 0 holds the state for appCheckBox and index 1 the state for wechatCheckBox.
        boolean[] channel = NotifyChannelUtil.readChannel(context);

        setToolbar(toolbar, "通知设置");
        appCheckBox.setChecked(channel[0]);
        wechatCheckBox.setChecked(channel[1]);

        // Listeners are attached after the saved states are applied, so setting the initial values
        // sends no request.
        appCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                setNotifyChannel("notify[16]", isChecked);
            }
        });

        wechatCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                setNotifyChannel("notify[8]", isChecked);
            }
        });
    }

    private void setNotifyChannel(final String key, final boolean value) {
        if (reverting) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("access_token", GetTokenUtil.getAccessToken(context));
        // The value is sent as the text "true" or "false".
        params.put(key, "" + value);
        VolleyHttpClient.getInstance(context).post(ApiUrl.NOTIFY_SETTINGS, params, null, null, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                // Both switch states are written on success. On failure nothing is stored and the
                // switch is put back.
                NotifyChannelUtil.writeChannel(context, appCheckBox.isChecked(), wechatCheckBox.isChecked());
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ToastUtil.showShortToast(context, "设置失败");
                // The flag is raised around the flip back so that the resulting onCheckedChanged
                // call returns early instead of posting the old value; the key decides which
                // switch is reverted.
                reverting = true;
                ("notify[16]".equals(key) ? appCheckBox : wechatCheckBox).setChecked(!value);
                reverting = false;
            }
        });
    }
}
