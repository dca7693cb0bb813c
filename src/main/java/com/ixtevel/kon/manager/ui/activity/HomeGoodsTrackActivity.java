/*
 * Shows the goods-tracking task list for the source type in the launching intent, loaded through
 * Volley from ApiUrl.TASK_UN_HANDLE_TASKS. getList fetches every page in turn into list. After the
 * last page, resetList sorts the rows and rebuilds list as runs, each led by a synthetic header
 * row and keyed by seller, buyer or order number according to the static SORT_TYPE. The sort and
 * group dialogs regroup or filter those runs for the adapter. Check mode swaps the bottom bar and
 * options menu for bulk share, follow, comment and handover, and a broadcast carrying action 100
 * reloads from page one.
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
import com.ixtevel.kon.manager.entity.HomeGoodsTrack;
import com.ixtevel.kon.manager.entity.HomeGoodsTrackGroup;
import com.ixtevel.kon.manager.receiver.ActionBroadcastReceiver;
import com.ixtevel.kon.manager.ui.activity.base.BaseCheckedAbleActivity;
import com.ixtevel.kon.manager.ui.adapter.HomeGoodsTrackAdapter;
import com.ixtevel.kon.manager.utils.ApiUrl;
import com.ixtevel.kon.manager.utils.CheckErrorCode;
import com.ixtevel.kon.manager.utils.DateTimeFormatUtil;
import com.ixtevel.kon.manager.utils.FollowUtil;
import com.ixtevel.kon.manager.utils.GetTokenUtil;
import com.ixtevel.kon.manager.utils.GsonUtil;
import com.ixtevel.kon.manager.utils.HandoverUtil;
import com.ixtevel.kon.manager.utils.NetWorkUtil;
import com.ixtevel.kon.manager.utils.ShareDialogUtil;
import com.ixtevel.kon.manager.utils.StartActivityUtil;
import com.ixtevel.kon.manager.utils.StringUtil;
import com.ixtevel.kon.manager.utils.ToastUtil;
import com.ixtevel.kon.manager.utils.sp.UserProfileUtil;
import com.ixtevel.kon.manager.volley.VolleyHttpClient;
import com.ixtevel.kon.manager.widget.LoadingView;
import com.ixtevel.kon.manager.widget.ScrollRecyclerView;
import com.ixtevel.kon.manager.widget.dialog.BottomAlertDialog;
import com.ixtevel.kon.manager.widget.dialog.BottomListDialog;
import com.ixtevel.kon.manager.widget.dialog.LoadingDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

/**
 * 首页-货跟管理
 */
public class HomeGoodsTrackActivity extends BaseCheckedAbleActivity implements Receiver {

