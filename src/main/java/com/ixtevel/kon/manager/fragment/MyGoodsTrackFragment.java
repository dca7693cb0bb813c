/*
 * Shows the user's paged list of goods-track tasks in a pull-to-refresh RecyclerView and drives
 * multi-select actions on them. getList builds the query from the parent GoodsTrackFragment's sort
 * and filter state, fetches one page with Volley, parses it with Gson and rebuilds or extends the
 * list, which starts with a header row and, once data arrives, ends with a footer row. The host
 * activity, used as CheckMode, holds the multi-select flag; entering it disables paging and
 * refresh, and the options menu then acts on the adapter's checked items. Broadcasts, a static
 * flag checked in onStart and activity results trigger reloads or leave check mode.
 */
package com.ixtevel.kon.manager.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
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

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.ixtevel.kon.manager.R;
import com.ixtevel.kon.manager.activity.EvaluationActivity;
import com.ixtevel.kon.manager.activity.InputMobileActivity;
import com.ixtevel.kon.manager.activity.MobileContactsActivity;
import com.ixtevel.kon.manager.activity.SearchGoodsTrackOrTaskActivity;
import com.ixtevel.kon.manager.activity.SelectContactsActivity;
import com.ixtevel.kon.manager.activity.SelectEnterprisesActivity;
import com.ixtevel.kon.manager.activity.SelectGroupActivity;
import com.ixtevel.kon.manager.adapter.MyGoodsTrackAdapter;
import com.ixtevel.kon.manager.base.CheckMode;
import com.ixtevel.kon.manager.base.CheckModeChangedListener;
import com.ixtevel.kon.manager.base.IsLoading;
import com.ixtevel.kon.manager.base.LoadingCallBack;
import com.ixtevel.kon.manager.base.LongSelected;
import com.ixtevel.kon.manager.base.OnToolbarClicked;
import com.ixtevel.kon.manager.base.Receiver;
import com.ixtevel.kon.manager.base.Refresh;
import com.ixtevel.kon.manager.entity.Constants;
import com.ixtevel.kon.manager.entity.GoodsTrackBase;
import com.ixtevel.kon.manager.entity.MyGoodsTrack;
import com.ixtevel.kon.manager.receiver.ActionBroadcastReceiver;
import com.ixtevel.kon.manager.utils.ActivityTransitionUtil;
import com.ixtevel.kon.manager.utils.ApiUrl;
import com.ixtevel.kon.manager.utils.CheckErrorCode;
import com.ixtevel.kon.manager.utils.DensityUtil;
import com.ixtevel.kon.manager.utils.FollowUtil;
import com.ixtevel.kon.manager.utils.GsonUtil;
import com.ixtevel.kon.manager.utils.LoadingUtil;
import com.ixtevel.kon.manager.utils.NetWorkUtil;
import com.ixtevel.kon.manager.utils.StartActivityUtil;
import com.ixtevel.kon.manager.utils.ToastUtil;
import com.ixtevel.kon.manager.utils.sp.AccessTokenUtil;
import com.ixtevel.kon.manager.utils.sp.UserProfileUtil;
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
 * Its LongSelected, IsLoading and Refresh methods only read or forward state kept here or in the
 * CheckMode activity; Receiver is fed by the ActionBroadcastReceiver registered in onCreate.
 */
public class MyGoodsTrackFragment extends Fragment implements LongSelected, OnToolbarClicked, IsLoading, Refresh, Receiver {
    /**
     * Request codes matched in onActivityResult; any other code, or a result other than RESULT_OK,
     * is ignored there.
     */
    public static final int REQUEST_CODE_FOR_SHARE = 1100;
    public static final int REQUEST_CODE_FOR_EVALUATION = 1101;
    public static final int REQUEST_CODE_FOR_EVALUATION_SINGLE = 1102;

    private MyGoodsTrackAdapter adapter;
    /**
     * Rows handed to the adapter when it is built; this class edits them and then calls
     * notifyDataSetChanged. Index 0 is the header and, after a successful load, the last index is
     * the footer.
     */
    private List<GoodsTrackBase> list = new ArrayList<>();

    /**
     * The host activity cast to CheckMode, so the host must implement that interface or initValues
     * throws ClassCastException.
     */
    private CheckMode checkMode;
    /**
     * Sentinel rows told apart from real tasks by their type: 1 for the header, 2 or 3 for the
     * footer.
     */
    private GoodsTrackBase header;
    private GoodsTrackBase footer;
    private Activity activity;

