package com.ixtevel.kon.manager.handler;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.ixtevel.kon.manager.R;
import com.ixtevel.kon.manager.entity.TaskDetail;
import com.ixtevel.kon.manager.ui.activity.HandoverTaskInfoActivity;
import com.ixtevel.kon.manager.utils.ApiUrl;
import com.ixtevel.kon.manager.utils.DateTimeFormatUtil;
import com.ixtevel.kon.manager.utils.ErrorCodeUtil;
import com.ixtevel.kon.manager.utils.GetTokenUtil;
import com.ixtevel.kon.manager.utils.GsonUtil;
import com.ixtevel.kon.manager.utils.NetWorkUtil;
import com.ixtevel.kon.manager.utils.NumberUtil;
import com.ixtevel.kon.manager.utils.TaskStatusUtil;
import com.ixtevel.kon.manager.utils.ToastUtil;
import com.ixtevel.kon.manager.volley.VolleyHttpClient;

import java.util.HashMap;
import java.util.Map;

/**
 * 交接确认页的任务详情：加载后填入页面，并记下收货人，供确认收货后决定是否评价
 */
public class HandOverTaskDetailHandler extends Handler {

    private Context context;
    private Activity activity;
    private long taskId;
    /**
     * 1 提货交接，其他为到货交接
     */
    private int type;
    /**
     * 交接方式：0 单方确认，其他为扫码
     */
    private int mode;
    private Toolbar toolbar;

    public HandOverTaskDetailHandler(Context context, Activity activity, long taskId, int type, int mode, Toolbar toolbar) {
        this.context = context;
        this.activity = activity;
        this.taskId = taskId;
        this.type = type;
        this.mode = mode;
        this.toolbar = toolbar;
    }

    public void findTaskDetail() {
        if (!NetWorkUtil.isNetworkAvailable(context)) {
            ToastUtil.showShortToast(context, "网络不可用，请检测网络设置！");
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("access_token", GetTokenUtil.getAccessToken(context));
        params.put("id", taskId + "");
        VolleyHttpClient.getInstance(context).get(ApiUrl.GET_GOODS_TASK_DETAIL, params, null, null,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(final String response) {
                        if (ErrorCodeUtil.isErrorCode(response)) {
                            GsonUtil.formatJsonVolleyError(activity, response);
                            return;
                        }
                        // 在本 Handler 上显示，页面销毁时移除未执行的消息即可
                        post(new Runnable() {
                            @Override
                            public void run() {
                                show(new Gson().fromJson(response, TaskDetail.class));
                            }
                        });
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        GsonUtil.formatJsonVolleyError(activity, error);
                    }
                });
    }

    private void show(TaskDetail taskDetail) {
        HandoverTaskInfoActivity.userId = taskDetail.getConsigneeInfo().getId();
        toolbar.setTitle((type == 1 ? "提货交接" : "到货交接") + (mode == 0 ? "（单方确认）" : "（扫码）"));
        setText(R.id.task_no, taskDetail.getOrderno());
        setText(R.id.task_status, TaskStatusUtil.getTaskStatus(taskDetail.getStatus()));
        setText(R.id.good_name, taskDetail.getName());
        // 件数/重量/体积，重量或体积为 0 时不显示该项
        StringBuilder goods = new StringBuilder().append(taskDetail.getQuantity()).append("件");
        if (0 != taskDetail.getWeight()) {
            goods.append("/").append(NumberUtil.subZeroAndDot(String.valueOf(taskDetail.getWeight()))).append("kg");
        }
        if (0 != taskDetail.getVolume()) {
            goods.append("/").append(NumberUtil.subZeroAndDot(String.valueOf(taskDetail.getVolume()))).append("m³");
        }
        setText(R.id.goods_quantity, goods.toString());
        setText(R.id.tv_seller, taskDetail.getSeller());
        setText(R.id.pickup_city, taskDetail.getStart_city());
        setText(R.id.tv_pickup_time, DateTimeFormatUtil.formatDate("yyyy-MM-dd HH:mm", taskDetail.getPickup_time()));
        setText(R.id.tv_buyer, taskDetail.getBuyer());
        setText(R.id.delivery_city, taskDetail.getEnd_city());
        setText(R.id.tv_delivery_time, DateTimeFormatUtil.formatDate("yyyy-MM-dd HH:mm", taskDetail.getDelivery_time()));
        setText(R.id.remark, null == taskDetail.getMemo() ? "无" : taskDetail.getMemo());
    }

    private void setText(int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }
}
