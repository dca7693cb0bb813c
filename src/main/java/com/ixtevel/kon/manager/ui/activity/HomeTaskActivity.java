/*
 * Shows tasks waiting for acceptance in one of two modes, chosen by the source extra. It fetches
 * every page of tasks for a date range, groups them under synthetic header rows by the key held in
 * SORT_TYPE, and lets the user accept the selected tasks for an enterprise. Loading runs through
 * getList, which chains page requests and ends in resetList. resetList rebuilds list from
 * groupList so each group's header row comes before its tasks, and the adapter, the group filter
 * and the sort dialog all read these two shared lists. Check mode, switched through setCheckMode,
 * swaps the sort bar for the selection bar and changes which options menu carries the accept
 * action.
 */
package com.ixtevel.kon.manager.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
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
import com.ixtevel.kon.manager.application.KonApplication;
import com.ixtevel.kon.manager.base.LoadingCallBack;
import com.ixtevel.kon.manager.base.Receiver;
import com.ixtevel.kon.manager.entity.Enterprise;
import com.ixtevel.kon.manager.entity.HomeTaskGroup;
import com.ixtevel.kon.manager.entity.MyTask;
import com.ixtevel.kon.manager.entity.Profile;
import com.ixtevel.kon.manager.receiver.ActionBroadcastReceiver;
import com.ixtevel.kon.manager.ui.activity.base.BaseCheckedAbleActivity;
import com.ixtevel.kon.manager.ui.adapter.HomeTaskAdapter;
import com.ixtevel.kon.manager.utils.AcceptTaskUtil;
import com.ixtevel.kon.manager.utils.ApiUrl;
import com.ixtevel.kon.manager.utils.CheckErrorCode;
import com.ixtevel.kon.manager.utils.DateTimeFormatOldUtil;
import com.ixtevel.kon.manager.utils.DateTimeFormatUtil;
import com.ixtevel.kon.manager.utils.GetTokenUtil;
import com.ixtevel.kon.manager.utils.GsonUtil;
import com.ixtevel.kon.manager.utils.NetWorkUtil;
import com.ixtevel.kon.manager.utils.StartActivityUtil;
import com.ixtevel.kon.manager.utils.ToastUtil;
import com.ixtevel.kon.manager.utils.sp.UserProfileUtil;
import com.ixtevel.kon.manager.volley.VolleyHttpClient;
import com.ixtevel.kon.manager.widget.ButtonAutoEnable;
import com.ixtevel.kon.manager.widget.LoadingView;
import com.ixtevel.kon.manager.widget.ScrollRecyclerView;
import com.ixtevel.kon.manager.widget.dialog.BottomAlertDialog;
import com.ixtevel.kon.manager.widget.dialog.BottomListDialog;
import com.ixtevel.kon.manager.widget.dialog.DateTimePickerDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 待接受任务页面/任务管理/接受任务
 */
public class HomeTaskActivity extends BaseCheckedAbleActivity implements Receiver {

