/*
 * Shows the user's goods as a paged list, 10 per page, with pull-to-refresh, load-more on scroll
 * and an empty state that opens the add-goods screen. getGoodList handles every load. A refresh
 * resets page to 1 and replaces the list, ending it with the shared footer item; a load-more
 * increments page and inserts the new rows just before that footer. The loading flag and the list
 * view's load-more switch are kept opposite by setLoading, so a request in flight blocks further
 * load-more. A broadcast receiver, registered in onCreate and unregistered in onDestroy, triggers
 * a refresh for certain operate codes.
 */
package com.ixtevel.kon.manager.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.ixtevel.kon.manager.R;
import com.ixtevel.kon.manager.application.KonApplication;
import com.ixtevel.kon.manager.base.IsLoading;
import com.ixtevel.kon.manager.base.NoData;
import com.ixtevel.kon.manager.base.OnToolbarClicked;
import com.ixtevel.kon.manager.base.Receiver;
import com.ixtevel.kon.manager.base.Refresh;
import com.ixtevel.kon.manager.base.constants.Constants;
import com.ixtevel.kon.manager.entity.GoodsList;
import com.ixtevel.kon.manager.receiver.ActionBroadcastReceiver;
import com.ixtevel.kon.manager.ui.activity.base.BaseActivity;
import com.ixtevel.kon.manager.ui.adapter.SelectGoodsAdapter;
import com.ixtevel.kon.manager.utils.ApiUrl;
import com.ixtevel.kon.manager.utils.GsonUtil;
import com.ixtevel.kon.manager.utils.LoadingUtil;
import com.ixtevel.kon.manager.utils.NetWorkUtil;
import com.ixtevel.kon.manager.utils.StartActivityUtil;
import com.ixtevel.kon.manager.utils.ToastUtil;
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
 * 选择货物
 */
public class SelectGoodsActivity extends BaseActivity implements OnToolbarClicked, IsLoading, Refresh, Receiver, NoData {

    private static final String TAG = "/56kon/android-full/select_goods";

    public static final String GOODS_ID = "goods_id";
    public static final String GOODS_NAME = "goods_name";
    public static final String GOODS_MODLE = "goods_model";

