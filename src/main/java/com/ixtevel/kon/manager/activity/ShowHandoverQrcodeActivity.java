/*
 * Shows the QR code for a pickup or arrival handover, taken from bytes passed by the caller or
 * loaded from the server, next to goods details fetched once on creation. After that first detail
 * request succeeds, a Timer re-requests the same task detail every five seconds and hands each
 * returned status to a Handler as a what -1 message. When a polled status differs from the one
 * first read, polling stops and a status lookup runs. For status 30 or 40 a dialog confirms
 * completion, then broadcasts success and returns the looked-up state as the result. onDestroy
 * cancels the timer and drops queued messages.
 */
package com.ixtevel.kon.manager.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.ixtevel.kon.manager.R;
import com.ixtevel.kon.manager.entity.Constants;
import com.ixtevel.kon.manager.utils.ApiUrl;
import com.ixtevel.kon.manager.utils.GsonUtil;
import com.ixtevel.kon.manager.utils.NetWorkUtil;
import com.ixtevel.kon.manager.utils.StatusUtil;
import com.ixtevel.kon.manager.utils.ToastUtil;
import com.ixtevel.kon.manager.utils.sp.AccessTokenUtil;
import com.ixtevel.kon.manager.volley.VolleyHttpClient;
import com.ixtevel.kon.manager.widget.dialog.CustomNoEditDialog;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 交接二维码，提货，到货
 *
 */

public class ShowHandoverQrcodeActivity extends BaseActionBarActivity {
    private Context context;
    private Activity activity;
    private ImageView qrcode;
    private TextView goodsName;
    private TextView goodsQuantity;
    private TextView fromWhere;
    private TextView toWhere;
    private Toolbar toolbar;
    /**
     * type 1 selects the pickup screen and any other value the arrival screen; currentStatus keeps
     * the status from the first detail response and is the baseline each polled status is compared
     * with.
     */
    private int type, currentStatus;
    private long taskId;
    private long orgId;
    /**
     * Built in initView and shared by the first detail request and every poll, so initView must
     * run before getTaskInfo starts either.
     */
    Map<String, String> params;

