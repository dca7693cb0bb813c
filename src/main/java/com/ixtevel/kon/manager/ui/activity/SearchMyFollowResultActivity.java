/*
 * Shows a paged list of followed goods-tracking tasks that match search criteria passed in the
 * launching Intent's extras, and lets the user narrow, sort, select, share or unfollow them.
 * initView reads the criteria, builds a read-only popup that summarises them, and wires the
 * adapter and listeners. It then requests page 1 through findMyGoodsTrack. Pull-to-refresh,
 * scrolling to the bottom, retry, every filter or sort dialog, a successful unfollow and some
 * activity results all go through findMyGoodsTrack. That method builds the query from the extras
 * plus the current filter indices, then either replaces the shared list or appends to it. Check
 * mode is switched through the base class and swaps the sort bar for the select bar, stops refresh
 * and paging, and switches the options menu.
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
import com.ixtevel.kon.manager.entity.MyFollowGoodsTrack;
import com.ixtevel.kon.manager.ui.activity.base.BaseCheckedAbleActivity;
import com.ixtevel.kon.manager.ui.adapter.MyFollowTrackAdapter;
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
import com.ixtevel.kon.manager.widget.dialog.BottomListDialog;
import com.ixtevel.kon.manager.widget.dialog.LoadingDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Check mode, the loading flag and the check-enable flag are read and set here only through the
 * base-class calls isCheckMode/setCheckMode, isLoading/setLoading and
 * isCheckEnable/setCheckEnable.
 */
public class SearchMyFollowResultActivity extends BaseCheckedAbleActivity {
    @Bind(R.id.toolbar)
    Toolbar                                toolbar;
    @Bind(R.id.tv_goods_count)
    TextView                               goodsCount;
    @Bind(R.id.no_data)
    LoadingView                            noData;
    @Bind(R.id.iv_arrow)
    ImageView                              arrowImage;
    @Bind(R.id.cover_view)
    View                                   coverView;
    @Bind(R.id.source_layout)
    RelativeLayout                         goodsSourceLayout;
    @Bind(R.id.source)
    TextView                               goodsSource;
    @Bind(R.id.goods_status)
    TextView                               goodsStatus;
    @Bind(R.id.receipt_layout)
    RelativeLayout                         receiptLayout;
    @Bind(R.id.goods_receipt)
    TextView                               goodsReceipt;
    @Bind(R.id.evaluation)
    TextView                               goodsEvaluation;
    @Bind(R.id.tv_sort_by)
    TextView                               updateTime;
    @Bind(R.id.iv_sort_by)
    ImageView                              updateTimeImage;
    @Bind(R.id.swipe_refresh_layout)
    RefreshNoHideLayout                    swipeRefreshLayout;
    @Bind(R.id.list_view)
    ScrollRecyclerView                     listView;
    @Bind(R.id.sort_layout)
    LinearLayout                           sortLayout;
    @Bind(R.id.rl_select)
    RelativeLayout                         rlSelect;
    @Bind(R.id.no_data_create)
    Button                                 noDataCreate;

    /**
     * Page number most recently returned by the server. A load-more request asks for currentPage +
     * 1.
     */
    private int                            currentPage;
    private PopupWindow                    popupWindow;
    private Context                        context;
    private Activity                       activity;
    private View                           conditionView;
    private MyFollowTrackAdapter           adapter;
    private MenuItem                       itemCheck;
    /**
     * The same list object is handed to the adapter, so changing it and calling
     * notifyDataSetChanged updates the rows. After each successful fresh load its last element is
     * footer.
     */
    private List<MyFollowGoodsTrack.Data>  list                = new ArrayList<>();
    /**
     * Extra entry kept at the end of list. Its item type is set to 3 when the last page has been
     * reached and to 2 otherwise.
     */
    private MyFollowGoodsTrack.Data        footer              = new MyFollowGoodsTrack.Data();
    /**
     * currSort and currReceipt hold positions in sortArray and receiptArray. currStatus and
     * currEvaluation hold codes that TaskStatusUtil maps from the chosen label; when the code is 0
     * the matching request parameter is left out. All four start at 0.
     */
    private int                            currSort;
    private int                            currStatus;
    private int                            currReceipt;
    private int                            currEvaluation;
    /**
     * Labels of the current choices. They are passed to each dialog as the preselected entry, and
     * they let the dialogs skip a reload when the same entry is picked again.
     */
    private String                         currentSort;
    private String                         currentStatus;
    private String                         currentReceipt;
    private String                         currentEvaluation;
    private String[]                       sortArray;
    private String[]                       statusArray;
    private String[]                       receiptArray;
    private String[]                       evaluationArray;

