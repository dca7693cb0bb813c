/*
 * Shows one schedule as a list: a header row with the schedule, driver and cargo totals, followed
 * by one row per transport task. The constructor puts a type-0 placeholder at index 0 of the task
 * list. Position 0 then renders the header from the ScheduleManagerDetail fields, and each later
 * position renders its TaskInfo through TaskHolder. getView picks the layout from the item's type
 * and reuses recycled rows through the holder stored as the view tag. For task rows, it hands the
 * pickup and delivery time display to initHandoverTime. Tapping the driver, shipper or consignee
 * photo opens ContactInfoActivity with that person's id, name and mobile.
 */
package com.ixtevel.kon.manager.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ixtevel.kon.manager.R;
import com.ixtevel.kon.manager.entity.ScheduleManagerDetail;
import com.ixtevel.kon.manager.ui.activity.ContactInfoActivity;
import com.ixtevel.kon.manager.utils.DateTimeFormatUtil;
import com.ixtevel.kon.manager.utils.GlideUtil;
import com.ixtevel.kon.manager.utils.NumberUtil;
import com.ixtevel.kon.manager.utils.StartActivityUtil;
import com.ixtevel.kon.manager.utils.StringOption;

import java.util.ArrayList;
import java.util.List;

public class ScheduleDetailAdapter extends BaseAdapter {
    /**
     * Rows to show. Index 0 is the header placeholder added in the constructor, and the rest are
     * the schedule's tasks.
     */
    private List<ScheduleManagerDetail.TaskInfo> list;
    private Activity activity;
    /**
     * Application context taken from activity, used to resolve colors in initHandoverTime.
     */
    private Context context;
    /**
     * Loaded once from assets, then applied to the header's task-count text and to each task's
     * quantity and weight text when a row is first inflated.
     */
    private Typeface typeface;
    /**
     * Source of all header row values; task rows read from list instead.
     */
    private ScheduleManagerDetail detail;

    /**
     * activity must be non-null. It supplies the application context, the assets for the font, the
     * layout inflater and the host for starting ContactInfoActivity.
     */
    public ScheduleDetailAdapter(Activity activity, ScheduleManagerDetail detail) {
        this.activity = activity;
        this.context = activity.getApplicationContext();
        this.detail = detail;
        this.list = detail.getTaskInfos();
        typeface = Typeface.createFromAsset(activity.getAssets(), "fonts/Trebuchet MS.ttf");

        // A placeholder with type 0 stands for the header row and carries no task data. Inserting
        // it at index 0 shifts every task by one, so a schedule with 3 tasks yields positions 0 to
        // 3.
        ScheduleManagerDetail.TaskInfo taskInfo = new ScheduleManagerDetail.TaskInfo();
        taskInfo.setType(0);
        // A null task list becomes an empty one, so the adapter still shows the header on its own.
        if (list == null) {
            list = new ArrayList<>();
        }
        list.add(0, taskInfo);
    }

    @Override
    public int getCount() {
        // The count includes the header placeholder, so 3 tasks give a count of 4.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null for a position past the end instead of throwing.
        return list != null && list.size() > position ? list.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // There are two row layouts, header (type 0) and task (type 1). getItemViewType must stay
        // within 0 to 1 for the list to recycle rows by type.
        return 2;//多个view
    }

