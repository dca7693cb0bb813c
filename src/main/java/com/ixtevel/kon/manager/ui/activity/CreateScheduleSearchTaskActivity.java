/*
 * Shows a searchable, paged list of pending tasks so that tasks can be picked for a schedule, and
 * returns the picked list to the caller. initView wires the views and then fetches page 1 with an
 * empty query. getTask then requests a page for the search action, or the next page when the list
 * reaches its bottom. Each response drops tasks the caller already has, identified by id against
 * whichever list the launching intent supplied, and then appends a shared footer row. The params
 * map is shared by every request, so the last query and page stay in it between calls.
 */
package com.ixtevel.kon.manager.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.ixtevel.kon.manager.R;
import com.ixtevel.kon.manager.application.KonApplication;
import com.ixtevel.kon.manager.base.constants.Constants;
import com.ixtevel.kon.manager.entity.ScheduleManagerDetail;
import com.ixtevel.kon.manager.entity.TaskWaitDealList;
import com.ixtevel.kon.manager.ui.activity.base.BaseActivity;
import com.ixtevel.kon.manager.ui.adapter.ScheduleSearchTaskAdapter;
import com.ixtevel.kon.manager.utils.ApiUrl;
import com.ixtevel.kon.manager.utils.GsonUtil;
import com.ixtevel.kon.manager.utils.Log;
import com.ixtevel.kon.manager.utils.NetWorkUtil;
import com.ixtevel.kon.manager.utils.sp.AccessTokenUtil;
import com.ixtevel.kon.manager.volley.VolleyHttpClient;
import com.ixtevel.kon.manager.widget.LoadingView;
import com.ixtevel.kon.manager.widget.RefreshLayout;
import com.ixtevel.kon.manager.widget.ScrollRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 *
 * 创建飞行计划时搜索任务
 */
public class CreateScheduleSearchTaskActivity extends BaseActivity{

    /**
     * Used only as the log tag in afterTextChanged.
     */
    private static final String TAG = "/56kon/android-full/speed_city_choose";
    @Bind(R.id.ic_back)
    ImageButton icBack;
    @Bind(R.id.search_edit)
    EditText searchEdit;
    @Bind(R.id.search_clear)
    ImageButton searchClear;
    @Bind(R.id.task_list)
    ScrollRecyclerView listView;
    @Bind(R.id.refresh_layout)
    RefreshLayout refreshLayout;
    @Bind(R.id.no_data)
    LoadingView noData;
    @Bind(R.id.tips_layout)
    LinearLayout tipsLayout;

    /**
     * Backed by myTaskResultList for the visible rows; it also receives myTaskList, the list that
     * finish hands back.
     */
    private ScheduleSearchTaskAdapter adapter;

