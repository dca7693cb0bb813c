/*
 * Shows received messages in a paged list with pull-to-refresh and load-more, and marks all
 * messages read when opened. initView wires the toolbar and listeners, then sends the first page
 * request and the mark-read post. findReceivedMessage builds its query in the shared params field
 * and requests pages of 10. Its response either rebuilds the adapter on a first page or appends to
 * messageBaseList on load-more, tracking currentPage from the server. The menu's search view only
 * toggles the tips layout.
 */
package com.ixtevel.kon.manager.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.MenuItemCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.ixtevel.kon.manager.R;
import com.ixtevel.kon.manager.adapter.MessageReceivedAdapter;
import com.ixtevel.kon.manager.entity.AllReceivedMsg;
import com.ixtevel.kon.manager.entity.Constants;
import com.ixtevel.kon.manager.utils.ApiUrl;
import com.ixtevel.kon.manager.utils.CheckErrorCode;
import com.ixtevel.kon.manager.utils.GsonUtil;
import com.ixtevel.kon.manager.utils.Log;
import com.ixtevel.kon.manager.utils.NetWorkUtil;
import com.ixtevel.kon.manager.utils.ToastUtil;
import com.ixtevel.kon.manager.utils.sp.AccessTokenUtil;
import com.ixtevel.kon.manager.volley.VolleyHttpClient;
import com.ixtevel.kon.manager.widget.EnhancedListView;
import com.ixtevel.kon.manager.widget.LoadingView;
import com.ixtevel.kon.manager.widget.RefreshLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 消息界面
 */
