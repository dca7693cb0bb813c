/*
 * Shows the paged list of tasks the user has sent, fetched from the TASK_SENT endpoint, inside a
 * parent TaskFragment that supplies the status filter, sort direction and a top layout used as the
 * list header. findMySendHistory is the one loader. Pull-to-refresh, the operate broadcast and
 * onResume (when Constants.IS_REFRESH_TASK is set) request page 1 and replace the list, while
 * scrolling to the bottom requests currentPage + 1 and appends. The list keeps a header item first
 * and a footer item last, and each appended page goes between them. The receiver lives from
 * onCreate to onDestroy, but views live only from onCreateView to onDestroyView, so callbacks
 * check refreshLayout for null.
 */
package com.ixtevel.kon.manager.fragment;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.ixtevel.kon.manager.R;
import com.ixtevel.kon.manager.activity.SearchTaskSendActivity;
import com.ixtevel.kon.manager.adapter.MySendTaskAdapter;
import com.ixtevel.kon.manager.base.CheckMode;
import com.ixtevel.kon.manager.base.NoData;
import com.ixtevel.kon.manager.base.OnToolbarClicked;
import com.ixtevel.kon.manager.base.Receiver;
import com.ixtevel.kon.manager.base.Refresh;
import com.ixtevel.kon.manager.entity.Constants;
import com.ixtevel.kon.manager.entity.MyTaskSend;
import com.ixtevel.kon.manager.receiver.ActionBroadcastReceiver;
import com.ixtevel.kon.manager.utils.ApiUrl;
import com.ixtevel.kon.manager.utils.CheckErrorCode;
import com.ixtevel.kon.manager.utils.GsonUtil;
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

public class MyTaskSendFragment extends BaseFragment implements OnToolbarClicked, Refresh, Receiver, NoData {

    /**
     * ButterKnife fills these in onCreateView; they are null again after onDestroyView.
     */
    @Bind(R.id.list_view)
    ScrollRecyclerView listView;
    @Bind(R.id.swipe_refresh_layout)
    RefreshLayout refreshLayout;
    @Bind(R.id.no_data)
    LoadingView noData;

    /**
     * Backing list shared with the adapter. Once loaded, it holds sendHeader at index 0, the page
     * items, then sendFooter last. Every mutation is followed by notifyDataSetChanged.
     */
    private List<MyTaskSend.TaskSendBase> listOfTaskSend = new ArrayList<>();
    private MySendTaskAdapter sendHistoryAdapter;
    private View topLayout;
    private Context context;
    private Activity activity;
    /**
     * These placeholder rows are told apart only by item type: the header is 1, and the footer is
     * 2 while more pages remain and 3 on the last page.
     */
    private MyTaskSend.TaskSendBase sendHeader = new MyTaskSend.TaskSendBase(), sendFooter = new MyTaskSend.TaskSendBase();
    /**
     * Last page number reported by the server. It starts at 0, so the first appending request asks
     * for page 1.
     */
    private int currentPage;
    private TaskFragment parentFragment;
    private ActionBroadcastReceiver receiver;

    public static MyTaskSendFragment newInstance() {
        MyTaskSendFragment myTaskSendFragment = new MyTaskSendFragment();
        Bundle bundle = new Bundle();
        myTaskSendFragment.setArguments(bundle);
        return myTaskSendFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here, not with the view, so broadcasts still arrive after onDestroyView;
        // onReceive handles that case. The activity saved here is reused by initValues and
        // onDestroy.
        receiver = new ActionBroadcastReceiver(this);
        activity = getActivity();
        activity.registerReceiver(receiver, new IntentFilter("com.ixtevel.kon.manager.operate"));
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.setHasOptionsMenu(true);
        View view = inflater.inflate(R.layout.fragment_task_manager, container, false);

        ButterKnife.bind(this, view);

        initValues();
        return view;
    }

    @Override
    public void onResume() {
        // The shared flag is cleared, so the reload happens once. The parent's source and status
        // are reset to 0 (status 0 sends no status parameter), and page 1 is loaded with no
        // loading view.
        if (Constants.IS_REFRESH_TASK) {
            Constants.IS_REFRESH_TASK = false;
            parentFragment.setCurrSource(0);
            parentFragment.setCurrStatus(0);
            findMySendHistory(null, false);
        }
        super.onResume();
    }