    private SelectGoodsActivity activity;
    /**
     * Mirrors whether a request is in flight; setLoading keeps the list's load-more switch
     * opposite to it.
     */
    private boolean loading;
    private ActionBroadcastReceiver receiver;
    private int page;

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.list_view)
    ScrollRecyclerView listView;
    @Bind(R.id.refresh_layout)
    RefreshLayout refreshLayout;
    @Bind(R.id.no_data)
    LoadingView noData;

    private SelectGoodsAdapter adapter;
    private List<GoodsList.Goods> list = new ArrayList<>();
    /**
     * One shared footer entry, typed 1 in initValues; it must stay the last element because
     * load-more inserts rows at size() − 1.
     */
    private GoodsList.Goods itemFooter = new GoodsList.Goods();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_goods);
        ButterKnife.bind(this);
        initValues();

        // Listens for the "com.ixtevel.kon.manager.operate" action; onDestroy unregisters it.
        receiver = new ActionBroadcastReceiver(this);
        registerReceiver(receiver,new IntentFilter("com.ixtevel.kon.manager.operate"));
    }

    @Override
    protected void onStart() {
        super.onStart();
        KonApplication.sendScreenName(TAG);
    }

    private void initValues() {
        activity = this;
        adapter = new SelectGoodsAdapter(activity, list);
        refreshLayout.setColorSchemeResources(R.color.orange);
        toolbar.setTitle("货物选择");
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        listView.setLayoutManager(new LinearLayoutManager(activity));
        listView.setAdapter(adapter);
        // footer item type
        itemFooter.setItemType(1);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull-to-refresh passes no loading view or dialog, because the swipe spinner
                // already shows progress.
                getGoodList(true, null, null);
            }
        });
        listView.setOnScrollToBottom(new ScrollRecyclerView.OnScrollToBottom() {
            @Override
            public void onScrollToBottom() {
                getGoodList(false, null, null);
            }
        });

        noData.setOnCreateClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The empty-state create button opens GoodsAddEditActivity with type 1 (add).
                Intent intent = new Intent(activity,GoodsAddEditActivity.class);
                intent.putExtra("type", 1);
                StartActivityUtil.start(activity, intent);
            }
        });

        // Only the first load passes the noData view as the loading indicator.
        getGoodList(true, noData, null);
    }

    private void getGoodList(boolean refresh, LoadingView loadingView, Dialog dialog) {
        // When offline it stops the spinner, shows the error state and returns before page is
        // changed.
        if (!NetWorkUtil.isNetworkAvailable(activity)) {
            ToastUtil.showSortToast(activity, "网络不可用，请检测网络连接！");
            refreshLayout.setRefreshing(false);
            noData.loadError();
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("pagesize", "10");
        if (refresh) {
            // page holds the last requested page; a failed load-more steps it back. After a
            // refresh it is 1, so the next scroll to bottom asks for page 2.
            page = 1;
            params.put("page", "1");
        } else {
            page += 1;
            params.put("page", "" + page);
        }
        if (Constants.ACCESS_TOKEN != null) {
            params.put("access_token", Constants.ACCESS_TOKEN);
        } else {
            params.put("access_token", AccessTokenUtil.readAccessToken(activity).getAccess_token());
        }

        // Disables load-more until the response or error arrives.
        setLoading(true);
        VolleyHttpClient.getInstance(activity).get(ApiUrl.GOODS_LIST, params, dialog, loadingView, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                setLoading(false);
                refreshLayout.setRefreshing(false);
                Gson gson = new Gson();
                GoodsList goodsList = gson.fromJson(response, GoodsList.class);
                int total = goodsList.getTotal();
                int currentPage = goodsList.getCurrent_page();
                int lastPage = goodsList.getLast_page();
                // A total of 0 shows the empty state and leaves the list as it was.
                if (total == 0) {
                    onNoData();
                } else {
                    noData.setVisibility(View.GONE);
                    // A refresh replaces everything and appends the footer. A load-more inserts
                    // before the footer, e.g. with 10 rows plus footer (size 11) the next 10 go in
                    // at index 10, leaving the footer at index 20. This relies on an earlier
                    // refresh having added the footer.
                    if (refresh) {
                        list.clear();
                        list.addAll(goodsList.getData());
                        list.add(itemFooter);
                    } else {
                        list.addAll(list.size() - 1, goodsList.getData());
                    }
                    // The list view and the adapter both receive the current and last page numbers
                    // from the response.
                    listView.setCurrentPage(currentPage);
                    listView.setLastPage(lastPage);
                    adapter.setCurrentPage(goodsList.getCurrent_page());
                    adapter.setLastPage(goodsList.getLast_page());
                    adapter.notifyDataSetChanged();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                GsonUtil.formatJsonVolleyError(activity,volleyError);
                // A failed load-more steps page back, e.g. a failed page 3 leaves page at 2, so
                // the next scroll asks for page 3 again.
                if (!refresh) {
                    page -= 1;
                }
                setLoading(false);
                refreshLayout.setRefreshing(false);
                // Load-more is re-enabled so the user can retry by scrolling.
                listView.setCanLoadingMore(true);
                noData.loadError();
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
        listView.setCanLoadingMore(loading != true);
    }

    @Override
    public void onNoData() {
        // Shows the empty state with its create button visible, labelled for adding goods.
        noData.noData(LoadingView.TYPE_TASK, true);
        noData.setNoDataCreateText("添加货物");
    }

    @Override
    public void onToolbarClicked() {
        listView.smoothScrollToPosition(0);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Codes 113 and 116 both trigger a full refresh with a loading dialog; any other code is
        // ignored.
        switch (intent.getIntExtra("com.ixtevel.kon.manager.operate",0)){
            case 113:
                getGoodList(true, null, LoadingUtil.loading(activity));
                break;
            case 116:
                getGoodList(true, null, LoadingUtil.loading(activity));
                break;
        }
    }

    @Override
    public void onRefresh() {
        // Same as a broadcast refresh: page 1, shown with a dialog rather than the swipe spinner.
        getGoodList(true, null, LoadingUtil.loading(activity));
    }


    @Override
    protected void onDestroy() {
        // Unregisters before super.onDestroy, matching the registration in onCreate.
        unregisterReceiver(receiver);
        super.onDestroy();
    }
}
