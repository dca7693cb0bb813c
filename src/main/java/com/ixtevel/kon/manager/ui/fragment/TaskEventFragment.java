/*
 * Shows the event log of one task as a list inside TaskDetailActivity. newInstance stores the task
 * id and a source code in the arguments, and onCreate reads them. The first onCreateView inflates
 * and binds the layout, loads the allowed log types from R.array.logs, adds an empty header and
 * requests the logs. The response is parsed into TaskLog items and filtered to the allowed types.
 * The result goes with the source code to TaskEventAdapter, or the loading view switches to its
 * empty state. The root is kept in boot across onDestroyView, and the callbacks bind again when
 * the fields have been cleared.
 */
package com.ixtevel.kon.manager.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixtevel.kon.manager.R;
import com.ixtevel.kon.manager.entity.TaskDetail;
import com.ixtevel.kon.manager.entity.TaskLog;
import com.ixtevel.kon.manager.ui.activity.TaskDetailActivity;
import com.ixtevel.kon.manager.ui.adapter.TaskEventAdapter;
import com.ixtevel.kon.manager.utils.ApiUrl;
import com.ixtevel.kon.manager.utils.ArrayContentsUtil;
import com.ixtevel.kon.manager.utils.GetTokenUtil;
import com.ixtevel.kon.manager.utils.GsonUtil;
import com.ixtevel.kon.manager.utils.NetWorkUtil;
import com.ixtevel.kon.manager.utils.ToastUtil;
import com.ixtevel.kon.manager.volley.VolleyHttpClient;
import com.ixtevel.kon.manager.widget.LoadingView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 任务事件
 */
public class TaskEventFragment extends Fragment {

    @Bind(R.id.lv_events)
    ListView lvEvents;
    @Bind(R.id.loading_view)
    LoadingView loadingView;
    private static final String TASK_ID = "task_id";
    private long taskId;
    private TaskDetailActivity activity;
    private Context context;
    /**
     * Log type values allowed into the list. The constructor starts it as an empty array so it is
     * never null, and initValues fills it from resources before the request is sent.
     */
    private int[] logsArrays;
    /**
     * Source code from the arguments. It selects the "s" request parameter and is also passed to
     * the adapter.
     */
    private int source;
    private TaskEventAdapter adapter;
    /**
     * Root view inflated once and kept after onDestroyView, so it can be returned and bound again.
     */
    private View boot;
    private TaskDetail taskDetail;

    public TaskEventFragment() {
        logsArrays = new int[0];
    }

    /**
     * Stores taskId under TASK_ID and source under "source". onCreate needs this bundle, because
     * it reads getArguments() without a null check.
     */
    public static TaskEventFragment newInstance(long taskId, int source) {
        TaskEventFragment taskEventFragment = new TaskEventFragment();
        Bundle bundle = new Bundle();
        bundle.putLong(TASK_ID, taskId);
        bundle.putInt("source", source);
        taskEventFragment.setArguments(bundle);
        return taskEventFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        taskId = getArguments().getLong(TASK_ID);
        source = getArguments().getInt("source", 0);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (null == boot) {
            boot = inflater.inflate(R.layout.fragment_task_event, container, false);
            ButterKnife.bind(this, boot);
            initValues();
        }
        return boot;
    }

    private void initValues() {
        // The cast requires the host to be TaskDetailActivity; any other activity throws
        // ClassCastException here.
        activity = (TaskDetailActivity) this.getActivity();
        context = activity.getApplicationContext();
        logsArrays = getResources().getIntArray(R.array.logs);
        LinearLayout headerLayout = (LinearLayout) activity.getLayoutInflater().inflate(R.layout.layout_header_null, null);
        // The header is added before any adapter is set, an order that older ListView versions
        // require.
        lvEvents.addHeaderView(headerLayout);
        getLogs();
    }

    public void setTaskDetail(TaskDetail taskDetail) {
        this.taskDetail = taskDetail;
    }

    public TaskDetail getTaskDetail() {
        return taskDetail;
    }

    /**
     * 获取任务日志
     */
    private void getLogs() {
        if (!NetWorkUtil.isNetworkAvailable(context)) {
            ToastUtil.showShortToast(context, "网络不可用，请检测网络连接！");
        } else {
            HashMap<String, String> params = new HashMap<>();
            params.put("id", taskId + "");
            params.put("access_token", GetTokenUtil.getAccessToken(context));
            // Source 1 or 2 sends s=1. Source 0, which is the default when the key is missing, or
            // source 3 sends s=2.
            if (1 == source || 2 == source) {
                params.put("s", "1");
            } else {
                params.put("s", "2");
            }

            VolleyHttpClient.getInstance(context).get(ApiUrl.TASK_LOGS, params, null, loadingView, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    // The kept view is bound again if onDestroyView has released the fields.
                    if (null == loadingView || null == lvEvents) {
                        ButterKnife.bind(TaskEventFragment.this, boot);
                    }
                    try {
                        Gson gson = new Gson();
                        List<TaskLog> locationTracing = gson.fromJson(response,
                                new TypeToken<ArrayList<TaskLog>>() {
                                }.getType());
                        List<TaskLog> logList = new ArrayList<>();
                        // Keeps only the logs whose type is listed in logsArrays, in the order the
                        // server returned them.
                        for (TaskLog taskLog : locationTracing) {
                            if (ArrayContentsUtil.isValueContent(logsArrays, taskLog.getType())){
                                logList.add(taskLog);
                            }
                        }
                        // An empty filtered list is shown the same way as an empty response, with
                        // the TYPE_LOGS empty state.
                        if (logList.size() > 0) {
                            loadingView.setVisibility(View.GONE);
                            adapter = new TaskEventAdapter(activity, logList);
                            adapter.setSource(source);
                            lvEvents.setAdapter(adapter);
                        } else {
                            loadingView.noData(LoadingView.TYPE_LOGS, false);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        loadingView.noData(LoadingView.TYPE_LOGS, false);
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    GsonUtil.formatJsonVolleyError(activity, error);
                    // Unlike the success path, this checks only loadingView before binding again,
                    // since it is the only view used here.
                    if (null == loadingView) {
                        ButterKnife.bind(TaskEventFragment.this, boot);
                    }
                    loadingView.noData(LoadingView.TYPE_LOGS, false);
                }
            });
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears both bound fields while boot stays kept, so both callbacks check for null and
        // bind again before using a view.
        ButterKnife.unbind(this);
    }
}
