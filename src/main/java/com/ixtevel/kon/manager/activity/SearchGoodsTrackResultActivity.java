/*
 * Shows a paged list of goods tracks matching search criteria passed in as Intent extras. The user
 * can filter by status and evaluation, flip the update-time sort, and enter a multi-select check
 * mode for batch evaluation, sharing and following. initView reads the extras, wires the adapter,
 * the scroll-to-bottom and pull-to-refresh hooks, and then calls findMyGoodsTrack. That method
 * builds a request from the extras plus the current filter and sort fields, then either replaces
 * the list or inserts a page before the shared footer item. The loading and checkMode flags are
 * exposed to the adapter through IsLoading and CheckMode. setCheckMode swaps the header bars,
 * blocks paging and refresh, and invalidates the menu so it is rebuilt for the new mode.
 */
package com.ixtevel.kon.manager.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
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
import com.ixtevel.kon.manager.adapter.MyGoodsTrackAdapter;
import com.ixtevel.kon.manager.base.CheckMode;
import com.ixtevel.kon.manager.base.CheckModeChangedListener;
import com.ixtevel.kon.manager.base.IsLoading;
import com.ixtevel.kon.manager.base.LoadingCallBack;
import com.ixtevel.kon.manager.entity.Constants;
import com.ixtevel.kon.manager.entity.GoodsTrackBase;
import com.ixtevel.kon.manager.entity.MyGoodsTrack;
import com.ixtevel.kon.manager.utils.ActivityTransitionUtil;
import com.ixtevel.kon.manager.utils.ApiUrl;
import com.ixtevel.kon.manager.utils.CheckErrorCode;
import com.ixtevel.kon.manager.utils.DateTimeFormatUtil;
import com.ixtevel.kon.manager.utils.FollowUtil;
import com.ixtevel.kon.manager.utils.GsonUtil;
import com.ixtevel.kon.manager.utils.LoadingUtil;
import com.ixtevel.kon.manager.utils.NetWorkUtil;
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
import com.ixtevel.kon.manager.widget.dialog.BottomSingleChoiceDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 搜索货跟结果列表页
 */
public class SearchGoodsTrackResultActivity extends BaseActionBarActivity implements CheckMode, IsLoading {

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
    @Bind(R.id.evaluation)
    TextView goodsEvaluation;
    @Bind(R.id.update_time_image)
    ImageView updateTimeImage;
    @Bind(R.id.swipe_refresh_layout)
    RefreshNoHideLayout swipeRefreshLayout;
    @Bind(R.id.list_view)
    ScrollRecyclerView listView;
    @Bind(R.id.sort_layout)
    LinearLayout sortLayout;
    @Bind(R.id.rl_select)
    RelativeLayout rlSelect;

    /**
     * Inflated once in initSelectCondition and reused as the popup's content on every open.
     */
    private View conditionView;
    /**
     * Created lazily on the first ll_option click and kept for later opens.
     */
    private PopupWindow popupWindow;
    /**
     * A single sentinel row that is always kept as the last element of list after a fresh load.
     * Its type is switched between 2 and 3 to show the loading or no-more state.
     */
    private GoodsTrackBase footer = new GoodsTrackBase();
    /**
     * Handed to the adapter at construction. This activity mutates it in place and then calls
     * notifyDataSetChanged.
     */
    private List<GoodsTrackBase> list = new ArrayList<>();
    /**
     * The page number last reported by the server, not counted locally. Load-more asks for this
     * value plus one.
     */
    private int currentPage;
    private MyGoodsTrackAdapter adapter;
    /**
     * Kept because every request reads the isReal flag from it to choose between the real and plan
     * date keys.
     */
    private Bundle bundle;
    private Activity activity;
    private Context context;
    private boolean checkMode = false;
    /**
     * Notified in registration order on each setCheckMode call. Null entries are skipped, and the
     * same listener can be added twice.
     */
    private List<CheckModeChangedListener> checkModeChangedListeners = new ArrayList<>();
    /**
     * Set only while not in check mode. Each response shows or hides it depending on whether the
     * total is zero.
     */
    private MenuItem itemCheck;

    /**
     * The search criteria read from the extras. They are sent unchanged on every request and shown
     * in the condition popup. The two times are divided by 1000 before sending.
     */
    private String taskInfo;
    private String startCity;
    private String endCity;
    private String buyer;
    private long startTime;
    private long endTime;

