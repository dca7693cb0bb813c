/*
 * Shows a paged list of shared tracking records fetched with Volley and parsed by Gson. initValues
 * sets up the adapter over a shared list whose first row is a header object. getList is the one
 * loader: a refresh asks for page 1 and rebuilds the list as header, data, footer, while a
 * load-more asks for the next page and adds rows before the footer. Loads start on view creation,
 * swipe, scroll to bottom, reload click, onStart when a global flag is set, onRefresh and a
 * broadcast, with filters and sort read from the parent GoodsTrackFragment. The receiver lives
 * from onCreate to onDestroy, longer than the views, so late callbacks check refreshLayout for
 * null.
 */
package com.ixtevel.kon.manager.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.ixtevel.kon.manager.R;
import com.ixtevel.kon.manager.activity.MainActivity;
import com.ixtevel.kon.manager.activity.SearchGoodsTrackShareActivity;
import com.ixtevel.kon.manager.adapter.MyGoodsTrackShareAdapter;
import com.ixtevel.kon.manager.base.CheckMode;
import com.ixtevel.kon.manager.base.OnToolbarClicked;
import com.ixtevel.kon.manager.base.Receiver;
import com.ixtevel.kon.manager.base.Refresh;
import com.ixtevel.kon.manager.entity.Constants;
import com.ixtevel.kon.manager.entity.MyTrackShare;
import com.ixtevel.kon.manager.receiver.ActionBroadcastReceiver;
import com.ixtevel.kon.manager.utils.ApiUrl;
import com.ixtevel.kon.manager.utils.CheckErrorCode;
import com.ixtevel.kon.manager.utils.DensityUtil;
import com.ixtevel.kon.manager.utils.GsonUtil;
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

public class MyShareTrackFragment extends Fragment implements OnToolbarClicked, Refresh, Receiver {

    @Bind(R.id.list_view)
    ScrollRecyclerView listView;
    @Bind(R.id.refresh_layout)
    RefreshLayout refreshLayout;
    @Bind(R.id.no_data)
    LoadingView noData;
    @Bind(R.id.bottom_layout)
    RelativeLayout bottomLayout;

    /**
     * The adapter is given this same list instance, so changes here show up after
     * notifyDataSetChanged.
     */
    private List<MyTrackShare.TrackShareBase> list = new ArrayList<>(); //追踪列表数据源
    private MainActivity activity;
    /**
     * Set only from a successful non-empty response. A load-more asks for this value plus one.
     */
    private int currentPage; //列表当前页
    private MyGoodsTrackShareAdapter adapter; //列表适配器
    /**
     * Kept as fields so every rebuild reuses the same header and footer objects. Changing footer's
     * item type then affects the row already in the list.
     */
    private MyTrackShare.TrackShareBase header;
    private MyTrackShare.TrackShareBase footer;
    private ActionBroadcastReceiver receiver;

    public static MyShareTrackFragment newInstance() {
        MyShareTrackFragment myShareTrackFragment = new MyShareTrackFragment();
        Bundle bundle = new Bundle();
        myShareTrackFragment.setArguments(bundle);
        return myShareTrackFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered on the host activity from onCreate until onDestroy, so broadcasts can arrive
        // while no view is bound.
        receiver = new ActionBroadcastReceiver(this);
        activity = (MainActivity) getActivity();
        activity.registerReceiver(receiver, new IntentFilter("com.ixtevel.kon.manager.operate"));
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        View view = inflater.inflate(R.layout.fragment_my_share_track, container, false);
        ButterKnife.bind(this, view);
        initValues();
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The flag is global and is cleared right after the reload, so only the first start after
        // it is set reloads.
        if (Constants.IS_REFRESH_TASK) {
            getList(true, null);
            Constants.IS_REFRESH_TASK = false;
        }
    }

