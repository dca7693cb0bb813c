/*
 * Shows a downstream task's detail and lets the user confirm receipt of its goods. onCreate reads
 * the task ids and type from the intent, lets a RealHandoverTask parcel override them, and passes
 * them to HandOverTaskDetailHandler to load the detail. Pressing the button gets a location,
 * converts it and posts the handover with those coordinates. On success a broadcast refreshes task
 * lists, and then either an evaluation prompt is shown or status 40 is returned to the caller.
 */
package com.ixtevel.kon.manager.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.baidu.location.BDLocation;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.CoordinateConverter;
import com.ixtevel.kon.manager.R;
import com.ixtevel.kon.manager.entity.RealHandoverTask;
import com.ixtevel.kon.manager.handler.HandOverTaskDetailHandler;
import com.ixtevel.kon.manager.ui.activity.base.BaseActivity;
import com.ixtevel.kon.manager.utils.ApiUrl;
import com.ixtevel.kon.manager.utils.BDLocationUtil;
import com.ixtevel.kon.manager.utils.EvaluationUtil;
import com.ixtevel.kon.manager.utils.GetTokenUtil;
import com.ixtevel.kon.manager.utils.GsonUtil;
import com.ixtevel.kon.manager.utils.ToastUtil;
import com.ixtevel.kon.manager.utils.sp.AccessTokenUtil;
import com.ixtevel.kon.manager.volley.VolleyHttpClient;
import com.ixtevel.kon.manager.widget.dialog.CenterChoiceDialog;
import com.ixtevel.kon.manager.widget.dialog.LoadingDialog;

import java.util.HashMap;
import java.util.Map;

/**
 * 下游任务详情界面
 */
public class HandoverTaskInfoActivity extends BaseActivity {

    /**
     * Public static and only read in this class. When it equals the logged-in uid and differs from
     * driverId, a successful receipt leads to the evaluation prompt instead of returning straight
     * away.
     */
    public static long userId;

    private Context context;
    private Activity activity;
    private Toolbar toolbar;

    private HandOverTaskDetailHandler handOverTaskDetailHandler;
    private Button submitOk;

