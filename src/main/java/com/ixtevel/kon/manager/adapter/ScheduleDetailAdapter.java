/*
 * Supplies the rows of a list that shows one dispatch schedule: a summary header followed by one
 * row per task. The constructor puts a type-0 placeholder at the front of the schedule's task
 * list. getCount, getItem and getItemViewType then all work over that combined list, and getView
 * picks the header or task layout from each entry's type. Each inflated row keeps its TitleHolder
 * or TaskHolder as its tag, so recycled rows skip the lookups. The activity, date format, circle
 * transform and typeface are created once and shared by every row. Rows load round avatars with
 * Glide, and tapping an avatar or the remark opens another screen.
 */
package com.ixtevel.kon.manager.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.ixtevel.kon.manager.R;
import com.ixtevel.kon.manager.activity.ContactInfoActivity;
import com.ixtevel.kon.manager.activity.ShowTextActivity;
import com.ixtevel.kon.manager.entity.ScheduleManagerDetail;
import com.ixtevel.kon.manager.utils.NumberUtil;
import com.ixtevel.kon.manager.utils.StartActivityUtil;
import com.ixtevel.kon.manager.utils.StringOption;
import com.ixtevel.kon.manager.utils.glide.GlideCircleTransform;

import java.text.SimpleDateFormat;
import java.util.List;

public class ScheduleDetailAdapter extends BaseAdapter {
    private Activity activity;
    private ScheduleManagerDetail detail;
    private SimpleDateFormat sdf;
    private List<ScheduleManagerDetail.TaskInfo> list;
    private GlideCircleTransform transform;
    private Typeface typeface;

    public ScheduleDetailAdapter(Activity activity, ScheduleManagerDetail detail) {
        this.activity = activity;
        this.detail = detail;
        // The list must be non-null and must accept insertion, because the constructor adds to it
        // at index 0 just below.
        this.list = detail.getTaskInfos();
        // Timestamps come out to the minute, in the device's default locale and time zone.
        sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        transform =  new GlideCircleTransform(activity);
        // The font is loaded from the app assets only once, here, and is then reused by every row
        // that getView creates.
        typeface = Typeface.createFromAsset(activity.getAssets(), "fonts/Trebuchet MS.ttf");
        // Placeholder entry of type 0 renders the schedule summary header
        ScheduleManagerDetail.TaskInfo info = new ScheduleManagerDetail.TaskInfo();
        info.setType(0);
        // Inserting at index 0 shifts every task down by one, so position p shows task p-1 and the
        // count rises by one.
        list.add(0, info);
    }

