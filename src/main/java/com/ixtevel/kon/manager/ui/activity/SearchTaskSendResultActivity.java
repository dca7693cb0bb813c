/*
 * Shows a paged list of sent tasks that match the name, mobile and date range passed in the
 * launching Intent, and lets the user sort, filter by status, and follow or share checked tasks.
 * onCreate reads the extras, initView wires views and listeners, then findMyTaskSend loads page
 * one. Pull-to-refresh, the reload button and a status change reload page one, while scrolling to
 * the bottom inserts the next page before a shared footer item. Check mode swaps the sort bar for
 * the select bar and blocks paging and refresh until a follow or share finishes.
 */
package com.ixtevel.kon.manager.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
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
import com.ixtevel.kon.manager.base.constants.Constants;
import com.ixtevel.kon.manager.db.DBManager;
import com.ixtevel.kon.manager.entity.Contact;
import com.ixtevel.kon.manager.entity.MyTaskSend;
import com.ixtevel.kon.manager.ui.activity.base.BaseCheckedAbleActivity;
import com.ixtevel.kon.manager.ui.adapter.MySendTaskAdapter;
import com.ixtevel.kon.manager.utils.ApiUrl;
import com.ixtevel.kon.manager.utils.CheckErrorCode;
import com.ixtevel.kon.manager.utils.DateTimeFormatOldUtil;
import com.ixtevel.kon.manager.utils.FollowUtil;
import com.ixtevel.kon.manager.utils.GlideUtil;
import com.ixtevel.kon.manager.utils.GsonUtil;
import com.ixtevel.kon.manager.utils.NetWorkUtil;
import com.ixtevel.kon.manager.utils.NumberUtil;
import com.ixtevel.kon.manager.utils.ShareDialogUtil;
import com.ixtevel.kon.manager.utils.StartActivityUtil;
import com.ixtevel.kon.manager.utils.TaskStatusUtil;
import com.ixtevel.kon.manager.utils.ToastUtil;
import com.ixtevel.kon.manager.utils.sp.AccessTokenUtil;
import com.ixtevel.kon.manager.volley.VolleyHttpClient;
import com.ixtevel.kon.manager.widget.LoadingView;
import com.ixtevel.kon.manager.widget.RefreshNoHideLayout;
import com.ixtevel.kon.manager.widget.ScrollRecyclerView;
import com.ixtevel.kon.manager.widget.dialog.BottomListDialog;
import com.ixtevel.kon.manager.widget.dialog.LoadingDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The checkable base class supplies the isCheckMode, setLoading/isLoading and
 * setCheckEnable/isCheckEnable state that gates the menu actions below.
 */
public class SearchTaskSendResultActivity extends BaseCheckedAbleActivity {

