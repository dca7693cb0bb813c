/*
 * Shows the tasks that match search criteria passed in the launching intent as a paged list that
 * can be sorted and filtered, and lets the user check tasks to send them on. initView reads the
 * criteria, wires the adapter and listeners and issues the first request. findMyTask is the one
 * path for every reload, page load, sort change and filter change: it builds the query from the
 * shared sort, source and status fields and then replaces or extends listOfTask. After a
 * successful load, listOfTask ends with the taskFooter item, which is why counts subtract from its
 * size. setCheckMode swaps the sort bar for the selection controls, turns off refresh and paging,
 * and switches the options menu.
 */
package com.ixtevel.kon.manager.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.ixtevel.kon.manager.R;
import com.ixtevel.kon.manager.adapter.MyTaskAdapter;
import com.ixtevel.kon.manager.base.CheckMode;
import com.ixtevel.kon.manager.base.CheckModeChangedListener;
import com.ixtevel.kon.manager.base.IsLoading;
import com.ixtevel.kon.manager.base.NoData;
import com.ixtevel.kon.manager.base.Receiver;
import com.ixtevel.kon.manager.base.Refresh;
import com.ixtevel.kon.manager.entity.Constants;
import com.ixtevel.kon.manager.entity.Enterprise;
import com.ixtevel.kon.manager.entity.MyTask;
import com.ixtevel.kon.manager.receiver.ActionBroadcastReceiver;
import com.ixtevel.kon.manager.utils.ActivityTransitionUtil;
import com.ixtevel.kon.manager.utils.ApiUrl;
import com.ixtevel.kon.manager.utils.CheckErrorCode;
import com.ixtevel.kon.manager.utils.DateTimeFormatUtil;
import com.ixtevel.kon.manager.utils.GsonUtil;
import com.ixtevel.kon.manager.utils.LoadingUtil;
import com.ixtevel.kon.manager.utils.NetWorkUtil;
import com.ixtevel.kon.manager.utils.TaskStatusUtil;
import com.ixtevel.kon.manager.utils.ToastUtil;
import com.ixtevel.kon.manager.utils.sp.AccessTokenUtil;
import com.ixtevel.kon.manager.utils.sp.UserProfileUtil;
import com.ixtevel.kon.manager.volley.VolleyHttpClient;
import com.ixtevel.kon.manager.widget.LoadingView;
import com.ixtevel.kon.manager.widget.RefreshNoHideLayout;
import com.ixtevel.kon.manager.widget.ScrollRecyclerView;
import com.ixtevel.kon.manager.widget.dialog.BottomListDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchTaskResultActivity extends BaseActionBarActivity implements CheckMode,
        IsLoading, Refresh, NoData, Receiver {

    /**
     * Request code handled in onActivityResult: the chosen enterprise is posted for the task at
     * the adapter's current position, and the list is refreshed on success.
     */
    public static final int RESULT_CODE_SELECT_ENTERPRISE = 110;

    /**
     * Screen name passed to startGoogleAnalyze in onStart.
     */
    private final static String TAG = "/56kon/android-full/task_list";
    /**
     * Sent as sort_by; it is the only sort field this screen sets.
     */
    private static final String SORT_BY_UPDATE_TIME = "updated_at";
    /**
     * Sent as sort_desc; the update_time_layout click toggles currentSort between this value and
     * SORT_DESC.
     */
    private static final String SORT_ASC = "asc";
    private static final String SORT_DESC = "desc";

    /**
     * Set in initView and owned by this instance of the activity.
     */
    private Context context;
    /**
     * Holds listOfTask by reference, so changes to that list show only after notifyDataSetChanged.
     */
    private MyTaskAdapter adapter;
    @Bind(R.id.my_task_list)
    ScrollRecyclerView listView;
    @Bind(R.id.swipe_refresh_layout)
    RefreshNoHideLayout refreshLayout;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.update_time)
    TextView updateTime;
    @Bind(R.id.goods_status)
    TextView taskStatus;
    @Bind(R.id.update_time_image)
    ImageView updateTimeImage;
    @Bind(R.id.cover_view)
    View coverView;
    @Bind(R.id.no_data)
    LoadingView noData;
    @Bind(R.id.source)
    TextView taskSource;
    @Bind(R.id.tv_goods_count)
    TextView goodsCount;
    @Bind(R.id.iv_arrow)
    ImageView arrowImage;
    @Bind(R.id.sort_layout)
    LinearLayout sortLayout;
    @Bind(R.id.rl_select)
    RelativeLayout rlSelect;
    /**
     * Shared with the adapter. After each successful load the last element is taskFooter, so the
     * real task count is size() - 1.
     */
    private List<MyTask.MyTaskDetail> listOfTask = new ArrayList<MyTask.MyTaskDetail>();
    private List<CheckModeChangedListener> checkModeChangedListeners = new ArrayList<CheckModeChangedListener>();
    /**
     * A single footer item reused across loads. Its item type is set to 3 when the last page has
     * been reached and to 2 otherwise.
     */
    private MyTask.MyTaskDetail taskFooter = new MyTask.MyTaskDetail();
    private String currentSortBy = SORT_BY_UPDATE_TIME;
    /**
     * Display text of the chosen source entry, compared with the tapped entry so that picking the
     * same one again does not reload.
     */
    private String currentSource;
    private String currentStatus;
    private String currentSort = SORT_DESC;
    /**
     * Numeric source code sent to the server. 0 leaves the source parameter out of the query.
     */
    private int currSource = 0;
    /**
     * Numeric status code, with the same rule as currSource: 0 sends no status parameter.
     */
    private int currStatus = 0;
    private String[] sourceArray;
    private String[] statusArray;
    private boolean checkMode = false;
    /**
     * Starts true and is cleared when a response or error arrives. While it is true, the check
     * menu item does nothing.
     */
    private boolean loading = true;
    private Activity activity;
    /**
     * Page number from the last successful response; a load-more asks for currentPage + 1.
     */
    private int currentPage;
    /**
     * Created on the first ll_option click and reused on later clicks.
     */
    private PopupWindow popupWindow;
    /**
     * Content of the condition popup, filled once by initSelectCondition.
     */
    private View conditionView;

    private String taskInfo;
    private String startCity;
    private String endCity;
    private String buyer;
    private long startTime;
    private long endTime;
    /**
     * Kept because findMyTask reads isReal from it on every request.
     */
    private Bundle bundle;
    /**
     * Registered in onCreate and unregistered in onDestroy.
     */
    private ActionBroadcastReceiver receiver;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_task_result);
        // Binding must come before initView, which uses the bound views straight away.
        ButterKnife.bind(this);
        initView();
        receiver = new ActionBroadcastReceiver(this);
        // This registration is paired with unregisterReceiver in onDestroy.
        activity.registerReceiver(receiver, new IntentFilter("com.ixtevel.kon.manager.operate"));
    }

    @Override
    public void onStart() {
        super.onStart();
        startGoogleAnalyze(TAG);
    }

    private void initView() {
        // activity and context must be set before anything else, because findMyTask and the
        // adapter setup below use them.
        activity = this;
        context = getApplicationContext();

        sourceArray = getResources().getStringArray(R.array.task_source_array);
        statusArray = getResources().getStringArray(R.array.task_status_array);
        // The first entry of each array is the starting selection and matches the 0 codes sent by
        // the first request.
        currentSource = sourceArray[0];
        currentStatus = statusArray[0];

        // The launching intent must carry extras, since getString and getLong are called on the
        // result straight away.
        bundle = getIntent().getExtras();
        taskInfo = bundle.getString("taskInfo");
        startCity = bundle.getString("startCity");
        endCity = bundle.getString("endCity");
        buyer = bundle.getString("buyer");
        startTime = bundle.getLong("startTime");
        endTime = bundle.getLong("endTime");

        // The adapter wraps listOfTask itself rather than a copy of it.
        adapter = new MyTaskAdapter(this, listOfTask);
        toolbar.setTitle("任务列表");
        toolbar.setNavigationIcon(R.drawable.ic_back);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        refreshLayout.setColorSchemeResources(R.color.orange);
        refreshLayout.setRefreshing(false);
        updateTime.setText("预约提货时间");
        coverView.setVisibility(View.GONE);
        // The evaluation section of the shared layout is hidden on this screen.
        findViewById(R.id.evaluation_layout).setVisibility(View.GONE);
        // The adapter gets this activity as its loading, refresh and check-mode callback so it can
        // read and change the state kept here.
        adapter.setUserProfileNick(UserProfileUtil.readUserProfile(activity));
        adapter.setIsLoading(this);
        adapter.setRefresh(this);
        adapter.setCheckMode(this);
        adapter.setListView(listView);
        listView.setLayoutManager(new LinearLayoutManager(this));
        listView.setAdapter(adapter);

        // Pull-to-refresh reloads page 1 with the current filters and no loading view.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                findMyTask(false, null, null, currSource, currStatus);
            }
        });
        // Reaching the bottom asks for the next page. findMyTask turns setCanLoadingMore off until
        // a response arrives, which blocks a duplicate request.
        listView.setOnScrollToBottom(new ScrollRecyclerView.OnScrollToBottom() {
            @Override
            public void toBottom() {
                findMyTask(true, null, null, currSource, currStatus);
            }
        });
        // Retrying after an error passes noData as the loading view so it can show progress.
        noData.setOnReLoadListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                findMyTask(false, noData, null, currSource, currStatus);
            }
        });

        initSelectCondition();
        // The first load uses codes 0, so neither a status nor a source filter is sent.
        findMyTask(false, noData, null, 0, 0);
    }

    /**
     * Fills the condition popup once with the search criteria; it is shown later by the ll_option
     * click.
     */
    private void initSelectCondition() {
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        conditionView = inflater.inflate(R.layout.popwindow_search_condition, null);

        TextView tvTaskInfo = (TextView) conditionView.findViewById(R.id.task_info);
        TextView tvEndCity = (TextView) conditionView.findViewById(R.id.end_city);
        TextView tvBuyer = (TextView) conditionView.findViewById(R.id.buyer);
        TextView tvStartCity = (TextView) conditionView.findViewById(R.id.start_city);
        TextView tvPickupTime = (TextView) conditionView.findViewById(R.id.pickup_date);

        tvTaskInfo.setText(taskInfo);
        tvEndCity.setText(endCity);
        tvBuyer.setText(buyer);
        tvStartCity.setText(startCity);
        // The start and end times are formatted separately and joined into one range string.
        tvPickupTime.setText(DateTimeFormatUtil.long2StringByFormatForZh(startTime)
                + " 至 " + DateTimeFormatUtil.long2StringByFormatForZh(endTime));
    }

    /**
     * isLoad true appends the next page before the footer; isLoad false replaces the list with
     * page 1. loadingView and dialog are handed to VolleyHttpClient, and the refresh and scroll
     * paths pass null. source and status are stored first, so even an offline call records the
     * chosen filter.
     */
    private void findMyTask(final boolean isLoad, final LoadingView loadingView, Dialog dialog, int source, int status) {
        currSource = source;
        currStatus = status;

        // Offline, no request is made: the spinner stops and noData shows its error state, while
        // the loading flag and paging state are left unchanged.
        if (!NetWorkUtil.isNetworkAvailable(context)) {
            ToastUtil.showSortToast(context, "网络不可用，请检测网络连接！");
            refreshLayout.setRefreshing(false);
            noData.setVisibility(View.VISIBLE);
            noData.loadError();
        } else {
            Map<String, String> params = new HashMap<>();
            // The in-memory token is preferred; otherwise the stored token is read.
            if (Constants.ACCESS_TOKEN != null) {
                params.put("access_token", Constants.ACCESS_TOKEN);
            } else {
                params.put("access_token", AccessTokenUtil.readAccessToken(context).getAccess_token());
            }

            // For example, with currentPage 2 a load-more sends page "3".
            if (isLoad) {
                params.put("page", currentPage + 1 + "");
            } else {
                params.put("page", "1");
            }
            params.put("pagesize", "10");
            params.put("sort_by", currentSortBy);
            params.put("sort_desc", currentSort);

            // For example, status 0 (no filter) leaves the key out, while status 4 sends "4".
            if (status != 0) {
                params.put("status", status + "");
            }
            if (source != 0) {
                params.put("source", source + "");
            }

            params.put("active_state", "1");
            params.put("q", taskInfo);
            params.put("end_city", endCity);
            params.put("buyer", buyer);
            params.put("start_city", startCity);
            // isReal picks the real or plan key names. Both times are divided by 1000, so
            // 1500000000000 is sent as "1500000000".
            params.put(bundle.getBoolean("isReal") ? "real_receive_start" : "plan_receive_start", startTime / 1000 + "");
            params.put(bundle.getBoolean("isReal") ? "real_receive_end" : "plan_receive_end", endTime / 1000 + "");

            // Paging is turned off and loading set before the request. setLoading also notifies
            // the adapter so its rows redraw.
            listView.setCanLoadingMore(false);
            setLoading(true);

            VolleyHttpClient.getInstance(context).get(ApiUrl.TASK_REVEIVED, params, dialog,
                    loadingView, new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            // Paging and loading are restored for any response, including one
                            // whose body carries an error code.
                            listView.setCanLoadingMore(true);
                            setLoading(false);
                            // Errors can come back in a normal response body, so the body is
                            // checked before it is parsed as a MyTask.
                            if (CheckErrorCode.isErrorCode(response)) {
                                GsonUtil.formatJsonVolleyError(activity, response);
                            } else {
                                MyTask myTask = new Gson().fromJson(response, MyTask.class);
                                goodsCount.setText("共" + myTask.getTotal() + "个任务");
                                // The returned page numbers drive the list's own load-more
                                // decision.
                                currentPage = myTask.getCurrent_page();
                                listView.setLastPage(myTask.getLast_page());
                                listView.setCurrentPage(currentPage);
                                if (!isLoad) {
                                    refreshLayout.setRefreshing(false);
                                    listOfTask.clear();
                                    listOfTask.addAll(myTask.getData());
                                    listOfTask.add(taskFooter);
                                    // Adapter position -1 clears the selection, because positions
                                    // in the replaced list no longer point at the same tasks.
                                    adapter.setCurrentPosition(-1);
                                } else {
                                    // Inserting at size() - 1 keeps the footer last. For example,
                                    // 10 tasks plus the footer give size 11; the next 10 go in at
                                    // index 10 and the footer ends at index 20.
                                    listOfTask.addAll(listOfTask.size() - 1, myTask.getData());
                                }

                                if (currentPage == myTask.getLast_page()) {
                                    taskFooter.setItemType(3);
                                } else {
                                    taskFooter.setItemType(2);
                                }
                                // The menu is invalidated in both branches, so
                                // onPrepareOptionsMenu checks the check item's visibility against
                                // the new list size.
                                if (myTask.getTotal() == 0) {
                                    onNoData();
                                    invalidateOptionsMenu();
                                } else {
                                    noData.setVisibility(View.GONE);
                                    invalidateOptionsMenu();
                                }
                                adapter.setTotalPage(myTask.getLast_page());
                                adapter.notifyDataSetChanged();
                            }
                        }
                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            // For a failed load-more as well, noData switches to its error state.
                            GsonUtil.formatJsonVolleyError(activity, error);
                            setLoading(false);
                            noData.loadError();
                            // The refresh spinner is stopped and load-more is turned back on.
                            refreshLayout.setRefreshing(false);
                            listView.setCanLoadingMore(true);
                        }
                    });
        }
    }

    @Override
    public boolean isLoading() {
        return loading;
    }

    @Override
    public void setLoading(boolean loading) {
        this.loading = loading;
        // Notifying the adapter lets rows that depend on isLoading redraw at once.
        adapter.notifyDataSetChanged();
    }

    @OnClick({R.id.ll_option, R.id.update_time_layout, R.id.source_layout, R.id.status_layout, R.id.tv_select_all, R.id.tv_select_none})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_select_all:
                // Select-all and select-none work only on the adapter's checked list.
                adapter.selectAll();
                break;

            case R.id.tv_select_none:
                adapter.selectNone();
                break;

            case R.id.ll_option:
                // The cover and the up arrow stay shown until the popup's dismiss listener
                // restores them.
                coverView.setVisibility(View.VISIBLE);
                arrowImage.setImageResource(R.drawable.more_arrow_top);
                if (popupWindow == null) {
                    popupWindow = new PopupWindow(conditionView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                }
                // The background and flags are set again on every open; update() applies the focus
                // and outside-touch changes to the popup already showing.
                popupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), BitmapFactory.decodeResource(getResources(), R.drawable.shape_gray_no_corner_solid)));
                popupWindow.showAsDropDown(findViewById(R.id.view));
                popupWindow.setAnimationStyle(R.style.popup_window_animation);
                popupWindow.setFocusable(true);
                popupWindow.setOutsideTouchable(true);
                popupWindow.update();
                // Restore the cover and arrow when the condition popup closes
                popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        coverView.setVisibility(View.GONE);
                        arrowImage.setImageResource(R.drawable.more_arrow_down);
                    }
                });
                break;

            case R.id.update_time_layout:
                updateTimeImage.setVisibility(View.VISIBLE);
                updateTime.setTextColor(getResources().getColor(R.color.orange));
                // A tap while sorting descending switches to ascending; any other state switches
                // to descending. So from the start, the first tap gives asc and the second gives
                // desc. Each tap then reloads page 1.
                if (currentSort.equals(SORT_DESC) && currentSortBy.equals(SORT_BY_UPDATE_TIME)) {
                    currentSort = SORT_ASC;
                    currentSortBy = SORT_BY_UPDATE_TIME;
                    updateTimeImage.setImageResource(R.drawable.ic_sort_asc);
                } else {
                    currentSort = SORT_DESC;
                    currentSortBy = SORT_BY_UPDATE_TIME;
                    updateTimeImage.setImageResource(R.drawable.ic_sort_desc);
                }
                findMyTask(false, noData, null, currSource, currStatus);
                break;

            case R.id.source_layout:
                // The dialog marks currentSource. Tapping the entry already chosen only closes the
                // dialog, without a reload.
                final BottomListDialog bottomListDialog = new BottomListDialog(activity, sourceArray, currentSource);
                bottomListDialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        if (!currentSource.equals(sourceArray[position])) {
                            currentSource = sourceArray[position];
                            // TaskStatusUtil maps the display text to the numeric code that
                            // findMyTask sends.
                            currSource = TaskStatusUtil.getTaskSource(currentSource);
                            // Position 0 restores the plain label and colour; other positions show
                            // the chosen source in orange.
                            if (position == 0) {
                                taskSource.setText("来源");
                                taskSource.setTextColor(getResources().getColor(R.color.font_black));
                            } else {
                                taskSource.setText("来源 - " + TaskStatusUtil.getSource(currentSource));
                                taskSource.setTextColor(getResources().getColor(R.color.orange));
                            }
                            findMyTask(false, noData, null, currSource, currStatus);
                        }
                        bottomListDialog.dismiss();
                    }
                });
                break;
            case R.id.status_layout:
                // Works like the source dialog, except that the label shows the raw status text
                // rather than text mapped through TaskStatusUtil.
                final BottomListDialog bottomListDialog1 = new BottomListDialog(activity, statusArray, currentStatus);
                bottomListDialog1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        if (!currentStatus.equals(statusArray[position])) {
                            currentStatus = statusArray[position];
                            currStatus = TaskStatusUtil.getTaskStatus(currentStatus);
                            if (position == 0) {
                                taskStatus.setText("状态");
                                taskStatus.setTextColor(getResources().getColor(R.color.font_black));
                            } else {
                                taskStatus.setText("状态 - " + currentStatus);
                                taskStatus.setTextColor(getResources().getColor(R.color.orange));
                            }
                            findMyTask(false, noData, null, currSource, currStatus);
                        }
                        bottomListDialog1.dismiss();
                    }
                });
                break;
        }

    }
    
    @Override
    public void setCheckMode(boolean check) {
        // Listeners are told about the new mode before the layout changes; null entries are
        // skipped.
        this.checkMode = check;
        for (CheckModeChangedListener checkMode : checkModeChangedListeners) {
            if (checkMode != null) {
                checkMode.changed(this.checkMode);
            }
        }
        if(isCheckMode()) {
            // Entering check mode clears the adapter's current position.
            adapter.setCurrentPosition(-1);
            sortLayout.setVisibility(View.GONE);
            rlSelect.setVisibility(View.VISIBLE);
        } else {
            // The overridden setTitle ignores its argument for the toolbar and sets the plain
            // title back when check mode is off.
            setTitle(null);
            sortLayout.setVisibility(View.VISIBLE);
            rlSelect.setVisibility(View.GONE);
        }
        // Paging and pull-to-refresh are off while selecting, so the list cannot change under the
        // checked items.
        listView.setCanLoadingMore(!this.checkMode);
        refreshLayout.setEnabled(!this.checkMode);
        adapter.notifyDataSetChanged();
        // The menu is rebuilt so that onCreateOptionsMenu inflates the menu for the new mode.
        invalidateOptionsMenu();
    }
    
    @Override
    public boolean isCheckMode() {
        return checkMode;
    }

    @Override
    public void setCheckModeChangedListener(CheckModeChangedListener checkModeChangedListener) {
        // Listeners are only ever added; the same listener can be added twice and then be notified
        // twice.
        checkModeChangedListeners.add(checkModeChangedListener);
    }

    @Override
    public void onRefresh() {
        // Called by the adapter through the Refresh interface; it reloads page 1 with the current
        // filters.
        findMyTask(false, null, null, currSource, currStatus);
    }

    @Override
    public void onNoData() {
        noData.noData(0, false);
        noData.setTips("暂时没有相关的任务");
    }

    @Override
    public void setTitle(CharSequence title) {
        // In check mode the toolbar shows checked/total, with the footer left out of the total.
        // For example, 3 checked of 10 tasks plus the footer shows "3/10".
        super.setTitle(title);
        if (checkMode) {
            toolbar.setTitle(adapter.getCheckedList().size() + "/" + (listOfTask.size() - 1));
        } else {
            toolbar.setTitle("任务列表");
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A missing extra reads as 0, and only the 117 action is handled.
        int action = intent.getIntExtra("com.ixtevel.kon.manager.operate", 0);
        // Update the start/end mode of the task currently being operated on
        if (117 == action) {
            // The task at the adapter's current position is changed in place; the adapter is not
            // notified here.
            int position = adapter.getCurrentPosition();
            MyTask.MyTaskDetail myTaskDetail = listOfTask.get(position);
            myTaskDetail.setStartmode(intent.getIntExtra("startmode", 0));
            myTaskDetail.setEndmode(intent.getIntExtra("endmode", 0));
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The menu is cleared first, so each invalidateOptionsMenu inflates exactly one menu for
        // the current mode.
        menu.clear();
        if (isCheckMode()) {
            activity.getMenuInflater().inflate(R.menu.menu_checked_task, menu);
        } else {
            activity.getMenuInflater().inflate(R.menu.menu_for_check, menu);
        }
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        int role_id = UserProfileUtil.readUserProfile(activity).getRole_id();
        if (isCheckMode()) {
            MenuItem itemSend = menu.findItem(R.id.send);
            // The adapter gets the send item, and the item's icon reflects whether
            // checkForEnableSend passes.
            adapter.setItemSend(itemSend);
            if (adapter.checkForEnableSend()) {
                itemSend.setIcon(R.drawable.ic_item_send);
            } else {
                itemSend.setIcon(R.drawable.ic_item_send_disable);
            }
        } else {
            MenuItem itemCheck = menu.findItem(R.id.check);
            // The check item shows only when role_id is not 5 and the list holds more than the
            // footer alone. With size 1 it stays hidden.
            if (5 != role_id && 1 < listOfTask.size()) {
                itemCheck.setVisible(true);
            } else {
                itemCheck.setVisible(false);
            }
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.check:
                // Entering check mode is ignored while a request is in flight.
                if (!loading) {
                    setCheckMode(true);
                    // The toolbar text comes from the overridden setTitle's own count; this
                    // argument only reaches super.setTitle.
                    setTitle("0/" + (listOfTask.size() - 2));
                }
                break;
            case R.id.send:
                // With nothing checked, or with a checked task that cannot be sent, a toast is
                // shown and true is returned without calling super.
                if (adapter.getCheckedList().size() == 0) {
                    ToastUtil.showSortToast(activity, "请选择任务!");
                    return true;
                }
                if (!adapter.checkForEnableSend()) {
                    ToastUtil.showSortToast(activity, "仅支持可发送任务!");
                    return true;
                }
                Intent intent = new Intent();
                intent.setClass(activity, SendTaskActivity.class);
                // The checked list goes to SendTaskActivity with source 1. Request 1001 comes back
                // to onActivityResult, which leaves check mode and reloads.
                intent.putExtra("task_ids", (Serializable) adapter.getCheckedList());
                intent.putExtra("source", 1);
                startActivityForResult(intent, 1001);
                ActivityTransitionUtil.startActivityTransition(activity);
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onActivityResult(int req, int res, Intent data) {
        // Only RESULT_OK results are handled, and super is called only in that case.
        if (Activity.RESULT_OK == res) {
            switch (req) {
                // Result 21 just leaves check mode.
                case 21:
                    setCheckMode(false);
                    break;
                case RESULT_CODE_SELECT_ENTERPRISE: {
                    Enterprise enterprise = (Enterprise) data.getSerializableExtra("enterprise");
                    Map<String, String> params = new HashMap<>();
                    params.put("access_token", Constants.ACCESS_TOKEN != null ? Constants.ACCESS_TOKEN
                            : AccessTokenUtil.readAccessToken(activity).getAccess_token());
                    // The task id is taken from the adapter's current position in listOfTask.
                    params.put("id", listOfTask.get(adapter.getCurrentPosition()).getTaskid() + "");
                    params.put("enterprise_id", enterprise.getEnterprise_id() + "");

                    VolleyHttpClient.getInstance(activity).post(ApiUrl.TASK_ROLL_IN, params, LoadingUtil.loading(activity, "正在提交..."), null
                            , new Response.Listener<String>() {
                                @Override
                                public void onResponse(String s) {
                                    if (CheckErrorCode.isErrorCode(s)) {
                                        GsonUtil.formatJsonVolleyError(activity, s);
                                        return;
                                    }
                                    // A successful roll-in reloads page 1 before the success toast
                                    // is shown.
                                    onRefresh();
                                    ToastUtil.showSortToast(activity, "任务转入成功!");
                                }
                            }, new Response.ErrorListener() {
                                @Override
                                public void onErrorResponse(VolleyError volleyError) {
                                    GsonUtil.formatJsonVolleyError(activity, volleyError);
                                }
                            });
                    break;
                }
                case 1001:
                    setCheckMode(false);
                    // Check mode is left first, so the reload runs with paging and refresh turned
                    // back on, under a loading dialog.
                    findMyTask(false, noData, LoadingUtil.loading(activity), currSource, currStatus);
                    break;
            }
            super.onActivityResult(req, res, data);
        }
    }

    @Override
    public void onBackPressed() {
        // In check mode, back leaves check mode instead of closing the screen.
        if (checkMode) {
            setCheckMode(false);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        stopGoogleAnalyze();
    }

    @Override
    protected void onDestroy() {
        // The receiver is unregistered before super.onDestroy, pairing the registration in
        // onCreate.
        unregisterReceiver(receiver);
        super.onDestroy();
    }
}