    /**
     * Holds the same object as this, for use inside anonymous listeners where this means the
     * listener.
     */
    private Activity activity;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.ll_sort_by)
    LinearLayout llSortBy;
    @Bind(R.id.tv_sort_by)
    TextView tvSortBy;
    @Bind(R.id.tv_select)
    TextView tvSelect;
    @Bind(R.id.rl_select)
    RelativeLayout rlSelect;
    @Bind(R.id.list_view)
    ScrollRecyclerView listView;
    @Bind(R.id.no_data)
    LoadingView noData;
    private MenuItem itemCheck;
    /**
     * Static grouping selector holding one of the three SORT_BY constants below. Because it is
     * static, its value is shared by every instance and survives between launches of this screen.
     */
    public static int SORT_TYPE = 0;
    public static final int SORT_BY_SELLER = 0;
    public static final int SORT_BY_BUYER = 1;
    public static final int SORT_BY_ORDER_ID = 2;
    /**
     * Label of the current sort choice. It is compared with the sortByArray entries so that
     * picking the same entry again changes nothing.
     */
    private String currentSortBy;
    /**
     * Label of the group filter shown in tvSelect. The value at index 0 of the group dialog means
     * the whole list is shown.
     */
    private String currentGroup = "全部";
    private String[] sortByArray;
    private String[] groupsArray;
    /**
     * Fetched task rows. After resetList they are interleaved with header rows of item type 1, and
     * the adapter is handed this same list object.
     */
    private List<HomeGoodsTrack.HomeGoodsTrackBase> list = new ArrayList<>();
    /**
     * One map is reused for every request, so each key keeps its last value until it is put again.
     */
    private Map<String, String> params = new HashMap<>();
    private int currentPage = 1;
    /**
     * Static copy of the "source" intent extra, read when the screen is set up. It picks the
     * title, the date window sent to the server and the menu items hidden in check mode.
     */
    public static int SOURCE;
    private HomeGoodsTrackAdapter adapter;
    private ActionBroadcastReceiver actionBroadcastReceiver;
    private Context context;
    /**
     * Each group's own list starts with its header row, followed by the content rows that share
     * the header's key.
     */
    private List<HomeGoodsTrackGroup> groupList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before ButterKnife.bind, and bind must run before initViews
        // because initViews uses the bound views.
        setContentView(R.layout.activity_home_goods_track);
        setGoogleTag(getIntent().getStringExtra("tag"));
        ButterKnife.bind(this);
        initViews();
        // initViews has created actionBroadcastReceiver by this point; onDestroy unregisters it.
        registerReceiver(actionBroadcastReceiver, new IntentFilter
                ("com.ixtevel.kon.manager.operate"));
    }

    private void initViews() {
        activity = this;
        // The application context, not the activity, is what the adapter and the token lookup
        // receive.
        context = KonApplication.getContext();
        SOURCE = getIntent().getIntExtra("source", 0);
        actionBroadcastReceiver = new ActionBroadcastReceiver(this);
        // switchSource indexes this array, so it has to be loaded before switchSource runs.
        sortByArray = getResources().getStringArray(R.array.need_handler_task_sort_by);
        adapter = new HomeGoodsTrackAdapter(context, this, list, SOURCE);
        switchSource();
        adapter.setCheckMode(this);
        adapter.setIsLoading(this);
        adapter.setNoData(this);
        listView.setLayoutManager(new LinearLayoutManager(this));
        listView.setAdapter(adapter);
        // The first load is a refresh from page 1, with noData showing the loading state.
        getList(noData, true);
        noData.setOnReLoadListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A retry tap on the error view reloads from page 1.
                getList(noData, true);
            }
        });
    }

    /**
     * Sets the toolbar title and the initial sort state from SOURCE. The three known sources all
     * reset SORT_TYPE to seller and currentSortBy to the first sort label. Any other source keeps
     * only the generic title and leaves SORT_TYPE at whatever value it already held.
     */
    private void switchSource() {
        String title;
        switch (SOURCE) {
            case 20://待交货
                title = "待交货";
                currentSortBy = sortByArray[0];
                SORT_TYPE = 0;
                tvSortBy.setText("发货方");
                break;
            case 30://待收货
                title = "待收货";
                currentSortBy = sortByArray[0];
                SORT_TYPE = 0;
                tvSortBy.setText("发货方");
                break;
            case 40://待评价
                title = "待评价";
                currentSortBy = sortByArray[0];
                SORT_TYPE = 0;
                tvSortBy.setText("收货方");
                break;
            default:
                title = "货跟管理";
                break;
        }
        setToolbar(toolbar, title);
    }

    /**
     * Requests one page and, on success, chains a request for the next page until current_page
     * reaches last_page. isRefresh restarts from page 1 and replaces list; false appends the next
     * page. Example: with last_page 3, a refresh fetches page 1, then 2, then 3, and only the
     * third response calls resetList and dismisses loadingView.
     */
    private void getList(LoadingView loadingView, final boolean isRefresh) {
        if (!NetWorkUtil.isNetworkAvailable(this)) {
            // When offline, check mode is disabled (onOptionsItemSelected tests isCheckEnable) and
            // the error is always shown on noData, whatever loadingView was passed.
            setCheckEnable(false);
            noData.loadError();
        } else {
            setCheckEnable(true);
            params.put("access_token", GetTokenUtil.getAccessToken(context));
            params.put("type", "" + SOURCE);
            params.put("m", "1");
            // Only sources 20, 30 and 40 put date_start and date_end. Sources 20 and 30 use
            // offsets of -7 and +1, and source 40 uses -1 and 0.
            if (20 == SOURCE || 30 == SOURCE) {
                params.put("date_start", DateTimeFormatUtil.getAppointedDateStr("yyyy-MM-dd", -7));
                params.put("date_end", DateTimeFormatUtil.getOffsetMonth("yyyy-MM-dd", 1));
            } else if (40 == SOURCE) {
                params.put("date_start", DateTimeFormatUtil.getOffsetMonth("yyyy-MM-dd", -1));
                params.put("date_end", DateTimeFormatUtil.getAppointedDateStr("yyyy-MM-dd", 0));
            }
            if (isRefresh) {
                currentPage = 1;
                params.put("page", "1");
                // Open item menus are closed before a refresh replaces the rows they belong to.
                adapter.closeAllMenu();
            } else {
                currentPage++;
                params.put("page", "" + currentPage);
            }
            // Pages of 200 rows are requested, so the chain in onResponse makes one request for
            // every 200 tasks.
            params.put("pagesize", "200");
            setLoading(true);
            // Load-more is switched off for the request. In this class only setCheckMode switches
            // it back on.
            listView.setCanLoadingMore(false);
            if (null != loadingView) {
                loadingView.loading();
            }
            VolleyHttpClient.getInstance(activity).get(ApiUrl.TASK_UN_HANDLE_TASKS, params, null,
                    null, new Response.Listener<String>() {

                        @Override
                        public void onResponse(String response) {
                            setLoading(false);
                            // An error payload in a successful HTTP response shows the error view
                            // and hides the check menu item.
                            if (CheckErrorCode.isErrorCode(response)) {
                                GsonUtil.formatJsonVolleyError(HomeGoodsTrackActivity.this,
                                        response);
                                noData.loadError();
                                if (null != itemCheck) {
                                    itemCheck.setVisible(false);
                                }
                            } else {
                                HomeGoodsTrack goodsTrack =
                                        new Gson().fromJson(response, HomeGoodsTrack.class);
                                // A total of 0 empties list and groupList through onNoData and
                                // resets the group label.
                                if (0 == goodsTrack.getTotal()) {
                                    onNoData();
                                    currentGroup = "全部";
                                    tvSelect.setText("全部");
                                } else {
                                    // The check item is shown only when the stored profile's
                                    // enterprise_id is 0. itemCheck is non-null only after
                                    // onPrepareOptionsMenu ran outside check mode.
                                    if (0 == UserProfileUtil.readUserProfile(activity)
                                            .getEnterprise_id() && null != itemCheck) {
                                        itemCheck.setVisible(true);
                                    }
                                    noData.setVisibility(View.GONE);
                                    // Only a refresh resets the group filter label; later pages in
                                    // the chain append to the rows already held.
                                    if (isRefresh) {
                                        currentGroup = "全部";
                                        tvSelect.setText("全部");
                                        list.clear();
                                        list.addAll(goodsTrack.getData());
                                    } else {
                                        list.addAll(goodsTrack.getData());
                                    }
                                    // Recursion drives the paging. Each response starts the next
                                    // request with isRefresh false, which increments currentPage.
                                    if (goodsTrack.getCurrent_page() < goodsTrack.getLast_page()) {
                                        getList(loadingView, false);
                                    } else {
                                        // Grouping waits for the last page so that rows from
                                        // different pages with the same key end up in one group.
                                        resetList();
                                        if (null != loadingView) {
                                            loadingView.dismiss();
                                        }
                                    }
                                    // This runs after every page, so rows from earlier pages
                                    // appear ungrouped until the last page arrives and resetList
                                    // runs.
                                    adapter.notifyDataSetChanged();
                                }
                            }
                        }
                    }, new Response.ErrorListener() {

                        @Override
                        public void onErrorResponse(VolleyError error) {
                            setLoading(false);
                            if (null != itemCheck) {
                                itemCheck.setVisible(false);
                            }
                            noData.loadError();
                            GsonUtil.formatJsonVolleyError(HomeGoodsTrackActivity.this, error);
                        }
                    }
            );
        }
    }

    @Override
    public void onNoData() {
        super.onNoData();
        noData.noData(LoadingView.TYPE_TASK, false);
        list.clear();
        groupList.clear();
        if (null != itemCheck) {
            itemCheck.setVisible(false);
        }
    }

    /**
     * Sorts list with the row type's natural order and walks it, inserting a header row wherever
     * the key changes. Example by seller, with sorted rows A1, A2, B1: at i=0 header HA is
     * inserted, giving HA, A1, A2, B1; A1 and A2 join HA's group; at i=3 header HB goes before B1,
     * which then joins HB's group. groupList is then sorted, and list is rebuilt from it, each
     * header followed by its rows.
     */
    private void resetList() {
        groupList.clear();
        if (list.size() > 0) {
            Collections.sort(list);
            HomeGoodsTrack.HomeGoodsTrackBase groupHeader = null;
            HomeGoodsTrackGroup group;
            List<HomeGoodsTrack.HomeGoodsTrackBase> itemList = null;
            HomeGoodsTrack.HomeGoodsTrackBase contentItem;
            // A header inserted at i shifts the current item to i + 1, where it is added to the new group
            for (int i = 0; i < list.size(); i++) {
                contentItem = list.get(i);
                // A blank order number becomes "--" so that order-number grouping and the header
                // rows always hold a non-null string.
                if (StringUtil.isNull(contentItem.getOrderno())) {
                    contentItem.setOrderno("--");
                }
                switch (SORT_TYPE) {
                    case SORT_BY_SELLER://发货方
                        if (null == groupHeader || !groupHeader.getSeller().equals(contentItem
                                .getSeller())) {
                            groupHeader = new HomeGoodsTrack.HomeGoodsTrackBase();
                            groupHeader.setItemType(1);
                            // In seller mode the header carries the seller as its key, along with
                            // the first row's other fields.
                            groupHeader.setSeller(contentItem.getSeller());
                            groupHeader.setBuyer(contentItem.getBuyer());
                            groupHeader.setOrderno(contentItem.getOrderno());
                            groupHeader.setPickup_time(contentItem.getPickup_time());
                            groupHeader.setDelivery_time(contentItem.getDelivery_time());
                            list.add(i, groupHeader);
                            group = new HomeGoodsTrackGroup();
                            itemList = new ArrayList<>();
                            itemList.add(groupHeader);
                            group.setGroupList(itemList);
                            // At this point itemList holds only the header, so the count stored
                            // here is 0. Rows added later in the loop do not update it here.
                            group.setContentCount(itemList.size() - 1);
                            groupList.add(group);
                        } else {
                            itemList.add(contentItem);
                        }
                        break;
                    case SORT_BY_BUYER://收货方
                        if (null == groupHeader || !groupHeader.getBuyer().equals(contentItem
                                .getBuyer())) {
                            groupHeader = new HomeGoodsTrack.HomeGoodsTrackBase();
                            groupHeader.setItemType(1);
                            // In buyer mode the header's seller field carries the buyer value, so
                            // the key sits in the same field as in seller mode.
                            groupHeader.setSeller(contentItem.getBuyer());
                            groupHeader.setBuyer(contentItem.getBuyer());
                            groupHeader.setOrderno(contentItem.getOrderno());
                            groupHeader.setPickup_time(contentItem.getPickup_time());
                            groupHeader.setDelivery_time(contentItem.getDelivery_time());
                            list.add(i, groupHeader);
                            group = new HomeGoodsTrackGroup();
                            itemList = new ArrayList<>();
                            itemList.add(groupHeader);
                            group.setGroupList(itemList);
                            group.setContentCount(itemList.size() - 1);
                            groupList.add(group);
                        } else {
                            itemList.add(contentItem);
                        }
                        break;
                    case SORT_BY_ORDER_ID://任务编号
                        if (null == groupHeader || !groupHeader.getOrderno().equals(contentItem
                                .getOrderno())) {
                            groupHeader = new HomeGoodsTrack.HomeGoodsTrackBase();
                            groupHeader.setItemType(1);
                            // In order-number mode the header's seller field carries the order
                            // number.
                            groupHeader.setSeller(contentItem.getOrderno());
                            groupHeader.setBuyer(contentItem.getBuyer());
                            groupHeader.setOrderno(contentItem.getOrderno());
                            groupHeader.setPickup_time(contentItem.getPickup_time());
                            groupHeader.setDelivery_time(contentItem.getDelivery_time());
                            list.add(i, groupHeader);
                            group = new HomeGoodsTrackGroup();
                            itemList = new ArrayList<>();
                            itemList.add(groupHeader);
                            group.setGroupList(itemList);
                            group.setContentCount(itemList.size() - 1);
                            groupList.add(group);
                        } else {
                            itemList.add(contentItem);
                        }
                        break;
                }
            }
            // Groups are sorted by HomeGoodsTrackGroup's own ordering, so the final row order
            // follows that ordering rather than the first sort of list.
            Collections.sort(groupList);
            // list is rebuilt from the sorted groups, each header directly followed by its rows.
            list.clear();
            for (HomeGoodsTrackGroup goodsTrackGroup : groupList) {
                list.addAll(goodsTrackGroup.getGroupList());
            }
            // The adapter receives the same list and groupList objects, so later changes to them
            // here are visible to it after a notify.
            adapter.setList(list);
            adapter.setGroupList(groupList);
        }
    }

    /**
     * Removes each group's first element, its header row, from list by object, using
     * List.remove(Object). A re-sort must run this before resetList, or the old headers would be
     * sorted and grouped again as content rows.
     */
    private void removeGroupHeader() {
        for (HomeGoodsTrackGroup goodsTrackGroup : groupList) {
            list.remove(goodsTrackGroup.getGroupList().get(0));
        }
    }

    @Override
    public void setCheckMode(boolean checked) {
        super.setCheckMode(checked);
        // Check mode hides the sort bar and shows the select bar. Item menus are closed first so
        // that none stays open while rows are being ticked.
        if (isCheckMode()) {
            adapter.closeAllMenu();
            llSortBy.setVisibility(View.GONE);
            rlSelect.setVisibility(View.VISIBLE);
        } else {
            llSortBy.setVisibility(View.VISIBLE);
            rlSelect.setVisibility(View.GONE);
        }
        // Load-more is allowed only outside check mode.
        listView.setCanLoadingMore(!isCheckMode());
    }

    @OnClick({R.id.toolbar, R.id.tv_sort_by, R.id.tv_select_all, R.id.tv_select_none, R.id
            .tv_select})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar:
                listView.scrollToPosition(0);
                break;
            case R.id.tv_sort_by:
                adapter.closeAllMenu();
                final BottomListDialog bottomListDialog = new BottomListDialog(activity,
                        sortByArray, currentSortBy);
                bottomListDialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // A new sort label sets SORT_TYPE by exact text match. The labels in
                        // R.array.need_handler_task_sort_by must equal these case strings, or
                        // SORT_TYPE keeps its old value.
                        if (!currentSortBy.equals(sortByArray[position])) {
                            currentSortBy = sortByArray[position];
                            currentGroup = "全部";
                            switch (currentSortBy) {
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
                            // Old headers are stripped, and resetList then regroups the same rows
                            // under the new key, without fetching from the server.
                            removeGroupHeader();
                            resetList();
                            adapter.notifyDataSetChanged();
                            listView.scrollToPosition(0);
                        }
                        bottomListDialog.dismiss();
                    }
                });
                break;
            case R.id.tv_select_all:
                adapter.selectAll();
                break;
            case R.id.tv_select_none:
                adapter.selectNone();
                break;
            case R.id.tv_select:
                // With no groups, tapping the filter does nothing.
                if (groupList.size() != 0) {
                    adapter.closeAllMenu();
                    // The array is one longer than groupList because index 0 holds the whole-list
                    // entry. Dialog position p > 0 therefore maps to groupList.get(p - 1); for
                    // example, with two groups, position 2 is the second group.
                    groupsArray = new String[groupList.size() + 1];
                    groupsArray[0] = "全部";
                    for (int i = 0; i < groupList.size(); i++) {
                        switch (SORT_TYPE) {
                            case SORT_BY_SELLER:
                                // Each label is read from the group's header row, using the field
                                // that matches the current SORT_TYPE.
                                groupsArray[i + 1] = groupList.get(i).getGroupList().get(0)
                                        .getSeller();
                                break;
                            case SORT_BY_BUYER:
                                groupsArray[i + 1] = groupList.get(i).getGroupList().get(0)
                                        .getBuyer();
                                break;
                            case SORT_BY_ORDER_ID:
                                groupsArray[i + 1] = groupList.get(i).getGroupList().get(0)
                                        .getOrderno();
                                break;
                        }
                    }
                    final BottomListDialog bottomListDialog2 = new BottomListDialog(activity,
                            groupsArray, currentGroup);
                    bottomListDialog2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            if (!currentGroup.equals(groupsArray[position])) {
                                currentGroup = groupsArray[position];
                                // Position 0 gives the adapter back the full list and all groups.
                                if (position == 0) {
                                    adapter.setList(list);
                                    adapter.setGroupList(groupList);
                                } else {
                                    // A single-group list wraps the chosen group's own rows, so
                                    // the adapter sees just that header and its rows without list
                                    // being changed.
                                    ArrayList<HomeGoodsTrackGroup> subGroupList = new ArrayList<>();
                                    subGroupList.add(new HomeGoodsTrackGroup().setGroupList(
                                            groupList.get(position - 1).getGroupList()
                                    ));
                                    adapter.setList(groupList.get(position - 1).getGroupList());
                                    adapter.setGroupList(subGroupList);
                                }
                                tvSelect.setText(currentGroup);
                                adapter.notifyDataSetChanged();
                                listView.scrollToPosition(0);
                            }
                            bottomListDialog2.dismiss();
                        }
                    });
                }
                break;
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The intent filter action string doubles as the extra key. A missing extra reads as 0,
        // and only 100 triggers a refresh.
        int action = intent.getIntExtra("com.ixtevel.kon.manager.operate", 0);
        if (100 == action) {//更新数据
            getList(noData, true);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The menu is rebuilt from scratch each time, so items from the other mode's menu resource
        // do not remain.
        menu.clear();
        if (isCheckMode()) {
            activity.getMenuInflater().inflate(R.menu.menu_checked_home_goods_track, menu);
        } else {
            activity.getMenuInflater().inflate(R.menu.menu_home_goods_track, menu);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        if (isCheckMode()) {
            MenuItem itemComment = menu.findItem(R.id.comment);
            MenuItem itemHandover = menu.findItem(R.id.handover);
            // itemCheck is cleared in check mode so that getList callbacks do not toggle it while
            // the check menu is shown.
            itemCheck = null;
            // Source 20 hides both comment and handover, 30 hides only comment, and 40 hides only
            // handover. Any other source leaves both visible.
            switch (SOURCE) {
                case 20://待交货
                    itemComment.setVisible(false);
                    itemHandover.setVisible(false);
                    break;
                case 30://待收货
                    itemComment.setVisible(false);
                    break;
                case 40://待评价
                    itemHandover.setVisible(false);
                    break;
            }
        } else {
            // A reference to the check item is kept so that getList can show or hide it as data
            // loads.
            itemCheck = menu.findItem(R.id.check);
        }
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.check:
                // Check mode is entered only when no request is running and the last getList call
                // found the network available.
                if (!isLoading() && isCheckEnable()) {
                    setCheckMode(true);
                }
                break;
            case R.id.share:
                if (adapter.getCheckedSet().size() == 0) {
                    ToastUtil.showShortToast(activity, "请选择任务！");
                    return true;
                }
                HashSet<HomeGoodsTrack.HomeGoodsTrackBase> checkedList = adapter.getCheckedSet();
                // Ids are copied in the checked set's iteration order, which a HashSet does not
                // define.
                long[] array = new long[checkedList.size()];
                int i = 0;
                for (HomeGoodsTrack.HomeGoodsTrackBase homeTask : checkedList) {
                    array[i] = homeTask.getId();
                    i++;
                }
                for (i = 0; i < array.length; i++) {
                    params.put("taskids[" + i + "]", "" + array[i]);
                }
                ShareDialogUtil.showPersonalShareDialog(activity, -1L, array);
                break;
            case R.id.iv_follow:
                final HashSet<HomeGoodsTrack.HomeGoodsTrackBase> checkedList1 =
                        adapter.getCheckedSet();
                if (checkedList1.size() <= 0) {
                    ToastUtil.showShortToast(activity, "请选择任务");
                    return true;
                }
                long[] tasks = new long[checkedList1.size()];
                int j = 0;
                for (HomeGoodsTrack.HomeGoodsTrackBase homeGoodsTrackBase : checkedList1) {
                    tasks[j] = homeGoodsTrackBase.getId();
                    j++;
                }

                // On success each selected row is marked as followed locally, with no reload.
                // Success and failure both clear the selection and leave check mode.
                FollowUtil.addFollow(activity, tasks, new LoadingDialog(activity), new LoadingCallBack() {
                    @Override
                    public void onSuccess(String response) {
                        for (HomeGoodsTrack.HomeGoodsTrackBase homeGoodsTrackBase : checkedList1) {
                            homeGoodsTrackBase.setIs_fav(1);
                        }
                        adapter.selectNone();
                        setCheckMode(false);
                        adapter.notifyDataSetChanged();
                        ToastUtil.showShortToast(activity, "批量关注成功");
                    }

                    @Override
                    public void onError(VolleyError error) {
                        adapter.selectNone();
                        setCheckMode(false);
                        adapter.notifyDataSetChanged();
                    }
                });
                break;
            case R.id.comment://评价
                final HashSet<HomeGoodsTrack.HomeGoodsTrackBase> checkedList2 =
                        adapter.getCheckedSet();
                if (checkedList2.size() == 0) {
                    ToastUtil.showShortToast(activity, "请选择任务！");
                    return true;
                }
                // The adapter must report that every selected row can be commented on before
                // EvaluationActivity is opened.
                if (!adapter.checkSelectCommentStatus()) {
                    ToastUtil.showShortToast(activity, "仅支持可评价任务！");
                    return true;
                }
                Intent intent = new Intent(activity, EvaluationActivity.class);
                long[] array1 = new long[checkedList2.size()];
                int j1 = 0;
                for (HomeGoodsTrack.HomeGoodsTrackBase homeGoodsTrackBase : checkedList2) {
                    array1[j1] = homeGoodsTrackBase.getId();
                    j1++;
                }
                intent.putExtra("tasks", array1);
                intent.putExtra("single_task", false);
                intent.putExtra("source", 1);
                // Request code 1101 makes onActivityResult leave check mode and reload once the
                // evaluation returns RESULT_OK.
                StartActivityUtil.start(activity, intent, 1101);
                break;
            case R.id.handover:
                final HashSet<HomeGoodsTrack.HomeGoodsTrackBase> checkedList3 =
                        adapter.getCheckedSet();
                if (checkedList3.size() == 0) {
                    ToastUtil.showShortToast(context, "请选择任务！");
                    break;
                }
                // Every selected task must have status 30; one row with any other status aborts
                // the whole handover.
                for (HomeGoodsTrack.HomeGoodsTrackBase task : checkedList3) {
                    if (30 != task.getStatus()) {
                        ToastUtil.showShortToast(activity, "仅支持交接运输中的货跟!");
                        return true;
                    }
                }
                int qrcodeCount = 0;
                final List<String> ids = new ArrayList<>();
                for (HomeGoodsTrack.HomeGoodsTrackBase task : checkedList3) {
                    // Rows with ho_dl equal to 1 are counted and left out of ids, so only the
                    // other rows are sent to HandoverUtil.
                    if (1 == task.getHo_dl()) {
                        qrcodeCount++;
                    } else {
                        ids.add("" + task.getId());
                    }
                }
                // If every selected row is of that kind, nothing is sent.
                if (qrcodeCount == checkedList3.size()) {
                    ToastUtil.showShortToast(this, "不支持批量交接扫码式任务！");
                    return super.onOptionsItemSelected(item);
                }
                BottomAlertDialog.Builder builder = new BottomAlertDialog.Builder(activity);
                // The dialog warns how many selected rows will be skipped only when at least one
                // was excluded.
                if (qrcodeCount > 0) {
                    builder.setMessage("仅执行非强制扫码式到货，包含的" +
                            qrcodeCount + "个强制扫码式任务将不会被执行。");
                }
                final int finalQrcodeCount = qrcodeCount;
                final int checkedSize = checkedList3.size();
                builder.setTitle("确定批量执行到货交接吗？")
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.dismiss();
                            }
                        })
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.dismiss();
                                HandoverUtil.addHandover(activity, ids, new LoadingCallBack() {
                                    @Override
                                    public void onSuccess(String response) {
                                        // The message uses local counts: the number sent is
                                        // reported as succeeded, and the skipped rows as failed.
                                        // Example: with 5 selected and 2 skipped, it reports 3
                                        // succeeded and 2 failed; with none skipped and 5
                                        // selected, it reports 5 succeeded.
                                        String message = finalQrcodeCount == 0 ? checkedSize -
                                                finalQrcodeCount + "个任务到货成功。" :
                                                (finalQrcodeCount == checkedSize ?
                                                        finalQrcodeCount + "个任务到货失败！" :
                                                        (checkedSize - finalQrcodeCount) + "个任务到货") + "成功；\n" +
                                                        finalQrcodeCount + "个任务到货失败！";
                                        ToastUtil.showShortToast(activity, message);
                                        setCheckMode(false);
                                        // After a successful handover the screen leaves check mode
                                        // and reloads from page 1.
                                        getList(noData, true);
                                    }

                                    @Override
                                    public void onError(VolleyError error) {

                                    }
                                });
                            }
                        }).create().show();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK is handled. Code 1100 leaves check mode, 1101 also reloads, and 1102 only
        // reloads.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1100:
                    setCheckMode(false);
                    break;
                case 1101:
                    setCheckMode(false);
                    getList(noData, true);
                    break;
                case 1102:
                    getList(noData, true);
                    break;
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onDestroy() {
        // Balances the registerReceiver call made in onCreate.
        unregisterReceiver(actionBroadcastReceiver);
        super.onDestroy();
    }
}
