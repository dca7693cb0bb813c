/*
 * Shows a paged list of followed goods-tracking tasks with four filters (sort, status, receipt,
 * evaluation) and a check mode for bulk unfollow and share. Each filter dialog turns a chosen
 * label from a string array into a numeric code. findMyGoodsTrack sends those codes, the access
 * token and a page number to the follow-list endpoint, then rebuilds or extends the list it shares
 * with the adapter. The first load, pull-to-refresh, retry and filter changes reload page one,
 * while scrolling to the bottom requests the next page. setCheckMode swaps the filter bar for the
 * select-all/none bar and turns off paging and refresh while items are being chosen.
 */
package com.ixtevel.kon.manager.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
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
import com.ixtevel.kon.manager.application.KonApplication;
import com.ixtevel.kon.manager.base.LoadingCallBack;
import com.ixtevel.kon.manager.entity.MyFollowGoodsTrack;
import com.ixtevel.kon.manager.ui.activity.base.BaseCheckedAbleActivity;
import com.ixtevel.kon.manager.ui.adapter.MyFollowTrackAdapter;
import com.ixtevel.kon.manager.utils.ApiUrl;
import com.ixtevel.kon.manager.utils.CheckErrorCode;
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
import com.ixtevel.kon.manager.widget.RefreshNoHideLayout;
import com.ixtevel.kon.manager.widget.ScrollRecyclerView;
import com.ixtevel.kon.manager.widget.dialog.BottomListDialog;
import com.ixtevel.kon.manager.widget.dialog.LoadingDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyFollowActivity extends BaseCheckedAbleActivity {

    /**
     * View fields are package-private so the view binder can assign them; unbind sets them back to
     * null.
     */
    @Bind(R.id.toolbar)
    Toolbar toolbar;

    @Bind(R.id.tv_sort_by)
    TextView tvSortBy;

    @Bind(R.id.iv_sort_by)
    ImageView ivSortBy;

    @Bind(R.id.tv_status)
    TextView tvStatus;

    @Bind(R.id.tv_receipt)
    TextView tvReceipt;

    @Bind(R.id.tv_evaluation)
    TextView tvEvaluation;

    @Bind(R.id.ll_sort)
    LinearLayout llSort;

    @Bind(R.id.rl_sort_by)
    RelativeLayout rlSortBy;

    @Bind(R.id.rl_status)
    RelativeLayout rlStatus;

    @Bind(R.id.rl_receipt_layout)
    RelativeLayout rlReceiptLayout;

    @Bind(R.id.rl_evaluation)
    RelativeLayout rlEvaluation;

    @Bind(R.id.tv_select_all)
    TextView tvSelectAll;

    @Bind(R.id.tv_select_none)
    TextView tvSelectNone;

    @Bind(R.id.rl_select)
    RelativeLayout rlSelect;

    @Bind(R.id.list_view)
    ScrollRecyclerView listView;

    @Bind(R.id.swipe_refresh_layout)
    RefreshNoHideLayout refreshLayout;

    @Bind(R.id.no_data)
    LoadingView noData;

    /**
     * context is the application context, used for toasts, colors and the adapter; activity is
     * this instance, used for dialogs, the Volley client and the menu inflater.
     */
    private Context context;
    private Activity activity;
    private MyFollowTrackAdapter adapter;
    /**
     * Rows handed to the adapter. After a successful load it is cleared or extended in place and
     * always ends with footer.
     */
    private List<MyFollowGoodsTrack.Data> list = new ArrayList<>();
    /**
     * A single sentinel row reused across loads; its item type is switched between 2 and 3
     * depending on whether the last page has been reached.
     */
    private MyFollowGoodsTrack.Data footer = new MyFollowGoodsTrack.Data();

    /**
     * Each filter keeps three values: the labels shown in its dialog, the label currently chosen
     * (compared with equals to detect a real change), and the numeric code sent to the server.
     */
    private String[] sortArray;
    private String currentSort;
    /**
     * currSort is the dialog position itself; findMyGoodsTrack decodes it into a sort field and a
     * direction.
     */
    private int currSort;
    private String[] statusArray;
    private String currentStatus;
    private int currStatus;
    private String[] receiptArray;
    private String currentReceipt;
    /**
     * Starts at -1, which findMyGoodsTrack treats as no receipt filter; the status and evaluation
     * codes use 0 for that.
     */
    private int currReceipt;
    private String[] evaluationArray;
    private String currentEvaluation;
    private int currEvaluation;

    /**
     * Page last confirmed by the server. A load-more increments it before sending and decrements
     * it again if the request fails or returns an error code.
     */
    private int currentPage;

    /**
     * The menu's check item, cached by onPrepareOptionsMenu and null in check mode. The load
     * handler hides it when the result is empty.
     */
    private MenuItem itemCheck;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_follow);
        setGoogleTag(getString(R.string.tag_user_follow));
        // Binding must follow setContentView so the views exist, and must precede initValues,
        // which uses them.
        ButterKnife.bind(this);
        initValues();
    }

    private void initValues() {
        context = KonApplication.getContext();
        activity = this;

        setToolbar(toolbar, "我的关注");

        refreshLayout.setColorSchemeResources(R.color.orange);
        refreshLayout.setRefreshing(false);
        // The adapter receives this activity as its check-mode and loading-state owner and noData
        // for its own empty and error display.
        adapter = new MyFollowTrackAdapter(context, this, list);
        adapter.setType(0);
        adapter.setCheckMode(this);
        adapter.setIsLoading(this);
        adapter.setLoadingView(noData);
        listView.setLayoutManager(new LinearLayoutManager(this));
        listView.setAdapter(adapter);

        // initScreen must run before the first request because it sets the filter codes that the
        // request reads.
        initScreen();
        // Only this first load and the filter and unfollow reloads pass noData as the loading
        // view; scroll, refresh and retry pass null.
        findMyGoodsTrack(noData, false);

        listView.setOnScrollToBottom(new ScrollRecyclerView.OnScrollToBottom() {
            @Override
            public void onScrollToBottom() {
                // This is the only caller that passes isLoad true. findMyGoodsTrack turns
                // load-more off for the length of each request and back on in both callbacks.
                findMyGoodsTrack(null, true);
            }
        });
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                findMyGoodsTrack(null, false);
            }
        });
        noData.setOnReLoadListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                findMyGoodsTrack(null, false);
            }
        });
    }

    private void initScreen() {
        // The source extra presets the status filter. Values 0 to 3 pick status labels 1 to 4, and
        // anything else, including the default of -1, leaves status unfiltered. For example,
        // source 2 picks statusArray[3] and colors the header orange.
        int screen = getIntent().getIntExtra("source", -1);
        sortArray = getResources().getStringArray(R.array.track_sort_array);
        statusArray = getResources().getStringArray(R.array.track_status_array);
        receiptArray = getResources().getStringArray(R.array.track_receipt_array);
        evaluationArray = getResources().getStringArray(R.array.track_evaluation_array);

        currentSort = sortArray[0];
        currentStatus = statusArray[0];
        currentReceipt = receiptArray[0];
        currentEvaluation = evaluationArray[0];

        currSort = 0;
        currStatus = 0;
        // The receipt code starts at -1 and not 0, because -1 is the value findMyGoodsTrack skips.
        currReceipt = -1;
        currEvaluation = 0;

        switch (screen) {
            case 0:
                currentStatus = statusArray[1];
                tvStatus.setTextColor(ContextCompat.getColor(context, R.color.orange));
                break;
            case 1:
                currentStatus = statusArray[2];
                tvStatus.setTextColor(ContextCompat.getColor(context, R.color.orange));
                break;
            case 2:
                currentStatus = statusArray[3];
                tvStatus.setTextColor(ContextCompat.getColor(context, R.color.orange));
                break;
            case 3:
                currentStatus = statusArray[4];
                tvStatus.setTextColor(ContextCompat.getColor(context, R.color.orange));
                break;
            default:
                currentStatus = statusArray[0];
                tvStatus.setTextColor(ContextCompat.getColor(context, R.color.font_black));
        }

        // The status code is looked up from the chosen label. A code of 0 means no status filter,
        // so the fixed placeholder text is shown instead of the label.
        currStatus = TaskStatusUtil.getGoodsStatus(currentStatus);
        if (currStatus == 0) {
            tvStatus.setText("状态");
        } else {
            tvStatus.setText(currentStatus);
        }
    }

    private void findMyGoodsTrack(LoadingView loadingView, boolean isLoad) {
        // When offline no request is sent: check mode is disabled, the error view is shown and the
        // user is told to check the connection.
        if (!NetWorkUtil.isNetworkAvailable(context)) {
            setCheckEnable(false);
            noData.loadError();
            ToastUtil.showShortToast(context, "网络不可用，请检测网络连接！");
        } else {
            setCheckEnable(true);
            Map<String, String> params = new HashMap<>();
            params.put("access_token", GetTokenUtil.getAccessToken(context));
            // Each filter is added only when set; a code of 0 (or -1 for receipt) leaves its
            // parameter out of the request.
            if (currStatus != 0) {
                params.put("status", currStatus + "");
            }
            if (currEvaluation != 0) {
                params.put("rate_status", currEvaluation + "");
            }
            if (currReceipt != -1) {
                params.put("is_receipts", currReceipt + "");
            }
            // currSort packs both field and direction: positions 0 and 1 use updated_at, 2 and 3
            // pickup_time, and any higher position delivery_time. Positions 0, 2 and 4 sort
            // descending and all others ascending, so currSort 3 sends pickup_time asc.
            if (currSort == 0 || 1 == currSort) {
                params.put("sort_by", "updated_at");
            } else if (2 == currSort || 3 == currSort) {
                params.put("sort_by", "pickup_time");
            } else {
                params.put("sort_by", "delivery_time");
            }
            if (currSort == 0 || 2 == currSort || 4 == currSort) {
                params.put("sort_desc", "desc");
            } else {
                params.put("sort_desc", "asc");
            }
            // A load-more increments currentPage first so the request asks for the next page; any
            // other load restarts at page 1. On success the server's current_page replaces the
            // counter.
            if (isLoad) {
                params.put("page", (++currentPage) + "");
            } else {
                params.put("page", "1");
            }
            params.put("pagesize", "10");
            params.put("m", "1");

            // Load-more and the loading state are switched off here and switched back on at the
            // start of both callbacks.
            listView.setCanLoadingMore(false);
            setLoading(true);
            VolleyHttpClient.getInstance(activity).get(ApiUrl.TASK_FOLLOW_LIST, params, null, loadingView,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            listView.setCanLoadingMore(true);
                            setLoading(false);
                            // A body carrying an error code still arrives in the success listener.
                            // It shows the empty view, reports the error and undoes a load-more's
                            // page increment.
                            if (CheckErrorCode.isErrorCode(response)) {
                                noData.noData(LoadingView.TYPE_FOLLOW, false);
                                GsonUtil.formatJsonVolleyError(activity, response);
                                if (isLoad) {
                                    currentPage--;
                                }
                            } else {
                                MyFollowGoodsTrack myGoodsTrack = new Gson().fromJson(response, MyFollowGoodsTrack.class);
                                currentPage = myGoodsTrack.getCurrent_page();

                                // A total of 0 shows the empty view and hides the check item; any
                                // other total hides noData and shows the item again.
                                if (myGoodsTrack.getTotal() == 0) {
                                    noData.noData(LoadingView.TYPE_FOLLOW, false);
                                    if (itemCheck != null) {
                                        itemCheck.setVisible(false);
                                    }
                                } else {
                                    noData.setVisibility(View.GONE);
                                    if (itemCheck != null) {
                                        itemCheck.setVisible(true);
                                    }
                                }

                                // The last page and current page tell the list when scrolling
                                // further should stop requesting more.
                                listView.setLastPage(myGoodsTrack.getLast_page());
                                listView.setCurrentPage(currentPage);
                                // A fresh load replaces the rows and stops the refresh spinner. A
                                // load-more removes the footer, appends the new page and re-adds
                                // the footer so it stays last.
                                if (!isLoad) {
                                    list.clear();
                                    list.addAll(myGoodsTrack.getData());
                                    list.add(footer);
                                    refreshLayout.setRefreshing(false);
                                } else {
                                    list.remove(footer);
                                    list.addAll(myGoodsTrack.getData());
                                    list.add(footer);
                                }
                                // For example, page 3 of last_page 3 sets type 3, and page 2 of 3
                                // sets type 2.
                                if (currentPage == myGoodsTrack.getLast_page()) {
                                    footer.setItemType(3);
                                } else {
                                    footer.setItemType(2);
                                }
                                adapter.setTotalpage(myGoodsTrack.getLast_page());
                                adapter.notifyDataSetChanged();
                            }
                        }
                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            // A failure restores the page counter, stops the spinner and shows the
                            // error view, leaving the rows already loaded in place.
                            GsonUtil.formatJsonVolleyError(activity, error);
                            if (isLoad) {
                                currentPage--;
                            }
                            setLoading(false);
                            noData.loadError();
                            refreshLayout.setRefreshing(false);
                            listView.setCanLoadingMore(true);
                        }
                    }
            );
        }
    }

    @Override
    public void setCheckMode(boolean checked) {
        // The super call records the mode first; every branch below reads it back through
        // isCheckMode.
        super.setCheckMode(checked);
        if (isCheckMode()) {
            llSort.setVisibility(View.GONE);
            rlSelect.setVisibility(View.VISIBLE);
        } else {
            llSort.setVisibility(View.VISIBLE);
            rlSelect.setVisibility(View.GONE);
        }
        // While selecting, load-more and pull-to-refresh are both off, so neither can reload the
        // rows being selected.
        listView.setCanLoadingMore(!isCheckMode());
        refreshLayout.setEnabled(!isCheckMode());
    }

    @OnClick({R.id.rl_sort_by, R.id.rl_status, R.id.rl_receipt_layout, R.id.rl_evaluation, R.id.tv_select_all, R.id.tv_select_none})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_sort_by:
                // Each filter dialog is built with its labels and the current label. Picking the
                // same label only dismisses the dialog; a different label updates the stored
                // values and header, then reloads page 1.
                final BottomListDialog bottomListDialog = new BottomListDialog(this, sortArray, currentSort);
                bottomListDialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        if (!currentSort.equals(sortArray[position])) {
                            currSort = position;
                            currentSort = sortArray[position];
                            // Same position grouping as in findMyGoodsTrack: the text names the
                            // sort field and the icon shows the direction.
                            if (currSort == 0 || 1 == currSort) {
                                tvSortBy.setText("更新时间");
                            } else if (2 == currSort || 3 == currSort) {
                                tvSortBy.setText("预约提货");
                            } else {
                                tvSortBy.setText("预约到货");
                            }
                            if (currSort == 0 || 2 == currSort || 4 == currSort) {
                                ivSortBy.setImageResource(R.drawable.ic_sort_desc);
                            } else {
                                ivSortBy.setImageResource(R.drawable.ic_sort_asc);
                            }
                            findMyGoodsTrack(noData, false);
                        }
                        bottomListDialog.dismiss();
                    }
                });
                break;
            case R.id.rl_status:
                final BottomListDialog bottomListDialog2 = new BottomListDialog(activity, statusArray, currentStatus);
                bottomListDialog2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        if (!currentStatus.equals(statusArray[position])) {
                            currentStatus = statusArray[position];
                            // The numeric code comes from the label, not the position, so the
                            // label array and TaskStatusUtil must agree.
                            currStatus = TaskStatusUtil.getGoodsStatus(currentStatus);
                            // Position 0 is the unfiltered entry and restores the placeholder text
                            // in black.
                            if (position == 0) {
                                tvStatus.setText("状态");
                                tvStatus.setTextColor(ContextCompat.getColor(context, R.color.font_black));
                            } else {
                                tvStatus.setText(currentStatus);
                                tvStatus.setTextColor(ContextCompat.getColor(context, R.color.orange));
                            }
                            findMyGoodsTrack(noData, false);
                        }
                        bottomListDialog2.dismiss();
                    }
                });
                break;
            case R.id.rl_receipt_layout:
                final BottomListDialog bottomListDialog3 = new BottomListDialog(this, receiptArray, currentReceipt);
                bottomListDialog3.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        if (!currentReceipt.equals(receiptArray[position])) {
                            currentReceipt = receiptArray[position];
                            // As with status, the receipt code is looked up from the chosen label.
                            currReceipt = TaskStatusUtil.getGoodsReceipt(currentReceipt);
                            if (position == 0) {
                                tvReceipt.setText("回单");
                                tvReceipt.setTextColor(ContextCompat.getColor(context, R.color.font_black));
                            } else {
                                // Position 1 shows one short label and any later position shows
                                // the other.
                                tvReceipt.setText(1 == position ? "无回单" : "有回单");
                                tvReceipt.setTextColor(ContextCompat.getColor(context, R.color.orange));
                            }
                            findMyGoodsTrack(noData, false);
                        }
                        bottomListDialog3.dismiss();
                    }
                });
                break;
            case R.id.rl_evaluation:
                final BottomListDialog bottomListDialog4 = new BottomListDialog(activity, evaluationArray, currentEvaluation);
                bottomListDialog4.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        if (!currentEvaluation.equals(evaluationArray[position])) {
                            currentEvaluation = evaluationArray[position];
                            // The evaluation code is likewise looked up from the chosen label.
                            currEvaluation = TaskStatusUtil.getGoodsEvaluation(currentEvaluation);
                            if (position == 0) {
                                tvEvaluation.setText("评价");
                                tvEvaluation.setTextColor(ContextCompat.getColor(context, R.color.font_black));
                            } else {
                                // The header shows a short form, chosen by comparing the full
                                // label with a fixed string.
                                tvEvaluation.setText(currentEvaluation.equals("未评价") ? "未评" : "已评");
                                tvEvaluation.setTextColor(ContextCompat.getColor(context, R.color.orange));
                            }
                            findMyGoodsTrack(noData, false);
                        }
                        bottomListDialog4.dismiss();
                    }
                });
                break;
            case R.id.tv_select_all:
                // Select all and select none change only the adapter's checked set; the rows stay
                // as they are.
                adapter.selectAll();
                break;
            case R.id.tv_select_none:
                adapter.selectNone();
                break;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The menu is cleared and inflated from one of two resources, chosen by the current check
        // mode.
        menu.clear();
        if (isCheckMode()) {
            activity.getMenuInflater().inflate(R.menu.menu_checked_my_follow, menu);
        } else {
            activity.getMenuInflater().inflate(R.menu.menu_goods_track, menu);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // The check item does not exist in check mode, so the cached reference is dropped; the
        // adapter always gets the same value as this field.
        if (isCheckMode()) {
            itemCheck = null;
        } else {
            itemCheck = menu.findItem(R.id.check);
        }
        adapter.setItemCheck(itemCheck);
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Bundle bundle;
        switch (item.getItemId()) {
            case R.id.search:
                bundle = new Bundle();
                bundle.putInt("source", 3);
                StartActivityUtil.start(activity, SearchGoodsTrackOrTaskActivity.class, bundle);
                break;
            case R.id.check:
                // Check mode is refused while a request is running, and also after the offline
                // path has disabled it.
                if (!isLoading() && isCheckEnable()) {
                    setCheckMode(true);
                }
                break;
            case R.id.iv_follow:
                List<MyFollowGoodsTrack.Data> checkedList = adapter.getCheckedList();
                // An empty selection shows a toast and returns true at once, skipping the super
                // call.
                if (checkedList.size() <= 0) {
                    ToastUtil.showShortToast(activity, "请选择任务");
                    return true;
                } else {
                    // Task ids are copied into an array in the order of the adapter's checked
                    // list.
                    long[] taskIds = new long[checkedList.size()];
                    for (int i = 0; i < checkedList.size(); i++) {
                        taskIds[i] = checkedList.get(i).getTaskid();
                    }

                    // On success the list reloads from page 1 and check mode ends. On failure the
                    // selection is cleared and check mode ends without a reload.
                    FollowUtil.deleteFollow(activity, taskIds, new LoadingDialog(activity), new LoadingCallBack() {
                        @Override
                        public void onSuccess(String response) {
                            findMyGoodsTrack(noData, false);
                            setCheckMode(false);
                            ToastUtil.showShortToast(activity, "批量取消关注成功");
                        }

                        @Override
                        public void onError(VolleyError volleyError) {
                            adapter.selectNone();
                            setCheckMode(false);
                            adapter.notifyDataSetChanged();
                        }
                    });
                }
                break;
            case R.id.share:
                // As with unfollow, an empty selection returns true before the super call.
                if (adapter.getCheckedList().size() == 0) {
                    ToastUtil.showShortToast(activity, "请选择任务！");
                    return true;
                } else {
                    List<MyFollowGoodsTrack.Data> list = adapter.getCheckedList();
                    long[] taskIds = new long[list.size()];
                    for (int i = 0; i < list.size(); i++) {
                        taskIds[i] = list.get(i).getTaskid();
                    }
                    ShareDialogUtil.showPersonalShareDialog(activity, -1L, taskIds);
                }
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK is handled, and super is called only in that case; request 1100 ends
        // check mode.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1100:
                    setCheckMode(false);
                    break;
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