    @Override
    public int getItemViewType(int position) {
        // The type stored on each TaskInfo decides the layout, so the list only hands getView a
        // recycled view of the same kind.
        return list != null && list.size() > position ? list.get(position).getType() : super.getItemViewType(position);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        TitleHolder titleHolder;
        TaskHolder taskHolder;
        // Because recycled views arrive only for the same view type, the tag cast in each branch
        // matches the holder created there.
        switch (list.get(position).getType()) {
            case 0:
                if (convertView == null) {
                    // The holder is created once per inflated view and kept as its tag. The
                    // typeface is set only here, since a recycled view keeps it.
                    convertView = activity.getLayoutInflater().inflate(R.layout.item_schedule_detail_title, null);
                    titleHolder = new TitleHolder(convertView);
                    titleHolder.tvDesc.setTypeface(typeface);
                    convertView.setTag(titleHolder);
                } else {
                    titleHolder = (TitleHolder) convertView.getTag();
                }

                // Every field is reassigned on each call, because a recycled header view still
                // shows the previous values.
                titleHolder.tvCode.setText(detail.getScno());
                titleHolder.tvCar.setText(detail.getPlate_number());
                titleHolder.tvMobile.setText(NumberUtil.getSplitMobile(detail.getDriver_mobile()));
                titleHolder.tvDriver.setText(detail.getDriver_name());
                titleHolder.tvTime.setText(detail.getCreated_at());
                String weight = detail.getTotal_weight();
                String volume = detail.getTotal_volume();
                titleHolder.tvGoodsCount.setText(detail.getTotal_quantity());
                titleHolder.tvGoodsWeight.setText(NumberUtil.subZeroAndDot(String.valueOf(weight)));
                titleHolder.tvGoodsVolume.setText(NumberUtil.subZeroAndDot(String.valueOf(volume)));
                // Subtracts the header placeholder: with 4 entries in list, the text reads 任务列表 ·
                // 3.
                titleHolder.tvDesc.setText("任务列表 · " + (list.size()-1));
                // Without a memo, the remark block is set to GONE so it takes no space.
                if (StringOption.notNull(detail.getMemo())) {
                    titleHolder.llRemark.setVisibility(View.VISIBLE);
                    titleHolder.tvRemark.setText(detail.getMemo());
                } else {
                    titleHolder.llRemark.setVisibility(View.GONE);
                }

                GlideUtil.loadDriverIcon(activity, detail.getDriver_photo(), titleHolder.ivDriver);
                // A new listener replaces the old one on each call, so a tap always uses the
                // current detail's driver.
                titleHolder.ivDriver.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(activity, ContactInfoActivity.class);
                        intent.putExtra("userId", detail.getDriver_id());
                        intent.putExtra("name", detail.getDriver_name());
                        intent.putExtra("mobile", detail.getDriver_mobile());
                        StartActivityUtil.start(activity, intent);
                    }
                });

                break;
            case 1:
                if (convertView == null) {
                    convertView = activity.getLayoutInflater().inflate(R.layout.item_schedule_detail_task, null);
                    taskHolder = new TaskHolder(convertView);
                    taskHolder.tvWeightVolume.setTypeface(typeface);
                    taskHolder.tvQuantity.setTypeface(typeface);
                    convertView.setTag(taskHolder);
                } else {
                    taskHolder = (TaskHolder) convertView.getTag();
                }
                // Final so that the click listeners below capture this row's task.
                final ScheduleManagerDetail.TaskInfo taskInfo = list.get(position);
                taskHolder.tvStartCity.setText(taskInfo.getStart_city());
                taskHolder.tvEndCity.setText(taskInfo.getEnd_city());
                taskHolder.tvSeller.setText(taskInfo.getSeller());
                taskHolder.tvBuyer.setText(taskInfo.getBuyer());

                GlideUtil.loadPickupIcon(activity, taskInfo.getShipper_photo(), taskHolder.ivPickupIcon);
                GlideUtil.loadDeliveryIcon(activity, taskInfo.getConsignee_photo(), taskHolder.ivDeliveryIcon);

                // Quantity always gets the 件 suffix, so 5 becomes 5件. Weight goes through
                // NumberUtil.subZeroAndDot and gets kg only when NumberUtil.compare finds it
                // different from 0. Otherwise the text is set to an empty string, so a recycled
                // row drops its old weight.
                StringBuilder goodsQuantity = new StringBuilder();
                StringBuilder goodsWeight = new StringBuilder();
                double weight2 = taskInfo.getWeight();
                goodsQuantity.append(taskInfo.getQuantity()).append("件");
                if (NumberUtil.compare(0, weight2) != 0) {
                    goodsWeight.append(NumberUtil.subZeroAndDot(String.valueOf(weight2))).append("kg");
                }
                taskHolder.tvQuantity.setText(goodsQuantity.toString());
                taskHolder.tvWeightVolume.setText(goodsWeight.toString());

                // An empty order number shows 编号：-- instead of a bare label.
                taskHolder.tvOrderNo.setText(taskInfo.getOrderno().length() == 0 ? "编号：--" : "编号：" + taskInfo.getOrderno());
                taskHolder.tvGoodsName.setText("货物：" + taskInfo.getGoods_name());

                //起点类型为2时显示标记
                if (2 == taskInfo.getStart_node_type()) {
                  taskHolder.ivStartNodeType.setVisibility(View.VISIBLE);
                } else {
                    // INVISIBLE, unlike GONE, keeps the marker's space in the row.
                    taskHolder.ivStartNodeType.setVisibility(View.INVISIBLE);
                }

                //终点类型为2时显示标记
                if (2 == taskInfo.getEnd_node_type()) {
                    taskHolder.ivEndNodeType.setVisibility(View.VISIBLE);
                } else {
                    taskHolder.ivEndNodeType.setVisibility(View.INVISIBLE);
                }

                // The receipt icon appears only for a positive receipts count; otherwise GONE
                // removes it and its space.
                if (taskInfo.getReceipts() > 0) {
                    taskHolder.ivReceipt.setVisibility(View.VISIBLE);
                } else {
                    taskHolder.ivReceipt.setVisibility(View.GONE);
                }

                initHandoverTime(taskHolder, taskInfo);

                // Statuses 10, 15 and 20 each have their own icon. Any other value falls to the
                // completed icon.
                switch (taskInfo.getStatus()) {
                    case 10:
                        taskHolder.ivStatus.setImageResource(R.drawable.task_state_scheduled);
                        break;
                    case 15:
                        taskHolder.ivStatus.setImageResource(R.drawable.task_state_refuse);
                        break;
                    case 20:
                        taskHolder.ivStatus.setImageResource(R.drawable.task_state_location);
                        break;
                    default:
                        taskHolder.ivStatus.setImageResource(R.drawable.task_state_complet);
                }

                // A positive start fence value gives 自动交接 whatever the start mode is. Only without
                // a fence does the mode decide: 0 gives 无要求 and any other value gives 强制扫码.
                if(Integer.valueOf(taskInfo.getStartfence())>0){
                    taskHolder.pickupType.setText("自动交接");
                }else {
                    if (taskInfo.getStartmode() == 0) {
                        taskHolder.pickupType.setText("无要求");
                    } else {
                        taskHolder.pickupType.setText("强制扫码");
                    }
                }
                // The delivery side follows the same rule with the end fence and end mode.
                if(Integer.valueOf(taskInfo.getEndfence())>0){
                    taskHolder.deliveryType.setText("自动交接");
                }else {
                    if (taskInfo.getEndmode() == 0) {
                        taskHolder.deliveryType.setText("无要求");
                    } else {
                        taskHolder.deliveryType.setText("强制扫码");
                    }
                }

                // Opens the shipper's contact page with the shipper id, seller name and shipper
                // phone.
                taskHolder.ivPickupIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(activity, ContactInfoActivity.class);
                        intent.putExtra("userId", taskInfo.getShipper_id());
                        intent.putExtra("name", taskInfo.getSeller());
                        intent.putExtra("mobile", taskInfo.getShphone());
                        StartActivityUtil.start(activity, intent);
                    }
                });

                // Opens the consignee's contact page with the consignee id, buyer name and
                // consignee phone.
                taskHolder.ivDeliveryIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(activity, ContactInfoActivity.class);
                        intent.putExtra("userId", taskInfo.getConsignee_id());
                        intent.putExtra("name", taskInfo.getBuyer());
                        intent.putExtra("mobile", taskInfo.getCophone());
                        StartActivityUtil.start(activity, intent);
                    }
                });
                break;
        }
        // For a type other than 0 or 1, neither branch runs and convertView is returned as
        // received.
        return convertView;
    }

    /**
     * Fills the pickup and delivery date, time, label and color of a task row. On each side, a
     * positive real time is shown in place of the planned one. For example, a real pickup at 120
     * against a planned 100 is red as late, while a real time at or before the planned one uses
     * the normal colors. Without a real time, the planned time is shown and turns red once it is
     * in the past. With neither time, the date and time are blanked.
     */
    private void initHandoverTime(TaskHolder taskHolder, ScheduleManagerDetail.TaskInfo taskInfo) {

        //实提晚于预提，或预提已早于当前时间，显示为红色
        if (0 < taskInfo.getReal_pickup_time()) {
            // Date and time come from the same timestamp, using the patterns yyyy-MM-dd and HH:mm.
            String date = DateTimeFormatUtil.formatDate("yyyy-MM-dd", taskInfo.getReal_pickup_time());
            String time = DateTimeFormatUtil.formatDate("HH:mm", taskInfo.getReal_pickup_time());

            taskHolder.tvPickupDate.setText(date);
            taskHolder.tvPickupTime.setText(time);
            taskHolder.tvPickupTimeMark.setText("实提");

            long t1 = taskInfo.getReal_pickup_time();
            long t2 = taskInfo.getPickup_time();
            // Real and planned times are compared as stored, so both must be in the same unit.
            if (t1 > t2) {
                taskHolder.tvPickupDate.setTextColor(ContextCompat.getColor(context, R.color.font_delay_red));
                taskHolder.tvPickupTime.setTextColor(ContextCompat.getColor(context, R.color.font_delay_red));
            } else {
                taskHolder.tvPickupDate.setTextColor(ContextCompat.getColor(context, R.color.font_main_color));
                taskHolder.tvPickupTime.setTextColor(ContextCompat.getColor(context, R.color.font_black));
            }
        } else {
            if (0 < taskInfo.getPickup_time()) {
                String date = DateTimeFormatUtil.formatDate("yyyy-MM-dd", taskInfo.getPickup_time());
                String time = DateTimeFormatUtil.formatDate("HH:mm", taskInfo.getPickup_time());

                taskHolder.tvPickupDate.setText(date);
                taskHolder.tvPickupTime.setText(time);


                // The planned time is multiplied by 1000 before comparing with
                // System.currentTimeMillis, so it is treated as seconds; a pickup_time of 1000
                // becomes 1000000 ms.
                long t1 = taskInfo.getPickup_time() * 1000;
                long now = System.currentTimeMillis();
                if(t1 < now){
                    taskHolder.tvPickupDate.setTextColor(ContextCompat.getColor(context, R.color.font_delay_red));
                    taskHolder.tvPickupTime.setTextColor(ContextCompat.getColor(context, R.color.font_delay_red));
                }else{
                    taskHolder.tvPickupDate.setTextColor(ContextCompat.getColor(context, R.color.font_main_color));
                    taskHolder.tvPickupTime.setTextColor(ContextCompat.getColor(context, R.color.font_black));
                }
            } else {
                // With no real or planned time, both views are cleared, yet the 预提 label below is
                // still set.
                taskHolder.tvPickupDate.setText("");
                taskHolder.tvPickupTime.setText("");
            }
            // Set for both planned cases, so a recycled row that showed 实提 is relabeled.
            taskHolder.tvPickupTimeMark.setText("预提");
        }

        //实到晚于预到，或预到已早于当前时间，显示为红色
        if (0 < taskInfo.getReal_delivery_time()) {
            // The delivery side keeps the same rules as pickup, using the delivery timestamps and
            // the labels 实到 and 预到.
            String date = DateTimeFormatUtil.formatDate("yyyy-MM-dd", taskInfo.getReal_delivery_time());
            String time = DateTimeFormatUtil.formatDate("HH:mm", taskInfo.getReal_delivery_time());
            taskHolder.tvDeliveryDate.setText(date);
            taskHolder.tvDeliveryTime.setText(time);
            taskHolder.tvDeliveryTimeMark.setText("实到");

            long t1 = taskInfo.getReal_delivery_time();
            long t2 = taskInfo.getDelivery_time();
            if (t1 > t2) {
                taskHolder.tvDeliveryDate.setTextColor(ContextCompat.getColor(context, R.color.font_delay_red));
                taskHolder.tvDeliveryTime.setTextColor(ContextCompat.getColor(context, R.color.font_delay_red));
            } else {
                taskHolder.tvDeliveryDate.setTextColor(ContextCompat.getColor(context, R.color.font_main_color));
                taskHolder.tvDeliveryTime.setTextColor(ContextCompat.getColor(context, R.color.font_black));
            }
        } else {
            if (0 < taskInfo.getDelivery_time()) {
                String date = DateTimeFormatUtil.formatDate("yyyy-MM-dd", taskInfo.getDelivery_time());
                String time = DateTimeFormatUtil.formatDate("HH:mm", taskInfo.getDelivery_time());
                taskHolder.tvDeliveryDate.setText(date);
                taskHolder.tvDeliveryTime.setText(time);
                // As for pickup, the planned delivery time is scaled from seconds to milliseconds
                // before the comparison with now.
                long t1 = taskInfo.getDelivery_time() * 1000;
                long now = System.currentTimeMillis();
                if(t1 < now){
                    taskHolder.tvDeliveryDate.setTextColor(ContextCompat.getColor(context, R.color.font_delay_red));
                    taskHolder.tvDeliveryTime.setTextColor(ContextCompat.getColor(context, R.color.font_delay_red));
                }else{
                    taskHolder.tvDeliveryDate.setTextColor(ContextCompat.getColor(context, R.color.font_main_color));
                    taskHolder.tvDeliveryTime.setTextColor(ContextCompat.getColor(context, R.color.font_black));
                }
            } else {
                taskHolder.tvDeliveryDate.setText("");
                taskHolder.tvDeliveryTime.setText("");
            }
            taskHolder.tvDeliveryTimeMark.setText("预到");
        }
    }

    static class TitleHolder {
        @Bind(R.id.tv_code)
        TextView tvCode;
        @Bind(R.id.tv_time)
        TextView tvTime;
        @Bind(R.id.iv_driver)
        ImageView ivDriver;
        @Bind(R.id.tv_driver)
        TextView tvDriver;
        @Bind(R.id.tv_mobile)
        TextView tvMobile;
        /**
         * Bound to tv_plate, and shows the plate number.
         */
        @Bind(R.id.tv_plate)
        TextView tvCar;

        @Bind(R.id.tv_goods_count)
        TextView tvGoodsCount;
        @Bind(R.id.tv_goods_weight)
        TextView tvGoodsWeight;
        @Bind(R.id.tv_goods_volume)
        TextView tvGoodsVolume;

        @Bind(R.id.tv_remark)
        TextView tvRemark;

        /**
         * The container getView shows or hides as a whole, depending on whether the schedule has a
         * memo.
         */
        @Bind(R.id.ll_remark)
        LinearLayout llRemark;

        @Bind(R.id.tv_desc)
        TextView tvDesc;

        @Bind(R.id.ll_task)
        LinearLayout llTask;

        TitleHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }

    /**
     * Holder for a task row's views, bound the same way as TitleHolder but declared as an inner
     * class rather than static.
     */
    class TaskHolder {
        @Bind(R.id.iv_pickup_icon)
        ImageView ivPickupIcon;
        @Bind(R.id.iv_delivery_icon)
        ImageView ivDeliveryIcon;

        @Bind(R.id.tv_order_no)
        TextView tvOrderNo;
        @Bind(R.id.tv_goods_name)
        TextView tvGoodsName;


        @Bind(R.id.tv_start_city)
        TextView tvStartCity;
        @Bind(R.id.iv_start_node_type)
        ImageView ivStartNodeType;
        @Bind(R.id.tv_end_city)
        TextView tvEndCity;
        @Bind(R.id.iv_end_node_type)
        ImageView ivEndNodeType;

        @Bind(R.id.tv_quantity)
        TextView tvQuantity;
        @Bind(R.id.tv_weight_volume)
        TextView tvWeightVolume;


        @Bind(R.id.iv_status)
        ImageView ivStatus;

        /**
         * The date and time of each handover go to separate views, both written and colored by
         * initHandoverTime.
         */
        @Bind(R.id.tv_pickup_date)
        TextView tvPickupDate;
        @Bind(R.id.tv_delivery_date)
        TextView tvDeliveryDate;
        @Bind(R.id.tv_buyer)
        TextView tvBuyer;
        @Bind(R.id.tv_seller)
        TextView tvSeller;
        //提货时间
        @Bind(R.id.tv_out_time)
        TextView tvPickupTime;
        /**
         * Shows 实提 or 预提 to mark the pickup time as actual or planned.
         */
        @Bind(R.id.tv_pickup_time_mark)
        TextView tvPickupTimeMark;
        @Bind(R.id.iv_receipt)
        ImageView ivReceipt;
        //收货时间
        @Bind(R.id.tv_in_time)
        TextView tvDeliveryTime;
        /**
         * Shows 实到 or 预到 to mark the delivery time as actual or planned.
         */
        @Bind(R.id.tv_delivery_time_mark)
        TextView tvDeliveryTimeMark;

        /**
         * Handover mode text: 自动交接, 无要求 or 强制扫码.
         */
        @Bind(R.id.pickup_type)
        TextView pickupType;
        @Bind(R.id.delivery_type)
        TextView deliveryType;

        TaskHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
