/*
 * Shows a task's details and lets the user confirm a pickup, an arrival or a receipt of goods. The
 * launching intent supplies the task and org ids, type, mode, who and chcode. type 1 means pickup,
 * otherwise who 0 means arrival and any other value means receipt; mode 0 versus non-zero also
 * picks the analytics path sent on start. The submit button posts the handover, then either
 * returns a freshly fetched org status or opens EvaluationActivity and passes that screen's result
 * back before finishing.
 */
package com.ixtevel.kon.manager.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ixtevel.kon.manager.R;
import com.ixtevel.kon.manager.entity.Constants;
import com.ixtevel.kon.manager.handler.HandOverTaskDetailHandler;
import com.ixtevel.kon.manager.utils.ApiUrl;
import com.ixtevel.kon.manager.utils.GsonUtil;
import com.ixtevel.kon.manager.utils.LoadingUtil;
import com.ixtevel.kon.manager.utils.StatusUtil;
import com.ixtevel.kon.manager.utils.ToastUtil;
import com.ixtevel.kon.manager.utils.sp.AccessTokenUtil;
import com.ixtevel.kon.manager.volley.VolleyHttpClient;

import java.util.HashMap;
import java.util.Map;

public class HandoverTaskInfoActivity extends BaseActionBarActivity {