    @Bind(R.id.list_view)
    ScrollRecyclerView listView;
    @Bind(R.id.refresh_layout)
    SwipeRefreshLayout refreshLayout;
    @Bind(R.id.no_data)
    LoadingView noData;

    /**
     * Last page number the server confirmed; incremented before a load-more request and rolled
     * back if that request fails.
     */
    private int currentPage;
    /**
     * Starts true, so the check menu item does nothing until the first request has answered.
     */
    private boolean loading = true;
    private ActionBroadcastReceiver receiver;

    /**
     * Set only outside check mode in onPrepareOptionsMenu; getList shows or hides it depending on
     * whether any task exists.
     */
    private MenuItem itemCheck;
    private GoodsTrackFragment parentFragment;

    /**
     * Arguments are an empty Bundle; no state is passed in.
     */
    public static MyGoodsTrackFragment newInstance() {
        MyGoodsTrackFragment myGoodsTrackFragment = new MyGoodsTrackFragment();
        Bundle args = new Bundle();
        myGoodsTrackFragment.setArguments(args);
        return myGoodsTrackFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registered here and unregistered in onDestroy, so broadcasts arrive for the whole
        // fragment lifetime, even while no view exists; getList then returns early.
        receiver = new ActionBroadcastReceiver(this);
        activity = getActivity();
        activity.registerReceiver(receiver, new IntentFilter("com.ixtevel.kon.manager.operate"));
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Lets onPrepareOptionsMenu and onOptionsItemSelected run for this fragment.
        setHasOptionsMenu(true);
        View view = inflater.inflate(R.layout.fragment_my_goods_track, container, false);
        // Must come before initValues, which uses the bound views.
        ButterKnife.bind(this, view);

        initValues();

        return view;
    }

    /**
     * Wires adapter, scrolling, refresh and check-mode listeners, then starts the first load.
     * Requires the parent fragment to be a GoodsTrackFragment.
     */
    private void initValues() {
        checkMode = (CheckMode) activity;
        parentFragment = (GoodsTrackFragment) getParentFragment();

        adapter = new MyGoodsTrackAdapter(activity, list, false);
        // Moves the refresh spinner to travel from 80 dp to 120 dp, converted to pixels for the
        // current density.
        refreshLayout.setProgressViewOffset(false, DensityUtil.dip2px(getActivity(), 80), DensityUtil.dip2px(getActivity(), 120));
        refreshLayout.setColorSchemeResources(R.color.orange);

        // The adapter reports loading state back through this fragment and shows empty or error
        // states in noData.
        adapter.setCheckMode((CheckMode) getActivity());
        adapter.setIsLoading(this);
        adapter.setLoadingView(noData);
        adapter.setUserProfile(UserProfileUtil.readUserProfile(activity));

        listView.setLayoutManager(new LinearLayoutManager(getActivity()));
        listView.setHeader(parentFragment.getHeader());
        listView.setAdapter(adapter);
        header = new GoodsTrackBase();
        footer = new GoodsTrackBase();
        header.setType(1);
        footer.setType(2);
        // Only the header is added now; the footer is appended on the first non-empty response.
        list.add(header);

        // Scrolling to the bottom asks for the next page; getList(false) increments currentPage
        // before sending.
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

        // Entering check mode clears the adapter's opened row (position -1) and turns off
        // load-more and pull-to-refresh so the checked rows stay in place; leaving it turns both
        // back on.
        checkMode.setCheckModeChangedListener(new CheckModeChangedListener() {
            @Override
            public void changed(boolean checkMode) {
                if (checkMode) {
                    adapter.setCurrentPosition(-1);
                }
                listView.setCanLoadingMore(!checkMode);
                refreshLayout.setEnabled(!checkMode);
                adapter.notifyDataSetChanged();
            }
        });

        noData.setVisibility(View.GONE);
        // The first load passes noData as the loading view, unlike swipe refreshes, which pass
        // null and rely on the spinner.
        getList(true, noData);
    }

    @Override
    public void onStart() {
        super.onStart();
        // A static flag set by other screens forces one reload when this fragment becomes visible;
        // clearing it afterwards keeps later starts from reloading again.
        if (Constants.IS_REFRESH_TASK) {
            getList(true, null);
            Constants.IS_REFRESH_TASK = false;
        }
    }

