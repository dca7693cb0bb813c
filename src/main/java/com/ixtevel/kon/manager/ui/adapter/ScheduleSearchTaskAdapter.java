/*
 * Shows task search results in a RecyclerView whose backing list holds both task rows (item type
 * 0) and footer rows (any other type). onBindViewHolder fills a task row with route, contact
 * photos, goods quantity, weight and volume, order number and pickup and delivery times, and sets
 * the footer's loading state from totalPage and the footer entry's item type. Tapping a row's add
 * view moves the task from list into addList: at once when scheduleId is 0, otherwise only after a
 * POST to the schedule-add endpoint succeeds, followed by a toast and a broadcast. After either
 * kind of move, noData shows its empty state once one entry or fewer remain. The contact icons and
 * the row itself open the contact or task detail screens.
 */
package com.ixtevel.kon.manager.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ixtevel.kon.manager.R;
import com.ixtevel.kon.manager.application.KonApplication;
import com.ixtevel.kon.manager.base.constants.Constants;
import com.ixtevel.kon.manager.entity.TaskWaitDealList;
import com.ixtevel.kon.manager.ui.activity.ContactInfoActivity;
import com.ixtevel.kon.manager.ui.activity.TaskDetailActivity;
import com.ixtevel.kon.manager.utils.ApiUrl;
import com.ixtevel.kon.manager.utils.DateTimeFormatUtil;
import com.ixtevel.kon.manager.utils.GlideUtil;
import com.ixtevel.kon.manager.utils.GsonUtil;
import com.ixtevel.kon.manager.utils.NumberUtil;
import com.ixtevel.kon.manager.utils.StartActivityUtil;
import com.ixtevel.kon.manager.utils.ToastUtil;
import com.ixtevel.kon.manager.utils.sp.AccessTokenUtil;
import com.ixtevel.kon.manager.volley.VolleyHttpClient;
import com.ixtevel.kon.manager.widget.FooterLoading;
import com.ixtevel.kon.manager.widget.LoadingView;
import com.ixtevel.kon.manager.widget.dialog.LoadingDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Schedule search task result adapter.
 */
