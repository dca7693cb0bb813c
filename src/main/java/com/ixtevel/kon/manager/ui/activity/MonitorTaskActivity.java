package com.ixtevel.kon.manager.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;

import ca.barrenechea.widget.recyclerview.decoration.StickyHeaderDecoration;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.ixtevel.kon.manager.R;
import com.ixtevel.kon.manager.entity.MonitorTruckTask;
import com.ixtevel.kon.manager.ui.activity.base.BaseActivity;
import com.ixtevel.kon.manager.ui.adapter.MonitorTaskAdapter;
import com.ixtevel.kon.manager.utils.ApiUrl;
import com.ixtevel.kon.manager.utils.ErrorCodeUtil;
import com.ixtevel.kon.manager.utils.GetTokenUtil;
import com.ixtevel.kon.manager.utils.GsonUtil;
import com.ixtevel.kon.manager.utils.NetWorkUtil;
import com.ixtevel.kon.manager.utils.ToastUtil;
import com.ixtevel.kon.manager.volley.VolleyHttpClient;
import com.ixtevel.kon.manager.widget.LoadingView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 一辆在途车辆(司机)的在途任务，按调度单分组显示
 */
public class MonitorTaskActivity extends BaseActivity {

    private LoadingView loadingView;
    private Activity activity;
    private MonitorTaskAdapter adapter;
    private List<MonitorTruckTask.SchedulesBean.TasksBean> list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_monitor_task);
        setGoogleTag("in/androidM/monitor/task");
        activity = this;

        String name = getIntent().getStringExtra("name");
        setToolbar((Toolbar) findViewById(R.id.toolbar), TextUtils.isEmpty(name) ? getIntent().getStringExtra("mobile") : name);
        setSubTitle(getIntent().getStringExtra("carrier"));

        loadingView = (LoadingView) findViewById(R.id.loading_view);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        adapter = new MonitorTaskAdapter(activity, activity, list);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.addItemDecoration(new StickyHeaderDecoration(adapter));
        recyclerView.setAdapter(adapter);
        loadingView.setOnReLoadListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getTasks();
            }
        });
        getTasks();
    }

    private void getTasks() {
        if (!NetWorkUtil.isNetworkAvailable(activity)) {
            ToastUtil.showShortToast(activity, R.string.toast_network_error);
            loadingView.loadError();
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("access_token", GetTokenUtil.getAccessToken(activity));
        params.put("type", getIntent().getIntExtra("type", 0) + "");
        params.put("driver_id", getIntent().getLongExtra("driverId", 0) + "");
        params.put("carrier_id", getIntent().getLongExtra("carrierId", 0) + "");
        params.put("partner_id", getIntent().getLongExtra("partnerId", 0) + "");
        VolleyHttpClient.getInstance(activity).get(ApiUrl.TASK_MONITOR_IN_TRANSIT, params, null, loadingView, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                if (ErrorCodeUtil.isErrorCode(s)) {
                    loadingView.loadError();
                    GsonUtil.formatJsonVolleyError(activity, s);
                    return;
                }
                MonitorTruckTask truckTask = new Gson().fromJson(s, MonitorTruckTask.class);
                list.clear();
                // 展开成一个任务列表，每个任务记下所属调度单作为分组头
                if (truckTask.getSchedules() != null) {
                    for (MonitorTruckTask.SchedulesBean schedule : truckTask.getSchedules()) {
                        if (schedule.getTasks() == null) {
                            continue;
                        }
                        for (MonitorTruckTask.SchedulesBean.TasksBean task : schedule.getTasks()) {
                            task.setScheduleId(schedule.getId());
                            task.setScno(schedule.getScno());
                            list.add(task);
                        }
                    }
                }
                adapter.notifyDataSetChanged();
                if (list.isEmpty()) {
                    loadingView.noData(LoadingView.TYPE_MONITOR);
                } else {
                    loadingView.setGone();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                loadingView.loadError();
                GsonUtil.formatJsonVolleyError(activity, volleyError);
            }
        });
    }
}
