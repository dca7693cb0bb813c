/*
 * Lists monitored trucks and carriers, one MonitorTruck per row, and opens a detail screen when a
 * row is tapped. onBindViewHolder fills a row in three steps. The row type picks the name, the
 * icon loader and whether the plate area shows. The address picks the last-location line, and the
 * status picks which of the two badge views show and how they look. Each ViewHolder sets its click
 * listener once, reads the tapped item from the shared list at click time, and starts the one-key
 * track screen or the monitor task screen with the item's ids in a Bundle.
 */
package com.ixtevel.kon.manager.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.ixtevel.kon.manager.R;
import com.ixtevel.kon.manager.entity.MonitorTruck;
import com.ixtevel.kon.manager.ui.activity.MonitorTaskActivity;
import com.ixtevel.kon.manager.ui.activity.OneKeyTrackActivity;
import com.ixtevel.kon.manager.utils.GlideUtil;
import com.ixtevel.kon.manager.utils.StartActivityUtil;
import com.ixtevel.kon.manager.utils.StringUtil;
import com.ixtevel.kon.manager.utils.TimeUtil;
import com.ixtevel.kon.manager.utils.glide.GlideRoundTransform;

import java.util.List;

public class MonitorAdapter extends RecyclerView.Adapter<MonitorAdapter.ViewHolder> {

    /**
     * Row types, the values of MonitorTruck.getType().
     */
    private static final int TYPE_MYSELF    = 1;
    private static final int TYPE_CARRIER   = 2;
    private static final int TYPE_ONE_KEY   = 3;
    /**
     * Built once in the constructor and reused for every carrier row's photo.
     */
    private              GlideRoundTransform roundCornerTransform;

    private List<MonitorTruck> list;
    private Context            context;
    private Activity           activity;

    /**
     * list is kept as passed and must not be null, since getItemCount reads its size directly.
     * context serves strings and colors, while activity starts screens and scopes Glide loads.
     */
    public MonitorAdapter(Context context, Activity activity, List<MonitorTruck> list) {
        this.context = context;
        this.activity = activity;
        this.list = list;
        roundCornerTransform = new GlideRoundTransform(context, 10);
    }

