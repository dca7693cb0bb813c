/*
 * Shows the current user's followed goods tracks as a paged, pull-to-refresh list inside a parent
 * GoodsTrackFragment, whose status, evaluation and sort choices feed each request. getList builds
 * the query and rebuilds or extends the shared list, which always starts with a header row; after
 * a successful non-empty load it also ends with a footer row whose type marks whether more pages
 * remain. A check mode owned by the host activity switches the list into multi-select: it turns
 * off paging and refresh, and the options menu then offers batch unfollow, share and evaluation,
 * whose result screens come back through onActivityResult. The loading flag is read by the adapter
 * and gates entering check mode.
 */
package com.ixtevel.kon.manager.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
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
import com.ixtevel.kon.manager.activity.MainActivity;
import com.ixtevel.kon.manager.activity.MobileContactsActivity;
import com.ixtevel.kon.manager.activity.SearchGoodsTrackOrTaskActivity;
import com.ixtevel.kon.manager.activity.SelectContactsActivity;
import com.ixtevel.kon.manager.activity.SelectGroupActivity;
import com.ixtevel.kon.manager.adapter.MyGoodsTrackAdapter;
import com.ixtevel.kon.manager.base.CheckMode;
import com.ixtevel.kon.manager.base.CheckModeChangedListener;
import com.ixtevel.kon.manager.base.IsLoading;
import com.ixtevel.kon.manager.base.LoadingCallBack;
import com.ixtevel.kon.manager.base.LongSelected;
import com.ixtevel.kon.manager.base.OnToolbarClicked;
import com.ixtevel.kon.manager.base.Refresh;
import com.ixtevel.kon.manager.entity.Constants;
import com.ixtevel.kon.manager.entity.GoodsTrackBase;
import com.ixtevel.kon.manager.entity.MyGoodsTrack;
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
import com.ixtevel.kon.manager.widget.RefreshLayout;
import com.ixtevel.kon.manager.widget.ScrollRecyclerView;
import com.ixtevel.kon.manager.widget.dialog.BottomSingleChoiceDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyFollowTrackFragment extends Fragment implements LongSelected, OnToolbarClicked,
        IsLoading, Refresh {

    @Bind(R.id.list_view)
    ScrollRecyclerView listView;
    @Bind(R.id.no_data)
    LoadingView noData;
    @Bind(R.id.refresh_layout)
    RefreshLayout refreshLayout;

    /**
     * Last page confirmed by the server; load-more increments it before sending and rolls it back
     * on failure.
     */
    private int currentPage;
    /**
     * Row model shared with the adapter: header first, then data items, then the footer once a
     * non-empty page has loaded.
     */
    private List<GoodsTrackBase> list;
    private GoodsTrackBase header, footer;
    private MyGoodsTrackAdapter adapter;
    private MainActivity activity;
    private GoodsTrackFragment parentFragment;

    /**
     * Starts true so the check menu item does nothing until the first response arrives.
     */
    private boolean loading = true;

    /**
     * Held only outside check mode, so responses can show or hide it; null while checking.
     */
    private MenuItem itemCheck;

    private CheckMode checkMode;

    /**
     * The Bundle is empty; no arguments are read back anywhere in this class.
     */
    public static MyFollowTrackFragment newInstance() {
        MyFollowTrackFragment myFollowTrackFragment = new MyFollowTrackFragment();
        Bundle bundle = new Bundle();
        myFollowTrackFragment.setArguments(bundle);
        return myFollowTrackFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Enables onPrepareOptionsMenu and onOptionsItemSelected for this fragment.
        setHasOptionsMenu(true);
        View view = inflater.inflate(R.layout.fragment_my_follow_track, container, false);
        // Must run before initValues, which uses the bound views right away.
        ButterKnife.bind(this, view);
        initValues();
        return view;
    }


    @Override
    public void onStart() {
        super.onStart();
        // Global flag set elsewhere; it is reset once a reload has been started so the next
        // onStart does not fetch again.
        if (Constants.IS_REFRESH_TASK) {
            getList(true, null, null);
            Constants.IS_REFRESH_TASK = false;
        }

    }


    /**
     * Requires the host to be a MainActivity that also implements CheckMode, and the parent to be
     * a GoodsTrackFragment; otherwise the casts throw.
     */
    private void initValues() {
        activity = (MainActivity) getActivity();
        checkMode = (CheckMode) getActivity();
        parentFragment = (GoodsTrackFragment) getParentFragment();
        list = new ArrayList<>();
        adapter = new MyGoodsTrackAdapter(getActivity(), list, true);
        // Moves the refresh spinner so it starts at 80 dp and rests at 120 dp, converted to pixels
        // for the device.
        refreshLayout.setProgressViewOffset(false, DensityUtil.dip2px(getActivity(), 80), DensityUtil.dip2px(getActivity(), 120));
        refreshLayout.setColorSchemeResources(R.color.orange);
        adapter.setCheckMode((CheckMode) getActivity());
        adapter.setIsLoading(this);
        adapter.setLoadingView(noData);

        listView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Takes the header view from the parent fragment, so it is tied to the parent's layout.
        listView.setHeader(parentFragment.getHeader());
        listView.setAdapter(adapter);

        header = new GoodsTrackBase();
        footer = new GoodsTrackBase();
        // Type 1 marks the header row; the footer starts as type 2 and switches to 3 on the last
        // page.
        header.setType(1);
        footer.setType(2);
        list.add(header);


        //长按选择，刷新列表监听器
        checkMode.setCheckModeChangedListener(new CheckModeChangedListener() {
            @Override
            public void changed(boolean checkMode) {
                // Entering check mode resets the adapter's current position to -1, and paging and
                // pull-to-refresh stay off until check mode ends.
                if (checkMode) {
                    adapter.setCurrentPosition(-1);
                }
                listView.setCanLoadingMore(!checkMode);
                refreshLayout.setEnabled(checkMode ? false : true);
                adapter.notifyDataSetChanged();
            }
        });

        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getList(true, null, null);
            }
        });

        listView.setOnScrollToBottom(new ScrollRecyclerView.OnScrollToBottom() {
            @Override
            public void toBottom() {
                getList(false, null, null);
                adapter.notifyDataSetChanged();
            }
        });


        // The first load passes noData as its loading view, so the Volley client can drive it
        // during that request.
        noData.setVisibility(View.GONE);
        getList(true, noData, null);
    }


    /**
     * 获取关注货跟列表信息
     */
    public void getList(final boolean refresh, LoadingView loadingView, Dialog dialog) {
        // Without a network it stops the spinner, shows the error state and toasts, and leaves
        // currentPage unchanged.
        if (!NetWorkUtil.isNetworkAvailable(activity)) {
            refreshLayout.setRefreshing(false);
            noData.loadError();
            ToastUtil.showSortToast(activity, "网络不可用，请检测网络连接！");
            return;
        }
        Map<String, String> params = new HashMap<>();

        // Prefers the in-memory token and falls back to the stored one.
        if (Constants.ACCESS_TOKEN != null) {
            params.put("access_token", Constants.ACCESS_TOKEN);
        } else {
            params.put("access_token", AccessTokenUtil.readAccessToken(getActivity()).getAccess_token());
        }

        // A refresh always asks for page 1; load-more pre-increments, e.g. currentPage 2 sends
        // page 3.
        if (refresh) {
            params.put("page", "1");
        } else {
            params.put("page", (++currentPage) + "");
        }
        // A value of 0 means no filter, so the status and rate_status parameters are left out.
        if (parentFragment.getCurrStatus() != 0) {
            params.put("status", parentFragment.getCurrStatus() + "");
        }
        if (parentFragment.getCurrEvaluation() != 0) {
            params.put("rate_status", parentFragment.getCurrEvaluation() + "");
        }
        params.put("pagesize", "10");
        params.put("sort_by", "created_at");
        params.put("sort_desc", parentFragment.getCurrentSortDesc());
        params.put("is_fav", "1");
        params.put("m", "1");
        // A refresh rebuilds the rows, so any active selection is dropped first.
        if (checkMode.isCheckMode() && refresh) {
            checkMode.setCheckMode(false);
        }
        setLoading(true);
        VolleyHttpClient.getInstance(getActivity()).get(ApiUrl.TASK_TRACK_LIST, params, dialog, loadingView, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                setLoading(false);
                // After onDestroyView the bound views are cleared, so a late response stops here.
                if (refreshLayout == null) {
                    return;
                }
                refreshLayout.setRefreshing(false);
                if (CheckErrorCode.isErrorCode(response)) {
                    // A failed load-more undoes the earlier increment, e.g. page 3 back to 2.
                    if (!refresh) {
                        currentPage--;
                    }
                    GsonUtil.formatJsonVolleyError(getActivity(), response);
                } else {
                    MyGoodsTrack myGoodsTrack = new Gson().fromJson(response, MyGoodsTrack.class);
                    // A total of 0 shows the empty state and hides the check item. On a refresh
                    // the list is cut back to the header.
                    if (myGoodsTrack.getTotal() == 0) {
                        if (refresh) {
                            list.clear();
                            list.add(header);
                            adapter.notifyDataSetChanged();
                        }
                        noData.noData(3,false);
                        if (itemCheck!=null){
                            itemCheck.setVisible(false);
                        }
                    } else {
                        noData.setVisibility(View.GONE);
                        if (itemCheck!=null){
                            itemCheck.setVisible(true);
                        }
                        // currentPage is replaced by the server's current page, keeping the local
                        // counter in step even if requests overlapped.
                        int lastPage = myGoodsTrack.getLast_page();
                        currentPage = myGoodsTrack.getCurrent_page();
                        listView.setCanLoadingMore(true);
                        listView.setCurrentPage(currentPage);
                        listView.setLastPage(myGoodsTrack.getLast_page());

                        // A refresh rebuilds header, data and footer and scrolls to the top;
                        // load-more instead inserts the new items at size - 1, just before the
                        // footer.
                        if (refresh) {
                            list.clear();
                            list.add(header);
                            list.addAll(myGoodsTrack.getData());
                            list.add(footer);
                            listView.scrollToPosition(0);
                        } else {
                            list.addAll(list.size() - 1, myGoodsTrack.getData());
                        }
                        // Type 3 marks the footer as the end of the list, type 2 as more to load;
                        // e.g. current 4 of last 4 gives 3.
                        if (currentPage == lastPage) {
                            footer.setType(3);
                        } else {
                            footer.setType(2);
                        }
                        adapter.setTotalpage(myGoodsTrack.getLast_page());
                        adapter.setUserProfile(UserProfileUtil.readUserProfile(getActivity()));
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                setLoading(false);
                // The page rollback happens before the view check, so the counter stays right even
                // when the view is gone.
                if (!refresh) {
                    currentPage--;
                }
                if (refreshLayout == null) {
                    return;
                }
                if (itemCheck != null) {
                    itemCheck.setVisible(false);
                }
                refreshLayout.setRefreshing(false);
                noData.loadError();
                GsonUtil.formatJsonVolleyError(getActivity(), error);
            }
        });
    }

    public void selectAll() {
        adapter.selectAll();
    }

    public void selectNone() {
        adapter.selectNone();
    }

    @Override
    public void setLongSelected(boolean longSelected) {
        activity.setCheckMode(longSelected);
    }

    @Override
    public boolean isLoading() {
        return loading;
    }

    /**
     * Refreshes all rows so the adapter, which reads this flag through setIsLoading, redraws with
     * the new state.
     */
    @Override
    public void setLoading(boolean loading) {
        this.loading = loading;
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onRefresh() {
        getList(true, noData, null);
    }

    @Override
    public boolean isLongSelected() {
        return activity.isCheckMode();
    }

    @Override
    public void onToolbarClicked() {
        listView.smoothScrollToPosition(0);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        // Outside check mode it keeps the check item for later show/hide calls and hides create;
        // in check mode it drops that reference, hides comment and swaps the follow icon to the
        // cancel version.
        if (!checkMode.isCheckMode()) {
            itemCheck = menu.findItem(R.id.check);
            adapter.setItemCheck(itemCheck);
            menu.findItem(R.id.create).setVisible(false);
        } else {
            itemCheck = null;
            adapter.setItemCheck(itemCheck);
            menu.findItem(R.id.comment).setVisible(false);
            menu.findItem(R.id.follow).setIcon(R.drawable.ic_action_followcancel);
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.search:
                Bundle bundle=new Bundle();
                bundle.putInt("source",3);
                StartActivityUtil.start(activity, SearchGoodsTrackOrTaskActivity.class,bundle);
                break;
            case R.id.check:
                // Entering check mode is ignored while a request is in flight; the title shows 0
                // selected out of all rows minus the header and footer.
                if (!loading) {
                    activity.setTitle("0" + "/" + (list.size() - 2));
                    checkMode.setCheckMode(true);
                }
                break;
            case R.id.follow:
                List<GoodsTrackBase> checkedList = adapter.getCheckedList();
                if (checkedList.size() <= 0) {
                    ToastUtil.showSortToast(activity, "请选择货跟");
                    return true;
                }
                // Collects the selected ids into a long array for the batch unfollow call.
                long[] taskIds = new long[checkedList.size()];
                for (int i = 0; i < checkedList.size(); i++) {
                    taskIds[i] = checkedList.get(i).getId();
                }
                FollowUtil.deleteFollow(activity, taskIds, LoadingUtil.loading(activity), new LoadingCallBack() {
                    @Override
                    public void onSuccess(String response) {
                        // After a successful unfollow the list is reloaded from page 1 under a
                        // loading dialog and check mode is left.
                        getList(true, null, LoadingUtil.loading(activity));
                        checkMode.setCheckMode(false);
                        ToastUtil.showSortToast(activity, "批量取消关注成功");
                    }

                    @Override
                    public void onError(VolleyError volleyError) {
                        checkMode.setCheckMode(false);
                    }
                });
                break;
            case R.id.share:
                // Each share route sends the selected ids and uses request code 1100, which ends
                // check mode on success.
                if (adapter.getCheckedList().size() == 0) {
                    ToastUtil.showSortToast(activity, "请选择任务！");
                    return true;
                }

                ArrayList<String> ids = new ArrayList<>();
                for (GoodsTrackBase goodsTrackBase : adapter.getCheckedList()) {
                    ids.add(goodsTrackBase.getId() + "");
                }

                Bundle bundle1 = new Bundle();
                bundle1.putStringArrayList("taskIds", ids);
                bundle1.putInt("source", 0);

                new BottomSingleChoiceDialog.Builder(activity).setTitle("选择共享对象")
                        .setPositiveOneButton("联系人", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();
                                Intent intent = new Intent();
                                // Ids go in as indexed keys taskids[0], taskids[1] and so on, and
                                // the next screen posts them to the batch share URL.
                                Map<String, String> params = new HashMap<>();
                                List<GoodsTrackBase> taskBases = adapter.getCheckedList();
                                for (int j = 0; j < taskBases.size(); j++) {
                                    params.put("taskids[" + j + "]", taskBases.get(j).getId() + "");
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
                                // The group and phone-contact routes pass the ids as a string list
                                // with single_task false instead of a prepared request.
                                intent.setClass(activity, SelectGroupActivity.class);
                                intent.putExtra("single_task", false);
                                ArrayList<String> ids = new ArrayList<String>();
                                for (GoodsTrackBase goodsTrackBase : adapter.getCheckedList()) {
                                    ids.add(goodsTrackBase.getId() + "");
                                }
                                intent.putExtra("taskIds", ids);
                                intent.putExtra("source", 0);
                                activity.startActivityForResult(intent, 1100);
                                ActivityTransitionUtil.startActivityTransition(activity);
                            }
                        })

                        .setPositiveThrButton("直接输入手机号码", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int i) {
                                dialog.dismiss();
                                Intent intent = new Intent();
                                Map<String, String> params = new HashMap<>();
                                List<GoodsTrackBase> taskBases = adapter.getCheckedList();
                                for (int j = 0; j < taskBases.size(); j++) {
                                    params.put("taskids[" + j + "]", taskBases.get(j).getId() + "");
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
                                ArrayList<String> ids = new ArrayList<String>();
                                for (GoodsTrackBase goodsTrackBase : adapter.getCheckedList()) {
                                    ids.add(goodsTrackBase.getId() + "");
                                }
                                intent.putExtra("taskIds", ids);
                                intent.putExtra("source", 0);
                                activity.startActivityForResult(intent, 1100);
                                ActivityTransitionUtil.startActivityTransition(activity);
                            }
                        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                })

                        .create().show();

                break;
            case R.id.comment:
                if (adapter.getCheckedList().size() == 0) {
                    ToastUtil.showSortToast(activity, "请选择任务！");
                    return true;
                }
                // Batch evaluation requires a non-empty selection that the adapter accepts as
                // evaluable.
                if (!adapter.checkSelectCommentStatus()) {
                    ToastUtil.showSortToast(activity, "仅支持可评价任务！");
                    return true;
                }
                Intent intent = new Intent(activity, EvaluationActivity.class);
                // The checked items go to EvaluationActivity as a Serializable list; code 1101
                // brings a reload on success.
                Constants.IS_REFRESH_TRACK = false;
                intent.putExtra("single_task", false);
                intent.putExtra("tasks", (Serializable) adapter.getCheckedList());
                intent.putExtra("source",1);
                activity.startActivityForResult(intent, 1101);
                ActivityTransitionUtil.startActivityTransition(activity);
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Only RESULT_OK is handled; any other result leaves check mode and rows as they are.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1100:  //批量共享货跟
                    checkMode.setCheckMode(false);
                    break;
                case 1101:  //批量点评
                    checkMode.setCheckMode(false);
                    getList(true, noData, null);
                    break;
                case 1102:
                    int commentPosition=adapter.getCurrentPosition();
                    // Position 0 is the header and -1 means none, so only a real data row gets
                    // rate_status 40 and, if its holder is open, a disabled evaluation button.
                    if (commentPosition>0){
                        list.get(adapter.getCurrentPosition()).setRate_status(40);
                        MyGoodsTrackAdapter.GoodsTrackHolder holder=adapter.getOpenedHolder();
                        if (holder!=null){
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
        // Clears the bound views; network callbacks that return afterwards test refreshLayout for
        // null.
        ButterKnife.unbind(this);
    }
}
