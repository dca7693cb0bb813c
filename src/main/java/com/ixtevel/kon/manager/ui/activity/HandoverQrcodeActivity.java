/*
 * Shows a task's handover QR code with its route, order number, goods and quantity, then waits for
 * the task's status to change. initView reads the task ids, shows the code image and fetches the
 * task detail once. That first successful response records the current status and starts a Timer
 * that re-fetches the detail every five seconds. Each poll result is posted through TimingHandler
 * to the main thread. There, handleTaskStatusChange stops polling once the status differs,
 * notifies task lists by broadcast and, after the user confirms, returns the status of orgId to
 * the caller. onDestroy shuts down both the timer and the handler.
 */
package com.ixtevel.kon.manager.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.ixtevel.kon.manager.R;
import com.ixtevel.kon.manager.entity.TaskDetail;
import com.ixtevel.kon.manager.ui.activity.base.BaseActivity;
import com.ixtevel.kon.manager.utils.ApiUrl;
import com.ixtevel.kon.manager.utils.BrightnessUtil;
import com.ixtevel.kon.manager.utils.GetTokenUtil;
import com.ixtevel.kon.manager.utils.GsonUtil;
import com.ixtevel.kon.manager.utils.NetWorkUtil;
import com.ixtevel.kon.manager.utils.NumberUtil;
import com.ixtevel.kon.manager.utils.StatusUtil;
import com.ixtevel.kon.manager.utils.ToastUtil;
import com.ixtevel.kon.manager.volley.VolleyHttpClient;
import com.ixtevel.kon.manager.widget.LoadingView;
import com.ixtevel.kon.manager.widget.dialog.CenterAlertDialog;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 线下确认界面
 */