    /**
     * Each filter keeps two forms: the chosen label (currentX) and the numeric code derived from
     * it through TaskStatusUtil (currX). A code of 0 adds no filter parameter, and the codes start
     * at 0.
     */
    private String[] sourceArray;
    private String[] statusArray;
    private String[] evaluationArray;
    private String currentSource;
    private String currentStatus;
    private String currentEvaluation;
    private int currSource;
    private int currStatus;
    private int currEvaluation;

    private static final String TAG = "/56kon/android-full/track_search_result";
    /**
     * Starts true and stays true until a request completes or fails, so the check menu action does
     * nothing before the first result.
     */
    private boolean loading = true;

    private static final String SORT_BY_UPDATE_TIME = "updated_at"; //更新时间
    private static final String SORT_ASC = "asc"; //顺序
    private static final String SORT_DESC = "desc"; //逆序

    /**
     * The default order is update time, newest first. Only the update_time_layout click changes
     * it.
     */
    private String currentSortBy = SORT_BY_UPDATE_TIME;
    private String currentSort = SORT_DESC;

    /**
     * ButterKnife.bind must run before initView, because initView dereferences the bound views.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_goods_track_result);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    public void onStart() {
        super.onStart();
        startGoogleAnalyze(TAG);
    }

    private void initView() {
        context = getApplicationContext();
        activity = this;

        adapter = new MyGoodsTrackAdapter(SearchGoodsTrackResultActivity.this, list, false);

        // The launching Intent must carry extras. Otherwise bundle is null and the reads below
        // throw.
        bundle = getIntent().getExtras();

        taskInfo = bundle.getString("taskInfo");
        startCity = bundle.getString("startCity");
        endCity = bundle.getString("endCity");
        buyer = bundle.getString("buyer");
        startTime = bundle.getLong("startTime");
        endTime = bundle.getLong("endTime");

        sourceArray = getResources().getStringArray(R.array.track_source_array);
        statusArray = getResources().getStringArray(R.array.track_status_array);
        evaluationArray = getResources().getStringArray(R.array.track_evaluation_array);
        // The first entry of each array is the starting selection. It matches the initial currX
        // values of 0, so the first request carries no status, source or evaluation filter.
        currentSource = sourceArray[0];
        currentStatus = statusArray[0];
        currentEvaluation = evaluationArray[0];

        toolbar.setTitle("货跟列表");
        toolbar.setNavigationIcon(R.drawable.ic_back);
        setSupportActionBar(toolbar);
        // In check mode the back arrow only leaves check mode. Otherwise it behaves like the
        // system back key.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (SearchGoodsTrackResultActivity.this.isCheckMode()) {
                    SearchGoodsTrackResultActivity.this.setCheckMode(false);
                    toolbar.setTitle("货跟列表");
                } else {
                    onBackPressed();
                }
            }
        });

        // The source filter bar is hidden. Its click handler stays bound but cannot be reached
        // while the view is gone.
        goodsSourceLayout.setVisibility(View.GONE);

        coverView.setVisibility(View.GONE);

        // The create button inside the shared empty-state layout is not offered on this screen.
        findViewById(R.id.no_data_create).setVisibility(View.GONE);

        swipeRefreshLayout.setColorSchemeResources(R.color.orange, R.color.red, R.color.main_green, R.color.main_blue);
        swipeRefreshLayout.setRefreshing(false);

        adapter.setCheckMode(this);
        adapter.setIsLoading(this);

        adapter.setLoadingView(noData);

        adapter.setUserProfile(UserProfileUtil.readUserProfile(activity));
        listView.setLayoutManager(new LinearLayoutManager(this));
        listView.setAdapter((adapter));
        // Scrolling to the bottom appends the next page (isLoad true) with no loading view. A
        // pull-to-refresh reloads page 1 (isLoad false). Both reuse the current filter codes.
        listView.setOnScrollToBottom(new ScrollRecyclerView.OnScrollToBottom() {
            @Override
            public void toBottom() {
                findMyGoodsTrack(null, true, currSource, currStatus, currEvaluation);
            }
        });
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                findMyGoodsTrack(null, false, currSource, currStatus, currEvaluation);
            }
        });

        // The popup content must exist before any ll_option click, and the first fetch shows
        // noData as its loading view.
        initSelectCondition();
        findMyGoodsTrack(noData, false, currSource, currStatus, currEvaluation);
    }

    /**
     * Fills the popup's read-only summary of the search criteria. The pickup range is written as
     * the two formatted times joined by " 至 ".
     */
    private void initSelectCondition() {
        LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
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
        String time = DateTimeFormatUtil.long2StringByFormatForZh(startTime) + " 至 " + DateTimeFormatUtil.long2StringByFormatForZh(endTime);
        tvPickupTime.setText(time);
    }

