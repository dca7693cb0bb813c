package com.ixtevel.kon.manager.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.ixtevel.kon.manager.R;
import com.ixtevel.kon.manager.base.Receiver;
import com.ixtevel.kon.manager.base.constants.ConstantsIntent;
import com.ixtevel.kon.manager.entity.ScheduleManagerDetail;
import com.ixtevel.kon.manager.entity.ScheduleManagers;
import com.ixtevel.kon.manager.receiver.ActionBroadcastReceiver;
import com.ixtevel.kon.manager.ui.activity.base.BaseActivity;
import com.ixtevel.kon.manager.ui.adapter.ScheduleManagerAdapter;
import com.ixtevel.kon.manager.utils.ApiUrl;
import com.ixtevel.kon.manager.utils.GetTokenUtil;
import com.ixtevel.kon.manager.utils.GsonUtil;
import com.ixtevel.kon.manager.utils.NetWorkUtil;
import com.ixtevel.kon.manager.utils.StartActivityUtil;
import com.ixtevel.kon.manager.utils.ToastUtil;
import com.ixtevel.kon.manager.utils.sp.UserProfileUtil;
import com.ixtevel.kon.manager.volley.VolleyHttpClient;
import com.ixtevel.kon.manager.widget.LoadingView;
import com.ixtevel.kon.manager.widget.RefreshLayout;
import com.ixtevel.kon.manager.widget.ScrollRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 调度管理列表，每页 10 条，list 的最后一项是 footer(类型 1 加载中，2 已到最后一页)
 */
public class ScheduleManageActivity extends BaseActivity implements Receiver {

    private ScrollRecyclerView listView;
    private RefreshLayout refreshLayout;
    private LoadingView noData;
    private TextView tvCount;