    /**
     * refresh true asks for page 1 and replaces the rows; false asks for the next page and
     * appends. loadingView, when not null, is handed to the HTTP client alongside the request.
     */
    public void getList(final boolean refresh, LoadingView loadingView) {
        // Null once ButterKnife.unbind ran in onDestroyView, which lets broadcasts and onStart
        // call this method safely without a view.
        if (refreshLayout == null) {
            return;
        }
        // Without a network no request is made: the spinner stops, noData shows its error state
        // and a toast appears.
        if (!NetWorkUtil.isNetworkAvailable(activity)) {
            refreshLayout.setRefreshing(false);
            noData.loadError();
            ToastUtil.showSortToast(activity, "网络不可用，请检测网络连接！");
            return;
        }

        Map<String, String> params = new HashMap<>();
        // Prefers the token held in memory and falls back to the stored one.
        if (Constants.ACCESS_TOKEN != null) {
            params.put("access_token", Constants.ACCESS_TOKEN);
        } else {
            params.put("access_token", AccessTokenUtil.readAccessToken(getActivity()).getAccess_token());
        }
        // For example, with currentPage 2 a load-more sends page 3; if it fails, currentPage goes
        // back to 2 so the next scroll asks for page 3 again.
        if (refresh) {
            params.put("page", "1");
        } else {
            params.put("page", (++currentPage) + "");
        }
        params.put("pagesize", "10");
        params.put("sort_by", "updated_at");
        params.put("sort_desc", parentFragment.getCurrentSortDesc());
        params.put("m", "1");
        // A status or evaluation filter of 0 is left out of the query, so the server applies no
        // filter for it.
        if (parentFragment.getCurrStatus() != 0) {
            params.put("status", parentFragment.getCurrStatus() + "");
        }
        if (parentFragment.getCurrEvaluation() != 0) {
            params.put("rate_status", parentFragment.getCurrEvaluation() + "");
        }

        // A refresh rebuilds the rows, so any selection is dropped by leaving check mode first.
        if (checkMode.isCheckMode() && refresh) {
            checkMode.setCheckMode(false);
        }

        // Both callbacks clear this flag, whatever the outcome.
        setLoading(true);
        VolleyHttpClient.getInstance(getActivity()).get(ApiUrl.TASK_TRACK_LIST, params, null, loadingView, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                setLoading(false);
                // The view may have been destroyed while the request was in flight.
                if (refreshLayout == null) {
                    return;
                }
                refreshLayout.setRefreshing(false);
                // Load-more is allowed again after every answer, so a failed page can be retried
                // by scrolling.
                listView.setCanLoadingMore(true);
                // A reply carrying an error code is handled like a failed request: the page is
                // rolled back and the error is shown.
                if (CheckErrorCode.isErrorCode(response)) {
                    if (!refresh) {
                        currentPage--;
                    }
                    GsonUtil.formatJsonVolleyError(getActivity(), response);
                } else {
                    MyGoodsTrack myGoodsTrack = new Gson().fromJson(response, MyGoodsTrack.class);
                    // With a zero total the paging state is left as it was; a refresh drops the
                    // old rows, and the empty view and the check item change.
                    if (myGoodsTrack.getTotal() == 0) {
                        if (refresh) {
                            list.clear();
                            list.add(header);
                            adapter.notifyDataSetChanged();
                        }
                        noData.noData(View.GONE, false);

                        // 无任务记录时隐藏多选按钮
                        if (itemCheck != null) {
                            itemCheck.setVisible(false);
                        }
                    } else {
                        noData.setVisibility(View.GONE);
                        if (itemCheck != null) {
                            itemCheck.setVisible(true);
                        }
                        int lastPage = myGoodsTrack.getLast_page();
                        // The server's page numbers replace the local count, and the list view
                        // uses them to decide whether scrolling to the bottom should load more.
                        currentPage = myGoodsTrack.getCurrent_page();
                        listView.setCurrentPage(currentPage);
                        listView.setLastPage(myGoodsTrack.getLast_page());
                        if (refresh) {
                            list.clear();
                            list.add(header);
                            list.addAll(myGoodsTrack.getData());
                            list.add(footer);
                            listView.scrollToPosition(0);
                        } else {
                            // Inserts before the footer: with header, ten tasks and footer (size
                            // 12), the new tasks go in at index 11.
                            list.addAll(list.size() - 1, myGoodsTrack.getData());
                        }
                        // The footer changes type on the last page; for example current page 3 of
                        // last page 3 gives type 3, page 2 of 3 gives type 2.
                        if (currentPage == lastPage) {
                            footer.setType(3);
                        } else {
                            footer.setType(2);
                        }
                        adapter.setTotalpage(myGoodsTrack.getLast_page());
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                setLoading(false);
                // The rollback happens even when the view is gone, keeping currentPage in step
                // with what was loaded.
                if (!refresh) {
                    currentPage--;
                }
                if (refreshLayout == null) {
                    return;
                }
                refreshLayout.setRefreshing(false);
                noData.loadError();
                GsonUtil.formatJsonVolleyError(getActivity(), error);
            }
        });
    }

