/*
 * Shows a paged, filterable list of goods-tracking tasks, requested from the task track list
 * endpoint with Volley and parsed with Gson. onCreate binds the views, then initValues sets up the
 * adapter, sets filter defaults through initScreen and starts the first load. Scrolling to the
 * bottom, pull-to-refresh, retry and every filter change all go through findMyGoodsTrack, which
 * builds the query from the shared filter fields and currentPage. After each fresh load the list
 * ends with one footer row whose type shows whether more pages remain. Check mode, entered from
 * the menu, swaps the filter bar for select-all/none and allows batch share and follow on the
 * checked rows.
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
import com.ixtevel.kon.manager.base.constants.Constants;
import com.ixtevel.kon.manager.entity.GoodsTrackBase;
import com.ixtevel.kon.manager.entity.MyGoodsTrack;
import com.ixtevel.kon.manager.entity.Profile;
import com.ixtevel.kon.manager.ui.activity.base.BaseCheckedAbleActivity;
import com.ixtevel.kon.manager.ui.adapter.MyGoodsTrackAdapter;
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
import com.ixtevel.kon.manager.widget.dialog.BottomListDialog;
import com.ixtevel.kon.manager.widget.dialog.LoadingDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 货物跟踪列表
 *
 */
public class GoodsTrackActivity extends BaseCheckedAbleActivity {

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.tv_sort_by)
    TextView tvSortBy; // 排序方式
    @Bind(R.id.iv_sort_by)
    ImageView ivSortBy;
    @Bind(R.id.rl_sort_by)
    RelativeLayout rlSortBy;
    @Bind(R.id.tv_status)
    TextView tvStatus; // 状态
    @Bind(R.id.rl_status)
    RelativeLayout rlStatus;
    @Bind(R.id.tv_receipt)
    TextView tvReceipt; // 回单
    @Bind(R.id.rl_receipt_layout)
    RelativeLayout rlReceiptLayout;
    @Bind(R.id.goods_receipt)
    TextView goodsReceipt;
    @Bind(R.id.receipt_layout)
    RelativeLayout receiptLayout;
    @Bind(R.id.tv_evaluation)
    TextView tvEvaluation;
    @Bind(R.id.rl_evaluation)
    RelativeLayout rlEvaluation;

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

    /**
     * Each array backs one bottom-list picker; index 0 is the starting choice that initScreen
     * selects.
     */
    private String[] sortByArray; // 排序方式数组
    private String[] statusArray; // 状态数组
    private String[] receiptArray; // 回单数组
    private String[] evaluationArray; // 评价数组

    private Context context;
    private Activity activity;
    /**
     * Passed to the adapter when it is created; code here changes it and then calls
     * notifyDataSetChanged.
     */
    private List<GoodsTrackBase> list = new ArrayList<>();
    private MyGoodsTrackAdapter adapter;

    /**
     * A single extra row kept at the end of list; after each response its item type is set to 3 on
     * the last page and 2 otherwise.
     */
    private GoodsTrackBase footer = new GoodsTrackBase();
    /**
     * Raised by one before a load-more request, lowered again if that request fails, and replaced
     * by the server's current_page on success.
     */
    private int currentPage; // 当前加载完成的page
    /**
     * Set only outside check mode, so the response handler checks it for null before showing or
     * hiding it.
     */
    private MenuItem itemCheck;
    // 排序
    private String currentSortBy; // 当前排序方式字符串
    /**
     * Sort position that sets both the field and the direction: 0 and 1 use updated_at, 2 and 3
     * use pickup_time, anything else uses delivery_time, and 0, 2 and 4 sort descending. For
     * example, 3 means pickup_time ascending.
     */
    private int currSortBy; // 当前排序方式
    private String currentStatus; // 当前状态字符串
    /**
     * Status code sent to the server; 0 leaves the status parameter out.
     */
    private int currStatus; // 当前状态
    private String currentReceipt; // 当前回单字符串
    /**
     * -1 leaves is_receipts out of the request, so the default must stay -1 rather than 0.
     */
    private int currReceipt; // 当前回单
    private String currentEvaluation; // 当前评价字符串
    /**
     * 0 leaves rate_status out of the request.
     */
    private int currEvaluation; // 当前评价


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_track);
        // Binding must follow setContentView because every view is a required lookup in that
        // layout, and initValues uses the bound fields right away.
        ButterKnife.bind(this);
        initValues();
    }

    private void initValues() {
        // context is used for the network check, toasts and colours; activity is used for dialogs,
        // requests and the profile.
        context = KonApplication.getContext();
        activity = this;
        Profile userProfile = UserProfileUtil.readUserProfile(activity);
        // An enterprise id of 0 picks the personal title and tag; any other id picks the
        // enterprise ones.
        if( 0 == userProfile.getEnterprise_id() ) {
            setToolbar(toolbar, "我的货跟");
            setGoogleTag(getString(R.string.tag_track_ps));
        } else {
            setToolbar(toolbar, "企业货跟");
            setGoogleTag(getString(R.string.tag_track_ep));
        }
        refreshLayout.setColorSchemeResources(R.color.orange);
        // The adapter gets this activity as its check-mode and loading host, so both share the
        // same selection and loading state.
        adapter = new MyGoodsTrackAdapter(this, list);
        adapter.setType(0);
        adapter.setCheckMode(this);
        adapter.setIsLoading(this);
        adapter.setUserProfile(userProfile);
        listView.setLayoutManager(new LinearLayoutManager(this));
        listView.setAdapter(adapter);
        // Must run before the first load. Otherwise the filter fields would keep their Java
        // defaults, and currReceipt 0 would send is_receipts=0.
        initScreen();
        // The first load hands noData to the request as its loading view; scroll and refresh pass
        // null instead.
        findMyGoodsTrack(noData, false);
        listView.setOnScrollToBottom(new ScrollRecyclerView.OnScrollToBottom() {
            @Override
            public void onScrollToBottom() {
                // isLoad true asks for the page after currentPage and appends it before the
                // footer.
                findMyGoodsTrack(null, true);
            }
        });
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh asks for page 1 again and replaces the list contents.
                findMyGoodsTrack(null, false);
            }
        });
        // A retry from the error view is sent as a fresh load from page one.
        noData.setOnReLoadListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                findMyGoodsTrack(noData, false);
            }
        });
    }

    /**
     * 初始化筛选
     */
    private void initScreen() {
        // 排序方式
        sortByArray = getResources().getStringArray(R.array.track_sort_array);
        statusArray = getResources().getStringArray(R.array.track_status_array);
        receiptArray = getResources().getStringArray(R.array.track_receipt_array);
        evaluationArray = getResources().getStringArray(R.array.track_evaluation_array);
        // The current label strings are what the pickers mark as selected and what later choices
        // are compared with.
        currentSortBy = sortByArray[0];
        currentStatus = statusArray[0];
        currentReceipt = receiptArray[0];
        currentEvaluation = evaluationArray[0];
        currSortBy = 0;
        currStatus = 0;
        // -1 is the "no receipt filter" value that findMyGoodsTrack checks for.
        currReceipt = -1;
        currEvaluation = 0;
        // Replaces the 0 set above with whatever code TaskStatusUtil returns for the first status
        // label, and that code is what the first request sends.
        currStatus = TaskStatusUtil.getGoodsStatus(currentStatus);
        // The bar shows the plain heading instead of the array's first label.
        tvStatus.setText("状态");
    }

    /**
     * 获取货物跟踪，名为任务列表
     *
     */
    private void findMyGoodsTrack(LoadingView loadingView, final boolean isLoad) {
        // Without a network connection, no request is sent and currentPage is unchanged; check
        // mode is disabled and the error view is shown even when loadingView is null.
        if (!NetWorkUtil.isNetworkAvailable(context)) {
            setCheckEnable(false);
            noData.loadError();
            ToastUtil.showShortToast(context, "网络不可用，请检测网络连接！");
        } else {
            setCheckEnable(true);
            Map<String, String> params = new HashMap<>();
            // token
            params.put("access_token", Constants.ACCESS_TOKEN != null ? Constants.ACCESS_TOKEN :
                    AccessTokenUtil.readAccessToken(context).getAccess_token());
            // page
            if (isLoad) {
                // Pre-increment: with currentPage 2 this requests page 3, and the failure paths
                // subtract one again.
                params.put("page", "" + (++currentPage));
            } else {
                // Fresh loads always start from page 1, whatever currentPage holds.
                params.put("page", "1");
            }
            // pagesize
            params.put("pagesize", "10");
            params.put("m", "1");
            // 状态
            if (currStatus != 0) {
                // A status of 0 means no filter, so the parameter is left out.
                params.put("status", "" + currStatus);
            }
            // 回单
            if (currReceipt != -1) {
                params.put("is_receipts", "" + currReceipt);
            }
            // 评价
            if (currEvaluation != 0) {
                params.put("rate_status", "" + currEvaluation);
            }
            // 排序方式
            if (currSortBy == 0 || 1 == currSortBy) {
                // Example: currSortBy 5 reaches the last branch and sends delivery_time.
                params.put("sort_by", "updated_at");
            } else if (2 == currSortBy || 3 == currSortBy) {
                params.put("sort_by", "pickup_time");
            } else {
                params.put("sort_by", "delivery_time");
            }
            // 正序倒序
            if (currSortBy == 0 || 2 == currSortBy || 4 == currSortBy) {
                // Continuing the example, 5 is not 0, 2 or 4, so it sends asc; 4 would send
                // delivery_time desc.
                params.put("sort_desc", "desc");
            } else {
                params.put("sort_desc", "asc");
            }
            // 时间段
            params.put("plan_receive_start", DateTimeFormatUtil.getOffsetMonth("yyyy-MM-dd", -1, 7));
            // Both bounds of the planned-receive window come from DateTimeFormatUtil in yyyy-MM-dd
            // form, and every request sends the same window.
            params.put("plan_receive_end", DateTimeFormatUtil.getAppointedDateStr("yyyy-MM-dd", 7));
            // While a request is in flight, load-more is off so scroll-to-bottom cannot start a
            // second page request, and the loading flag makes the check menu item do nothing.
            listView.setCanLoadingMore(false);
            setLoading(true);
            VolleyHttpClient.getInstance(activity).get(ApiUrl.TASK_TRACK_LIST, params, null, loadingView, new Response
                    .Listener<String>() {
                @Override
                public void onResponse(String response) {
                    // Turned back on for every response, including bodies that carry an error
                    // code.
                    listView.setCanLoadingMore(true);
                    setLoading(false);
                    if (CheckErrorCode.isErrorCode(response)) {
                        GsonUtil.formatJsonVolleyError(activity, response);
                        if (isLoad) {
                            // Undoes the pre-increment so the next scroll asks for the same page
                            // again; fresh loads never changed currentPage.
                            currentPage--;
                        }
                    } else {
                        MyGoodsTrack myGoodsTrack = new Gson().fromJson(response, MyGoodsTrack.class);
                        // The page the server reports replaces the local counter.
                        currentPage = myGoodsTrack.getCurrent_page();
                        // A total of 0 shows the empty state and hides the check item, because
                        // there is nothing to select.
                        if (myGoodsTrack.getTotal() == 0) {
                            noData.noData(LoadingView.TYPE_TRACK, false);
                            if ( itemCheck != null ) {
                                itemCheck.setVisible(false);
                            }
                        } else {
                            noData.setVisibility(View.GONE);
                            if ( itemCheck != null ) {
                                itemCheck.setVisible(true);
                            }
                        }

                        // 设置当前页，最后一页
                        listView.setLastPage(myGoodsTrack.getLast_page());
                        // The list view gets both page values so it can decide whether scrolling
                        // to the bottom may load more.
                        listView.setCurrentPage(currentPage);
                        if (!isLoad) {
                            // A fresh load replaces everything, puts the footer back as the last
                            // row and stops the refresh spinner.
                            list.clear();
                            list.addAll(myGoodsTrack.getData());
                            list.add(footer);
                            refreshLayout.setRefreshing(false);
                        } else {
                            // Inserts before the footer so it stays last; with 10 rows plus the
                            // footer, size is 11 and the new rows go in at index 10. This needs
                            // the footer to be in the list already.
                            list.addAll(list.size() - 1, myGoodsTrack.getData());
                        }
                        // Example: current_page 3 with last_page 3 gives type 3; current_page 2
                        // gives type 2.
                        if (currentPage == myGoodsTrack.getLast_page()) {
                            footer.setItemType(3);
                        } else {
                            footer.setItemType(2);
                        }
                        // The profile is read again on each response before the adapter redraws.
                        adapter.setUserProfile(UserProfileUtil.readUserProfile(activity));
                        adapter.setTotalpage(myGoodsTrack.getLast_page());
                        adapter.notifyDataSetChanged();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // A network or HTTP failure does the same page rollback, shows the error view
                    // even when a load-more fails, and stops the spinner.
                    GsonUtil.formatJsonVolleyError(activity, error);
                    if (isLoad) {
                        currentPage--;
                    }
                    setLoading(false);
                    noData.loadError();
                    refreshLayout.setRefreshing(false);
                    listView.setCanLoadingMore(true);
                }
            });
        }
    }

    @Override
    public void setCheckMode(boolean checked) {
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

    @OnClick({R.id.rl_sort_by, R.id.rl_status, R.id.rl_receipt_layout,
            R.id.rl_evaluation, R.id.tv_select_all, R.id.tv_select_none})
    void onClick(View view) {
        // Each filter case opens a BottomListDialog marked with the current label. Picking the
        // same label only closes it; picking another one updates the label and code, restyles the
        // bar and reloads from page 1.
        switch (view.getId()) {
            // 排序方式
            case R.id.rl_sort_by:
                final BottomListDialog bottomListDialog = new BottomListDialog(this, sortByArray, currentSortBy);
                bottomListDialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        if (!currentSortBy.equals(sortByArray[position])) {
                            // Only the sort picker uses the list position directly as its code;
                            // the other pickers map the chosen label through TaskStatusUtil.
                            currSortBy = position;
                            currentSortBy = sortByArray[position];
                            // The text shows only the sort field and the icon shows the direction,
                            // so position 3 reads "预约提货" with the ascending icon.
                            if (currSortBy == 0 || 1 == currSortBy) {
                                tvSortBy.setText("更新时间");
                            } else if (2 == currSortBy || 3 == currSortBy) {
                                tvSortBy.setText("预约提货");
                            } else {
                                tvSortBy.setText("预约到货");
                            }
                            if (currSortBy == 0 || 2 == currSortBy || 4 == currSortBy) {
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
            // 状态
            case R.id.rl_status:
                final BottomListDialog bottomListDialog1 = new BottomListDialog(activity, statusArray, currentStatus);
                bottomListDialog1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        if (!currentStatus.equals(statusArray[position])) {
                            currentStatus = statusArray[position];
                            currStatus = TaskStatusUtil.getGoodsStatus(currentStatus);
                            // Position 0 brings back the plain heading in black; any other choice
                            // is shown in orange as an active filter.
                            if (position == 0) {
                                tvStatus.setText("状态");
                                tvStatus.setTextColor(ContextCompat.getColor(context, R.color.font_black));
                            } else {
                                tvStatus.setText(currentStatus);
                                tvStatus.setTextColor(ContextCompat.getColor(context, R.color.orange));
                            }
                            findMyGoodsTrack(noData, false);
                        }
                        bottomListDialog1.dismiss();
                    }
                });
                break;
            // 回单
            case R.id.rl_receipt_layout:
                final BottomListDialog bottomListDialog2 = new BottomListDialog(this, receiptArray, currentReceipt);
                bottomListDialog2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        if (!currentReceipt.equals(receiptArray[position])) {
                            currentReceipt = receiptArray[position];
                            currReceipt = TaskStatusUtil.getGoodsReceipt(currentReceipt);
                            if (position == 0) {
                                tvReceipt.setText("回单");
                                tvReceipt.setTextColor(ContextCompat.getColor(context, R.color.font_black));
                            } else {
                                // Position 1 gets one short label and every other non-zero
                                // position gets the other.
                                tvReceipt.setText(1 == position ? "无回单" : "有回单");
                                tvReceipt.setTextColor(ContextCompat.getColor(context, R.color.orange));
                            }
                            findMyGoodsTrack(noData, false);
                        }
                        bottomListDialog2.dismiss();
                    }
                });

                break;
            // 评价
            case R.id.rl_evaluation:

                final BottomListDialog bottomListDialog3 = new BottomListDialog(activity, evaluationArray,
                        currentEvaluation);
                bottomListDialog3.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        if (!currentEvaluation.equals(evaluationArray[position])) {
                            currentEvaluation = evaluationArray[position];
                            currEvaluation = TaskStatusUtil.getGoodsEvaluation(currentEvaluation);
                            if (position == 0) {
                                tvEvaluation.setText("评价");
                                tvEvaluation.setTextColor(ContextCompat.getColor(context, R.color.font_black));
                            } else {
                                // The short label is chosen by comparing the picked text with
                                // "未评价", not by position.
                                tvEvaluation.setText(currentEvaluation.equals("未评价") ? "未评" : "已评");
                                tvEvaluation.setTextColor(ContextCompat.getColor(context, R.color.orange));
                            }
                            findMyGoodsTrack(noData, false);
                        }
                        bottomListDialog3.dismiss();
                    }
                });

                break;
            // 全选
            case R.id.tv_select_all:
                // Selecting all or none is handled by the adapter.
                adapter.selectAll();
                break;
            // 全部都不选
            case R.id.tv_select_none:
                adapter.selectNone();
                break;
        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The menu is cleared first so that, whenever it is rebuilt, only one of the two menus is
        // shown, chosen by check mode.
        menu.clear();
        if (isCheckMode()) {
            activity.getMenuInflater().inflate(R.menu.menu_checked_goods_track, menu);
        } else {
            activity.getMenuInflater().inflate(R.menu.menu_goods_track, menu);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // In check mode itemCheck is cleared, so the response handler never touches an item from
        // the other menu.
        if( isCheckMode() ) {
            itemCheck = null;
        } else {
            itemCheck = menu.findItem(R.id.check);
        }
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = true;
        switch (item.getItemId()) {
            // 搜索
            case R.id.search:
                Bundle b = new Bundle();
                b.putInt("source", 2);
                StartActivityUtil.start(activity, SearchGoodsTrackOrTaskActivity.class, b);
                break;
            case R.id.share:
                // At least one task must be checked; this early return skips the call to super.
                if (adapter.getCheckedList().size() == 0) {
                    ToastUtil.showShortToast(activity, "请选择任务！");
                    return result;
                }
                List<GoodsTrackBase> checkedList = adapter.getCheckedList();
                // Task ids are collected in the same order as the checked list.
                long[] taskIds = new long[checkedList.size()];
                for (int i = 0; i < checkedList.size(); ++i) {
                    taskIds[i] = checkedList.get(i).getId();
                }
                // 1100 is the request code that onActivityResult handles by leaving check mode.
                ShareDialogUtil.showShareDialog(activity, -1, taskIds, 1100);
                break;
            // 批量关注
            case R.id.iv_follow:
                final List<GoodsTrackBase> checkedList1 = adapter.getCheckedList();
                if( checkedList1.size() <= 0 ) {
                    ToastUtil.showShortToast(activity, "请选择任务");
                    return result;
                }
                long[] taskIds1 = new long[checkedList1.size()];
                for (int i = 0; i < checkedList1.size(); ++i) {
                    taskIds1[i] = checkedList1.get(i).getId();
                }
                // On success each checked row is marked followed locally (is_fav 1) without a
                // reload; on success and on error the selection is cleared and check mode ends.
                FollowUtil.addFollow(activity, taskIds1, new LoadingDialog(activity), new LoadingCallBack() {
                    @Override
                    public void onSuccess(String response) {
                        for( GoodsTrackBase base : checkedList1 ) {
                            base.setIs_fav(1);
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
            // 勾选
            case R.id.check:
                // Check mode starts only when no request is in flight and the last network check
                // passed; the title then shows "0/N", where N is the adapter's getNormalTypeSize.
                if( !isLoading() && isCheckEnable() ) {
                    setCheckMode(true);
                    setTitle( "0/" + adapter.getNormalTypeSize() );
                }
                break;
            default:
                break;

        }
        // super runs for every item except the two early returns, and its result is what gets
        // returned.
        result = super.onOptionsItemSelected(item);
        return result;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK results are handled, and super is called only in that case.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1101:
                    setCheckMode(false);
                    // Both 1101 and 1102 pass isLoad true, so they ask for the page after
                    // currentPage and append it rather than reloading from page 1.
                    findMyGoodsTrack(noData, true);
                    break;
                case 1102:
                    findMyGoodsTrack(noData, true);
                    break;
                case 1100:
                    setCheckMode(false);
                    break;
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
