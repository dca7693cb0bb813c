/*
 * Shows two switches for notification channels, one for the app and one for WeChat, and sends each
 * toggle to the server as its own request. The initial switch states come from NotifyChannelUtil
 * before the listeners are attached. Each toggle posts its channel key with the new value. A
 * success writes both current switch states back locally, and a failure shows a toast and flips
 * the switch back. The reverting flag lets that flip happen without posting a new request.
 */
package com.ixtevel.kon.manager.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ixtevel.kon.manager.R;
import com.ixtevel.kon.manager.utils.ApiUrl;
import com.ixtevel.kon.manager.utils.GetTokenUtil;
import com.ixtevel.kon.manager.utils.Log;
import com.ixtevel.kon.manager.utils.sp.NotifyChannelUtil;
import com.ixtevel.kon.manager.volley.VolleyHttpClient;

import java.util.HashMap;
import java.util.Map;

@SuppressLint("NewApi")
public class NotifyChannelActivity extends BaseActionBarActivity {
    private static final String TAG = "/56kon/android-full/track_share_edit";

    private SwitchCompat appCheckBox;
    private SwitchCompat wechatCheckBox;
    /**
     * True only while an error handler flips a switch back; setNotifyChannel returns at once while
     * it is set.
     */
    private boolean reverting;

    private Activity activity;
    private Context context;
    private Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notify_channel_setting);
        initView();
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Index 0 is the app channel and index 1 the WeChat channel, matching the order passed to
        // writeChannel. Setting them before the listeners are attached keeps this restore from
        // posting requests.
        boolean[] channel = NotifyChannelUtil.readChannel(context);
        appCheckBox.setChecked(channel[0]);
        wechatCheckBox.setChecked(channel[1]);
        appCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                setNotifyChannel("notify[16]", isChecked);
            }
        });
        wechatCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                setNotifyChannel("notify[8]", isChecked);
            }
        });
    }

    private void initView() {
        activity = this;

        context = getApplicationContext();
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("通知设置");
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_back);
        appCheckBox = (SwitchCompat) findViewById(R.id.app_checkbox);
        wechatCheckBox = (SwitchCompat) findViewById(R.id.wechat_checkbox);
    }

    private void setNotifyChannel(final String key, final boolean isChecked) {
        if (reverting) {
            return;
        }
        Map<String, String> params = new HashMap<String, String>();
        params.put("access_token", GetTokenUtil.getAccessToken(context));
        // The boolean is sent as the text "true" or "false", for example notify[8]=false when the
        // WeChat switch is turned off.
        params.put(key, isChecked + "");

        VolleyHttpClient.getInstance(context).post(ApiUrl.NOTIFY_SETTINGS, params, null, null, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                Log.d(TAG, s);
                // Saves both switches, not only the one toggled, so the stored pair mirrors the
                // screen at response time.
                NotifyChannelUtil.writeChannel(context, appCheckBox.isChecked(), wechatCheckBox.isChecked());
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(context, "设置失败", Toast.LENGTH_SHORT).show();
                // Any key other than notify[16] is taken to mean the WeChat switch.
                SwitchCompat target = "notify[16]".equals(key) ? appCheckBox : wechatCheckBox;
                // setChecked fires the switch's listener synchronously, so the flag must be set
                // around it to stop the revert from posting a request.
                reverting = true;
                target.setChecked(!isChecked);
                reverting = false;
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        startGoogleAnalyze(TAG);
    }

    @Override
    protected void onStop() {
        super.onStop();
        stopGoogleAnalyze();
    }
}