    @Override
    public MonitorAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_monitor, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void onBindViewHolder(MonitorAdapter.ViewHolder holder, int position) {
        MonitorTruck bean = list.get(position);
        // Every branch sets rlTruck's visibility and tvName, because holders are recycled and
        // would otherwise keep the previous row's values.
        switch (bean.getType()) {
            case TYPE_CARRIER:
                holder.rlTruck.setVisibility(View.GONE);
                holder.tvName.setText(bean.getCarrier());
                if (StringUtil.isNull(bean.getCarrier_photo())) {
                    // Clearing cancels any Glide load still pending for this recycled ImageView,
                    // so that load can't replace the default image set next.
                    Glide.clear(holder.ivUser);
                    holder.ivUser.setImageResource(R.drawable.ic_default_enterprise);
                } else {
                    Glide.with(activity)
                         .load(bean.getCarrier_photo())
                         .error(R.drawable.ic_default_enterprise)
                         .placeholder(R.drawable.ic_default_enterprise)
                         .transform(roundCornerTransform)
                         .into(holder.ivUser);
                }
                break;
            case TYPE_ONE_KEY:
                GlideUtil.loadDriverIcon(activity, bean.getCarrier_photo(), holder.ivUser);
                holder.rlTruck.setVisibility(View.VISIBLE);
                // For these two types the plate area shows getCarrier() and the name line shows
                // getName(); they differ only in the icon loader.
                holder.tvPlate.setText(bean.getCarrier());
                holder.tvName.setText(bean.getName());
                break;
            case TYPE_MYSELF:
                GlideUtil.loadCarrierIcon(activity, bean.getCarrier_photo(), holder.ivUser);
                holder.rlTruck.setVisibility(View.VISIBLE);
                holder.tvPlate.setText(bean.getCarrier());
                holder.tvName.setText(bean.getName());
                break;
            default:
                holder.rlTruck.setVisibility(View.GONE);
                holder.tvName.setText(bean.getName());
                GlideUtil.loadCarrierIcon(activity, bean.getCarrier_photo(), holder.ivUser);
                break;
        }

        // With no address, a fixed no-location text replaces the formatted line, so the elapsed
        // time appears only alongside an address.
        if (TextUtils.isEmpty(bean.getAddress())) {
            holder.tvLast.setText("暂无定位数据");
        } else {
            // located_at is in seconds and is scaled to milliseconds, so 90 becomes 90000. The L
            // suffix keeps the product in long even if the getter returns an int.
            holder.tvLast.setText(
                    context.getString(R.string.monitor_latest_location, bean.getAddress(),
                            TimeUtil.getTimeDiffWithCurrent(bean.getLocated_at() * 1000L)));
        }

        // Every case sets both badges' visibility so a recycled row doesn't keep a badge from its
        // previous item; tvLate is shown only in the default case, where both badges show
        // together.
        switch (bean.getStatus()) {
            case 0:
                // Status 0 shows the blue one-key badge on one-key rows only; other types with
                // status 0 show no badge.
                if (bean.getType() == TYPE_ONE_KEY) {
                    holder.tvLost.setText("秀足迹");
                    holder.tvLost.setBackgroundResource(R.drawable.shape_monitor_one_key_solid);
                    holder.tvLost.setTextColor(ContextCompat.getColor(context, R.color.main_blue));
                    holder.tvLost.setVisibility(View.VISIBLE);
                    holder.tvLate.setVisibility(View.GONE);
                } else {
                    holder.tvLost.setVisibility(View.GONE);
                    holder.tvLate.setVisibility(View.GONE);
                }
                break;
            case 1:
                holder.tvLost.setText("正常在途");
                holder.tvLost.setBackgroundResource(R.drawable.shape_monitor_normal_solid);
                holder.tvLost.setTextColor(ContextCompat.getColor(context, R.color.main_green));
                holder.tvLost.setVisibility(View.VISIBLE);
                holder.tvLate.setVisibility(View.GONE);
                break;
            case 2:
                // Status 2 puts its text on tvLost, the same view the other single-badge states
                // use, with the red style.
                holder.tvLost.setText("延迟到货");
                holder.tvLost.setBackgroundResource(R.drawable.shape_monitor_lost_solid);
                holder.tvLost.setTextColor(ContextCompat.getColor(context, R.color.font_red));
                holder.tvLost.setVisibility(View.VISIBLE);
                holder.tvLate.setVisibility(View.GONE);
                break;
            case 3:
                holder.tvLost.setText("失去定位");
                holder.tvLost.setBackgroundResource(R.drawable.shape_monitor_lost_solid);
                holder.tvLost.setTextColor(ContextCompat.getColor(context, R.color.font_red));
                holder.tvLost.setVisibility(View.VISIBLE);
                holder.tvLate.setVisibility(View.GONE);
                break;
            default:
                // Any status outside 0 to 3 shows both red badges at once.
                holder.tvLost.setText("失去定位");
                holder.tvLost.setBackgroundResource(R.drawable.shape_monitor_lost_solid);
                holder.tvLost.setTextColor(ContextCompat.getColor(context, R.color.font_red));
                holder.tvLate.setText("延迟到货");
                holder.tvLate.setBackgroundResource(R.drawable.shape_monitor_lost_solid);
                holder.tvLate.setTextColor(ContextCompat.getColor(context, R.color.font_red));
                holder.tvLost.setVisibility(View.VISIBLE);
                holder.tvLate.setVisibility(View.VISIBLE);
                break;
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.iv_user)
        ImageView ivUser;
        @Bind(R.id.tv_name)
        TextView tvName;
        @Bind(R.id.rl_truck)
        RelativeLayout rlTruck;
        @Bind(R.id.tv_plate)
        TextView tvPlate;
        @Bind(R.id.tv_lost)
        TextView tvLost;
        @Bind(R.id.tv_late)
        TextView tvLate;
        @Bind(R.id.tv_last)
        TextView tvLast;


        /**
         * The listener is set once per holder and finds its item through getLayoutPosition at
         * click time, so it reads the row's current item from list.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = getLayoutPosition();

                    // Only a one-key row with status 0, the one showing the blue badge, opens the
                    // one-key track screen, and it passes just the driver id under "id".
                    if (list.get(position).getType() == TYPE_ONE_KEY && list.get(position).getStatus() == 0) {
                        Bundle bundle = new Bundle();
                        bundle.putLong("id", list.get(position).getDriver_id());
                        StartActivityUtil.start(activity, OneKeyTrackActivity.class, bundle);
                    } else {
                        Bundle bundle = new Bundle();
                        // Carrier rows whose from_share is 1 are passed as type 5 instead of 2;
                        // all other rows pass their own type.
                        if (list.get(position).getType() == TYPE_CARRIER && list.get(position).getFrom_share() == 1) {
                            bundle.putInt("type", 5);
                        } else {
                            bundle.putInt("type", list.get(position).getType());
                        }
                        // The task screen receives these values under these keys, so renaming a
                        // key changes what it gets.
                        bundle.putLong("driverId", list.get(position).getDriver_id());
                        bundle.putLong("carrierId", list.get(position).getCarrier_id());
                        bundle.putLong("partnerId", list.get(position).getPartner_id());
                        bundle.putString("mobile", list.get(position).getMobile());
                        bundle.putString("name", list.get(position).getName());
                        bundle.putString("carrier", list.get(position).getCarrier());
                        StartActivityUtil.start(activity, MonitorTaskActivity.class, bundle);
                    }
                }
            });
        }
    }
}
