/*
 * Lets the user switch the pickup and delivery handover modes of one task on or off. The initial
 * switch states come from intent extras, where 1 means on, and the task id comes from the "taskId"
 * extra. Each user toggle posts the task id, a type (1 for pickup, 2 for delivery) and the new
 * mode (1 for on, 0 for off). On success it sets the global refresh flag and broadcasts the
 * current state of both switches. On failure it flips the switch back, with a guard flag set so
 * the revert sends no request.
 */
package com.ixtevel.kon.manager.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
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
import com.ixtevel.kon.manager.utils.GsonUtil;
import com.ixtevel.kon.manager.utils.LoadingUtil;
import com.ixtevel.kon.manager.utils.sp.AccessTokenUtil;
import com.ixtevel.kon.manager.volley.VolleyHttpClient;

import java.util.HashMap;
import java.util.Map;

/**
 * @description: 自定义交接方式
 */
public class SettingHandoverActivity extends BaseActionBarActivity {
    private static final String TAG = "/56kon/android-full/notify_type";
    /**
     * Used both as intent extra keys for the initial state and as broadcast extra keys, with the
     * value 1 meaning checked.
     */
    public static final String TYPE_PICKUP = "startmode";
    public static final String TYPE_DELIVERY = "endmode";

    /**
     * These are true only while a failed change is being reverted in code, which makes the
     * matching listener skip its request.
     */
    private boolean autoPickup = false;
    private boolean autoDelivery = false;
    private Activity activity;
    private Context context;

    private Toolbar toolbar;
    private SwitchCompat pickupHandover, deliveryHandover;
    private long taskId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task_setting_handover);
        initView();

        Intent intent = getIntent();
        // The initial states are set before any listener is attached, so restoring them sends no
        // request.
        pickupHandover.setChecked(intent.getIntExtra(TYPE_PICKUP, 0) == 1);
        deliveryHandover.setChecked(intent.getIntExtra(TYPE_DELIVERY, 0) == 1);
        // Defaults to 0 when the extra is missing.
        taskId = intent.getLongExtra("taskId", 0);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        pickupHandover.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (!autoPickup) {
                    // For example, turning pickup on posts type=1 and mode=1, and turning it off
                    // posts mode=0.
                    setHandover(1, b ? 1 : 0);
                }
            }
        });

        deliveryHandover.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (!autoDelivery) {
                    setHandover(2, b ? 1 : 0);
                }
            }
        });

    }

    private void initView() {
        activity = this;
        context = getApplicationContext();
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("设置交接方式");
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_back);
        pickupHandover = (SwitchCompat) findViewById(R.id.pickup_handover);
        deliveryHandover = (SwitchCompat) findViewById(R.id.delivery_handover);
    }

    /**
     * type and mode are final because the response callbacks read them to know which switch to
     * revert.
     */
    private void setHandover(final int type, final int mode) {
        Map<String, String> params = new HashMap<>();
        if (Constants.ACCESS_TOKEN != null) {
            params.put("access_token", Constants.ACCESS_TOKEN);
        } else {
            params.put("access_token", AccessTokenUtil.readAccessToken(context).getAccess_token());
        }
        params.put("taskid", taskId + "");
        params.put("type", type + "");
        params.put("mode", mode + "");

        VolleyHttpClient.getInstance(context).post(ApiUrl.TASK_EDIT_HANDOVER_MODE,
                params,
                LoadingUtil.loading(activity),
                null,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // Sets a shared flag in Constants that other code can read to decide on
                        // reloading tasks.
                        Constants.IS_REFRESH_TASK = true;

                        Intent intent = new Intent("com.ixtevel.kon.manager.operate");
                        intent.putExtra("com.ixtevel.kon.manager.operate", Constants.ACTION_SETTING_HANDEROVER_MODE);

                        // Both switches are reported, not just the one that changed, so a receiver
                        // gets the full current state.
                        intent.putExtra(SettingHandoverActivity.TYPE_PICKUP, pickupHandover.isChecked() ? 1 : 0);
                        intent.putExtra(SettingHandoverActivity.TYPE_DELIVERY, deliveryHandover.isChecked() ? 1 : 0);

                        sendBroadcast(intent);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        GsonUtil.formatJsonVolleyError(activity, volleyError);
                        // Revert the switch without triggering another request
                        if (type == 1) {
                            autoPickup = true;
                            // The switch is set to the opposite of the requested mode, for example
                            // a failed mode=1 request leaves it unchecked again.
                            pickupHandover.setChecked(mode == 0);
                            autoPickup = false;
                        } else {
                            autoDelivery = true;
                            deliveryHandover.setChecked(mode == 0);
                            autoDelivery = false;
                        }
                    }
                });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Starts analytics for this screen's path; onStop ends it.
        startGoogleAnalyze(TAG);
    }

    @Override
    protected void onStop() {
        super.onStop();
        stopGoogleAnalyze();
    }

}
