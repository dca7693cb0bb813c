/*
 * Shows a paged list of schedule entries fetched over HTTP, with pull-to-refresh, load-more on
 * scroll, retry and create actions, and a role-dependent menu. Every fetch goes through getList:
 * the first load, swipe refresh, scroll-to-bottom, retry, the broadcast handler and onResume when
 * a static refresh flag is set. getList, its response callbacks and the adapter share the list,
 * the page counters and the loading flag. A single footer item always stays last in the list.
 * onCreateView must bind views before initValues runs, and onDestroyView undoes both the binding
 * and the receiver registration.
 */
package com.ixtevel.kon.manager.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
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
import com.daimajia.swipe.util.Attributes;
import com.google.gson.Gson;
import com.ixtevel.kon.manager.R;
import com.ixtevel.kon.manager.activity.CreateScheduleActivity;
import com.ixtevel.kon.manager.activity.MainActivity;
import com.ixtevel.kon.manager.activity.SearchScheduleActivity;
import com.ixtevel.kon.manager.adapter.ScheduleManagerAdapter;
import com.ixtevel.kon.manager.base.IsLoading;
import com.ixtevel.kon.manager.base.NoData;
import com.ixtevel.kon.manager.base.OnToolbarClicked;
import com.ixtevel.kon.manager.base.Receiver;
import com.ixtevel.kon.manager.base.Refresh;
import com.ixtevel.kon.manager.entity.Constants;
import com.ixtevel.kon.manager.entity.ScheduleManagers;
import com.ixtevel.kon.manager.receiver.ActionBroadcastReceiver;
import com.ixtevel.kon.manager.utils.ActivityTransitionUtil;
import com.ixtevel.kon.manager.utils.ApiUrl;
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

/**
 * 调度任务管理
 */
public class ScheduleManageFragment extends BaseFragment implements OnToolbarClicked, IsLoading, Refresh, Receiver, NoData {

    /**
     * Passed to startGoogleAnalyze in onStart.
     */
    private static final String TAG = "/56kon/android-full/dispatch_list";//GA上报

    /**
     * Set in initValues by casting the host activity, so hosting this fragment in any other
     * activity throws ClassCastException.
     */
    private MainActivity activity;

    @Bind(R.id.list_view)
    ScrollRecyclerView listView;
    @Bind(R.id.refresh_layout)
    RefreshLayout refreshLayout;
    @Bind(R.id.no_data)
    LoadingView noData;

    private ScheduleManagerAdapter adapter;
    /**
     * Backing list handed to the adapter; every change to it is followed by a notify call.
     */
    private List<ScheduleManagers.Data> list;
    /**
     * Single footer object that stays at the end of the list; its type is 2 once the last page is
     * loaded and 1 otherwise.
     */
    private ScheduleManagers.Data footer = new ScheduleManagers.Data();

    private ActionBroadcastReceiver receiver;

    private boolean loading;
    /**
     * Page of the latest request; load-more increments it before sending and the error path rolls
     * it back.
     */
    private int page = 1;
    private int lastPage = 1;

    private static final int RESULT_CODE_SEARCH = 100;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Without this, the menu callbacks below would not be called for this fragment.
        setHasOptionsMenu(true);
        View view = inflater.inflate(R.layout.fragment_schedule_manage, container, false);
        // Must run before initValues, which dereferences listView, refreshLayout and noData.
        ButterKnife.bind(this, view);

        initValues();

