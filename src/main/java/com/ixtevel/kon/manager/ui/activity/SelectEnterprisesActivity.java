/*
 * Lets the user pick enterprise contacts and share one task, or a batch of tasks, with them.
 * initValues reads the intent extras, sets up a horizontal strip of picked contacts, and starts
 * getList. getList loads the contact list from the server on start and again on pull-to-refresh.
 * Taps on the list toggle each contact's check flag and keep listSelected and the strip in step.
 * The submit button posts the task ids and picked contact ids, then broadcasts an operate event,
 * returns the picked contacts with RESULT_OK and closes.
 */
package com.ixtevel.kon.manager.ui.activity;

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
import com.ixtevel.kon.manager.base.OnItemClickListener;
import com.ixtevel.kon.manager.base.constants.Constants;
import com.ixtevel.kon.manager.entity.EnterpriseContact;
import com.ixtevel.kon.manager.ui.activity.base.BaseActivity;
import com.ixtevel.kon.manager.ui.adapter.SelectEnterprisesAdapter;
import com.ixtevel.kon.manager.ui.adapter.SelectedEnterprisesAdapter;
import com.ixtevel.kon.manager.utils.ApiUrl;
import com.ixtevel.kon.manager.utils.CheckErrorCode;
import com.ixtevel.kon.manager.utils.GsonUtil;
import com.ixtevel.kon.manager.utils.NetWorkUtil;
import com.ixtevel.kon.manager.utils.ToastUtil;
import com.ixtevel.kon.manager.utils.sp.AccessTokenUtil;
import com.ixtevel.kon.manager.volley.VolleyHttpClient;
import com.ixtevel.kon.manager.widget.LoadingView;
import com.ixtevel.kon.manager.widget.RefreshLayout;
import com.ixtevel.kon.manager.widget.dialog.LoadingDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SelectEnterprisesActivity extends BaseActivity {

    /**
     * Intent extra keys and source values. The source value only decides which success toast is
     * shown after sharing.
     */
    public static final String SOURCE = "source";
    public static final int SOURCE_CREATE = 0;//直接创建
    public static final int SOURCE_ADD = 1;//添加共享
    /**
     * TASK_ID carries a single long when SINGLE_TASK is true, and a long array otherwise.
     */
    public static final String TASK_ID = "task_id";
    public static final String RESULT_CONTACTS = "enterprise_contacts";
    public static final String SINGLE_TASK = "single_task";
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.lv_enterprises)
    ListView lvEnterprises;
    @Bind(R.id.rv_selected_enterprises)
    RecyclerView rvSelectedEnterprises;
    @Bind(R.id.submit_ok)
    Button submitOk;
    @Bind(R.id.refresh_layout)
    RefreshLayout refreshLayout;
    @Bind(R.id.loading_view)
    LoadingView loadingView;

    /**
     * list holds every contact currently shown; listSelected holds the picked ones in pick order.
     * Both hold the same EnterpriseContact objects, so a check flag set through one is seen
     * through the other.
     */
    private List<EnterpriseContact> list = new ArrayList<>();
    private List<EnterpriseContact> listSelected = new ArrayList<>();
    private SelectEnterprisesAdapter adapter;
    private SelectedEnterprisesAdapter selectedEnterprisesAdapter;
    private int source;
    private long taskId;
    private boolean singleTask;
    /**
     * Set only when singleTask is false; otherwise taskId is used.
     */
    private long[] ids;
    private Activity activity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_enterprises);
        ButterKnife.bind(this);
        initValues();
    }

    private void initValues() {
        ActionBar actionBar = getSupportActionBar();
        // Kept as a field so the anonymous listeners and network callbacks can pass this activity
        // as their context.
        activity = this;
        source = getIntent().getIntExtra(SOURCE, SOURCE_CREATE);
        // A missing SINGLE_TASK defaults to true, and a missing TASK_ID then gives -1.
        singleTask = getIntent().getBooleanExtra(SINGLE_TASK, true);
        if (singleTask) {
            taskId = getIntent().getLongExtra(TASK_ID, -1);
        } else {
            ids = getIntent().getLongArrayExtra(TASK_ID);
        }
        toolbar.setTitle("选择企业好友");
        setSupportActionBar(toolbar);
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        toolbar.setNavigationIcon(R.drawable.ic_back);
        refreshLayout.setColorSchemeResources(R.color.orange);
        selectedEnterprisesAdapter = new SelectedEnterprisesAdapter(this, listSelected);
        rvSelectedEnterprises.setItemAnimator(new DefaultItemAnimator());
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvSelectedEnterprises.setLayoutManager(layoutManager);
        rvSelectedEnterprises.setAdapter(selectedEnterprisesAdapter);
        // The first load passes loadingView so it shows progress and the empty or error states;
        // refreshes pass null and show only the refresh spinner.
        getList(loadingView);

        toolbar.setNavigationOnClickListener(new android.view.View.OnClickListener() {

            @Override
            public void onClick(android.view.View v) {
                onBackPressed();
            }
        });
        // Runs after a tap in the strip. The main list is redrawn so its check marks match the
        // current selection, and the button text shows the new count.
        selectedEnterprisesAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView.ViewHolder holder, int position) {
                adapter.notifyDataSetChanged();
                submitOk.setText("确定(" + listSelected.size() + ")");
            }
        });
        lvEnterprises.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Toggle: a checked contact is removed from listSelected and the strip, and an
                // unchecked one is appended to the end of both.
                EnterpriseContact enterpriseContact = list.get(position);
                if (enterpriseContact.isCheck()) {
                    // The index is read before removal, because notifyItemRemoved needs the
                    // position the item had.
                    int removePosition = listSelected.indexOf(enterpriseContact);
                    listSelected.remove(enterpriseContact);
                    enterpriseContact.setCheck(false);
                    selectedEnterprisesAdapter.notifyItemRemoved(removePosition);
                } else {
                    listSelected.add(enterpriseContact);
                    enterpriseContact.setCheck(true);
                    // The new contact is the last item; with two already picked it lands at
                    // position 2.
                    selectedEnterprisesAdapter.notifyItemInserted(listSelected.size() - 1);
                }
                adapter.notifyDataSetChanged();
                // The button is enabled and shows a count only while at least one contact is
                // picked; three picked shows "(3)".
                if (listSelected.size() > 0) {
                    submitOk.setEnabled(true);
                    submitOk.setText("确定(" + listSelected.size() + ")");
                } else {
                    submitOk.setEnabled(false);
                    submitOk.setText("确定");
                }
            }
        });
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getList(null);
            }
        });
    }

    /**
     * Fetches the contact list. Without a network it stops the spinner, shows an error in
     * loadingView when one was given, and shows a toast, without making a request.
     */
    private void getList(final LoadingView loadingView) {
        if (!NetWorkUtil.isNetworkAvailable(activity)) {
            refreshLayout.setRefreshing(false);
            if (loadingView != null) {
                loadingView.loadError();
            }
            ToastUtil.showShortToast(activity, "网络不可用，请检测网络连接！");
        } else {
            Map<String, String> params = new HashMap<>();
            // Uses the in-memory token when it is set, otherwise the one read from storage.
            if (Constants.ACCESS_TOKEN != null) {
                params.put("access_token", Constants.ACCESS_TOKEN);
            } else {
                params.put("access_token", AccessTokenUtil.readAccessToken(activity).getAccess_token());
            }
            VolleyHttpClient.getInstance(activity)
                    .get(
                            ApiUrl.CONTACT_ENTERPRISE_CONTACT_LIST,
                            params,
                            null,
                            loadingView,
                            new Response.Listener<String>() {
                                @Override
                                public void onResponse(String response) {
                                    refreshLayout.setRefreshing(false);
                                    // A response can still carry a server error code, so it is
                                    // checked before the body is parsed as a list.
                                    if (CheckErrorCode.isErrorCode(response)) {
                                        GsonUtil.formatJsonVolleyError(activity, response);
                                    } else {
                                        // The TypeToken keeps the generic type, so Gson builds
                                        // EnterpriseContact elements instead of plain maps.
                                        List<EnterpriseContact> result = new Gson().fromJson(response, new TypeToken<ArrayList<EnterpriseContact>>() {
                                        }.getType());
                                        // The empty-state tips appear only on the first load. A
                                        // refresh that returns nothing leaves the current adapter
                                        // and list in place.
                                        if (result != null && result.size() > 0) {
                                            list = result;
                                            // A reload brings new contact objects. Each picked
                                            // contact with a matching id is replaced in
                                            // listSelected by its new copy, which is marked
                                            // checked, so later taps find the same object in both
                                            // lists. Ids are compared as strings. For example, if
                                            // id 7 was picked and the reload returns id 7, that
                                            // row shows as checked and strip item i now holds the
                                            // new object.
                                            for (EnterpriseContact contact : list) {
                                                for (int i = 0; i < listSelected.size(); i++) {
                                                    if ((listSelected.get(i).getContact_id() + "").equals(contact.getContact_id() + "")) {
                                                        contact.setCheck(true);
                                                        listSelected.set(i, contact);
                                                        selectedEnterprisesAdapter.notifyItemChanged(i);
                                                    }
                                                }
                                            }
                                            // A new adapter is built on each successful load,
                                            // because list now refers to a different object.
                                            adapter = new SelectEnterprisesAdapter(
                                                    activity,
                                                    list
                                            );
                                            lvEnterprises.setAdapter(adapter);
                                        } else if (loadingView != null) {
                                            loadingView.noData(LoadingView.TYPE_ENTERPRISE, false);
                                            loadingView.setTips("通讯录中没有企业好友");
                                        }
                                    }
                                }
                            },
                            new Response.ErrorListener() {
                                @Override
                                public void onErrorResponse(VolleyError error) {
                                    // Transport or HTTP failures are only reported through
                                    // GsonUtil.
                                    GsonUtil.formatJsonVolleyError(SelectEnterprisesActivity.this, error);
                                }
                            }
                    );
        }
    }

    /**
     * Sends the share request. It always sends access_token, then either taskid or
     * taskids[0..n-1], then enterprise_id[0..m-1] in pick order. For example, tasks 5 and 9 with
     * contact 11 picked give taskids[0]=5, taskids[1]=9 and enterprise_id[0]=11. singleTask
     * chooses the endpoint.
     */
    @OnClick(R.id.submit_ok)
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.submit_ok:
                // Offline: the same handling as getList, and break skips the request.
                if (!NetWorkUtil.isNetworkAvailable(activity)) {
                    refreshLayout.setRefreshing(false);
                    loadingView.loadError();
                    ToastUtil.showShortToast(activity, "网络不可用，请检测网络连接！");
                    break;
                }
                Map<String, String> params = new HashMap<>();
                if (Constants.ACCESS_TOKEN != null) {
                    params.put("access_token", Constants.ACCESS_TOKEN);
                } else {
                    params.put("access_token", AccessTokenUtil.readAccessToken(activity).getAccess_token());
                }
                if (singleTask) {
                    params.put("taskid", taskId + "");
                } else {
                    for (int i = 0; i < ids.length; i++) {
                        params.put("taskids[" + i + "]", "" + ids[i]);
                    }
                }
                for (int i = 0; i < listSelected.size(); i++) {
                    params.put(
                            "enterprise_id[" + i + "]",
                            listSelected.get(i).getContact_id() + ""
                    );
                }
                VolleyHttpClient.getInstance(activity)
                        .post(
                                singleTask ? ApiUrl.ADD_TASK_SHARE : ApiUrl.ADD_BATCH_TASK_SHARE,
                                params,
                                new LoadingDialog(activity),
                                null,
                                new Response.Listener<String>() {
                                    @Override
                                    public void onResponse(String response) {
                                        if (CheckErrorCode.isErrorCode(response)) {
                                            GsonUtil.formatJsonVolleyError(activity, response);
                                        } else {
                                            if (source == SOURCE_CREATE) {
                                                ToastUtil.showShortToast(activity, "共享成功。");
                                            } else {
                                                ToastUtil.showShortToast(activity, "添加共享企业成功。");
                                            }
                                            // The broadcast lets registered receivers react to the
                                            // share. The result intent hands listSelected back,
                                            // cast to Serializable to match the putExtra overload.
                                            Intent intentBroadcast = new Intent("com.ixtevel.kon.manager.operate");
                                            Intent intent = new Intent();
                                            intentBroadcast.putExtra("com.ixtevel.kon.manager.operate", 120);
                                            intent.putExtra(RESULT_CONTACTS, (Serializable) listSelected);
                                            sendBroadcast(intentBroadcast);
                                            setResult(Activity.RESULT_OK, intent);
                                            // setResult has already run, so the caller receives
                                            // the contacts when this screen closes.
                                            SelectEnterprisesActivity.this.onBackPressed();
                                        }
                                    }
                                },
                                new Response.ErrorListener() {
                                    @Override
                                    public void onErrorResponse(VolleyError error) {
                                        GsonUtil.formatJsonVolleyError(SelectEnterprisesActivity.this, error);
                                    }
                                }
                        );
                break;
            default:
                break;
        }
    }

}
