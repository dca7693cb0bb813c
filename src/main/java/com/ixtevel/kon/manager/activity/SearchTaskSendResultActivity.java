/*
 * Shows a paged list of sent tasks that match the search criteria passed in the intent extras:
 * name, mobile, start time and end time. onCreate binds the views, reads the extras and wires up
 * the listeners in initView. Every listener then ends in findMyTaskSend, which builds the query
 * and sends a GET to ApiUrl.TASK_SENT. The response either replaces or extends listOfTaskSend, a
 * list shared with the adapter that ends in one footer item. The request parameters come from
 * shared state: currentPage, currentSort and currStatus. Taps on the header open a popup with the
 * criteria, flip the sort direction, or pick a status filter from a bottom dialog.
 */
package com.ixtevel.kon.manager.activity;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.ixtevel.kon.manager.R;
import com.ixtevel.kon.manager.adapter.MySendTaskAdapter;
import com.ixtevel.kon.manager.db.DBManager;
import com.ixtevel.kon.manager.entity.Constants;
import com.ixtevel.kon.manager.entity.Contact;
import com.ixtevel.kon.manager.entity.MyTaskSend;
import com.ixtevel.kon.manager.utils.ApiUrl;
import com.ixtevel.kon.manager.utils.CheckErrorCode;
import com.ixtevel.kon.manager.utils.DateTimeFormatUtil;
import com.ixtevel.kon.manager.utils.GsonUtil;
import com.ixtevel.kon.manager.utils.ImageLoadingUtil;
import com.ixtevel.kon.manager.utils.NetWorkUtil;
import com.ixtevel.kon.manager.utils.NumberUtil;
import com.ixtevel.kon.manager.utils.TaskStatusUtil;
import com.ixtevel.kon.manager.utils.ToastUtil;
import com.ixtevel.kon.manager.utils.sp.AccessTokenUtil;
import com.ixtevel.kon.manager.volley.VolleyHttpClient;
import com.ixtevel.kon.manager.widget.CircleImageView;
import com.ixtevel.kon.manager.widget.LoadingView;
import com.ixtevel.kon.manager.widget.RefreshNoHideLayout;
import com.ixtevel.kon.manager.widget.ScrollRecyclerView;
import com.ixtevel.kon.manager.widget.dialog.BottomListDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchTaskSendResultActivity extends BaseActionBarActivity {

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    /**
     * Displays the server total as "共N条发送" after each successful response.
     */
    @Bind(R.id.share_count)
    TextView goodsCount;
    @Bind(R.id.iv_arrow)
    ImageView arrowImage;
    @Bind(R.id.ll_option)
    LinearLayout resultLayout;
    @Bind(R.id.top_layout)
    RelativeLayout topLayout;
    @Bind(R.id.update_time)
    TextView updateTime;
    @Bind(R.id.update_time_image)
    ImageView updateTimeImage;
    @Bind(R.id.update_time_layout)
    RelativeLayout updateTimeLayout;
    @Bind(R.id.source)
    TextView source;
    @Bind(R.id.source_layout)
    RelativeLayout sourceLayout;
    @Bind(R.id.goods_status)
    TextView goodsStatus;
    @Bind(R.id.status_layout)
    RelativeLayout goodsStatusLayout;
    @Bind(R.id.evaluation)
    TextView evaluation;
    @Bind(R.id.evaluation_layout)
    RelativeLayout evaluationLayout;
    @Bind(R.id.sort_layout)
    LinearLayout sortLayout;
    @Bind(R.id.tv_select_all)
    TextView tvSelectAll;
    @Bind(R.id.tv_select_none)
    TextView tvSelectNone;
    @Bind(R.id.rl_select)
    RelativeLayout rlSelect;
    @Bind(R.id.list_view)
    ScrollRecyclerView listView;
    @Bind(R.id.swipe_refresh_layout)
    RefreshNoHideLayout swipeRefreshLayout;
    @Bind(R.id.no_data)
    LoadingView noData;
    /**
     * Dimming overlay, shown only while the criteria popup is open.
     */
    @Bind(R.id.cover_view)
    View coverView;

    private Context context;
    private Activity activity;
    private MySendTaskAdapter sendHistoryAdapter;
    /**
     * The same list instance is handed to the adapter, so it is changed in place and then followed
     * by notifyDataSetChanged. After a full reload its last element is always sendFooter, and
     * later pages are inserted just before it.
     */
    private List<MyTaskSend.TaskSendBase> listOfTaskSend = new ArrayList<>();
    /**
     * One footer item reused across reloads. Only its item type changes, between 2 (more pages)
     * and 3 (no more).
     */
    private MyTaskSend.TaskSendBase sendFooter = new MyTaskSend.TaskSendBase();

    /**
     * Label of the selected status, taken from statusArray. Only used to detect a repeated choice
     * and to build the header text.
     */
    private String currentStatus;
    /**
     * Page number reported by the last successful response. A scroll load requests this value plus
     * one.
     */
    private int currentPage;
    private String[] statusArray;
    private String currentSortBy = "updated_at"; // 默认是按照更新时间
    /**
     * Sent as sort_desc and flipped by taps on the update-time header. currentSortBy is never
     * reassigned in this class, so it stays "updated_at".
     */
    private String currentSort = "desc"; // 默认是降序排列
    /**
     * Numeric status filter from TaskStatusUtil. 0 means no filter, and then the status parameter
     * is left out of the request.
     */
    private int currStatus = 0;

    private String name;
    private String mobile;
    private long startTime;
    private long endTime;
    private long userId;
    /**
     * Intent extras. They must be read before initView, which takes the search criteria from them.
     */
    private Bundle bundle;

    /**
     * 按照派送时间排序
     */
    private static final String SORT_BY_SEND_TIME = "dispatched_at";
    /**
     * 按照操作时间排序
     */
    private static final String SORT_BY_UPDATE_TIME = "updated_at";
    /**
     * 升序排列
     */
    private static final String SORT_ASC = "asc";
    /**
     * 降序排列
     */
    private static final String SORT_DESC = "desc";
    /**
     * Screen name passed to the analytics start call in onStart.
     */
    private static final String TAG = "/56kon/android-full/track_history_search_result";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_track_share_result);
        // Binding has to happen before initView, because initView uses the bound fields right
        // away.
        ButterKnife.bind(this);
        bundle = getIntent().getExtras();

        initView();
        // First load of page 1, with noData passed as the loading view so that it reflects the
        // progress and the result.
        findMyTaskSend(noData, false, currStatus);
    }

    private void initView() {
        activity = this;
        context = getApplicationContext();
        // Falls back to 0 when no token is stored. The id is only used to look up the contact's
        // avatar in the local database.
        userId = AccessTokenUtil.readAccessToken(context) != null ? AccessTokenUtil.readAccessToken(context).getUid() : 0L;
        name = bundle.getString("name");
        mobile = bundle.getString("mobile");
        startTime = bundle.getLong("startTime");
        endTime = bundle.getLong("endTime");

        statusArray = getResources().getStringArray(R.array.track_status_array);
        // Starts on the first array entry. Choosing that same entry first in the status dialog
        // therefore does not trigger a reload.
        currentStatus = statusArray[0];

        sendHistoryAdapter = new MySendTaskAdapter(this, listOfTaskSend, null);

        toolbar.setTitle("发送列表");
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_back);
        swipeRefreshLayout.setColorSchemeResources(R.color.orange);
        swipeRefreshLayout.setRefreshing(false);

        // Hides the source and evaluation columns, and relabels the time column as send time for
        // this screen.
        findViewById(R.id.source_layout).setVisibility(View.GONE);
        findViewById(R.id.evaluation_layout).setVisibility(View.GONE);
        updateTime.setText("发送时间");

        coverView.setVisibility(View.GONE);

        listView.setLayoutManager(new LinearLayoutManager(this));
        listView.setAdapter(sendHistoryAdapter);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        /**
         * 搜索条件
         */
        resultLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opening the popup shows the overlay and points the arrow up. The dismiss
                // listener below undoes both.
                coverView.setVisibility(View.VISIBLE);
                arrowImage.setImageResource(R.drawable.more_arrow_top);

                LayoutInflater layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
                View conditionView = layoutInflater.inflate(R.layout.popwindow_search_send_condition, null);
                TextView tvTaskInfo = (TextView) conditionView.findViewById(R.id.tv_task_info);
                TextView tvMobile = (TextView) conditionView.findViewById(R.id.tv_receiver);
                TextView tvSendDate = (TextView) conditionView.findViewById(R.id.tv_send_date);
                CircleImageView userIcon = (CircleImageView) conditionView.findViewById(R.id.user_icon);

                tvTaskInfo.setText(name);
                tvMobile.setText(mobile);
                tvSendDate.setText(DateTimeFormatUtil.long2StringByFormatForZh(startTime) + " 至 " + DateTimeFormatUtil.long2StringByFormatForZh(endTime));

                // 联系人图标
                if (mobile != null && mobile.length() == 11 && NumberUtil.isCellPhone(mobile)) {
                    Contact contactsModel = DBManager.getContact(mobile, userId);
                    if (contactsModel != null) {
                        userIcon.setVisibility(View.VISIBLE);
                        ImageLoadingUtil.iconImageLoading(userIcon, contactsModel.getAvatar_url(), null);
                    } else {
                        userIcon.setImageResource(R.drawable.ic_default_user);
                    }
                } else {
                    userIcon.setVisibility(View.GONE);
                }


                // Full width, height sized to the criteria content.
                PopupWindow popupWindow = new PopupWindow(
                        conditionView,
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);

                // Gives the popup a non-null background, which PopupWindow needs on older
                // platforms to dismiss on outside touches and the back key.
                Drawable drawable = new BitmapDrawable(getResources());
                popupWindow.setBackgroundDrawable(drawable);

                // Anchored under the view with id R.id.view. Focus and outside-touch are set after
                // showing, so update() is called to apply them.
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

        listView.setOnScrollToBottom(new ScrollRecyclerView.OnScrollToBottom() {
            @Override
            public void toBottom() {
                // Scroll loads pass no loading view, so a failure re-enables loading more in the
                // error handler.
                findMyTaskSend(null, true, currStatus);
            }
        });

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh reloads page 1 without a loading view, so only the swipe
                // indicator shows progress.
                findMyTaskSend(null, false, currStatus);
            }
        });

        updateTimeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Because currentSortBy stays "updated_at", each tap simply flips the order: desc
                // becomes asc, and asc becomes desc. The icon follows, and page 1 is reloaded.
                if (currentSort.equals(SORT_DESC) && currentSortBy.equals(SORT_BY_UPDATE_TIME)) {
                    currentSort = SORT_ASC;
                    updateTimeImage.setImageResource(R.drawable.ic_sort_asc);
                } else {
                    currentSort = SORT_DESC;
                    updateTimeImage.setImageResource(R.drawable.ic_sort_desc);
                }
                findMyTaskSend(noData, false, currStatus);
            }
        });

        goodsStatusLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final BottomListDialog bottomListDialog = new BottomListDialog(activity, statusArray, currentStatus);
                bottomListDialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Picking the already-selected status skips the reload but still closes
                        // the dialog.
                        if (!currentStatus.equals(statusArray[position])) {
                            currentStatus = statusArray[position];
                            currStatus = TaskStatusUtil.getGoodsStatus(currentStatus);
                            // Position 0 restores the plain black "状态" label. Any other position
                            // shows "状态 - label" in orange.
                            if (position == 0) {
                                goodsStatus.setText("状态");
                                goodsStatus.setTextColor(getResources().getColor(R.color.font_black));
                            } else {
                                goodsStatus.setText("状态 - " + currentStatus);
                                goodsStatus.setTextColor(getResources().getColor(R.color.orange));
                            }
                            findMyTaskSend(noData, false, currStatus);
                        }
                        bottomListDialog.dismiss();
                    }
                });
            }
        });

        // Retry from the error or empty view reloads page 1.
        noData.setOnReLoadListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                findMyTaskSend(noData, false, currStatus);
            }
        });
    }

    /**
     * 我的发送历史
     *
     * @param isLoad 是否是上拉加载
     */
    private void findMyTaskSend(final LoadingView loadingView, final boolean isLoad, int status) {
        // When offline no request is sent, and the error state is shown on noData whichever
        // loading view was passed.
        if (!NetWorkUtil.isNetworkAvailable(context)) {
            ToastUtil.showSortToast(context, "网络不可用，请检测网络连接！");
            noData.loadError();
        } else {
            Map<String, String> params = new HashMap<>();

            int pagesize = 10;
            // 设置access_token
            if (Constants.ACCESS_TOKEN != null) {
                params.put("access_token", Constants.ACCESS_TOKEN);
            } else {
                params.put("access_token", AccessTokenUtil.readAccessToken(context).getAccess_token());
            }
            // A scroll load asks for the next page, so with currentPage 2 it sends "3". Any other
            // call starts again at "1".
            if (isLoad) {
                params.put("page", (currentPage + 1) + "");
            } else {
                params.put("page", "1");
            }
            params.put("pagesize", pagesize + "");

            // For example, currStatus 0 sends no status parameter and so returns tasks of every
            // status.
            if (status != 0) {
                params.put("status", status + "");
            }

            params.put("q", name);
            params.put("ruser", mobile);
            params.put("sent_start", DateTimeFormatUtil.formatTimeYYMMDD(startTime));
            params.put("sent_end", DateTimeFormatUtil.formatTimeYYMMDD(endTime));

            // The sort field is always the dispatch time. Only the direction comes from
            // currentSort.
            params.put("sort_by", SORT_BY_SEND_TIME);
            params.put("sort_desc", currentSort);

            // Loading more is turned off while a request is running, so repeated scroll-to-bottom
            // events cannot request the same page twice. It is turned back on after any server
            // response, or after an error on a call made without a loadingView.
            listView.setCanLoadingMore(false);
            // loadingView goes to the client: noData for full reloads, and null for refresh and
            // scroll loads.
            VolleyHttpClient.getInstance(context).get(
                    ApiUrl.TASK_SENT,
                    params,
                    null,
                    loadingView,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            // A response carrying an error code shows the error, stops the refresh
                            // and re-enables loading more, and leaves the list unchanged.
                            if (CheckErrorCode.isErrorCode(response)) {
                                GsonUtil.formatJsonVolleyError(SearchTaskSendResultActivity.this, response);
                                swipeRefreshLayout.setRefreshing(false);
                                listView.setCanLoadingMore(true);
                            } else {
                                MyTaskSend myTaskSend = new Gson().fromJson(response, MyTaskSend.class);
                                // A total of 0 switches noData to its empty state. Otherwise
                                // noData is hidden so that the list shows.
                                if (myTaskSend.getTotal() == 0) {
                                    noData.noData(1, false);
                                } else {
                                    noData.setVisibility(View.GONE);
                                }
                                currentPage = myTaskSend.getCurrent_page();
                                goodsCount.setText("共" + myTaskSend.getTotal() + "条发送");
                                currentPage = myTaskSend.getCurrent_page();
                                // Passes the server's last page and current page on to the list
                                // view.
                                listView.setLastPage(myTaskSend.getLast_page());
                                listView.setCurrentPage(currentPage);

                                // A reload replaces everything, appends the footer again and
                                // resets the adapter's current position to -1. A scroll load
                                // inserts at size() - 1, just before the footer. For example, with
                                // 10 rows plus the footer (size 11), the next page goes in at
                                // index 10 and the footer moves to index 20.
                                if (!isLoad) {
                                    listOfTaskSend.clear();
                                    listOfTaskSend.addAll(myTaskSend.getData());
                                    listOfTaskSend.add(sendFooter);
                                    sendHistoryAdapter.setCurrentPosition(-1);
                                    swipeRefreshLayout.setRefreshing(false);
                                } else {
                                    listOfTaskSend.addAll(listOfTaskSend.size() - 1, myTaskSend.getData());
                                }
                                // 底部条目：3 为没有更多，2 为加载更多
                                if (currentPage == myTaskSend.getLast_page()) {
                                    sendFooter.setItemType(3);
                                } else {
                                    sendFooter.setItemType(2);
                                }
                                // Loading more is re-enabled only after the list and the footer
                                // are updated, and then the adapter is told to redraw.
                                listView.setCanLoadingMore(true);
                                sendHistoryAdapter.notifyDataSetChanged();
                            }
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            GsonUtil.formatJsonVolleyError(SearchTaskSendResultActivity.this, error);
                            // Any failure, including one during a scroll load, switches noData to
                            // its error state.
                            noData.loadError();
                            // Every failed call stops the refresh indicator here. Calls made
                            // without a loadingView also allow loading more again.
                            if (loadingView != null) {
                                swipeRefreshLayout.setRefreshing(false);
                            } else {
                                swipeRefreshLayout.setRefreshing(false);
                                listView.setCanLoadingMore(true);
                            }
                        }
                    });
        }
    }


    @Override
    public void onStart() {
        super.onStart();
        // Starts analytics tracking under TAG while the screen is visible. onStop ends it.
        startGoogleAnalyze(TAG);
    }

    @Override
    public void onStop() {
        super.onStop();
        stopGoogleAnalyze();
    }
}
