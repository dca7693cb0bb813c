/*
 * Shows the event nodes of one task, named in the fragment arguments, as a list, or an
 * introduction web page when there are none. onCreateView inflates and binds the layout once and
 * keeps it in a field, so later calls reuse the same view and only need to bind again after
 * onDestroyView has unbound it. initView reads the task id and type, sets up the list and the
 * reload button, and starts the first request. getTaskEvent checks the network, sends the request,
 * and on success either fills a new adapter or reveals the web view.
 */
package com.ixtevel.kon.manager.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixtevel.kon.manager.R;
import com.ixtevel.kon.manager.application.KonApplication;
import com.ixtevel.kon.manager.entity.TaskEvents;
import com.ixtevel.kon.manager.ui.adapter.TaskEventNodesAdapter;
import com.ixtevel.kon.manager.utils.ApiUrl;
import com.ixtevel.kon.manager.utils.ConfigUtil;
import com.ixtevel.kon.manager.utils.ErrorCodeUtil;
import com.ixtevel.kon.manager.utils.GetTokenUtil;
import com.ixtevel.kon.manager.utils.GsonUtil;
import com.ixtevel.kon.manager.utils.NetWorkUtil;
import com.ixtevel.kon.manager.utils.ToastUtil;
import com.ixtevel.kon.manager.volley.VolleyHttpClient;
import com.ixtevel.kon.manager.widget.LoadingView;
import com.ixtevel.kon.manager.widget.ProgressWebView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TaskEventNodeFragment extends Fragment {

    /**
     * Layout kept across view destruction; non-null means initView has already run and the first
     * request has been sent.
     */
    private View view;
    private Activity activity;
    private Context context;
    private TaskEventNodesAdapter adapter;
    /**
     * Task id from the "taskId" argument, 0 if absent; sent as the id parameter and handed to the
     * adapter.
     */
    private long taskId;
    /**
     * From the "type" argument, 0 if absent; only passed on to the adapter.
     */
    private int type;

    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    @Bind(R.id.loading_view)
    LoadingView loadingView;
    @Bind(R.id.web_view)
    ProgressWebView webView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_task_event_node, container, false);
            ButterKnife.bind(this, view);
            initView();
        }
        // Binding runs on every call because onDestroyView unbinds, which nulls the three fields;
        // on the first call it binds the same view a second time.
        ButterKnife.bind(this, view);
        return view;
    }

    private void initView() {
        activity = getActivity();
        // Application context, used for the network check, token, toast and HTTP client; the
        // activity is kept for the adapter, error display and page prefix.
        context = KonApplication.getContext();
        // The arguments must be set before the view is created, since getArguments is used here
        // without a null check.
        taskId = getArguments().getLong("taskId", 0);
        type = getArguments().getInt("type", 0);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // The reload button repeats the whole request with the same parameters.
        loadingView.setOnReLoadListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getTaskEvent();
            }
        });
        // The web view starts hidden and is shown only when the response has no events.
        webView.setVisibility(View.GONE);
        getTaskEvent();
    }

    private void getTaskEvent() {
        // With no network no request is sent; the loading view, if still bound, switches to its
        // error state so the reload button can retry.
        if (!NetWorkUtil.isNetworkAvailable(context)) {
            ToastUtil.showShortToast(context,"网络不可用，请检测网络设置！");
            if (loadingView != null) {
                loadingView.loadError();
            }
        } else {
            // taskId is sent as a string, so a missing argument sends 0; m and multi are always
            // the string 1.
            Map<String, String> params = new HashMap<String, String>();
            params.put("access_token", GetTokenUtil.getAccessToken(context));
            params.put("id", taskId + "");
            params.put("m", "1");
            params.put("multi", "1");
            VolleyHttpClient.getInstance(context).get(ApiUrl.TASK_CUSTOM_EVENTS, params, null, loadingView, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    // A response recognised as an error code goes to the error formatter, and
                    // neither the list nor the web view changes.
                    if (ErrorCodeUtil.isErrorCode(response)) {
                        GsonUtil.formatJsonVolleyError(activity, response);
                    } else {
                        List<TaskEvents> taskEventses = new Gson().fromJson(response, new TypeToken<List<TaskEvents>>() {
                        }.getType());
                        // Only the first element's events decide: a null or empty result, or a
                        // first element whose events are null or empty, leads to the introduction
                        // page; otherwise the whole list goes to the adapter.
                        if (taskEventses == null || taskEventses.size() <= 0 || taskEventses.get(0).getEvents() == null || taskEventses.get(0).getEvents().size() <= 0) {
                            if (webView != null) {
                                webView.setVisibility(View.VISIBLE);
                                webView.getSettings().setDefaultTextEncodingName("utf-8"); // 设置网页的默认编码
                                webView.getSettings().setJavaScriptEnabled(true);//启用js
                                // The page address is the configured site prefix followed by a
                                // fixed path.
                                webView.loadUrl(ConfigUtil.wwwPrefix(activity) + "/static/app/android/56kon/introduce_djjs.html");
                            }
                        } else {
                            // A new adapter replaces any earlier one each time a response arrives,
                            // for example after a reload.
                            adapter = new TaskEventNodesAdapter(activity, taskEventses, taskId, type);
                            // The response can arrive after unbind has nulled recyclerView; the kept
                            // view is bound again so it shows the list when it is reused.
                            if (recyclerView == null) {
                                ButterKnife.bind(TaskEventNodeFragment.this, view);
                            }
                            recyclerView.setAdapter(adapter);
                        }
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // Null check because unbind may have cleared the field before the error
                    // arrived.
                    if (loadingView != null) {
                        loadingView.loadError();
                    }
                    GsonUtil.formatJsonVolleyError(activity, error);
                }
            });
        }

    }


    /**
     * After the kept view is detached, the next onCreateView can return it inside a new container;
     * until then unbind leaves the three fields null.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // the cached view is reused, so detach it from its old parent
        if (view != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        ButterKnife.unbind(this);
    }
}