    private void initValues() {
        int progressBarStartMargin = getResources().getDimensionPixelSize(R.dimen.swipe_refresh_progress_bar_start_margin);
        int progressBarEndMargin = getResources().getDimensionPixelSize(R.dimen.swipe_refresh_progress_bar_end_margin);
        int swipeTop = getResources().getDimensionPixelSize(R.dimen.swipe_top);

        context = activity.getApplicationContext();
        // The fragment must be nested inside a TaskFragment, or this cast fails.
        parentFragment = (TaskFragment) getParentFragment();
        topLayout = parentFragment.getTopLayout();
        sendHistoryAdapter = new MySendTaskAdapter(getActivity(), listOfTaskSend, this);

        // Moves the refresh spinner's start and end positions down by swipeTop pixels.
        refreshLayout.setProgressViewOffset(false, swipeTop + progressBarStartMargin, swipeTop + progressBarEndMargin);

        listView.setHeader(parentFragment.getTopLayout());
        refreshLayout.setColorSchemeResources(R.color.orange);
        refreshLayout.setRefreshing(false);
        listView.setLayoutManager(new LinearLayoutManager(getActivity()));
        listView.setAdapter(sendHistoryAdapter);

        // The header's type never changes, so it is set once here. The footer's type is set again
        // after each successful load.
        sendHeader.setItemType(1);

        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                findMySendHistory(null, false);
            }
        });

        listView.setOnScrollToBottom(new ScrollRecyclerView.OnScrollToBottom() {
            @Override
            public void toBottom() {
                // Appends the next page below the current items.
                findMySendHistory(null, true);
            }
        });

        // With isLoad true and currentPage 0, this requests page 1. Because the list is still
        // empty, the response builds it fresh, and noData serves as the loading view.
        findMySendHistory(noData, true);
    }

    /**
     * loadingView goes to the HTTP client; refresh paths pass null or noData. isLoad true asks for
     * currentPage + 1 and appends, false asks for page 1 and replaces. With no network, it stops
     * the spinner, shows the error state and a toast, and sends no request.
     */
    private void findMySendHistory(LoadingView loadingView, final boolean isLoad) {
        if (!NetWorkUtil.isNetworkAvailable(context)) {
            refreshLayout.setRefreshing(false);
            noData.loadError();
            ToastUtil.showSortToast(context, "网络不可用，请检测网络连接！");
        } else {
            Map<String, String> params = new HashMap<>();
            // Uses the in-memory token when set, otherwise the stored one.
            if (null != Constants.ACCESS_TOKEN) {
                params.put("access_token", Constants.ACCESS_TOKEN);
            } else {
                params.put("access_token", AccessTokenUtil.readAccessToken(context).getAccess_token());
            }
            if (isLoad) {
                params.put("page", "" + (currentPage + 1));
            } else {
                params.put("page", "1");
                // A page-1 reload resets the adapter's current position to -1.
                sendHistoryAdapter.setCurrentPosition(-1);
            }
            // Status 0 means no filter, so the parameter is left out.
            if (parentFragment.getCurrStatus() != 0) {
                params.put("status", "" + parentFragment.getCurrStatus());
            }
            // Pages hold 10 items, sorted by dispatch time in the parent's chosen direction.
            params.put("pagesize", "10");
            params.put("sort_by", "dispatched_at");
            params.put("sort_desc", parentFragment.getCurrentSortDesc());
            VolleyHttpClient.getInstance(context).get(ApiUrl.TASK_SENT, params, null, loadingView, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    // The response can arrive after onDestroyView has nulled the views.
                    if (refreshLayout == null) {
                        return;
                    }
                    refreshLayout.setRefreshing(false);
                    // An error-code response is reported through GsonUtil and leaves the list as
                    // it was.
                    if (CheckErrorCode.isErrorCode(response)) {
                        GsonUtil.formatJsonVolleyError(getActivity(), response);
                    } else {
                        MyTaskSend myTaskSend = new Gson().fromJson(response, MyTaskSend.class);
                        // A total of 0 empties the list and shows the empty view.
                        if (myTaskSend.getTotal() == 0) {
                            listOfTaskSend.clear();
                            sendHistoryAdapter.notifyDataSetChanged();
                            MyTaskSendFragment.this.onNoData();
                        } else {
                            noData.setVisibility(View.GONE);
                            // The server's page number becomes currentPage, and the next
                            // scroll-to-bottom requests the page after it.
                            currentPage = myTaskSend.getCurrent_page();
                            listView.setLastPage(myTaskSend.getLast_page());
                            listView.setCurrentPage(currentPage);
                            listView.setCanLoadingMore(true);
                            refreshLayout.setRefreshing(false);
                            // An empty list has no header/footer yet, so it is built like a fresh load
                            if (!isLoad || listOfTaskSend.isEmpty()) {
                                listOfTaskSend.clear();
                                listOfTaskSend.addAll(myTaskSend.getData());
                                listOfTaskSend.add(0, sendHeader);
                                listOfTaskSend.add(sendFooter);
                            } else {
                                // Inserting at size - 1 keeps the footer last. For example, header
                                // + 10 items + footer has size 12; the new 10 go in at index 11,
                                // and the footer moves to index 21.
                                listOfTaskSend.addAll(listOfTaskSend.size() - 1, myTaskSend.getData());
                            }
                            // For example, page 3 of last page 3 gives footer type 3; page 2 of 3
                            // gives type 2.
                            if (currentPage == myTaskSend.getLast_page()) {
                                sendFooter.setItemType(3);
                            } else {
                                sendFooter.setItemType(2);
                            }
                            sendHistoryAdapter.setTotalPage(myTaskSend.getLast_page());
                            sendHistoryAdapter.notifyDataSetChanged();
                        }
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // On failure, noData shows state 1 (the empty case uses 0), and loading more
                    // is enabled again.
                    GsonUtil.formatJsonVolleyError(getActivity(), error);
                    if (refreshLayout == null) {
                        return;
                    }
                    noData.noData(1, false);
                    refreshLayout.setRefreshing(false);
                    listView.setCanLoadingMore(true);
                }
            });
        }
    }

    @Override
    public void onNoData() {
        noData.setVisibility(View.VISIBLE);
        noData.noData(0, false);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The extra uses the same key as the filter action. A missing extra gives -1, and only 113
        // triggers a reload. Without a view the list is emptied instead, so the next view loads
        // page 1 afresh.
        int action = intent.getIntExtra("com.ixtevel.kon.manager.operate", -1);
        if (113 == action && refreshLayout != null) {
            onRefresh();
        } else if (113 == action) {
            listOfTaskSend.clear();
            currentPage = 0;
        }
    }

    @Override
    public void onRefresh() {
        // Used by the broadcast path. It passes noData as the loading view, while swipe-to-refresh
        // passes null.
        findMySendHistory(noData, false);
    }

    @Override
    public void onToolbarClicked() {
        // Slides the top layout from its current offset back to 0 over 100 ms, makes it visible,
        // and scrolls the list to the top.
        ObjectAnimator animator = ObjectAnimator.ofFloat(topLayout, "translationY", topLayout.getTranslationY(), 0);
        topLayout.setVisibility(View.VISIBLE);
        animator.setDuration(100);
        animator.start();
        animator.setInterpolator(AnimationUtils.loadInterpolator(getActivity(), android.R.interpolator.linear));
        listView.smoothScrollToPosition(0);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        // The host activity must implement CheckMode. Outside check mode, the check and create
        // items are hidden.
        if (!((CheckMode) getActivity()).isCheckMode()) {
            menu.findItem(R.id.check).setVisible(false);
            menu.findItem(R.id.create).setVisible(false);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Search opens SearchTaskSendActivity with an empty bundle. Every item, search included,
        // still returns the superclass's result.
        switch (item.getItemId()){
            case R.id.search:
                Bundle bundle = new Bundle();
                StartActivityUtil.start(activity, SearchTaskSendActivity.class, bundle);
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onBackPressed() {
        // Returns false on every call; this fragment adds no back handling of its own.
        return false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound views, which pending network callbacks detect through refreshLayout.
        ButterKnife.unbind(this);
    }

    @Override
    public void onDestroy() {
        // Pairs with the registration in onCreate, using the same saved activity.
        activity.unregisterReceiver(receiver);
        super.onDestroy();
    }
}
