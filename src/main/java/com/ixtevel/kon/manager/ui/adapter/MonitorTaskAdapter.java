/*
 * Shows monitored truck tasks in a RecyclerView, one row per task, grouped under sticky schedule
 * headers. onBindViewHolder copies a task's order, goods, cities, contact photos, amounts and
 * times into the row and decides which delay markers show. getHeaderId lets rows with the same
 * schedule share one header, which onBindHeaderViewHolder labels with the schedule number. Row and
 * icon taps read the task at the holder's current layout position from the shared list and open
 * the task detail or contact info screens through the activity.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import ca.barrenechea.widget.recyclerview.decoration.StickyHeaderAdapter;

import com.ixtevel.kon.manager.R;
import com.ixtevel.kon.manager.entity.MonitorTruckTask;
import com.ixtevel.kon.manager.ui.activity.ContactInfoActivity;
import com.ixtevel.kon.manager.ui.activity.TaskDetailActivity;
import com.ixtevel.kon.manager.utils.DateTimeFormatUtil;
import com.ixtevel.kon.manager.utils.DiffTimeUtil;
import com.ixtevel.kon.manager.utils.GlideUtil;
import com.ixtevel.kon.manager.utils.NumberUtil;
import com.ixtevel.kon.manager.utils.StartActivityUtil;
import com.ixtevel.kon.manager.utils.ToastUtil;

import java.util.List;

/**
 * The list passed in is stored by reference and read directly; context supplies strings and
 * inflation, while activity is used to start screens and to load images.
 */
public class MonitorTaskAdapter extends RecyclerView.Adapter<MonitorTaskAdapter.ViewHolder> implements StickyHeaderAdapter<MonitorTaskAdapter.HeaderHolder> {

    private Context context;
    private Activity activity;
    private List<MonitorTruckTask.SchedulesBean.TasksBean> list;
    private LayoutInflater inflater;

    public MonitorTaskAdapter(Context context, Activity activity, List<MonitorTruckTask.SchedulesBean.TasksBean> list) {
        this.context = context;
        this.activity = activity;
        this.list = list;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.item_monitor_task, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Alternates backgrounds by position parity: rows 0, 2, 4 get base_item_bg_selector and
        // rows 1, 3, 5 the different selector. The resource is set on every bind because holders
        // are recycled between positions.
        holder.rootLayout.setBackgroundResource((position % 2 == 0 ? R.drawable.base_item_bg_selector : R.drawable.base_item_different_bg_selector));

        MonitorTruckTask.SchedulesBean.TasksBean bean = list.get(position);

        holder.orderNo.setText(context.getString(R.string.task_prev_order_no, bean.getOrderno()));
        holder.goodsName.setText(context.getString(R.string.task_prev_goods_name, bean.getGoods_name()));

        holder.fromCity.setText(bean.getStart_city());
        holder.toCity.setText(bean.getEnd_city());

        GlideUtil.loadPickupIcon(context, activity, bean.getShipper_photo(), holder.pickupIcon);
        GlideUtil.loadDeliveryIcon(context, activity, bean.getConsignee_photo(), holder.deliveryIcon);

        holder.quantity.setText(context.getString(R.string.task_prev_goods_quantity, bean.getQuantity()));
        // Builds the weight/volume label and leaves out any part that is not positive. Weight 2
        // with volume 0 gives only the weight followed by kg. Both positive gives the weight in
        // kg, a slash, then the volume in m³. Both zero or below gives an empty label. Each number
        // first goes through NumberUtil.subZeroAndDot on its String.valueOf form.
        StringBuilder weightVolume = new StringBuilder();
        double weight = bean.getWeight();
        double volume = bean.getVolume();

        if (0 < weight) {
            weightVolume.append(NumberUtil.subZeroAndDot(String.valueOf(weight))).append("kg");
        }
        if (0 < weight && 0 < volume) {
            weightVolume.append("/");
        }
        if (0 < volume) {
            weightVolume.append(NumberUtil.subZeroAndDot(String.valueOf(volume))).append("m³");
        }

        holder.weightVolume.setText(weightVolume.toString());

        holder.pickupName.setText(bean.getSeller());
        holder.deliveryName.setText(bean.getBuyer());

        // The same pickup and delivery timestamps are formatted twice, as yyyy-MM-dd for the date
        // views and as HH:mm for the time views.
        holder.pickupDate.setText(DateTimeFormatUtil.formatDate("yyyy-MM-dd", bean.getPickup_time()));
        holder.pickupTime.setText(DateTimeFormatUtil.formatDate("HH:mm", bean.getPickup_time()));
        holder.deliveryDate.setText(DateTimeFormatUtil.formatDate("yyyy-MM-dd", bean.getDelivery_time()));
        holder.deliveryTime.setText(DateTimeFormatUtil.formatDate("HH:mm", bean.getDelivery_time()));

        // 延时
        holder.delay.setVisibility(bean.getOp_state() == 1 || bean.getOp_state() == 3 ? View.GONE : View.VISIBLE);

        // The pickup delay label shows only when the real pickup time is later than the planned
        // one. The values are compared raw but multiplied by 1000L before DiffTimeUtil, so they
        // are held in seconds. For example, planned 1000 and real 1600 pass 1600000 and 1000000
        // milliseconds.
        if (bean.getReal_pickup_time() > bean.getPickup_time()) {
            holder.pickupDelay.setVisibility(View.VISIBLE);
            holder.pickupDelay.setText(DiffTimeUtil.getTimeDelay(bean.getReal_pickup_time() * 1000L, bean.getPickup_time() * 1000L));
        } else {
            holder.pickupDelay.setVisibility(View.GONE);
        }

        // Delivery delay is measured against the current clock, not an actual delivery time. Any
        // bind after the planned delivery moment shows the time elapsed since then. Exactly at
        // that moment the label stays hidden because the test is strictly greater.
        long currentTime = System.currentTimeMillis();
        if (currentTime > bean.getDelivery_time() * 1000L) {
            holder.deliveryDelay.setVisibility(View.VISIBLE);
            holder.deliveryDelay.setText(DiffTimeUtil.getTimeDelay(currentTime, bean.getDelivery_time() * 1000L));
        } else {
            holder.deliveryDelay.setVisibility(View.GONE);
        }
    }


    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public long getHeaderId(int position) {
        return list.get(position).getScheduleId();
    }

