/*
 * Shows paginated task-transfer search results for criteria passed in as Intent extras, and lets
 * the user re-sort or filter them. onCreate binds the views and hands the activity to
 * TaskTransferPresenter, and initView reads the criteria, builds a list ending in a footer item
 * and requests the first page. Refresh, reload, load-more and footer retry all call
 * presenter.taskTransfer with the stored criteria and the current sort, status and source codes.
 * The presenter answers through the show, empty and error callbacks, which update the list and
 * stop the loading indicators. A broadcast receiver and onActivityResult patch single items in
 * place.
 */
package com.ixtevel.kon.manager.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixtevel.kon.manager.R;
import com.ixtevel.kon.manager.base.Receiver;
import com.ixtevel.kon.manager.contract.TaskTransferContract;
import com.ixtevel.kon.manager.entity.MyTask;
import com.ixtevel.kon.manager.model.entity.TaskTransfer;
import com.ixtevel.kon.manager.presenter.TaskTransferPresenter;
import com.ixtevel.kon.manager.receiver.ActionBroadcastReceiver;
import com.ixtevel.kon.manager.ui.activity.base.BaseActivity;
import com.ixtevel.kon.manager.ui.adapter.TaskTransferAdapter;
import com.ixtevel.kon.manager.utils.AnimatorUtil;
import com.ixtevel.kon.manager.utils.DateTimeFormatUtil;
import com.ixtevel.kon.manager.utils.ErrorHandleUtil;
import com.ixtevel.kon.manager.utils.TaskStatusUtil;
import com.ixtevel.kon.manager.utils.ToastUtil;
import com.ixtevel.kon.manager.widget.LoadingView;
import com.ixtevel.kon.manager.widget.RefreshLayout;
import com.ixtevel.kon.manager.widget.dialog.BottomListDialog;
import com.ixtevel.kon.manager.widget.dialog.LoadingDialog;
import com.ixtevel.kon.manager.widget.recyclerview.LoadMoreRecyclerView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class TaskTransferSearchResultActivity extends BaseActivity implements TaskTransferContract.View,
        SwipeRefreshLayout.OnRefreshListener, LoadMoreRecyclerView.OnLoadMoreListener, LoadingView.OnReLoadListener,
        Receiver, TaskTransferAdapter.OnFooterClickListener {

    public static final int REQUEST_CODE_EDIT = 1;
    /**
     * The application context goes to the presenter, the adapter, toasts and colour lookups. The
     * activity reference goes to the dialogs and to ErrorHandleUtil.
     */
    private Context context;
    private Activity activity;
    private TaskTransferPresenter presenter;
    private LoadingDialog loadingDialog;
    private TaskTransferAdapter adapter;
    /**
     * Backing list shared with the adapter. showTaskTransfer keeps footerItem as its last element
     * by inserting each page in front of it.
     */
    private List<TaskTransfer.Data> list = new ArrayList<>();
    private String[] sortByArray;
    private String[] statusArray;
    private String[] sourceArray;
    private ActionBroadcastReceiver receiver;
    /**
     * A single footer object reused across pages. Its item type tells the adapter the footer
     * state: 1 while loading, 2 once the last page is reached, 3 after a network error, and -1
     * when there is only one page.
     */
    private TaskTransfer.Data footerItem = new TaskTransfer.Data();
    /**
     * The three string fields hold the label picked in each dialog and are compared with a new
     * pick to skip needless reloads. The curr* ints are the codes sent to the presenter: the sort
     * code is the list position itself, while status and source are mapped from the label through
     * TaskStatusUtil.
     */
    private String currentSortBy;
    private String currentStatus;
    private String currentSource;
    private int currSortBy;
    private int currStatus;
    private int currSource;

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.tv_sort_by)
    TextView tvSortBy;
    @Bind(R.id.tv_source)
    TextView tvSource;
    @Bind(R.id.tv_status)
    TextView tvStatus;
    @Bind(R.id.ll_sort)
    LinearLayout llSort;
    @Bind(R.id.recycler_view)
    LoadMoreRecyclerView recyclerView;
    @Bind(R.id.refresh_layout)
    RefreshLayout refreshLayout;
    @Bind(R.id.loading_view)
    LoadingView loadingView;
    @Bind(R.id.tv_count)
    TextView tvCount;
    @Bind(R.id.tv_condition)
    TextView tvCondition;
    @Bind(R.id.cover_view)
    View coverView;
    private PopupWindow popupWindow;
    private View conditionView;

    /**
     * Search criteria copied from the extras in initView. All times are in seconds, and the two
     * booleans tell the presenter whether the pickup and delivery ranges refer to planned times.
     */
    private String taskInfo;
    private String startCity;
    private String seller;
    private long pickupTimeStart;
    private long pickupTimeEnd;
    private String endCity;
    private String buyer;
    private long deliveryTimeStart;
    private long deliveryTimeEnd;
    private boolean isPlanPickup;
    private boolean isPlanDelivery;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task_transfer_search_result);
        // Binding must happen before anything touches the @Bind fields, and initView reads them.
        ButterKnife.bind(this);
        context = getApplicationContext();
        activity = this;
        presenter = new TaskTransferPresenter();
        presenter.initView(context, this);
    }

    @Override
    public void initView() {
        setToolbar(toolbar, R.string.title_task_transfer);
        setGoogleTag("in/androidM/task/transferManage");
        loadingDialog = new LoadingDialog(this);
        // The sort bar stays hidden until showTaskTransfer makes it visible. It therefore stays
        // hidden if the first request returns empty or fails.
        llSort.setVisibility(View.GONE);

        sortByArray = getResources().getStringArray(R.array.task_sort_array);
        statusArray = getResources().getStringArray(R.array.task_status_array);
        sourceArray = getResources().getStringArray(R.array.task_source_array);

        // Each selection starts at the first entry of its array, with index 0 as the matching
        // code.
        currentSortBy = sortByArray[0];
        currentSource = sourceArray[0];
        currentStatus = statusArray[0];

        currSortBy = 0;
        currSource = 0; //默认全部来源
        currStatus = 0; //默认全部状态

        Bundle bundle = getIntent().getExtras();
        taskInfo = bundle.getString("task_info");
        startCity = bundle.getString("start_city");
        seller = bundle.getString("seller");
        // The extras carry milliseconds and the presenter gets seconds. Integer division drops the
        // remainder, for example 90500 becomes 90. A missing long extra reads as 0, which
        // initSelectCondition treats as an unset delivery bound.
        pickupTimeStart = bundle.getLong("pickup_time_start") / 1000;
        pickupTimeEnd = bundle.getLong("pickup_time_end") / 1000;

        endCity = bundle.getString("end_city");
        buyer = bundle.getString("buyer");
        deliveryTimeStart = bundle.getLong("delivery_time_start") / 1000;
        deliveryTimeEnd = bundle.getLong("delivery_time_end") / 1000;

        // The extras say whether real times were chosen, so the flags are inverted to say whether
        // planned times are meant.
        isPlanPickup = !bundle.getBoolean("is_real_pickup_time");
        isPlanDelivery = !bundle.getBoolean("id_real_delicery_time");

        // The list starts with only the footer in its loading state, so the adapter has something
        // to show before the first response arrives.
        footerItem.setItemType(1); //第一次加载footer头为加载中...
        list.add(footerItem);
        adapter = new TaskTransferAdapter(context, activity, list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        adapter.setOnFooterClickListener(this);

        refreshLayout.setOnRefreshListener(this);
        recyclerView.setOnLoadMoreListener(this);
        loadingView.setOnReLoadListener(this);

        // Registered here and unregistered in onDestroy. onReceive handles the broadcast payload.
        receiver = new ActionBroadcastReceiver(this);
        registerReceiver(receiver, new IntentFilter("com.ixtevel.kon.manager.operate"));

        initSelectCondition();

        // The flag pair (true, false) marks a first load or reload, and loadingTaskTransfer shows
        // the full-screen loading view only for that pair.
        presenter.taskTransfer(this, true, false, currSortBy, currStatus, currSource, taskInfo, startCity, endCity,
                seller, buyer, isPlanPickup, pickupTimeStart, pickupTimeEnd, isPlanDelivery, deliveryTimeStart,
                deliveryTimeEnd); //第一次加载card为加载中...
    }

    /**
     * Fills the read-only criteria summary once. The popup built later in onViewClicked reuses
     * conditionView as its content.
     */
    private void initSelectCondition() {
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        conditionView = inflater.inflate(R.layout.popwindow_search_condition, null);
        TextView tvTaskInfo = (TextView) conditionView.findViewById(R.id.task_info);
        TextView tvStartCity = (TextView) conditionView.findViewById(R.id.start_city);
        TextView tvSeller = (TextView) conditionView.findViewById(R.id.seller);
        TextView tvPickupTime = (TextView) conditionView.findViewById(R.id.tv_pickup_date);
        TextView tvEndCity = (TextView) conditionView.findViewById(R.id.end_city);
        TextView tvBuyer = (TextView) conditionView.findViewById(R.id.buyer);
        TextView tvDeliveryTime = (TextView) conditionView.findViewById(R.id.tv_delivery_date);

        tvTaskInfo.setText(taskInfo);
        tvStartCity.setText(startCity);
        tvSeller.setText(seller);
        // The pickup range is always formatted, even when a bound is 0.
        StringBuilder pickupDate = new StringBuilder(DateTimeFormatUtil.formatDate("yyyy年MM月dd日", pickupTimeStart));
        pickupDate.append(" 至 ").append(DateTimeFormatUtil.formatDate("yyyy年MM月dd日", pickupTimeEnd));
        tvPickupTime.setText(pickupDate);
        tvEndCity.setText(endCity);
        tvBuyer.setText(buyer);
        StringBuilder deliveryDate = new StringBuilder();
        // Each delivery bound is shown only when non-zero, and the separator only when at least
        // one bound is set. Start 0 with a set end gives " 至 end", both 0 give empty text, and a
        // set start with end 0 gives "start 至 ".
        if (0L != deliveryTimeStart) {
            deliveryDate.append(DateTimeFormatUtil.formatDate("yyyy年MM月dd日", deliveryTimeStart));
        }
        if (0L != deliveryTimeStart || 0L != deliveryTimeEnd) {
            deliveryDate.append(" 至 ");
        }
        if (0L != deliveryTimeEnd) {
            deliveryDate.append(DateTimeFormatUtil.formatDate("yyyy年MM月dd日", deliveryTimeEnd));
        }
        tvDeliveryTime.setText(deliveryDate);
    }

    /**
     * SwipeRefreshLayout 刷新接口
     */
    @Override
    public void onRefresh() {
        // The pair (false, true) marks a pull-to-refresh. loadingTaskTransfer shows nothing for it
        // because the refresh layout already shows its own spinner.
        presenter.taskTransfer(this, false, true, currSortBy, currStatus, currSource, taskInfo, startCity, endCity,
                seller, buyer, isPlanPickup, pickupTimeStart, pickupTimeEnd, isPlanDelivery, deliveryTimeStart,
                deliveryTimeEnd);
    }

    /**
     * LoadingView 点击重新加载
     */
    @Override
    public void onReLoadClick(View v) {
        // v is never read, so the filter dialogs and onActivityResult call this with null to run a
        // full reload using the current selections.
        presenter.taskTransfer(this, true, false, currSortBy, currStatus, currSource, taskInfo, startCity, endCity,
                seller, buyer, isPlanPickup, pickupTimeStart, pickupTimeEnd, isPlanDelivery, deliveryTimeStart,
                deliveryTimeEnd);
    }

    /**
     * 滑动到底部自动加载更多
     */
    @Override
    public void loadMore() {
        // The pair (false, false) asks for the next page. The page numbers that recyclerView
        // tracks come from setPage in showTaskTransfer.
        presenter.taskTransfer(this, false, false, currSortBy, currStatus, currSource, taskInfo, startCity, endCity,
                seller, buyer, isPlanPickup, pickupTimeStart, pickupTimeEnd, isPlanDelivery, deliveryTimeStart,
                deliveryTimeEnd);
    }

    /**
     * footer 重新加载的点击接口
     */
    @Override
    public void onFooterClick() {
        // Only the network-error footer retries. Switching it back to loading and notifying first
        // means the user sees the loading footer while the request runs.
        if (footerItem.getItemType() == 3) { //网络错误 要重新刷新
            footerItem.setItemType(1);
            adapter.notifyDataSetChanged();

            presenter.taskTransfer(this, false, false, currSortBy, currStatus, currSource, taskInfo, startCity, endCity,
                    seller, buyer, isPlanPickup, pickupTimeStart, pickupTimeEnd, isPlanDelivery, deliveryTimeStart,
                    deliveryTimeEnd);
        }
        //如果是加载到最后一页  尾部应该是已全部加载 不应该响应点击
    }

    @Override
    public void loadingTaskTransfer(boolean isFirstOrReload, boolean isRefresh) {
        if (isFirstOrReload) {
            loadingView.loading();
        }
    }

    @Override
    public void showTaskTransfer(int currentPage, int lastPage, int total, List<TaskTransfer.Data> data, boolean isLoadMore) {
        tvCount.setText(getString(R.string.task_count, total));
        loadingView.setGone();
        llSort.setVisibility(View.VISIBLE);
        // A non-load-more result replaces the content. The footer is re-added so that it is again
        // the only element before the new data is inserted.
        if (!isLoadMore) {
            list.clear();
            list.add(footerItem);
        }
        recyclerView.setPage(currentPage, lastPage);
        // Examples: with lastPage 1 the footer type is -1, page 2 of 5 gives 1 (more to load), and
        // page 5 of 5 gives 2.
        footerItem.setItemType(1 == lastPage ? -1 : currentPage < lastPage ? 1 : 2); //根据页码更新footer状态
        // Inserting at size - 1 places the page in front of the footer. For example, a list
        // holding only the footer plus 10 items leaves the data at indices 0 to 9 and the footer
        // at 10.
        list.addAll(list.size() - 1, data);
        adapter.notifyDataSetChanged();
        // Only a replaced list jumps back to the top, so loading more pages keeps the scroll
        // position.
        if (!isLoadMore) {
            recyclerView.scrollToPosition(0);
        }
        // Every result and error callback ends both the load-more and the pull-to-refresh
        // indicators, whichever one started the request.
        recyclerView.setLoading(false);
        refreshLayout.setRefreshing(false);
    }

    @Override
    public void emptyTaskTransfer() {
        // Shows a count of 0 and the no-data state of the full-screen loading view.
        tvCount.setText(getString(R.string.task_count, 0));
        loadingView.noData(LoadingView.TYPE_TASK);
        recyclerView.setLoading(false);
        refreshLayout.setRefreshing(false);
    }

    @Override
    public void errorTaskTransferFooter() {
        // Marking the footer as a network error makes it tappable, and onFooterClick then retries
        // the next page. Items already loaded stay in place.
        footerItem.setItemType(3); //更新footer为网络错误
        adapter.notifyDataSetChanged();
        recyclerView.setLoading(false);
        refreshLayout.setRefreshing(false);
    }

    @Override
    public void errorNetworkTaskTransfer() {
        // A full-screen error state. LoadingView's reload action comes back through onReLoadClick.
        ToastUtil.showShortToast(context, R.string.toast_network_error);
        loadingView.loadError();
        recyclerView.setLoading(false);
        refreshLayout.setRefreshing(false);
    }

    @Override
    public void errorNetworkTaskTransferFooter() {
        footerItem.setItemType(3); //更新footer为网络错误
        adapter.notifyDataSetChanged();
        recyclerView.setLoading(false);
        refreshLayout.setRefreshing(false);
    }

    @Override
    public void errorTaskTransfer(String error) {
        // The server's error text is handed to ErrorHandleUtil together with the activity,
        // alongside the full-screen error state.
        loadingView.loadError();
        ErrorHandleUtil.formatError(activity, error);
        recyclerView.setLoading(false);
        refreshLayout.setRefreshing(false);
    }

    @OnClick({R.id.tv_condition, R.id.tv_sort_by, R.id.tv_status, R.id.tv_source})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_condition:
                // The cover dims the content while the criteria popup is open, and the dismiss
                // listener below hides it again and turns the arrow back down.
                coverView.setVisibility(View.VISIBLE);
                AnimatorUtil.alphaIn(coverView, 150);
                tvCondition.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.more_arrow_up, 0);
                // The popup is created once around conditionView and reused. Each open resets its
                // background and re-installs the dismiss listener.
                if (null == popupWindow) {
                    popupWindow = new PopupWindow(conditionView, ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                }
                popupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), BitmapFactory.decodeResource
                        (getResources(), R.drawable.shape_gray_no_corner_solid)));
                // The popup is anchored below the view with id view. The focus and outside-touch
                // settings made after showing take effect through the update() call.
                popupWindow.showAsDropDown(findViewById(R.id.view));
                popupWindow.setAnimationStyle(R.style.PopupAnimation);
                popupWindow.setFocusable(true);
                popupWindow.setOutsideTouchable(true);
                popupWindow.update();
                popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        coverView.setVisibility(View.GONE);
                        AnimatorUtil.alphaOut(coverView, 150);
                        tvCondition.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.more_arrow_down, 0);
                    }
                });
                break;
            case R.id.tv_sort_by:
                // The dialog receives the current label to mark the current choice. Picking the
                // same entry only dismisses the dialog, without reloading.
                final BottomListDialog dialog1 = new BottomListDialog(activity, sortByArray, currentSortBy);
                dialog1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        if (!currentSortBy.equals(sortByArray[position])) {
                            currSortBy = position;
                            currentSortBy = sortByArray[position];
                            // Positions 0 and 1 label the button with planned pickup time, and 2
                            // and 3 with planned delivery time. Positions 0 and 2 show the
                            // descending icon and 1 and 3 the ascending one, so position 3 means
                            // delivery time ascending.
                            tvSortBy.setText(0 == currSortBy || 1 == currSortBy ?
                                    R.string.plan_pickup_time : R.string.plan_delivery_time);
                            tvSortBy.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0 == currSortBy || 2 == currSortBy ?
                                    R.drawable.ic_sort_desc : R.drawable.ic_sort_asc, 0);
                            onReLoadClick(null);
                        }
                        dialog1.dismiss();
                    }
                });
                break;
            case R.id.tv_status:
                final BottomListDialog dialog2 = new BottomListDialog(activity, statusArray, currentStatus);
                dialog2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        if (!currentStatus.equals(statusArray[position])) {
                            currentStatus = statusArray[position];
                            // The status code comes from the label, not the position. Position 0
                            // restores the default hint in black, while any other choice shows its
                            // label in orange.
                            currStatus = TaskStatusUtil.getTaskStatus(currentStatus);
                            if (0 == position) {
                                tvStatus.setText(R.string.filter_status);
                                tvStatus.setTextColor(ContextCompat.getColor(context, R.color.font_black));
                            } else {
                                tvStatus.setText(currentStatus);
                                tvStatus.setTextColor(ContextCompat.getColor(context, R.color.font_main_orange));
                            }
                            onReLoadClick(null);
                        }
                        dialog2.dismiss();
                    }
                });
                break;
            case R.id.tv_source:
                final BottomListDialog dialog3 = new BottomListDialog(activity, sourceArray, currentSource);
                dialog3.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        if (!currentSource.equals(sourceArray[position])) {
                            currentSource = sourceArray[position];
                            // The source filter follows the same rules as status: the code comes
                            // from the label, and position 0 resets the button to the default
                            // hint.
                            currSource = TaskStatusUtil.getTaskSource(currentSource);
                            if (0 == position) {
                                tvSource.setText(R.string.filter_source);
                                tvSource.setTextColor(ContextCompat.getColor(context, R.color.font_black));
                            } else {
                                tvSource.setText(currentSource);
                                tvSource.setTextColor(ContextCompat.getColor(context, R.color.font_main_orange));
                            }
                            onReLoadClick(null);
                        }
                        dialog3.dismiss();
                    }
                });
                break;
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Only operate code 100 is handled. The item is found by task id, and a broadcast for a
        // task not in the list is ignored.
        switch (intent.getIntExtra("com.ixtevel.kon.manager.operate", -1)) {
            case 100:
                int type = intent.getIntExtra("type", -1);
                long taskId = intent.getLongExtra("task_id", -1);
                TaskTransfer.Data tempItem = null;
                for (TaskTransfer.Data data : list) {
                    if (taskId == data.getTaskid()) {
                        tempItem = data;
                        break;
                    }
                }
                if (null == tempItem) {
                    return;
                }

                // The new real time is stored in seconds, like the other timestamps. Type 1
                // (pickup) sets status 30 and type 2 (delivery) sets status 40.
                if (1 == type) { //提货
                    tempItem.setReal_pickup_time((new Date()).getTime() / 1000);
                    tempItem.setStatus(30);
                } else if (2 == type) { //送达
                    tempItem.setReal_delivery_time((new Date()).getTime() / 1000);
                    tempItem.setStatus(40);
                }
                // Open swipe menus are closed after the item changes.
                adapter.closeAllMenu();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancel or an empty result changes nothing.
        if (RESULT_OK == resultCode && null != data) {
            switch (requestCode) {
                case 0:
                    // Copies the edited fields back into the item at the adapter's current
                    // position, rather than reloading. Numeric values are stored as strings on the
                    // list item.
                    MyTask.MyTaskDetail task = data.getParcelableExtra("edit_task");

                    TaskTransfer.Data bean = list.get(adapter.getCurrentPosition());
                    bean.setOrderno(task.getOrderno());
                    bean.setQuantity(String.valueOf(task.getQuantity()));
                    bean.setWeight(String.valueOf(task.getWeight()));
                    bean.setVolume(String.valueOf(task.getVolume()));

                    bean.setShipper_photo(task.getShipper_photo());
                    bean.setSeller(task.getSeller());
                    bean.setShphone(task.getShphone());
                    bean.setStart_city(task.getStart_city());
                    bean.setPickup_time(task.getPickup_time());

                    bean.setConsignee_photo(task.getConsignee_photo());
                    bean.setBuyer(task.getBuyer());
                    bean.setCophone(task.getCophone());
                    bean.setEnd_city(task.getEnd_city());
                    bean.setDelivery_time(task.getDelivery_time());
                    adapter.notifyDataSetChanged();
                    break;
                case 1:
                    // Any other edit result triggers a full reload with the current criteria.
                    onReLoadClick(null);
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters the receiver registered in initView before the activity is torn down.
        unregisterReceiver(receiver);
        super.onDestroy();
    }

}
