/*
 * Fetches and shows a paged list of sent tasks from the TASK_SENT endpoint, with sorting, status
 * filtering, pull-to-refresh, load-more and a multi-select mode for sharing or following several
 * tasks at once. onCreate binds the views, then initValues sets the default sort and status, wires
 * the adapter and listeners, and issues the first request. Every reload and every next page goes
 * through findMySendHistory, which builds its query from currentPage, currSortBy and currStatus
 * and rebuilds list with one trailing footer item. Menu actions and the select labels act on the
 * adapter's checked items. A broadcast carrying action 113, or the static refresh flag seen in
 * onResume, triggers a reload from page one.
 */
package com.ixtevel.kon.manager.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.ixtevel.kon.manager.R;
import com.ixtevel.kon.manager.base.LoadingCallBack;
import com.ixtevel.kon.manager.base.Receiver;
import com.ixtevel.kon.manager.base.constants.Constants;
import com.ixtevel.kon.manager.entity.MyTaskSend;
import com.ixtevel.kon.manager.receiver.ActionBroadcastReceiver;
import com.ixtevel.kon.manager.ui.activity.base.BaseActivity;
import com.ixtevel.kon.manager.ui.activity.base.BaseCheckedAbleActivity;
import com.ixtevel.kon.manager.ui.adapter.MySendTaskAdapter;
import com.ixtevel.kon.manager.utils.ApiUrl;
import com.ixtevel.kon.manager.utils.CheckErrorCode;
import com.ixtevel.kon.manager.utils.DateTimeFormatUtil;
import com.ixtevel.kon.manager.utils.FollowUtil;
import com.ixtevel.kon.manager.utils.GetTokenUtil;
import com.ixtevel.kon.manager.utils.GsonUtil;
import com.ixtevel.kon.manager.utils.NetWorkUtil;
import com.ixtevel.kon.manager.utils.ShareDialogUtil;
import com.ixtevel.kon.manager.utils.StartActivityUtil;
import com.ixtevel.kon.manager.utils.TaskStatusUtil;
import com.ixtevel.kon.manager.utils.ToastUtil;
import com.ixtevel.kon.manager.volley.VolleyHttpClient;
import com.ixtevel.kon.manager.widget.LoadingView;
import com.ixtevel.kon.manager.widget.RefreshLayout;
import com.ixtevel.kon.manager.widget.ScrollRecyclerView;
import com.ixtevel.kon.manager.widget.dialog.BottomListDialog;
import com.ixtevel.kon.manager.widget.dialog.LoadingDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我的发送
 */
public class TaskSendActivity extends BaseCheckedAbleActivity implements Receiver {
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.tv_sort_by)
    TextView tvSortBy;
    @Bind(R.id.iv_sort_by)
    ImageView ivSortBy;
    @Bind(R.id.rl_sort_by)
    RelativeLayout rlSortBy;
    @Bind(R.id.tv_status)
    TextView tvStatus;
    @Bind(R.id.rl_status)
    RelativeLayout rlStatus;
    @Bind(R.id.ll_sort)
    LinearLayout llSort;
    @Bind(R.id.tv_select_all)
    TextView tvSelectAll;
    @Bind(R.id.tv_select_none)
    TextView tvSelectNone;
    @Bind(R.id.rl_select)
    RelativeLayout rlSelect;
    /**
     * The adapter holds this same list instance. Once data has loaded, its last element is always
     * footer.
     */
    private List<MyTaskSend.TaskSendBase> list = new ArrayList<>();
    private MySendTaskAdapter adapter;
    /**
     * A single sentinel row is removed and re-added on each page, so exactly one footer stays at
     * the end. Its item type tells the adapter whether more pages remain.
     */
    private MyTaskSend.TaskSendBase footer = new MyTaskSend.TaskSendBase();
    @Bind(R.id.list_view)
    ScrollRecyclerView listView;
    @Bind(R.id.refresh_layout)
    RefreshLayout refreshLayout;
    @Bind(R.id.no_data)
    LoadingView noData;
    /**
     * Starts at 0 and is then set from the server's current_page. A load-more request asks for
     * currentPage + 1.
     */
    private int currentPage;//当前加载到的页数
    private String[] sortByArray;//排序的数组
    private String currentSortBy;//当前排序选项
    /**
     * Either "desc" or "asc". It is sent as sort_desc, while sort_by is always dispatched_at.
     */
    private String currSortBy;//排序方式
    private String currentStatus;//当前状态筛选选项
    /**
     * 0 means no filter, and the status parameter is then left out of the request.
     */
    private int currStatus;//当前状态筛选
    private String[] statusArray;//状态数组
    /**
     * Assigned to this in initValues, so every use of it depends on initValues having run.
     */
    private BaseActivity activity;
    /**
     * Non-null only while the normal menu is inflated. Callers null-check it before toggling its
     * visibility.
     */
    private MenuItem itemCheck;
    private ActionBroadcastReceiver receiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task_send);
        setGoogleTag(getString(R.string.tag_task_send_manage));
        // Must come before initValues, which dereferences the bound views right away.
        ButterKnife.bind(this);

        initValues();