    /**
     * The Intent extras are kept because findMyGoodsTrack reads the real-time flags from them
     * again on every request.
     */
    private Bundle                         bundle;
    private String                         taskInfo;
    private String                         scheduleInfo;
    /**
     * Used only for the popup label: 0 and 1 each have their own text, and any other value gets a
     * third text. It is not sent to the server.
     */
    private int                            ownInfo;
    private String                         startCity;
    private String                         seller;
    /**
     * The pickup and delivery bounds are in milliseconds and are sent as whole seconds. For
     * example, 1500000000123 becomes "1500000000".
     */
    private long                           pickupTimeStart;
    private long                           pickupTimeEnd;
    private String                         endCity;
    private String                         buyer;
    private long                           deliveryTimeStart;
    private long                           deliveryTimeEnd;
    /**
     * When absent the value defaults to 2. A value of 3 selects ApiUrl.TASK_FOLLOW_LIST, and any
     * other value selects ApiUrl.TASK_TRACK_LIST.
     */
    private int                            source;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_my_follow_result);
        ButterKnife.bind(this);
        // An enterprise id of 0 chooses one analytics tag. The same test in initSelectCondition
        // shows the own-info row in the popup.
        if(0 == UserProfileUtil.readUserProfile(this).getEnterprise_id()){
            setGoogleTag(getString(R.string.tag_track_ep_result));
        } else {
            setGoogleTag(getString(R.string.tag_track_ps_result));
        }
        // Must run after ButterKnife.bind because it uses the bound views straight away.
        initView();
    }

    private void initView() {
        context = getApplicationContext();
        activity = SearchMyFollowResultActivity.this;
        // Requires the Intent to carry extras. Without them getExtras returns null and the next
        // line throws.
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
        // The two-argument getInt returns 2 when "source" is missing.
        source = bundle.getInt("source", 2);

        sortArray = getResources().getStringArray(R.array.track_sort_array);
        statusArray = getResources().getStringArray(R.array.track_status_array);
        receiptArray = getResources().getStringArray(R.array.track_receipt_array);
        evaluationArray = getResources().getStringArray(R.array.track_evaluation_array);

        // Index 0 of each array is treated as the initial, unfiltered choice, matching the 0 start
        // of the curr* fields. This assumes each resource array is non-empty.
        currentSort = sortArray[0];
        currentStatus = statusArray[0];
        currentReceipt = receiptArray[0];
        currentEvaluation = evaluationArray[0];

        setToolbar(toolbar, "关注列表");

        // The source filter is hidden on this screen while the receipt filter is shown.
        goodsSourceLayout.setVisibility(View.GONE);
        receiptLayout.setVisibility(View.VISIBLE);

        coverView.setVisibility(View.GONE);
        noData.setVisibility(View.GONE);

        swipeRefreshLayout.setColorSchemeResources(R.color.orange);
        swipeRefreshLayout.setRefreshing(false);
        adapter = new MyFollowTrackAdapter(context, this, list);
        // The adapter receives this activity as its check-mode and loading holder, and noData as
        // its loading view. It shares list with this activity.
        adapter.setType(1);
        adapter.setCheckMode(this);
        adapter.setIsLoading(this);
        adapter.setLoadingView(noData);
        listView.setLayoutManager(new LinearLayoutManager(this));
        listView.setAdapter(adapter);
        // Scrolling to the bottom requests the next page without a loading view. findMyGoodsTrack
        // turns this off while a request is running.
        listView.setOnScrollToBottom(new ScrollRecyclerView.OnScrollToBottom() {
            @Override
            public void onScrollToBottom() {
                findMyGoodsTrack(null, true);
            }
        });
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            public void onRefresh() {
                // Pull-to-refresh reloads page 1 and replaces the list. The spinner is stopped in
                // the response and error handlers.
                findMyGoodsTrack(null, false);
            }
        });
        noData.setOnReLoadListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry loads the next page if rows are already shown and page 1 otherwise. This
                // also keeps a load-more from running before footer has been added.
                findMyGoodsTrack(null, !list.isEmpty());
            }
        });

        initSelectCondition();
        // The first request passes noData as its loading view, as filter changes do later.
        findMyGoodsTrack(noData, false);
    }

    /**
     * Fills the popup view with the search criteria. The view is inflated here once, and the
     * PopupWindow that shows it is created lazily in onClick.
     */
    private void initSelectCondition() {
        LayoutInflater inflater = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        conditionView = inflater.inflate(R.layout.popwindow_search_condition, null);
        TextView tvTaskInfo = (TextView)conditionView.findViewById(R.id.task_info);
        LinearLayout llScheduleInfo = (LinearLayout)conditionView.findViewById(R.id.ll_schedule_info);
        LinearLayout llOwnInfo = (LinearLayout)conditionView.findViewById(R.id.ll_own_info);
        TextView tvScheduleInfo = (TextView)conditionView.findViewById(R.id.schedule_info);
        TextView tvOwnInfo = (TextView)conditionView.findViewById(R.id.own_info);
        TextView tvStartCity = (TextView)conditionView.findViewById(R.id.start_city);
        TextView tvSeller = (TextView)conditionView.findViewById(R.id.seller);
        TextView tvPickupTime = (TextView)conditionView.findViewById(R.id.tv_pickup_date);
        TextView tvEndCity = (TextView)conditionView.findViewById(R.id.end_city);
        TextView tvBuyer = (TextView)conditionView.findViewById(R.id.buyer);
        TextView tvDeliveryTime = (TextView)conditionView.findViewById(R.id.tv_delivery_date);
        // The schedule row is always shown. The own-info row is shown only when the enterprise id
        // is 0.
        llScheduleInfo.setVisibility(View.VISIBLE);
        if(0 == UserProfileUtil.readUserProfile(this).getEnterprise_id()){
            llOwnInfo.setVisibility(View.VISIBLE);
        }
        tvTaskInfo.setText(taskInfo);
        tvScheduleInfo.setText(scheduleInfo);
        if(ownInfo == 0){
            tvOwnInfo.setText("全部");
        } else if(1 == ownInfo){
            tvOwnInfo.setText("企业");
        }else {
            tvOwnInfo.setText("个人");
        }
        tvStartCity.setText(startCity);
        tvSeller.setText(seller);
        // The pickup range is always formatted from both bounds, even when they are 0.
        tvPickupTime.setText(DateTimeFormatOldUtil.long2StringByFormatForZh(pickupTimeStart) + " 至 "
                + DateTimeFormatOldUtil.long2StringByFormatForZh(pickupTimeEnd));
        tvEndCity.setText(endCity);
        tvBuyer.setText(buyer);

        // Each delivery bound appears only if it is non-zero, and the separator appears if either
        // is. For example, start 0 and end E gives the separator followed by E, and both 0 gives
        // an empty string.
        StringBuilder deliveryDate = new StringBuilder();
        if (0 != deliveryTimeStart) {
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
     * loadingView is passed on to VolleyHttpClient.get. Callers pass noData for first loads and
     * filter changes, and null for refresh and paging. With isLoad true the next page is appended
     * before footer; with isLoad false page 1 replaces the list.
     */
    private void findMyGoodsTrack(LoadingView loadingView, final boolean isLoad) {
        // When there is no network, no request is sent. setCheckEnable(false) stops the check menu
        // item from entering check mode until a later call finds the network available.
        if (!NetWorkUtil.isNetworkAvailable(context)) {
            setCheckEnable(false);
            noData.loadError();
            ToastUtil.showShortToast(context, "网络不可用，请检测网络连接！");
        } else {
            setCheckEnable(true);
            Map<String, String> params = new HashMap<String, String>();
            int pagesize = 10;
            // Constants.ACCESS_TOKEN is used when it is set; otherwise the token stored by
            // AccessTokenUtil is read.
            params.put("access_token", Constants.ACCESS_TOKEN != null ? Constants.ACCESS_TOKEN : AccessTokenUtil.readAccessToken(context).getAccess_token());
            // For example, with currentPage 2 a load-more sends page "3", while a fresh load
            // always sends "1".
            params.put("page", isLoad ? (currentPage + 1) + "" : "1");
            params.put("pagesize", pagesize + "");
            if (0 != currStatus) {
                params.put("status", currStatus + "");
            }
            if (currEvaluation != 0) {
                params.put("rate_status", currEvaluation + "");
            }
            // Maps the sort position to a field and a direction. Positions 0 and 1 sort by
            // updated_at, 2 and 3 by pickup_time, and 4 or higher by delivery_time. Positions 0, 2
            // and 4 send desc and all others send asc, so position 3 gives pickup_time asc.
            if (currSort != 0 && 1 != currSort) {
                if(2 == currSort || 3 == currSort){
                    params.put("sort_by", "pickup_time");
                }else {
                    params.put("sort_by", "delivery_time");
                }
            } else {
                params.put("sort_by", "updated_at");
            }
            if(currSort != 0 && 2 != currSort && 4 != currSort) {
                params.put("sort_desc", "asc");
            }else {
                params.put("sort_desc", "desc");
            }
            // Receipt position 1 sends is_receipts "0" and position 2 sends "1". Position 0 leaves
            // the parameter out.
            if(1 == currReceipt){
                params.put("is_receipts", "0");
            }else if(2 == currReceipt){
                params.put("is_receipts", "1");
            }

            params.put("m", "1");
            params.put("q", taskInfo);
            params.put("d", scheduleInfo);
            params.put("start_city", startCity);
            params.put("seller", seller);
            // The pickup bounds are always sent, under real_ or plan_ keys depending on the
            // is_real_pickup_time extra. The delivery bounds below are sent only when they are
            // non-zero.
            if (bundle.getBoolean("is_real_pickup_time")) {
                params.put("real_receive_start", pickupTimeStart / 1000 + "");
                params.put("real_receive_end", pickupTimeEnd / 1000 + "");
            } else {
                params.put("plan_receive_start", pickupTimeStart / 1000 + "");
                params.put("plan_receive_end", pickupTimeEnd / 1000 + "");
            }
            params.put("end_city", endCity);
            params.put("buyer", buyer);
            if (0 != deliveryTimeStart) {
                // The delivery keys are chosen by the boolean extra under the key written here,
                // which is read as it stands.
                if (bundle.getBoolean("id_real_delicery_time")) {
                    params.put("real_arrival_start", deliveryTimeStart / 1000 + "");
                } else {
                    params.put("plan_arrival_start", deliveryTimeStart / 1000 + "");
                }
            }
            if (0 != deliveryTimeEnd) {
                if (bundle.getBoolean("id_real_delicery_time")) {
                    params.put("real_arrival_end", deliveryTimeEnd / 1000 + "");
                } else {
                    params.put("plan_arrival_end", deliveryTimeEnd / 1000 + "");
                }
            }
            // Blocks further paging and marks the activity as loading until a response or error
            // arrives. While loading, the check menu item will not enter check mode.
            listView.setCanLoadingMore(false);
            setLoading(true);
            // The same params go to one of two endpoints, chosen by source.
            VolleyHttpClient.getInstance(context).get(3 == source ? ApiUrl.TASK_FOLLOW_LIST : ApiUrl.TASK_TRACK_LIST, params,
                    null, loadingView, new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            // Paging and the loading flag are reset on every successful HTTP
                            // response, including one that carries an error code.
                            listView.setCanLoadingMore(true);
                            setLoading(false);
                            // When the body carries an error code, list is left unchanged, noData
                            // shows its follow-type empty state and the error is reported.
                            if (CheckErrorCode.isErrorCode(response)) {
                                noData.noData(LoadingView.TYPE_FOLLOW, false);
                                GsonUtil.formatJsonVolleyError(activity,response);
                            } else {
                                MyFollowGoodsTrack myGoodsTrack = new Gson().fromJson(response, MyFollowGoodsTrack.class);
                                goodsCount.setText("共" + (myGoodsTrack.getTotal()) + "条货跟");
                                currentPage = myGoodsTrack.getCurrent_page();
                                // With zero results the track-type empty state is shown and the
                                // check item is hidden. itemCheck is null before the menu is
                                // prepared and during check mode, hence the null checks.
                                if (myGoodsTrack.getTotal() == 0) {
                                    noData.noData(LoadingView.TYPE_TRACK,false);
                                    if(itemCheck != null){
                                        itemCheck.setVisible(false);
                                    }
                                } else{
                                    noData.setVisibility(View.GONE);
                                    if(itemCheck != null){
                                        itemCheck.setVisible(true);
                                    }
                                }
                                // Gives listView the last page and the current page so it knows
                                // where paging stands.
                                listView.setLastPage(myGoodsTrack.getLast_page());
                                listView.setCurrentPage(currentPage);
                                // A fresh load rebuilds list as the page's rows plus footer and
                                // stops the refresh spinner. A load-more inserts before footer;
                                // for example, with 10 rows plus footer (size 11) the new rows go
                                // in at index 10 and footer stays last.
                                if (!isLoad) {
                                    list.clear();
                                    list.addAll(myGoodsTrack.getData());
                                    list.add(footer);
                                    swipeRefreshLayout.setRefreshing(false);
                                } else {
                                    list.addAll(list.size() - 1, myGoodsTrack.getData());
                                }
                                // Footer type 3 marks the last page and type 2 means more pages
                                // exist. The adapter is also told the total page count.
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
                            GsonUtil.formatJsonVolleyError(activity, error);
                            setLoading(false);
                            noData.loadError();
                            swipeRefreshLayout.setRefreshing(false);
                            listView.setCanLoadingMore(true);
                        }
                    });
        }
    }

    /**
     * Handles the filter headers, the criteria button and the select-all and select-none buttons,
     * as bound in the ViewBinder.
     */
    @OnClick({R.id.ll_option, R.id.update_time_layout, R.id.status_layout, R.id.evaluation_layout, R.id.tv_select_all, R.id.receipt_layout, R.id.tv_select_none})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_option:
                coverView.setVisibility(View.VISIBLE);
                arrowImage.setImageResource(R.drawable.more_arrow_up);
                // The PopupWindow is built once around conditionView and reused. Each time it
                // opens it gets a background and outside-touch dismissal, and on dismiss the cover
                // is hidden and the arrow turned back down.
                if (popupWindow == null) {
                    popupWindow = new PopupWindow(conditionView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                }
                popupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), BitmapFactory.decodeResource(getResources(), R.drawable.shape_gray_no_corner_solid)));
                popupWindow.showAsDropDown(findViewById(R.id.view));
                popupWindow.setAnimationStyle(R.style.PopupAnimation);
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
                break;
            case R.id.update_time_layout:
                // Picking the current sort label only closes the dialog. Any other choice updates
                // the header text and arrow icon in line with the field and direction mapping in
                // findMyGoodsTrack, then reloads page 1.
                final BottomListDialog bottomListDialogSort = new BottomListDialog(this, sortArray, currentSort);
                bottomListDialogSort.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                        if (!currentSort.equals(sortArray[position])) {
                            currSort = position;
                            currentSort = sortArray[position];
                            if(currSort == 0 || 1 == currSort){
                                updateTime.setText("更新时间");
                            }else if(2 == currSort || 3 == currSort){
                                updateTime.setText("预约提货");
                            }else {
                                updateTime.setText("预约到货");
                            }
                            if(currSort == 0 || 2 == currSort || 4 == currSort){
                                updateTimeImage.setImageResource(R.drawable.ic_sort_desc);
                            }else {
                                updateTimeImage.setImageResource(R.drawable.ic_sort_asc);
                            }
                            findMyGoodsTrack(noData,false);
                        }
                        bottomListDialogSort.dismiss();
                    }
                });
                break;
            case R.id.status_layout:
                // The status code is derived from the chosen label. Position 0 restores the
                // default header text and black colour, and any other choice shows the label in
                // orange.
                final BottomListDialog bottomListDialogStatus = new BottomListDialog(activity, statusArray, currentStatus);
                bottomListDialogStatus.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                        if (!currentStatus.equals(statusArray[position])) {
                            currentStatus = statusArray[position];
                            currStatus = TaskStatusUtil.getGoodsStatus(currentStatus);
                            if(position == 0){
                                goodsStatus.setText("状态");
                                goodsStatus.setTextColor(ContextCompat.getColor(context, R.color.font_black));
                            }else{
                                goodsStatus.setText(currentStatus);
                                goodsStatus.setTextColor(ContextCompat.getColor(context, R.color.orange));
                            }
                            findMyGoodsTrack(noData,false);
                        }
                        bottomListDialogStatus.dismiss();
                    }
                });
                break;
            case R.id.receipt_layout:
                // currReceipt stores the dialog position directly, which findMyGoodsTrack maps to
                // is_receipts.
                final BottomListDialog bottomListDialog = new BottomListDialog(SearchMyFollowResultActivity.this, receiptArray, currentReceipt);
                bottomListDialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                        if (!currentReceipt.equals(receiptArray[position])) {
                            currReceipt = position;
                            currentReceipt = receiptArray[position];
                            if(position == 0){
                                goodsReceipt.setText("回单");
                                goodsReceipt.setTextColor(ContextCompat.getColor(context, R.color.font_black));
                            }else{
                                goodsReceipt.setText(1 == position ? "无回单" : "有回单");
                                goodsReceipt.setTextColor(ContextCompat.getColor(context, R.color.orange));
                            }
                            findMyGoodsTrack(noData,false);
                        }
                        bottomListDialog.dismiss();
                    }
                });
                break;
            case R.id.evaluation_layout:
                // The evaluation code is derived from the label. The header suffix is chosen by
                // comparing the label with one fixed entry.
                final BottomListDialog bottomListDialogEvaluation = new BottomListDialog(activity, evaluationArray, currentEvaluation);
                bottomListDialogEvaluation.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                        if (!currentEvaluation.equals(evaluationArray[position])) {
                            currentEvaluation = evaluationArray[position];
                            currEvaluation = TaskStatusUtil.getGoodsEvaluation(currentEvaluation);
                            if(position == 0){
                                goodsEvaluation.setText("评价");
                                goodsEvaluation.setTextColor(ContextCompat.getColor(context, R.color.font_black));
                            }else{
                                goodsEvaluation.setText("评价 - " + (currentEvaluation.equals("未评价") ? "未评" : "已评"));
                                goodsEvaluation.setTextColor(ContextCompat.getColor(context, R.color.orange));
                            }
                            findMyGoodsTrack(noData,false);
                        }
                        bottomListDialogEvaluation.dismiss();
                    }
                });
                break;
            case R.id.tv_select_all:
                // Both select buttons only change the adapter's selection. No request is sent.
                adapter.selectAll();
                break;
            case R.id.tv_select_none:
                adapter.selectNone();
                break;
            default:
                break;
        }
    }

    /**
     * Swaps the sort bar and the select bar, and turns paging and pull-to-refresh off while in
     * check mode. It then redraws the rows and rebuilds the options menu through
     * invalidateOptionsMenu.
     */
    @Override
    public void setCheckMode(boolean sign) {
        super.setCheckMode(sign);
        if(isCheckMode()){
            sortLayout.setVisibility(View.GONE);
            rlSelect.setVisibility(View.VISIBLE);
        }else {
            sortLayout.setVisibility(View.VISIBLE);
            rlSelect.setVisibility(View.GONE);
        }
        listView.setCanLoadingMore(!sign);
        swipeRefreshLayout.setEnabled(!sign);
        adapter.notifyDataSetChanged();
        invalidateOptionsMenu();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The menu is cleared first so that each rebuild after invalidateOptionsMenu shows only
        // the menu for the current mode.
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
        // itemCheck is cached only outside check mode, where it exists, so findMyGoodsTrack can
        // show or hide it. The search item is always hidden.
        if(isCheckMode()){
            itemCheck = null;
        }else {
            itemCheck = menu.findItem(R.id.check);
            MenuItem menuItem = menu.findItem(R.id.search);
            menuItem.setVisible(false);
        }
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean effect = true;
        switch (item.getItemId()) {
            case R.id.search:
                Bundle bundle = new Bundle();
                bundle.putInt("source", 3);
                StartActivityUtil.start(activity, SearchGoodsTrackOrTaskActivity.class, bundle);
                break;
            case R.id.share:
                // With nothing selected, share and unfollow show a toast and return true without
                // calling super. Otherwise the task ids of the checked entries are collected in
                // selection order.
                if(adapter.getCheckedList().size() == 0){
                    ToastUtil.showShortToast(activity, "请选择任务！");
                    return effect;
                }
                List<MyFollowGoodsTrack.Data> checkedList = adapter.getCheckedList();
                long[] taskids = new long[checkedList.size()];
                for (int i = 0; i < checkedList.size(); i++) {
                    taskids[i] = checkedList.get(i).getTaskid();
                }
                ShareDialogUtil.showPersonalShareDialog(activity, -1L, taskids);
                break;
            case R.id.iv_follow:
                // 取消关注
                List<MyFollowGoodsTrack.Data> checkedData = adapter.getCheckedList();
                if(checkedData.size() <= 0){
                    ToastUtil.showShortToast(activity, "请选择任务");
                    return effect;
                }
                long[] taskIds = new long[checkedData.size()];
                for(int i = 0; i < checkedData.size(); i++){
                    taskIds[i] = checkedData.get(i).getTaskid();
                }
                // On success page 1 is reloaded and check mode is left. On error the selection is
                // cleared and check mode is left without a reload.
                FollowUtil.deleteFollow(activity, taskIds, new LoadingDialog(activity), new LoadingCallBack() {
                    @Override
                    public void onSuccess(String result) {
                        findMyGoodsTrack(noData, false);
                        setCheckMode(false);
                        ToastUtil.showShortToast(activity, "批量取消关注成功");
                    }

                    @Override
                    public void onError(VolleyError error) {
                        adapter.selectNone();
                        setCheckMode(false);
                        adapter.notifyDataSetChanged();
                    }
                });
                break;
            case R.id.check:
                // Check mode starts only when no request is running and the last request attempt
                // found the network available.
                if(!isLoading() && isCheckEnable()) {
                    setCheckMode(true);
                }
                break;
            default:
                break;
        }
        // Every item that does not return early also reaches super, and its result becomes this
        // method's return value.
        effect = super.onOptionsItemSelected(item);
        return effect;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK is handled, and only then is super called. Code 1100 leaves check mode,
        // 1101 leaves it and loads the next page, and 1102 only loads the next page.
        switch (resultCode) {
            case Activity.RESULT_OK:
                switch (requestCode) {
                    case 1100:
                        setCheckMode(false);
                        break;
                    case 1101:
                        setCheckMode(false);
                        findMyGoodsTrack(noData, true);
                        break;
                    case 1102:
                        findMyGoodsTrack(noData, true);
                        break;
                }
                super.onActivityResult(requestCode, resultCode, data);
                break;
            default:
                break;
        }
    }
}
