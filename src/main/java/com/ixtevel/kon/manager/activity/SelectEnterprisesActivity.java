/*
 * Lets the user pick enterprise contacts and share one task, or a batch of tasks, with them.
 * Intent extras choose single or batch mode. onCreate binds the views and then calls initValues,
 * which sets up the toolbar and a horizontal strip of picked contacts, then loads the contact list
 * through getList. Tapping a row flips its check flag and adds or removes that same object in
 * listSelected, so both lists show one shared set of objects. Submit posts the task ids with the
 * picked contact ids. On success it sends a broadcast, returns the picks as the result and closes.
 */
package com.ixtevel.kon.manager.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixtevel.kon.manager.R;
import com.ixtevel.kon.manager.adapter.SelectEnterprisesAdapter;
import com.ixtevel.kon.manager.adapter.SelectedEnterprisesAdapter;
import com.ixtevel.kon.manager.base.OnRecyclerViewItemClickListenter;
import com.ixtevel.kon.manager.entity.Constants;
import com.ixtevel.kon.manager.entity.EnterpriseContact;
import com.ixtevel.kon.manager.utils.ApiUrl;
import com.ixtevel.kon.manager.utils.CheckErrorCode;
import com.ixtevel.kon.manager.utils.GsonUtil;
import com.ixtevel.kon.manager.utils.LoadingUtil;
import com.ixtevel.kon.manager.utils.NetWorkUtil;
import com.ixtevel.kon.manager.utils.ToastUtil;
import com.ixtevel.kon.manager.utils.sp.AccessTokenUtil;
import com.ixtevel.kon.manager.volley.VolleyHttpClient;
import com.ixtevel.kon.manager.widget.LoadingView;
import com.ixtevel.kon.manager.widget.RefreshLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SelectEnterprisesActivity extends BaseActionBarActivity {

    private static final String TAG = "/56kon/android-full/enterprise_track_share";
    /**
     * The same key carries a long id when SINGLE_TASK is true and an ArrayList of string ids
     * otherwise; initValues reads it with the type that flag selects.
     */
    public static final String TASK_ID = "task_id";
    public static final String SOURCE = "source";
    public static final String SINGLE_TASK = "single_task";
    public static final String RESULT_CONTACTS = "enterprise_contacts";
    /**
     * SOURCE only changes the success toast text.
     */
    public static final int SOURCE_CREATE = 0;
    public static final int SOURCE_ADD = 1;

    @Bind(R.id.toolbar) Toolbar toolbar;
    @Bind(R.id.lv_enterprises) ListView lvEnterprises;
    @Bind(R.id.rv_selected_enterprises) RecyclerView rvSelectedEnterprises;
    @Bind(R.id.submit_ok) Button submitOk;
    @Bind(R.id.refresh_layout) RefreshLayout refreshLayout;
    @Bind(R.id.loading_view) LoadingView loadingView;
    private SelectedEnterprisesAdapter selectedEnterprisesAdapter;
    /**
     * list backs the ListView. listSelected holds the same objects in pick order and backs the
     * strip. A contact counts as picked when it is in listSelected and its isCheck flag is set,
     * and the row click listener keeps the two in step.
     */
    private List<EnterpriseContact> list = new ArrayList<>();
    private List<EnterpriseContact> listSelected = new ArrayList<>();
    private SelectEnterprisesAdapter adapter;
    private Activity activity;
    private int source;
    private long taskId;
    private boolean singleTask;
    /**
     * Set only in batch mode; it stays null when singleTask is true.
     */
    private ArrayList<String> ids;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_enterprises);
        // Binding must come before initValues, which uses toolbar, refreshLayout and the other
        // bound views.
        ButterKnife.bind(this);
        initValues();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Paired with stopGoogleAnalyze in onStop.
        startGoogleAnalyze(TAG);
    }

    private void initValues() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        ActionBar bar = getSupportActionBar();
        activity = this;
        // A missing extra means create mode, single task, and taskId -1.
        source = getIntent().getIntExtra(SOURCE, SOURCE_CREATE);
        singleTask = getIntent().getBooleanExtra(SINGLE_TASK, true);
        if (singleTask) {
            taskId = getIntent().getLongExtra(TASK_ID, -1);
        } else {
            ids = getIntent().getStringArrayListExtra(TASK_ID);
        }
        toolbar.setTitle("选择企业好友");

        setSupportActionBar(toolbar);
        if (bar != null) {
            bar.setDisplayHomeAsUpEnabled(true);
        }
        toolbar.setNavigationIcon(R.drawable.ic_back);
        refreshLayout.setColorSchemeResources(R.color.orange);

        //初始化横向RecyclerView，并加载adapter到控件
        selectedEnterprisesAdapter = new SelectedEnterprisesAdapter(this, listSelected);
        rvSelectedEnterprises.setItemAnimator(new DefaultItemAnimator());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvSelectedEnterprises.setLayoutManager(layoutManager);
        rvSelectedEnterprises.setAdapter(selectedEnterprisesAdapter);

        // The first load passes loadingView so it can show the error or empty state.
        // Pull-to-refresh passes null and relies on the spinner instead.
        getList(loadingView);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // After a tap in the strip, the main list is redrawn so its checkmarks follow the shared
        // objects, and the button count is read again from listSelected.
        selectedEnterprisesAdapter.setOnRecyclerViewItemClickListenter(new OnRecyclerViewItemClickListenter() {
            @Override
            public void onItemClick(RecyclerView.ViewHolder holder, int position) {
                adapter.notifyDataSetChanged();
                submitOk.setText("确定(" + listSelected.size() + ")");
            }
        });
        lvEnterprises.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes list, which getList replaces on each successful load.
                EnterpriseContact enterpriseContact = list.get(position);
                if (enterpriseContact.isCheck()) {
                    // The index is read before removal so the strip is told which slot went. For
                    // example, with [A, B, C] picked, tapping B gives 1.
                    int position1 = listSelected.indexOf(enterpriseContact);
                    listSelected.remove(enterpriseContact);
                    enterpriseContact.setCheck(false);
                    selectedEnterprisesAdapter.notifyItemRemoved(position1);
                } else {
                    listSelected.add(enterpriseContact);
                    enterpriseContact.setCheck(true);
                    // The new pick is appended, so its slot is size minus one. With two already
                    // picked, the third lands in slot 2.
                    selectedEnterprisesAdapter.notifyItemInserted(listSelected.size() - 1);
                }
                // A full redraw is needed because the checkmark comes from the flag on the object,
                // which the adapter cannot see change.
                adapter.notifyDataSetChanged();
                submitOk.setText("确定(" + listSelected.size() + ")");
            }
        });
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A null view means only the refresh spinner shows progress and failures.
                getList(null);
            }
        });
    }

    // loadingView is null when called from pull-to-refresh
    private void getList(final LoadingView loadingView) {
        // When offline, the spinner stops. The error state is shown only on the first load, and a
        // toast explains why.
        if (!NetWorkUtil.isNetworkAvailable(activity)) {
            refreshLayout.setRefreshing(false);
            if (loadingView != null) {
                loadingView.loadError();
            }
            ToastUtil.showSortToast(activity, "网络不可用，请检测网络连接！");
        } else {
            Map<String, String> params = new HashMap<>();
            // The in-memory token wins; otherwise the stored token is read.
            if (Constants.ACCESS_TOKEN != null) {
                params.put("access_token", Constants.ACCESS_TOKEN);
            } else {
                params.put("access_token", AccessTokenUtil.readAccessToken(activity).getAccess_token());
            }
            VolleyHttpClient.getInstance(activity).get(ApiUrl.CONTACT_ENTERPRISE_CONTACT_LIST, params, null, loadingView, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    refreshLayout.setRefreshing(false);
                    // The body can carry an error code instead of data, so it is checked before
                    // parsing.
                    if (CheckErrorCode.isErrorCode(response)) {
                        GsonUtil.formatJsonVolleyError(activity, response);
                    } else {
                        List<EnterpriseContact> result = new Gson().fromJson(response, new TypeToken<ArrayList<EnterpriseContact>>() {
                        }.getType());
                        // A null or empty result keeps the previous list and adapter. On a refresh
                        // no empty state appears, because loadingView is null there.
                        if (result != null&&result.size()>0) {
                            list = result;
                            // Picks made before a refresh stay picked: each is swapped for the
                            // new row with the same contact_id, which is checked again.
                            for (EnterpriseContact contact : list) {
                                // A pick whose contact_id is missing from the new data keeps its
                                // old object in listSelected.
                                for (int i = 0; i < listSelected.size(); i++) {
                                    if (listSelected.get(i).getContact_id() == contact.getContact_id()) {
                                        contact.setCheck(true);
                                        listSelected.set(i, contact);
                                        selectedEnterprisesAdapter.notifyItemChanged(i);
                                    }
                                }
                            }
                            // A new adapter is built because list now refers to a different object
                            // than the old adapter held.
                            adapter = new SelectEnterprisesAdapter(activity, list);
                            lvEnterprises.setAdapter(adapter);
                        }
                        else if (loadingView != null) {
                            loadingView.noData(14, false);
                            loadingView.setTips("通讯录中没有企业好友");
                        }
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // Transport failures are reported, but the refresh spinner is not stopped
                    // here.
                    GsonUtil.formatJsonVolleyError(SelectEnterprisesActivity.this, error);
                }
            });
        }
    }

    @OnClick(R.id.submit_ok)
    void onClick(View view) {
        // submit_ok is the only id routed here.
        switch (view.getId()) {
            case R.id.submit_ok:
                if (!NetWorkUtil.isNetworkAvailable(activity)) {
                    refreshLayout.setRefreshing(false);
                    loadingView.loadError();
                    ToastUtil.showSortToast(activity, "网络不可用，请检测网络连接！");
                } else {
                    final Map<String, String> params = new HashMap<>();
                    if (Constants.ACCESS_TOKEN != null) {
                        params.put("access_token", Constants.ACCESS_TOKEN);
                    } else {
                        params.put("access_token", AccessTokenUtil.readAccessToken(activity).getAccess_token());
                    }
                    // Single mode sends one taskid. Batch mode sends taskids[0] through
                    // taskids[n-1] in the order of ids.
                    if (singleTask) {
                        params.put("taskid", "" + taskId);
                    } else {
                        for (int i = 0; i < ids.size(); i++) {
                            params.put("taskids[" + i + "]",ids.get(i));
                        }
                    }
                    // Picks become indexed fields in pick order. Ids 7 and 9 give
                    // enterprise_id[0]=7 and enterprise_id[1]=9. With no picks, no enterprise_id
                    // field is sent.
                    for (int i = 0; i < listSelected.size(); i++) {
                        params.put("enterprise_id[" + i + "]", "" + listSelected.get(i).getContact_id());
                    }
                    // singleTask chooses the endpoint. A LoadingUtil dialog takes the place of a
                    // loading view while the post runs.
                    VolleyHttpClient.getInstance(activity).post(singleTask ? ApiUrl.ADD_TASK_SHARE : ApiUrl.ADD_BATCH_TASK_SHARE, params, LoadingUtil.loading(activity, "添加中..."), null, new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            if (CheckErrorCode.isErrorCode(response)) {
                                GsonUtil.formatJsonVolleyError(activity, response);
                            } else {
                                // Only the toast differs by source; the rest of the success path
                                // is the same.
                                if (source == SOURCE_CREATE) {
                                    ToastUtil.showSortToast(activity, "共享成功");
                                }else{
                                    ToastUtil.showSortToast(activity, "添加共享企业成功。");
                                }
                                //发送操作广播
                                Intent intentBroadcast = new Intent("com.ixtevel.kon.manager.operate");
                                Intent intent = new Intent();
                                intentBroadcast.putExtra("com.ixtevel.kon.manager.operate", 120);
                                // listSelected is an ArrayList, which implements Serializable. The
                                // caller reads the picks back under RESULT_CONTACTS.
                                intent.putExtra(RESULT_CONTACTS, (Serializable) listSelected);
                                sendBroadcast(intentBroadcast);
                                //设置返回码
                                setResult(Activity.RESULT_OK, intent);
                                onBackPressed();
                            }
                        }
                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            GsonUtil.formatJsonVolleyError(SelectEnterprisesActivity.this, error);
                        }
                    });
                }
                break;
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Ends the tracking started in onStart.
        stopGoogleAnalyze();
    }
}