    private Activity activity;
    private ScheduleManagerAdapter adapter;
    private List<ScheduleManagers.Data> list = new ArrayList<>();
    private ScheduleManagers.Data footer = new ScheduleManagers.Data();
    private ActionBroadcastReceiver receiver;
    private int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_schedule_manage);
        setGoogleTag("in/androidM/schedule/manage");
        activity = this;
        initView();
    }

    private void initView() {
        setToolbar((Toolbar) findViewById(R.id.toolbar), "调度管理");
        listView = (ScrollRecyclerView) findViewById(R.id.list_view);
        refreshLayout = (RefreshLayout) findViewById(R.id.refresh_layout);
        noData = (LoadingView) findViewById(R.id.no_data);
        tvCount = (TextView) findViewById(R.id.tv_count);

        adapter = new ScheduleManagerAdapter(activity, list);
        adapter.setNoData(noData);
        refreshLayout.setColorSchemeResources(R.color.orange);
        listView.setLayoutManager(new LinearLayoutManager(activity));
        listView.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getList(true, null);
            }
        });
        listView.setOnScrollToBottom(new ScrollRecyclerView.OnScrollToBottom() {
            @Override
            public void onScrollToBottom() {
                getList(false, null);
            }
        });
        noData.setOnReLoadListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 无数据时点击不重新加载
                if (!noData.isNoData()) {
                    getList(true, noData);
                }
            }
        });
        noData.setOnCreateClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StartActivityUtil.start(activity, CreateScheduleActivity.class);
            }
        });

        receiver = new ActionBroadcastReceiver(this);
        registerReceiver(receiver, new IntentFilter(ConstantsIntent.ACTION_OPERATE));

        footer.setType(1);
        list.add(footer);
        getList(true, noData);
    }

    /**
     * 角色 5、99 不能创建、编辑调度
     */
    private boolean canCreate() {
        int roleId = UserProfileUtil.readUserProfile(activity).getRole_id();
        return 5 != roleId && 99 != roleId;
    }

    /**
     * refresh 为 true 时从第一页加载并替换列表，否则加载下一页插在 footer 之前
     */
    private void getList(final boolean refresh, LoadingView loadingView) {
        if (!NetWorkUtil.isNetworkAvailable(activity)) {
            ToastUtil.showShortToast(activity, R.string.toast_network_error);
            refreshLayout.setRefreshing(false);
            noData.loadError();
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("access_token", GetTokenUtil.getAccessToken(activity));
        params.put("pagesize", "10");
        params.put("page", refresh ? "1" : String.valueOf(page + 1));
        listView.setCanLoadingMore(false);
        adapter.closeAllMenu();
        VolleyHttpClient.getInstance(activity).get(ApiUrl.GET_SCHEDULE_MANAGERS, params, null, loadingView, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                ScheduleManagers scheduleManagers = new Gson().fromJson(s, ScheduleManagers.class);
                refreshLayout.setRefreshing(false);
                listView.setCanLoadingMore(true);
                tvCount.setText("共" + scheduleManagers.getTotal() + "个调度");
                if (scheduleManagers.getTotal() == 0) {
                    list.clear();
                    list.add(footer);
                    adapter.notifyDataSetChanged();
                    adapter.setTotalPage(0);
                    noData.noData(LoadingView.TYPE_SCHEDULE, canCreate());
                    return;
                }
                noData.setVisibility(View.GONE);
                page = scheduleManagers.getCurrent_page();
                int lastPage = scheduleManagers.getLast_page();
                listView.setCurrentPage(page);
                listView.setLastPage(lastPage);
                if (refresh) {
                    list.clear();
                    list.addAll(scheduleManagers.getData());
                    list.add(footer);
                } else {
                    list.addAll(list.size() - 1, scheduleManagers.getData());
                }
                footer.setType(page == lastPage ? 2 : 1);
                adapter.setTotalPage(lastPage);
                adapter.notifyDataSetChanged();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                GsonUtil.formatJsonVolleyError(activity, volleyError);
                refreshLayout.setRefreshing(false);
                listView.setCanLoadingMore(true);
                noData.loadError();
            }
        });
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // 113 用户资料更新，118 新建了调度
        int action = intent.getIntExtra(ConstantsIntent.ACTION_OPERATE, -1);
        if (113 == action || 118 == action) {
            getList(true, null);
            invalidateOptionsMenu();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // 调度列表没有多选
        menu.findItem(R.id.check).setVisible(false);
        menu.findItem(R.id.create).setVisible(canCreate());
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.search:
                StartActivityUtil.start(activity, SearchScheduleActivity.class);
                break;
            case R.id.create:
                StartActivityUtil.start(activity, CreateScheduleActivity.class);
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        int position = adapter.getCurrentPosition();
        if (RESULT_OK != resultCode || data == null || position < 0 || position >= list.size()) {
            return;
        }
        ScheduleManagers.Data schedule = list.get(position);
        switch (requestCode) {
            case 101:
                // EditScheduleActivity 返回编辑后的调度，可改司机时才更新司机
                ScheduleManagerDetail edit = data.getParcelableExtra("edit_schdule");
                if (edit == null) {
                    return;
                }
                if (1 == edit.getR_edit_driver()) {
                    schedule.setPlate_number(edit.getPlate_number());
                    schedule.setDriver_mobile(edit.getDriver_mobile());
                    schedule.setDriver(edit.getDriver_name());
                    schedule.setDriver_photo(edit.getDriver_photo());
                }
                schedule.setScno(edit.getScno());
                adapter.closeAllMenu();
                break;
            case 102:
                // ScheduleManagerTaskActivity 返回调度现有的全部任务，重算件数、重量、体积
                ArrayList<ScheduleManagerDetail.TaskInfo> taskList = data.getParcelableArrayListExtra("edit_schdule");
                if (taskList == null) {
                    return;
                }
                long quantity = 0;
                double weight = 0;
                double volume = 0;
                List<ScheduleManagers.Data.DriverTask> driverTasks = new ArrayList<>();
                for (ScheduleManagerDetail.TaskInfo taskInfo : taskList) {
                    ScheduleManagers.Data.DriverTask driverTask = new ScheduleManagers.Data.DriverTask();
                    driverTask.setGoods_name(taskInfo.getGoods_name());
                    driverTask.setOrderno(taskInfo.getOrderno());
                    driverTask.setQuantity(taskInfo.getQuantity());
                    driverTask.setWeight(taskInfo.getWeight());
                    driverTask.setVolume(taskInfo.getVolume());
                    driverTasks.add(driverTask);
                    quantity += taskInfo.getQuantity();
                    weight += taskInfo.getWeight();
                    volume += taskInfo.getVolume();
                }
                schedule.setDriver_tasks(driverTasks);
                schedule.setTotal_driver_task(taskList.size());
                schedule.setQuantity(String.valueOf(quantity));
                schedule.setWeight(String.valueOf(weight));
                schedule.setVolume(String.valueOf(volume));
                adapter.closeAllMenu();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(receiver);
        super.onDestroy();
    }
}
