/*
 * Shows the paged results of a goods-track search whose criteria arrive as intent extras, and lets
 * the user narrow them with sort, status, receipt and evaluation pickers. Every change goes
 * through findMyGoodsTrack, which merges the extras with the current picker indexes into query
 * parameters, fetches a page over Volley and fills the shared list, keeping a single footer row at
 * its end. A read-only popup summarises the original criteria. A check mode, entered from a menu
 * item that is enabled only after a network check succeeds, swaps the menus and sort bar so
 * selected rows can be shared, followed or evaluated in bulk. Results from those flows return
 * through onActivityResult.
 */
package com.ixtevel.kon.manager.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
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
import android.widget.Button;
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
import com.ixtevel.kon.manager.entity.GoodsTrackBase;
import com.ixtevel.kon.manager.entity.MyGoodsTrack;
import com.ixtevel.kon.manager.ui.activity.base.BaseCheckedAbleActivity;
import com.ixtevel.kon.manager.ui.adapter.MyGoodsTrackAdapter;
import com.ixtevel.kon.manager.utils.ActivityTransitionUtil;
import com.ixtevel.kon.manager.utils.ApiUrl;
import com.ixtevel.kon.manager.utils.CheckErrorCode;
import com.ixtevel.kon.manager.utils.DateTimeFormatOldUtil;
import com.ixtevel.kon.manager.utils.FollowUtil;
import com.ixtevel.kon.manager.utils.GsonUtil;
import com.ixtevel.kon.manager.utils.NetWorkUtil;
import com.ixtevel.kon.manager.utils.ShareDialogUtil;
import com.ixtevel.kon.manager.utils.TaskStatusUtil;
import com.ixtevel.kon.manager.utils.ToastUtil;
import com.ixtevel.kon.manager.utils.sp.AccessTokenUtil;
import com.ixtevel.kon.manager.utils.sp.UserProfileUtil;
import com.ixtevel.kon.manager.volley.VolleyHttpClient;
import com.ixtevel.kon.manager.widget.LoadingView;
import com.ixtevel.kon.manager.widget.RefreshNoHideLayout;
import com.ixtevel.kon.manager.widget.ScrollRecyclerView;
import com.ixtevel.kon.manager.widget.dialog.BottomListDialog;
import com.ixtevel.kon.manager.widget.dialog.LoadingDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchGoodsTrackResultActivity extends BaseCheckedAbleActivity {

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.tv_goods_count)
    TextView goodsCount;
    @Bind(R.id.no_data)
    LoadingView noData;
    @Bind(R.id.iv_arrow)
    ImageView arrowImage;
    @Bind(R.id.cover_view)
    View coverView;
    @Bind(R.id.source_layout)
    RelativeLayout goodsSourceLayout;
    @Bind(R.id.source)
    TextView goodsSource;
    @Bind(R.id.goods_status)
    TextView goodsStatus;
    @Bind(R.id.receipt_layout)
    RelativeLayout receiptLayout;
    @Bind(R.id.goods_receipt)
    TextView goodsReceipt;
    @Bind(R.id.evaluation)
    TextView goodsEvaluation;
    @Bind(R.id.tv_sort_by)
    TextView updateTime;
    @Bind(R.id.iv_sort_by)
    ImageView updateTimeImage;

    @Bind(R.id.swipe_refresh_layout)
    RefreshNoHideLayout swipeRefreshLayout;
    @Bind(R.id.list_view)
    ScrollRecyclerView listView;
    @Bind(R.id.sort_layout)
    LinearLayout sortLayout;
    @Bind(R.id.rl_select)
    RelativeLayout rlSelect;
    @Bind(R.id.no_data_create)
    Button noDataCreate;

    /**
     * activity is this screen, while context is the application context; the latter is used for
     * network checks, toasts and colours.
     */
    private Activity activity;
    private Context context;
    private MenuItem itemCheck;

    private View conditionView;
    private PopupWindow popupWindow;
    /**
     * The current* strings hold the picker text that is shown, and the curr* ints hold the values
     * sent to the server. Both sets start at the first array entry and 0.
     */
    private String currentSort, currentStatus, currentReceipt, currentEvaluation;
    private String[] sortArray, statusArray, receiptArray, evaluationArray;
    private int currSort, currStatus, currReceipt, currEvaluation;
    /**
     * These are the search criteria copied once from the intent extras. They are reused by every
     * request and by the condition popup.
     */
    private String taskInfo, scheduleInfo, startCity, seller, endCity, buyer;
    private int ownInfo;
    private long pickupTimeStart, pickupTimeEnd, deliveryTimeStart, deliveryTimeEnd;
    private Bundle bundle;

    private MyGoodsTrackAdapter adapter;
    private int currentPage;

    /**
     * Holds the result rows plus one trailing footer element. Code that counts rows subtracts one
     * for the footer.
     */
    private List<GoodsTrackBase> list = new ArrayList<>();
    private GoodsTrackBase footer = new GoodsTrackBase();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_goods_track_result);

        // An enterprise_id of 0 selects the ep analytics tag. Any other value selects the ps tag.
        if (0 == UserProfileUtil.readUserProfile(this).getEnterprise_id()) {
            setGoogleTag(getString(R.string.tag_track_ep_result));
        } else {
            setGoogleTag(getString(R.string.tag_track_ps_result));
        }
        // Binding must follow setContentView so the ids can be found, and must precede initView,
        // which uses the bound fields.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        context = getApplicationContext();
        activity = this;
        adapter = new MyGoodsTrackAdapter(this, list);

        // Missing string extras come back as null and missing numeric extras as 0. Later code
        // treats a 0 delivery time as "no bound".
        bundle = getIntent().getExtras();
        taskInfo = bundle.getString("task_info");
        scheduleInfo = bundle.getString("schedule_info");
        ownInfo = bundle.getInt("own_info");
        startCity = bundle.getString("start_city");
        seller = bundle.getString("seller");
        pickupTimeStart = bundle.getLong("pickup_time_start");
        pickupTimeEnd = bundle.getLong("pickup_time_end");
        endCity = bundle.getString("end_city");
        buyer = bundle.getString("buyer");
        deliveryTimeStart = bundle.getLong("delivery_time_start");
        deliveryTimeEnd = bundle.getLong("delivery_time_end");

        sortArray = getResources().getStringArray(R.array.track_sort_array);
        statusArray = getResources().getStringArray(R.array.track_status_array);
        receiptArray = getResources().getStringArray(R.array.track_receipt_array);
        evaluationArray = getResources().getStringArray(R.array.track_evaluation_array);
        // The first entry of each array is the default. It pairs with curr* values of 0, meaning
        // newest-updated first and no status, receipt or evaluation filter.
        currentSort = sortArray[0];
        currentStatus = statusArray[0];
        currentReceipt = receiptArray[0];
        currentEvaluation = evaluationArray[0];

        // The toolbar shows the fixed list title.
        setToolbar(toolbar, "货跟列表");

        // The source filter is hidden on this screen and the receipt filter is shown.
        goodsSourceLayout.setVisibility(View.GONE);
        receiptLayout.setVisibility(View.VISIBLE);

        coverView.setVisibility(View.GONE);
        noData.setVisibility(View.GONE);
        swipeRefreshLayout.setColorSchemeResources(R.color.orange);
        swipeRefreshLayout.setRefreshing(false);

        adapter.setType(1);
        // Hands this activity to the adapter for check-mode and loading-state callbacks.
        adapter.setCheckMode(this);
        adapter.setIsLoading(this);
        adapter.setUserProfile(UserProfileUtil.readUserProfile(activity));
        listView.setLayoutManager(new LinearLayoutManager(this));
        listView.setAdapter(adapter);
        // Reaching the bottom requests the next page without a full-screen loading view.
        // isLoad=true makes the response append rather than replace.
        listView.setOnScrollToBottom(new ScrollRecyclerView.OnScrollToBottom() {
            @Override
            public void onScrollToBottom() {
                findMyGoodsTrack(null, true);
            }
        });

        // Pull-to-refresh always requests page 1 and replaces the list.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                findMyGoodsTrack(null, false);
            }
        });

        noData.setOnReLoadListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retrying passes isLoad=true. If the list is still empty, the response path
                // clears and refills it anyway.
                findMyGoodsTrack(null, true);
            }
        });

        initSelectCondition();
        // The first fetch shows noData as the loading view and requests page 1.
        findMyGoodsTrack(noData, false);
    }

    /**
     * Inflates the condition popup once with no parent and fills it with read-only text for each
     * search criterion. onClick(ll_option) shows it later.
     */
    private void initSelectCondition() {
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        conditionView = inflater.inflate(R.layout.popwindow_search_condition, null);
        TextView tvTaskInfo = (TextView) conditionView.findViewById(R.id.task_info);
        LinearLayout llScheduleInfo = (LinearLayout) conditionView.findViewById(R.id.ll_schedule_info);
        LinearLayout llOwnInfo = (LinearLayout) conditionView.findViewById(R.id.ll_own_info);
        TextView tvScheduleInfo = (TextView) conditionView.findViewById(R.id.schedule_info);
        TextView tvOwnInfo = (TextView) conditionView.findViewById(R.id.own_info);
        TextView tvStartCity = (TextView) conditionView.findViewById(R.id.start_city);
        TextView tvSeller = (TextView) conditionView.findViewById(R.id.seller);
        TextView tvPickupTime = (TextView) conditionView.findViewById(R.id.tv_pickup_date);
        TextView tvEndCity = (TextView) conditionView.findViewById(R.id.end_city);
        TextView tvBuyer = (TextView) conditionView.findViewById(R.id.buyer);
        TextView tvDeliveryTime = (TextView) conditionView.findViewById(R.id.tv_delivery_date);

        llScheduleInfo.setVisibility(View.VISIBLE);

        // The own-info row appears only for users whose profile has enterprise_id 0.
        if (0 == UserProfileUtil.readUserProfile(this).getEnterprise_id()) {
            llOwnInfo.setVisibility(View.VISIBLE);
        }

        tvTaskInfo.setText(taskInfo);
        tvScheduleInfo.setText(scheduleInfo);
        // Maps 0 to all, 1 to enterprise and any other value to personal. The same codes decide
        // is_enterprise in the request.
        if (ownInfo == 0) {
            tvOwnInfo.setText("全部");
        } else if (1 == ownInfo) {
            tvOwnInfo.setText("企业");
        } else {
            tvOwnInfo.setText("个人");
        }
        tvStartCity.setText(startCity);
        tvSeller.setText(seller);
        // The pickup range is always shown with both ends, even when an end is 0.
        tvPickupTime.setText(DateTimeFormatOldUtil.long2StringByFormatForZh(pickupTimeStart) + " 至 "
                + DateTimeFormatOldUtil.long2StringByFormatForZh(pickupTimeEnd));
        tvEndCity.setText(endCity);
        tvBuyer.setText(buyer);
        // Each delivery end is shown only when it is non-zero. For example, start 0 and end set
        // gives " 至 <end>", and both 0 gives an empty string.
        StringBuilder deliveryDate = new StringBuilder();
        if (0L != deliveryTimeStart) {
            deliveryDate.append(DateTimeFormatOldUtil.long2StringByFormatForZh(deliveryTimeStart));
        }
        if (0 != deliveryTimeStart || 0 != deliveryTimeEnd) {
            deliveryDate.append(" 至 ");
        }
        if (0 != deliveryTimeEnd) {
            deliveryDate.append(DateTimeFormatOldUtil.long2StringByFormatForZh(deliveryTimeEnd));
        }
        tvDeliveryTime.setText(deliveryDate.toString());
    }

    /**
     * isLoad=false requests page 1 and replaces the rows. isLoad=true requests currentPage+1 and
     * appends, unless the list is empty. loadingView is passed to the HTTP client and is null for
     * scroll and refresh loads.
     */
    private void findMyGoodsTrack(final LoadingView loadingView, final boolean isLoad) {
        // With no network, the check mode is disabled, the error state is shown and no request is
        // sent.
        if (!NetWorkUtil.isNetworkAvailable(context)) {
            setCheckEnable(false);
            noData.loadError();
            ToastUtil.showShortToast(context, "网络不可用，请检测网络连接！");
            return;
        }
        setCheckEnable(true);

        Map<String, String> params = new HashMap<>();
        int pagesize = 10;
        // Uses the in-memory token when set and otherwise reads the stored one.
        params.put("access_token", null != Constants.ACCESS_TOKEN ? Constants.ACCESS_TOKEN : AccessTokenUtil.readAccessToken(context).getAccess_token());
        // For example, after page 2 has loaded, a scroll load sends page=3, while a refresh sends
        // page=1.
        params.put("page", isLoad ? "" + (currentPage + 1) : "1");
        params.put("pagesize", "" + pagesize);
        // A value of 0 means no filter, so the key is left out.
        if (0 != currStatus) {
            params.put("status", "" + currStatus);
        }
        if (0 != currEvaluation) {
            params.put("rate_status", "" + currEvaluation);
        }
        // Sort index mapping: 0 and 1 sort by updated_at, 2 and 3 by pickup_time, and 4 or higher
        // by delivery_time. Even indexes sort descending and odd ones ascending. For example, 3
        // gives pickup_time asc. The picker labels use the same mapping.
        if (0 == currSort || 1 == currSort) {
            params.put("sort_by", "updated_at");
        } else if (2 == currSort || 3 == currSort) {
            params.put("sort_by", "pickup_time");
        } else {
            params.put("sort_by", "delivery_time");
        }
        if (0 == currSort || 2 == currSort || 4 == currSort) {
            params.put("sort_desc", "desc");
        } else {
            params.put("sort_desc", "asc");
        }
        // The receipt index is the picker position. 1 sends is_receipts=0, 2 sends 1, and 0 sends
        // nothing.
        if (1 == currReceipt) {
            params.put("is_receipts", "0");
        } else if (2 == currReceipt) {
            params.put("is_receipts", "1");
        }
        params.put("m", "1");
        params.put("active_state", "1");

        params.put("q", taskInfo);
        params.put("d", scheduleInfo);
        if (1 == ownInfo) {
            params.put("is_enterprise", "1");
        } else if (2 == ownInfo) {
            params.put("is_enterprise", "0");
        }
        params.put("start_city", startCity);
        params.put("seller", seller);
        // The is_real_pickup_time extra chooses between the real and plan key names. Times are
        // kept in milliseconds and sent in seconds, so 90000 becomes "90".
        params.put(bundle.getBoolean("is_real_pickup_time") ? "real_receive_start" : "plan_receive_start",
                "" + pickupTimeStart / 1000);
        params.put(bundle.getBoolean("is_real_pickup_time") ? "real_receive_end" : "plan_receive_end",
                "" + pickupTimeEnd / 1000);
        params.put("end_city", endCity);
        params.put("buyer", buyer);
        // A delivery bound is sent only when it is non-zero, matching how the popup displays it.
        if (0L != deliveryTimeStart) {
            params.put(bundle.getBoolean("id_real_delicery_time") ? "real_arrival_start" : "plan_arrival_start",
                    "" + deliveryTimeStart / 1000);
        }
        if (0L != deliveryTimeEnd) {
            params.put(bundle.getBoolean("id_real_delicery_time") ? "real_arrival_end" : "plan_arrival_end",
                    "" + deliveryTimeEnd / 1000);
        }
        params.put("m", "1");

        // Load-more is blocked while this request runs, so scrolling cannot start an overlapping
        // page request. Both callbacks re-enable it.
        listView.setCanLoadingMore(false);
        setLoading(true);
        VolleyHttpClient.getInstance(context).get(ApiUrl.TASK_TRACK_LIST, params, null, loadingView,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        listView.setCanLoadingMore(true);
                        setLoading(false);
                        // A response carrying an error code is reported to the user and leaves the
                        // list, counters and footer untouched.
                        if (CheckErrorCode.isErrorCode(response)) {
                            GsonUtil.formatJsonVolleyError(SearchGoodsTrackResultActivity.this,
                                    response);
                        } else {
                            MyGoodsTrack myGoodsTrack = new Gson().fromJson(response,
                                    MyGoodsTrack.class);
                            goodsCount.setText("共" + myGoodsTrack.getTotal() + "条货跟");
                            // The page number comes from the server's current_page, so the next
                            // scroll load asks for the page after the one actually returned.
                            currentPage = myGoodsTrack.getCurrent_page();

                            // With zero results, the empty state is shown and the check menu item
                            // is hidden. itemCheck is null in check mode or before the menu
                            // exists.
                            if (myGoodsTrack.getTotal() == 0) {
                                noData.noData(LoadingView.TYPE_TRACK, false);
                                if (null != itemCheck) {
                                    itemCheck.setVisible(false);
                                }
                            } else {
                                noData.setVisibility(View.GONE);
                                if (null != itemCheck) {
                                    itemCheck.setVisible(true);
                                }
                            }

                            listView.setLastPage(myGoodsTrack.getLast_page());
                            listView.setCurrentPage(currentPage);

                            // A refresh, or any load into an empty list, rebuilds the list as data
                            // followed by the footer.
                            if (!isLoad || list.isEmpty()) {
                                list.clear();
                                list.addAll(myGoodsTrack.getData());
                                list.add(footer);

                                swipeRefreshLayout.setRefreshing(false);
                            } else {
                                // Appends just before the footer. For example, with 10 rows and
                                // the footer (size 11), 10 new rows go in at index 10 and the
                                // footer ends up at index 20.
                                list.addAll(list.size() - 1, myGoodsTrack.getData());
                            }

                            // Footer type 3 marks the last page and type 2 marks that more pages
                            // remain.
                            if (currentPage == myGoodsTrack.getLast_page()) {
                                footer.setItemType(3);
                            } else {
                                footer.setItemType(2);
                            }

                            adapter.setUserProfile(UserProfileUtil.readUserProfile(activity));
                            adapter.setTotalpage(myGoodsTrack.getLast_page());
                            adapter.notifyDataSetChanged();
                        }
                    }
                }, new Response.ErrorListener() {
                    // On failure, the loading flag, refresh spinner and load-more are all reset
                    // and the error state is shown, so the user can retry.
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        GsonUtil.formatJsonVolleyError(activity, error);
                        setLoading(false);
                        noData.loadError();
                        swipeRefreshLayout.setRefreshing(false);
                        listView.setCanLoadingMore(true);
                    }
                });
    }

    /**
     * A single handler for every bound click, dispatched by view id.
     */
    @OnClick({R.id.toolbar, R.id.ll_option, R.id.update_time_layout,
            R.id.status_layout, R.id.receipt_layout, R.id.evaluation_layout,
            R.id.tv_select_all, R.id.tv_select_none})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar:
                // Tapping the toolbar scrolls the list back to the top.
                listView.smoothScrollToPosition(0);
                break;
            case R.id.ll_option:
                coverView.setVisibility(View.VISIBLE);
                arrowImage.setImageResource(R.drawable.more_arrow_up);
                // The popup is created once from the inflated condition view. Its background,
                // animation and listener are reapplied on each open.
                if (null == popupWindow) {
                    popupWindow = new PopupWindow(conditionView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                }
                popupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), BitmapFactory.decodeResource(getResources(), R.drawable.shape_gray_no_corner_solid)));
                popupWindow.showAsDropDown(findViewById(R.id.view));

                popupWindow.setAnimationStyle(R.style.PopupAnimation);
                popupWindow.setFocusable(true);
                popupWindow.setOutsideTouchable(true);
                popupWindow.update();

                // Dismissing the popup hides the dimming cover and flips the arrow back down.
                popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        coverView.setVisibility(View.GONE);
                        arrowImage.setImageResource(R.drawable.more_arrow_down);
                    }
                });
                break;
            case R.id.update_time_layout:
                // Each picker dialog highlights the current text. Picking the same entry only
                // closes the dialog without reloading.
                final BottomListDialog sortDialog = new BottomListDialog(SearchGoodsTrackResultActivity.this, sortArray, currentSort);
                sortDialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position,
                                            long id) {
                        if (!currentSort.equals(sortArray[position])) {
                            currSort = position;
                            currentSort = sortArray[position];
                            // The label and arrow follow the same index mapping used for sort_by
                            // and sort_desc in the request.
                            if (0 == currSort || 1 == currSort) {
                                updateTime.setText("更新时间");
                            } else if (2 == currSort || 3 == currSort) {
                                updateTime.setText("预约提货");
                            } else {
                                updateTime.setText("预约到货");
                            }
                            if (0 == currSort || 2 == currSort || 4 == currSort) {
                                updateTimeImage.setImageResource(R.drawable.ic_sort_desc);
                            } else {
                                updateTimeImage.setImageResource(R.drawable.ic_sort_asc);
                            }
                            // A changed filter or sort always reloads from page 1 and replaces the
                            // list.
                            findMyGoodsTrack(noData, false);
                        }
                        sortDialog.dismiss();
                    }
                });
                break;
            case R.id.status_layout:
                final BottomListDialog statusDialog = new BottomListDialog(activity, statusArray, currentStatus);
                statusDialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position,
                                            long id) {
                        if (!currentStatus.equals(statusArray[position])) {
                            currentStatus = statusArray[position];
                            // The status value sent to the server comes from TaskStatusUtil for
                            // the chosen text, not from the picker position.
                            currStatus = TaskStatusUtil.getGoodsStatus(currentStatus);
                            if (position == 0) {
                                goodsStatus.setText("状态");
                                goodsStatus.setTextColor(ContextCompat.getColor(context, R.color.font_black));
                            } else {
                                goodsStatus.setText("状态 - " + currentStatus);
                                goodsStatus.setTextColor(ContextCompat.getColor(context, R.color.orange));
                            }
                            findMyGoodsTrack(noData, false);
                        }
                        statusDialog.dismiss();
                    }
                });
                break;
            case R.id.receipt_layout:
                final BottomListDialog receiptDialog = new BottomListDialog(SearchGoodsTrackResultActivity.this, receiptArray, currentReceipt);
                receiptDialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position,
                                            long id) {
                        if (!currentReceipt.equals(receiptArray[position])) {
                            // The receipt position is stored directly, because the request maps
                            // positions 1 and 2 itself.
                            currReceipt = position;
                            currentReceipt = receiptArray[position];
                            if (position == 0) {
                                goodsReceipt.setText("回单");
                                goodsReceipt.setTextColor(ContextCompat.getColor(context, R.color.font_black));
                            } else if (1 == position) {
                                goodsReceipt.setText("无回单");
                                goodsReceipt.setTextColor(ContextCompat.getColor(context, R.color.orange));
                            } else {
                                goodsReceipt.setText("有回单");
                                goodsReceipt.setTextColor(ContextCompat.getColor(context, R.color.orange));
                            }
                            findMyGoodsTrack(noData, false);
                        }
                        receiptDialog.dismiss();
                    }
                });
                break;
            case R.id.evaluation_layout:
                final BottomListDialog evaluationDialog = new BottomListDialog(activity, evaluationArray, currentEvaluation);
                evaluationDialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position,
                                            long id) {
                        if (!currentEvaluation.equals(evaluationArray[position])) {
                            currentEvaluation = evaluationArray[position];
                            // As with status, the evaluation value is derived from the chosen
                            // text.
                            currEvaluation = TaskStatusUtil.getGoodsEvaluation(currentEvaluation);
                            if (position == 0) {
                                goodsEvaluation.setText("评价");
                                goodsEvaluation.setTextColor(ContextCompat.getColor(context, R.color.font_black));
                            } else {
                                // Any non-default entry other than the not-rated text is labelled
                                // as rated.
                                goodsEvaluation.setText(currentEvaluation.equals("未评价") ? "未评" : "已评");
                                goodsEvaluation.setTextColor(ContextCompat.getColor(context, R.color.orange));
                            }

                            findMyGoodsTrack(noData, false);
                        }
                        evaluationDialog.dismiss();
                    }
                });
                break;
            case R.id.tv_select_all:
                // Select-all and select-none act on the adapter's checked set and are reachable
                // only from the check-mode bar.
                adapter.selectAll();
                break;
            case R.id.tv_select_none:
                adapter.selectNone();
                break;
        }
    }

    @Override
    public void setCheckMode(boolean checkMode) {
        super.setCheckMode(checkMode);
        if (isCheckMode()) {
            // Set title
            setTitle(null);
            adapter.closeAllMenu();

            sortLayout.setVisibility(View.GONE);
            rlSelect.setVisibility(View.VISIBLE);
        } else {
            // Set title
            setTitle(null);

            sortLayout.setVisibility(View.VISIBLE);
            rlSelect.setVisibility(View.GONE);
        }
        listView.setCanLoadingMore(!checkMode);
        swipeRefreshLayout.setEnabled(!checkMode);
        adapter.notifyDataSetChanged();
        invalidateOptionsMenu();
    }

    @Override
    public void setTitle(CharSequence title) {
        // Ignores the passed title for the toolbar. In check mode it shows the checked count over
        // the row count, excluding the footer. For example, 3 checked of 10 rows plus the footer
        // gives "3/10".
        super.setTitle(title);
        if (isCheckMode()) {
            toolbar.setTitle(adapter.getCheckedList().size() + "/" + (list.size() - 1));
        } else {
            toolbar.setTitle("货跟列表");
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The menu is cleared first because check mode and browsing inflate different menu
        // resources into the same Menu.
        menu.clear();
        if (isCheckMode()) {
            activity.getMenuInflater().inflate(R.menu.menu_checked_goods_track, menu);
        } else {
            activity.getMenuInflater().inflate(R.menu.menu_for_check, menu);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // The check item is kept only while browsing, so the response handler can show or hide it
        // based on the result total.
        if (isCheckMode()) {
            itemCheck = null;
        } else {
            itemCheck = menu.findItem(R.id.check);
        }
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Intent intent;
        switch (item.getItemId()) {
            case R.id.share:
                if (adapter.getCheckedList().size() == 0) {
                    ToastUtil.showShortToast(activity, "请选择任务！");
                    return true;
                } else {
                    List<GoodsTrackBase> checkedList = adapter.getCheckedList();
                    // Collects the ids of the checked rows, in checked-list order, for the share
                    // dialog.
                    long[] taskIds = new long[checkedList.size()];
                    for (int i = 0; i < checkedList.size(); i++) {
                        taskIds[i] = checkedList.get(i).getId();
                    }
                    // Request code 1100 is handled in onActivityResult by leaving check mode.
                    ShareDialogUtil.showShareDialog(activity, -1L, taskIds, 1100);
                }
                break;
            case R.id.iv_follow:
                final List<GoodsTrackBase> checkedList = adapter.getCheckedList();
                if (checkedList.size() <= 0) {
                    ToastUtil.showShortToast(activity, "请选择任务");
                    return true;
                } else {
                    long[] taskIds = new long[checkedList.size()];
                    for (int i = 0; i < checkedList.size(); i++) {
                        taskIds[i] = checkedList.get(i).getId();
                    }
                    // On success, each followed row is marked is_fav=1 locally without reloading.
                    // Both success and error clear the selection and leave check mode.
                    FollowUtil.addFollow(activity, taskIds, new LoadingDialog(activity), new LoadingCallBack() {
                        @Override
                        public void onSuccess(String response) {
                            for (GoodsTrackBase item : checkedList) {
                                item.setIs_fav(1);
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
                }
                break;
            case R.id.check:
                // Check mode can be entered only when no request is running and the last network
                // check passed.
                if (!isLoading() && isCheckEnable()) {
                    setCheckMode(true);
                }
                break;
            case R.id.comment:
                // This local list shadows the field and holds only the checked rows.
                List<GoodsTrackBase> list = adapter.getCheckedList();
                if (list.size() == 0) {
                    ToastUtil.showShortToast(activity, "请选择任务！");
                    return true;
                } else if (!adapter.checkSelectCommentStatus()) {
                    ToastUtil.showShortToast(activity, "仅支持可评价任务！");
                    return true;
                } else {
                    intent = new Intent(activity, EvaluationActivity.class);
                    Constants.IS_REFRESH_TRACK = false;
                    long[] selectIds = new long[list.size()];
                    for (int i = 0; i < list.size(); i++) {
                        selectIds[i] = list.get(i).getId();
                    }
                    // The cast picks the Serializable overload of putExtra for the long array.
                    intent.putExtra("tasks", (Serializable) selectIds);
                    intent.putExtra("single_task", false);
                    intent.putExtra("source", 1);
                    // Request code 1101 returns here, where check mode is left and the list is
                    // fetched again.
                    startActivityForResult(intent, 1101);
                    ActivityTransitionUtil.startActivityTransition(activity);
                }
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK is handled, and super is called only in that case. 1102 refetches without
        // touching check mode.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1100:
                    setCheckMode(false);
                    break;
                case 1101:
                    setCheckMode(false);
                    // Passing isLoad=true means the refetch requests currentPage+1 and appends,
                    // unless the list is empty.
                    findMyGoodsTrack(noData, true);
                    break;
                case 1102:
                    findMyGoodsTrack(noData, true);
                    break;
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