public class MessageActivity extends BaseActionBarActivity {
    /**
     * Screen identifier passed to startGoogleAnalyze in onStart.
     */
    private final static String TAG = "/56kon/android-full/message_list";
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.message_list)
    EnhancedListView listView;
    @Bind(R.id.refresh_layout)
    RefreshLayout refreshLayout; //下拉刷新
    @Bind(R.id.no_data)
    TextView noData; //没有数据
    @Bind(R.id.tips_layout)
    LinearLayout tipsLayout; //搜索提示
    @Bind(R.id.loading_view)
    LoadingView loadingView;
    //私有全局变量
    private Context context;
    private Activity activity;
    /**
     * Query parameters for the latest page request; the map is rebuilt on each request and set to
     * null by either response callback.
     */
    private Map<String, String> params; //参数
    /**
     * Page number last reported by the server; a load-more request asks for currentPage + 1.
     */
    private int currentPage; //当前的页数
    /**
     * The list the adapter displays; load-more appends into this same list, so a first-page
     * response must have set it first.
     */
    private List<AllReceivedMsg.MessageBase> messageBaseList;
    private MessageReceivedAdapter messageReceivedAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);
        ButterKnife.bind(this);
        initView();
    }

    /**
     * 初始化View
     */
    private void initView() {
        // context and activity are set before any request is issued, since the response callbacks
        // use both.
        context = getApplicationContext();
        activity = this;
        toolbar.setTitle("消息");
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_back);
        toolbar.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                return false;
            }
        });
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        noData.setVisibility(View.GONE); //没有数据隐藏
        tipsLayout.setVisibility(View.GONE);
        // Tapping the toolbar scrolls the list back to its first item.
        toolbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //回到顶部
                listView.setSelection(0);
            }
        });
        //下拉刷新
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh passes no loading view, because the swipe spinner already shows
                // progress, and isLoad false, so page 1 replaces the list.
                findReceivedMessage(null, false);
            }
        });
        // The first load shows loadingView. The mark-read post runs independently, and its reply
        // is only logged.
        findReceivedMessage(loadingView, false);
        markAsRead();
        //listView加载监听
        listView.setOnLoadListener(new EnhancedListView.OnLoadListener() {
            @Override
            public void onLoad() {
                // The list's load callback requests the next page and appends it.
                findReceivedMessage(null, true);
            }
        });
        listView.setCanSwipeCallback(new EnhancedListView.OnCanSwipeCallback() {
            @Override
            public boolean onCanSwipe(EnhancedListView enhancedListView, int i) {
                // Swipe is refused for every position.
                return false;
            }
        });
        listView.setFooterView(R.layout.layout_listview_footer); //设置footer
        refreshLayout.setColorSchemeResources(R.color.orange);
    }

    /**
     * 标记已读
     */
    private void markAsRead() {
        if (!NetWorkUtil.isNetworkAvailable(context)) {
            ToastUtil.showSortToast(context, "网络不可用，请检测网络连接！");
        } else {
            Map<String, String> readParams = new HashMap<String, String>();
            // The in-memory token is used when present; otherwise the token stored through
            // AccessTokenUtil is read.
            if (Constants.ACCESS_TOKEN != null) {
                readParams.put("access_token", Constants.ACCESS_TOKEN);
            } else {
                readParams.put("access_token", AccessTokenUtil.readAccessToken(context).getAccess_token());
            }
            // message_id "all" marks every received message read in one call.
            readParams.put("message_id", "all");
            VolleyHttpClient.getInstance(context).post(ApiUrl.MESSAGE_MARK_READ, readParams, null, null, new Response.Listener<String>() {
                @Override
                public void onResponse(String s) {
                    Log.d(TAG, s);
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {

                }
            });
        }
    }

    /**
     * 获取收到的消息
     *
     * @param loadingView 是否显示loadingView
     */
    private void findReceivedMessage(LoadingView loadingView, final boolean isLoad) {
        // Without a network, both progress indicators are stopped so that neither the refresh
        // spinner nor the footer keeps loading.
        if (!NetWorkUtil.isNetworkAvailable(context)) {
            ToastUtil.showSortToast(context, "网络不可用，请检测网络连接！");
            refreshLayout.setRefreshing(false);
            listView.setLoading(false);
        } else {
            params = new HashMap<>();
            if (Constants.ACCESS_TOKEN != null) {
                params.put("access_token", Constants.ACCESS_TOKEN);
            } else {
                params.put("access_token", AccessTokenUtil.readAccessToken(context).getAccess_token());
            }
            // For example, after the server reported page 2, load-more sends page 3; a refresh or
            // the first load always sends page 1.
            if (isLoad) {
                params.put("page", currentPage + 1 + "");
            } else {
                params.put("page", "1");
            }
            params.put("pagesize", "10");
            final Gson gson = new Gson();
            VolleyHttpClient.getInstance(context).get(ApiUrl.MESSAGE_RECEIVERD, params, null, loadingView, new Response.Listener<String>() {
                @Override
                public void onResponse(String s) {
                    // An error payload in a successful HTTP reply is shown through GsonUtil and
                    // the indicators stop, leaving the list and currentPage unchanged.
                    if (CheckErrorCode.isErrorCode(s)) {
                        GsonUtil.formatJsonVolleyError(activity, s);
                        refreshLayout.setRefreshing(false);
                        listView.setLoading(false);
                    } else {
                        AllReceivedMsg allReceivedMsg = gson.fromJson(s, AllReceivedMsg.class);
                        // noData becomes visible only when the server's total is 0.
                        if (allReceivedMsg.getTotal() == 0) {
                            noData.setVisibility(View.VISIBLE);
                        } else {
                            noData.setVisibility(View.GONE);
                        }
                        refreshLayout.setRefreshing(false);
                        listView.setLoading(false);
                        // currentPage takes the page number the server returned, not the one
                        // requested.
                        currentPage = allReceivedMsg.getCurrent_page();
                        if (!isLoad) {
                            // On a first page, the adapter is rebuilt over the new list. The
                            // result size ends as 0 once currentPage reaches last_page and as
                            // currentPage otherwise: current 1 of 3 gives 1, and current 3 of 3
                            // gives 0.
                            listView.setPageSize(allReceivedMsg.getLast_page());
                            listView.setResultSize(allReceivedMsg.getCurrent_page() > allReceivedMsg.getLast_page() ? 0 : allReceivedMsg.getCurrent_page());
                            messageBaseList = allReceivedMsg.getData();
                            messageReceivedAdapter = new MessageReceivedAdapter(activity, context, messageBaseList);
                            listView.setAdapter(messageReceivedAdapter);
                            if (currentPage >= allReceivedMsg.getLast_page()) {
                                listView.setResultSize(0);
                            } else {
                                listView.setResultSize(currentPage);
                            }
                        } else {
                            // Load-more copies the new page's items into the existing
                            // messageBaseList and then notifies the adapter.
                            List<AllReceivedMsg.MessageBase> addMessageBaseList = allReceivedMsg.getData();
                            for (int i = 0; i < addMessageBaseList.size(); i++) {
                                messageBaseList.add(addMessageBaseList.get(i));
                            }
                            listView.setResultSize(currentPage); //设置结果
                            messageReceivedAdapter.notifyDataSetChanged(); //通知刷新
                        }
                        // The map is released after a successful response; the next request builds
                        // a fresh one.
                        if (params != null) {
                            params.clear();
                            params = null;
                        }
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    // HTTP or network failures are shown through GsonUtil, and both indicators are
                    // stopped as in the error-payload branch.
                    GsonUtil.formatJsonVolleyError(activity, volleyError);
                    refreshLayout.setRefreshing(false);
                    listView.setLoading(false);
                    if (params != null) {
                        params.clear();
                        params = null;
                    }
                }
            });
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.mobile_contact_menu, menu);
        // The search action view only toggles tipsLayout: it is shown when search opens or the
        // query becomes empty and hidden on close. Submit returns false, leaving handling to
        // SearchView's default.
        final SearchView searchView = (SearchView) MenuItemCompat.getActionView(menu.findItem(R.id.search));
        searchView.setOnSearchClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tipsLayout.setVisibility(View.VISIBLE);
            }
        });
        searchView.setOnCloseListener(new SearchView.OnCloseListener() {
            @Override
            public boolean onClose() {
                tipsLayout.setVisibility(View.GONE);
                return false;
            }
        });
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                if (s.length() == 0) {
                    tipsLayout.setVisibility(View.VISIBLE);
                }
                return false;
            }
        });
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Returning false here tells the framework not to display the options menu.
        return false;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Tracking starts here and is stopped in onStop, so the two stay paired with the visible
        // lifetime.
        startGoogleAnalyze(TAG);
    }

    @Override
    protected void onStop() {
        super.onStop();
        stopGoogleAnalyze();
    }
}