//        注册广播
        receiver = new ActionBroadcastReceiver(this);
        // Uses activity, which is only set inside initValues, so the two calls cannot swap. The
        // receiver is released in onDestroy.
        activity.registerReceiver(receiver, new IntentFilter("com.ixtevel.kon.manager.operate"));
    }

    @Override
    public void onResume() {
        // The static flag is cleared before reloading, so one set of the flag causes exactly one
        // reload on return.
        if (Constants.IS_REFRESH_TASK) {
            Constants.IS_REFRESH_TASK = false;
//            回到页面自动刷新
            findMySendHistory(null, false);
        }
        super.onResume();
    }

    private void initValues() {
        activity = this;

        // Index 0 of each array is the default. For sorting, position 0 means descending, which
        // matches the initial "desc".
        sortByArray = getResources().getStringArray(R.array.task_send_sort_by);
        statusArray = getResources().getStringArray(R.array.sent_status_array);
        currentSortBy = sortByArray[0];
        currentStatus = statusArray[0];
        currSortBy = "desc";
        currStatus = 0;


        setToolbar(toolbar, "发送管理");
        refreshLayout.setColorSchemeResources(R.color.orange);
//        下拉刷新
        refreshLayout.setRefreshing(false);

        // The activity is passed as the callback, as the check-mode owner and as the loading-state
        // source, so the adapter can read isLoading and the check state.
        adapter = new MySendTaskAdapter(activity, list, this);
        adapter.setCheckMode(this);
        adapter.setIsLoading(this);
        listView.setLayoutManager(new LinearLayoutManager(activity));
        listView.setAdapter(adapter);

//        监听下拉刷新
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Reloads page one. No LoadingView is passed here, unlike the reload button and
                // the first load.
                findMySendHistory(null, false);
            }
        });

//        重新加载
        noData.setOnReLoadListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                findMySendHistory(noData, true);
            }
        });