    /**
     * Selection state lives in the adapter; these just forward to it.
     */
    public void selectAll() {
        adapter.selectAll();
    }

    public void selectNone() {
        adapter.selectNone();
    }

    /**
     * Refresh interface entry point: reloads page 1 with noData as loading view.
     */
    @Override
    public void onRefresh() {
        getList(true, noData);
    }

    @Override
    public void setLongSelected(boolean longSelected) {
        checkMode.setCheckMode(longSelected);
    }

    @Override
    public boolean isLongSelected() {
        return checkMode.isCheckMode();
    }

    /**
     * Tapping the toolbar scrolls the list back to the top.
     */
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
    }

    /**
     * The action code is read from an int extra; a missing extra gives -1, which matches no
     * branch. Code 113 also rereads the stored user profile into the adapter before reloading.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        int action = intent.getIntExtra("com.ixtevel.kon.manager.operate", -1);
        if (115 == action) {
            getList(true, null);
        } else if (113 == action) {
            adapter.setUserProfile(UserProfileUtil.readUserProfile(activity));
            getList(true, null);
        } else if (120 == action) {
            checkMode.setCheckMode(false);
        }
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // Outside check mode, keeps the check item for getList, gives the adapter no comment item
        // and hides create. In check mode, gives the adapter the comment item instead and sets its
        // icon from whether the current selection can be evaluated.
        super.onPrepareOptionsMenu(menu);
        if (!checkMode.isCheckMode()) {
            itemCheck = menu.findItem(R.id.check);
            adapter.setItemCheck(itemCheck);
            adapter.setItemComment(null);

            menu.findItem(R.id.create).setVisible(false);
        } else {
            itemCheck = null;
            MenuItem itemComment = menu.findItem(R.id.comment);
            adapter.setItemCheck(itemCheck);
            adapter.setItemComment(itemComment);
            if (adapter.checkSelectCommentStatus()) {
                itemComment.setIcon(R.drawable.ic_item_collection);
            } else {
                itemComment.setIcon(R.drawable.ic_item_collection_disable);
            }

            menu.findItem(R.id.follow).setIcon(R.drawable.ic_action_follow);
            // Follow and comment appear only when the stored profile has enterprise id 0.
            if (0 != UserProfileUtil.readUserProfile(activity).getEnterprise_id()) {
                menu.findItem(R.id.follow).setVisible(false);
                itemComment.setVisible(false);
            } else {
                menu.findItem(R.id.follow).setVisible(true);
                itemComment.setVisible(true);
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Each handled case falls through to return the superclass result, unless it returns true
        // early for an empty or invalid selection.
        switch (item.getItemId()) {
            case R.id.share:
                // Sharing needs at least one checked task; otherwise a toast is shown and the item
                // is consumed.
                if (adapter.getCheckedList().size() == 0) {
                    ToastUtil.showSortToast(activity, "请选择任务！");
                    return true;
                }

                // Profile enterprise id 0 offers a dialog of four share targets; any other id goes
                // straight to enterprise selection.
                if (0 == UserProfileUtil.readUserProfile(activity).getEnterprise_id()) {
                    final ArrayList<String> ids = new ArrayList<>();
                    for (GoodsTrackBase goodsTrackBase : adapter.getCheckedList()) {
                        ids.add(goodsTrackBase.getId() + "");
                    }
                    final Bundle bundle = new Bundle();
                    bundle.putStringArrayList("taskIds", ids);
                    bundle.putInt("source", 0);
                    new BottomSingleChoiceDialog.Builder(activity)
                            .setTitle("选择共享对象")
                            .setPositiveOneButton("联系人", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    dialogInterface.dismiss();
                                    Intent intent = new Intent();
                                    Map<String, String> params = new HashMap<>();
                                    List<GoodsTrackBase> checkedList = adapter.getCheckedList();
                                    for (int j = 0; j < checkedList.size(); j++) {
                                        // Ids are sent as indexed keys: checked ids 7 and 9 become
                                        // taskids[0]=7 and taskids[1]=9, which the target screen
                                        // posts to the batch share URL.
                                        params.put("taskids[" + j + "]", checkedList.get(j).getId() + "");
                                    }
                                    intent.putExtra("url", ApiUrl.ADD_BATCH_TASK_SHARE);
                                    intent.putExtra("params", (Serializable) params);
                                    intent.putExtra("loading", "共享中...");
                                    intent.putExtra("success", "共享货跟成功");
                                    StartActivityUtil.start(activity, SelectContactsActivity.class, intent, REQUEST_CODE_FOR_SHARE);
                                }
                            })
                            .setPositiveTwoButton("分组", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    dialogInterface.dismiss();
                                    Intent intent = new Intent();
                                    intent.setClass(activity, SelectGroupActivity.class);
                                    intent.putExtra("single_task", false);
                                    ArrayList<String> ids = new ArrayList<String>();
                                    for (GoodsTrackBase goodsTrackBase : adapter.getCheckedList()) {
                                        ids.add(goodsTrackBase.getId() + "");
                                    }
                                    intent.putExtra("taskIds", ids);
                                    intent.putExtra("source", 0);
                                    // Started through the activity with REQUEST_CODE_FOR_SHARE,
                                    // passing the ids as a string list instead of the URL and
                                    // params used by the contacts and phone-number options.
                                    activity.startActivityForResult(intent, REQUEST_CODE_FOR_SHARE);
                                    ActivityTransitionUtil.startActivityTransition(activity);
                                }
                            })
                            .setPositiveThrButton("直接输入手机号码", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    Intent intent = new Intent();
                                    Map<String, String> params = new HashMap<>();
                                    List<GoodsTrackBase> checkedList = adapter.getCheckedList();
                                    for (int j = 0; j < checkedList.size(); j++) {
                                        params.put("taskids[" + j + "]", checkedList.get(j).getId() + "");
                                    }
                                    intent.putExtra("url", ApiUrl.ADD_BATCH_TASK_SHARE);
                                    intent.putExtra("params", (Serializable) params);
                                    intent.putExtra("loading", "共享中...");
                                    intent.putExtra("success", "共享货跟成功");

                                    StartActivityUtil.start(activity, InputMobileActivity.class, intent, REQUEST_CODE_FOR_SHARE);
                                }
                            })
                            .setPositiveFourButton("手机通讯录", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    dialogInterface.dismiss();
                                    Intent intent = new Intent();
                                    intent.setClass(activity, MobileContactsActivity.class);
                                    intent.putExtra("single_task", false);
                                    ArrayList<String> ids = new ArrayList<String>();
                                    for (GoodsTrackBase goodsTrackBase : adapter.getCheckedList()) {
                                        ids.add(goodsTrackBase.getId() + "");
                                    }
                                    intent.putExtra("taskIds", ids);
                                    intent.putExtra("source", 0);
                                    activity.startActivityForResult(intent, REQUEST_CODE_FOR_SHARE);
                                    ActivityTransitionUtil.startActivityTransition(activity);
                                }
                            })
                            .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    dialogInterface.dismiss();
                                }
                            }).create().show();
                } else {
                    // The ids go under "task_id" here, not "taskIds", and no request code is
                    // passed.
                    Intent intent = new Intent(activity, SelectEnterprisesActivity.class);
                    ArrayList<String> ids = new ArrayList<String>();
                    for (GoodsTrackBase goodsTrackBase : adapter.getCheckedList()) {
                        ids.add(goodsTrackBase.getId() + "");
                    }
                    intent.putExtra("single_task", false);
                    intent.putExtra("task_id", ids);
                    intent.putExtra("source", 0);
                    StartActivityUtil.start(activity, intent);
                }
                break;
            case R.id.search:
                Bundle bundle1 = new Bundle();
                bundle1.putInt("source", 3);
                StartActivityUtil.start(activity, SearchGoodsTrackOrTaskActivity.class, bundle1);
                break;
            case R.id.check:
                // Ignored while a request is running. The title counts tasks as list size minus
                // the header and footer: 12 rows shows "0/10".
                if (!loading) {
                    activity.setTitle("0/" + (list.size() - 2));
                    checkMode.setCheckMode(true);
                }
                break;
            case R.id.follow:
                final List<GoodsTrackBase> checkedList = adapter.getCheckedList();
                if (checkedList.size() <= 0) {
                    ToastUtil.showSortToast(activity, "请选择任务");
                    return true;
                }

                // Ids are copied into a long array for FollowUtil, which shows the loading dialog
                // made by LoadingUtil while the request runs.
                long[] taskIds = new long[checkedList.size()];
                for (int i = 0; i < checkedList.size(); i++) {
                    taskIds[i] = checkedList.get(i).getId();
                }
                FollowUtil.addFollow(activity, taskIds, LoadingUtil.loading(activity), new LoadingCallBack() {
                    @Override
                    public void onSuccess(String response) {
                        // Marks the tasks captured before the request as followed, then clears the
                        // selection and leaves check mode so the rows redraw.
                        for (GoodsTrackBase base : checkedList) {
                            base.setIs_fav(1);
                        }
                        adapter.selectNone();
                        checkMode.setCheckMode(false);
                        adapter.notifyDataSetChanged();
                        ToastUtil.showSortToast(activity, "批量关注成功");
                    }

                    @Override
                    public void onError(VolleyError volleyError) {
                        // On failure only check mode is left; the tasks are not marked.
                        checkMode.setCheckMode(false);
                    }
                });
                break;
            case R.id.comment:
                if (adapter.getCheckedList().size() == 0) {
                    ToastUtil.showSortToast(activity, "请选择任务！");
                    return true;
                }

                // Every checked task must be evaluable according to the adapter, otherwise a toast
                // is shown.
                if (!adapter.checkSelectCommentStatus()) {
                    ToastUtil.showSortToast(activity, "仅支持可评价任务！");
                    return true;
                }

                // Passes the checked tasks as one Serializable extra and waits for
                // REQUEST_CODE_FOR_EVALUATION.
                Intent intent = new Intent(activity, EvaluationActivity.class);
                Constants.IS_REFRESH_TRACK = false;
                intent.putExtra("single_task", false);
                intent.putExtra("tasks", (Serializable) adapter.getCheckedList());
                intent.putExtra("source", 1);
                activity.startActivityForResult(intent, REQUEST_CODE_FOR_EVALUATION);
                ActivityTransitionUtil.startActivityTransition(activity);
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only successful results are handled, and only then is the superclass called.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_FOR_SHARE:
                    checkMode.setCheckMode(false);
                    break;
                case REQUEST_CODE_FOR_EVALUATION:
                    checkMode.setCheckMode(false);
                    // After a batch evaluation the whole list is reloaded so the new rating states
                    // show.
                    getList(true, noData);
                    break;
                case REQUEST_CODE_FOR_EVALUATION_SINGLE:
                    int currentPosition = adapter.getCurrentPosition();
                    // Position 0 is the header and -1 means no row is opened, so only a real task
                    // row is updated.
                    if (currentPosition > 0) {
                        list.get(adapter.getCurrentPosition()).setRate_status(40);
                        MyGoodsTrackAdapter.GoodsTrackHolder holder = adapter.getOpenedHolder();
                        // The opened holder may be gone; the row data was already updated and will
                        // show correctly when it is bound again.
                        if (holder != null) {
                            holder.taskEvaluation.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.ic_action_evaluation_disable), null, null);
                            holder.taskEvaluation.setEnabled(false);
                            holder.taskEvaluation.setTextColor(getResources().getColor(R.color.text_disable));
                        }
                    }
                    break;
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound views, which getList checks to avoid touching a destroyed view.
        ButterKnife.unbind(this);
    }

    @Override
    public void onDestroy() {
        // Pairs with the registration in onCreate on the same activity.
        activity.unregisterReceiver(receiver);
        super.onDestroy();
    }
}