    private Context context;
    private Activity activity;
    private Map<String, String> params;
    private InputMethodManager inputMethodManager;
    /**
     * Page number most recently reported by the server; a load-more request asks for this plus
     * one.
     */
    private int currentPage;
    /**
     * Follows the search box text through the TextWatcher; starts empty, so the first request has
     * no filter.
     */
    private String q = "";
    /**
     * Set only when the intent's scheduleId is 0; holds tasks the caller already has, and results
     * with a matching detail id are hidden.
     */
    private ArrayList<TaskWaitDealList.MyTaskDetail> myTaskListFromCreate;
    /**
     * Set only when scheduleId is non-zero; results whose detail id equals a taskid here are
     * hidden.
     */
    private ArrayList<ScheduleManagerDetail.TaskInfo> myTaskListFromManager;
    /**
     * Rows shown in the list: filtered results plus the footer as the last entry.
     */
    private List<TaskWaitDealList.MyTaskDetail> myTaskResultList = new ArrayList<>();
    private ArrayList<TaskWaitDealList.MyTaskDetail> myTaskList = new ArrayList<>();
    /**
     * A single footer instance is reused, so on load-more remove(footer) finds it by reference
     * before the next page is appended.
     */
    private TaskWaitDealList.MyTaskDetail footer = new TaskWaitDealList.MyTaskDetail();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_schedule_search_task);
        setGoogleTag(getString(R.string.tag_schedule_schedule_task));
        // Binding must come before initView, which reads the bound views straight away.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {

         // params is created here before any getTask call, because every request writes into this
         // one map.
         context = KonApplication.getContext();
        activity = this;
        params = new HashMap<>();
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        long scheduleId = getIntent().getLongExtra("scheduleId", 0);
        adapter = new ScheduleSearchTaskAdapter(
                activity, myTaskResultList, myTaskList, scheduleId);
        // Prefers the in-memory token and falls back to the stored one.
        params.put("access_token", Constants.ACCESS_TOKEN != null ? Constants.ACCESS_TOKEN : AccessTokenUtil.readAccessToken(context).getAccess_token());

        tipsLayout.setVisibility(View.GONE);
        // Pull-to-refresh stays off; new data comes only from search and scroll-to-bottom.
        refreshLayout.setEnabled(false);
        searchClear.setVisibility(View.GONE);

        // The same "myTaskList" extra holds a different element type depending on scheduleId, so
        // it is read into the list that matches.
        if (scheduleId == 0) {
            myTaskListFromCreate = getIntent().getParcelableArrayListExtra("myTaskList");
        } else {
            myTaskListFromManager = getIntent().getParcelableArrayListExtra("myTaskList");
        }

        adapter.setNoData(noData);

        listView.setLayoutManager(new LinearLayoutManager(activity));
        listView.setAdapter(adapter);
        listView.setItemAnimator(new DefaultItemAnimator());

        icBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        searchClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing empty text does nothing; otherwise the text change also goes through
                // the TextWatcher, which resets q to "".
                if (searchEdit.getText().length() > 0) {
                    searchEdit.setText("");
                    searchClear.setVisibility(View.GONE);
                    tipsLayout.setVisibility(View.GONE);
                }
            }
        });

        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
                boolean result = false;

                // Only the keyboard search action starts a query; returning true consumes it,
                // while other actions fall through to default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {

                    tipsLayout.setVisibility(View.GONE);
                    refreshLayout.setVisibility(View.VISIBLE);

                    //隐藏输入法软键盘
                    inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                    // Always a fresh search: isLoad false makes getTask request page 1 and replace
                    // the current rows.
                    getTask(q, noData, false);
                    result = true;
                }

                return result;
            }
        });

        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // onTextChanged runs after this and overwrites q with the new text, so q ends up
                // holding the current box contents.
                q = s.toString();
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                q = s.toString();
                searchClear.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void afterTextChanged(Editable s) {
                Log.d(TAG, "AFTER");
            }
        });

        listView.setOnScrollToBottom(new ScrollRecyclerView.OnScrollToBottom() {
            @Override
            public void onScrollToBottom() {
                // Reuses the query of the last request from params rather than q, so text typed
                // without pressing search does not change pagination; a null loading view means no
                // loading state is shown for the next page.
                getTask(params.get("q"), null, true);
            }
        });



        getTask(q, noData, false);

    }

    /**
     * 获取任务
     *
     * @param q 查询关键字
     * @param loadingView 加载状态
     * @param isLoad 是否是加载更多
     */
    private void getTask(String q, final LoadingView loadingView, final boolean isLoad) {
        // The query is stored before the network check, so scroll-to-bottom reuses it even if this
        // request never goes out.
        params.put("q", q);

        // When offline, the error state is shown and the page parameters are left untouched.
        if (!NetWorkUtil.isNetworkAvailable(context)) {
            noData.setVisibility(View.VISIBLE);
            noData.loadError();
            return;
        }

        // Example: after page 2 has loaded, currentPage is 2 and a load-more asks for page "3"; a
        // new search always asks for page "1".
        if (isLoad) {
            params.put("page", (currentPage + 1) + "");
        } else {
            params.put("page", 1 + "");
        }
        params.put("pagesize", "10");

        VolleyHttpClient.getInstance(context).get(ApiUrl.GET_UNPENDING_TASK, params, null, loadingView, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                TaskWaitDealList taskWaitDealList = new Gson().fromJson(response, TaskWaitDealList.class);
                // The page the server reports replaces the local counter, so the next load-more
                // follows the server's numbering.
                currentPage = taskWaitDealList.getCurrent_page();

                listView.setLastPage(taskWaitDealList.getLast_page());
                listView.setCurrentPage(taskWaitDealList.getCurrent_page());
                listView.setCanLoadingMore(true);
                adapter.setTotalPage(taskWaitDealList.getLast_page());

                // Load-more keeps the existing rows and only drops the footer so new rows go
                // before it; a new search starts from an empty list.
                if (isLoad) {
                    myTaskResultList.remove(footer);
                } else {
                    myTaskResultList.clear();
                }

                boolean flag = false;
                List<TaskWaitDealList.MyTaskDetail> myResultList = taskWaitDealList.getData();
                // flag marks the current result as already owned by the caller and is reset after
                // each item. Example: if the intent list holds detail id 5, a result with id 5 is
                // skipped and id 6 is added.
                for (TaskWaitDealList.MyTaskDetail myTaskDetail : myResultList) {
                    if (myTaskListFromCreate != null && myTaskListFromManager == null) {
                        for (TaskWaitDealList.MyTaskDetail myTaskDetail1 : myTaskListFromCreate) {
                            if (myTaskDetail.getDetail_id() == myTaskDetail1.getDetail_id()) {
                                flag = true;
                                break;
                            }
                        }
                    }

                    if (myTaskListFromCreate == null && myTaskListFromManager != null) {
                        for (ScheduleManagerDetail.TaskInfo taskInfo : myTaskListFromManager) {
                            if (myTaskDetail.getDetail_id() == taskInfo.getTaskid()) {
                                flag = true;
                                break;
                            }
                        }
                    }

                    if (!flag) {
                        myTaskResultList.add(myTaskDetail);
                    }

                    flag = false;
                }

                // Uses the server's total, not the number of rows left after filtering, to decide
                // whether the empty state is shown.
                if (taskWaitDealList.getTotal() == 0) {
                    noData.setVisibility(View.VISIBLE);
                    noData.noData(LoadingView.TYPE_TASK, false);
                } else {
                    noData.setVisibility(View.GONE);
                }

                // The footer type records whether this is the last page: with current page 3 and
                // last page 3 it becomes 2, otherwise 1.
                if (currentPage == taskWaitDealList.getLast_page()) {

                    footer.setItemType(2);
                } else {

                    footer.setItemType(1);
                }

                // Appended after every response, so the footer is always the last row.
                myTaskResultList.add(footer);
                adapter.notifyDataSetChanged();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                GsonUtil.formatJsonVolleyError(activity, error);
                // Stops further load-more triggers after a failed request.
                listView.setCanLoadingMore(false);
            }
        });
    }

    @Override
    public void finish() {
        // Runs on every close, including the back button, so the caller always gets RESULT_OK with
        // the current myTaskList under "taskList".
        Intent intent = new Intent();
        intent.putParcelableArrayListExtra("taskList", myTaskList);
        setResult(RESULT_OK, intent);
        super.finish();
    }
}