    private Activity activity;
    private Context context;
    private Bundle bundle;
    /**
     * Uid of the stored access token, or 0 when none is stored. It is used as the owner key when
     * the popup looks up the searched mobile in the local contacts database.
     */
    private long userId;
    /**
     * Page number last reported by the server; a load-more request asks for currentPage + 1.
     */
    private int currentPage;
    private MySendTaskAdapter adapter;
    /**
     * This same list instance is handed to the adapter, so it is changed in place and followed by
     * notifyDataSetChanged. After a first-page load its last element is sendFooter, and load-more
     * inserts before it so it stays last.
     */
    private List<MyTaskSend.TaskSendBase> listOfTaskSend = new ArrayList<>();
    /**
     * One footer object is reused across loads; after each successful load its item type is set to
     * 3 on the last page and to 2 otherwise.
     */
    private MyTaskSend.TaskSendBase sendFooter = new MyTaskSend.TaskSendBase();
    private String[] sortByArray;
    /**
     * currentSortBy and currentStatus hold the labels picked in the dialogs, while currSortBy and
     * currStatus hold the values sent as sort_desc and status.
     */
    private String currentSortBy;
    private String currentStatus;
    private String currSortBy;
    private int currStatus;
    /**
     * Menu item that enters check mode. It is null while the check-mode menu is inflated, so the
     * load callbacks skip their visibility changes then.
     */
    private MenuItem itemCheck;
    private String[] statusArray;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.tv_share_count)
    TextView goodsCount;
    @Bind(R.id.iv_arrow)
    ImageView arrowImage;
    @Bind(R.id.ll_option)
    LinearLayout resultLayout;
    @Bind(R.id.iv_sort_by)
    ImageView ivSortBy;
    @Bind(R.id.tv_status)
    TextView tvStatus;
    @Bind(R.id.ll_sort)
    LinearLayout llSort;
    @Bind(R.id.rl_select)
    RelativeLayout rlSelect;
    @Bind(R.id.list_view)
    ScrollRecyclerView listView;
    @Bind(R.id.swipe_refresh_layout)
    RefreshNoHideLayout refreshLayout;
    @Bind(R.id.no_data)
    LoadingView noData;
    @Bind(R.id.cover_view)
    View coverView;
    /**
     * Search criteria read from the Intent extras. They are sent with every request and shown in
     * the condition popup.
     */
    private String name;
    private String mobile;
    private long startTime;
    private long endTime;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_task_send_result);
        setGoogleTag(getString(R.string.tag_task_send_result));
        // Binding must follow setContentView, because every view lookup in the binder is required.
        ButterKnife.bind(this);
        // The extras are read before initView, which reads the search criteria from bundle.
        bundle = getIntent().getExtras();
        initView();
        // The first load passes noData as the loading view, so its error path leaves paging
        // disabled.
        findMyTaskSend(noData, false);
    }

    private void initView() {
        activity = this;
        // The application context is used for network checks, token reads, colors and toasts.
        context = getApplicationContext();
        sortByArray = getResources().getStringArray(R.array.task_send_sort_by);
        statusArray = getResources().getStringArray(R.array.sent_status_array);
        // The first sort label matches the "desc" default set below, because the sort dialog maps
        // position 0 to "desc".
        currentSortBy = sortByArray[0];
        currentStatus = statusArray[0];
        currSortBy = "desc";
        currStatus = 0;
        // readAccessToken is called twice: once to test for null and once to read the uid.
        userId = AccessTokenUtil.readAccessToken(context) != null ? AccessTokenUtil.readAccessToken(context).getUid() : 0L;
        name = bundle.getString("name");
        mobile = bundle.getString("mobile");
        startTime = bundle.getLong("startTime");
        endTime = bundle.getLong("endTime");
        // The status dialog offers this array's entries, and currentStatus starts at its first
        // entry.
        statusArray = getResources().getStringArray(R.array.track_status_array);
        currentStatus = statusArray[0];
        // The adapter receives the shared list, so later changes to listOfTaskSend are what it
        // displays.
        adapter = new MySendTaskAdapter(this, listOfTaskSend, this);
        setToolbar(toolbar, "发送列表");
        setSubTitleEnable(false);
        refreshLayout.setColorSchemeResources(R.color.orange);
        refreshLayout.setRefreshing(false);
        coverView.setVisibility(View.GONE);
        // The adapter receives this activity for check mode and loading state, which ties its
        // selection behaviour to setCheckMode and setLoading here.
        adapter.setCheckMode(this);
        adapter.setIsLoading(this);
        listView.setLayoutManager(new LinearLayoutManager(this));
        listView.setAdapter(adapter);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        resultLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cover view and the up arrow mark the popup as open; the dismiss listener
                // below restores both.
                coverView.setVisibility(View.VISIBLE);
                arrowImage.setImageResource(R.drawable.more_arrow_up);
                LayoutInflater mLayoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
                View view = mLayoutInflater.inflate(R.layout.popwindow_search_send_condition, null);
                TextView tvTaskInfo = (TextView) view.findViewById(R.id.tv_task_info);
                TextView tvSender = (TextView) view.findViewById(R.id.tv_sender);
                TextView tvSendDate = (TextView) view.findViewById(R.id.tv_send_date);
                ImageView userIcon = (ImageView) view.findViewById(R.id.user_icon);
                tvTaskInfo.setText(name);
                tvSender.setText(mobile);
                // Shows the date range as the formatted start, " 至 ", and the formatted end.
                tvSendDate.setText(DateTimeFormatOldUtil.long2StringByFormatForZh(startTime) + " 至 " + DateTimeFormatOldUtil.long2StringByFormatForZh(endTime));
                // The avatar row needs an 11-character mobile that also passes isMobileNumber. A
                // matching contact loads its avatar, an unknown number shows the default icon, and
                // any other value hides the icon.
                if (mobile != null && mobile.length() == 11 && NumberUtil.isMobileNumber(mobile)) {
                    Contact contact = DBManager.getContact(mobile, userId);
                    if (contact != null) {
                        userIcon.setVisibility(View.VISIBLE);
                        GlideUtil.loadHeadShot(activity, contact.getAvatar_url(), userIcon);
                    } else {
                        userIcon.setImageResource(R.drawable.ic_default_user);
                    }
                } else {
                    userIcon.setVisibility(View.GONE);
                }
                // A new popup is built on every tap, full width and content height, and is
                // anchored below R.id.view.
                final PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // With setFocusable and setOutsideTouchable, a non-null background lets a tap
                // outside the popup dismiss it, which fires the dismiss listener.
                popupWindow.setBackgroundDrawable(new BitmapDrawable(getResources()));
                popupWindow.showAsDropDown(findViewById(R.id.view));
                popupWindow.setFocusable(true);
                popupWindow.setOutsideTouchable(true);
                popupWindow.update();
                popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        coverView.setVisibility(View.GONE);
                        arrowImage.setImageResource(R.drawable.more_arrow_down);
                    }
                });
            }
        });
        // Reaching the bottom appends the next page, but not in check mode, so the checked set is
        // not changed by new rows.
        listView.setOnScrollToBottom(new ScrollRecyclerView.OnScrollToBottom() {
            @Override
            public void onScrollToBottom() {
                if (!isCheckMode()) {
                    findMyTaskSend(null, true);
                }
            }
        });
        // Pull-to-refresh reloads page one with no loading view; its error path therefore
        // re-enables paging.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                findMyTaskSend(null, false);
            }
        });
        noData.setOnReLoadListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                findMyTaskSend(noData, false);
            }
        });
    }

    /**
     * Requests one page of sent tasks with the search filters and merges it into the list. With
     * isLoad true it asks for currentPage + 1 and inserts the rows; with false it asks for page 1
     * and replaces them. loadingView is passed through to the HTTP client: callers pass noData for
     * a full reload and null for refresh or paging.
     */
    private void findMyTaskSend(final LoadingView loadingView, final boolean isLoad) {
        // Without a network, check mode is disabled and the error state is shown. No request is
        // sent, and the refresh spinner is not reset on this path.
        if (!NetWorkUtil.isNetworkAvailable(context)) {
            setCheckEnable(false);
            noData.loadError();
            ToastUtil.showShortToast(context, "网络不可用，请检测网络连接！");
        } else {
            setCheckEnable(true);
            Map<String, String> params = new HashMap<>();
            int pagesize = 10;
            // The in-memory token is preferred, and the stored token is read only when it is
            // unset.
            if (Constants.ACCESS_TOKEN != null) {
                params.put("access_token", Constants.ACCESS_TOKEN);
            } else {
                params.put("access_token", AccessTokenUtil.readAccessToken(context).getAccess_token());
            }
            // For example, with currentPage 3 a load-more asks for page "4".
            if (isLoad) {
                params.put("page", "" + (currentPage + 1));
            } else {
                params.put("page", "1");
            }
            params.put("pagesize", "" + pagesize);
            // A status of 0 means all statuses, so the parameter is left out; the status dialog
            // maps position 1 to 10.
            if (currStatus != 0) {
                params.put("status", "" + currStatus);
            }
            params.put("pagesize", "10");
            // The sort field is fixed; only the direction in currSortBy changes with the sort
            // dialog.
            params.put("sort_by", "dispatched_at");
            params.put("sort_desc", currSortBy);
            params.put("q", name);
            params.put("ruser", mobile);
            params.put("sent_start", DateTimeFormatOldUtil.formatTimeYYMMDD(startTime));
            params.put("sent_end", DateTimeFormatOldUtil.formatTimeYYMMDD(endTime));
            params.put("m", "1");
            // Blocks further scroll-to-bottom loads while this request is in flight. It is
            // re-enabled on success or an error code in the response, and on error only when no
            // loading view was passed.
            listView.setCanLoadingMore(false);
            // Marking the activity as loading keeps the check menu item from entering check mode
            // until a callback clears the flag.
            setLoading(true);
            VolleyHttpClient.getInstance(context).get(ApiUrl.TASK_SENT, params, null, loadingView, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    setLoading(false);
                    // When the body carries an error code, the message is shown, the spinner stops
                    // and paging is re-enabled, while the list and footer stay as they were.
                    if (CheckErrorCode.isErrorCode(response)) {
                        GsonUtil.formatJsonVolleyError(SearchTaskSendResultActivity.this, response);
                        refreshLayout.setRefreshing(false);
                        listView.setCanLoadingMore(true);
                    } else {
                        MyTaskSend myTaskSend = new Gson().fromJson(response, MyTaskSend.class);
                        // A total of 0 switches to the empty state through onNoData, which also
                        // hides the check item.
                        if (myTaskSend.getTotal() == 0) {
                            onNoData();
                        } else {
                            noData.setVisibility(View.GONE);

                            if (itemCheck != null) {
                                itemCheck.setVisible(true);
                            }

                            currentPage = myTaskSend.getCurrent_page();
                            // For example, a total of 23 displays "共23条发送".
                            goodsCount.setText("共" + myTaskSend.getTotal() + "条发送");

                            currentPage = myTaskSend.getCurrent_page();
                            // The list view gets the page bounds, which it uses when reporting a
                            // scroll to the bottom.
                            listView.setLastPage(myTaskSend.getLast_page());
                            listView.setCurrentPage(currentPage);
                            // A first-page load replaces all rows, appends the footer, closes any
                            // open item menus and stops the refresh spinner.
                            if (!isLoad) {
                                listOfTaskSend.clear();
                                listOfTaskSend.addAll(myTaskSend.getData());
                                listOfTaskSend.add(sendFooter);
                                adapter.closeAllMenu();
                                refreshLayout.setRefreshing(false);
                            } else {
                                // insert the new page before the footer item
                                listOfTaskSend.addAll(listOfTaskSend.size() - 1, myTaskSend.getData());
                            }
                            // For example, current page 4 of last page 4 sets type 3; page 2 of 4
                            // sets type 2.
                            if (currentPage == myTaskSend.getLast_page()) {
                                sendFooter.setItemType(3);
                            } else {
                                sendFooter.setItemType(2);
                            }
                            listView.setCanLoadingMore(true);
                            // The adapter gets the count view and the total so it can update the
                            // count label itself.
                            adapter.setResultCount(goodsCount, myTaskSend.getTotal());
                            adapter.notifyDataSetChanged();
                        }
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // Any transport error shows the error state and hides the check item,
                    // whichever caller started the request.
                    GsonUtil.formatJsonVolleyError(SearchTaskSendResultActivity.this, error);
                    setLoading(false);
                    noData.loadError();
                    if (loadingView != null) {
                        refreshLayout.setRefreshing(false);
                    } else {
                        refreshLayout.setRefreshing(false);
                        listView.setCanLoadingMore(true);
                    }

                    if (itemCheck != null) {
                        itemCheck.setVisible(false);
                    }
                }
            });
        }
    }

    @Override
    public void onNoData() {
        super.onNoData();
        noData.noData(LoadingView.TYPE_SEND, false);
        if (itemCheck != null) {
            itemCheck.setVisible(false);
        }
    }

    /**
     * A toolbar tap scrolls to the top. This is separate from the navigation icon, which initView
     * wires to go back.
     */
    @OnClick({R.id.toolbar, R.id.rl_sort_by, R.id.rl_status, R.id.tv_select_all, R.id.tv_select_none})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.toolbar:
                listView.smoothScrollToPosition(0);
                break;
            case R.id.rl_sort_by:
                // The dialog preselects the current sort label.
                final BottomListDialog bottomListDialog = new BottomListDialog(this, sortByArray, currentSortBy);
                bottomListDialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Picking the label already selected only dismisses the dialog, without a
                        // reload.
                        if (!currentSortBy.equals(sortByArray[position])) {
                            currentSortBy = sortByArray[position];
                            // Position 0 means descending; every other position means ascending,
                            // and the icon is switched to match.
                            if (position == 0) {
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
                break;
            case R.id.rl_status:
                final BottomListDialog bottomListDialogStatus = new BottomListDialog(activity, statusArray, currentStatus);
                bottomListDialogStatus.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Picking the label already selected only dismisses the dialog. Otherwise
                        // position 1 maps to status 10, and any other label is mapped through
                        // TaskStatusUtil.
                        if (!currentStatus.equals(statusArray[position])) {
                            currentStatus = statusArray[position];
                            if (1 == position) {
                                currStatus = 10;
                            } else {
                                currStatus = TaskStatusUtil.getGoodsStatus(currentStatus);
                            }
                            // Position 0 resets the header to the black "任务状态" placeholder; any
                            // other choice shows its label in orange.
                            if (position == 0) {
                                tvStatus.setText("任务状态");
                                tvStatus.setTextColor(ContextCompat.getColor(context, R.color.font_black));
                            } else {
                                tvStatus.setText(currentStatus);
                                tvStatus.setTextColor(ContextCompat.getColor(context, R.color.orange));
                            }
                            // A status change reloads page one with noData as the loading view.
                            findMyTaskSend(noData, false);
                        }
                        bottomListDialogStatus.dismiss();
                    }
                });
                break;
            case R.id.tv_select_all:
                adapter.selectAll();
                break;
            case R.id.tv_select_none:
                adapter.selectNone();
                break;
            default:
                break;
        }
    }

    @Override
    public void setCheckMode(boolean checkMode) {
        super.setCheckMode(checkMode);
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
    public boolean onCreateOptionsMenu(Menu menu) {
        if (isCheckMode()) {
            getMenuInflater().inflate(R.menu.menu_checked_goods_track, menu);
            itemCheck = null;
        } else {
            getMenuInflater().inflate(R.menu.menu_task_send, menu);
            menu.findItem(R.id.search).setVisible(false);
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
        switch (item.getItemId()) {
            case R.id.search:
                Bundle bundle = new Bundle();
                StartActivityUtil.start(activity, SearchTaskSendActivity.class, bundle);
                break;
            case R.id.iv_follow:
                // Follow needs at least one checked task and collects their ids in the order of
                // the checked list.
                final List<MyTaskSend.TaskSendBase> checkedList1 = adapter.getCheckedList();
                if (checkedList1.size() <= 0) {
                    ToastUtil.showShortToast(activity, "请选择任务");
                    return true;
                }
                long[] taskId1 = new long[checkedList1.size()];
                for (int i = 0; i < checkedList1.size(); i++) {
                    taskId1[i] = checkedList1.get(i).getId();
                }
                FollowUtil.addFollow(activity, taskId1, new LoadingDialog(activity), new LoadingCallBack() {
                    @Override
                    public void onSuccess(String response) {
                        // On success each followed task is marked is_fav 1 in place, without a
                        // reload; both outcomes clear the selection and leave check mode.
                        for (MyTaskSend.TaskSendBase taskSend : checkedList1) {
                            taskSend.setIs_fav(1);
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
            case R.id.share:
                // Share needs at least one checked task. Its ids go to the share dialog with -1L
                // and request code 1100, the code that onActivityResult matches.
                if (adapter.getCheckedList().size() == 0) {
                    ToastUtil.showShortToast(activity, "请选择任务！");
                    return true;
                }
                List<MyTaskSend.TaskSendBase> checkedList = adapter.getCheckedList();
                long[] taskId = new long[checkedList.size()];
                for (int i = 0; i < checkedList.size(); i++) {
                    taskId[i] = checkedList.get(i).getId();
                }
                ShareDialogUtil.showShareDialog(activity, -1L, taskId, 1100);
                break;
            case R.id.check:
                // Check mode can start only when no request is loading and checking was enabled by
                // the last load attempt. The title shows checked over total, for example "0/10"
                // for ten task rows.
                if (!isLoading() && isCheckEnable()) {
                    setCheckMode(true);
                    setTitle("0/" + adapter.getNormalTypeSize());
                }
                break;
            default:
                break;
        }
        // Every handled item reaches super, except the two empty-selection returns above.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful result is handled; a 1100 result from the share flow leaves check
        // mode.
        if (resultCode == Activity.RESULT_OK) {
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

}
