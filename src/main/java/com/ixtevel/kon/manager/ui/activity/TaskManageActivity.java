/*
 * Shows a paged, filterable list of tasks, with a check mode for picking several tasks for bulk
 * share, send, schedule or follow actions. findMyTask is the single loader: the initial setup,
 * swipe refresh, scrolling to the bottom, filter changes, broadcasts and some activity results all
 * call it, and it rebuilds or extends the shared list the adapter draws from. A sentinel footer
 * entry is always kept last in that list, and its item type records whether more pages remain.
 * Check mode swaps the filter bar for a select bar, changes which menu is inflated, and disables
 * refresh and load-more until it is turned off.
 */
package com.ixtevel.kon.manager.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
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
import com.ixtevel.kon.manager.base.CheckMode;
import com.ixtevel.kon.manager.base.CheckModeChangedListener;
import com.ixtevel.kon.manager.base.LoadingCallBack;
import com.ixtevel.kon.manager.base.Receiver;
import com.ixtevel.kon.manager.base.constants.Constants;
import com.ixtevel.kon.manager.entity.Enterprise;
import com.ixtevel.kon.manager.entity.MyTask;
import com.ixtevel.kon.manager.entity.Profile;
import com.ixtevel.kon.manager.receiver.ActionBroadcastReceiver;
import com.ixtevel.kon.manager.ui.activity.base.BaseCheckedAbleActivity;
import com.ixtevel.kon.manager.ui.adapter.TaskManagerAdapter;
import com.ixtevel.kon.manager.utils.ApiUrl;
import com.ixtevel.kon.manager.utils.CheckErrorCode;
import com.ixtevel.kon.manager.utils.DateTimeFormatUtil;
import com.ixtevel.kon.manager.utils.FollowUtil;
import com.ixtevel.kon.manager.utils.GsonUtil;
import com.ixtevel.kon.manager.utils.NetWorkUtil;
import com.ixtevel.kon.manager.utils.ShareDialogUtil;
import com.ixtevel.kon.manager.utils.StartActivityUtil;
import com.ixtevel.kon.manager.utils.TaskStatusUtil;
import com.ixtevel.kon.manager.utils.ToastUtil;
import com.ixtevel.kon.manager.utils.sp.AccessTokenUtil;
import com.ixtevel.kon.manager.utils.sp.UserProfileUtil;
import com.ixtevel.kon.manager.volley.VolleyHttpClient;
import com.ixtevel.kon.manager.widget.LoadingView;
import com.ixtevel.kon.manager.widget.RefreshLayout;
import com.ixtevel.kon.manager.widget.ScrollRecyclerView;
import com.ixtevel.kon.manager.widget.dialog.BottomAlertDialog;
import com.ixtevel.kon.manager.widget.dialog.BottomListDialog;
import com.ixtevel.kon.manager.widget.dialog.LoadingDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements Receiver so the registered ActionBroadcastReceiver can hand broadcasts to onReceive,
 * and hands itself to the adapter as its check-mode, loading and no-data callback.
 */
