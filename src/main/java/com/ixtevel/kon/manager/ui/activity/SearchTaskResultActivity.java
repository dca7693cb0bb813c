/*
 * Shows the tasks that match search criteria passed in the launching intent's extras, fetching
 * them page by page from the server. initView reads the criteria and the three option arrays,
 * wires the refresh, scroll-to-bottom and reload callbacks, and makes the first request.
 * findMyTask is the single request path: it merges the fixed criteria with the current sort,
 * source and status choices. After a successful first-page response the shared list ends with a
 * footer item, and later pages are inserted in front of it. Check mode, entered from the options
 * menu, swaps the sort bar for select-all/none, blocks refresh and paging, and enables batch
 * schedule, send, follow and share.
 */
package com.ixtevel.kon.manager.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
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
import com.ixtevel.kon.manager.base.LoadingCallBack;
import com.ixtevel.kon.manager.base.Receiver;
import com.ixtevel.kon.manager.base.constants.Constants;
import com.ixtevel.kon.manager.entity.Enterprise;
import com.ixtevel.kon.manager.entity.MyTask;
import com.ixtevel.kon.manager.receiver.ActionBroadcastReceiver;
import com.ixtevel.kon.manager.ui.activity.base.BaseCheckedAbleActivity;
import com.ixtevel.kon.manager.ui.adapter.TaskManagerAdapter;
import com.ixtevel.kon.manager.utils.AnimatorUtil;
import com.ixtevel.kon.manager.utils.ApiUrl;
import com.ixtevel.kon.manager.utils.CheckErrorCode;
import com.ixtevel.kon.manager.utils.DateTimeFormatOldUtil;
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
import com.ixtevel.kon.manager.widget.RefreshNoHideLayout;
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

