/*
 * Shows a paged list of tasks filtered by the integer source extra, with pull-to-refresh,
 * load-more on scroll, and a check mode for selecting tasks to share or evaluate. getList builds
 * each request in the shared params map. Its callback merges the page into list, which after a
 * successful load ends with one footer entry, and updates the footer type, the paging counters and
 * checkItem. setCheckMode flips the checked flag, notifies the listeners, swaps the notice for the
 * selection bar and rebuilds the menu. The list callbacks use checkItem, which
 * onPrepareOptionsMenu captures when not in check mode.
 */
package com.ixtevel.kon.manager.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.ixtevel.kon.manager.R;
import com.ixtevel.kon.manager.adapter.HomeGoodsTrackAdapter;
import com.ixtevel.kon.manager.base.CheckMode;
import com.ixtevel.kon.manager.base.CheckModeChangedListener;
import com.ixtevel.kon.manager.base.IsLoading;
import com.ixtevel.kon.manager.base.Receiver;
import com.ixtevel.kon.manager.entity.Constants;
import com.ixtevel.kon.manager.entity.HomeGoodsTrack;
import com.ixtevel.kon.manager.entity.HomeGoodsTrackBase;
import com.ixtevel.kon.manager.receiver.ActionBroadcastReceiver;
import com.ixtevel.kon.manager.utils.ActivityTransitionUtil;
import com.ixtevel.kon.manager.utils.ApiUrl;
import com.ixtevel.kon.manager.utils.CheckErrorCode;
import com.ixtevel.kon.manager.utils.DateTimeFormatUtil;
import com.ixtevel.kon.manager.utils.GsonUtil;
import com.ixtevel.kon.manager.utils.StartActivityUtil;
import com.ixtevel.kon.manager.utils.ToastUtil;
import com.ixtevel.kon.manager.utils.sp.AccessTokenUtil;
import com.ixtevel.kon.manager.volley.VolleyHttpClient;
import com.ixtevel.kon.manager.widget.LoadingView;
import com.ixtevel.kon.manager.widget.ScrollRecyclerView;
import com.ixtevel.kon.manager.widget.dialog.BottomSingleChoiceDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The adapter receives this activity three times in its constructor, once for each of these roles.
 * The broadcast receiver also gets the activity, as its Receiver.
 */
public class HomeGoodsTrackActivity extends BaseActionBarActivity implements CheckMode, Receiver, IsLoading {

    /**
     * Intent extra key read in initViews. Its int value should match one of the constants below.
     * An absent extra yields 0, which matches none of them.
     */
    public static final String SOURCE = "source";
    public static final int NEED_PICKUP = 1; // 今日待提
    public static final int PICKUP_LATE = 2; //提货延误
    public static final int PICKUP_YESTERDAY = 3; //昨日提货
    public static final int WILL_DELIVERY = 4; //今日待到
    public static final int DELIVERY_LATE = 5; //到货延误
    public static final int DELIVERY_YESTERDAY = 6; //昨日到货
    public static final int NEED_COMMENT = 8; //待点评
    public static final int COMMENT_WARMING = 9; //点评预警


