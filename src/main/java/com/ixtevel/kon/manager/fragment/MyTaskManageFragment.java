/*
 * Shows the user's received tasks as a paged list with swipe-to-refresh, load-more on scroll and a
 * check mode for picking tasks to send. findMyTask is the single path to the server: it builds the
 * query from the page counter and the parent fragment's filters, and its callback rebuilds or
 * extends listOfTask, wrapping the fetched rows between a shared header item and footer item. The
 * swipe listener, the scroll listener, the broadcast receiver, menu clicks and activity results
 * mostly end in findMyTask or in a change of the activity's check mode. The receiver lives from
 * onCreate to onDestroy, while the bound views live only from onCreateView to onDestroyView.
 */
package com.ixtevel.kon.manager.fragment;

import android.animation.ObjectAnimator;
import android.app.Activity;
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
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.ixtevel.kon.manager.R;
import com.ixtevel.kon.manager.activity.FastScheduleActivity;
import com.ixtevel.kon.manager.activity.SearchGoodsTrackOrTaskActivity;
import com.ixtevel.kon.manager.activity.SendTaskActivity;
import com.ixtevel.kon.manager.adapter.MyTaskAdapter;
import com.ixtevel.kon.manager.base.CheckMode;
import com.ixtevel.kon.manager.base.CheckModeChangedListener;
import com.ixtevel.kon.manager.base.IsLoading;
import com.ixtevel.kon.manager.base.NoData;
import com.ixtevel.kon.manager.base.OnToolbarClicked;
import com.ixtevel.kon.manager.base.Receiver;
import com.ixtevel.kon.manager.base.Refresh;
import com.ixtevel.kon.manager.entity.Constants;
import com.ixtevel.kon.manager.entity.Enterprise;
import com.ixtevel.kon.manager.entity.MyTask;
import com.ixtevel.kon.manager.entity.UserProfileNick;
import com.ixtevel.kon.manager.receiver.ActionBroadcastReceiver;
import com.ixtevel.kon.manager.utils.ActivityTransitionUtil;
import com.ixtevel.kon.manager.utils.ApiUrl;
import com.ixtevel.kon.manager.utils.CheckErrorCode;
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

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyTaskManageFragment extends BaseFragment implements OnToolbarClicked, IsLoading, Refresh, Receiver, NoData {

    /**
     * These are set by ButterKnife.bind in onCreateView and cleared in onDestroyView; callbacks
     * test listView for null to tell that the view is gone.
     */
    @Bind(R.id.list_view)
    ScrollRecyclerView            listView;

    @Bind(R.id.no_data)
    LoadingView                   noData;

    @Bind(R.id.swipe_refresh_layout)
    RefreshLayout                 refreshLayout;

    private MyTaskAdapter         myTaskAdapter;

    /**
     * The same list object is handed to the adapter in initValues and is edited here in place
     * before each notifyDataSetChanged.
     */
    private List<MyTask.MyTaskDetail>    listOfTask = new ArrayList<>();
    /**
     * Header and footer are reused across reloads: the header gets item type 1 once in initValues,
     * and the footer's type is reset after every successful load.
     */
    private MyTask.MyTaskDetail          taskHeader = new MyTask.MyTaskDetail();
    private MyTask.MyTaskDetail          taskFooter = new MyTask.MyTaskDetail();

    /**
     * Page number the server last reported; load-more asks for this plus one.
     */
    private int                   currentPage;
    /**
     * Starts true, so isLoading reports busy before the first request has answered.
     */
    private boolean               loading    = true;

    private View                  topLayout;
    private Activity              activity;
    private Context               context;
    private UserProfileNick       userProfileNick;
    private TaskFragment          parentFragment;
    private ActionBroadcastReceiver receiver;
    private CheckMode             checkMode;

    /**
     * Request code for a result carrying an enterprise, which onActivityResult uses to post a
     * roll-in for the adapter's current task.
     */
    public static final int       RESULT_CODE_SELECT_ENTERPRISE = 110;

    public static MyTaskManageFragment newInstance() {
        MyTaskManageFragment f = new MyTaskManageFragment();
        Bundle args = new Bundle();
        f.setArguments(args);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered against the activity for the fragment's whole lifetime, so it survives view
        // recreation; onDestroy unregisters it.
        receiver = new ActionBroadcastReceiver(this);
        activity = getActivity();
        activity.registerReceiver(receiver, new IntentFilter("com.ixtevel.kon.manager.operate"));
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Needed so onPrepareOptionsMenu and onOptionsItemSelected are called for this fragment.
        setHasOptionsMenu(true);
        View rootView = inflater.inflate(R.layout.fragment_task_manager, container, false);
        // Binding has to come before initValues, which uses the bound views.
        ButterKnife.bind(this, rootView);
        initValues();
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        // IS_REFRESH_TASK is a shared static flag; here the first page is reloaded with the
        // current filters kept, and the flag is cleared.
        if (Constants.IS_REFRESH_TASK) {
            findMyTask(false, null, null);
            Constants.IS_REFRESH_TASK = false;
        }
    }

    @Override
    public void onResume() {
        // onStart runs before this and clears the flag, so this branch acts only when the fragment
        // resumes without restarting; unlike onStart it also resets source and status to 0, which
        // findMyTask treats as no filter.
        if (Constants.IS_REFRESH_TASK) {
            Constants.IS_REFRESH_TASK = false;
            parentFragment.setCurrSource(0);
            parentFragment.setCurrStatus(0);
            findMyTask(false, null, null);
        }
        super.onResume();
    }

    private void initValues() {

        int progressBarStartMargin = getResources().getDimensionPixelSize(R.dimen.swipe_refresh_progress_bar_start_margin);
        int progressBarEndMargin = getResources().getDimensionPixelSize(R.dimen.swipe_refresh_progress_bar_end_margin);
        int swipeTop = getResources().getDimensionPixelSize(R.dimen.swipe_top);

        // The host activity must implement CheckMode and the parent fragment must be a
        // TaskFragment, or these casts throw ClassCastException.
        checkMode = (CheckMode) activity;

        context = activity.getApplicationContext();
        parentFragment = (TaskFragment) getParentFragment();
        topLayout = parentFragment.topLayout;
        userProfileNick = UserProfileUtil.readUserProfile(activity);
        myTaskAdapter = new MyTaskAdapter(getActivity(), listOfTask);

        // Both spinner offsets are shifted by swipe_top, and the parent's topLayout is then set as
        // the list header.
        refreshLayout.setProgressViewOffset(false, swipeTop + progressBarStartMargin, swipeTop + progressBarEndMargin);
        listView.setHeader(topLayout);

        refreshLayout.setColorSchemeResources(R.color.orange);
        refreshLayout.setRefreshing(false);
        myTaskAdapter.setCheckMode(checkMode);
        myTaskAdapter.setUserProfileNick(userProfileNick);
        // The fragment passes itself as the IsLoading, Refresh and NoData callbacks, so the
        // adapter can read the loading flag, trigger onRefresh and call onNoData.
        myTaskAdapter.setIsLoading(this);
        myTaskAdapter.setRefresh(this);
        myTaskAdapter.setListView(listView);
        myTaskAdapter.setNoData(this);

        listView.setLayoutManager(new LinearLayoutManager(getActivity()));
        listView.setAdapter(myTaskAdapter);

        taskHeader.setItemType(1);
        // A pull leaves check mode first, then reloads page 1 with no loading view, relying on the
        // swipe spinner alone.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                checkMode.setCheckMode(false);
                findMyTask(false, null, null);
            }
        });

        // isLoad true makes findMyTask fetch the next page and append it instead of replacing the
        // list.
        listView.setOnScrollToBottom(new ScrollRecyclerView.OnScrollToBottom() {
            @Override
            public void toBottom() {
                findMyTask(true, null, null);
            }
        });

        // While check mode is on, pulling to refresh is disabled, so the list cannot be reloaded
        // under a selection, and the adapter's current position is reset to -1.
        checkMode.setCheckModeChangedListener(new CheckModeChangedListener() {
            @Override
            public void changed(boolean need) {
                refreshLayout.setEnabled(!need);
                if (need) myTaskAdapter.setCurrentPosition(-1);
            }
        });

        // The first load passes noData as the request's loading view, unlike the pull and scroll
        // loads, which pass null.
        findMyTask(false, noData, null);

    }

    /**
     * isLoad true requests currentPage + 1 and inserts the rows before the footer; false requests
     * page 1 and rebuilds the list. loadingView and dialog are only forwarded to VolleyHttpClient.
     */
    private void findMyTask(final boolean isLoad, LoadingView loadingView, Dialog dialog) {
        // Offline, no request is sent: the spinner stops, the empty-state view shows an error, and
        // the loading flag is left as it was.
        if (!NetWorkUtil.isNetworkAvailable(context)) {
            refreshLayout.setRefreshing(false);
            noData.loadError();
            ToastUtil.showSortToast(context, "网络不可用，请检测网络连接！");
            return;
        }

        Map<String, String> param = new HashMap<>();
        // The in-memory token is preferred; the stored token is read only when it is null.
        if (Constants.ACCESS_TOKEN != null) {
            param.put("access_token", Constants.ACCESS_TOKEN);
        } else {
            param.put("access_token", AccessTokenUtil.readAccessToken(context).getAccess_token());
        }

        // Example: after page 2 has loaded, currentPage is 2 and load-more asks for page 3. A full
        // reload also resets the adapter's current position before sending.
        if (isLoad) {
            param.put("page", (currentPage + 1) + "");
        } else {
            param.put("page", 1 + "");
            myTaskAdapter.setCurrentPosition(-1);
        }

        // Pages hold 10 tasks, only active_state 1 is requested, and rows are sorted by
        // pickup_time in the direction the parent chooses.
        param.put("pagesize", "10");
        param.put("active_state", "1");
        param.put("sort_by", "pickup_time");
        param.put("sort_desc", parentFragment.getCurrentSortDesc());

        // A status or source of 0 means no filter, so the parameter is left out.
        if (parentFragment.getCurrStatus() != 0) {
            param.put("status", parentFragment.getCurrStatus() + "");
        }

        if (parentFragment.getCurrSource() != 0) {
            param.put("source", parentFragment.getCurrSource() + "");
        }

        // setLoading also notifies the adapter, so rows redraw with the busy flag before the
        // request goes out.
        setLoading(true);
        VolleyHttpClient.getInstance(context).get(ApiUrl.TASK_REVEIVED, param, dialog, loadingView, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // The flag is cleared before the null check, so it does not stay set when the view
                // was destroyed during the request.
                setLoading(false);
                if (listView == null) {
                    return;
                }

                // An error code inside a successful response is shown to the user and leaves the
                // list unchanged.
                if (CheckErrorCode.isErrorCode(response)) {
                    GsonUtil.formatJsonVolleyError(getActivity(), response);
                    return;
                }

                MyTask myTask = new Gson().fromJson(response, MyTask.class);
                // currentPage is taken from the response rather than counted locally, so the next
                // load-more asks for the page after the one the server returned.
                currentPage = myTask.getCurrent_page();
                listView.setLastPage(myTask.getLast_page());
                listView.setCurrentPage(myTask.getCurrent_page());
                // Load-more is switched back on after every success; the error path switches it
                // off.
                listView.setCanLoadingMore(true);

                // On a full reload the rows are wrapped: header at index 0, footer last. Ten rows
                // give a list of 12.
                if (!isLoad) {
                    listOfTask.clear();
                    listOfTask.addAll(myTask.getData());
                    listOfTask.add(0, taskHeader);
                    listOfTask.add(taskFooter);
                    refreshLayout.setRefreshing(false);
                    myTaskAdapter.setCurrentPosition(-1);
                } else {
                    // Inserting at size - 1 keeps the footer last: with 12 items, ten new rows go
                    // in at index 11 and the list becomes 22 items.
                    listOfTask.addAll(listOfTask.size() - 1, myTask.getData());
                }

                // Example: current_page 3 of last_page 3 gives footer type 3; page 1 of 3 gives
                // type 2.
                if (currentPage == myTask.getLast_page()) {
                    taskFooter.setItemType(3);
                } else {
                    taskFooter.setItemType(2);
                }

                // Both branches invalidate the options menu, so onPrepareOptionsMenu re-checks its
                // items against the new list.
                if (myTask.getTotal() == 0) {
                    onNoData();
                    activity.invalidateOptionsMenu();
                } else {
                    noData.setVisibility(View.GONE);
                    activity.invalidateOptionsMenu();
                }
                myTaskAdapter.setTotalPage(myTask.getLast_page());
                myTaskAdapter.notifyDataSetChanged();

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                GsonUtil.formatJsonVolleyError(getActivity(), error);
                loading = false;
                if (listView == null) {
                    return;
                }
                // The existing rows stay; the empty-state view shows an error and load-more stays
                // off until a later success.
                noData.loadError();
                refreshLayout.setRefreshing(false);
                listView.setCanLoadingMore(false);
            }
        });
    }

    @Override
    public boolean isLoading() {
        return loading;
    }

    @Override
    public void setLoading(boolean isLoading) {
        this.loading = isLoading;
        myTaskAdapter.notifyDataSetChanged();
    }

    @Override
    public void onNoData() {
        noData.setVisibility(View.VISIBLE);
        // The second argument is true only when neither a source nor a status filter is set and
        // the role id is not 4.
        if (parentFragment.getCurrSource() == 0 && parentFragment.getCurrStatus() == 0 && 4 != userProfileNick.getRole_id()) {
            noData.noData(0, true);
        } else {
            noData.noData(0, false);
        }
        activity.invalidateOptionsMenu();
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Broadcasts that arrive while the view is destroyed are ignored; a new view reloads.
        if (listView == null) {
            return;
        }
        // The action is read from an extra whose key matches the filter action; a missing extra
        // gives -1, which falls to default.
        int action = intent.getIntExtra("com.ixtevel.kon.manager.operate", -1);
        switch (action) {
            // Leaves check mode, clears both filters and reloads page 1 with no loading view.
            case 112:
                checkMode.setCheckMode(false);
                parentFragment.setCurrSource(0);
                parentFragment.setCurrStatus(0);
                findMyTask(false, null, null);
                break;
            case 113:
                // The profile is read again before anything else, so the adapter and the menu's
                // role checks use the new data; the reload then goes through onRefresh.
                userProfileNick = UserProfileUtil.readUserProfile(activity);
                checkMode.setCheckMode(false);
                parentFragment.setCurrSource(0);
                parentFragment.setCurrStatus(0);
                myTaskAdapter.setUserProfileNick(userProfileNick);
                onRefresh();
                break;
            case 117:
                // The adapter's current position is used directly as an index into listOfTask;
                // only the two mode fields change, with no reload or notify.
                int currentPosition = myTaskAdapter.getCurrentPosition();
                MyTask.MyTaskDetail myTaskDetail = listOfTask.get(currentPosition);
                myTaskDetail.setStartmode(intent.getIntExtra("startmode", 0));
                myTaskDetail.setEndmode(intent.getIntExtra("endmode", 0));
                break;
            case 118:
                // Same as 112, except the reload goes through onRefresh and so shows noData as the
                // loading view.
                checkMode.setCheckMode(false);
                parentFragment.setCurrSource(0);
                parentFragment.setCurrStatus(0);
                onRefresh();
                break;
            default:
                break;
        }
    }

    public void selectAll() {
        myTaskAdapter.selectAll();
    }

    public void selectNone() {
        myTaskAdapter.selectNone();
    }

    @Override
    public void onRefresh() {
        // Used by the adapter through the Refresh interface and by the receiver; always reloads
        // page 1 with noData as the loading view.
        findMyTask(false, noData, null);
    }

    @Override
    public void onToolbarClicked() {

        // Slides topLayout back from its current offset to 0 over 100 ms while the list scrolls to
        // the top.
        ObjectAnimator animatorIn = ObjectAnimator.ofFloat(topLayout, "translationY", topLayout.getTranslationY(), 0);
        topLayout.setVisibility(View.VISIBLE);
        animatorIn.setDuration(100);
        animatorIn.start();
        animatorIn.setInterpolator(AnimationUtils.loadInterpolator(getActivity(), android.R.interpolator.linear));
        listView.smoothScrollToPosition(0);

    }

    @OnClick({R.id.no_data_layout, R.id.no_data_create})
    void oncClick(View view) {
        // A click on the empty-state layout retries page 1; the create button opens
        // FastScheduleActivity.
        switch (view.getId()) {
            case R.id.no_data_layout:
                findMyTask(false, noData, null);
                break;
            case R.id.no_data_create:
                StartActivityUtil.start(activity, FastScheduleActivity.class);
                break;
        }
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        // In check mode only the send item is updated: the adapter is handed the item, and its
        // icon follows checkForEnableSend.
        if (checkMode.isCheckMode()) {
            MenuItem itemSend = menu.findItem(R.id.send);
            myTaskAdapter.setItemSend(itemSend);
            if (myTaskAdapter.checkForEnableSend()) {
                itemSend.setIcon(R.drawable.ic_item_send);
            } else {
                itemSend.setIcon(R.drawable.ic_item_send_disable);
            }
        } else {
            MenuItem item_check = menu.findItem(R.id.check);
            MenuItem item_create = menu.findItem(R.id.create);
            // Roles 5 and 99 get no check item
            if (5 != userProfileNick.getRole_id() && 99 != userProfileNick
                    .getRole_id() && listOfTask.size() > 0) {
                item_check.setVisible(true);
            } else {
                item_check.setVisible(false);
            }
            // Roles 4 and 99 get no create item
            if (4 != userProfileNick.getRole_id() && 99 != userProfileNick
                    .getRole_id()) {
                item_create.setVisible(true);
            } else {
                item_create.setVisible(false);
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.search:
                Bundle bundle = new Bundle();
                bundle.putInt("source", 1);
                StartActivityUtil.start(activity, SearchGoodsTrackOrTaskActivity.class, bundle);
                break;
            case R.id.check:
                // Check mode is entered only when no request is running. The title counts rows
                // without header and footer: 12 items give "0/10".
                if (!loading) {
                    activity.setTitle("0/" + (listOfTask.size() - 2));
                    checkMode.setCheckMode(true);
                }
                break;
            case R.id.create:
                StartActivityUtil.start(activity, FastScheduleActivity.class);
                break;
            case R.id.send:
                // Sending needs at least one checked task, all of them accepted by
                // checkForEnableSend; the result comes back with request code 1001.
                if (myTaskAdapter.getCheckedList().size() == 0) {
                    ToastUtil.showSortToast(activity, "请选择任务!");
                    return true;
                }
                if (!myTaskAdapter.checkForEnableSend()) {
                    ToastUtil.showSortToast(activity, "仅支持可发送任务!");
                    return true;
                }
                Intent intent = new Intent();
                intent.setClass(activity, SendTaskActivity.class);
                intent.putExtra("task_ids", (Serializable) myTaskAdapter.getCheckedList());
                intent.putExtra("source", 1);
                startActivityForResult(intent, 1001);
                ActivityTransitionUtil.startActivityTransition(activity);
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK results are handled, and super is called only for them.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case RESULT_CODE_SELECT_ENTERPRISE:
                    Enterprise enterprise = (Enterprise) data.getSerializableExtra("enterprise");
                    Map<String, String> param = new HashMap<>();
                    // The roll-in is posted for the task at the adapter's current position with
                    // the chosen enterprise, while a submitting dialog is shown; success reloads
                    // page 1.
                    param.put("access_token", Constants.ACCESS_TOKEN != null ? Constants.ACCESS_TOKEN : AccessTokenUtil.readAccessToken(activity)
                            .getAccess_token());
                    param.put("id", listOfTask.get(myTaskAdapter.getCurrentPosition()).getTaskid() + "");
                    param.put("enterprise_id", enterprise.getEnterprise_id() + "");
                    VolleyHttpClient.getInstance(activity).post(ApiUrl.TASK_ROLL_IN, param, LoadingUtil.loading(activity, "正在提交..."), null, new
                            Response.Listener<String>() {
                        @Override
                        public void onResponse(String s) {
                            if (CheckErrorCode.isErrorCode(s)) {
                                GsonUtil.formatJsonVolleyError(activity, s);
                                return;
                            }
                            onRefresh();
                            ToastUtil.showSortToast(activity, "任务转入成功!");
                        }
                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError volleyError) {
                            GsonUtil.formatJsonVolleyError(activity, volleyError);
                        }
                    });
                    break;
                case 1001:
                    // After tasks are sent, check mode ends and page 1 reloads so the list matches
                    // the server.
                    checkMode.setCheckMode(false);
                    findMyTask(false, noData, null);
                    break;
                case 21:
                    checkMode.setCheckMode(false);
                    break;
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields, which pending callbacks test for null.
        ButterKnife.unbind(this);
    }

    @Override
    public void onDestroy() {
        // Matches the registration in onCreate.
        activity.unregisterReceiver(receiver);
        super.onDestroy();
    }

}