    private void initValues() {
        // The parent supplies the list header view here, and the status and sort filters in
        // getList.
        GoodsTrackFragment parentFragment = (GoodsTrackFragment) getParentFragment();
        adapter = new MyGoodsTrackShareAdapter(getActivity(), list, noData);
        // Places the refresh spinner between 80 dp and 120 dp from the top, converted to pixels
        // for this screen.
        refreshLayout.setProgressViewOffset(false, DensityUtil.dip2px(getActivity(), 80.0F), DensityUtil.dip2px(getActivity(), 120.0F));
        refreshLayout.setColorSchemeResources(R.color.orange);
        adapter.setUserProfile(UserProfileUtil.readUserProfile(activity));
        listView.setLayoutManager(new LinearLayoutManager(getActivity()));
        listView.setHeader(parentFragment.getHeader());
        listView.setAdapter(adapter);
        header = new MyTrackShare.TrackShareBase();
        footer = new MyTrackShare.TrackShareBase();
        header.setItemType(1);
        footer.setItemType(2);
        // The list starts with only the header row. The footer is added by the first successful
        // refresh.
        list.add(header);
        noData.setVisibility(View.GONE);
        bottomLayout.setVisibility(View.GONE);
        // Only the first load and reload clicks pass noData as the loading view; swipe and scroll
        // loads pass null.
        getList(true, noData);
        listView.setOnScrollToBottom(new ScrollRecyclerView.OnScrollToBottom() {
            @Override
            public void toBottom() {
                getList(false, null);
            }
        });
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getList(true, null);
            }
        });
        noData.setOnReLoadListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getList(true, noData);
            }
        });
    }

    /**
     * With no network nothing is requested: the spinner stops, noData shows its load error, and a
     * toast appears. Otherwise the query is built and sent.
     */
    public void getList(final boolean refresh, LoadingView loadingView) {

        if (!NetWorkUtil.isNetworkAvailable(activity)) {
            refreshLayout.setRefreshing(false);
            noData.loadError();
            ToastUtil.showSortToast(activity, "网络不可用，请检测网络连接！");
        } else {
            GoodsTrackFragment parentFragment = (GoodsTrackFragment) getParentFragment();
            Map<String, String> params = new HashMap<>();
            // The in-memory token is preferred. Only when it is null is the stored token read.
            if (Constants.ACCESS_TOKEN != null) {
                params.put("access_token", Constants.ACCESS_TOKEN);
            } else {
                params.put("access_token", AccessTokenUtil.readAccessToken(getActivity()).getAccess_token());
            }
            if (refresh) {
                params.put("page", "1");
            } else {
                // For example, currentPage 2 sends page 3. The counter moves only when a response
                // resets it, so a failed page is asked for again.
                params.put("page", "" + (currentPage + 1));
            }
            // A status of 0 leaves track_status out of the query, so the request has no status
            // filter.
            if (parentFragment.getCurrStatus() != 0) {
                params.put("track_status", "" + parentFragment.getCurrStatus());
            }
            params.put("pagesize", "10");
            params.put("sort_desc", parentFragment.getCurrentSortDesc());
            params.put("sort_by", "created_at");
            // Starting a refresh leaves check mode; a load-more leaves it as it is.
            if (activity.isCheckMode() && refresh) {
                activity.setCheckMode(false);
            }
            VolleyHttpClient.getInstance(getActivity()).get(ApiUrl.TASK_SHARE_LIST, params, null, loadingView, new Response.Listener<String>() {

                @Override
                public void onResponse(String response) {
                    // After onDestroyView the fields are null. Returning here keeps a late
                    // response from touching released views.
                    if (refreshLayout == null) {
                        return;
                    }
                    refreshLayout.setRefreshing(false);
                    if(CheckErrorCode.isErrorCode(response)) {
                        GsonUtil.formatJsonVolleyError(getActivity(), response);
                    } else {
                        MyTrackShare myGoodsTrack = new Gson().fromJson(response, MyTrackShare.class);
                        // With no results the list is cut back to the header row and the empty
                        // state is shown.
                        if (myGoodsTrack.getTotal() == 0) {
                            list.clear();
                            list.add(header);
                            adapter.notifyDataSetChanged();
                            noData.noData(2, false);
                        } else {
                            noData.setVisibility(View.GONE);
                            int lastPage = myGoodsTrack.getLast_page();
                            // The list view and adapter are given the server's current and last
                            // page on each non-empty response.
                            currentPage = myGoodsTrack.getCurrent_page();
                            listView.setCanLoadingMore(true);
                            listView.setCurrentPage(currentPage);
                            listView.setLastPage(myGoodsTrack.getLast_page());
                            //如果处于刷新状态将数据源清空
                            if (refresh) {
                                list.clear();
                                list.add(header); //刷新的时候添加头部
                                list.addAll(myGoodsTrack.getData());
                                list.add(footer);
                                listView.scrollToPosition(0); //刷新的时候滚动至顶部
                            } else {
                                // Inserting at size minus one puts the new rows just ahead of the
                                // footer, so the footer stays last.
                                list.addAll(list.size() - 1, myGoodsTrack.getData());
                            }
                            // For example, current page 3 of last page 3 sets type 3 on the
                            // footer; page 2 of 3 sets type 2.
                            if (currentPage == lastPage) {
                                footer.setItemType(3);
                            } else {
                                footer.setItemType(2);
                            }
                            adapter.closeMoreLayout();
                            adapter.setTotalPage(myGoodsTrack.getLast_page());
                            adapter.notifyDataSetChanged();
                        }
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    if (refreshLayout == null) {
                        return;
                    }
                    // A failed load-more also shows the load error on noData, not only a failed
                    // refresh.
                    noData.loadError();
                    refreshLayout.setRefreshing(false);
                    GsonUtil.formatJsonVolleyError(getActivity(), error);
                }
            });
        }
    }

    //刷新
    @Override
    public void onRefresh() {
        // Unlike a swipe, this refresh passes noData to the request as its loading view.
        getList(true, noData);
    }

    //回至列表顶部
    @Override
    public void onToolbarClicked() {
        listView.smoothScrollToPosition(0);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The extra is read under the same key as the filter action; -1 means it was absent.
        int action = intent.getIntExtra("com.ixtevel.kon.manager.operate", -1);
        // Only action 113 is handled, and only while the view is bound; it rereads the user
        // profile and reloads page 1.
        if (113 == action && refreshLayout != null) {
            adapter.setUserProfile(UserProfileUtil.readUserProfile(activity));
            getList(true, null);
        }
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        // The host must also implement CheckMode. Outside check mode the check and create items
        // are hidden.
        if (!((CheckMode) getActivity()).isCheckMode()) {
            menu.findItem(R.id.check).setVisible(false);
            menu.findItem(R.id.create).setVisible(false);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Bundle bundle;
        switch (item.getItemId()) {
            case R.id.search:
                bundle = new Bundle();
                // The search screen receives source 3 in its bundle.
                bundle.putInt("source", 3);
                StartActivityUtil.start(activity, SearchGoodsTrackShareActivity.class, bundle);
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound views while the fragment and its receiver may still get callbacks; those
        // callbacks check refreshLayout for null.
        ButterKnife.unbind(this);
    }

    @Override
    public void onDestroy() {
        // Pairs with the registration in onCreate, so the receiver stops getting broadcasts once
        // the fragment is destroyed.
        activity.unregisterReceiver(receiver);
        super.onDestroy();
    }
}