    /**
     * Fixed for the life of the activity. It is also sent as the s request parameter and passed to
     * the adapter.
     */
    private int source;  // 数据来源,1 代表今日待提,2代表待提延误,3代表昨日完成提货,4代表今日待到,5代表到货延误,6代表昨日完成到货,8代表待点评,9点评预警
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.tv_notice)
    TextView tvNotice;
    @Bind(R.id.rl_select)
    RelativeLayout rlSelect;
    @Bind(R.id.list_view)
    ScrollRecyclerView listView;
    @Bind(R.id.refresh_layout)
    SwipeRefreshLayout refreshLayout;
    @Bind(R.id.no_data)
    LoadingView noData;
    private HomeGoodsTrackAdapter adapter;
    /**
     * Adapter rows are the task rows followed by the footer as the last element, so the real row
     * count is size() - 1.
     */
    private List<HomeGoodsTrackBase> list = new ArrayList<>();
    /**
     * A single footer instance that is reused across loads. Only its type changes: 3 on the last
     * page and 2 otherwise.
     */
    private HomeGoodsTrackBase footer = new HomeGoodsTrackBase();
    private List<CheckModeChangedListener> checkModeChangedListeners = new ArrayList<>();
    /**
     * Reused for every request. Keys from earlier calls stay and are overwritten, never cleared.
     */
    private Map<String, String> params = new HashMap<>();
    private Activity activity;
    /**
     * Starts at 1 and is replaced by the server's current_page after each non-empty successful
     * response.
     */
    private int currentPage = 1;
    private boolean checked = false;
    private ActionBroadcastReceiver actionBroadcastReceiver;
    /**
     * Starts true, so the check menu item does nothing until the first request finishes.
     */
    private boolean loading = true;
    /**
     * Captured in onPrepareOptionsMenu outside check mode. The list callbacks show or hide it.
     */
    private MenuItem checkItem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_goods_track);
        // Binding must come before initViews, which uses the toolbar, notice, list and refresh
        // views.
        ButterKnife.bind(this);
        initViews();
        // The receiver object is created inside initViews, so this registration has to stay after
        // that call. It is unregistered in onDestroy.
        registerReceiver(actionBroadcastReceiver,new IntentFilter("com.ixtevel.kon.manager.operate"));
    }

    private void initViews() {

        activity = this;
        // Read first because both the adapter constructor and initNotice depend on it.
        source = getIntent().getIntExtra(SOURCE, 0);
        adapter = new HomeGoodsTrackAdapter(this,this,this,listView,list,source);
        actionBroadcastReceiver = new ActionBroadcastReceiver(this);
        initNotice();
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_back);
        // Navigation goes through onBackPressed, so in check mode the first press only leaves
        // check mode.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // 返回事件
                onBackPressed();

            }
        });
        listView.setLayoutManager(new LinearLayoutManager(this));
        listView.setAdapter(adapter);

        // 下拉刷新
        refreshLayout.setColorSchemeResources(R.color.orange);
        // Pull-to-refresh reloads page 1 and passes no loading view, unlike the initial load and
        // the reload, which pass noData.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                // 获取数据
                getList(true, null);

            }
        });

        // 上拉加载
        listView.setOnScrollToBottom(new ScrollRecyclerView.OnScrollToBottom() {
            // Called by ScrollRecyclerView at the bottom of the list. It requests the page after
            // currentPage and appends those rows before the footer.
            @Override
            public void toBottom() {

                // 滚动到底部，加载下一页
                getList(false, null);

            }
        });

        // Reload from the error or empty view asks for page 1 again and hands noData to the HTTP
        // client.
        noData.setOnReLoadListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // 重新加载
                getList(true, noData);

            }
        });

        // 默认初始化数据加载
        getList(true, noData);

    }

    /**
     * Sets the toolbar title and the explanatory notice for the current source. An unmatched
     * source, such as the default 0, leaves both unchanged. setTitle also calls this whenever
     * check mode is off, to replace the selection count with the normal title.
     */
    private void initNotice() {
        String title = "";
        switch (source) {
            case NEED_PICKUP:
                title = "今日待提";
                toolbar.setTitle(title);
                tvNotice.setText("预约在今天提货但还未提的任务");
                break;
            case PICKUP_LATE:
                title = "提货晚点";
                toolbar.setTitle(title);
                tvNotice.setText("近一个月内未提货，且已延误的任务");
                break;
            case PICKUP_YESTERDAY:
                title = "昨日提货";
                toolbar.setTitle(title);
                tvNotice.setText("昨天完成提货的任务");
                break;
            case WILL_DELIVERY:
                title = "今日待到";
                toolbar.setTitle(title);
                tvNotice.setText("预约在今天到货但还未到的任务");
                break;
            case DELIVERY_LATE:
                title = "到货晚点";
                toolbar.setTitle(title);
                tvNotice.setText("近一个月内到货延误的任务");
                break;
            case DELIVERY_YESTERDAY:
                title = "昨日到货";
                toolbar.setTitle(title);
                tvNotice.setText("昨日完成到货的任务");
                break;
            case NEED_COMMENT:
                title = "待评价";
                toolbar.setTitle(title);
                tvNotice.setText("等待您评价的任务");
                break;
            case COMMENT_WARMING:
                title = "昨日评价异常";
                toolbar.setTitle(title);
                tvNotice.setText("昨天评价有异常的任务");
                break;

        }

    }

    /**
     * With refresh true the list is replaced from page 1; with false the next page is appended.
     * loadingView goes to VolleyHttpClient: callers pass noData for the first load, for reloads
     * and for result-driven refreshes, and null for pull-to-refresh and scrolling.
     */
    private void getList(boolean refresh, LoadingView loadingView) {

        // 组装参数
        getParams_2();
        // Only the two late sources get a start date, one month back. source never changes for
        // this activity, so the other sources never carry this key.
        if (PICKUP_LATE == source || DELIVERY_LATE == source) {
            params.put("time_start",DateTimeFormatUtil.getOneMonthAgo());
        }
        // A refresh always asks for page 1. Otherwise the page after currentPage is requested,
        // so from page 2 the request asks for page 3. On success the server's
        // current_page replaces the local value.
        params.put("page", refresh ? "1" : "" + (currentPage + 1));
        // Page size is fixed at 10 rows.
        params.put("pagesize", "10");

        // 发送请求
        setLoading(true);
        // Loading is set just before sending and cleared first in both callbacks.
        // onOptionsItemSelected reads that flag to decide whether check mode may start.
        VolleyHttpClient.getInstance(this).get(ApiUrl.TASK_TRACKING_LIST, params, null, loadingView, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                setLoading(false);
                // 取消刷新
                refreshLayout.setRefreshing(false);
                listView.setCanLoadingMore(true);

                // 检测返回失败代码
                if (CheckErrorCode.isErrorCode(response)) {

                    // 显示异常
                    GsonUtil.formatJsonVolleyError(HomeGoodsTrackActivity.this, response);
                    // An error code inside a successful HTTP response is handled like a network
                    // failure: the error view is shown and the check item is hidden. The list rows
                    // are left untouched.
                    noData.setVisibility(View.VISIBLE);
                    noData.loadError();
                    checkItem.setVisible(false);

                } else {

                    HomeGoodsTrack myGoodsTrack = new Gson().fromJson(response, HomeGoodsTrack.class);
                    // A total of 0 shows the empty state and hides the check item. In that case
                    // list, footer and paging counters keep their previous values.
                    if (0 == myGoodsTrack.getTotal()) {
                        // 暂无数据
                        noData.noData(View.GONE, false);
                        checkItem.setVisible(false);
                    } else {
                        checkItem.setVisible(true);
                        noData.setVisibility(View.GONE);
                        int lastPage = myGoodsTrack.getLast_page();
                        // The server's page numbers drive both the local counter and the list
                        // view's load-more bounds.
                        currentPage = myGoodsTrack.getCurrent_page();
                        listView.setCanLoadingMore(true);
                        listView.setCurrentPage(currentPage);
                        listView.setLastPage(myGoodsTrack.getLast_page());

                        // A refresh replaces all rows and re-appends the footer. For example, 10
                        // rows give a list size of 11, and the view jumps back to the top.
                        if (refresh) {
                            list.clear();
                            list.addAll(myGoodsTrack.getData());
                            list.add(footer);
                            listView.scrollToPosition(0);
                        } else {
                            // Inserts at size() - 1, just before the footer. For example, with 10
                            // rows plus the footer, 10 new rows go in at index 10, giving 21
                            // entries with the footer still last. This relies on an earlier
                            // refresh having placed the footer.
                            list.addAll(list.size() - 1, myGoodsTrack.getData());
                        }

                        // The footer type follows the page position. With current_page 3 and
                        // last_page 3 the type is 3; with page 2 of 3 it is 2.
                        if (currentPage == lastPage) {
                            footer.setType(3);
                        } else {
                            footer.setType(2);
                        }
                        adapter.setTotalPage(myGoodsTrack.getLast_page());
                        adapter.notifyDataSetChanged();
                    }

                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                // A network failure clears the loading flag and the spinner, shows the error view
                // and hides the check item. The rows already loaded are kept.
                setLoading(false);
                checkItem.setVisible(false);
                noData.loadError();
                // 取消刷新
                refreshLayout.setRefreshing(false);
                listView.setCanLoadingMore(true);
                GsonUtil.formatJsonVolleyError(HomeGoodsTrackActivity.this, error);

            }
        });
    }

    @Override
    public boolean isLoading() {
        return loading;
    }

    @Override
    public void setLoading(boolean loading) {
        this.loading = loading;
        adapter.notifyDataSetChanged();
    }

    /**
     * Writes the token and source into the shared params map. The token is Constants.ACCESS_TOKEN
     * when that is not null, otherwise the stored token.
     */
    private void getParams_2() {

        // 组装参数
        params.put("access_token", Constants.ACCESS_TOKEN != null ? Constants.ACCESS_TOKEN
                : AccessTokenUtil.readAccessToken(this).getAccess_token());
        params.put("s", "" + source);
    }

    @Override
    public void setCheckMode(boolean checked) {

        this.checked = checked;

        // 模式改变
        for (CheckModeChangedListener listener : checkModeChangedListeners) {
            if (null != listener) {
                listener.changed(isCheckMode());
            }
        }

        if (isCheckMode()) {
            // 重置当前位置
            adapter.setCurrentPosition(-1);
            tvNotice.setVisibility(View.GONE);
            rlSelect.setVisibility(View.VISIBLE);
        } else {
            tvNotice.setVisibility(View.VISIBLE);
            rlSelect.setVisibility(View.GONE);
        }
        // Passing null goes to the setTitle override below. It shows the count in check mode or
        // restores the title for the source otherwise.
        setTitle(null);
        listView.setCanLoadingMore(!isCheckMode());
        refreshLayout.setEnabled(!isCheckMode());
        adapter.notifyDataSetChanged();
        invalidateOptionsMenu();
    }

    @Override
    public boolean isCheckMode() {

        return checked;
    }

    @Override
    public void setCheckModeChangedListener(CheckModeChangedListener listener) {

        checkModeChangedListeners.add(listener);
    }

    @Override
    public void setTitle(CharSequence title) {

        super.setTitle(title);
        // In check mode the title is the checked count over the row count, with the footer
        // excluded. For example, 3 checked out of 20 rows plus the footer shows 3/20.
        if (isCheckMode()) {
            toolbar.setTitle(adapter.getCheckedList().size() + "/" + (list.size() - 1));
        }else{
            initNotice();
        }
    }

    @OnClick({R.id.toolbar, R.id.tv_select_all, R.id.tv_select_none})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.toolbar:
                listView.smoothScrollToPosition(0);
                break;
            case R.id.tv_select_all:  // 全选
                adapter.selectAll();
                break;
            case R.id.tv_select_none: // 全不选
                adapter.selectNone();
                break;
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        // Reads the int extra stored under the same action string that the receiver's filter uses.
        // Only codes 100 or 101, with an adapter position of 0 or more, reload page 1.
        int action = intent.getIntExtra("com.ixtevel.kon.manager.operate", 0);
        if ((100 == action || 101 == action)
                && adapter.getCurrentPosition() >= 0) {
            // 重新获取数据
            getList(true,noData);
        }
    }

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

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // In check mode the comment item goes to the adapter, and its icon follows
        // checkSelectCommentStatus. That item is visible only for DELIVERY_YESTERDAY and
        // NEED_COMMENT; the follow item is always hidden.
        if(isCheckMode()) {
            MenuItem itemComment = menu.findItem(R.id.comment);
            adapter.setItemComment(itemComment);
            if (adapter.checkSelectCommentStatus()){
                itemComment.setIcon(R.drawable.ic_item_collection);
            }else{
                itemComment.setIcon(R.drawable.ic_item_collection_disable);
            }
            menu.findItem(R.id.follow).setVisible(false);
            if (DELIVERY_YESTERDAY == source || NEED_COMMENT == source) {
                itemComment.setVisible(true);
            } else {
                itemComment.setVisible(false);
            }
        }else{
            // Only the normal menu has the check item that the list callbacks show and hide.
            checkItem = menu.findItem(R.id.check);
        }
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.check:
                // Skipped while a request is pending, so check mode starts only once loading has
                // been cleared.
                if(!isLoading()) {
                    setCheckMode(true);
                }
                break;
            case R.id.share:
                // An empty selection only shows a toast and consumes the event.
                if (adapter.getCheckedList().size() == 0) {
                    ToastUtil.showSortToast(activity, "请选择任务！");
                    return true;
                } else {
                    ArrayList<String> ids = new ArrayList<>();
                    for (HomeGoodsTrackBase goodsTrackBase : adapter.getCheckedList()) {
                        ids.add("" + goodsTrackBase.getTaskid());
                    }
                    Bundle bundle = new Bundle();
                    bundle.putStringArrayList("taskIds", ids);
                    bundle.putInt("source", 0);
                    // Every share target starts with request code 1100, so a RESULT_OK from any of
                    // them leaves check mode. The contact and mobile-input screens receive the
                    // share URL, the loading and success messages, and an indexed params map. The
                    // group and phone-contact screens receive a plain id list with single_task
                    // false.
                    new BottomSingleChoiceDialog.Builder(activity)
                            .setTitle("选择共享对象")
                            .setPositiveOneButton("联系人", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    dialogInterface.dismiss();
                                    Intent intent = new Intent();
                                    Map<String, String> params = new HashMap<>();
                                    List<HomeGoodsTrackBase> checkedList = adapter.getCheckedList();
                                    for (int j = 0; j < checkedList.size(); j++) {
                                        // Keys follow the order of the selection. For example,
                                        // checked ids 7 and 9 become taskids[0]=7 and
                                        // taskids[1]=9.
                                        params.put("taskids[" + j + "]", "" + checkedList.get(j).getTaskid());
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
                                    intent.putExtra("single_task", false);
                                    ArrayList<String> ids = new ArrayList<>();
                                    for (HomeGoodsTrackBase goodsTrackBase : adapter.getCheckedList()) {
                                        ids.add("" + goodsTrackBase.getTaskid());
                                    }
                                    intent.putExtra("taskIds", ids);
                                    intent.putExtra("source", 0);
                                    StartActivityUtil.start(activity, SelectGroupActivity.class, intent, 1100);
                                }
                            })
                            .setPositiveThrButton("直接输入手机号码", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int i) {
                                    dialog.dismiss();
                                    Intent intent = new Intent();
                                    Map<String, String> params = new HashMap<>();
                                    List<HomeGoodsTrackBase> checkedList = adapter.getCheckedList();
                                    for (int j = 0; j < checkedList.size(); j++) {
                                        params.put("taskids[" + j + "]", "" + checkedList.get(j).getTaskid());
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
                                    ArrayList<String> ids = new ArrayList<>();
                                    for (HomeGoodsTrackBase goodsTrackBase : adapter.getCheckedList()) {
                                        ids.add("" + goodsTrackBase.getTaskid());
                                    }
                                    intent.putExtra("taskIds", ids);
                                    intent.putExtra("source", 0);
                                    startActivityForResult(intent, 1100);
                                    ActivityTransitionUtil.startActivityTransition(HomeGoodsTrackActivity.this);
                                }
                            })
                            .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    dialogInterface.dismiss();
                                }
                            })
                            .create().show();
                }
                break;
            case R.id.comment:
                if(adapter.getCheckedList().size() == 0){
                    ToastUtil.showSortToast(activity, "请选择任务！");
                    return true;
                }
                // Evaluation also requires checkSelectCommentStatus to hold for the current
                // selection; otherwise only a toast is shown.
                if (!adapter.checkSelectCommentStatus()) {
                    ToastUtil.showSortToast(activity,"仅支持可评价任务！");
                    return true;
                }
                Intent intent = new Intent(activity, EvaluationActivity.class);
                // The shared flag is cleared before evaluation starts. The reload afterwards comes
                // from request code 1101 in onActivityResult.
                Constants.IS_REFRESH_TRACK = false;
                intent.putExtra("single_task", false);
                intent.putExtra("tasks", (Serializable) adapter.getCheckedList());
                intent.putExtra("source", 1);
                startActivityForResult(intent, 1101);
                ActivityTransitionUtil.startActivityTransition(activity);
                break;
        }
        // Every path reaches the superclass except the two early returns for an empty selection
        // and the one for comment status.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Results other than RESULT_OK are ignored, including the superclass call. 1100 only
        // leaves check mode, 1101 leaves it and reloads page 1, and 1102 only reloads.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1100:
                    setCheckMode(false);  //退出选择模式
                    break;
                case 1101:
                    setCheckMode(false);  //修改状态，重新获取数据
                    getList(true, noData);
                    break;
                case 1102:
                    getList(true, noData);
                    break;
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        // Back first leaves check mode, and only a second press closes the screen.
        if (isCheckMode()) {
            setCheckMode(false);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // Pairs with the registration in onCreate, so the receiver stops getting broadcasts once
        // the activity is gone.
        unregisterReceiver(actionBroadcastReceiver);
        super.onDestroy();
    }
}
