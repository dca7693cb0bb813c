/*
 * Shows paged results of a schedule search whose criteria (schedule info, plate number, driver and
 * a time range) arrive as Intent extras. initViews reads the criteria and wires the adapter,
 * pull-to-refresh and scroll-to-bottom paging, then fills the criteria popup and requests the
 * first page. getList sends one Volley request per page and then replaces or extends the list the
 * adapter shares. After a non-empty first page, that list ends with a footer item whose type marks
 * whether more pages remain. The loading flag and the page counter carry over between requests.
 * onActivityResult patches the row at the adapter's current position with data returned from edit
 * screens.
 */
package com.ixtevel.kon.manager.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.ixtevel.kon.manager.R;
import com.ixtevel.kon.manager.base.IsLoading;
import com.ixtevel.kon.manager.base.constants.Constants;
import com.ixtevel.kon.manager.entity.ScheduleManagerDetail;
import com.ixtevel.kon.manager.entity.ScheduleManagers;
import com.ixtevel.kon.manager.ui.activity.base.BaseActivity;
import com.ixtevel.kon.manager.ui.adapter.ScheduleManagerAdapter;
import com.ixtevel.kon.manager.utils.ApiUrl;
import com.ixtevel.kon.manager.utils.DateTimeFormatOldUtil;
import com.ixtevel.kon.manager.utils.GsonUtil;
import com.ixtevel.kon.manager.utils.NetWorkUtil;
import com.ixtevel.kon.manager.utils.StringUtil;
import com.ixtevel.kon.manager.utils.sp.AccessTokenUtil;
import com.ixtevel.kon.manager.volley.VolleyHttpClient;
import com.ixtevel.kon.manager.widget.LoadingView;
import com.ixtevel.kon.manager.widget.RefreshNoHideLayout;
import com.ixtevel.kon.manager.widget.ScrollRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @Title: ScheduleSearchResultActivity
 * @Package com.ixtevel.kon.manager.ui.activity
 * @Description: 调度搜索结果Activity
 */
public class ScheduleSearchResultActivity extends BaseActivity implements IsLoading {

    /**
     * Intent extra keys for the search criteria; the two time keys carry long values and are read
     * with a default of 0.
     */
    public static final String OPTION_SCHEDULE_INFO = "schedule_info";
    public static final String OPTION_PLATE_NUM = "plate_num";
    public static final String OPTION_DRIVER = "driver";
    public static final String OPTION_TIME_BEGIN = "time_begin";
    public static final String OPTION_TIME_TO = "time_to";

    @Bind(R.id.toolbar)
    Toolbar toolbar;

    @Bind(R.id.tv_goods_count)
    TextView tvGoodsCount;

    @Bind(R.id.iv_arrow)
    ImageView ivArrow;

    @Bind(R.id.listView)
    ScrollRecyclerView listView;

    @Bind(R.id.refresh_layout)
    RefreshNoHideLayout refreshLayout;
    @Bind(R.id.no_data)
    LoadingView noData;

    @Bind(R.id.cover_view)
    View coverView;

    /**
     * The adapter wraps the same list instance, so changes to the list show up after
     * notifyDataSetChanged.
     */
    private ScheduleManagerAdapter adapter;
    /**
     * Exposed through isLoading and set true for the duration of every request.
     */
    private boolean loading;
    private List<ScheduleManagers.Data> list = new ArrayList<ScheduleManagers.Data>();

    /**
     * One shared item that is appended as the last element of the list; its type is set to 1 or 2
     * from the paging state.
     */
    private ScheduleManagers.Data footer;

    /**
     * Holds the current page number reported by the server; it is reset to 1 on every first-page
     * load.
     */
    private int page = 1;

