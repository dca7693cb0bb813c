/*
 * Shows a task's event log as a list inside a TaskDetailActivity. newInstance puts the task id in
 * the arguments bundle, and onCreate reads it back. The first onCreateView inflates and binds the
 * layout. It then calls initValues, which adds a header and calls getLogs to request the logs with
 * the id and an access token. The success callback filters the logs by type, adds them to the
 * shared logs list and sets a new adapter, and the loading view shows the error or empty state.
 * The inflated root is kept, so each fragment instance loads its logs once.
 */
package com.ixtevel.kon.manager.fragment;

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
import com.ixtevel.kon.manager.activity.TaskDetailActivity;
import com.ixtevel.kon.manager.adapter.TaskEventAdapter;
import com.ixtevel.kon.manager.entity.GoodsTaskDetail;
import com.ixtevel.kon.manager.entity.TaskLog;
import com.ixtevel.kon.manager.utils.ApiUrl;
import com.ixtevel.kon.manager.utils.CheckErrorCode;
import com.ixtevel.kon.manager.utils.GetTokenUtil;
import com.ixtevel.kon.manager.utils.GsonUtil;
import com.ixtevel.kon.manager.utils.NetWorkUtil;
import com.ixtevel.kon.manager.utils.ToastUtil;
import com.ixtevel.kon.manager.volley.VolleyHttpClient;
import com.ixtevel.kon.manager.widget.LoadingView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TaskEventFragment extends Fragment {

    /**
     * Key under which newInstance stores the task id and onCreate reads it back.
     */
    private static final String TASK_ID = "task_id";

    @Bind(R.id.lv_events)
    ListView lvEvents;

    @Bind(R.id.loading_view)
    LoadingView loadingView;

    private TaskDetailActivity activity;
    private Context context;

    private GoodsTaskDetail taskDetail;
    private long taskId;
    /**
     * Root view inflated once and returned by every later onCreateView, so the list, its header
     * and its adapter outlive view recreation.
     */
    private View boot;

    /**
     * Backing list for the adapter; each successful response adds to it instead of replacing it.
     */
    private List<TaskLog> logs = new ArrayList<>();
    private TaskEventAdapter adapter;

    /**
     * Use this instead of the constructor: onCreate reads the id from the arguments bundle set
     * here, and getArguments() would be null without it.
     */
    public static TaskEventFragment newInstance(long taskId) {

        TaskEventFragment fragment = new TaskEventFragment();
        Bundle args = new Bundle();
        args.putLong(TASK_ID, taskId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        taskId = getArguments().getLong(TASK_ID);
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // After the first call the kept root is returned directly, so initValues and the request
        // run only once.
        if (boot == null) {
            boot = inflater.inflate(R.layout.fragment_task_event, container, false);
            ButterKnife.bind(this, boot);
            initValues();
        }
        return boot;
    }

    private void initValues() {

        // The cast ties this fragment to TaskDetailActivity; any other host throws
        // ClassCastException here.
        activity = (TaskDetailActivity) getActivity();
        // The application context is used for the network check, the token lookup and the HTTP
        // client.
        context = activity.getApplicationContext();

        // Inflated with a null parent and added as a list header before the success callback sets
        // the adapter.
        LinearLayout header = (LinearLayout) activity.getLayoutInflater().inflate(R.layout.layout_header_null, null);
        lvEvents.addHeaderView(header);

        getLogs();
    }

    public void setTaskDetail(GoodsTaskDetail taskDetail) {
        this.taskDetail = taskDetail;
    }

    public GoodsTaskDetail getTaskDetail() {
        return this.taskDetail;
    }

    private void getLogs() {

        // With no network only a toast is shown; no request is made and the loading view is not
        // changed.
        if (!NetWorkUtil.isNetworkAvailable(context)) {
            ToastUtil.showSortToast(context,"网络不可用，请检测网络连接！");
        } else {

            HashMap<String, String> params = new HashMap<>();
            // The id is sent as its decimal string, e.g. 42 becomes "42".
            params.put("id", "" + taskId);
            params.put("access_token", GetTokenUtil.getAccessToken(context));

            // The loading view is passed to the client with both listeners. The success listener
            // parses the body, and the error listener only reports the failure.
            VolleyHttpClient.getInstance(context).get(ApiUrl.TASK_LOGS, params, null, loadingView,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            // The kept view is bound again if onDestroyView has released the fields.
                            if (loadingView == null || lvEvents == null) {
                                ButterKnife.bind(TaskEventFragment.this, boot);
                            }
                            // A body with an error code is reported through the activity, and the
                            // loading view switches to its error state while the list stays as it
                            // is.
                            if (CheckErrorCode.isErrorCode(response)) {
                                GsonUtil.formatJsonVolleyError(activity, response);
                                loadingView.loadError();
                            } else {
                                loadingView.setVisibility(View.GONE);
                                // The body is parsed as a JSON array of TaskLog entries.
                                List<TaskLog> locationTracing = new Gson().fromJson(response, new TypeToken<ArrayList<TaskLog>>() {
                                }.getType());
                                List<TaskLog> logList = new ArrayList<>();
                                // only these event types are shown in the list
                                for (TaskLog log : locationTracing) {
                                    // Entries of any other type are dropped, so a response whose
                                    // entries all have other types ends in the empty state below.
                                    if (log.getType() == 3 || log.getType() == 9 || log.getType() == 10 || log.getType() == 15 || log.getType() == 151 ||
                                            log.getType() == 152 || log.getType() == 153 || log.getType() == 154 || log.getType() == 157 || log.getType() == 16
                                            || log.getType() == 161 || log.getType() == 162 || log.getType() == 163 || log.getType() == 164 || log.getType() == 167
                                            || log.getType() == 19 || log.getType() == 20 || log.getType() == 30 || log.getType() == 31 || log.getType() == 32
                                            || log.getType() == 190 || log.getType() == 200 ) {
                                        logList.add(log);
                                    }
                                }
                                // Because logs is added to, the size checked next also counts
                                // entries from earlier responses.
                                logs.addAll(logList);
                                if (logs.size() > 0) {
                                    loadingView.setVisibility(View.GONE);
                                } else {
                                    // Reached only when no entry has passed the filter, so the
                                    // loading view shows its no-data state.
                                    loadingView.noData(15, false);
                                }
                                // Each success sets a new adapter over the whole logs list.
                                adapter = new TaskEventAdapter(activity, logs);
                                lvEvents.setAdapter(adapter);
                            }
                        }
                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            // Only reports the failure; the loading view is not changed here.
                            GsonUtil.formatJsonVolleyError(activity, error);
                        }
                    });
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound fields while the fragment and its kept root stay alive. A response that
        // arrives after this binds them again before it uses them.
        ButterKnife.unbind(this);
    }
}