    /**
     * showId selects the detail the handler shows, while handoverId is the task confirmed and
     * evaluated. Without a parcel, both equal orgId.
     */
    private long showId;
    private int type;
    private int mode;
    private long handoverId;
    private long rootId;
    /**
     * Sent as chcode; null or empty becomes an empty string in the request.
     */
    private String chcode;
    private long driverId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_handover_task_info);
        setGoogleTag(getString(R.string.tag_task_arriver_confirm));
        Intent intent = getIntent();
        // Missing extras default to driverId 0, type -1, mode 0, and orgId and rootId -1.
        driverId = intent.getLongExtra("driverId", 0);
        type = intent.getIntExtra("type", -1);
        mode = intent.getIntExtra("mode", 0);
        chcode = intent.getStringExtra("chcode");
        showId = handoverId = intent.getLongExtra("orgId", -1);
        rootId = intent.getLongExtra("rootId", -1);
        RealHandoverTask realHandoverTask = intent.getParcelableExtra("parcelable");
        // Applied before initView because the handler is constructed from showId and type; values
        // set later would not reach it.
        if (realHandoverTask != null) {
            showId = realHandoverTask.getSid();
            handoverId = realHandoverTask.getId();
            type = realHandoverTask.getType();
        }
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
                getAddress();
            }
        });
        // Must follow initView, which creates the handler.
        handOverTaskDetailHandler.findTaskDetail();
    }

    private void initView() {
        activity = this;
        context = getApplicationContext();
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_back);
        toolbar.setTitle("");
        submitOk = (Button) findViewById(R.id.submit_ok);
        submitOk.setText("确认收货");
        submitOk.setClickable(true);
        submitOk.getBackground().setAlpha(255);
        handOverTaskDetailHandler = new HandOverTaskDetailHandler(context, activity, showId, type, mode, toolbar);
    }

    /**
     * 获取地址
     */
    private void getAddress() {
        // Stays shown through locating and the request; addHandover's listeners dismiss it.
        final LoadingDialog loadingDialog = new LoadingDialog(activity);
        loadingDialog.show();
        new BDLocationUtil(context, new BDLocationUtil.CallBack() {
            @Override
            public void successWithAddress(double lo, double la, String detail, String city) {

            }

            @Override
            public void successNoAddress(BDLocation bdLocation) {
                // The converter maps GPS to Baidu coordinates, so reflecting the Baidu result
                // through its own conversion gives an approximate GPS point. If the result is b
                // and converting adds an offset d, then 2b − (b + d) = b − d. For example,
                // latitude 30.0050 converting to 30.0080 yields 30.0020.
                CoordinateConverter converter = new CoordinateConverter();
                converter.from(CoordinateConverter.CoordType.GPS);
                converter.coord(new LatLng(bdLocation.getLatitude(), bdLocation.getLongitude()));
                LatLng desLatLng = converter.convert();
                /*坐标纠偏：由百度坐标近似反算出gps坐标*/
                double latitude = bdLocation.getLatitude() * 2 - desLatLng.latitude;
                double longitude = bdLocation.getLongitude() * 2 - desLatLng.longitude;
                addHandover(latitude, longitude, loadingDialog);
            }

            @Override
            public void error() {
                // A failed location still posts the receipt, with latitude and longitude sent as
                // 0.
                addHandover(0, 0, loadingDialog);
            }
        });
    }

    /**
     * root_id is -1 when the intent gave none, and isok is always 1.
     */
    private void addHandover(double latitude, double longitude, final LoadingDialog loadingDialog) {
        Map<String, String> parms = new HashMap<>();
        parms.put("access_token", GetTokenUtil.getAccessToken(context));
        parms.put("taskid", handoverId + "");
        parms.put("root_id", rootId + "");
        parms.put("chcode", TextUtils.isEmpty(chcode) ? "" : chcode);
        parms.put("type", type + "");
        parms.put("isok", 1 + "");
        parms.put("latitude", latitude + "");
        parms.put("longitude", longitude + "");
        VolleyHttpClient.getInstance(context).post(ApiUrl.ADD_HANDOVER, parms, null, null,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String s) {
                        loadingDialog.dismiss();
                        // Sent before either branch, so lists refresh whether or not the
                        // evaluation prompt follows.
                        sendSuccessBroadcast();
                        if (userId == AccessTokenUtil.readAccessToken(context).getUid() && userId != driverId) {
                            CenterChoiceDialog.Builder builder = new CenterChoiceDialog.Builder(activity);
                            builder.setCancelable(false);
                            builder
                                    .setTitle("收货成功")
                                    .setFirstMessage("如果您对本次服务满意，请给与好评；否则也可以逐项进行评价。")
                                    .setFirstSize(16)
                                    .setNegativeButton("手动评价", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                            Intent intent = new Intent();
                                            intent.putExtra("taskId", handoverId);
                                            intent.setClass(activity, EvaluationActivity.class);
                                            // Request code 222 is the code onActivityResult checks
                                            // before forwarding an evaluation result.
                                            startActivityForResult(intent, 222);
                                            finish();
                                        }
                                    }).setPositiveButton("直接好评", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    // Submits five ratings of 3 for handoverId without opening the
                                    // evaluation screen.
                                    EvaluationUtil.submit(context, activity, handoverId, null, new int[]{3, 3, 3, 3, 3});
                                }
                            }).create().show();
                        } else {
                            ToastUtil.showShortToast(context, "恭喜您，收货成功。");
                            Intent intent = new Intent();
                            // Status 40 is what the caller receives when no evaluation prompt is
                            // shown.
                            intent.putExtra("status", 40);
                            setResult(RESULT_OK, intent);
                            finish();
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // The error is shown, then the dialog closes and the button can be pressed
                        // again.
                        GsonUtil.formatJsonVolleyErrorDialog(activity, error);
                        loadingDialog.dismiss();
                    }
                });
    }

    /**
     * 发送任务交接成功的广播
     */
    private void sendSuccessBroadcast() {
        Intent intent = new Intent("com.ixtevel.kon.manager.operate");
        intent.putExtra("com.ixtevel.kon.manager.operate", 100);/*用于区分任务操作成功*/
        intent.putExtra("type", type);/*用于刷新哪一个列表*/
        intent.putExtra("task_id", handoverId);/*用于确定是哪个任务*/
        sendBroadcast(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results with no data or not RESULT_OK are ignored. For request 222 the evaluation result
        // is passed unchanged to this activity's caller.
        if (data != null && resultCode == RESULT_OK) {
            if (requestCode == 222) {
                setResult(RESULT_OK, data);
                finish();
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onDestroy() {
        // Clears pending callbacks and messages of the detail handler before the activity goes
        // away.
        handOverTaskDetailHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
