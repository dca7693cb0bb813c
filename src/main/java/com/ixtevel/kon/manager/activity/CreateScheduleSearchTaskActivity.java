/*
 * Lets the user search tasks waiting to be handled and pick some for a schedule, hiding tasks
 * already chosen. The launching screen passes a scheduleId and the already chosen list under
 * "myTaskList"; initView reads them and builds the shared request map params, which getTask fills
 * with keyword and page before each request. Typing updates q, the keyboard search key sends page
 * 1, and the list footer asks for the next page with the last sent keyword. Results accumulate in
 * myTaskResultList behind one adapter, and finish hands myTaskList back to the caller as
 * "taskList".
 */
package com.ixtevel.kon.manager.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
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
import com.ixtevel.kon.manager.adapter.ScheduleSearchTaskAdapter;
import com.ixtevel.kon.manager.application.KonApplication;
import com.ixtevel.kon.manager.entity.Constants;
import com.ixtevel.kon.manager.entity.ScheduleManagerDetail;
import com.ixtevel.kon.manager.entity.TaskWaitDealList;
import com.ixtevel.kon.manager.utils.ApiUrl;
import com.ixtevel.kon.manager.utils.GsonUtil;
import com.ixtevel.kon.manager.utils.Log;
import com.ixtevel.kon.manager.utils.NetWorkUtil;
import com.ixtevel.kon.manager.utils.StartActivityUtil;
import com.ixtevel.kon.manager.utils.sp.AccessTokenUtil;
import com.ixtevel.kon.manager.volley.VolleyHttpClient;
import com.ixtevel.kon.manager.widget.LoadingView;
import com.ixtevel.kon.manager.widget.PullToLoadMoreListView;
import com.ixtevel.kon.manager.widget.RefreshLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CreateScheduleSearchTaskActivity extends BaseActionBarActivity {

    /**
     * Passed as the screen name to the analytics calls in onStart and also used as the log tag.
     */
    private static final String TAG = "/56kon/android-full/speed_city_choose";

    @Bind(R.id.ic_back)
    ImageButton icBack;
    @Bind(R.id.search_edit)
    EditText searchEdit;
    @Bind(R.id.search_clear)
    ImageButton searchClear;
    @Bind(R.id.task_list)
    PullToLoadMoreListView taskList;
    @Bind(R.id.refresh_layout)
    RefreshLayout refreshLayout;
    @Bind(R.id.no_data)
    LoadingView noData;
    @Bind(R.id.tips_layout)
    LinearLayout tipsLayout;
    /**
     * Handed to every adapter built in getTask and returned by finish; nothing else in this class
     * adds to it.
     */
    private List<TaskWaitDealList.MyTaskDetail> myTaskList;
    /**
     * Rows shown in the list: cleared on a new search, appended on load-more, and indexed by click
     * position.
     */
    private List<TaskWaitDealList.MyTaskDetail> myTaskResultList;
    private ScheduleSearchTaskAdapter scheduleSearchTaskAdapter;
    /**
     * Page number the server last reported; load-more asks for currentPage + 1, so after a reply
     * with current_page 2 the next request sends page 3.
     */
    private int currentPage;
    private Map<String, String> params;
    /**
     * Current text of the search box, kept by the text watcher; starts empty so the first request
     * is unfiltered.
     */
    private String q = "";
    private InputMethodManager inputMethodManager;
    private Context context;
    private Activity activity;
    /**
     * 0 when the extra is missing; it chooses which typed list the "myTaskList" extra is read as.
     */
    private long scheduleId;
    /**
     * Only one of these two is assigned, chosen by scheduleId; it can still be null if the extra
     * is absent, and then no result is filtered out.
     */
    private List<TaskWaitDealList.MyTaskDetail> myTaskListFromCreate;
    private List<ScheduleManagerDetail.TaskInfo> myTaskListFromManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_schedule_search_task);
        // Binding must come before initView, which touches the views, and initView before the
        // listeners and first request, which use params and the lists.
        ButterKnife.bind(this);
        initView();
        icBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        searchClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing an empty box does nothing; setText fires the text watcher, which also
                // hides the button, and no new search is run.
                if (searchEdit.getText().length() > 0) {
                    searchEdit.setText("");
                    searchClear.setVisibility(View.GONE);
                    tipsLayout.setVisibility(View.GONE);
                }
            }
        });
        searchEdit.setOnEditorActionListener(new addOnEditorActionListener());
        searchEdit.addTextChangedListener(new addTextChangedListener());
        taskList.setOnLoadListener(new PullToLoadMoreListView.OnLoadListener() {
            @Override
            public void onLoad() {
                // Load-more reuses the keyword of the last request stored in params rather than q,
                // so editing the box without searching does not mix keywords across pages.
                getTask(params.get("q"), null, true);
            }
        });
        taskList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                // position indexes myTaskResultList directly, the same list the adapter is built
                // on.
                bundle.putLong("taskid", myTaskResultList.get(position).getDetail_id());
                StartActivityUtil.start(activity, TaskDetailActivity.class, bundle);
            }
        });
        // First load: page 1 with an empty keyword, using noData as the loading view.
        getTask(q, noData, false);
    }

    private void initView() {
        myTaskList = new ArrayList<>();
        myTaskResultList = new ArrayList<>();
        context = KonApplication.getContext();
        activity = this;
        tipsLayout.setVisibility(View.GONE);
        //设置输入法
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        //设置请求参数
        params = new HashMap<>();
        // Uses the token held in Constants when set, otherwise the one saved on the device.
        params.put("access_token", Constants.ACCESS_TOKEN != null ? Constants.ACCESS_TOKEN : AccessTokenUtil.readAccessToken(context).getAccess_token());
        //设置listview的footview
        taskList.setFooterView(R.layout.layout_listview_footer);
        // Pull-to-refresh is turned off; new data comes only from searching or the load-more
        // footer.
        refreshLayout.setEnabled(false);
        //隐藏清除按钮
        searchClear.setVisibility(View.GONE);
        scheduleId = getIntent().getLongExtra("scheduleId",0);
        // A zero id reads the extra as MyTaskDetail items, later matched by detail_id; any other
        // id reads it as TaskInfo items, matched by taskid.
        if (scheduleId == 0) {
            myTaskListFromCreate = (List<TaskWaitDealList.MyTaskDetail>)getIntent().getSerializableExtra("myTaskList");
        } else {
            myTaskListFromManager = (List<ScheduleManagerDetail.TaskInfo>)getIntent().getSerializableExtra("myTaskList");
        }
    }


    /**
     * 获取任务
     *
     * @param q       关键字
     * @param isLoad  是否加载更多
     */
    private void getTask(final String q, LoadingView loadingView, final boolean isLoad) {
        // The keyword is stored even when offline, so a later load-more reuses it.
        params.put("q", q);
        // Offline, the error always shows in noData, whatever loadingView was passed, and no
        // request is made.
        if (!NetWorkUtil.isNetworkAvailable(context)) {
            noData.setVisibility(View.VISIBLE);
            noData.loadError();
        } else {
            //设置请求参数
            if (isLoad) {
                params.put("page", "" + (currentPage + 1));
            } else {
                params.put("page", "1");
            }
            params.put("pagesize", "10");
            // loadingView is handed to the client with the request; load-more calls pass null for
            // it.
            VolleyHttpClient.getInstance(context).get(ApiUrl.GET_UNPENDING_TASK, params, null, loadingView, new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            // The whole reply is parsed into TaskWaitDealList; currentPage then
                            // follows the server's page number, not the one requested.
                            TaskWaitDealList scheduleSearchTaskList = new Gson().fromJson(response, TaskWaitDealList.class);
                            currentPage = scheduleSearchTaskList.getCurrent_page();
                            taskList.setPageSize(scheduleSearchTaskList.getLast_page());
                            //当前页>最大页时，展示0页信息
                            taskList.setResultSize(currentPage > scheduleSearchTaskList.getLast_page() ? 0 : currentPage);
                            // A search replaces the rows; load-more appends to them.
                            if (!isLoad) {
                                //不是加载更多，数据源置空
                                myTaskResultList.clear();
                                //遍历，之前已选就不加到数据源中
                                List<TaskWaitDealList.MyTaskDetail> myResultList = scheduleSearchTaskList.getData();
                                // Marks whether the current item is already chosen; it is reset
                                // after each item so one match does not hide the items after it.
                                boolean iss = false;
                                for (TaskWaitDealList.MyTaskDetail item : myResultList) {
                                    if (myTaskListFromCreate != null && myTaskListFromManager == null) {
                                        //从创建行程来，可能有选中的任务
                                        for (TaskWaitDealList.MyTaskDetail task : myTaskListFromCreate) {
                                            // A match anywhere in the chosen list drops the item:
                                            // with chosen ids 5 and 9 and page ids 4, 5, 6, rows 4
                                            // and 6 are kept.
                                            if (item.getDetail_id() == task.getDetail_id()) {
                                                iss = true;
                                            }
                                        }
                                    }
                                    if (myTaskListFromCreate == null && myTaskListFromManager != null) {
                                        //从行程管理来，可能有选中的任务
                                        for (ScheduleManagerDetail.TaskInfo task : myTaskListFromManager) {
                                            if (item.getDetail_id() == task.getTaskid()) {
                                                iss = true;
                                            }
                                        }
                                    }
                                    if (!iss) {
                                        myTaskResultList.add(item);
                                    }
                                    iss = false;
                                }
                                if (myTaskResultList.size() == 0) {
                                    // An adapter from an earlier search is notified so it can
                                    // reflect the cleared list; it is null if no search has yet
                                    // shown rows.
                                    if (scheduleSearchTaskAdapter != null) {
                                        scheduleSearchTaskAdapter.notifyDataSetChanged();
                                    }
                                    noData.setVisibility(View.VISIBLE);
                                    noData.noData(0, false);
                                } else {
                                    noData.setVisibility(View.GONE);
                                    // Each non-empty search builds a fresh adapter over
                                    // myTaskResultList, sharing myTaskList, scheduleId and noData
                                    // with it.
                                    scheduleSearchTaskAdapter = new ScheduleSearchTaskAdapter(activity, myTaskResultList, myTaskList, scheduleId, noData);
                                    taskList.setAdapter(scheduleSearchTaskAdapter);
                                    taskList.setLoading(false);
                                }
                            } else {
                                // Load-more keeps the existing rows and reuses the adapter from
                                // the last search, filtering the new page the same way.
                                List<TaskWaitDealList.MyTaskDetail> list = scheduleSearchTaskList.getData();
                                //遍历，之前已选就不加到数据源中
                                boolean is = false;
                                for (TaskWaitDealList.MyTaskDetail item : list) {
                                    if (myTaskListFromCreate != null && myTaskListFromManager == null) {
                                        //从创建行程来，可能有选中的任务
                                        for (TaskWaitDealList.MyTaskDetail task : myTaskListFromCreate) {
                                            if (item.getDetail_id() == task.getDetail_id()) {
                                                is = true;
                                            }
                                        }
                                    }
                                    if (myTaskListFromCreate == null && myTaskListFromManager != null) {
                                        //从行程管理来，可能有选中的任务
                                        for (ScheduleManagerDetail.TaskInfo task : myTaskListFromManager) {
                                            if (item.getDetail_id() == task.getTaskid()) {
                                                is = true;
                                            }
                                        }
                                    }
                                    if (!is) {
                                        myTaskResultList.add(item);
                                    }
                                    is = false;
                                }
                                // A page whose items were all already chosen adds nothing; the
                                // list is empty here only if earlier pages left it empty too.
                                if (myTaskResultList.size() == 0) {
                                    noData.setVisibility(View.VISIBLE);
                                    noData.noData(0, false);
                                } else {
                                    noData.setVisibility(View.GONE);
                                    taskList.setLoading(false);
                                    // No new adapter here; notifying the existing one shows the
                                    // appended rows.
                                    scheduleSearchTaskAdapter.notifyDataSetChanged();
                                }
                            }
                        }
                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            // Failures are passed to GsonUtil for reporting; the list and noData
                            // are left as they are.
                            GsonUtil.formatJsonVolleyError(activity, error);
                        }
                    }
            );
        }
    }


    @Override
    protected void onStart() {
        super.onStart();
        // Analytics run only while the screen is visible, started here and stopped in onStop.
        startGoogleAnalyze(TAG);
    }

    @Override
    protected void onStop() {
        super.onStop();
        stopGoogleAnalyze();
    }


    /**
     * Keeps q equal to the box text and shows the clear button only when there is text; typing
     * alone never starts a request.
     */
    private class addTextChangedListener implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            // Holds the old text briefly; onTextChanged overwrites it with the new text.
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
    }

    private class addOnEditorActionListener implements TextView.OnEditorActionListener {

        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            boolean handled = false;
            // Only the keyboard's search action runs a query; any other action returns false so
            // the default handling still applies.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                tipsLayout.setVisibility(View.GONE);
                refreshLayout.setVisibility(View.VISIBLE);
                // Hides the soft keyboard before the request starts.
                inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                //加载数据
                getTask(q, noData, false);
                handled = true;
            }
            return handled;
        }
    }

    @Override
    public void finish() {
        // Every exit, including back, returns RESULT_OK with myTaskList under "taskList"; the cast
        // works because the field holds the ArrayList made in initView.
        Intent intent = new Intent();
        intent.putExtra("taskList", (Serializable) myTaskList);
        setResult(RESULT_OK, intent);
        super.finish();
    }
}