public class TaskManageActivity extends BaseCheckedAbleActivity implements Receiver {

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.tv_sort_by)
    TextView tvSortBy;
    @Bind(R.id.iv_sort_by)
    ImageView ivSortBy;
    @Bind(R.id.rl_sort_by)
    RelativeLayout rlSortBy;
    @Bind(R.id.tv_source)
    TextView tvSource;
    @Bind(R.id.rl_source)
    RelativeLayout rlSource;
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
    @Bind(R.id.list_view)
    ScrollRecyclerView listView;
    @Bind(R.id.refresh_layout)
    RefreshLayout refreshLayout;
    @Bind(R.id.no_data)
    LoadingView noData;

    private Activity activity;
    /**
     * Holds the application context rather than the activity, for network checks, toasts and color
     * lookups that must not keep this screen alive.
     */
    private Context context;
    private CheckMode checkMode;
    private TaskManagerAdapter adapter;

    /**
     * Backs the adapter directly, so changes made here appear after notifyDataSetChanged; after
     * any successful load it holds the loaded tasks followed by taskFooter.
     */
    private List<MyTask.MyTaskDetail> list = new ArrayList<>();
    /**
     * One reused footer entry; only its item type changes, which is why load-more can remove it by
     * identity and append it again after the new page.
     */
    private MyTask.MyTaskDetail taskFooter = new MyTask.MyTaskDetail();

    private Profile profile;

    /**
     * Last page number the server reported; load-more asks for this plus one.
     */
    private int currentPage;

    /**
     * Filter state sent to the server: currSortBy is a position in sortByArray, while currSource
     * and currStatus are codes from TaskStatusUtil, where 0 leaves that filter out of the request.
     */
    private int currSortBy, currSource, currStatus;
    private String[] sortByArray, sourceArray, statusArray;
    /**
     * Labels of the current choices, passed to each dialog as the marked item and compared so that
     * picking the same entry again does not reload.
     */
    private String currentSortBy, currentSource, currentStatus;

    public static final int EDIT_REQUEST = 0;
    public static final int SCHEDULE_REQUEST = 1;
    public static final String EDIT_TASK = "edit_task";
    /**
     * Shares the value 1 with SCHEDULE_REQUEST, so a result for either request code takes the
     * REQUEST_FOR_CREATE branch in onActivityResult.
     */
    public static final int REQUEST_FOR_CREATE = 1;

    /**
     * Set only while the normal menu is prepared and nulled in check mode, so load results and
     * onNoData show or hide the check item only when it is really on screen.
     */
    private MenuItem itemCheck;

    private ActionBroadcastReceiver receiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task_manage);
        setGoogleTag(getString(R.string.tag_task_manage));

        ButterKnife.bind(this);

        receiver = new ActionBroadcastReceiver(this);
        // The same string serves as the filter action and as the extra key onReceive reads, and
        // onDestroy unregisters this receiver.
        registerReceiver(receiver, new IntentFilter("com.ixtevel.kon.manager.operate"));

        initValues();
    }

    /**
     * Must run after ButterKnife.bind, because it configures the bound views, and it ends by
     * loading the first page.
     */
    private void initValues() {
        activity = this;
        checkMode = this;
        context = activity.getApplicationContext();

        profile = UserProfileUtil.readUserProfile(activity);

        sortByArray = getResources().getStringArray(R.array.task_sort_array);
        statusArray = getResources().getStringArray(R.array.task_status_array);
        sourceArray = getResources().getStringArray(R.array.task_source_array);

        // Each filter starts at its first entry, index 0, which findMyTask reads as pickup time,
        // newest first, with no source or status filter.
        currentSortBy = sortByArray[0];
        currentSource = sourceArray[0];
        currentStatus = statusArray[0];

        currSortBy = 0;
        currSource = 0;
        currStatus = 0;

        // Matches the label the sort dialog sets for positions 0 and 1, so the bar is consistent
        // before any choice is made.
        tvSortBy.setText("预提时间");

        setToolbar(toolbar, "任务管理");

        adapter = new TaskManagerAdapter(this, list);

        refreshLayout.setColorSchemeResources(R.color.orange);
        refreshLayout.setRefreshing(false);

        // The adapter calls back into this activity for check mode, loading state and the empty
        // case, so these must be set before the first load.
        adapter.setType(0);
        adapter.setCheckMode(checkMode);
        adapter.setIsLoading(this);
        adapter.setListView(listView);
        adapter.setNoData(this);

        listView.setLayoutManager(new LinearLayoutManager(activity));
        listView.setAdapter(adapter);

        toolbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listView.smoothScrollToPosition(0);
            }
        });

        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Leaving check mode first restores the normal bar; passing no loading view keeps
                // the empty view from showing a loading state over the swipe spinner.
                checkMode.setCheckMode(false);
                findMyTask(false, null, null);
            }
        });
        listView.setOnScrollToBottom(new ScrollRecyclerView.OnScrollToBottom() {
            @Override
            public void onScrollToBottom() {
                // The true flag makes findMyTask append the next page instead of replacing the
                // list.
                findMyTask(true, null, null);
            }
        });
        checkMode.setCheckModeChangedListener(new CheckModeChangedListener() {
            @Override
            public void changed(boolean mode) {
                // Refresh is blocked in check mode because a page-1 reload would replace the tasks
                // being selected.
                refreshLayout.setEnabled(!mode);
                if (mode) {
                    adapter.closeAllMenu();
                }
            }
        });
        // The first load passes noData so the empty view can show progress until a response
        // arrives.
        findMyTask(false, noData, null);
    }

    /**
     * 我的任务列表
     */
    private void findMyTask(final boolean isLoad, LoadingView loadingView, Dialog loadingDialog) {
        if (!NetWorkUtil.isNetworkAvailable(context)) {
            // Without a network the check action is disabled, the refresh spinner stops and the
            // empty view shows an error; no request is made and the list is left as it was.
            setCheckEnable(false);
            refreshLayout.setRefreshing(false);

            noData.loadError();
            ToastUtil.showShortToast(context, "网络不可用，请检测网络连接！");
        } else {
            setCheckEnable(true);

            Map<String, String> params = new HashMap<>();
            // The in-memory token is used when present, otherwise the one read from storage.
            if (Constants.ACCESS_TOKEN != null) {
                params.put("access_token", Constants.ACCESS_TOKEN);
            } else {
                params.put("access_token", AccessTokenUtil.readAccessToken(context).getAccess_token());
            }
            if (isLoad) {
                params.put("page", "" + (currentPage + 1));
            } else {
                params.put("page", "1");
                // A fresh load closes any open item menus, since the rows under them are about to
                // change.
                adapter.closeAllMenu();
            }
            params.put("pagesize", "10");
            params.put("active_state", "1");

            // The sort position maps to field and direction: 0 gives pickup_time desc, 1
            // pickup_time asc, 2 delivery_time desc, and any other position, such as 3,
            // delivery_time asc.
            if (currSortBy == 0 || 1 == currSortBy) {
                params.put("sort_by", "pickup_time");
            } else {
                params.put("sort_by", "delivery_time");
            }
            if (currSortBy == 0 || 2 == currSortBy) {
                params.put("sort_desc", "desc");
            } else {
                params.put("sort_desc", "asc");
            }

            // Source and status are added only when their code is non-zero; for example currStatus
            // 0 with currSource 2 sends source=2 and no status.
            if (currSource != 0) {
                params.put("source", currSource + "");
            }
            if (currStatus != 0) {
                params.put("status", currStatus + "");
            }

            // Both ends of the receive-date window come from DateTimeFormatUtil as yyyy-MM-dd
            // strings, so only tasks planned inside that range are requested.
            params.put("plan_receive_start", DateTimeFormatUtil.getOffsetMonth("yyyy-MM-dd", -1, 7));
            params.put("plan_receive_end", DateTimeFormatUtil.getAppointedDateStr("yyyy-MM-dd", 7));
            params.put("m", "1");

            // The loading flag blocks entering check mode while a request is in flight, and both
            // response paths clear it.
            setLoading(true);
            VolleyHttpClient.getInstance(context).get(ApiUrl.TASK_REVEIVED, params, loadingDialog, loadingView, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    setLoading(false);
                    if (CheckErrorCode.isErrorCode(response)) {
                        GsonUtil.formatJsonVolleyError(activity, response);
                    } else {
                        MyTask myTask = new Gson().fromJson(response, MyTask.class);

                        // The returned page becomes the base for the next load-more, and the list
                        // view's page bounds decide when scrolling to the bottom stops requesting
                        // more.
                        currentPage = myTask.getCurrent_page();
                        listView.setLastPage(myTask.getLast_page());
                        listView.setCurrentPage(myTask.getCurrent_page());
                        listView.setCanLoadingMore(true);

                        if (!isLoad) {
                            // On reload the footer is appended after the new rows, so with 10
                            // tasks the list holds 11 entries.
                            list.clear();
                            list.addAll(myTask.getData());
                            list.add(taskFooter);

                            refreshLayout.setRefreshing(false);
                            adapter.closeAllMenu();
                        } else {
                            // On load-more the footer is taken off, the page appended and the
                            // footer put back, so it stays the last entry.
                            list.remove(taskFooter);
                            list.addAll(myTask.getData());
                            list.add(taskFooter);
                        }
                        // Footer type 3 marks the last page and 2 means more pages remain; for
                        // example current page 2 of last page 3 gives 2.
                        if (currentPage == myTask.getLast_page()) {
                            taskFooter.setItemType(3);
                        } else {
                            taskFooter.setItemType(2);
                        }
                        // A total of 0 shows the empty view; otherwise the check item is shown
                        // only when the menu is prepared and the role id is neither 5 nor 99.
                        if (myTask.getTotal() == 0) {
                            onNoData();
                        } else {
                            int roleId = profile.getRole_id();
                            if (itemCheck != null && 5 != roleId && 99 != roleId) {
                                itemCheck.setVisible(true);
                            }
                            TaskManageActivity.this.noData.setVisibility(View.GONE);
                        }
                        adapter.setTotalPage(myTask.getLast_page());
                        adapter.notifyDataSetChanged();
                    }
                }
            }, new Response.ErrorListener() {
                // On failure the loading flag is cleared, the empty view shows an error and the
                // spinner stops, while the list keeps whatever it held before.
                @Override
                public void onErrorResponse(VolleyError error) {
                    GsonUtil.formatJsonVolleyError(activity, error);
                    setLoading(false);

                    noData.loadError();
                    refreshLayout.setRefreshing(false);
                }
            });
        }
    }

    @Override
    public void onNoData() {
        noData.setVisibility(View.VISIBLE);
        if (currSource == 0 && currStatus == 0 && 4 != profile.getRole_id()) {
            noData.noData(LoadingView.TYPE_TASK, true);
        } else {
            noData.noData(LoadingView.TYPE_TASK, false);
        }

        if (itemCheck != null) itemCheck.setVisible(false);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        int action = intent.getIntExtra("com.ixtevel.kon.manager.operate", -1);
        switch (action) {
            // For code 100 the matching task is updated in place rather than reloaded; type 1
            // stamps the real pickup time and status 30, type 2 the real delivery time and status
            // 40, and other types change nothing.
            case 100:
                int type = intent.getIntExtra("type", -1);
                long taskId = intent.getLongExtra("task_id", -1);
                for (MyTask.MyTaskDetail taskDetail : list) {
                    if (taskId == taskDetail.getTaskid()) {
                        if (1 == type) {
                            // The timestamp is stored in seconds: milliseconds since the epoch
                            // divided by 1000.
                            taskDetail.setReal_pickup_time(new Date().getTime() / 1000);
                            taskDetail.setStatus(30);
                        } else if (2 == type) {
                            taskDetail.setReal_delivery_time(new Date().getTime() / 1000);
                            taskDetail.setStatus(40);
                        }
                        adapter.closeAllMenu();
                        // Only the first task with that id is updated.
                        break;
                    }
                }
                break;
            // These codes leave check mode and reload page 1 with no progress views.
            case 112:
            case 118:
            case 119:
            case 130:
            case 131:
                setCheckMode(false);
                findMyTask(false, null, null);
                break;
        }

    }

    @Override
    public void setCheckMode(boolean mode) {
        super.setCheckMode(mode);
        if (isCheckMode()) {
            adapter.closeAllMenu();

            llSort.setVisibility(View.GONE);
            rlSelect.setVisibility(View.VISIBLE);
        } else {
            llSort.setVisibility(View.VISIBLE);
            rlSelect.setVisibility(View.GONE);
        }
        listView.setCanLoadingMore(!mode);
        refreshLayout.setEnabled(!mode);
    }

    @Override
    public void onRefresh() {
        findMyTask(false, noData, null);
    }

    @OnClick({R.id.rl_sort_by, R.id.no_data_create, R.id.rl_status, R.id.rl_source,
            R.id.tv_select_all, R.id.tv_select_none, R.id.no_data_layout})
    void onClick(final View v) {
        switch (v.getId()) {
            case R.id.rl_sort_by:
                final BottomListDialog bottomListDialog = new BottomListDialog(activity, sortByArray, currentSortBy);
                bottomListDialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        if (!currentSortBy.equals(sortByArray[position])) {
                            currSortBy = position;
                            currentSortBy = sortByArray[position];
                            // The label and arrow follow the same split as findMyTask: positions 0
                            // and 1 get the first label, 0 and 2 the descending icon.
                            if (currSortBy == 0 || 1 == currSortBy) {
                                tvSortBy.setText("预提时间");
                            } else {
                                tvSortBy.setText("预到时间");
                            }
                            if (currSortBy == 0 || 2 == currSortBy) {
                                ivSortBy.setImageResource(R.drawable.ic_sort_desc);
                            } else {
                                ivSortBy.setImageResource(R.drawable.ic_sort_asc);
                            }
                            findMyTask(false, noData, null);
                        }
                        bottomListDialog.dismiss();
                    }
                });
                break;
            case R.id.rl_status:
                final BottomListDialog dialog = new BottomListDialog(activity, statusArray, currentStatus);
                dialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        if (!currentStatus.equals(statusArray[position])) {
                            currentStatus = statusArray[position];
                            // The status code comes from TaskStatusUtil by label, not from the
                            // position, and position 0 puts back the plain label in black.
                            currStatus = TaskStatusUtil.getTaskStatus(currentStatus);
                            if (position == 0) {
                                tvStatus.setText("状态");
                                tvStatus.setTextColor(ContextCompat.getColor(context, R.color.font_black));
                            } else {
                                tvStatus.setText(currentStatus);
                                tvStatus.setTextColor(ContextCompat.getColor(context, R.color.orange));
                            }
                            findMyTask(false, noData, null);
                        }
                        dialog.dismiss();
                    }
                });
                break;
            case R.id.rl_source:
                final BottomListDialog bottomDialog = new BottomListDialog(activity, sourceArray, currentSource);
                bottomDialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        if (!currentSource.equals(sourceArray[position])) {
                            currentSource = sourceArray[position];
                            // Source follows the same pattern as status, with its code taken from
                            // TaskStatusUtil by label.
                            currSource = TaskStatusUtil.getTaskSource(currentSource);
                            if (position == 0) {
                                tvSource.setText("来源");
                                tvSource.setTextColor(ContextCompat.getColor(context, R.color.font_black));
                            } else {
                                tvSource.setText(currentSource);
                                tvSource.setTextColor(ContextCompat.getColor(context, R.color.orange));
                            }
                            findMyTask(false, noData, null);
                        }
                        bottomDialog.dismiss();
                    }
                });
                break;
            // This path starts creation without a request code, unlike the menu's create item, so
            // it never reloads through onActivityResult.
            case R.id.no_data_create:
                Bundle bundle = new Bundle();
                bundle.putString("tag", getString(R.string.tag_task_create));
                StartActivityUtil.start(activity, FastScheduleActivity.class, bundle);
                break;
            case R.id.tv_select_all:
                adapter.selectAll();
                break;
            case R.id.tv_select_none:
                adapter.selectNone();
                break;
            case R.id.no_data_layout:
                findMyTask(false, noData, null);
                break;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (isCheckMode()) {
            getMenuInflater().inflate(R.menu.menu_checked_task, menu);
        } else {
            getMenuInflater().inflate(R.menu.main, menu);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        if (isCheckMode()) {
            MenuItem itemSchedule = menu.findItem(R.id.schedule);
            MenuItem itemSend = menu.findItem(R.id.send);
            int roleId = profile.getRole_id();
            // Cleared here because the check item is not in the check-mode menu, so later loads
            // must not touch a stale item.
            itemCheck = null;
            if (99 != roleId && 5 != roleId) {
                itemSchedule.setVisible(true);
                itemSend.setVisible(true);
            } else {
                itemSchedule.setVisible(false);
                itemSend.setVisible(false);
            }
        } else {
            MenuItem itemCreate = menu.findItem(R.id.create);
            itemCheck = menu.findItem(R.id.check);

            int roleId = profile.getRole_id();

            if (5 != roleId && 99 != roleId) {
                itemCheck.setVisible(true);
            } else {
                itemCheck.setVisible(false);
            }

            if (4 != roleId && 99 != roleId) {
                itemCreate.setVisible(true);
            } else {
                itemCreate.setVisible(false);
            }
        }
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The early returns for an empty selection skip the superclass call; every other path
        // reaches it and returns its result.
        boolean result = true;
        switch (item.getItemId()) {
            case R.id.create:
                Bundle bundle = new Bundle();
                bundle.putString("tag", getString(R.string.tag_task_create));
                // Request code 11101 makes a successful create leave check mode and reload the
                // list.
                StartActivityUtil.start(activity, FastScheduleActivity.class, bundle, 11101);
                break;
            case R.id.search:
                Bundle bundle1 = new Bundle();
                bundle1.putInt("source", 1);
                StartActivityUtil.start(activity, SearchGoodsTrackOrTaskActivity.class, bundle1);
                break;
            case R.id.share:
                if (adapter.getCheckedList().size() == 0) {
                    ToastUtil.showShortToast(activity, "请选择任务！");
                    return true;
                }
                List<MyTask.MyTaskDetail> taskDetailList = adapter.getCheckedList();
                // The share dialog gets only task ids; its result code 1100 leaves check mode.
                long[] taskIds = new long[taskDetailList.size()];
                for (int i = 0; i < taskDetailList.size(); i++) {
                    taskIds[i] = taskDetailList.get(i).getTaskid();
                }
                ShareDialogUtil.showShareDialog(activity, -1L, taskIds, 1100);
                break;
            case R.id.send:
                if (adapter.getCheckedList().size() == 0) {
                    ToastUtil.showShortToast(activity, "请选择任务!");
                    return true;
                }
                // The adapter decides whether every checked task can be sent; the confirm step
                // runs only then.
                if (adapter.checkForEnableSend()) {
                    BottomAlertDialog.Builder builder = new BottomAlertDialog.Builder(activity);
                    builder.setTitle("确定批量发送？");
                    builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent intent = new Intent(activity, SendTaskActivity.class);
                            // The checked tasks themselves go as a serializable extra, and result
                            // 1001 later removes the adapter's current item after a short delay.
                            intent.putExtra("task_ids", (Serializable) adapter.getCheckedList());
                            intent.putExtra("source", 1);
                            StartActivityUtil.startFromBottom(activity, intent, 1001);
                            dialog.dismiss();

                        }
                    });
                    builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.cancel();
                        }
                    });

                    builder.create().show();
                } else {
                    ToastUtil.showShortToast(activity, "仅支持可发送任务!");
                }
                break;
            case R.id.check:
                if (!isLoading() && isCheckEnable()) {
                    // The title starts at zero selected over the list size less two; for example
                    // 12 entries shows 0/10.
                    activity.setTitle("0/" + (list.size() - 2));
                    checkMode.setCheckMode(true);
                }
                break;
            case R.id.schedule:
                final List<MyTask.MyTaskDetail> checkedList = adapter.getCheckedList();
                if (checkedList.size() == 0) {
                    ToastUtil.showShortToast(activity, "请选择任务!");
                    return true;
                }
                if (adapter.checkForEnableSchedule()) {
                    BottomAlertDialog.Builder builder = new BottomAlertDialog.Builder(activity);
                    builder.setTitle("确定批量调度？");
                    builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Ids are copied only after confirmation, from the list captured when
                            // the item was picked.
                            long[] tasks = new long[checkedList.size()];
                            int i = 0;
                            for (MyTask.MyTaskDetail taskDetail : checkedList) {
                                tasks[i++] = taskDetail.getTaskid();
                            }
                            Intent intent = new Intent(activity, CreateScheduleActivity.class);
                            intent.putExtra("tasks", tasks);
                            intent.putExtra("source", 1);
                            intent.putExtra("tag", getString(R.string.tag_task_schedule));
                            StartActivityUtil.start(activity, intent);
                            dialog.dismiss();

                        }
                    });
                    builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.cancel();
                        }
                    });

                    builder.create().show();
                } else {
                    ToastUtil.showShortToast(activity, "仅支持调度待处理的任务！");
                }
                break;
            case R.id.iv_follow:
                final List<MyTask.MyTaskDetail> checks = adapter.getCheckedList();
                if (checks.size() <= 0) {
                    ToastUtil.showShortToast(activity, "请选择任务");
                    return true;
                }
                long[] taskIds1 = new long[checks.size()];
                for (int i = 0; i < checks.size(); i++) {
                    taskIds1[i] = checks.get(i).getTaskid();
                }
                // Success marks each selected task as followed locally, without a reload; both
                // outcomes clear the selection, leave check mode and redraw.
                FollowUtil.addFollow(activity, taskIds1, new LoadingDialog(activity), new LoadingCallBack() {
                    @Override
                    public void onSuccess(String response) {
                        for (MyTask.MyTaskDetail detail : checks) {
                            detail.setIs_fav(1);
                        }
                        adapter.selectNone();
                        setCheckMode(false);
                        adapter.notifyDataSetChanged();
                        ToastUtil.showShortToast(activity, "批量关注成功");
                    }

                    @Override
                    public void onError(VolleyError volleyError) {
                        adapter.selectNone();
                        setCheckMode(false);
                        adapter.notifyDataSetChanged();
                    }
                });
                break;
            default:
                break;
        }
        // Reached by every case that did not return early, including the ones handled above.
        result = super.onOptionsItemSelected(item);
        return result;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every branch, and the superclass call, runs only for RESULT_OK; other results are
        // ignored entirely.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case EDIT_REQUEST:
                    MyTask.MyTaskDetail resultTaskDetail = data.getParcelableExtra(EDIT_TASK);
                    // The edited copy's fields are written into the entry at the adapter's current
                    // position, so that position must still point at the edited task.
                    MyTask.MyTaskDetail taskDetail = list.get(adapter.getCurrentPosition());
                    taskDetail.setOrderno(resultTaskDetail.getOrderno());
                    taskDetail.setQuantity(resultTaskDetail.getQuantity());
                    taskDetail.setWeight(resultTaskDetail.getWeight());
                    taskDetail.setVolume(resultTaskDetail.getVolume());
                    taskDetail.setShipper_photo(resultTaskDetail.getShipper_photo());
                    taskDetail.setSeller(resultTaskDetail.getSeller());
                    taskDetail.setShphone(resultTaskDetail.getShphone());
                    taskDetail.setStart_city(resultTaskDetail.getStart_city());
                    taskDetail.setPickup_time(resultTaskDetail.getPickup_time());
                    taskDetail.setConsignee_photo(resultTaskDetail.getConsignee_photo());
                    taskDetail.setBuyer(resultTaskDetail.getBuyer());
                    taskDetail.setCophone(resultTaskDetail.getCophone());
                    taskDetail.setEnd_city(resultTaskDetail.getEnd_city());
                    taskDetail.setDelivery_time(resultTaskDetail.getDelivery_time());

                    adapter.closeAllMenu();
                    break;
                case REQUEST_FOR_CREATE:
                    int currentPosition = adapter.getCurrentPosition();
                    // The position is range-checked before the status is set to 20, so a stale
                    // position changes nothing.
                    if (currentPosition >= 0 && currentPosition < list.size()) {
                        list.get(currentPosition).setStatus(20);
                        adapter.closeAllMenu();
                    }
                    break;
                case 1100:
                    setCheckMode(false);
                    break;
                case 1001:
                    Handler handler = new Handler();
                    // The current item is removed 300 ms later instead of at once.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            adapter.removeCurrentItem();
                        }
                    }, 300);
                    break;
                case 110:
                    // Moves the task at the current position into the chosen enterprise; it is
                    // removed from the list only when the response is not an error code.
                    final Enterprise enterprise = (Enterprise) data.getSerializableExtra("enterprise");
                    Map<String, String> params = new HashMap<>();
                    params.put("access_token", Constants.ACCESS_TOKEN != null ?
                            Constants.ACCESS_TOKEN : AccessTokenUtil.readAccessToken(activity).getAccess_token());
                    params.put("id", list.get(adapter.getCurrentPosition()).getTaskid() + "");
                    params.put("enterprise_id", enterprise.getEnterprise_id() + "");
                    VolleyHttpClient.getInstance(activity).post(ApiUrl.TASK_ROLL_IN, params, new LoadingDialog(activity), null, new Response.Listener<String>() {
                        @Override
                        public void onResponse(String s) {
                            if (CheckErrorCode.isErrorCode(s)) {
                                GsonUtil.formatJsonVolleyError(activity, s);
                                return;
                            }
                            adapter.removeCurrentItem();
                            ToastUtil.showShortToast(activity, "任务转入成功。");
                        }
                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError volleyError) {
                            GsonUtil.formatJsonVolleyError(activity, volleyError);
                        }
                    });
                    break;
                case 11101:
                    // Same as the create result from the menu: leave check mode and reload page 1
                    // with no progress views.
                    setCheckMode(false);
                    findMyTask(false, null, null);
                    break;
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onDestroy() {
        // Pairs with the registration in onCreate so the receiver stops calling into a destroyed
        // activity.
        activity.unregisterReceiver(receiver);
        super.onDestroy();
    }
}