    private String scheduleInfo;
    private String plateNum;
    private String driver;
    private long timeBegin;
    private long timeTo;
    /**
     * Created on the first click of the option row and reused afterwards.
     */
    private PopupWindow popupWindow;
    /**
     * Inflated once in initSearchOption and shown inside the popup.
     */
    private View conditionView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_schedule_search_result);
        setGoogleTag(getString(R.string.tag_schedule_result));
        // Binding has to happen before initViews, which uses the bound toolbar, list and refresh
        // layout.
        ButterKnife.bind(this);

        initViews();
    }

    private void initViews() {
        scheduleInfo = getIntent().getStringExtra(OPTION_SCHEDULE_INFO);
        plateNum = getIntent().getStringExtra(OPTION_PLATE_NUM);
        driver = getIntent().getStringExtra(OPTION_DRIVER);
        // Missing time extras become 0 and are still formatted and sent as the time range.
        timeBegin = getIntent().getLongExtra(OPTION_TIME_BEGIN, 0);
        timeTo = getIntent().getLongExtra(OPTION_TIME_TO, 0);

        adapter = new ScheduleManagerAdapter(ScheduleSearchResultActivity.this, list);
        // This one footer object is re-added after each first-page load, so its type setting
        // persists across loads.
        footer = new ScheduleManagers.Data();

        setToolbar(toolbar, "调度列表");

        refreshLayout.setColorSchemeResources(R.color.orange);
        listView.setLayoutManager(new LinearLayoutManager(this));
        listView.setAdapter(adapter);

        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull-to-refresh reloads from page 1 and passes no loading view, so only the
                // swipe spinner shows progress.
                getList(true, null);
            }
        });
        listView.setOnScrollToBottom(new ScrollRecyclerView.OnScrollToBottom() {
            @Override
            public void onScrollToBottom() {
                // Reaching the bottom asks for the page after the current one.
                getList(false, null);
            }
        });

        // This has to run after the extras are read, because it writes them into the popup's text
        // views.
        initSearchOption();
        // The first load passes noData as the loading view that VolleyHttpClient receives.
        getList(true, noData);
    }

    private void initSearchOption() {
        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        conditionView = layoutInflater.inflate(R.layout.popwindow_schedule_search_option, null);
        TextView tvScheduleInfo = (TextView) conditionView.findViewById(R.id.tv_schedule_info);
        TextView tvPlateNum = (TextView) conditionView.findViewById(R.id.tv_plate_num);
        TextView tvDriver = (TextView) conditionView.findViewById(R.id.tv_driver);
        TextView tvCreateTime = (TextView) conditionView.findViewById(R.id.tv_create_time);

        tvScheduleInfo.setText(scheduleInfo);
        tvPlateNum.setText(plateNum);
        tvDriver.setText(driver);
        // The popup shows the range as the begin date and the end date joined by a separator.
        tvCreateTime.setText(DateTimeFormatOldUtil.long2StringByFormatForZh(timeBegin) + " 至 " + DateTimeFormatOldUtil.long2StringByFormatForZh(timeTo));
    }

    /**
     * Builds the query from the token, the optional filters and the paging fields, then fetches
     * one page; isFirst chooses between replacing the list and appending to it.
     */
    private void getList(boolean isFirst, LoadingView loadingView) {

        // When offline, no request is made, the spinner is stopped and noData shows the error
        // state, whatever loadingView was passed.
        if (!NetWorkUtil.isNetworkAvailable(ScheduleSearchResultActivity.this)) {
            refreshLayout.setRefreshing(false);
            this.noData.loadError();
        } else {
            Map<String, String> params = new HashMap<>();
            // The in-memory token is used when present; otherwise the token is read from stored
            // preferences.
            if (Constants.ACCESS_TOKEN != null) {
                params.put("access_token", Constants.ACCESS_TOKEN);
            } else {
                params.put("access_token", AccessTokenUtil.readAccessToken(ScheduleSearchResultActivity.this).getAccess_token());
            }
            // Text filters are sent only when StringUtil.isNull rejects them as empty; the time
            // range is always sent.
            if (!StringUtil.isNull(scheduleInfo))
                params.put("q1", scheduleInfo);
            if (!StringUtil.isNull(plateNum))
                params.put("plate_number", plateNum);
            if (!StringUtil.isNull(driver))
                params.put("q2", driver);

            params.put("time_start", DateTimeFormatOldUtil.formatTimeYYMMDD(timeBegin));
            params.put("time_end", DateTimeFormatOldUtil.formatTimeYYMMDD(timeTo));

            if (isFirst) {
                page = 1;
                params.put("page", "1");
            } else {
                // The next page is requested, e.g. page 2 sends "3"; page itself is updated from the response.
                params.put("page", (page + 1) + "");
            }
            params.put("pagesize", "10");
            // Until a response or error arrives, scroll-to-bottom loading is disabled, so a second
            // page request cannot start mid-flight.
            setLoading(true);
            listView.setCanLoadingMore(false);
            adapter.closeAllMenu();

            VolleyHttpClient.getInstance(ScheduleSearchResultActivity.this).get(ApiUrl.GET_SCHEDULE_MANAGERS, params, null, loadingView, new Response.Listener<String>() {
                @Override
                public void onResponse(String s) {
                    ScheduleManagers scheduleManagers = new Gson().fromJson(s, ScheduleManagers.class);
                    setLoading(false);
                    refreshLayout.setRefreshing(false);
                    listView.setCanLoadingMore(true);
                    // When the total is 0, the empty state is shown and the list itself is left as
                    // it was.
                    if (scheduleManagers.getTotal() == 0) {
                        ScheduleSearchResultActivity.this.noData.noData(LoadingView.TYPE_SCHEDULE, false);
                        tvGoodsCount.setText("共0个调度");
                    } else {
                        ScheduleSearchResultActivity.this.noData.setVisibility(View.GONE);
                        int lastPage = scheduleManagers.getLast_page();
                        // The page counter comes from the server's current_page, not from the
                        // number that was requested.
                        page = scheduleManagers.getCurrent_page();
                        tvGoodsCount.setText("共" + scheduleManagers.getTotal() + "个调度");

                        // The list view gets the current and last page numbers to decide whether
                        // scrolling further should load more.
                        listView.setCurrentPage(page);
                        listView.setLastPage(lastPage);
                        // A first page clears the rows, adds the new rows and appends the footer,
                        // so the footer is always the last element.
                        if (isFirst) {
                            list.clear();
                            list.addAll(scheduleManagers.getData());
                            list.add(footer);
                        } else {
                            // New rows go in just before the footer: with 10 rows plus the footer,
                            // size is 11, so insertion starts at index 10 and the footer moves to
                            // the end.
                            list.addAll(list.size() - 1, scheduleManagers.getData());
                        }
                        // For example, on page 3 of 3 the footer gets type 2, while on page 2 of 3
                        // it gets type 1.
                        if (page == lastPage) {
                            footer.setType(2);
                        } else {
                            footer.setType(1);
                        }
                        adapter.setTotalPage(scheduleManagers.getLast_page());
                        adapter.notifyDataSetChanged();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    // The error path shows the error through GsonUtil, clears the loading and
                    // refresh state, re-enables paging and puts noData into the error state.
                    GsonUtil.formatJsonVolleyError(ScheduleSearchResultActivity.this, volleyError);
                    setLoading(false);
                    listView.setCanLoadingMore(true);
                    refreshLayout.setRefreshing(false);
                    noData.loadError();
                }
            });
        }
    }

    @Override
    public boolean isLoading() {
        return loading;
    }

    @Override
    public void setLoading(boolean loading) {
        // The adapter is notified so that it can redraw against the new flag.
        this.loading = loading;
        adapter.notifyDataSetChanged();
    }

    /**
     * The option row opens the popup listing the search criteria and dims the content behind it
     * with the cover view.
     */
    @OnClick(R.id.ll_option)
    void onclick(View view) {
        switch (view.getId()) {
            case R.id.ll_option:
                coverView.setVisibility(View.VISIBLE);
                ivArrow.setImageResource(R.drawable.more_arrow_up);

                if (popupWindow == null) {
                    popupWindow = new PopupWindow(conditionView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                }
                // The background drawable is set on every click, before the popup is shown.
                popupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), BitmapFactory.decodeResource(getResources(), R.drawable.shape_gray_no_corner_solid)));
                // The popup is anchored just below the view whose id is R.id.view.
                popupWindow.showAsDropDown(findViewById(R.id.view));
                popupWindow.setAnimationStyle(R.style.PopupAnimation);
                // Making the popup focusable and outside-touchable, with a background set, lets a
                // tap outside it or the back key dismiss it.
                popupWindow.setFocusable(true);
                popupWindow.setOutsideTouchable(true);
                // update applies the property changes to a popup that is already showing.
                popupWindow.update();
                // Dismissing the popup hides the cover and flips the arrow back to pointing down.
                popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        coverView.setVisibility(View.GONE);
                        ivArrow.setImageResource(R.drawable.more_arrow_down);
                    }
                });
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results with RESULT_OK and a data Intent are handled; any other result leaves the
        // list unchanged.
        if (Activity.RESULT_OK == resultCode && data != null) {
            switch (requestCode) {
                // The edited schedule is applied to the row at the adapter's current position;
                // driver fields are copied only when r_edit_driver is 1, and scno is always
                // copied.
                case 101:
                    ScheduleManagerDetail editSchedule = data.getParcelableExtra("edit_schdule");
                    ScheduleManagers.Data scheduleInfo = list.get(adapter.getCurrentPosition());
                    if (1 == editSchedule.getR_edit_driver()) {
                        scheduleInfo.setPlate_number(editSchedule.getPlate_number());
                        scheduleInfo.setDriver_mobile(editSchedule.getDriver_mobile());
                        scheduleInfo.setDriver(editSchedule.getDriver_name());
                        scheduleInfo.setDriver_photo(editSchedule.getDriver_photo());
                    }
                    scheduleInfo.setScno(editSchedule.getScno());
                    adapter.closeAllMenu();
                    break;
                // The returned task list replaces the row's driver tasks, and its quantity, weight
                // and volume are recomputed from those tasks.
                case 102:
                    ArrayList<ScheduleManagerDetail.TaskInfo> taskList = data.getParcelableArrayListExtra("edit_schdule");
                    scheduleInfo = list.get(adapter.getCurrentPosition());
                    if (taskList != null) {
                        scheduleInfo.setTotal_driver_task(taskList.size());

                        // The totals start at "0" so that the loop below can add to them.
                        scheduleInfo.setQuantity("0");
                        scheduleInfo.setWeight("0");
                        scheduleInfo.setVolume("0");

                        List<ScheduleManagers.Data.DriverTask> driverTasks = new ArrayList<ScheduleManagers.Data.DriverTask>();
                        // The new task list is attached first and then filled in place by the
                        // loop.
                        scheduleInfo.setDriver_tasks(driverTasks);
                        for (ScheduleManagerDetail.TaskInfo taskInfo : taskList) {
                            ScheduleManagers.Data.DriverTask driverTask = new ScheduleManagers.Data.DriverTask();
                            driverTask.setGoods_name(taskInfo.getGoods_name());
                            driverTask.setOrderno(taskInfo.getOrderno());
                            driverTask.setQuantity(taskInfo.getQuantity());
                            driverTask.setWeight(taskInfo.getWeight());
                            driverTask.setVolume(taskInfo.getVolume());
                            driverTasks.add(driverTask);

                            // Running sums are kept as strings: for task quantities 3 and 5, the
                            // quantity goes 0 to "3" to "8", and weight and volume add up the same
                            // way.
                            long quantityTask = Integer.valueOf(scheduleInfo.getQuantity());
                            double weightTask = Double.valueOf(scheduleInfo.getWeight());
                            double volumeTask = Double.valueOf(scheduleInfo.getVolume());
                            scheduleInfo.setQuantity(String.valueOf(taskInfo.getQuantity() + quantityTask));
                            scheduleInfo.setWeight(String.valueOf(taskInfo.getWeight() + weightTask));
                            scheduleInfo.setVolume(String.valueOf(taskInfo.getVolume() + volumeTask));
                        }
                        adapter.closeAllMenu();
                    }
                    break;
            }
        }
    }
}