    private Context context;
    private Activity activity;
    private long taskId;
    private int type;
    private int mode;
    private int who;
    private long orgId;
    private HandOverTaskDetailHandler handOverTaskDetailHandler;
    private String chcode;
    private Toolbar toolbar;
    private Button submitOk;
    /**
     * Public and static, so it holds whatever was last assigned anywhere in the process;
     * addHandover compares it with the stored token's uid to decide whether evaluation follows a
     * receipt.
     */
    public static long userId;
    /**
     * Only a default; onStart always overwrites it before reporting.
     */
    private String TAG = "/56kon/android-full/track_pickup_driver_direct_confirm";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_handover_task_info);
        Intent i = getIntent();
        // Missing extras fall back to 0, except who, which defaults to 1, so an intent with no
        // extras gives type 0 and who 1 and the button reads the receipt label.
        taskId = i.getLongExtra("taskId", 0);
        orgId = i.getLongExtra("orgId", 0);
        type = i.getIntExtra("type", 0);
        mode = i.getIntExtra("mode", 0);
        who = i.getIntExtra("who", 1);
        chcode = i.getStringExtra("chcode");
        // Must run before the listeners are attached, because toolbar, submitOk and the handler
        // are only assigned inside initView.
        initView();
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        submitOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addHandover();
            }
        });
        // Starts the detail load only after initView has built the handler with this screen's
        // task, type, mode and who.
        handOverTaskDetailHandler.findTaskDetail();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Example: type 2, who 1, mode 0 skips the pickup branch, then the receipt branch picks
        // the receiver direct-confirm path.
        if (type == 1) {
            if(mode == 0){
                TAG = "/56kon/android-full/track_pickup_driver_direct_confirm";//取货阶段 司机  人工提货
            }else{
                TAG = "/56kon/android-full/track_pickup_driver_qrcode_confirm";//取货阶段 司机  二维码提货
            }
        } else {
            if (who == 0) {//到货
                if(mode == 0){
                    TAG = "/56kon/android-full/track_arrival_driver_direct_confirm";//运输阶段 司机  人工到货
                }else{
                    TAG = "/56kon/android-full/track_arrival_receiver_qrcode_confirm";//运输阶段 二维码确认
                }
            } else {//收货
                if(mode == 0){
                    TAG = "/56kon/android-full/track_arrival_receiver_direct_confirm";//运输阶段 收货人  人工收货
                }else{
                    TAG = "/56kon/android-full/track_arrival_receiver_qrcode_confirm";//运输阶段 收货人  二维码收货
                }
            }
        }
        // Runs on every start and is paired with stopGoogleAnalyze in onStop.
        startGoogleAnalyze(TAG);
    }

    @Override
    protected void onStop() {
        super.onStop();
        stopGoogleAnalyze();
    }

    private void initView() {
        activity = this;
        // The application context is used for the handler, HTTP client and toasts, while the
        // activity reference is kept for dialogs and starting screens.
        context = getApplicationContext();
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_back);
        toolbar.setTitle("");

        submitOk = (Button) findViewById(R.id.submit_ok);
        // Uses the same type and who rules as onStart, so the label and the analytics path always
        // describe the same action.
        if (type == 1) {
            submitOk.setText("确认提货");
        } else {
            submitOk.setText(who == 0 ? "确认到货" : "确认收货");
        }
        submitOk.setClickable(true);
        // Alpha 255 makes the button background fully opaque, matching the clickable state set
        // above.
        submitOk.getBackground().setAlpha(255);
        handOverTaskDetailHandler = new HandOverTaskDetailHandler(context,activity,taskId,type,mode,who,toolbar);
    }

    private void addHandover() {
        Map<String, String> params = new HashMap<>();
        // Prefers the in-memory token and only reads stored credentials when it is null.
        if (Constants.ACCESS_TOKEN != null) {
            params.put("access_token", Constants.ACCESS_TOKEN);
        } else {
            params.put("access_token", AccessTokenUtil.readAccessToken(context).getAccess_token());
        }
        params.put("taskid", taskId + "");
        // A missing chcode is sent as an empty string, so the request always carries the key.
        params.put("chcode", chcode == null ? "" : chcode);
        params.put("type", type + "");

        VolleyHttpClient.getInstance(context).post(ApiUrl.ADD_HANDOVER, params, LoadingUtil.loading(activity,"提交中..."), null, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // Pickup and arrival always return the fetched status; a receipt goes to
                // evaluation only when userId equals the stored uid.
                if (type == 1 || who == 0) {
                    StatusUtil.getStatus(LoadingUtil.loading(activity,"提交中..."),orgId, new StatusUtil.InitialCallBack() {
                        @Override
                        public void complete(int status) {
                            Intent data = new Intent();
                            data.putExtra("status", status);
                            ToastUtil.showSortToast(context,type == 1 ? "恭喜您，提货成功！" : who == 0 ? "恭喜您，到货成功！" : "恭喜您，收货成功！");
                            sendSuccessBroadcast();
                            setResult(RESULT_OK, data);
                            finish();
                        }
                    });
                } else if (userId == AccessTokenUtil.readAccessToken(context).getUid()) {
                    // Request code 222 is what onActivityResult matches to forward the evaluation
                    // result.
                    Intent data = new Intent();
                    data.putExtra("taskId", taskId);
                    data.putExtra("orgId",orgId);
                    data.setClass(activity,EvaluationActivity.class);
                    sendSuccessBroadcast();
                    startActivityForResult(data, 222);
                } else {
                    // Same status-and-finish path as the pickup and arrival branch, used for a
                    // receipt confirmed by a different user.
                    StatusUtil.getStatus(LoadingUtil.loading(activity,"提交中..."),orgId,new StatusUtil.InitialCallBack() {
                        @Override
                        public void complete(int status) {
                            Intent data = new Intent();
                            data.putExtra("status", status);

                            ToastUtil.showSortToast(context,type == 1 ? "恭喜您，提货成功！" : who == 0 ? "恭喜您，到货成功！" : "恭喜您，收货成功！");
                            sendSuccessBroadcast();
                            setResult(RESULT_OK, data);
                            finish();
                        }
                    });
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On failure the error is shown in a dialog and the screen stays open, so the user
                // can submit again.
                GsonUtil.formatJsonVolleyErrorDialog(activity,error);
            }
        });
    }

    private void sendSuccessBroadcast() {
        // The action and the extra key are the same string, and receivers get the value 100 under
        // that key.
        Intent data = new Intent("com.ixtevel.kon.manager.operate");
        data.putExtra("com.ixtevel.kon.manager.operate", 100);
        sendBroadcast(data);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled results, or results without data, are ignored, including the call to super.
        // For request 222 the evaluation screen's data becomes this screen's result before it
        // finishes.
        if (data != null && resultCode == RESULT_OK) {
            if (requestCode == 222) {
                setResult(RESULT_OK, data);
                finish();
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
