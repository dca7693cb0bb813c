package com.ixtevel.kon.manager.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ListView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.ixtevel.kon.manager.R;
import com.ixtevel.kon.manager.entity.ScheduleManagerDetail;
import com.ixtevel.kon.manager.ui.activity.base.BaseActivity;
import com.ixtevel.kon.manager.ui.adapter.ScheduleDetailAdapter;
import com.ixtevel.kon.manager.utils.ApiUrl;
import com.ixtevel.kon.manager.utils.ErrorCodeUtil;
import com.ixtevel.kon.manager.utils.GetTokenUtil;
import com.ixtevel.kon.manager.utils.GsonUtil;
import com.ixtevel.kon.manager.utils.NetWorkUtil;
import com.ixtevel.kon.manager.utils.ToastUtil;
import com.ixtevel.kon.manager.volley.VolleyHttpClient;
import com.ixtevel.kon.manager.widget.LoadingView;

import java.util.HashMap;
import java.util.Map;

/**
 * 调度详情：调度信息和它的任务列表，调度 id 由 "id" 传入
 */
public class ScheduleManagerDetailActivity extends BaseActivity {

    private ListView listView;
    private LoadingView loadingView;
    private Activity activity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_schedule_manager_detail);
        setGoogleTag("in/androidM/schedule/detail");
        activity = this;
        setToolbar((Toolbar) findViewById(R.id.toolbar), "调度详情");
        listView = (ListView) findViewById(R.id.list_view);
        loadingView = (LoadingView) findViewById(R.id.loading_view);
        loadingView.setOnReLoadListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getDetail();
            }
        });
        getDetail();
    }

    private void getDetail() {
        if (!NetWorkUtil.isNetworkAvailable(activity)) {
            ToastUtil.showShortToast(activity, R.string.toast_network_error);
            loadingView.loadError();
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("access_token", GetTokenUtil.getAccessToken(activity));
        params.put("id", getIntent().getLongExtra("id", -1) + "");
        VolleyHttpClient.getInstance(activity).get(ApiUrl.GET_SCHEDULE_DETAIL, params, null, loadingView, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                if (ErrorCodeUtil.isErrorCode(s)) {
                    loadingView.loadError();
                    GsonUtil.formatJsonVolleyError(activity, s);
                    return;
                }
                loadingView.setGone();
                ScheduleManagerDetail detail = new Gson().fromJson(s, ScheduleManagerDetail.class);
                listView.setAdapter(new ScheduleDetailAdapter(activity, detail));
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