    /**
     * Fetches one page of up to 10 items. For example, with currentPage 2, isLoad true sends page
     * "3", while isLoad false always sends "1". Filter codes of 0 are left out of the request
     * entirely. The isReal extra chooses the real_receive_* or plan_receive_* key pair. A
     * startTime of 86400000 is sent as "86400".
     */
    private void findMyGoodsTrack(final LoadingView loadingView, final boolean isLoad, int source, int status, int evaluation) {
        // When offline, the method shows a toast and the error state and sends nothing. It does
        // not touch the loading flag or the paging switch.
        if (!NetWorkUtil.isNetworkAvailable(context)) {
            ToastUtil.showSortToast(context, "网络不可用，请检测网络连接！");
            noData.loadError();
        } else {
            Map<String, String> params = new HashMap<String, String>();
            // The in-memory token is preferred, and the stored token is read only when it is null.
            String accessToken = Constants.ACCESS_TOKEN != null ? Constants.ACCESS_TOKEN : AccessTokenUtil.readAccessToken(context).getAccess_token();
            final int pagesize = 10;
            params.put("access_token", accessToken);
            params.put("page", isLoad ? (currentPage + 1) + "" : "1");
            params.put("pagesize", pagesize + "");
            params.put("sort_by", currentSortBy);
            params.put("sort_desc", currentSort);
            if (status != 0) {
                params.put("status", status + "");
            }
            if (source != 0) {
                params.put("source", source + "");
            }
            if (evaluation != 0) {
                params.put("rate_status", evaluation + "");
            }
            params.put("q", taskInfo);
            params.put("end_city", endCity);
            params.put("buyer", buyer);
            params.put("start_city", startCity);

            params.put(bundle.getBoolean("isReal") ? "real_receive_start" : "plan_receive_start", startTime / 1000 + "");
            params.put(bundle.getBoolean("isReal") ? "real_receive_end" : "plan_receive_end", endTime / 1000 + "");
            params.put("m", "1");
            // Paging is switched off and loading set while the request is in flight. This keeps a
            // second scroll-to-bottom from firing an overlapping request and blocks entry into
            // check mode.
            listView.setCanLoadingMore(false);
            setLoading(true);
            VolleyHttpClient.getInstance(context).get(ApiUrl.TASK_TRACK_LIST, params, null, loadingView, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    // Paging and loading are restored before the body is inspected, so they also
                    // recover when the server returns an error payload.
                    listView.setCanLoadingMore(true);
                    setLoading(false);
                    // Responses that CheckErrorCode flags are passed to GsonUtil for reporting,
                    // and the list is left unchanged.
                    if (CheckErrorCode.isErrorCode(response)) {
                        GsonUtil.formatJsonVolleyError(SearchGoodsTrackResultActivity.this, response);
                    } else {
                        Gson gson = new Gson();
                        MyGoodsTrack myGoodsTrack = gson.fromJson(response, MyGoodsTrack.class);
                        goodsCount.setText("共" + myGoodsTrack.getTotal() + "条货跟");
                        currentPage = myGoodsTrack.getCurrent_page();
                        // An empty result shows the no-data state and hides the check action,
                        // since there is nothing to select.
                        if (myGoodsTrack.getTotal() == 0) {
                            noData.noData(View.GONE, false);

                            if (itemCheck != null) {
                                itemCheck.setVisible(false);
                            }
                        } else {
                            noData.setVisibility(View.GONE);
                            if (itemCheck != null) {
                                itemCheck.setVisible(true);
                            }
                        }
                        listView.setLastPage(myGoodsTrack.getLast_page());
                        listView.setCurrentPage(currentPage);
                        // A fresh load replaces everything, re-appends the footer so it is last,
                        // and stops the refresh spinner. On load-more, with [a, b, footer] the
                        // insert index is 2, which gives [a, b, c, d, footer].
                        if (!isLoad) {
                            list.clear();
                            list.addAll(myGoodsTrack.getData());
                            list.add(footer);
                            swipeRefreshLayout.setRefreshing(false);
                        } else {
                            // insert before the footer item
                            list.addAll(list.size() - 1, myGoodsTrack.getData());
                        }
                        // For example, current_page 3 with last_page 3 gives type 3, while
                        // current_page 2 gives type 2.
                        if (currentPage == myGoodsTrack.getLast_page())
                            footer.setType(3);  //显示没有更多
                        else
                            footer.setType(2); //显示正在加载

                        // The user profile is re-read on every successful response before the
                        // adapter redraws.
                        adapter.setUserProfile(UserProfileUtil.readUserProfile(activity));
                        adapter.setTotalpage(myGoodsTrack.getLast_page());
                        adapter.notifyDataSetChanged();
                    }
                }
            }, new Response.ErrorListener() {
                // On failure the list contents are kept. Only the loading flag, the error view,
                // the spinner and paging are reset.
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
     * Read by the adapter through IsLoading and by the check menu action, which ignores taps while
     * it is true.
     */
    @Override
    public boolean isLoading() {
        return loading;
    }

    /**
     * Every change triggers a full list redraw, so rows drawn from isLoading pick up the new
     * value.
     */
    @Override
    public void setLoading(boolean loading) {
        this.loading = loading;
        adapter.notifyDataSetChanged();
    }

    /**
     * A single handler for every bound click, dispatched by view id. ButterKnife wires it through
     * the view binder.
     */
    @OnClick({R.id.ll_option, R.id.update_time_layout, R.id.status_layout, R.id.evaluation_layout, R.id.source_layout, R.id.tv_select_all, R.id.tv_select_none})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_select_all:
                adapter.selectAll();
                break;
            case R.id.tv_select_none:
                adapter.selectNone();
                break;
            // Opening the condition popup shows the cover view and flips the arrow. The dismiss
            // listener set below undoes both. The popup is built once, but its background, anchor,
            // animation and focus are reapplied on each open.
            case R.id.ll_option:
                coverView.setVisibility(View.VISIBLE);
                arrowImage.setImageResource(R.drawable.more_arrow_top);
                if (popupWindow == null) {
                    popupWindow = new PopupWindow(conditionView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                }
                popupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), BitmapFactory.decodeResource(getResources(), R.drawable.shape_gray_no_corner_solid)));
                popupWindow.showAsDropDown(findViewById(R.id.view));
                popupWindow.setAnimationStyle(R.style.popup_window_animation);
                popupWindow.setFocusable(true);
                // A background drawable together with outside-touchable lets a tap outside close
                // the popup, which fires the dismiss listener.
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
            // Toggles the sort: descending by update time becomes ascending, and any other state
            // becomes descending. The icon follows the new state, and the list reloads from page
            // 1.
            case R.id.update_time_layout:
                if (currentSort.equals(SORT_DESC) && currentSortBy.equals(SORT_BY_UPDATE_TIME)) {
                    currentSort = SORT_ASC;
                    currentSortBy = SORT_BY_UPDATE_TIME;
                    updateTimeImage.setImageResource(R.drawable.ic_sort_asc);
                } else {
                    currentSort = SORT_DESC;
                    currentSortBy = SORT_BY_UPDATE_TIME;
                    updateTimeImage.setImageResource(R.drawable.ic_sort_desc);
                }
                findMyGoodsTrack(noData, false, currSource, currStatus, currEvaluation);
                break;
            // The list reloads only when a different entry is picked. The dialog is dismissed
            // either way. Position 0 restores the plain black label, and any other position shows
            // the chosen source in orange.
            case R.id.source_layout:
                final BottomListDialog bottomListDialog1 = new BottomListDialog(SearchGoodsTrackResultActivity.this, sourceArray, currentSource);
                bottomListDialog1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        if (!currentSource.equals(sourceArray[position])) {
                            currentSource = sourceArray[position];
                            currSource = TaskStatusUtil.getGoodsSource(currentSource);
                            if (position == 0) {
                                goodsSource.setText("来源");
                                goodsSource.setTextColor(getResources().getColor(R.color.font_black));
                            } else {
                                goodsSource.setText("来源 - " + TaskStatusUtil.getGoodsSourceStr(currentSource));
                                goodsSource.setTextColor(getResources().getColor(R.color.orange));
                            }
                            findMyGoodsTrack(noData, false, currSource, currStatus, currEvaluation);
                        }
                        bottomListDialog1.dismiss();
                    }
                });
                break;
            // Works like the source filter, but the label shows the chosen status text unchanged.
            case R.id.status_layout:

                final BottomListDialog bottomListDialog2 = new BottomListDialog(SearchGoodsTrackResultActivity.this, statusArray, currentStatus);
                bottomListDialog2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        if (!currentStatus.equals(statusArray[position])) {
                            currentStatus = statusArray[position];
                            currStatus = TaskStatusUtil.getGoodsStatus(currentStatus);
                            if (position == 0) {
                                goodsStatus.setText("状态");
                                goodsStatus.setTextColor(getResources().getColor(R.color.font_black));
                            } else {
                                goodsStatus.setText("状态 - " + currentStatus);
                                goodsStatus.setTextColor(getResources().getColor(R.color.orange));
                            }
                            findMyGoodsTrack(noData, false, currSource, currStatus, currEvaluation);
                        }
                        bottomListDialog2.dismiss();
                    }
                });
                break;
            // Entries other than "未评价" all show the "已评" short form in the label. The numeric code
            // still comes from the full entry through TaskStatusUtil.
            case R.id.evaluation_layout:

                final BottomListDialog bottomListDialog3 = new BottomListDialog(SearchGoodsTrackResultActivity.this, evaluationArray, currentEvaluation);
                bottomListDialog3.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        if (!currentEvaluation.equals(evaluationArray[position])) {
                            currentEvaluation = evaluationArray[position];
                            currEvaluation = TaskStatusUtil.getGoodsEvaluation(currentEvaluation);
                            if (position == 0) {
                                goodsEvaluation.setText("评价");
                                goodsEvaluation.setTextColor(getResources().getColor(R.color.font_black));
                            } else {
                                goodsEvaluation.setText("评价 - " + (currentEvaluation.equals("未评价") ? "未评" : "已评"));
                                goodsEvaluation.setTextColor(getResources().getColor(R.color.orange));
                            }
                            findMyGoodsTrack(noData, false, currSource, currStatus, currEvaluation);
                        }
                        bottomListDialog3.dismiss();
                    }
                });
                break;
            default:
                break;
        }
    }

    /**
     * checkMode is assigned before setTitle(null), because the overridden setTitle reads it to
     * choose between the count and the default title. Entering check mode clears the adapter's
     * current position to -1 and swaps the sort bar for the select-all bar. Leaving reverses the
     * swap. Paging and pull-to-refresh are off for the whole of check mode. invalidateOptionsMenu
     * makes the menu callbacks run again for the new mode.
     */
    @Override
    public void setCheckMode(boolean checkMode) {
        this.checkMode = checkMode;
        for (CheckModeChangedListener listener : checkModeChangedListeners) {
            if (listener != null) {
                listener.changed(this.checkMode);
            }
        }
        if (isCheckMode()) {
            setTitle(null);
            adapter.setCurrentPosition(-1);
            sortLayout.setVisibility(View.GONE);
            rlSelect.setVisibility(View.VISIBLE);
        } else {
            setTitle(null);
            sortLayout.setVisibility(View.VISIBLE);
            rlSelect.setVisibility(View.GONE);
        }
        listView.setCanLoadingMore(!this.checkMode);
        swipeRefreshLayout.setEnabled(checkMode ? false : true);
        adapter.notifyDataSetChanged();

        invalidateOptionsMenu();
    }

    @Override
    public boolean isCheckMode() {
        return checkMode;
    }

    /**
     * Listeners are only ever added. None are removed or de-duplicated.
     */
    @Override
    public void setCheckModeChangedListener(CheckModeChangedListener listener) {
        checkModeChangedListeners.add(listener);
    }

    /**
     * The argument goes only to the superclass. The toolbar text is computed here: in check mode
     * it shows checked/items, where the footer is excluded from the count. For example, 3 checked
     * in a list of 11 rows shows "3/10".
     */
    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        if (isCheckMode()) {
            // the last list item is the footer
            toolbar.setTitle(adapter.getCheckedList().size() + "/" + (list.size() - 1));
        } else {
            toolbar.setTitle("货跟列表");
        }
    }

    /**
     * The menu is cleared first so that a rebuild after invalidateOptionsMenu does not stack both
     * menus.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        menu.clear();
        if (isCheckMode()) {
            activity.getMenuInflater().inflate(R.menu.menu_checked_goods_track, menu);
        } else {
            activity.getMenuInflater().inflate(R.menu.menu_for_check, menu);
        }
        return true;
    }

    /**
     * In check mode, the comment item's icon reflects whether the current selection can be
     * evaluated. It is hidden when the user profile has a nonzero enterprise id. Outside check
     * mode, only the check item is handed to the adapter.
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        if (isCheckMode()) {
            itemCheck = null;
            MenuItem itemComment = menu.findItem(R.id.comment);
            adapter.setItemCheck(itemCheck);
            adapter.setItemComment(itemComment);
            if (adapter.checkSelectCommentStatus()) {
                itemComment.setIcon(R.drawable.ic_item_collection);
            } else {
                itemComment.setIcon(R.drawable.ic_item_collection_disable);
            }
            if (0L != UserProfileUtil.readUserProfile(activity).getEnterprise_id()) {
                itemComment.setVisible(false);
            } else {
                itemComment.setVisible(true);
            }
        } else {
            itemCheck = menu.findItem(R.id.check);
            adapter.setItemCheck(itemCheck);
            adapter.setItemComment(null);
        }
        return super.onPrepareOptionsMenu(menu);
    }

    /**
     * Each batch action first requires a non-empty selection, and returns early with a toast
     * otherwise. All other paths end in the superclass call.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.comment:
                // Evaluation also requires every checked task to pass checkSelectCommentStatus.
                // The checked list is sent as a Serializable extra under request code 1101, whose
                // result reloads the list.
                if (adapter.getCheckedList().size() == 0) {
                    ToastUtil.showSortToast(activity, "请选择任务！");
                    return true;
                }
                if (!adapter.checkSelectCommentStatus()) {
                    ToastUtil.showSortToast(activity, "仅支持可评价任务！");
                    return true;
                }
                Intent intent = new Intent(activity, EvaluationActivity.class);
                Constants.IS_REFRESH_TRACK = false;
                intent.putExtra("single_task", false);
                intent.putExtra("tasks", (Serializable) adapter.getCheckedList());
                intent.putExtra("source", 1);

                startActivityForResult(intent, 1101);

                ActivityTransitionUtil.startActivityTransition(activity);
                break;
            // The contact and mobile-number choices send a "taskids[j]" parameter map plus the
            // batch-share URL. The group and phone-contacts choices send a plain id list. All four
            // use request code 1100.
            case R.id.share:
                if (adapter.getCheckedList().size() == 0) {
                    ToastUtil.showSortToast(activity, "请选择任务！");
                    return true;
                }
                ArrayList<String> ids = new ArrayList<String>();
                for (GoodsTrackBase goodsTrackBase : adapter.getCheckedList()) {
                    ids.add(goodsTrackBase.getId() + "");
                }

                Bundle bundle = new Bundle();
                bundle.putStringArrayList("taskIds", ids);
                bundle.putInt("source", 0);

                new BottomSingleChoiceDialog.Builder(activity)
                        .setTitle("选择共享对象")
                        .setPositiveOneButton("联系人", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();
                                Intent intent = new Intent();
                                Map<String, String> params = new HashMap<String, String>();
                                List<GoodsTrackBase> checkedList = adapter.getCheckedList();
                                for (int j = 0; j < checkedList.size(); j++) {
                                    params.put("taskids[" + j + "]", checkedList.get(j).getId() + "");
                                }
                                intent.putExtra("url", ApiUrl.ADD_BATCH_TASK_SHARE);
                                intent.putExtra("params", (Serializable) params);
                                intent.putExtra("loading", "共享中...");
                                intent.putExtra("success", "共享货跟成功");
                                StartActivityUtil.start(activity, SelectContactsActivity.class, intent, 1100);
                            }
                        })
                        .setPositiveTwoButton("分组", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();
                                Intent intent = new Intent();
                                intent.setClass(activity, SelectGroupActivity.class);
                                intent.putExtra("single_task", false);
                                ArrayList<String> ids = new ArrayList<String>();
                                for (GoodsTrackBase goodsTrackBase : adapter.getCheckedList()) {
                                    ids.add(goodsTrackBase.getId() + "");
                                }
                                intent.putExtra("taskIds", ids);
                                intent.putExtra("source", 0);
                                startActivityForResult(intent, 1100);
                                ActivityTransitionUtil.startActivityTransition(activity);
                            }
                        })
                        .setPositiveThrButton("直接输入手机号码", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                Intent intent = new Intent();
                                Map<String, String> params = new HashMap<String, String>();
                                List<GoodsTrackBase> checkedList = adapter.getCheckedList();
                                for (int j = 0; j < checkedList.size(); j++) {
                                    params.put("taskids[" + j + "]", checkedList.get(j).getId() + "");
                                }
                                intent.putExtra("url", ApiUrl.ADD_BATCH_TASK_SHARE);
                                intent.putExtra("params", (Serializable) params);
                                intent.putExtra("loading", "共享中...");
                                intent.putExtra("success", "共享货跟成功");
                                StartActivityUtil.start(activity, InputMobileActivity.class, intent, 1100);
                            }
                        })
                        .setPositiveFourButton("手机通讯录", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();
                                Intent intent = new Intent();
                                intent.setClass(activity, MobileContactsActivity.class);
                                intent.putExtra("single_task", false);
                                ArrayList<String> ids = new ArrayList<String>();
                                for (GoodsTrackBase goodsTrackBase : adapter.getCheckedList()) {
                                    ids.add(goodsTrackBase.getId() + "");
                                }
                                intent.putExtra("taskIds", ids);
                                intent.putExtra("source", 0);
                                startActivityForResult(intent, 1100);
                                ActivityTransitionUtil.startActivityTransition(activity);
                            }
                        })
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();
                            }
                        })
                        .create().show();
                break;
            // Ids are copied into a long array for FollowUtil. On success the checked items are
            // marked as followed before selection is cleared. On error selection is cleared and
            // check mode ends without marking anything.
            case R.id.follow:
                final List<GoodsTrackBase> checkedList = adapter.getCheckedList();
                if (checkedList.size() <= 0) {
                    ToastUtil.showSortToast(activity, "请选择任务");
                    return true;
                }
                long[] taskIds = new long[checkedList.size()];
                for (int i = 0; i < checkedList.size(); i++) {
                    taskIds[i] = checkedList.get(i).getId();
                }
                FollowUtil.addFollow(activity, taskIds, LoadingUtil.loading(activity), new LoadingCallBack() {
                    @Override
                    public void onSuccess(String response) {
                        for (GoodsTrackBase goodsTrackBase : checkedList) {
                            goodsTrackBase.setIs_fav(1);
                        }
                        adapter.selectNone();
                        setCheckMode(false);
                        adapter.notifyDataSetChanged();
                        ToastUtil.showSortToast(activity, "批量关注成功");
                    }

                    @Override
                    public void onError(VolleyError volleyError) {
                        adapter.selectNone();
                        setCheckMode(false);
                        adapter.notifyDataSetChanged();
                    }
                });
                break;
            // Check mode can only start when no request is in flight.
            case R.id.check:
                if (!loading) {
                    setCheckMode(true);
                }
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Only RESULT_OK results are acted on. Code 1100 leaves check mode.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1100:
                    setCheckMode(false);
                    break;
                case 1101:
                    setCheckMode(false);
                    // With isLoad false, this reloads page 1 and rebuilds the list with the footer.
                    findMyGoodsTrack(noData, false, currSource, currStatus, currEvaluation);
                    break;
                // This case relies on the adapter's current position still indexing into list. It
                // marks that item with rate_status 40 and disables the evaluation button on the
                // opened holder, when there is one.
                case 1102:
                    GoodsTrackBase goodsTrackBase = list.get(adapter.getCurrentPosition());
                    MyGoodsTrackAdapter.GoodsTrackHolder goodsTrackHolder = adapter.getOpenedHolder();
                    goodsTrackBase.setRate_status(40);
                    if (goodsTrackHolder != null) {
                        goodsTrackHolder.taskEvaluation.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.ic_action_evaluation_disable), null, null);
                        goodsTrackHolder.taskEvaluation.setEnabled(false);
                        goodsTrackHolder.taskEvaluation.setTextColor(getResources().getColor(R.color.text_disable));
                    }
                    break;
                default:
                    break;
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * The first back press leaves check mode, and only a press outside check mode leaves the
     * screen.
     */
    @Override
    public void onBackPressed() {
        if (checkMode) {
            setCheckMode(false);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Ends the analytics session started in onStart.
     */
    @Override
    public void onStop() {
        super.onStop();
        stopGoogleAnalyze();
    }
}