public class SearchTaskResultActivity extends BaseCheckedAbleActivity implements Receiver {
    public static final String SORT_BY_PICKUP_TIME = "pickup_time";
    public static final String SORT_BY_DELIVERY_TIME = "delivery_time";
    public static final String SORT_ASC = "asc";
    public static final String SORT_DESC = "desc";
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.swipe_refresh_layout)
    RefreshNoHideLayout refreshLayout;
    @Bind(R.id.my_task_list)
    ScrollRecyclerView listView;
    @Bind(R.id.tv_sort_by)
    TextView updateTime;
    @Bind(R.id.source)
    TextView taskSource;
    @Bind(R.id.goods_status)
    TextView taskStatus;
    @Bind(R.id.iv_sort_by)
    ImageView updateTimeImage;
    @Bind(R.id.evaluation_layout)
    RelativeLayout evaluationLayout;
    @Bind(R.id.no_data)
    LoadingView noData;
    @Bind(R.id.tv_goods_count)
    TextView goodsCount;
    @Bind(R.id.iv_arrow)
    ImageView arrowImage;
    @Bind(R.id.cover_view)
    View coverView;
    @Bind(R.id.sort_layout)
    LinearLayout sortLayout;
    @Bind(R.id.rl_select)
    RelativeLayout rlSelect;

    private TaskManagerAdapter adapter;
    /**
     * The three String fields hold the selected option text, which the dialogs compare against to
     * detect a change. The curr* ints hold the values actually sent in requests.
     */
    private String currentSort;
    private String currentSource;
    private String currentStatus;
    /**
     * currSort is an index into sortArray. currSource and currStatus are codes from
     * TaskStatusUtil, and a value of 0 leaves that parameter out of the request.
     */
    private int currSort;
    private int currSource;
    private int currStatus;
    /**
     * Last page number reported by the server. A load-more requests this number plus one.
     */
    private int currentPage;
    private Context context;
    private Activity activity;
    /**
     * Captured in onPrepareOptionsMenu, so it is null until the menu has been prepared. Every use
     * checks for null first.
     */
    private MenuItem itemCheck;
    private String[] sortArray;
    private String[] sourceArray;
    private String[] statusArray;
    /**
     * The adapter reads this same list. Rows are changed here and then shown through
     * notifyDataSetChanged or adapter calls.
     */
    private List<MyTask.MyTaskDetail> list = new ArrayList<>();
    private ActionBroadcastReceiver receiver;
    private View conditionView;
    private PopupWindow popupWindow;
    /**
     * Kept so each request can read the is_real_pickup_time and id_real_delicery_time flags.
     */
    private Bundle bundle;
    //筛选条件
    private String taskInfo;
    private String startCity;
    private String seller;
    /**
     * Millisecond times from the extras, sent divided by 1000 as seconds. For the delivery bounds,
     * 0 means unset and the parameter is dropped.
     */
    private long pickupTimeStart;
    private long pickupTimeEnd;
    private String endCity;
    private String buyer;
    private long deliveryTimeStart;
    private long deliveryTimeEnd;
    //最后的footer
    private MyTask.MyTaskDetail taskFooter = new MyTask.MyTaskDetail();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_task_result);
        setGoogleTag(getString(R.string.tag_task_result));
        // Binding has to come before initView, which reads the bound views straight away.
        ButterKnife.bind(this);
        initView();
        // The receiver forwards operate broadcasts to onReceive below. onDestroy unregisters it.
        receiver = new ActionBroadcastReceiver(this);
        activity.registerReceiver(receiver, new IntentFilter("com.ixtevel.kon.manager.operate"));
    }

    private void initView() {
        // activity and context are set first because the request code run at the end of this
        // method reads them.
        activity = this;
        context = getApplicationContext();
        sortArray = getResources().getStringArray(R.array.task_sort_array);
        sourceArray = getResources().getStringArray(R.array.task_source_array);
        statusArray = getResources().getStringArray(R.array.task_status_array);
        // Entry 0 of each array is the starting selection. It matches the curr* ints being 0, so
        // the first request uses sort index 0 and sends no source or status filter.
        currentSort = sortArray[0];
        currentSource = sourceArray[0];
        currentStatus = statusArray[0];
        // The launching intent must carry extras, because every criterion is read from them. A
        // missing long key reads as 0 and a missing string as null.
        bundle = this.getIntent().getExtras();
        //查询条件
        taskInfo = bundle.getString("task_info");
        startCity = bundle.getString("start_city");
        seller = bundle.getString("seller");
        pickupTimeStart = bundle.getLong("pickup_time_start");
        pickupTimeEnd = bundle.getLong("pickup_time_end");
        endCity = bundle.getString("end_city");
        buyer = bundle.getString("buyer");
        deliveryTimeStart = bundle.getLong("delivery_time_start");
        deliveryTimeEnd = bundle.getLong("delivery_time_end");

        adapter = new TaskManagerAdapter(this, list);
        setToolbar(toolbar, "任务列表");
        refreshLayout.setColorSchemeResources(R.color.orange);
        refreshLayout.setRefreshing(false);
        updateTime.setText("预约提货");
        coverView.setVisibility(View.GONE);
        evaluationLayout.setVisibility(View.GONE);
        adapter.setType(1);
        adapter.setIsLoading(this);
        adapter.setCheckMode(this);
        adapter.setNoData(this);
        adapter.setListView(listView);
        listView.setLayoutManager(new LinearLayoutManager(this));
        listView.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh passes no LoadingView, so the pull spinner is the only progress
                // shown.
                findMyTask(false, null, null);
            }
        });
        listView.setOnScrollToBottom(new ScrollRecyclerView.OnScrollToBottom() {
            @Override
            public void onScrollToBottom() {
                // Reaching the bottom loads the next page, which is appended in front of the
                // footer.
                findMyTask(true, null, null);
            }
        });
        noData.setOnReLoadListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reload from the error state passes the full-screen loading view so it shows
                // progress again.
                findMyTask(false, noData, null);
            }
        });
        // The criteria popup is built once here and reused each time the filter button opens it.
        initSelectCondition();
        findMyTask(false, noData, null);
    }

    private void initSelectCondition() {
        LayoutInflater mLayoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        conditionView = mLayoutInflater.inflate(R.layout.popwindow_search_condition, null);
        TextView tvTaskInfo = (TextView) conditionView.findViewById(R.id.task_info);
        TextView tvStartCity = (TextView) conditionView.findViewById(R.id.start_city);
        TextView tvSeller = (TextView) conditionView.findViewById(R.id.seller);
        TextView tvPickupTime = (TextView) conditionView.findViewById(R.id.tv_pickup_date);
        TextView tvEndCity = (TextView) conditionView.findViewById(R.id.end_city);
        TextView tvBuyer = (TextView) conditionView.findViewById(R.id.buyer);
        TextView tvDeliveryTime = (TextView) conditionView.findViewById(R.id.tv_delivery_date);

        tvTaskInfo.setText(taskInfo);
        tvStartCity.setText(startCity);
        tvSeller.setText(seller);
        // The pickup range is always shown with both ends, even when a bound is 0.
        tvPickupTime.setText(DateTimeFormatOldUtil.long2StringByFormatForZh(pickupTimeStart) + " 至 " + DateTimeFormatOldUtil.long2StringByFormatForZh(pickupTimeEnd));
        tvEndCity.setText(endCity);
        tvBuyer.setText(buyer);

        // The delivery range is optional. A start with no end gives "start 至 ", an end with no
        // start gives " 至 end", and both 0 give empty text.
        StringBuilder deliveryDate = new StringBuilder();
        if (0 != deliveryTimeStart) {
            deliveryDate.append(DateTimeFormatOldUtil.long2StringByFormatForZh(deliveryTimeStart));
        }
        if ((0 != deliveryTimeStart) || (0 != deliveryTimeEnd)) {
            deliveryDate.append(" 至 ");
        }
        if (0 != deliveryTimeEnd) {
            deliveryDate.append(DateTimeFormatOldUtil.long2StringByFormatForZh(deliveryTimeEnd));
        }
        tvDeliveryTime.setText(deliveryDate);

    }

    /**
     * With isLoad true it requests the next page and appends it; with false it requests page 1 and
     * replaces the list. loadingView and dialog are handed to the HTTP client for progress display
     * and may both be null.
     */
    private void findMyTask(final boolean isLoad, final LoadingView loadingView, Dialog dialog) {
        // Any request first leaves check mode, so a selection never survives a reload.
        setCheckMode(false);
        // When offline, no request is made. Check mode is disabled, the spinner stops and the
        // error state is shown.
        if (!NetWorkUtil.isNetworkAvailable(context)) {
            setCheckEnable(false);
            refreshLayout.setRefreshing(false);
            noData.loadError();
            ToastUtil.showShortToast(context, "网络不可用，请检测网络连接！");
        } else {
            setCheckEnable(true);
            Map<String, String> params = new HashMap<>();
            // The in-memory token is preferred, and the stored one is read only when it is null.
            if (Constants.ACCESS_TOKEN != null) {
                params.put("access_token", Constants.ACCESS_TOKEN);
            } else {
                params.put("access_token", AccessTokenUtil.readAccessToken(context).getAccess_token());
            }
            // For example, with currentPage 2 a load-more sends page "3", while a refresh always
            // sends "1".
            if (isLoad) {
                params.put("page", "" + (currentPage + 1));
            } else {
                params.put("page", "1");
            }
            params.put("pagesize", "10");
            //设置排序条件
            if (currSort == 0 || 1 == currSort) {
                params.put("sort_by", "pickup_time");
            } else {
                params.put("sort_by", "delivery_time");
            }
            if (currSort == 0 || 2 == currSort) {
                params.put("sort_desc", "desc");
            } else {
                params.put("sort_desc", "asc");
            }
            if (currStatus != 0) {
                params.put("status", "" + currStatus);
            }
            if (currSource != 0) {
                params.put("source", "" + currSource);
            }
            //参数固定
            params.put("active_state", "1");
            //设置查询条件
            params.put("q", taskInfo);
            params.put("start_city", startCity);
            params.put("seller", seller);
            // The flag picks between real and planned keys. Times are sent as whole seconds, so
            // 90500 ms becomes "90". The pickup range is always sent, even when a bound is 0.
            params.put(bundle.getBoolean("is_real_pickup_time") ? "real_receive_start" : "plan_receive_start", "" + pickupTimeStart / 1000);
            params.put(bundle.getBoolean("is_real_pickup_time") ? "real_receive_end" : "plan_receive_end", "" + pickupTimeEnd / 1000);
            params.put("end_city", endCity);
            params.put("buyer", buyer);
            params.put("m", "1");
            // Each delivery bound is sent only when it is nonzero.
            if (0 != deliveryTimeStart) {
                params.put(bundle.getBoolean("id_real_delicery_time") ? "real_arrival_start" : "plan_arrival_start", "" + deliveryTimeStart / 1000);
            }
            if (0 != deliveryTimeEnd) {
                params.put(bundle.getBoolean("id_real_delicery_time") ? "real_arrival_end" : "plan_arrival_end", "" + deliveryTimeEnd / 1000);
            }
            // Paging is blocked and the loading flag set until a response arrives. The success
            // path re-enables paging, while the error path does so only when no LoadingView was
            // passed.
            listView.setCanLoadingMore(false);
            setLoading(true);
            VolleyHttpClient.getInstance(context).get(ApiUrl.TASK_REVEIVED, params, dialog, loadingView, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    listView.setCanLoadingMore(true);
                    setLoading(false);
                    // An error payload inside a successful HTTP response is reported and leaves
                    // the list unchanged.
                    if (CheckErrorCode.isErrorCode(response)) {
                        GsonUtil.formatJsonVolleyError(activity, response);
                    } else {
                        Gson gson = new Gson();
                        MyTask myTask = gson.fromJson(response, MyTask.class);
                        int total = myTask.getTotal();
                        goodsCount.setText("共" + total + "个任务");
                        // The page number comes from the server, so the next load-more continues
                        // from whatever page it actually returned.
                        currentPage = myTask.getCurrent_page();
                        listView.setLastPage(myTask.getLast_page());
                        listView.setCurrentPage(currentPage);
                        // A first-page load replaces everything, appends the shared footer as the
                        // last row and closes any open swipe menus.
                        if (!isLoad) {
                            refreshLayout.setRefreshing(false);
                            list.clear();
                            list.addAll(myTask.getData());
                            //添加获取的footer
                            list.add(taskFooter);
                            adapter.closeAllMenu();
                        } else {
                            // Pages are inserted just before the footer. For example, 10 tasks
                            // plus the footer give size 11, so the new rows go in at index 10.
                            list.addAll(list.size() - 1, myTask.getData());
                        }
                        //设置footer状态
                        if (currentPage == myTask.getLast_page()) {
                            taskFooter.setItemType(3);
                        } else {
                            taskFooter.setItemType(2);
                        }
                        // A total of 0 shows the empty state. Otherwise the check item is shown
                        // unless the role id is 5 or 99, and the empty view is hidden.
                        if (myTask.getTotal() == 0) {
                            onNoData();
                        } else {
                            int roleId = UserProfileUtil.readUserProfile(activity).getRole_id();
                            if (itemCheck != null) {
                                if ((5 != roleId) && (99 != roleId))
                                    itemCheck.setVisible(true);
                            }
                            noData.setVisibility(View.GONE);
                        }
                        // The adapter receives the count view and totals so it can update them
                        // when it changes rows itself.
                        adapter.setResultCount(goodsCount, total);
                        adapter.setTotalPage(myTask.getLast_page());
                        adapter.notifyDataSetChanged();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    GsonUtil.formatJsonVolleyError(activity, error);
                    setLoading(false);
                    noData.loadError();
                    // The pull spinner is always stopped. Without a LoadingView, load-more is
                    // also re-enabled for another try.
                    refreshLayout.setRefreshing(false);
                    if (loadingView != null) {
                        refreshLayout.setRefreshing(false);
                    } else {
                        listView.setCanLoadingMore(true);
                    }
                    // A failed load leaves nothing to select, so the check item is hidden.
                    if (itemCheck != null) {
                        itemCheck.setVisible(false);
                    }
                }
            });
        }

    }

    /**
     * isCheckMode reads the state the superclass has just stored. Entering check mode closes open
     * swipe menus and swaps the sort bar for the selection bar. Paging and pull-refresh stay
     * disabled for as long as check mode is on.
     */
    @Override
    public void setCheckMode(boolean checked) {
        super.setCheckMode(checked);
        if (isCheckMode()) {
            adapter.closeAllMenu();
            sortLayout.setVisibility(View.GONE);
            rlSelect.setVisibility(View.VISIBLE);
        } else {
            sortLayout.setVisibility(View.VISIBLE);
            rlSelect.setVisibility(View.GONE);
        }
        listView.setCanLoadingMore(!checked);
        refreshLayout.setEnabled(!checked);
    }

    /**
     * Reloads page 1 without a progress view, the same as pull-to-refresh.
     */
    @Override
    public void onRefresh() {
        findMyTask(false, null, null);
    }

    @OnClick({R.id.toolbar, R.id.ll_option, R.id.update_time_layout, R.id.status_layout, R.id.source_layout, R.id.tv_select_all, R.id.tv_select_none})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.toolbar:
                // A tap on the toolbar scrolls the list back to the top.
                listView.smoothScrollToPosition(0);
                break;
            case R.id.tv_select_all:
                adapter.selectAll();
                break;
            case R.id.tv_select_none:
                adapter.selectNone();
                break;
            //筛选
            case R.id.ll_option:
                // The dimming cover fades in while the popup is open. The dismiss listener below
                // hides it again and flips the arrow back down.
                coverView.setVisibility(View.VISIBLE);
                AnimatorUtil.alphaIn(coverView, 150);
                arrowImage.setImageResource(R.drawable.more_arrow_up);
                // The popup is created once and reused. Each opening reapplies its background,
                // anchor, animation and dismiss listener.
                if (popupWindow == null) {
                    popupWindow = new PopupWindow(conditionView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                }
                popupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), BitmapFactory.decodeResource(getResources(), R.drawable.shape_gray_no_corner_solid)));
                popupWindow.showAsDropDown(findViewById(R.id.view));
                //连接动画
                popupWindow.setAnimationStyle(R.style.PopupAnimation);
                popupWindow.setFocusable(true);
                popupWindow.setOutsideTouchable(true);
                // The window is already showing at this point, so update() is what applies the
                // focusable and outside-touch settings to it.
                popupWindow.update();
                popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        coverView.setVisibility(View.GONE);
                        arrowImage.setImageResource(R.drawable.more_arrow_down);
                    }
                });
                break;
            case R.id.update_time_layout:
                final BottomListDialog bottomListDialog = new BottomListDialog(activity, sortArray, currentSort);
                bottomListDialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Picking the current option only closes the dialog. A new option updates
                        // the header text and arrow icon with the same index mapping as
                        // findMyTask, then reloads page 1 with the loading view.
                        if (!currentSort.equals(sortArray[position])) {
                            //排序方式改变
                            currSort = position;
                            currentSort = sortArray[position];
                            if (currSort == 0 || 1 == currSort) {
                                updateTime.setText("预提时间");
                            } else {
                                updateTime.setText("预到时间");
                            }
                            if (currSort == 0 || 2 == currSort) {
                                updateTimeImage.setImageResource(R.drawable.ic_sort_desc);
                            } else {
                                updateTimeImage.setImageResource(R.drawable.ic_sort_asc);
                            }
                            findMyTask(false, noData, null);
                        }
                        bottomListDialog.dismiss();
                    }
                });
                break;
            case R.id.source_layout:
                final BottomListDialog sourceDialog = new BottomListDialog(activity, sourceArray, currentSource);
                sourceDialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        if (!currentSource.equals(sourceArray[position])) {
                            //来源方式改变
                            currentSource = sourceArray[position];
                            // The request code is derived from the option text. Position 0 resets
                            // the header to its default label and black color, and any other
                            // position shows the choice in orange.
                            currSource = TaskStatusUtil.getTaskSource(currentSource);
                            if (position == 0) {
                                taskSource.setText("来源");
                                taskSource.setTextColor(ContextCompat.getColor(context, R.color.font_black));
                            } else {
                                taskSource.setText(currentSource);
                                taskSource.setTextColor(ContextCompat.getColor(context, R.color.orange));
                            }
                            findMyTask(false, noData, null);
                        }
                        sourceDialog.dismiss();
                    }
                });
                break;
            case R.id.status_layout:
                final BottomListDialog statusDialog = new BottomListDialog(activity, statusArray, currentStatus);
                statusDialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        if (!currentStatus.equals(statusArray[position])) {
                            //状态方式改变
                            currentStatus = statusArray[position];
                            // Same flow as the source dialog: the code comes from the text, and
                            // position 0 restores the default header.
                            currStatus = TaskStatusUtil.getTaskStatus(currentStatus);
                            if (position == 0) {
                                taskStatus.setText("状态");
                                taskStatus.setTextColor(ContextCompat.getColor(context, R.color.font_black));
                            } else {
                                taskStatus.setText(currentStatus);
                                taskStatus.setTextColor(ContextCompat.getColor(context, R.color.orange));
                            }
                            findMyTask(false, noData, null);
                        }
                        statusDialog.dismiss();
                    }
                });
                break;
        }
    }


    @Override
    public void onNoData() {
        if (itemCheck != null) {
            itemCheck.setVisible(false);
        }
        noData.noData(LoadingView.TYPE_TASK, false);
        noData.setTips("暂时没有相关的任务");
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A broadcast without the extra reads as -1, reaches the default branch and does nothing.
        int action = intent.getIntExtra("com.ixtevel.kon.manager.operate", -1);
        switch (action) {
            // These codes leave check mode and reload page 1 without a progress view.
            case 112:
            case 118:
            case 119:
            case 130:
            case 131:
                setCheckMode(false);
                findMyTask(false, null, null);
                break;
            // Code 100 updates one row in place and stops at the first task id that matches. Type
            // 1 stamps the real pickup time as the current second with status 30, type 2 stamps
            // the real delivery time with status 40, and any other type changes nothing.
            case 100:
                int type = intent.getIntExtra("type", -1);
                long taskId = intent.getLongExtra("task_id", -1);
                for (MyTask.MyTaskDetail task : list) {
                    if (taskId == task.getTaskid()) {
                        if (1 == type) {
                            //提货
                            task.setReal_pickup_time(new Date().getTime() / 1000);
                            task.setStatus(30);
                        } else if (2 == type) {
                            //交货
                            task.setReal_delivery_time(new Date().getTime() / 1000);
                            task.setStatus(40);
                        }
                        adapter.closeAllMenu();
                        break;
                    }
                }
                break;
            default:
                break;

        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Clearing first lets one menu replace the other whenever the menu is rebuilt for a mode
        // change.
        menu.clear();
        if (isCheckMode()) {
            getMenuInflater().inflate(R.menu.menu_checked_task, menu);
        } else {
            getMenuInflater().inflate(R.menu.menu_for_check, menu);
        }
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // In check mode, role ids 99 and 5 hide the schedule and send items.
        if (isCheckMode()) {
            MenuItem itemSchedule = menu.findItem(R.id.schedule);
            MenuItem itemSend = menu.findItem(R.id.send);
            int roleId = UserProfileUtil.readUserProfile(activity).getRole_id();
            if ((99 == roleId) || (5 == roleId)) {
                itemSchedule.setVisible(false);
                itemSend.setVisible(false);
            } else {
                itemSchedule.setVisible(true);
                itemSend.setVisible(true);
            }
        } else {
            int roleId = UserProfileUtil.readUserProfile(activity).getRole_id();
            // itemCheck is captured here so the request callbacks can show or hide it later.
            itemCheck = menu.findItem(R.id.check);
            if ((5 == roleId) || (99 == roleId)) {
                itemCheck.setVisible(false);
            } else {
                itemCheck.setVisible(true);
            }
        }
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.check:
                // Check mode is entered only when no request is running and the last request did
                // not find the device offline.
                if (!isLoading() && isCheckEnable()) {
                    setCheckMode(true);
                }
                break;
            case R.id.schedule:
                // The checked list is captured when the item is tapped. The confirm button turns
                // it into an id array for the schedule screen.
                final List<MyTask.MyTaskDetail> checkedList = adapter.getCheckedList();
                if (checkedList.size() == 0) {
                    ToastUtil.showShortToast(activity, "请选择任务!");
                    return true;
                } else {
                    if (adapter.checkForEnableSchedule()) {
                        BottomAlertDialog.Builder builder = new BottomAlertDialog.Builder(activity);
                        builder.setTitle("确定批量调度？");
                        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                long[] tasks = new long[checkedList.size()];
                                int i = 0;
                                for (MyTask.MyTaskDetail taskDetail : checkedList) {
                                    tasks[i++] = taskDetail.getTaskid();
                                }
                                Intent intent = new Intent(activity, CreateScheduleActivity.class);
                                intent.putExtra("source", 1);
                                intent.putExtra("tasks", tasks);
                                intent.putExtra("tag", getString(R.string.tag_task_schedule));
                                StartActivityUtil.start(activity, intent);
                                dialog.dismiss();
                            }
                        });
                        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                            }
                        });
                        builder.create().show();
                    } else {
                        ToastUtil.showShortToast(activity, "仅支持调度待处理的任务！");
                    }
                }
                break;
            case R.id.send:
                if (adapter.getCheckedList().size() == 0) {
                    ToastUtil.showShortToast(activity, "请选择任务!");
                    return true;
                } else {
                    if (adapter.checkForEnableSend()) {
                        BottomAlertDialog.Builder builder = new BottomAlertDialog.Builder(activity);
                        builder.setTitle("确定批量发送？");
                        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Intent intent = new Intent(activity, SendTaskActivity.class);
                                // The checked tasks are passed as a Serializable list. Request
                                // code 1001 leads to the delayed row removal in onActivityResult.
                                intent.putExtra("task_ids", (Serializable) adapter.getCheckedList());
                                intent.putExtra("source", 1);
                                StartActivityUtil.startFromBottom(activity, intent, 1001);
                                dialog.dismiss();
                            }
                        });
                        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                            }
                        });
                        builder.create().show();
                    } else {
                        ToastUtil.showShortToast(activity, "仅支持可发送任务!");
                    }
                }
                break;
            case R.id.iv_follow:
                final List<MyTask.MyTaskDetail> checkedList1 = adapter.getCheckedList();
                if (checkedList1.size() <= 0) {
                    ToastUtil.showShortToast(activity, "请选择任务");
                    return true;
                }
                long[] taskIds = new long[checkedList1.size()];
                for (int i = 0; i < checkedList1.size(); i++) {
                    taskIds[i] = checkedList1.get(i).getTaskid();
                }
                // On success every checked task is marked is_fav 1 locally. Success and error both
                // clear the selection and leave check mode.
                FollowUtil.addFollow(activity, taskIds, new LoadingDialog(activity), new LoadingCallBack() {
                    @Override
                    public void onSuccess(String response) {
                        for (MyTask.MyTaskDetail taskDetail : checkedList1) {
                            taskDetail.setIs_fav(1);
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
            case R.id.share:
                if (adapter.getCheckedList().size() == 0) {
                    ToastUtil.showShortToast(activity, "请选择任务！");
                    return true;
                } else {
                    List<MyTask.MyTaskDetail> checkedList2 = adapter.getCheckedList();
                    long[] taskIds2 = new long[checkedList2.size()];
                    for (int i = 0; i < checkedList2.size(); i++) {
                        taskIds2[i] = checkedList2.get(i).getTaskid();
                    }
                    // Request code 1100 leaves check mode when the share screen returns RESULT_OK.
                    ShareDialogUtil.showShareDialog(activity, -1, taskIds2, 1100);
                }
                break;
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK results are handled, and the superclass is called only for them.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 21:
                    setCheckMode(false);
                    break;
                case 1:
                    // Code 1 sets status 20 on the adapter's current row, but only when that index
                    // lies inside the list.
                    int currentPosition = adapter.getCurrentPosition();
                    if (currentPosition >= 0 && currentPosition < list.size()) {
                        list.get(currentPosition).setStatus(20);
                        adapter.closeAllMenu();
                    }
                    break;
                case 0:
                    // Code 0 copies the edited fields from the returned edit_task onto the row at
                    // the adapter's current position.
                    MyTask.MyTaskDetail editTask = data.getParcelableExtra("edit_task");
                    MyTask.MyTaskDetail myTaskDetail1 = list.get(adapter.getCurrentPosition());
                    myTaskDetail1.setOrderno(editTask.getOrderno());
                    myTaskDetail1.setQuantity(editTask.getQuantity());
                    myTaskDetail1.setWeight(editTask.getWeight());
                    myTaskDetail1.setVolume(editTask.getVolume());
                    myTaskDetail1.setShipper_photo(editTask.getShipper_photo());
                    myTaskDetail1.setSeller(editTask.getSeller());
                    myTaskDetail1.setShphone(editTask.getShphone());
                    myTaskDetail1.setStart_city(editTask.getStart_city());
                    myTaskDetail1.setPickup_time(editTask.getPickup_time());
                    myTaskDetail1.setConsignee_photo(editTask.getConsignee_photo());
                    myTaskDetail1.setBuyer(editTask.getBuyer());
                    myTaskDetail1.setCophone(editTask.getCophone());
                    myTaskDetail1.setEnd_city(editTask.getEnd_city());
                    myTaskDetail1.setDelivery_time(editTask.getDelivery_time());
                    adapter.closeAllMenu();
                    break;
                case 110:
                    // Code 110 posts a roll-in of the current row's task to the chosen enterprise
                    // and removes the row only when the response is not an error.
                    currentPosition = adapter.getCurrentPosition();
                    if (currentPosition >= 0) {
                        Enterprise enterprise1 = (Enterprise) data.getSerializableExtra("enterprise");
                        Map<String, String> params = new HashMap<>();
                        params.put("access_token", Constants.ACCESS_TOKEN != null ? Constants.ACCESS_TOKEN : AccessTokenUtil.readAccessToken(activity).getAccess_token());
                        params.put("id", "" + list.get(currentPosition).getTaskid());
                        params.put("enterprise_id", "" + enterprise1.getEnterprise_id());
                        VolleyHttpClient.getInstance(activity).post(ApiUrl.TASK_ROLL_IN, params, new LoadingDialog(activity), null, new Response.Listener<String>() {
                            @Override
                            public void onResponse(String response) {
                                if (CheckErrorCode.isErrorCode(response)) {
                                    GsonUtil.formatJsonVolleyError(activity, response);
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
                    }
                    break;
                case 1001:
                    // Code 1001 removes the current row after 300 ms on this thread's looper.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            adapter.removeCurrentItem();
                        }
                    }, 300);
                    break;
                case 1100:
                    setCheckMode(false);
                    break;
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        // Back leaves check mode first, and only a second press closes the screen.
        if (isCheckMode()) {
            setCheckMode(false);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // Undoes the registration made in onCreate.
        unregisterReceiver(receiver);
        super.onDestroy();
    }
}
