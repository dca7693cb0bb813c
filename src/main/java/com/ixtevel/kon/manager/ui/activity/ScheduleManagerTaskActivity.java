package com.ixtevel.kon.manager.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.ixtevel.kon.manager.R;
import com.ixtevel.kon.manager.entity.ScheduleManagerDetail;
import com.ixtevel.kon.manager.ui.activity.base.BaseActivity;
import com.ixtevel.kon.manager.ui.adapter.ScheduleManagerTaskAdapter;
import com.ixtevel.kon.manager.utils.ApiUrl;
import com.ixtevel.kon.manager.utils.ErrorCodeUtil;
import com.ixtevel.kon.manager.utils.GetTokenUtil;
import com.ixtevel.kon.manager.utils.GsonUtil;
import com.ixtevel.kon.manager.utils.NetWorkUtil;
import com.ixtevel.kon.manager.utils.StartActivityUtil;
import com.ixtevel.kon.manager.utils.ToastUtil;
import com.ixtevel.kon.manager.volley.VolleyHttpClient;
import com.ixtevel.kon.manager.widget.LoadingView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 一个调度的任务：移除、重发、切换交接方式，添加任务进入 CreateScheduleSearchTaskActivity。
 * 返回时以 "edit_schdule" 带回现有的全部任务
 */
public class ScheduleManagerTaskActivity extends BaseActivity {

    private static final int REQUEST_CODE_ADD_TASK = 1;

    private ListView listView;
    private LoadingView noData;
    private Activity activity;
    private long scheduleId;
    /**
     * 与 adapter 共用，adapter 删除任务时直接改这个列表
     */
    private ArrayList<ScheduleManagerDetail.TaskInfo> list = new ArrayList<>();
    private ScheduleManagerTaskAdapter adapter;
    /**
     * 读取成功过才回传任务，避免把没加载到的调度当成没有任务
     */
    private boolean loaded;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_schedule_manager_task);
        setGoogleTag("in/androidM/schedule/task");
        activity = this;
        scheduleId = getIntent().getLongExtra("scheduleId", -1);
        setToolbar((Toolbar) findViewById(R.id.toolbar), "调度任务");
        listView = (ListView) findViewById(R.id.list_view);
        noData = (LoadingView) findViewById(R.id.no_data);
        adapter = new ScheduleManagerTaskAdapter(activity, list, noData);
        listView.setAdapter(adapter);
        noData.setOnReLoadListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getTasks();
            }
        });
        noData.setOnCreateClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addTask();
            }
        });
        getTasks();
    }

    private void addTask() {
        Intent intent = new Intent(activity, CreateScheduleSearchTaskActivity.class);
        intent.putExtra("scheduleId", scheduleId);
        intent.putParcelableArrayListExtra("myTaskList", list);
        StartActivityUtil.start(activity, intent, REQUEST_CODE_ADD_TASK);
    }

    private void getTasks() {
        if (!NetWorkUtil.isNetworkAvailable(activity)) {
            ToastUtil.showShortToast(activity, R.string.toast_network_error);
            noData.loadError();
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("access_token", GetTokenUtil.getAccessToken(activity));
        params.put("id", scheduleId + "");
        VolleyHttpClient.getInstance(activity).get(ApiUrl.GET_SCHEDULE_DETAIL, params, null, noData, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                if (ErrorCodeUtil.isErrorCode(s)) {
                    noData.loadError();
                    GsonUtil.formatJsonVolleyError(activity, s);
                    return;
                }
                ScheduleManagerDetail detail = new Gson().fromJson(s, ScheduleManagerDetail.class);
                loaded = true;
                list.clear();
                if (detail.getTaskInfos() != null) {
                    list.addAll(detail.getTaskInfos());
                }
                adapter.notifyDataSetChanged();
                if (list.isEmpty()) {
                    noData.noData(LoadingView.TYPE_TASK, true);
                    noData.setNoDataCreateText("添加任务");
                } else {
                    noData.setGone();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                noData.loadError();
                GsonUtil.formatJsonVolleyError(activity, volleyError);
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.add_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.add) {
            addTask();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 任务已在选择页逐个加入调度，这里重新读取
        if (REQUEST_CODE_ADD_TASK == requestCode) {
            getTasks();
        }
    }

    @Override
    public void onBackPressed() {
        if (loaded) {
            Intent intent = new Intent();
            intent.putParcelableArrayListExtra("edit_schdule", list);
            setResult(RESULT_OK, intent);
        }
        super.onBackPressed();
    }
}