//        监听是否滑动到最后
        listView.setOnScrollToBottom(new ScrollRecyclerView.OnScrollToBottom() {
            @Override
            public void onScrollToBottom() {
                // Asks for the next page. findMySendHistory appends the result after the existing
                // rows.
                findMySendHistory(null, true);
            }
        });
        // The first load runs as a load-more. currentPage is still 0, so the request asks for page
        // 0 + 1 = 1 and the rows are appended to an empty list.
        findMySendHistory(noData, true);
    }

    /**
     * @param isLoad 是否是加载下一页
     */
    private void findMySendHistory(LoadingView noData, final boolean isLoad) {
        // Without a network the request is skipped. The else branch shows the error view and
        // blocks check mode.
        if (NetWorkUtil.isNetworkAvailable(activity)) {
            setCheckEnable(true);
            // A reload returns to the top, because the whole list is about to be replaced.
            if (!isLoad) {
                listView.scrollToPosition(0);
            }
            Map<String, String> params = new HashMap<>();
            params.put("access_token", GetTokenUtil.getAccessToken(activity));
            if (isLoad) {
                // For example, with currentPage at 2 this sends page "3".
                params.put("page", (currentPage + 1) + "");
            } else {
                params.put("page", "1");
//                关闭所有滑动菜单
                adapter.closeAllMenu();
            }
            if (currStatus != 0) {
                params.put("status", currStatus + "");
            }
            // A fixed page size of 10. The server's last_page therefore counts pages of this size.
            params.put("pagesize", "10");
//            排序
            params.put("sort_by", "dispatched_at");
//            order
            params.put("sort_desc", currSortBy);
            params.put("m", "1");
//            时间范围
            params.put("sent_start", DateTimeFormatUtil.getOffsetMonth("yyyy-MM-dd", -1));
            params.put("sent_end", DateTimeFormatUtil.getAppointedDateStr("yyyy-MM-dd", 0));
            // Load-more is switched off while a request is in flight and switched on again in both
            // callbacks. This keeps a second scroll-to-bottom from firing a duplicate page
            // request.
            listView.setCanLoadingMore(false);
            // While loading is true, the check menu action refuses to enter multi-select mode.
            setLoading(true);
            VolleyHttpClient.getInstance(activity).get(
                    ApiUrl.TASK_SENT,
                    params,
                    null,
                    noData,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            listView.setCanLoadingMore(true);
                            setLoading(false);
                            refreshLayout.setRefreshing(false);
                            // A response can arrive successfully yet carry an error code in its
                            // body. That body is reported rather than parsed as task data.
                            if (CheckErrorCode.isErrorCode(response)) {
                                GsonUtil.formatJsonVolleyError(activity, response);
                            } else {
                                MyTaskSend myTaskSend = new Gson().fromJson(response, MyTaskSend.class);
                                // An empty result hides the check action and shows the empty view,
                                // and list keeps its previous contents.
                                if (0 == myTaskSend.getTotal()) {
                                    onNoData();
                                } else {
                                    if (null != itemCheck) {
                                        itemCheck.setVisible(true);
                                    }
                                    TaskSendActivity.this.noData.setVisibility(View.GONE);
                                    currentPage = myTaskSend.getCurrent_page();
                                    listView.setLastPage(myTaskSend.getLast_page());
                                    listView.setCurrentPage(currentPage);

                                    listView.setCanLoadingMore(true);
//                                    取消下拉刷新
                                    refreshLayout.setRefreshing(false);
                                    // A reload replaces every row. A load-more takes the footer
                                    // off, appends the page and puts the footer back. For example,
                                    // 10 rows plus footer, followed by a 10-row page, becomes 20
                                    // rows plus footer.
                                    if (!isLoad) {
                                        list.clear();
                                        list.addAll(myTaskSend.getData());
                                        list.add(footer);
                                    } else {
                                        list.remove(footer);
                                        list.addAll(myTaskSend.getData());
                                        list.add(footer);
                                    }

                                    // Type 3 marks that the last page is reached, and type 2 that
                                    // more pages exist. With last_page 3 and current_page 2 the
                                    // footer gets type 2.
                                    if (currentPage == myTaskSend.getLast_page()) {
                                        footer.setItemType(3);
                                    } else {
                                        footer.setItemType(2);
                                    }
                                    adapter.setTotalPage(myTaskSend.getLast_page());
                                    adapter.notifyDataSetChanged();
                                }
                            }
                        }
                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            // Releases the loading state, re-enables load-more and stops the
                            // refresh spinner, so a failure does not leave the list stuck.
                            GsonUtil.formatJsonVolleyError(activity, error);
                            listView.setCanLoadingMore(true);
                            setLoading(false);
                            TaskSendActivity.this.noData.noData(LoadingView.TYPE_SEND, false);
                            refreshLayout.setRefreshing(false);
                            listView.setCanLoadingMore(true);
                        }
                    });
        } else {
            refreshLayout.setRefreshing(false);
            this.noData.loadError();
            // After a network failure the check action stays disabled until a later request
            // succeeds in passing the network check.
            setCheckEnable(false);
            ToastUtil.showShortToast(activity, "网络不可用，请检测网络连接！");
        }
    }

    @Override
    public void setCheckMode(boolean checked) {
        // While in check mode the sort bar is swapped for the select bar. Load-more and
        // pull-to-refresh are turned off so the rows cannot change under the current selection.
        super.setCheckMode(checked);
        if (isCheckMode()) {
            llSort.setVisibility(View.GONE);
            rlSelect.setVisibility(View.VISIBLE);
        } else {
            llSort.setVisibility(View.VISIBLE);
            rlSelect.setVisibility(View.GONE);
        }
        listView.setCanLoadingMore(!isCheckMode());
        refreshLayout.setEnabled(!isCheckMode());
    }

    @Override
    public void onNoData() {
        // Hides the check action, because there is nothing to select.
        if (null != itemCheck) {
            itemCheck.setVisible(false);
        }
        noData.setVisibility(View.VISIBLE);
        noData.noData(LoadingView.TYPE_TASK, false);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The extra uses the same key as the filter action. A missing extra gives -1, which falls
        // to the default and is ignored.
        int action = intent.getIntExtra("com.ixtevel.kon.manager.operate", -1);
        switch (action) {
            case 113:
//                刷新
                onRefresh();
                break;
            default:
                break;
        }
    }

    @Override
    public void onRefresh() {
        // Unlike pull-to-refresh, this passes the noData view along with the page-one reload.
        findMySendHistory(noData, false);
    }

    @OnClick({R.id.toolbar, R.id.rl_sort_by, R.id.rl_status, R.id.tv_select_all, R.id.tv_select_none})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.toolbar:   //点返回顶部
                // A tap on the toolbar scrolls the list back to the first row.
                listView.smoothScrollToPosition(0);
                break;
            case R.id.rl_sort_by: {
                // The dialog is given the current option so it can mark it as selected.
                final BottomListDialog bottomListDialog = new BottomListDialog(this, sortByArray, currentSortBy);
                bottomListDialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Picking the option already in effect only closes the dialog. Position 0
                        // selects descending order and any other position selects ascending, each
                        // with its own icon.
                        if (!currentSortBy.equals(sortByArray[position])) {
                            currentSortBy = sortByArray[position];
                            if (0 == position) {
//                                    降序
                                currSortBy = "desc";
                                ivSortBy.setImageResource(R.drawable.ic_sort_desc);
                            } else {
                                currSortBy = "asc";
                                ivSortBy.setImageResource(R.drawable.ic_sort_asc);
                            }
                            onRefresh();

                        }
                        bottomListDialog.dismiss();
                    }
                });
            }
            break;
            case R.id.rl_status: {
                final BottomListDialog bottomListDialog = new BottomListDialog(activity, statusArray, currentStatus);
                bottomListDialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Picking the current status only closes the dialog. Position 1 maps
                        // straight to status 10, and every other position goes through
                        // TaskStatusUtil.getGoodsStatus.
                        if (!currentStatus.equals(statusArray[position])) {
                            currentStatus = statusArray[position];
                            if (1 == position) {
                                currStatus = 10;
                            } else {
                                currStatus = TaskStatusUtil.getGoodsStatus(currentStatus);
                            }
                            // Position 0 restores the neutral label and black text. Any other
                            // choice shows its own name in orange, so an active filter stands out.
                            if (0 == position) {
                                tvStatus.setText("任务状态");
                                tvStatus.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.font_black));
                            } else {
                                tvStatus.setText(currentStatus);
                                tvStatus.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.orange));
                            }
                            onRefresh();
                        }
                        bottomListDialog.dismiss();
                    }
                });
            }

            break;
            case R.id.tv_select_all:
