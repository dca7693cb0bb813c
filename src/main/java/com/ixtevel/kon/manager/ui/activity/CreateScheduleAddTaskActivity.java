package com.ixtevel.kon.manager.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.ixtevel.kon.manager.R;
import com.ixtevel.kon.manager.application.KonApplication;
import com.ixtevel.kon.manager.entity.TaskWaitDealList;
import com.ixtevel.kon.manager.ui.activity.base.BaseActivity;
import com.ixtevel.kon.manager.ui.adapter.ScheduleAddTaskAdapter;
import com.ixtevel.kon.manager.utils.ApiUrl;
import com.ixtevel.kon.manager.utils.GetTokenUtil;
import com.ixtevel.kon.manager.utils.GsonUtil;
import com.ixtevel.kon.manager.utils.StartActivityUtil;
import com.ixtevel.kon.manager.utils.ToastUtil;
import com.ixtevel.kon.manager.volley.VolleyHttpClient;
import com.ixtevel.kon.manager.widget.LoadingView;
import com.ixtevel.kon.manager.widget.dialog.LoadingDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 创建调度第二步：添加任务并提交调度单。基本信息（scheduleNo、truckNo、driverMobile、driverName、memo）
 * 来自 CreateScheduleActivity，"task" 或 "tasks" 是预先选中的任务 id。
 */
public class CreateScheduleAddTaskActivity extends BaseActivity {

    private static final int REQUEST_CODE_FOR_TASK = 101;

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.list_view)
    ListView listView;
    @Bind(R.id.no_data)
    LoadingView noData;
    @Bind(R.id.add_task_layout)
    FrameLayout addTaskLayout;
    @Bind(R.id.submit_layout)
    FrameLayout submitLayout;

    private Activity activity;
    private Context context;
    private ScheduleAddTaskAdapter adapter;
    private ArrayList<TaskWaitDealList.MyTaskDetail> list = new ArrayList<>();
    /**
     * 预选的任务 id，在待调度任务中找到后移入 list
     */
    private List<Long> presetIds = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_schedule_add_task);
        setGoogleTag(getString(R.string.tag_task_schedule));
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        activity = this;
        context = KonApplication.getContext();
        setToolbar(toolbar, "创建调度 - 添加任务");
        adapter = new ScheduleAddTaskAdapter(activity, list, noData);
        listView.setAdapter(adapter);

        View.OnClickListener addTask = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 已在列表中的任务不再出现在搜索结果里
                Intent intent = new Intent(activity, CreateScheduleSearchTaskActivity.class);
                intent.putParcelableArrayListExtra("myTaskList", list);
                StartActivityUtil.start(activity, intent, REQUEST_CODE_FOR_TASK);
            }
        };
        addTaskLayout.setOnClickListener(addTask);
        noData.setOnCreateClickListener(addTask);
        submitLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });

        long task = getIntent().getLongExtra("task", -1);
        if (task > 0) {
            presetIds.add(task);
        }
        long[] tasks = getIntent().getLongArrayExtra("tasks");
        if (tasks != null) {
            for (long id : tasks) {
                presetIds.add(id);
            }
        }
        if (presetIds.isEmpty()) {
            refresh();
        } else {
            loadPresetTasks(1);
        }
    }

    /**
     * 逐页读取待调度任务，直到预选任务都已找到或没有下一页
     */
    private void loadPresetTasks(final int page) {
        Map<String, String> params = new HashMap<>();
        params.put("access_token", GetTokenUtil.getAccessToken(context));
        params.put("page", "" + page);
        params.put("pagesize", "10");
        VolleyHttpClient.getInstance(context).get(ApiUrl.GET_UNPENDING_TASK, params, null, 1 == page ? noData : null,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        TaskWaitDealList taskWaitDealList = new Gson().fromJson(response, TaskWaitDealList.class);
                        for (TaskWaitDealList.MyTaskDetail detail : taskWaitDealList.getData()) {
                            if (presetIds.remove(Long.valueOf(detail.getTaskid()))) {
                                list.add(detail);
                            }
                        }
                        if (!presetIds.isEmpty() && page < taskWaitDealList.getLast_page()) {
                            loadPresetTasks(page + 1);
                        } else {
                            refresh();
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        GsonUtil.formatJsonVolleyError(activity, error);
                        refresh();
                    }
                });
    }

    private void refresh() {
        adapter.notifyDataSetChanged();
        if (list.isEmpty()) {
            noData.noData(LoadingView.TYPE_TASK, true);
            noData.setNoDataCreateText("添加任务");
        } else {
            noData.setVisibility(View.GONE);
        }
    }

    /**
     * 提交调度单，任务以 detail_id[i] 传给服务器
     */
    private void submit() {
        if (list.isEmpty()) {
            ToastUtil.showShortToast(context, "请添加任务！");
            return;
        }
        Intent intent = getIntent();
        Map<String, String> params = new HashMap<>();
        params.put("access_token", GetTokenUtil.getAccessToken(context));
        params.put("scno", intent.getStringExtra("scheduleNo"));
        params.put("plate_number", intent.getStringExtra("truckNo"));
        params.put("driver_mobile", intent.getStringExtra("driverMobile"));
        params.put("driver", intent.getStringExtra("driverName"));
        params.put("memo", intent.getStringExtra("memo"));
        for (int i = 0; i < list.size(); i++) {
            params.put("detail_id[" + i + "]", "" + list.get(i).getDetail_id());
        }
        VolleyHttpClient.getInstance(context).post(ApiUrl.SCHEDULE_ADD, params, new LoadingDialog(activity), null,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        ToastUtil.showShortToast(context, "调度创建成功！");
                        // 任务状态已变，通知任务列表刷新
                        Intent intentBroadcast = new Intent("com.ixtevel.kon.manager.operate");
                        intentBroadcast.putExtra("com.ixtevel.kon.manager.operate", 118);
                        sendBroadcast(intentBroadcast);
                        // 上一步收到 RESULT_OK 后一并关闭
                        setResult(RESULT_OK, new Intent());
                        finish();
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        GsonUtil.formatJsonVolleyError(activity, error);
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 选择任务页返回时总是带上新选中的任务
        if (REQUEST_CODE_FOR_TASK == requestCode && RESULT_OK == resultCode && data != null) {
            ArrayList<TaskWaitDealList.MyTaskDetail> added = data.getParcelableArrayListExtra("taskList");
            if (added != null) {
                list.addAll(added);
            }
            refresh();
        }
    }
}