public class HandoverQrcodeActivity extends BaseActivity {

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.tv_from)
    TextView tvFrom;
    @Bind(R.id.tv_to)
    TextView tvTo;
    @Bind(R.id.tv_order)
    TextView tvOrder;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tv_spec)
    TextView tvSpec;
    @Bind(R.id.tv_quantity)
    TextView tvQuantity;
    @Bind(R.id.iv_code)
    ImageView ivCode;
    @Bind(R.id.loading_view)
    LoadingView loadingView;

    private Context context;
    private Activity activity;
    /**
     * Token and task id, built once in initView and sent unchanged by the first detail fetch and
     * by every poll.
     */
    Map<String, String> params;
    private long taskId;
    private long orgId;
    /**
     * Set only from the first detail response and never updated, so any later poll returning a
     * different value triggers the completion path.
     */
    private int currentStatus;

    private TimingHandler handler;
    /**
     * Nulled in onDestroy. The null checks before scheduling and before posting poll results use
     * that to drop work arriving after the activity is gone.
     */
    private Timer timer = new Timer();
    /**
     * Runs on the Timer's background thread and only issues the request. The Volley listener
     * parses the reply, and the result reaches the UI only through handler.
     */
    private TimerTask timerTask = new TimerTask() {
        @Override
        public void run() {
            VolleyHttpClient.getInstance(context).get(ApiUrl.GET_GOODS_TASK_DETAIL, params, null, null, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        int status = jsonObject.getInt("status");
                        Message message = new Message();
                        // what = -1 is the only code TimingHandler acts on; the status travels in
                        // obj as a boxed Integer.
                        message.what = -1;
                        message.obj = status;
                        if (timer != null) {
                            handler.sendMessage(message);
                        }
                    } catch (JSONException e) {
                        // A reply without an integer status is skipped, so that poll posts
                        // nothing.
                        e.printStackTrace();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {

                }
            });
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStatusBarColor only takes effect with FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set and
        // FLAG_TRANSLUCENT_STATUS cleared, which is why both flag calls come before the colour is
        // set.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            /*透明状态栏*/
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            /*透明导航栏*/
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        setContentView(R.layout.activity_show_handover_qrcode);
        setGoogleTag(getString(R.string.tag_task_deliver_qr));
        // Binding must come before initView, which immediately uses tvQuantity, ivCode and
        // toolbar.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        context = getApplicationContext();
        activity = this;
        Intent intent = getIntent();
        // orgId is the task whose status goes back to the caller; callers that hand only taskId
        // show the code of that task itself.
        taskId = intent.getLongExtra("taskId", 0);
        // With no extras at all, both ids are 0 and the requests carry taskid 0.
        orgId = intent.getLongExtra("orgId", taskId);
        // Created on the main thread, so the no-argument Handler constructor binds it to the main
        // looper, and handleMessage runs where views may be touched.
        handler = new TimingHandler(this);
        tvQuantity.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/Trebuchet MS.ttf"));
        BrightnessUtil.setCurWindowBrightness(activity, 0.8f);
        setToolbar(toolbar, "任务二维码");
        params = new HashMap<>();
        params.put("access_token", GetTokenUtil.getAccessToken(context));
        params.put("taskid", taskId + "");
        // An image passed in as encoded bytes is decoded directly. Otherwise the code is loaded
        // from HAND_QRCODE with the access token, notext=1, no_check=1 and this taskId as query
        // parameters.
        byte[] image = intent.getByteArrayExtra("qrcode");
        if (image != null) {
            Bitmap bitmap = BitmapFactory.decodeByteArray(image, 0, image.length);
            ivCode.setImageBitmap(bitmap);
        } else {
            Glide
                    .with(activity)
                    .load(ApiUrl.HAND_QRCODE + "?access_token=" + GetTokenUtil.getAccessToken(context) + "&notext=1&no_check=1&taskid=" + taskId)
                    .into(ivCode);
        }

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Runs last, after params is filled, because both the first fetch and the polling it
        // starts send that map.
        getTaskInfo();
    }

    private void getTaskInfo() {
        // Without network only a toast is shown and the timer is never scheduled, so the screen
        // then does not react to a status change.
        if (!NetWorkUtil.isNetworkAvailable(context)) {
            ToastUtil.showShortToast(context, "网络不可用，请检测网络连接！");
        } else {
            VolleyHttpClient.getInstance(context)
                    .get(ApiUrl.GET_GOODS_TASK_DETAIL, params, null, loadingView,
                            new Response.Listener<String>() {
                                @Override
                                public void onResponse(String response) {
                                    if (timer != null) {
                                        // The first poll fires 1000 ms after this response, then
                                        // every 5000 ms. A TimerTask can be scheduled only once,
                                        // so this path may run at most once per activity. The null
                                        // check skips scheduling after onDestroy has cleared the
                                        // timer.
                                        timer.schedule(timerTask, 1000, 5000);
                                    }
                                    TaskDetail bean = new Gson().fromJson(response, TaskDetail.class);
                                    currentStatus = bean.getStatus();
                                    double weight = bean.getWeight();
                                    double volume = bean.getVolume();
                                    long quantity = bean.getQuantity();
                                    // Quantity always leads, followed by whichever of weight and
                                    // volume are non-zero. For example, quantity 5, weight 12.5
                                    // and volume 0 give 5/ plus the formatted 12.5 plus kg. Both
                                    // non-zero adds weight kg/ then volume m³, and both zero
                                    // leaves just 5/.
                                    String weightVolume = quantity + "/";
                                    if (weight == 0 && volume != 0) {
                                        weightVolume = weightVolume + NumberUtil.subZeroAndDot(String.valueOf(volume)) + "m³";
                                    } else if (weight != 0 && volume == 0) {
                                        weightVolume = weightVolume + NumberUtil.subZeroAndDot(String.valueOf(weight)) + "kg";
                                    } else if (weight != 0 && volume != 0) {
                                        weightVolume = weightVolume + NumberUtil.subZeroAndDot(String.valueOf(weight)) + "kg/" + NumberUtil.subZeroAndDot(String.valueOf(volume)) + "m³";
                                    }
                                    tvFrom.setText(bean.getStart_city());
                                    tvTo.setText(bean.getEnd_city());
                                    tvOrder.setText(bean.getOrderno());
                                    tvName.setText(bean.getName());
                                    tvSpec.setText(bean.getSpecification());
                                    tvQuantity.setText(weightVolume);
                                }
                            },
                            new Response.ErrorListener() {
                                @Override
                                public void onErrorResponse(VolleyError volleyError) {
                                    GsonUtil.formatJsonVolleyError(activity, volleyError);
                                }
                            }
                    );
        }
    }

    /**
     * 处理任务操作状态返回值
     */
    private void handleTaskStatusChange(final int taskStatus) {
        /*判断任务状态已经改变*/
        if (currentStatus != taskStatus) {
            // Cancelling stops further polls once a change has been seen; only the status lookup
            // and the dialog remain.
            if (timer != null) {
                timer.cancel();
            }
            /*获取状态控制权限信息*/
            StatusUtil.getStatus(null, orgId, new StatusUtil.InitialCallBack() {
                @Override
                public void complete(final int status) {
                    // Status 30 refreshes list type 1 and status 40 list type 2. Any other changed
                    // status sends no broadcast but still shows the dialog.
                    if (taskStatus == 30) {
                        /*如果任务已交接，通知列表*/
                        sendSuccessBroadcast(1);
                    } else if (40 == taskStatus) {
                        /*如果任务已收货，通知列表*/
                        sendSuccessBroadcast(2);
                    }
                    new CenterAlertDialog.Builder(activity)
                            .setTitle("系统提示")
                            .setFirstMessage("交接完成。")
                            .setFirstSize(18)
                            .setFirstGravity(Gravity.CENTER_HORIZONTAL)
                            .setOnlyCancelButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    Intent intent = new Intent();
                                    // The result carries the status StatusUtil reported for orgId,
                                    // not the polled status of taskId, so a caller that passed a
                                    // distinct orgId receives that task's status.
                                    intent.putExtra("status", status);
                                    dialog.dismiss();
                                    setResult(RESULT_OK, intent);
                                    onBackPressed();
                                }
                            }).create().show();
                }
            });
        }
    }

    /**
     * 发送任务交接成功的广播
     */
    private void sendSuccessBroadcast(int status) {
        // Same action and extras as HandoverTaskInfoActivity's broadcast, but task_id here is
        // taskId even when a distinct orgId was passed.
        Intent intent = new Intent("com.ixtevel.kon.manager.operate");
        intent.putExtra("com.ixtevel.kon.manager.operate", 100);/*用于区分任务操作成功*/
        intent.putExtra("type", status);/*用于刷新哪一个列表*/
        intent.putExtra("task_id", taskId);/*用于确定是哪个任务*/
        sendBroadcast(intent);
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops future polls. Nulling the field also makes poll responses still in
        // flight skip posting to the handler.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        // Drops status messages already queued, so handleTaskStatusChange cannot run after
        // destruction.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * 定时器
     */
    static class TimingHandler extends Handler {
        /**
         * Held weakly so that a queued message does not keep a finished activity reachable.
         */
        private WeakReference<HandoverQrcodeActivity> weakReference;

        TimingHandler(HandoverQrcodeActivity handoverQrcodeActivity) {
            weakReference = new WeakReference<>(handoverQrcodeActivity);
        }

        @Override
        public void handleMessage(Message msg) {
            HandoverQrcodeActivity handoverQrcodeActivity = weakReference.get();
            // Only what == -1 is handled; obj is unboxed back to the polled status.
            if (msg.what == -1) {
                int status = (int) msg.obj;
                handoverQrcodeActivity.handleTaskStatusChange(status);
            }
            super.handleMessage(msg);
        }
    }
}