//                全选
                adapter.selectAll();
                break;
            case R.id.tv_select_none:
//                取消全选
                adapter.selectNone();
                break;
            default:
                break;

        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Check mode inflates a different menu, which has no check item. itemCheck is dropped so
        // that later responses do not toggle a stale item.
        if (isCheckMode()) {
            getMenuInflater().inflate(R.menu.menu_checked_goods_track, menu);
            itemCheck = null;
        } else {
            getMenuInflater().inflate(R.menu.menu_task_send, menu);
            itemCheck = menu.findItem(R.id.check);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Bundle bundle;
        switch (item.getItemId()) {
            case R.id.search:
                bundle = new Bundle();
                StartActivityUtil.start(activity, SearchTaskSendActivity.class, bundle);
                break;
            case R.id.check:
//                检测是否可选择
                if (!isLoading() && isCheckEnable()) {
                    setCheckMode(true);
                    setTitle("0/" + adapter.getNormalTypeSize());
                }
                break;
            case R.id.share: {
                // With nothing selected, the user is prompted and the event is consumed without
                // opening the share dialog.
                if (adapter.getCheckedList().size() == 0) {
                    ToastUtil.showShortToast(activity, "请选择任务！");
                    return true;
                }
                List<MyTaskSend.TaskSendBase> checkedList = adapter.getCheckedList();
                long[] taskIds = new long[checkedList.size()];
                for (int i = 0; i < checkedList.size(); i++) {
                    taskIds[i] = checkedList.get(i).getId();
                }
                // Request code 1100 comes back through onActivityResult, which then leaves check
                // mode.
                ShareDialogUtil.showShareDialog(activity, -1L, taskIds, 1100);
            }
            break;
            case R.id.iv_follow: {
                // The list is final so the callback can mark these same item objects as followed
                // once the request succeeds.
                final List<MyTaskSend.TaskSendBase> checkedList = adapter.getCheckedList();
                if (checkedList.size() <= 0) {
                    ToastUtil.showShortToast(activity, "请选择任务");
                    return true;
                }
//                批量关注
                long[] taskIds1 = new long[checkedList.size()];
                for (int i = 0; i < checkedList.size(); i++) {
                    taskIds1[i] = checkedList.get(i).getId();
                }
                LoadingDialog loadingDialog = new LoadingDialog(activity);
                FollowUtil.addFollow(activity, taskIds1, loadingDialog, new LoadingCallBack() {
                    @Override
                    public void onSuccess(String response) {
//                                处理成功消息
                        for (MyTaskSend.TaskSendBase item : checkedList) {
                            // The flag is updated in place on the shown items, so the rows can
                            // show the new state without a reload.
                            item.setIs_fav(1);
                        }
                        adapter.selectNone();
                        setCheckMode(false);
                        adapter.notifyDataSetChanged();
                        ToastUtil.showShortToast(activity, "批量关注成功");
                    }

                    @Override
                    public void onError(VolleyError error) {
                        // The error path clears the selection and leaves check mode just like the
                        // success path, only without the success toast.
                        adapter.selectNone();
                        setCheckMode(false);
                        adapter.notifyDataSetChanged();
                    }
                });
            }
            break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a RESULT_OK result is handled. Request code 1100 is the share flow and ends check
        // mode.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1100:
                    setCheckMode(false);
                    break;
                default:
                    break;
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the receiver registered in onCreate, so no broadcasts arrive after the views
        // have gone.
        unregisterReceiver(receiver);
        super.onDestroy();
    }
}