        //注册广播
        receiver = new ActionBroadcastReceiver(this);
        // Paired with unregisterReceiver in onDestroyView; onReceive reads an int extra under the
        // same string as this action.
        activity.registerReceiver(receiver, new IntentFilter("com.ixtevel.kon.manager.operate"));

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        startGoogleAnalyze(TAG);
    }

    @Override
    public void onResume() {
        // Reloads page 1 once and then clears the static flag, so later resumes do not fetch again
        // until the flag is set elsewhere.
        if (Constants.IS_REFRESH_SCHEDULE) {
            getList(true, null);
            Constants.IS_REFRESH_SCHEDULE = false;
        }
        super.onResume();
    }

    private void initValues() {

        activity = (MainActivity) getActivity();

        list = new ArrayList<>();
        adapter = new ScheduleManagerAdapter(getActivity(), this, list);

        refreshLayout.setColorSchemeResources(R.color.orange);

        listView.setLayoutManager(new LinearLayoutManager(getActivity()));
        listView.setAdapter(adapter);
        adapter.setMode(Attributes.Mode.Single);//单组item只展开一项

        //刷新
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getList(true, null);
            }
        });

        //重新加载
        noData.setOnReLoadListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry only runs when noData is not in its no-data state, that is, after a load
                // error.
                if (!noData.isNoData()) {//没有数据，不执行重新加载
                    getList(true, noData);
                }
            }
        });

        noData.setOnCreateClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StartActivityUtil.start(getActivity(), CreateScheduleActivity.class);
            }
        });

        //footer
        footer.setType(1);
        // Added before any response arrives, so insertions made while loading more always have a
        // footer to go in front of.
        list.add(footer);
        listView.setCanLoadingMore(true);
        listView.setOnScrollToBottom(new ScrollRecyclerView.OnScrollToBottom() {
            @Override
            public void toBottom() {
                // Puts the footer back to type 1 before asking for the next page.
                footer.setType(1);
                getList(false, null);
            }
        });

        getList(true, noData);
    }

    /**
     * Unlike onRefresh, this passes noData as the loading view, so the swipe indicator is not
     * touched.
     */
    public void refresh() {
        getList(true, noData);
    }

    /**
     * A null loadingView means a swipe refresh, whose indicator must be stopped here. With refresh
     * true, page resets to 1. Otherwise page is pre-incremented: for example, from page 2 the
     * request asks for page 3, and a failure puts it back to 2.
     */
    private void getList(final boolean refresh, LoadingView loadingView) {

        if (!NetWorkUtil.isNetworkAvailable(getActivity())) {
            ToastUtil.showSortToast(getActivity(),
                    "\u7f51\u7edc\u4e0d\u53ef\u7528\uff0c\u8bf7\u68c0\u6d4b\u7f51\u7edc\u8fde\u63a5\uff01");

            // Only the swipe path stops the indicator, but the error state is shown in both cases.
            if (loadingView == null)
                refreshLayout.setRefreshing(false);

            noData.loadError();
        } else {

            Map<String, String> params = new HashMap<>();
            //每页10条
            params.put("pagesize", "10");
            //token
            if (Constants.ACCESS_TOKEN != null) {
                params.put("access_token", Constants.ACCESS_TOKEN);
            } else {
                params.put("access_token", AccessTokenUtil.readAccessToken(getActivity()).getAccess_token());
            }

            if (refresh) {
                page = 1;
                params.put("page", "1");
            } else {
                params.put("page", "" + ++page);
            }

            // setLoading also notifies the adapter, so the list redraws when the request starts
            // and again when it ends.
            setLoading(true);

            VolleyHttpClient.getInstance(getActivity()).get(ApiUrl.GET_SCHEDULE_MANAGERS, params, null, loadingView, new Response.Listener<String>() {
                @Override
                public void onResponse(String s) {

                    ScheduleManagers scheduleManagers = new Gson().fromJson(s, ScheduleManagers.class);

                    setLoading(false);
                    // After onDestroyView the fields have been nulled by unbind, so a late
                    // response stops here; setLoading has already run on the adapter.
                    if (refreshLayout == null)
                        return;
                    refreshLayout.setRefreshing(false);

                    // When the total is zero the empty state is shown and the existing list is
                    // left unchanged.
                    if (scheduleManagers.getTotal() == 0) {

                        onNoData();
                    } else {

                        noData.setVisibility(View.GONE);

                        // The server's page numbers replace the local counter, so it stays
                        // accurate even after rollbacks.
                        page = scheduleManagers.getCurrent_page();
                        lastPage = scheduleManagers.getLast_page();

                        listView.setCanLoadingMore(true);
                        listView.setCurrentPage(page);
                        listView.setLastPage(lastPage);

                        if (refresh) {
                            list.clear();
                            list.addAll(scheduleManagers.getData());
                            list.add(footer);
                        } else {
                            // Inserts before the footer: with [a, b, footer], the size is 3 and
                            // new items go in at index 2.
                            list.addAll(list.size() - 1, scheduleManagers.getData());
                        }

                        // For example, current page 3 with last page 3 sets type 2; current page 2
                        // with last page 3 sets type 1.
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
                    GsonUtil.formatJsonVolleyError(getActivity(), volleyError);
                    // Undoes the pre-increment so the next scroll-to-bottom asks for the same page
                    // again.
                    if (!refresh)
                        page--;
                    setLoading(false);
                    if (refreshLayout == null)
                        return;
                    refreshLayout.setRefreshing(false);
                    listView.setCanLoadingMore(true);
                    noData.loadError();
                }
            });

        }
    }


    @Override
    public void onRefresh() {
        // Swipe-refresh path, so it passes a null loading view.
        getList(true, null);
    }

    @Override
    public void onToolbarClicked() {
        listView.smoothScrollToPosition(0);
    }

    @Override
    public boolean isLoading() {
        return loading;
    }

    @Override
    public void setLoading(boolean loading) {
        this.loading = loading;
        // Every change to the flag redraws the whole list.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        // A missing extra yields -1, which matches no case and is ignored.
        int action = intent.getIntExtra("com.ixtevel.kon.manager.operate", -1);

        switch (action) {
            // After reloading page 1, invalidating the menu makes onPrepareOptionsMenu run again.
            case 113://调度指派成功，刷新本地数据
                onRefresh();
                activity.invalidateOptionsMenu();
                break;
        }
    }

    @Override
    public void onNoData() {

        // Role id 5 gets noData(4, false) plus a tip text; every other role gets noData(4, true).
        if (5 == UserProfileUtil.readUserProfile(activity).getRole_id()) {
            noData.noData(4, false);
            noData.setTips("\u6ca1\u6709\u76f8\u5173\u8c03\u5ea6");
        } else {
            noData.noData(4, true);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clearing first keeps R.menu.main items from being added twice when the menu is rebuilt.
        menu.clear();
        activity.getMenuInflater().inflate(R.menu.main, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        MenuItem itemCreate = menu.findItem(R.id.create);
        MenuItem itemCheck = menu.findItem(R.id.check);
        // The check item is hidden for every role.
        itemCheck.setVisible(false);

        //根据用户角色显示或者隐藏按钮
        int roleId = UserProfileUtil.readUserProfile(activity).getRole_id();

        // Create shows for all roles except 5 and 99.
        if (5 != roleId && 99 != roleId)
            itemCreate.setVisible(true);
        else
            itemCreate.setVisible(false);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.search:
                Intent intent = new Intent(getActivity(), SearchScheduleActivity.class);
                // Starts the search screen for a result under request code 100.
                startActivityForResult(intent, RESULT_CODE_SEARCH);
                ActivityTransitionUtil.startActivityTransition(activity);
                break;
            case R.id.create:
                StartActivityUtil.start(activity, CreateScheduleActivity.class);
                break;
        }
        // Falls through to super for every item, including the two handled above.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void onStop() {
        super.onStop();
        stopGoogleAnalyze();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        // Runs after unbind; it needs activity, which initValues set during onCreateView.
        activity.unregisterReceiver(receiver);
    }
}