    @Override
    public int getCount() {
        // After construction list cannot be null, because the constructor has already called add
        // on it. The null check only guards against later changes.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        // Positions past the end give null. Negative positions are not checked.
        return list != null && list.size() > position ? list.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // Ids are the positions themselves, so they are not stable if the list changes.
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // The type of every entry must be 0 (header) or 1 (task), because the list view accepts
        // only values below this count.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Out-of-range positions fall back to BaseAdapter's default, which is type 0.
        return list != null && list.size() > position ? list.get(position).getType() : super.getItemViewType(position);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final TaskHolder holder;
        final TitleHolder titleHolder;
        View view = convertView;
        // For a type other than 0 or 1 neither case runs, and convertView is returned unchanged.
        switch (list.get(position).getType()) {
            case 0:
                if (view == null) {
                    view = activity.getLayoutInflater().inflate(R.layout.item_schedule_detail_title, null);
                    titleHolder = new TitleHolder(view);
                    // The typeface is applied only when the view is created. A recycled view keeps
                    // it, so it is not reapplied on reuse.
                    titleHolder.tvDesc.setTypeface(typeface);
                    // Storing the holder as the tag lets the reuse path below get it back. The
                    // list view recycles a view only into a row of the same view type, so the cast
                    // is valid.
                    view.setTag(titleHolder);
                } else {
                    titleHolder = (TitleHolder) view.getTag();
                }
                // The header reads its values from detail, not from the placeholder entry at
                // position 0.
                titleHolder.tvCode.setText(detail.getScno());
                titleHolder.tvCar.setText(detail.getPlate_number());
                titleHolder.tvDriver.setText(detail.getDriver_name());
                titleHolder.tvTime.setText(detail.getCreated_at());
                StringBuilder desc = new StringBuilder();
                float weight = detail.getTotal_weight();
                float volume = detail.getTotal_volume();
                // The one subtracted accounts for the type-0 header entry that the constructor
                // added to the task list.
                desc.append("共").append(detail.getTaskInfos().size() - 1).append("个任务")
                        .append(" 合计 : ").append(detail.getTotal_quantity());
                // Each of the weight and volume parts is appended only when NumberUtil.compare
                // reports it different from 0.0. With nonzero weight and zero volume, only the kg
                // part follows the total.
                if (NumberUtil.compare(0.0, weight) != 0) {
                    desc.append("/").append(NumberUtil.subZeroAndDot(String.valueOf(weight))).append("kg");
                }
                if (NumberUtil.compare(0.0, volume) != 0) {
                    desc.append("/").append(NumberUtil.subZeroAndDot(String.valueOf(volume))).append("m³");
                }
                titleHolder.tvDesc.setText(desc.toString());

                // Visibility is set in both branches because a recycled header may still show the
                // remark from an earlier bind.
                if (StringOption.notNull(detail.getMemo())) {
                    titleHolder.tvRemark.setVisibility(View.VISIBLE);
                    // The memo is read again at click time and passed to ShowTextActivity under
                    // the keys "title" and "text".
                    titleHolder.tvRemark.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Bundle bundle = new Bundle();
                            bundle.putString("title", "调度备注");
                            bundle.putString("text", detail.getMemo());
                            StartActivityUtil.start(activity, ShowTextActivity.class, bundle);
                        }
                    });
                } else {
                    titleHolder.tvRemark.setVisibility(View.GONE);
                }

                // Loading into an ImageView through Glide replaces any earlier request on that
                // view. The default user icon shows while the image loads and also when it fails.
                Glide.with(activity).load(detail.getDriver_photo())
                    .transform(transform)
                    .placeholder(R.drawable.ic_default_user)
                    .error(R.drawable.ic_default_user)
                    .into(titleHolder.ivDriver);
                // The shared-element transition uses the name "icon", so the contact screen must
                // give its view the same transition name. The driver id travels as the long extra
                // "userId".
                titleHolder.ivDriver.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(activity, titleHolder.ivDriver, "icon");

                        Intent intent = new Intent(activity, ContactInfoActivity.class);
                        long userId = detail.getDriver_id();
                        intent.putExtra("userId", userId);
                        ActivityCompat.startActivity(activity, intent, options.toBundle());
                    }
                });
                break;
            case 1:
                if (view == null) {
                    // Both the count text and the weight/volume text get the custom typeface once,
                    // when the view is created.
                    view = activity.getLayoutInflater().inflate(R.layout.item_schedule_detail_task, null);
                    holder = new TaskHolder(view);
                    holder.quantity.setTypeface(typeface);
                    holder.tvWeightVolume.setTypeface(typeface);
                    view.setTag(holder);
                } else {
                    holder = (TaskHolder) view.getTag();
                }

                // Positions from 1 on hold real tasks, so list.get(position) here is never the
                // header placeholder.
                holder.fromCity.setText(list.get(position).getStart_city());
                holder.toCity.setText(list.get(position).getEnd_city());
                holder.orderNo.setText("编号：" + list.get(position).getOrderno());
                holder.goodsName.setText("货物：" + list.get(position).getGoods_name());
                holder.quantity.setText(String.valueOf(list.get(position).getQuantity()) + "件");
                // A mode of 0 selects the one-sided confirmation label. Any other value selects
                // the code-scan label, and the same rule applies to the delivery mode.
                holder.pickupType.setText((list.get(position).getStartmode() == 0) ? "提货 - 单方确认式" : "提货 - 扫码式");
                holder.deliveryType.setText((list.get(position).getEndmode() == 0) ? "到货 - 单方确认式" : "到货 - 扫码式");

                Glide.with(activity).load(list.get(position).getShipper_photo())
                    .transform(transform)
                    .placeholder(R.drawable.ic_default_user)
                    .error(R.drawable.ic_default_user)
                    .into(holder.ivFrom);
                Glide.with(activity).load(list.get(position).getConsignee_photo())
                    .transform(transform)
                    .placeholder(R.drawable.ic_default_user)
                    .error(R.drawable.ic_default_user)
                    .into(holder.ivTo);

                // Both the text and the background drawable are set in every branch, so a recycled
                // row never keeps the previous status colour.
                switch (list.get(position).getStatus()) {
                    case 10: // 已调度
                        holder.scheduleStatus.setText("已调度");
                        holder.scheduleStatus.setBackgroundResource(R.drawable.shape_schedule_solid);
                        break;
                    case 15: // 司机拒绝
                        holder.scheduleStatus.setText("司机拒绝");
                        holder.scheduleStatus.setBackgroundResource(R.drawable.shape_pending_solid);
                        break;
                    case 20: // 运输中
                        holder.scheduleStatus.setText("运输中");
                        holder.scheduleStatus.setBackgroundResource(R.drawable.shape_in_transit_solid);
                        break;
                    default: // 已完成
                        holder.scheduleStatus.setText("已完成");
                        holder.scheduleStatus.setBackgroundResource(R.drawable.shape_finish_solid);
                        break;
                }

                // The slash appears only when both parts are present. With weight and volume both
                // nonzero the result is "<w>kg/<v>m³", and with both zero it is empty.
                StringBuilder goods = new StringBuilder();
                float weight1 = list.get(position).getWeight();
                float volume1 = list.get(position).getVolume();
                if (NumberUtil.compare(0.0, weight1) != 0) {
                    goods.append(NumberUtil.subZeroAndDot(String.valueOf(weight1))).append("kg");
                }
                if (NumberUtil.compare(0.0, volume1) != 0) {
                    if (NumberUtil.compare(0.0, weight1) != 0) {
                        goods.append("/");
                    }
                    goods.append(NumberUtil.subZeroAndDot(String.valueOf(volume1))).append("m³");
                }
                holder.tvWeightVolume.setText(goods.toString());

                long pickupTime = list.get(position).getPickup_time();
                long deliveryTime = list.get(position).getDelivery_time();
                // The pickup and delivery times are in seconds. Multiplying by 1000 gives epoch
                // milliseconds, which SimpleDateFormat.format accepts as a Number, and the long
                // arithmetic avoids int overflow.
                holder.fromDate.setText(sdf.format(pickupTime * 1000));
                holder.toDate.setText(sdf.format(deliveryTime * 1000));
                // The listeners are replaced on every bind, so the position and holder they
                // capture always belong to the row's current task. The shipper avatar opens the
                // shipper's contact screen, and the consignee avatar below opens the consignee's.
                holder.ivFrom.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(activity, holder.ivFrom, "icon");

                        Intent intent = new Intent(activity, ContactInfoActivity.class);
                        long userId = list.get(position).getShipper_id();
                        intent.putExtra("userId", userId);
                        ActivityCompat.startActivity(activity, intent, options.toBundle());
                    }
                });
                holder.ivTo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(activity, holder.ivTo, "icon");

                        Intent intent = new Intent(activity, ContactInfoActivity.class);
                        long userId = list.get(position).getConsignee_id();
                        intent.putExtra("userId", userId);
                        ActivityCompat.startActivity(activity, intent, options.toBundle());
                    }
                });
                break;
        }
        return view;
    }

    /**
     * Holds the summary-row views. Its fields are filled through
     * ScheduleDetailAdapter$TitleHolder$$ViewBinder.
     */
    static class TitleHolder {
        @Bind(R.id.tv_code) TextView tvCode;
        @Bind(R.id.tv_car) TextView tvCar;
        @Bind(R.id.tv_driver) TextView tvDriver;
        @Bind(R.id.iv_driver) ImageView ivDriver;
        @Bind(R.id.tv_desc) TextView tvDesc;
        @Bind(R.id.tv_time) TextView tvTime;
        @Bind(R.id.tv_remark) TextView tvRemark;

        TitleHolder(View view) {
            // Binding throws if any @Bind id is missing from the inflated layout, so the layout
            // and these ids must stay in step.
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holds the task-row views. Because it is an inner class rather than a static one, each
     * instance also keeps a reference to its adapter.
     */
    class TaskHolder {
        @Bind(R.id.from_city) TextView fromCity;
        @Bind(R.id.from_date) TextView fromDate;
        @Bind(R.id.iv_from) ImageView ivFrom;
        @Bind(R.id.quantity) TextView quantity;
        @Bind(R.id.tv_weight_volume) TextView tvWeightVolume;
        @Bind(R.id.to_city) TextView toCity;
        @Bind(R.id.to_date) TextView toDate;
        @Bind(R.id.iv_to) ImageView ivTo;
        @Bind(R.id.order_no) TextView orderNo;
        @Bind(R.id.goods_name) TextView goodsName;
        @Bind(R.id.pickup_type) TextView pickupType;
        @Bind(R.id.delivery_type) TextView deliveryType;
        @Bind(R.id.schedule_status) TextView scheduleStatus;

        TaskHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
