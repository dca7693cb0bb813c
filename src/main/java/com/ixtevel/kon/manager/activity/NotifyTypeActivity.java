/*
 * Shows six notification-type switches and sends each user toggle to the server. Initial switch
 * states come from NotifyUtil as six booleans, in the order system, transport, task, photo, rate,
 * track. Listeners are attached after these states are set, so loading sends no requests. Each
 * request carries the toggled key and two flags read once from NotifyChannelUtil. On success all
 * six switch states are stored. On error the toggled switch is flipped back under the reverting
 * flag, so the flip sends no new request.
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

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ixtevel.kon.manager.R;
import com.ixtevel.kon.manager.entity.Constants;
import com.ixtevel.kon.manager.utils.ApiUrl;
import com.ixtevel.kon.manager.utils.Log;
import com.ixtevel.kon.manager.utils.sp.AccessTokenUtil;
import com.ixtevel.kon.manager.utils.sp.NotifyChannelUtil;
import com.ixtevel.kon.manager.utils.sp.NotifyUtil;
import com.ixtevel.kon.manager.volley.VolleyHttpClient;

import java.util.HashMap;
import java.util.Map;

@SuppressLint("NewApi")
public class NotifyTypeActivity extends BaseActionBarActivity {
    private static final String TAG = "/56kon/android-full/notify_type";
    private Toolbar toolbar;                    //导航栏
    private Context context;
    private Activity activity;
    private SwitchCompat systemCheck;           //系统的开关
    private SwitchCompat transportCheck;        //物流的开关
    private SwitchCompat taskCheck;             //任务的开关
    private SwitchCompat photoCheck;            //拍照的开关
    private SwitchCompat rateCheck;             //评论的开关
    private SwitchCompat trackCheck;            //轨迹的开关
    /**
     * Index 0 is sent as notify[16] and index 1 as notify[8]. It is read once in initView and sent
     * unchanged with every request while this screen is open.
     */
    boolean[] channel;
    /**
     * Set only while a failed toggle is being undone; setNotifyChannel returns at once while it is
     * true.
     */
    private boolean reverting;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notify_type_setting);

        initView();

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // The array order must match both the switches here and the array built on success, since
        // both read and write the same six positions.
        boolean[] type = NotifyUtil.readNotify(context);
        systemCheck.setChecked(type[0]);
        transportCheck.setChecked(type[1]);
        taskCheck.setChecked(type[2]);
        photoCheck.setChecked(type[3]);
        rateCheck.setChecked(type[4]);
        trackCheck.setChecked(type[5]);

        // Each switch passes its own server key; the error handler maps the key back to its
        // switch, so new switches need an entry in both places.
        systemCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                setNotifyChannel("setting[system]", isChecked);
            }
        });

        transportCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                setNotifyChannel("setting[transport]", isChecked);
            }
        });

        taskCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                setNotifyChannel("setting[task]", isChecked);
            }
        });

        photoCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                setNotifyChannel("setting[photo]", isChecked);
            }
        });

        rateCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                setNotifyChannel("setting[rate]", isChecked);
            }
        });

        trackCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                setNotifyChannel("setting[track]", isChecked);
            }
        });
    }

    private void initView() {
        activity = this;
        // The application context is used for storage and requests, so callbacks that arrive after
        // the screen closes do not hold the activity through it.
        context = getApplicationContext();
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("通知设置");
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_back);

        systemCheck = (SwitchCompat) findViewById(R.id.system_check);
        transportCheck = (SwitchCompat) findViewById(R.id.transport_check);
        taskCheck = (SwitchCompat) findViewById(R.id.task_check);
        photoCheck = (SwitchCompat) findViewById(R.id.photo_check);
        rateCheck = (SwitchCompat) findViewById(R.id.rate_check);
        trackCheck = (SwitchCompat) findViewById(R.id.track_check);
        channel = NotifyChannelUtil.readChannel(context);
    }

    /**
     * 通知设置的网络请求
     */
    private void setNotifyChannel(final String key, final boolean value) {
        // Turning a switch back in the error handler fires its listener again; this early return
        // keeps that revert from sending a request.
        if (reverting)
            return;
        Map<String, String> params = new HashMap<String, String>();
        if (Constants.ACCESS_TOKEN != null) {
            params.put("access_token", Constants.ACCESS_TOKEN);
        } else {
            params.put("access_token", AccessTokenUtil.readAccessToken(context).getAccess_token());
        }
        // The boolean is sent as "true" or "false".
        params.put(key, value + "");
        params.put("notify[16]", channel[0] + "");
        params.put("notify[8]", channel[1] + "");
        VolleyHttpClient.getInstance(context).post(ApiUrl.NOTIFY_SETTINGS, params, null, null, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                Log.d(TAG, s);
                // A snapshot of all six switches is stored, not just the toggled one, so the
                // stored array always has all six positions in the order read in onCreate.
                boolean[] type = {systemCheck.isChecked(), transportCheck.isChecked(), taskCheck.isChecked(), photoCheck.isChecked(), rateCheck.isChecked(), trackCheck.isChecked()};
                NotifyUtil.writeNotify(context, type);
            }
        }, new Response.ErrorListener() {
            // On error nothing is stored, and the switch is turned back to the stored value.
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // Any key not listed falls through to trackCheck. Only the six keys passed by the
                // listeners reach this point, so each maps to its own switch.
                SwitchCompat target = "setting[system]".equals(key) ? systemCheck
                        : "setting[transport]".equals(key) ? transportCheck
                        : "setting[task]".equals(key) ? taskCheck
                        : "setting[photo]".equals(key) ? photoCheck
                        : "setting[rate]".equals(key) ? rateCheck : trackCheck;
                reverting = true;
                // The switch goes back to the value it had before the toggle, which is the value
                // last stored.
                target.setChecked(!value);
                reverting = false;
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // TAG doubles as the screen name given to the tracking started here and stopped in onStop.
        startGoogleAnalyze(TAG);
    }

    @Override
    protected void onStop() {
        super.onStop();
        stopGoogleAnalyze();
    }
}