    /**
     * onDestroy sets this to null; the null checks elsewhere then stop new scheduling and new
     * status messages.
     */
    private Timer timer = new Timer();
    /**
     * Receives the polled status from the poll response callback and hands it to
     * handleTaskStatusChange.
     */
    Handler timingHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == -1) {
                {
                    int status = (int) msg.obj;
                    handleTaskStatusChange(status);
                }
            }
            super.handleMessage(msg);
        }
    };
    /**
     * Each run sends one task-detail request with the shared params. Errors are ignored, so a
     * failed poll just waits for the next tick.
     */
    private TimerTask timerTask = new TimerTask() {
        @Override
        public void run() {
            VolleyHttpClient.getInstance(context).get(ApiUrl.GET_GOODS_TASK_DETAIL, params, null, null, new Response.Listener<String>() {
                @Override
                public void onResponse(String result) {
                    try {
                        int status = (new JSONObject(result)).getInt("status");
                        Message msg = new Message();
                        msg.what = -1;
                        msg.obj = status;
                        // Skips posting once onDestroy has cleared the timer, so a response
                        // arriving after destruction cannot start the status check.
                        if (timer != null) timingHandler.sendMessage(msg);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {

                }
            });
        }
    };

    /**
     * 处理二维码图片
     *
     * @param savedInstanceState
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_handover_qrcode);
        Intent intent = getIntent();
        // Missing extras default to 0, so an absent type is treated as arrival, not pickup.
        type = intent.getIntExtra("type", 0);
        taskId = intent.getLongExtra("taskId", 0);
        orgId = intent.getLongExtra("orgId", 0);
        initView();
        // Caller-supplied image bytes take priority; otherwise the image is fetched with the
        // stored token, notext=1, the type and the task id as query parameters.
        byte[] b = intent.getByteArrayExtra("qrcode");
        if (b != null) {
            qrcode.setImageBitmap(BitmapFactory.decodeByteArray(b, 0, b.length));
        } else
            ImageLoader.getInstance().loadImage(ApiUrl.HAND_QRCODE + "?access_token=" + AccessTokenUtil.readAccessToken(this).getAccess_token() + "&notext=1&type=" + type + "&taskid=" + taskId, new SimpleImageLoadingListener() {
                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    qrcode.setImageBitmap(loadedImage);
                }
            });
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Needs context and params, which initView has just set.
        getTaskInfo();
    }

    /**
     * 初始化运输任务数据
     */
    private void initView() {
        // The application context serves network calls and toasts; the Activity reference is kept
        // for dialogs and error display, which need an Activity.
        context = getApplicationContext();
        activity = this;
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_back);
        qrcode = (ImageView) findViewById(R.id.ib_enterprise);
        goodsName = (TextView) findViewById(R.id.goods_name);
        goodsQuantity = (TextView) findViewById(R.id.goods_quantity);
        fromWhere = (TextView) findViewById(R.id.from_where);
        toWhere = (TextView) findViewById(R.id.to_where);
        TextView tipsTitle = (TextView) findViewById(R.id.tips_title);
        // Pickup keeps the layout's own tip text; only the arrival screen replaces it.
        if (type == 1) {
            toolbar.setTitle("提货交接");
        } else {
            toolbar.setTitle("到货交接");
            tipsTitle.setText("请将二维码提供给收货方扫描");
        }
        params = new HashMap<>();
        // The in-memory token wins when set; otherwise the saved token is read.
        params.put("access_token", Constants.ACCESS_TOKEN != null ? Constants.ACCESS_TOKEN : AccessTokenUtil.readAccessToken(context).getAccess_token());
        params.put("taskid", "" + taskId);
    }

    @Override
    protected void onStart() {
        String TAG;
        super.onStart();
        // Picks the analytics screen path by the same type rule as the title.
        if (type == 1)
            TAG = "/56kon/android-full/track_pickup_shipper_qrcode";
        else
            TAG = "/56kon/android-full/track_arrival_driver_qrcode";
        startGoogleAnalyze(TAG);
    }

    /**
     * 获取提货任务详情,用于显示货物详情
     */
    private void getTaskInfo() {
        // With no network only a toast is shown, and polling never starts because it is scheduled
        // from the success callback.
        if (!NetWorkUtil.isNetworkAvailable(context)) {
            ToastUtil.showSortToast(context, "网络不可用，请检测网络连接！");
        } else {
            VolleyHttpClient.getInstance(context).get(ApiUrl.GET_GOODS_TASK_DETAIL, params, null, null, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    try {
                        // Polling starts only after a successful first response, first after 1 s
                        // and then every 5 s. It is scheduled before parsing, so a malformed body
                        // still leaves polling running.
                        if (timer != null) timer.schedule(timerTask, 1000, 5000);
                        JSONObject json = new JSONObject(response);
                        currentStatus = json.getInt("status");
                        String goodName = json.getString("name");
                        String specification = json.getString("specification");
                        String start_city = json.getString("start_city");
                        String end_city = json.getString("end_city");
                        double weight = json.getDouble("weight");
                        double volume = json.getDouble("volume");
                        int quantity = json.getInt("quantity");
                        // Builds quantity/weight/volume text. Example: quantity 3, weight 0,
                        // volume 2.5 gives "3/2.5m³"; weight 10, volume 0 gives "3/10.0kg"; both
                        // nonzero gives "3/10.0kg/2.5m³"; both zero leaves "3/".
                        String weightVolue = quantity + "/";
                        if (weight == 0 && volume != 0) {
                            weightVolue += volume + "m³";
                        } else if (weight != 0 && volume == 0) {
                            weightVolue += weight + "kg";
                        } else if (weight != 0 && volume != 0) {
                            weightVolue += weight + "kg/" + volume + "m³";
                        }
                        // A JSON null read with getString comes back as the text "null", so that
                        // text is treated as no specification. Example: name Cement with spec Bag
                        // gives "Cement(Bag)".
                        goodsName.setText(specification != null && !specification.equals("null") ? goodName + "(" + specification + ")" : goodName);
                        fromWhere.setText(start_city == null ? "未知" : start_city);
                        toWhere.setText(end_city == null ? "未知" : end_city);
                        goodsQuantity.setText(weightVolue);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // On failure the error is shown and polling is never scheduled.
                    GsonUtil.formatJsonVolleyError(activity, error);
                }
            });
        }
    }

    /**
     * Runs on the Handler's thread for each polled status. Any change from currentStatus cancels
     * the timer for good; a new status other than 30 or 40 shows no dialog.
     */
    private void handleTaskStatusChange(final int status) {
        if (currentStatus != status) {
            if (timer != null) timer.cancel();
            // The state passed to the callback, not the polled status, is what goes back to the
            // caller in the result intent.
            StatusUtil.getStatus(null, orgId, new StatusUtil.InitialCallBack() {
                @Override
                public void complete(final int state) {
                    // 30 is reported as pickup handover complete and 40 as arrival handover
                    // complete.
                    if (status == 30) {
                        new CustomNoEditDialog.Builder(activity)
                                .setTitle("系统提示")
                                .setFirstMessage("提货交接完成！")
                                .setFirstSize(18)
                                .setFirstGravity(Gravity.CENTER_HORIZONTAL)
                                .setOnlyCancelButton("确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // The result is set before onBackPressed so the caller
                                        // receives RESULT_OK with the state when this screen
                                        // closes.
                                        Intent intent = new Intent();
                                        intent.putExtra("status", state);
                                        dialog.dismiss();
                                        sendSuccessBroadcast();
                                        setResult(RESULT_OK, intent);
                                        onBackPressed();
                                    }
                                }).create().show();
                    } else if (status == 40) {
                        new CustomNoEditDialog.Builder(activity)
                                .setTitle("系统提示")
                                .setFirstMessage("到货交接完成！")
                                .setFirstSize(18)
                                .setFirstGravity(Gravity.CENTER_HORIZONTAL)
                                .setOnlyCancelButton("确定", new DialogInterface.OnClickListener() {
                                    // Same closing sequence as the pickup branch: dismiss,
                                    // broadcast, set the result, then leave.
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        Intent intent = new Intent();
                                        intent.putExtra("status", state);
                                        dialog.dismiss();
                                        sendSuccessBroadcast();
                                        setResult(RESULT_OK, intent);
                                        onBackPressed();
                                    }
                                }).create().show();
                    }
                }
            });
        }
    }

    private void sendSuccessBroadcast() {
        // The action name doubles as the extra key; listeners for this action receive the value
        // 100.
        Intent intent = new Intent("com.ixtevel.kon.manager.operate");
        intent.putExtra("com.ixtevel.kon.manager.operate", 100);
        sendBroadcast(intent);
    }

    @Override
    protected void onDestroy() {
        // Cancelling and clearing the timer stops further polls and makes the callbacks' null
        // checks skip posting. Removing queued messages afterwards keeps an already-posted status
        // from opening a dialog on a destroyed screen.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        timingHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