    public static final int SORT_BY_SENDER = 0;
    public static final int SORT_BY_SELLER = 1;
    public static final int SORT_BY_BUYER = 2;
    public static final int SORT_BY_ORDER_ID = 3;
    /**
     * This is static, so every instance shares it. The sort dialog sets it, resetList and the
     * group picker read it, and onDestroy puts it back to SORT_BY_SENDER so the next screen starts
     * grouped by sender.
     */
    public static int SORT_TYPE = SORT_BY_SENDER;
    /**
     * Request codes for the enterprise picker. onActivityResult accepts the single task at the
     * adapter's current position for the first code and all checked tasks for the second.
     */
    public static final int RESULT_CODE_SELECT_ENTERPRISE_SINGLE = 100;
    public static final int RESULT_CODE_SELECT_ENTERPRISE = 101;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.tv_sort_by)
    TextView tvSortBy;
    @Bind(R.id.tv_select)
    TextView tvSelect;
    @Bind(R.id.ll_sort_by)
    LinearLayout llSortBy;
    @Bind(R.id.rl_select)
    RelativeLayout rlSelect;
    @Bind(R.id.list_view)
    ScrollRecyclerView listView;
    @Bind(R.id.no_data)
    LoadingView noData;
    @Bind(R.id.send_start_time)
    TextView sendStartTime;
    @Bind(R.id.send_end_time)
    TextView sendEndTime;
    private Activity activity;
    private HomeTaskAdapter adapter;
    private int currentPage;
    /**
     * Holds every loaded task, plus one header row per group once resetList has run. The adapter
     * is handed this same list object whenever the whole set is shown.
     */
    private List<MyTask.MyTaskDetail> list = new ArrayList<>();
    /**
     * Points at the list the adapter shows when a single group is picked, so that a position taken
     * from the adapter can be mapped back to a task.
     */
    private List<MyTask.MyTaskDetail> shownList = list;
    /**
     * One entry per group; each entry holds its header row first and then its tasks. resetList
     * rebuilds it and onNoData clears it.
     */
    private List<HomeTaskGroup> groupList = new ArrayList<>();
    private int source;// 区分任务列表：0 首页待接受任务，1 任务管理/接受任务
    private MenuItem itemCheck;
    private String[] sortByArray;
    private String startTime;
    private String currentSortBy;
    /**
     * Label of the group chosen in the group dialog. "全部" is the entry at index 0 and means the
     * whole list is shown.
     */
    private String currentGroup = "全部";
    private String[] groupsArray;
    private String endTime;
    private ActionBroadcastReceiver receiver;
    private Context context;

    /**
     * The receiver registered here is unregistered in onDestroy; its broadcasts arrive in
     * onReceive.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_task);
        ButterKnife.bind(this);
        setGoogleTag(getIntent().getStringExtra("tag"));

        initViews();
        receiver = new ActionBroadcastReceiver(this);
        registerReceiver(receiver, new IntentFilter("com.ixtevel.kon.manager.operate"));
    }

    private void initViews() {
        activity = this;
        context = KonApplication.getContext();
        source = getIntent().getIntExtra("source", 0);
        // The adapter is built with source, list and several callbacks into this screen (check
        // mode, refresh and loading state) before the list view is given it.
        adapter = new HomeTaskAdapter(this, list, source);
        sortByArray = getResources().getStringArray(R.array.need_receipt_task_sort_by);
        // The sort dialog compares labels against this value, so tapping the label that is already
        // current does nothing.
        currentSortBy = sortByArray[0];
        setToolbar(toolbar, 0 == source ? "待接受" : "任务接受");//设置toolbar
        adapter.setCheckMode(this);
        adapter.setRefresh(this);
        adapter.setIsLoading(this);
        adapter.setUserProfile(UserProfileUtil.readUserProfile(activity));
        listView.setLayoutManager(new LinearLayoutManager(activity));
        listView.setAdapter(adapter);
        // The default range runs from one month back to today, both as yyyy-MM-dd. getList later
        // reads the text views rather than these fields, so the text views are what counts.
        startTime = DateTimeFormatUtil.getOffsetMonth("yyyy-MM-dd", -1);
        endTime = DateTimeFormatUtil.getAppointedDateStr("yyyy-MM-dd", 0);
        sendStartTime.setText(startTime);
        sendEndTime.setText(endTime);

        // The empty view's reload action restarts loading from page 1.
        noData.setOnReLoadListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getList(true, noData);
            }
        });

        getList(true, noData);
    }

    /**
     * 加载任务列表
     *
     * @param refresh 是否刷新
     */
    private void getList(final boolean refresh, final LoadingView loadingView) {

        // Without a network, entry into check mode is blocked and the empty view shows its error
        // state, which offers the reload action set up in initViews.
        if (!NetWorkUtil.isNetworkAvailable(this)) {
            setCheckEnable(false);
            noData.loadError();
            ToastUtil.showShortToast(context, "网络不可用，请检测网络连接！");
        } else {

            setCheckEnable(true);

            Map<String, String> params = new HashMap<>();
            params.put("access_token", GetTokenUtil.getAccessToken(context));
            // A refresh always asks for page 1 and drops the adapter's current position. A
            // follow-on call asks for the page after the one the last response reported; for
            // example, currentPage 2 sends page 3.
            if (refresh) {
                params.put("page", "1");
                adapter.setCurrentPosition(-1);
            } else {
                params.put("page", "" + (++currentPage));
            }
            params.put("only_count", "0");

            // Both dates are read from the text views on every call, which is how a date picked in
            // onViewClicked reaches the request.
            startTime = sendStartTime.getText().toString();
            endTime = sendEndTime.getText().toString();

            // Both dates are parsed at midnight, so equal dates pass. Only a start date later than
            // the end date stops the load, and it stops before any request is sent or the loading
            // view changes.
            long start = DateTimeFormatOldUtil.string2longByFormat(startTime + " 00:00");
            long end = DateTimeFormatOldUtil.string2longByFormat(endTime + " 00:00");
            if (start > end) {
                ToastUtil.showShortToast(context, "开始时间不能晚于结束时间！");
                return;
            }

            // Source 1 filters by creation date and asks for creation order. Source 0 sends a
            // plain date range, and the endpoint chosen below differs between the two.
            if (1 == source) {
                params.put("create_start", startTime);
                params.put("create_end", endTime);
                params.put("sort_by", "created_at");
            } else {
                params.put("start_date", startTime);
                params.put("end_date", endTime);
            }

            // Pages hold 200 tasks each, and all of them are fetched before grouping starts.
            params.put("pagesize", "200");
            params.put("m", "1");

            if (loadingView != null)
                loadingView.loading();
            VolleyHttpClient.getInstance(this).get(0 == source ?
                            ApiUrl.TASK_UN_ACCEPT_TASKS : ApiUrl.TASK_WAIT_ACCEPTED,
                    params, null, null,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            // A body carrying an error code is reported and puts the empty view in
                            // its error state; nothing in the list changes.
                            if (CheckErrorCode.isErrorCode(response)) {
                                GsonUtil.formatJsonVolleyError(activity, response);
                                noData.loadError();
                            } else {
                                MyTask myTask = new Gson().fromJson(response, MyTask.class);
                                // A total of zero clears everything through onNoData, even when it
                                // arrives on a follow-on page.
                                if (myTask.getTotal() == 0) {
                                    onNoData();
                                } else {

                                    noData.setVisibility(View.GONE);
                                    // The server's page number replaces the local counter, so the
                                    // next page request continues from it.
                                    currentPage = myTask.getCurrent_page();

                                    // A refresh replaces the list and resets the group filter to
                                    // the whole list; a follow-on page appends to the list.
                                    if (refresh) {
                                        currentGroup = "全部";
                                        tvSelect.setText("全部");
                                        list.clear();
                                        list.addAll(myTask.getData());
                                        adapter.setCurrentPosition(-1);
                                    } else {
                                        list.addAll(myTask.getData());
                                    }

                                    // While pages remain, the next one is requested before any
                                    // grouping. For last_page 3 the calls run for page 1, 2 and 3,
                                    // and resetList runs once after page 3. The loading view is
                                    // dismissed between pages and shown again by the next call.
                                    if (myTask.getCurrent_page() < myTask.getLast_page()) {
                                        loadingView.dismiss();
                                        getList(false, loadingView);
                                    } else {
                                        resetList();
                                    }

                                    // Runs after every page, including the pages that arrive
                                    // before grouping.
                                    adapter.notifyDataSetChanged();
                                }
                            }
                        }
                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            GsonUtil.formatJsonVolleyError(activity, error);
                            noData.loadError();
                        }
                    });
        }
    }

    /**
     * Groups the tasks in list by the key in SORT_TYPE and rebuilds list as header, tasks, header,
     * tasks. When it is called, list must hold only tasks; removeGroupHeader strips old headers
     * first. A task opens a new group whenever its key differs from the current header's key, so
     * only neighbouring tasks with equal keys share a group, and the sort that runs first decides
     * how many groups appear. On an empty list, groupList is cleared but the adapter is not given
     * new lists.
     */
    private void resetList() {
        groupList.clear();
        if (list.size() > 0) {
            Collections.sort(list);
            List<MyTask.MyTaskDetail> itemList = null;//子项数据列表
            MyTask.MyTaskDetail groupHeader = null;
            // list.add(i, groupHeader) grows the list and moves the current task to i+1, which the
            // loop visits next and adds to the new group. Example: for [a, b] with different
            // senders, i 0 gives [h1, a, b], a joins h1 at i 1, then b opens h2 at i 2, giving
            // [h1, a, h2, b].
            for (int i = 0; i < list.size(); i++) {
                MyTask.MyTaskDetail myTaskDetail = list.get(i);
                switch (SORT_TYPE) {
                    case SORT_BY_SENDER:

                        // 比较第 i 个与当前分组 SORT_BY_SENDER
                        if (null != groupHeader && groupHeader.getFrom_name().equals(myTaskDetail.getFrom_name())) {
                            itemList.add(myTaskDetail);
                        } else {
                            // The header copies the grouping fields from the first task of its
                            // group and is marked with item type 1. The group dialog later takes
                            // its labels from these copied fields.
                            groupHeader = new MyTask.MyTaskDetail();
                            groupHeader.setItemType(1);
                            groupHeader.setFrom_name(myTaskDetail.getFrom_name());
                            groupHeader.setSeller(myTaskDetail.getSeller());
                            groupHeader.setBuyer(myTaskDetail.getBuyer());
                            groupHeader.setOrderno(myTaskDetail.getOrderno());
                            groupHeader.setPickup_time(myTaskDetail.getPickup_time());
                            groupHeader.setDelivery_time(myTaskDetail.getDelivery_time());
                            list.add(i, groupHeader);
                            HomeTaskGroup homeTaskGroup = new HomeTaskGroup();
                            itemList = new ArrayList<>();
                            itemList.add(groupHeader);
                            homeTaskGroup.setGroupList(itemList);
                            groupList.add(homeTaskGroup);
                        }
                        break;
                    // Same scheme as the sender case, keyed on seller.
                    case SORT_BY_SELLER:
                        // 比较第 i 个与当前分组 SORT_BY_SELLER
                        if (null != groupHeader && groupHeader.getSeller().equals(myTaskDetail.getSeller())) {
                            itemList.add(myTaskDetail);
                        } else {
                            groupHeader = new MyTask.MyTaskDetail();
                            groupHeader.setItemType(1);
                            groupHeader.setFrom_name(myTaskDetail.getFrom_name());
                            groupHeader.setSeller(myTaskDetail.getSeller());
                            groupHeader.setBuyer(myTaskDetail.getBuyer());
                            groupHeader.setOrderno(myTaskDetail.getOrderno());
                            groupHeader.setPickup_time(myTaskDetail.getPickup_time());
                            groupHeader.setDelivery_time(myTaskDetail.getDelivery_time());
                            list.add(i, groupHeader);
                            HomeTaskGroup homeTaskGroup = new HomeTaskGroup();
                            itemList = new ArrayList<>();
                            itemList.add(groupHeader);
                            homeTaskGroup.setGroupList(itemList);
                            groupList.add(homeTaskGroup);
                        }
                        break;
                    // Same scheme, keyed on buyer.
                    case SORT_BY_BUYER:
                        // 比较第 i 个与当前分组 SORT_BY_BUYER
                        if (null != groupHeader && groupHeader.getBuyer().equals(myTaskDetail.getBuyer())) {
                            itemList.add(myTaskDetail);
                        } else {
                            groupHeader = new MyTask.MyTaskDetail();
                            groupHeader.setItemType(1);
                            groupHeader.setFrom_name(myTaskDetail.getFrom_name());
                            groupHeader.setSeller(myTaskDetail.getBuyer());
                            groupHeader.setBuyer(myTaskDetail.getBuyer());
                            groupHeader.setOrderno(myTaskDetail.getOrderno());
                            groupHeader.setPickup_time(myTaskDetail.getPickup_time());
                            groupHeader.setDelivery_time(myTaskDetail.getDelivery_time());
                            list.add(i, groupHeader);
                            HomeTaskGroup homeTaskGroup = new HomeTaskGroup();
                            itemList = new ArrayList<>();
                            itemList.add(groupHeader);
                            homeTaskGroup.setGroupList(itemList);
                            groupList.add(homeTaskGroup);
                        }
                        break;
                    // Same scheme, keyed on order number.
                    case SORT_BY_ORDER_ID:
                        // 比较第 i 个与当前分组 SORT_BY_ORDER_ID
                        if (null != groupHeader && groupHeader.getOrderno().equals(myTaskDetail.getOrderno())) {
                            itemList.add(myTaskDetail);
                        } else {
                            groupHeader = new MyTask.MyTaskDetail();
                            groupHeader.setItemType(1);
                            groupHeader.setFrom_name(myTaskDetail.getFrom_name());
                            groupHeader.setSeller(myTaskDetail.getOrderno());
                            groupHeader.setBuyer(myTaskDetail.getBuyer());
                            groupHeader.setOrderno(myTaskDetail.getOrderno());
                            groupHeader.setPickup_time(myTaskDetail.getPickup_time());
                            groupHeader.setDelivery_time(myTaskDetail.getDelivery_time());
                            list.add(i, groupHeader);
                            HomeTaskGroup homeTaskGroup = new HomeTaskGroup();
                            itemList = new ArrayList<>();
                            itemList.add(groupHeader);
                            homeTaskGroup.setGroupList(itemList);
                            groupList.add(homeTaskGroup);
                        }
                        break;
                }
            }

            // Groups are put in HomeTaskGroup's own order, then list is refilled so each header is
            // directly followed by its tasks. The adapter receives both lists.
            Collections.sort(groupList);
            list.clear();
            for (HomeTaskGroup taskGroup : groupList) {
                list.addAll(taskGroup.getGroupList());
            }
            adapter.setList(list);
            adapter.setGroupList(groupList);
        }
    }

    /**
     * Removes each group's first entry, its header, from list so that resetList regroups plain
     * tasks. It must run before resetList and while groupList still describes the headers now in
     * list.
     */
    private void removeGroupHeader() {

        for (HomeTaskGroup homeTaskGroup : groupList)
            list.remove(homeTaskGroup.getGroupList().get(0));
    }

    /**
     * Only an operate extra of 112 reloads the list; any other value, including a missing extra
     * read as -1, is ignored.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        int action = intent.getIntExtra("com.ixtevel.kon.manager.operate", -1);
        if (112 == action) {
            getList(true, noData);
        }
    }

    /**
     * Entering check mode drops the current position and swaps the sort bar for the selection bar;
     * leaving swaps them back. invalidateOptionsMenu makes onPrepareOptionsMenu run again, so the
     * menu matches the new mode.
     */
    @Override
    public void setCheckMode(boolean checked) {
        super.setCheckMode(checked);
        if (isCheckMode()) {
            adapter.setCurrentPosition(-1);
            llSortBy.setVisibility(View.GONE);
            rlSelect.setVisibility(View.VISIBLE);
        } else {
            llSortBy.setVisibility(View.VISIBLE);
            rlSelect.setVisibility(View.GONE);
        }
        invalidateOptionsMenu();
        adapter.notifyDataSetChanged();
    }

    /**
     * Reloads from page 1 through the empty view's loading state.
     */
    @Override
    public void onRefresh() {
        getList(true, noData);
    }

    /**
     * Empties both lists and resets the group label. The empty view is shown and the check item
     * hidden only when itemCheck is set, which onPrepareOptionsMenu does outside check mode. In
     * check mode the lists are cleared but the empty view is not shown.
     */
    @Override
    public void onNoData() {
        list.clear();
        groupList.clear();
        adapter.setList(list);
        adapter.setGroupList(groupList);
        adapter.notifyDataSetChanged();
        currentGroup = "全部";
        tvSelect.setText("全部");
        if (null != itemCheck) {
            noData.setVisibility(View.VISIBLE);
            noData.noData(LoadingView.TYPE_TASK, false);
            itemCheck.setVisible(false);
        }
    }

    /**
     * The toolbar scrolls the list back to the top. The sort and group labels open bottom-sheet
     * pickers, and select all and select none act on the adapter's checked set.
     */
    @OnClick({R.id.toolbar, R.id.tv_sort_by, R.id.tv_select, R.id.tv_select_all, R.id.tv_select_none})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.toolbar:
                listView.smoothScrollToPosition(0);
                break;
            case R.id.tv_sort_by: {
                final BottomListDialog bottomListDialog = new BottomListDialog(activity, sortByArray, currentSortBy);
                bottomListDialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                        // Picking the label that is already current only closes the dialog.
                        if (!currentSortBy.equals(sortByArray[position])) {

                            currentSortBy = sortByArray[position];
                            currentGroup = "全部";

                            // A label outside these four leaves SORT_TYPE as it was.
                            switch (currentSortBy) {
                                case "发送方":
                                    SORT_TYPE = SORT_BY_SENDER;
                                    break;
                                case "发货方":
                                    SORT_TYPE = SORT_BY_SELLER;
                                    break;
                                case "收货方":
                                    SORT_TYPE = SORT_BY_BUYER;
                                    break;
                                case "任务编号":
                                    SORT_TYPE = SORT_BY_ORDER_ID;
                                    break;
                            }

                            tvSortBy.setText(currentSortBy);
                            currentGroup = "全部";
                            tvSelect.setText(currentGroup);
                            // Old headers are removed before regrouping; without this step,
                            // resetList would treat each header as a task and nest it in a new
                            // group. list still holds every task here even while one group is
                            // shown, so the regroup covers the full set and the filter returns to
                            // the whole list.
                            removeGroupHeader();
                            resetList();
                            adapter.notifyDataSetChanged();
                            listView.scrollToPosition(0);
                        }
                        bottomListDialog.dismiss();
                    }
                });
                break;
            }
            case R.id.tv_select_all:
                adapter.selectAll();
                break;
            case R.id.tv_select_none:
                adapter.selectNone();
                break;
            case R.id.tv_select:
                // With no groups, nothing opens. Index 0 of the labels is the whole list and index
                // i+1 is group i, so three groups give an array of four.
                if (groupList.size() != 0) {
                    groupsArray = new String[groupList.size() + 1];
                    groupsArray[0] = "全部";
                    for (int i = 0; i < groupList.size(); i++) {
                        // Each label comes from the group's header row, using the field that
                        // matches the current grouping.
                        switch (SORT_TYPE) {
                            case SORT_BY_SENDER:
                                groupsArray[i + 1] = groupList.get(i).getGroupList().get(0).getFrom_name();
                                break;
                            case SORT_BY_SELLER:
                                groupsArray[i + 1] = groupList.get(i).getGroupList().get(0).getSeller();
                                break;
                            case SORT_BY_BUYER:
                                groupsArray[i + 1] = groupList.get(i).getGroupList().get(0).getBuyer();
                                break;
                            case SORT_BY_ORDER_ID:
                                groupsArray[i + 1] = groupList.get(i).getGroupList().get(0).getOrderno();
                                break;
                        }
                    }

                    final BottomListDialog bottomListDialog = new BottomListDialog(activity, groupsArray, currentGroup);
                    bottomListDialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                            if (!currentGroup.equals(groupsArray[position])) {
                                currentGroup = groupsArray[position];

                                // Position 0 restores the full list. Any other position shows only
                                // groupList[position - 1] as a one-group list, and shownList is
                                // pointed at it so onActivityResult can map the adapter's position
                                // back to a task.
                                if (0 == position) {
                                    adapter.setList(list);
                                    adapter.setGroupList(groupList);
                                } else {
                                    List<HomeTaskGroup> subGroupList = new ArrayList<>();
                                    subGroupList.add(new HomeTaskGroup().setGroupList(
                                            groupList.get(position - 1).getGroupList()));
                                    adapter.setList(groupList.get(position - 1).getGroupList());
                                    shownList = groupList.get(position - 1).getGroupList();
                                    adapter.setGroupList(subGroupList);
                                }

                                tvSelect.setText(currentGroup);
                                adapter.notifyDataSetChanged();
                                listView.scrollToPosition(0);
                            }
                            bottomListDialog.dismiss();
                        }
                    });
                }
                break;
        }
    }

    /**
     * Rebuilds the menu for the current mode. In check mode the accept menu is shown and itemCheck
     * is cleared. Otherwise the check item is shown unless source is not 0, the user has a
     * non-zero enterprise id, and the role id is none of 5, 1, 2 or 3. Example: source 1,
     * enterprise 7 and role 4 hides it; source 0 always shows it.
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        if (isCheckMode()) {
            activity.getMenuInflater().inflate(R.menu.menu_checked_task_receive, menu);
            itemCheck = null;
        } else {
            activity.getMenuInflater().inflate(R.menu.menu_for_check, menu);
            itemCheck = menu.findItem(R.id.check);
            Profile userProfile = UserProfileUtil.readUserProfile(activity);
            int roleId = userProfile.getRole_id();//角色id
            if (0 != source && 0 != userProfile.getEnterprise_id()
                    && 5 != roleId
                    && 1 != roleId
                    && 2 != roleId
                    && 3 != roleId) {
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
            // Check mode is entered only when no load is running and getList has not blocked it
            // for lack of a network.
            case R.id.check:
                //检查是否可以开启checkedMode
                if (!isLoading() && isCheckEnable())
                    setCheckMode(true);
                break;
            case R.id.receive:

                final HashSet<MyTask.MyTaskDetail> checkedList = adapter.getCheckedSet();
                // An empty selection shows a prompt and returns false without calling the
                // superclass.
                if (checkedList.size() <= 0) {
                    ToastUtil.showShortToast(activity, "请选择任务");
                    return false;
                }

                final Profile profile = UserProfileUtil.readUserProfile(activity);
                final List<Enterprise> enterprises = profile.getEnterprise_list();

                // Source 1 always asks for confirmation and accepts for the profile's own
                // enterprise id. The profile's enterprise name is shown only when that id is
                // non-zero.
                if (1 == source) {
                    BottomAlertDialog.Builder builder = new BottomAlertDialog.Builder(this);
                    builder.setTitle("确定接受所选的" + adapter.getCheckedSet().size() + "个任务吗？");
                    if (0 != profile.getEnterprise_id())
                        builder.setMessage("接受企业：" + profile.getEnterprise_name());
                    builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                            // The ids are copied in the checked set's iteration order, which a
                            // HashSet does not fix, so taskIds has no particular order.
                            long[] taskIds = new long[checkedList.size()];
                            int i = 0;
                            Iterator<MyTask.MyTaskDetail> it = checkedList.iterator();
                            while (it.hasNext()) {
                                taskIds[i] = it.next().getId();
                                i++;
                            }

                            // On success the selection is cleared, check mode ends and the list
                            // reloads. On error only the selection and check mode are reset.
                            AcceptTaskUtil.acceptTask(activity, taskIds, 0 != profile.getEnterprise_id() ?
                                    profile.getEnterprise_id() : 0L, new LoadingCallBack() {
                                @Override
                                public void onSuccess(String response) {
                                    adapter.selectNone();
                                    setCheckMode(false);
                                    onRefresh();
                                    ToastUtil.showShortToast(activity, "任务接受成功");
                                }

                                @Override
                                public void onError(VolleyError error) {
                                    adapter.selectNone();
                                    setCheckMode(false);
                                }
                            });

                            dialog.dismiss();
                        }
                    });

                    builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    builder.create().show();
                } else {
                    // For source 0, a user with no own enterprise but at least one enterprise in
                    // the list must pick an enterprise first. Every other user confirms and
                    // accepts with enterprise id 0.
                    if (!(0 == profile.getEnterprise_id() && null != enterprises && 1 <= enterprises.size())) {

                        BottomAlertDialog.Builder builder = new BottomAlertDialog.Builder(this);
                        builder.setTitle("确定接受所选的" + adapter.getCheckedSet().size() + "个任务吗？");
                        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                                long[] taskIds = new long[checkedList.size()];
                                int i = 0;
                                Iterator<MyTask.MyTaskDetail> it = checkedList.iterator();
                                while (it.hasNext()) {
                                    taskIds[i] = it.next().getId();
                                    i++;
                                }

                                AcceptTaskUtil.acceptTask(activity, taskIds, 0L, new LoadingCallBack() {
                                    @Override
                                    public void onSuccess(String response) {
                                        adapter.selectNone();
                                        setCheckMode(false);
                                        onRefresh();
                                        ToastUtil.showShortToast(activity, "任务接受成功。");
                                    }

                                    @Override
                                    public void onError(VolleyError error) {
                                        adapter.selectNone();
                                        setCheckMode(false);
                                    }
                                });

                                dialog.dismiss();
                            }
                        });

                        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                        builder.create().show();
                    } else {
                        // The picker's result arrives in onActivityResult under
                        // RESULT_CODE_SELECT_ENTERPRISE, where the checked set is read again.
                        Intent intent = new Intent(activity, SelectEnterpriseActivity.class);
                        intent.putExtra("source", 1);
                        intent.putExtra("tag", "/in/androidM/ep/choose");
                        StartActivityUtil.startFromBottom(activity, intent, RESULT_CODE_SELECT_ENTERPRISE);
                    }
                }
                break;
        }
        // Every handled item except an empty accept also falls through to the superclass.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Acts only on RESULT_OK with an Intent. A cancelled picker leaves the selection and check
     * mode as they were.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (Activity.RESULT_OK == resultCode && null != data) {
            switch (requestCode) {
                case RESULT_CODE_SELECT_ENTERPRISE_SINGLE:
                    Enterprise enterprise = (Enterprise) data.getSerializableExtra("enterprise");
                    // This uses the adapter's current position as an index into the list the adapter shows. That
                    // position must still point at the same task as when the enterprise picker was
                    // opened.
                    AcceptTaskUtil.acceptTask(activity, ("全部".equals(currentGroup) ? list : shownList).get(adapter.getCurrentPosition()).getId(),
                            enterprise.getEnterprise_id(), new LoadingCallBack() {
                                // Success reloads from page 1; a failure leaves the screen as it
                                // is.
                                @Override
                                public void onSuccess(String response) {
                                    onRefresh();
                                    ToastUtil.showShortToast(activity, "任务接受成功");
                                }

                                @Override
                                public void onError(VolleyError error) {

                                }
                            });

                    break;
                case RESULT_CODE_SELECT_ENTERPRISE:
                    // The checked set is read when the result arrives, so it must still hold the
                    // selection made before the picker opened. The ids are copied in the same
                    // unordered way as in the confirm dialogs.
                    final HashSet<MyTask.MyTaskDetail> checkedList = adapter.getCheckedSet();
                    Enterprise enterprise1 = (Enterprise) data.getSerializableExtra("enterprise");
                    long[] taskIds = new long[checkedList.size()];
                    int i = 0;
                    Iterator<MyTask.MyTaskDetail> it = checkedList.iterator();
                    while (it.hasNext()) {
                        taskIds[i] = it.next().getId();
                        i++;
                    }

                    AcceptTaskUtil.acceptTask(activity, taskIds, enterprise1.getEnterprise_id(), new LoadingCallBack() {
                        @Override
                        public void onSuccess(String response) {
                            adapter.selectNone();
                            setCheckMode(false);
                            onRefresh();
                            ToastUtil.showShortToast(activity, "任务接受成功");
                        }

                        @Override
                        public void onError(VolleyError error) {
                            adapter.selectNone();
                            setCheckMode(false);
                        }
                    });

                    break;
            }
        }
    }

    /**
     * In check mode, back clears the selection and leaves check mode instead of closing the
     * screen.
     */
    @Override
    public void onBackPressed() {
        if (isCheckMode()) {
            adapter.selectNone();
            setCheckMode(false);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // Because SORT_TYPE is static, it is reset here so the next instance does not inherit this
        // screen's grouping. The unregister pairs with the registration in onCreate.
        SORT_TYPE = SORT_BY_SENDER;
        unregisterReceiver(receiver);
        super.onDestroy();
    }

    /**
     * Each date label opens a picker that is given that label and the yyyy-MM-dd pattern. Its
     * callback ignores the time it is passed and reloads from page 1, and getList then takes both
     * dates from the two labels.
     */
    @OnClick({R.id.send_start_time, R.id.send_end_time})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.send_start_time:
                //防止button连续点击
                ButtonAutoEnable.start(sendStartTime, 100);
                DateTimePickerDialog dateTimePickerDialog = new DateTimePickerDialog(activity);
                dateTimePickerDialog.dateTimePicKDialogZh(sendStartTime, "yyyy-MM-dd", 1);
                dateTimePickerDialog.setCallBack(new DateTimePickerDialog.CallBack() {
                    @Override
                    public void getGMTTime(String time) {
                        getList(true, noData);
                    }
                });
                break;
            case R.id.send_end_time:
                //防止button连续点击
                ButtonAutoEnable.start(sendEndTime, 100);
                dateTimePickerDialog = new DateTimePickerDialog(activity);
                dateTimePickerDialog.dateTimePicKDialogZh(sendEndTime, "yyyy-MM-dd", 1);
                dateTimePickerDialog.setCallBack(new DateTimePickerDialog.CallBack() {
                    @Override
                    public void getGMTTime(String time) {
                        getList(true, noData);
                    }
                });
                break;
        }
    }
}
