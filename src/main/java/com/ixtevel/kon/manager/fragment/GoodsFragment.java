/*
 * Shows the user's goods as a paged list with swipe-to-refresh, bottom-scroll loading, an empty
 * state and a toolbar menu. Every load goes through getGoodList, which builds the page, page size
 * and token parameters, marks the fragment as loading, and lets the response either replace the
 * list on refresh or insert rows before the trailing footer item. Refreshes start at view
 * creation, on swipe, through onRefresh, and from operate broadcasts delivered by a receiver
 * registered in onCreateView and removed in onDestroyView. The page, loading and list fields are
 * shared by all of these paths.
 */
package com.ixtevel.kon.manager.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.ixtevel.kon.manager.R;
import com.ixtevel.kon.manager.activity.GoodsActivity;
import com.ixtevel.kon.manager.activity.MainActivity;
import com.ixtevel.kon.manager.activity.SearchGoodsActivity;
import com.ixtevel.kon.manager.adapter.MyGoodsAdapter;
import com.ixtevel.kon.manager.base.IsLoading;
import com.ixtevel.kon.manager.base.NoData;
import com.ixtevel.kon.manager.base.OnToolbarClicked;
import com.ixtevel.kon.manager.base.Receiver;
import com.ixtevel.kon.manager.base.Refresh;
import com.ixtevel.kon.manager.entity.Constants;
import com.ixtevel.kon.manager.entity.GoodsList;
import com.ixtevel.kon.manager.receiver.ActionBroadcastReceiver;
import com.ixtevel.kon.manager.utils.ApiUrl;
import com.ixtevel.kon.manager.utils.GsonUtil;
import com.ixtevel.kon.manager.utils.LoadingUtil;
import com.ixtevel.kon.manager.utils.NetWorkUtil;
import com.ixtevel.kon.manager.utils.StartActivityUtil;
import com.ixtevel.kon.manager.utils.ToastUtil;
import com.ixtevel.kon.manager.utils.sp.AccessTokenUtil;
import com.ixtevel.kon.manager.utils.sp.UserProfileUtil;
import com.ixtevel.kon.manager.volley.VolleyHttpClient;
import com.ixtevel.kon.manager.widget.LoadingView;
import com.ixtevel.kon.manager.widget.RefreshLayout;
import com.ixtevel.kon.manager.widget.ScrollRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GoodsFragment extends BaseFragment implements OnToolbarClicked, IsLoading, Refresh, Receiver, NoData {
    /**
     * Screen path passed to startGoogleAnalyze each time the fragment starts.
     */
    private final static String TAG = "/56kon/android-manager/goods_list";
    @Bind(R.id.list_view)
    ScrollRecyclerView listView;
    @Bind(R.id.refresh_layout)
    RefreshLayout refreshLayout;
    @Bind(R.id.no_data)
    LoadingView noData;
    private MainActivity activity;
    private MyGoodsAdapter adapter;
    /**
     * Backing list shared with the adapter; after a successful non-empty refresh it holds the
     * fetched goods followed by footerItem as its last element.
     */
    private List<GoodsList.Goods> list = new ArrayList<>();
    private boolean loading;
    /**
     * A single reused row of item type 1 kept at the end of list; load-more inserts new goods just
     * before it.
     */
    private GoodsList.Goods footerItem = new GoodsList.Goods().setItemType(1);
    /**
     * Last page number requested: reset to 1 on refresh, raised by one before each load-more, and
     * lowered again if that load fails.
     */
    private int page;
    private ActionBroadcastReceiver receiver;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Needed so that this fragment's own onCreateOptionsMenu and onPrepareOptionsMenu are
        // called.
        setHasOptionsMenu(true);
        View view = inflater.inflate(R.layout.fragment_goods, container, false);
        ButterKnife.bind(this, view);
        // initValues must run before registerReceiver, because it assigns the activity field that
        // the registration is made on.
        initValues();
        receiver = new ActionBroadcastReceiver(this);
        activity.registerReceiver(receiver, new IntentFilter("com.ixtevel.kon.manager.operate"));
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        startGoogleAnalyze(TAG);
    }

    private void initValues() {
        // The cast requires a MainActivity host; any other host throws ClassCastException here.
        activity = (MainActivity) getActivity();
        adapter = new MyGoodsAdapter(activity, list);
        refreshLayout.setColorSchemeResources(R.color.orange);
        listView.setLayoutManager(new LinearLayoutManager(activity));
        listView.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Swipe refresh reloads page 1 with no loading view or dialog; either callback
                // stops the spinner.
                getGoodList(true, null, null);
            }
        });
        listView.setOnScrollToBottom(new ScrollRecyclerView.OnScrollToBottom() {
            @Override
            public void toBottom() {
                // Runs when the list is scrolled to the bottom; it requests page + 1 and appends
                // the result.
                getGoodList(false, null, null);
            }
        });
        noData.setOnCreateClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the same create screen as the menu's create item, with open_type 1.
                Intent intent = new Intent(activity, GoodsActivity.class);
                intent.putExtra("open_type", 1);
                StartActivityUtil.start(activity, intent);
            }
        });

        // The first load uses the empty-state view noData as the request's loading view.
        getGoodList(true, noData, null);
    }

    /**
     * Fetches one page of 10 goods. With refresh true it requests page 1 and replaces the list;
     * otherwise it requests the next page and inserts the result before the footer. loadingView
     * and loadingDialog go to VolleyHttpClient as given and may be null. Without a network it only
     * shows a toast, stops the swipe spinner and puts noData in its error state, leaving page
     * unchanged.
     */
    private void getGoodList(final boolean refresh, LoadingView loadingView, Dialog loadingDialog) {
        if (!NetWorkUtil.isNetworkAvailable(activity)) {
            ToastUtil.showSortToast(activity, "网络不可用，请检测网络连接！");
            refreshLayout.setRefreshing(false);
            noData.loadError();
        } else {
            Map<String, String> params = new HashMap<>();
            params.put("pagesize", "10");
            if (refresh) {
                page = 1;
                params.put("page", "1");
            } else {
                // The pre-increment changes page before sending, e.g. page 2 becomes 3 and "3" is
                // sent; the error listener undoes it.
                params.put("page", ("" + ++page));
            }
            // Uses the in-memory token when one is set, otherwise the one stored through
            // AccessTokenUtil.
            if (Constants.ACCESS_TOKEN != null) {
                params.put("access_token", Constants.ACCESS_TOKEN);
            } else {
                params.put("access_token", AccessTokenUtil.readAccessToken(activity).getAccess_token());
            }
            // Blocks load-more while a request is in flight, so repeated bottom scrolls cannot
            // request the same page twice. Both callbacks clear this flag while the view is bound.
            setLoading(true);
            adapter.setCurrentPosition(-1);
            VolleyHttpClient.getInstance(activity).get(ApiUrl.GOODS_LIST,
                    params,
                    loadingDialog,
                    loadingView,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String s) {
                            // listView is null once ButterKnife.unbind has run in onDestroyView,
                            // so a late response touches no views.
                            if (listView == null) {
                                return;
                            }
                            setLoading(false);
                            refreshLayout.setRefreshing(false);
                            GoodsList goodsList = new Gson().fromJson(s, GoodsList.class);
                            int total = goodsList.getTotal();
                            int currentPage = goodsList.getCurrent_page();
                            int lastPage = goodsList.getLast_page();

                            // A total of 0 shows the empty state and leaves list and adapter as
                            // they were.
                            if (total == 0) {
                                onNoData();
                            } else {
                                noData.setVisibility(View.GONE);

                                if (refresh) {
                                    list.clear();
                                    // A refresh rebuilds the list as the fetched goods plus
                                    // footerItem; for example, 10 goods give 11 entries with the
                                    // footer at index 10.
                                    list.addAll(goodsList.getData());
                                    list.add(footerItem);
                                    adapter.setUserProfileNick(UserProfileUtil.readUserProfile(activity));
                                } else {
                                    // Inserting at size - 1 keeps the footer last: with 11
                                    // entries, 10 new goods go in at index 10 and the footer moves
                                    // to index 20.
                                    list.addAll(list.size() - 1, goodsList.getData());
                                }
                                // The response's current and last page are handed to both the list
                                // view and the adapter before the redraw.
                                listView.setCurrentPage(currentPage);
                                listView.setLastPage(lastPage);

                                adapter.setCurrentPage(goodsList.getCurrent_page());
                                adapter.setLastPage(goodsList.getLast_page());
                                adapter.notifyDataSetChanged();
                            }
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError volleyError) {
                            // The error reaches GsonUtil, and page is rolled back, even when the
                            // view is already unbound.
                            GsonUtil.formatJsonVolleyError(activity, volleyError);
                            if (!refresh) {
                                // Undoes the pre-increment so the next bottom scroll asks for the
                                // same page again; for example, a failed page 3 leaves page at 2.
                                page--;
                            }
                            if (listView == null) {
                                return;
                            }
                            setLoading(false);
                            refreshLayout.setRefreshing(false);
                            listView.setCanLoadingMore(true);
                            noData.loadError();
                        }
                    }
            );
        }
    }

    @Override
    public boolean isLoading() {
        return loading;
    }

    /**
     * Called with true before each request and with false in both callbacks.
     */
    @Override
    public void setLoading(boolean loading) {
        this.loading = loading;
        listView.setCanLoadingMore(!loading);
    }

    @Override
    public void onNoData() {
        noData.noData(13, true, "添加货物");
    }

    @Override
    public void onToolbarClicked() {
        // A toolbar tap scrolls the list smoothly back to the first row.
        listView.smoothScrollToPosition(0);
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    /**
     * Reads the int extra stored under the action name itself. Code 113 refreshes with noData as
     * the loading view, 116 refreshes behind a dialog from LoadingUtil, and any other value,
     * including the default 0, does nothing.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        int operateType = intent.getIntExtra("com.ixtevel.kon.manager.operate", 0);
        switch (operateType) {
            case 113:
                getGoodList(true, noData, null);
                break;
            case 116:
                Dialog loadingDialog = LoadingUtil.loading(activity);
                getGoodList(true, null, loadingDialog);
                break;
        }
    }

    /**
     * Reloads page 1 with noData as the loading view, unlike the swipe path, which passes none.
     */
    @Override
    public void onRefresh() {
        getGoodList(true, noData, null);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clearing first drops any items already in the menu, so R.menu.main is not added on top
        // of them.
        menu.clear();
        activity.getMenuInflater().inflate(R.menu.main, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        menu.findItem(R.id.search).setVisible(true);
        menu.findItem(R.id.check).setVisible(false);
        // A stored profile with role_id 99 hides the create item; every other role sees it. Search
        // is always shown and check is always hidden here.
        if (99 == UserProfileUtil.readUserProfile(activity).getRole_id()) {
            menu.findItem(R.id.create).setVisible(false);
        } else {
            menu.findItem(R.id.create).setVisible(true);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.search:
                StartActivityUtil.start(activity, SearchGoodsActivity.class);
                break;
            case R.id.create:
                Intent intent = new Intent(activity, GoodsActivity.class);
                intent.putExtra("open_type", 1);
                StartActivityUtil.start(activity, intent);
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onStop() {
        super.onStop();
        stopGoogleAnalyze();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the views that pending callbacks check, and unregistering pairs with the
        // registration in onCreateView so each created view holds one registration.
        ButterKnife.unbind(this);
        activity.unregisterReceiver(receiver);
    }
}