public class ScheduleSearchTaskAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    /**
     * Application context from KonApplication, used for the token read, the HTTP client, toasts
     * and the broadcast; screens, dialogs and image loads use activity instead.
     */
    private Context context;
    private Activity activity;
    /**
     * The caller's list, kept by reference and edited in place on add; footer entries live in it
     * next to tasks and are told apart by getItemType.
     */
    private List<TaskWaitDealList.MyTaskDetail> list;
    /**
     * Also kept by reference; each task taken out of list is appended here, so the caller's list
     * shows what was added.
     */
    private List<TaskWaitDealList.MyTaskDetail> addList;
    /**
     * Zero means adding only moves the task locally with no request; any other value is sent as
     * the schedule id.
     */
    private long scheduleId;
    /**
     * Must be set before an add can leave one entry or fewer in list, since both add paths call it
     * then.
     */
    private LoadingView noData;
    /**
     * Stays 0 until setTotalPage is called, and 0 hides the footer because the check is 1 >=
     * totalPage.
     */
    private int totalPage;

    /**
     * Neither list is copied, so every add made here changes the caller's lists directly.
     */
    public ScheduleSearchTaskAdapter(Activity activity, List<TaskWaitDealList.MyTaskDetail> list, List<TaskWaitDealList.MyTaskDetail> addList, long scheduleId) {
        this.activity = activity;
        this.context = KonApplication.getContext();
        this.list = list;
        this.addList = addList;
        this.scheduleId = scheduleId;
    }

    public void setNoData(LoadingView noData) {
        this.noData = noData;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    /**
     * Task row holder; it is an inner class because onClick reads list, addList and scheduleId and
     * calls notifyItemRemoved on the adapter.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.tv_order_no)
        TextView tvOrderNo;
        @Bind(R.id.tv_goods_name)
        TextView tvGoodsName;
        @Bind(R.id.iv_pickup_icon)
        ImageView ivPickupIcon;
        @Bind(R.id.tv_start_city)
        TextView tvStartCity;
        @Bind(R.id.iv_start_node_type)
        ImageView ivStartNodeType;
        @Bind(R.id.tv_quantity)
        TextView tvQuantity;
        @Bind(R.id.tv_weight_volume)
        TextView tvWeightVolume;
        @Bind(R.id.iv_delivery_icon)
        ImageView ivDeliveryIcon;
        @Bind(R.id.tv_end_city)
        TextView tvEndCity;
        @Bind(R.id.iv_end_node_type)
        ImageView ivEndNodeType;
        @Bind(R.id.tv_seller)
        TextView tvSeller;
        @Bind(R.id.tv_buyer)
        TextView tvBuyer;
        @Bind(R.id.tv_pickup_date)
        TextView tvPickupDate;
        @Bind(R.id.tv_delivery_date)
        TextView tvDeliveryDate;
        @Bind(R.id.tv_out_time)
        TextView tvPickupTime;
        @Bind(R.id.tv_pickup_time_mark)
        TextView tvPickupTimeMark;
        @Bind(R.id.tv_in_time)
        TextView tvDeliveryTime;
        @Bind(R.id.tv_delivery_time_mark)
        TextView tvDeliveryTimeMark;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * One handler for four views, told apart by id; ViewHolder$$ViewBinder attaches it to each
         * of them.
         */
        @OnClick({R.id.root, R.id.add_task,  R.id.iv_pickup_icon, R.id.iv_delivery_icon})
        void onClick(View view) {
            // The position is read at click time; the response callback looks the task up again.
            final int position = getLayoutPosition();
            final TaskWaitDealList.MyTaskDetail taskDetail = list.get(position);
            switch (view.getId()) {
                case R.id.add_task:
                    // Example: with list [A, footer] and a tap on add for A at position 0, A goes
                    // to addList, list becomes [footer], getItemCount() - 1 is 0, and noData shows
                    // the empty state.
                    if (scheduleId == 0) {
                        addList.add(list.get(position));
                        list.remove(position);
                        notifyItemRemoved(position);
                        // 没有任务数据了
                        if (getItemCount() - 1 <= 0){
                            noData.noData(LoadingView.TYPE_TASK, false);
                        }
                        // Returning here skips the request, the toast and the broadcast that a
                        // scheduled add triggers.
                        return;
                    }
                    Map<String, String> params = new HashMap<>();
                    // Uses the in-memory token when it is set and otherwise reads the stored one.
                    params.put("access_token", Constants.ACCESS_TOKEN != null ? Constants.ACCESS_TOKEN : AccessTokenUtil.readAccessToken(context).getAccess_token());
                    params.put("id", scheduleId + "");
                    params.put("detail_id", list.get(position).getDetail_id() + "");
                    // The LoadingDialog built on activity goes to the client with the request, and
                    // the listeners run later, by which time other rows may have been removed.
                    VolleyHttpClient.getInstance(context).post(ApiUrl.SCHEDULE_ADD_TASK,
                            params,
                            new LoadingDialog(activity),
                            null, new Response.Listener<String>(){
                                @Override
                                public void onResponse(String s) {
                                    // If the task is no longer in list, indexOf gives -1; the task
                                    // is still added to addList but no row is removed or notified.
                                    int current = list.indexOf(taskDetail);
                                    addList.add(taskDetail);
                                    if (current >= 0) {
                                        list.remove(current);
                                        notifyItemRemoved(current);
                                    }
                                    ToastUtil.showShortToast(context, "任务调度成功。");
                                    // The action and the int extra of 129 share one key string;
                                    // any receiver registered for that action gets this broadcast.
                                    Intent intentBroadcast = new Intent();
                                    intentBroadcast.setAction("com.ixtevel.kon.manager.operate");
                                    intentBroadcast.putExtra("com.ixtevel.kon.manager.operate", 129);
                                    context.sendBroadcast(intentBroadcast);
                                    // 没有任务数据了
                                    if (getItemCount() - 1 <= 0){
                                        noData.noData(LoadingView.TYPE_TASK, false);
                                    }
                                }
                            }, new Response.ErrorListener() {
                                @Override
                                public void onErrorResponse(VolleyError volleyError) {
                                    // On failure nothing moves: the task stays in list and addList
                                    // is untouched, only the error is reported.
                                    GsonUtil.formatJsonVolleyError(context, volleyError);
                                }
                            });
                    break;
                case R.id.iv_pickup_icon:// 发货人
                    // Passes the shipper's id, the seller name and the shipper phone to the
                    // contact screen.
                    Intent intent = new Intent(activity, ContactInfoActivity.class);
                    intent.putExtra("userId", taskDetail.getShipper_id());
                    intent.putExtra("name", taskDetail.getSeller());
                    intent.putExtra("mobile", taskDetail.getShphone());
                    StartActivityUtil.start(activity, intent);
                    break;
                case R.id.iv_delivery_icon:// 收货人
                    // Same screen as for the pickup icon, but filled with the consignee's id, the
                    // buyer name and the consignee phone.
                    intent = new Intent(activity, ContactInfoActivity.class);
                    intent.putExtra("userId", taskDetail.getConsignee_id());
                    intent.putExtra("name", taskDetail.getBuyer());
                    intent.putExtra("mobile", taskDetail.getCophone());
                    StartActivityUtil.start(activity, intent);
                    break;
                case R.id.root:
                    // Opens task detail with the task's detail id and a source value of 1; this is
                    // the last case, so no break is needed.
                    Bundle bundle = new Bundle();
                    bundle.putLong("taskid", taskDetail.getDetail_id());
                    bundle.putInt("source", 1);
                    StartActivityUtil.start(activity, TaskDetailActivity.class, bundle);
            }
        }
    }

    /**
     * Static because it reads no adapter state and only holds the footer widget.
     */
    public static class FootHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.footer)
        FooterLoading footerLoading;

        public FootHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        View view;
        // Type 0 inflates a task row and every other type a footer, so any list entry whose item
        // type is not 0 is shown as a footer.
        if (viewType == 0) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_schedule_search_task_list, parent, false);
            viewHolder = new ViewHolder(view);
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_footer_loading, parent, false);
            viewHolder = new FootHolder(view);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof ViewHolder) {
            final ViewHolder viewHolder = (ViewHolder) holder;
            // Task rows and footer rows share list, so position indexes it directly for both kinds
            // of holder.
            final TaskWaitDealList.MyTaskDetail taskInfo = list.get(position);

            // ui update
            {
                viewHolder.tvStartCity.setText(taskInfo.getStart_city());
                viewHolder.tvEndCity.setText(taskInfo.getEnd_city());
                GlideUtil.loadPickupIcon(activity, taskInfo.getShipper_photo(), viewHolder.ivPickupIcon);
                GlideUtil.loadDeliveryIcon(activity, taskInfo.getConsignee_photo(), viewHolder.ivDeliveryIcon);
                StringBuilder goodsQuantity = new StringBuilder();
                StringBuilder goodsWeight = new StringBuilder();
                // Example: weight 12 and volume 0 give the formatted weight plus kg; both nonzero
                // give weight kg/volume m³, the slash added only after a weight; both 0 give an
                // empty text.
                double weight = taskInfo.getWeight();
                double volume = taskInfo.getVolume();
                goodsQuantity.append(taskInfo.getQuantity()).append("件");
                if (NumberUtil.compare(0, weight) != 0){
                    goodsWeight.append(NumberUtil.subZeroAndDot(String.valueOf(weight))).append("kg");
                }
                if (NumberUtil.compare(0, volume) != 0){
                    if (NumberUtil.compare(0, weight) != 0){
                        goodsWeight.append("/");
                    }
                    goodsWeight.append(NumberUtil.subZeroAndDot(String.valueOf(volume))).append("m³");
                }
                viewHolder.tvQuantity.setText(goodsQuantity.toString());
                viewHolder.tvWeightVolume.setText(goodsWeight.toString());
                // An empty order number shows a "--" placeholder after the label.
                viewHolder.tvOrderNo.setText(taskInfo.getOrderno().length() == 0 ? "编号：--" : "编号：" + taskInfo.getOrderno());
                viewHolder.tvGoodsName.setText("货物：" + taskInfo.getName());
                // Only node type 2 shows its icon; any other type uses INVISIBLE instead of GONE,
                // so the icon keeps its space in the row.
                if (2 == taskInfo.getStart_node_type()){
                    viewHolder.ivStartNodeType.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.ivStartNodeType.setVisibility(View.INVISIBLE);
                }
                if (2 == taskInfo.getEnd_node_type()){
                    viewHolder.ivEndNodeType.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.ivEndNodeType.setVisibility(View.INVISIBLE);
                }
                // Each timestamp is formatted twice, once as a date and once as hour and minute,
                // into two separate views.
                String pickupDate = DateTimeFormatUtil.formatDate("yyyy-MM-dd", taskInfo.getPickup_time());
                String pickupTime = DateTimeFormatUtil.formatDate("HH:mm", taskInfo.getPickup_time());
                viewHolder.tvPickupDate.setText(pickupDate);
                viewHolder.tvPickupTime.setText(pickupTime);
                String deliveryDate = DateTimeFormatUtil.formatDate("yyyy-MM-dd", taskInfo.getDelivery_time());
                String deliveryTime = DateTimeFormatUtil.formatDate("HH:mm", taskInfo.getDelivery_time());
                viewHolder.tvDeliveryDate.setText(deliveryDate);
                viewHolder.tvDeliveryTime.setText(deliveryTime);
            }
        } else if (holder instanceof FootHolder) {
            FootHolder footHolder = (FootHolder) holder;
            // The footer entry itself is read from list because its item type decides the footer
            // state.
            TaskWaitDealList.MyTaskDetail task = list.get(position);
            // One page or an unset total of 0 hides the footer entirely; more pages show it.
            if (1 >= totalPage) {
                footHolder.footerLoading.setVisibility(View.GONE);
            } else {
                footHolder.footerLoading.setVisibility(View.VISIBLE);
            }
            // Item type 1 shows the loading state and 2 the all-loaded state; any other value
            // leaves the widget in whatever state it had before.
            if (1 == task.getItemType()) {
                footHolder.footerLoading.onLoad();
            } else if (2 == task.getItemType()) {
                footHolder.footerLoading.onLoadFull();
            }
        }
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so a row's id changes whenever a row above it is removed.
        return position;
    }

    @Override
    public int getItemCount() {
        // Counts footer entries too, which is why both add paths subtract one before checking for
        // an empty list.
        return list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Positions past the end fall back to the default type 0, which onCreateViewHolder turns
        // into a task row.
        return list.size() > position? list.get(position).getItemType() : super.getItemViewType(position);
    }
}