    @Override
    public HeaderHolder onCreateHeaderViewHolder(ViewGroup parent) {
        return new HeaderHolder(inflater.inflate(R.layout.item_header_monitor_task, parent, false));
    }

    @Override
    public void onBindHeaderViewHolder(final HeaderHolder holder, final int position) {
        holder.header.setText(context.getString(R.string.task_prev_schedule_no, list.get(position).getScno()));
        holder.header.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the header text toasts the holder's layout position as a string. Tapping
                // elsewhere on the header toasts the scno of the row captured in position when the
                // header was bound.
                ToastUtil.showShortToast(context, holder.getLayoutPosition() + "");
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtil.showShortToast(context, list.get(position).getScno());
            }
        });
    }

    /**
     * Holds the single TextView of a sticky header, filled in by ButterKnife.bind from
     * item_header_monitor_task.
     */
    class HeaderHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.header)
        TextView header;

        public HeaderHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holds every view of one task row; the fields are package-visible so ButterKnife can assign
     * them during bind.
     */
    class ViewHolder extends RecyclerView.ViewHolder {


        @Bind(R.id.root_layout)
        LinearLayout rootLayout;
        @Bind(R.id.tv_order_no)
        TextView orderNo;
        @Bind(R.id.tv_goods_name)
        TextView goodsName;
        @Bind(R.id.iv_pickup_icon)
        ImageView pickupIcon;
        @Bind(R.id.tv_start_city)
        TextView fromCity;
        @Bind(R.id.tv_quantity)
        TextView quantity;
        @Bind(R.id.tv_weight_volume)
        TextView weightVolume;
        @Bind(R.id.tv_end_city)
        TextView toCity;
        @Bind(R.id.iv_delivery_icon)
        ImageView deliveryIcon;
        @Bind(R.id.tv_seller)
        TextView pickupName;
        @Bind(R.id.tv_buyer)
        TextView deliveryName;
        @Bind(R.id.tv_pickup_date)
        TextView pickupDate;
        @Bind(R.id.tv_delivery_date)
        TextView deliveryDate;
        @Bind(R.id.tv_out_time)
        TextView pickupTime;
        @Bind(R.id.tv_in_time)
        TextView deliveryTime;
        @Bind(R.id.delay)
        ImageView delay;
        @Bind(R.id.pickup_mark)
        TextView pickupDelay;
        @Bind(R.id.delivery_mark)
        TextView deliveryDelay;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // A tap anywhere on the row opens TaskDetailActivity with the task id under the key
            // taskid. getLayoutPosition is read at tap time, so the id belongs to the task the
            // recycled row currently shows.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putLong("taskid", list.get(getLayoutPosition()).getId());
                    StartActivityUtil.start(activity, TaskDetailActivity.class, bundle);
                }
            });
        }

        /**
         * Handles the two contact icons, which ButterKnife routes here with debouncing. The view
         * id picks whose id, name and phone go into the ContactInfoActivity intent under userId,
         * name and mobile: the seller with shphone, or the buyer with cophone.
         */
        @OnClick({R.id.iv_delivery_icon, R.id.iv_pickup_icon})
        void onClick(View view) {
            int position = getLayoutPosition();
            MonitorTruckTask.SchedulesBean.TasksBean tasksBean = list.get(position);
            switch (view.getId()) {
                case R.id.iv_pickup_icon:
                    // 发货人
                    Intent pIntent = new Intent(activity, ContactInfoActivity.class);
                    pIntent.putExtra("userId", tasksBean.getShipper_id());
                    pIntent.putExtra("name", tasksBean.getSeller());
                    pIntent.putExtra("mobile", tasksBean.getShphone());
                    StartActivityUtil.start(activity, pIntent);
                    break;
                case R.id.iv_delivery_icon:
                    // 收货人
                    Intent dIntent = new Intent(activity, ContactInfoActivity.class);
                    dIntent.putExtra("userId", tasksBean.getConsignee_id());
                    dIntent.putExtra("name", tasksBean.getBuyer());
                    dIntent.putExtra("mobile", tasksBean.getCophone());
                    StartActivityUtil.start(activity, dIntent);
                    break;
            }
        }
    }
}
