/*
 * Shows the stops of a task as transfer rows, each built from two neighbouring entries of the
 * list. Entry i gives the arrival side of a row and entry i+1 its departure side. getItemCount
 * returns one row fewer than there are entries, which keeps that pair in range. onBindViewHolder
 * fills in the city, address, contact and planned and actual times, and colours each actual time
 * red when it is later than planned, otherwise green.
 */
package com.ixtevel.kon.manager.ui.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixtevel.kon.manager.R;
import com.ixtevel.kon.manager.entity.TaskDetail;
import com.ixtevel.kon.manager.ui.activity.ContactInfoActivity;
import com.ixtevel.kon.manager.utils.DateTimeFormatUtil;
import com.ixtevel.kon.manager.utils.GlideUtil;
import com.ixtevel.kon.manager.utils.StartActivityUtil;

import java.util.List;

public class StationsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Activity activity;
    /**
     * Shared with the caller, not copied. Each pair of consecutive entries makes one row, so n
     * entries give n-1 rows.
     */
    private List<TaskDetail.VisibleTasks> list;

    public StationsAdapter(Activity activity, List<TaskDetail.VisibleTasks> list) {
        this.activity = activity;
        this.list = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_station, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;

        // For example, with 3 entries, row 1 reads entry 1 for arrival and entry 2 for departure.
        // The shown label numbers rows from 1, so that row reads "- 2".
        TaskDetail.VisibleTasks inBoundInfo = list.get(position);
        TaskDetail.VisibleTasks outBoundInfo = list.get(position + 1);

        viewHolder.tvStationNum.setText("中转信息 - " + (position + 1));

        viewHolder.tvCity.setText(inBoundInfo.getEnd_city());
        viewHolder.tvAddress.setText(inBoundInfo.getDelivery_address());
        viewHolder.tvStation.setText(inBoundInfo.getBuyer());
        // The contact name, icon and phone all come from the arrival entry's consigneeInfo, which
        // this code uses without a null check.
        viewHolder.tvStationContact.setText(inBoundInfo.getConsigneeInfo().getBuyer());

        GlideUtil.loadContactIcon(activity, inBoundInfo.getConsigneeInfo().getPhoto_id(), viewHolder.ivStationIcon, inBoundInfo.getConsigneeInfo().getCophone());

        viewHolder.tvInTime.setText(DateTimeFormatUtil.formatDate("yyyy-MM-dd HH:mm", inBoundInfo.getDelivery_time()));
        // An actual time of 0 or less clears the text.
        if (inBoundInfo.getStarted_at() > 0) {
            viewHolder.tvRealInTime.setText(DateTimeFormatUtil.formatDate("yyyy-MM-dd HH:mm", inBoundInfo.getStarted_at()));
        } else {
            viewHolder.tvRealInTime.setText("");
        }
        // The colour test also runs when started_at is 0 and the text is empty. For example,
        // delivery_time 1000 with started_at 1200 turns the text red, while started_at 0 leaves it
        // green for any non-negative delivery_time.
        if (inBoundInfo.getDelivery_time() < inBoundInfo.getStarted_at()) {
            viewHolder.tvRealInTime.setTextColor(ContextCompat.getColor(activity, R.color.font_main_red));
        } else {
            viewHolder.tvRealInTime.setTextColor(ContextCompat.getColor(activity, R.color.font_main_green));
        }

        // The departure side reads pickup_time and finished_at from the next entry, not from the
        // entry that supplies the address.
        viewHolder.tvOutTime.setText(DateTimeFormatUtil.formatDate("yyyy-MM-dd HH:mm", outBoundInfo.getPickup_time()));
        if (outBoundInfo.getFinished_at() > 0) {
            viewHolder.tvRealOutTime.setText(DateTimeFormatUtil.formatDate("yyyy-MM-dd HH:mm", outBoundInfo.getFinished_at()));
        } else {
            viewHolder.tvRealOutTime.setText("");
        }
        // Same rule as for arrival: red only when finished_at is later than pickup_time, so an
        // unset finished_at of 0 stays green.
        if (outBoundInfo.getPickup_time() < outBoundInfo.getFinished_at()) {
            viewHolder.tvRealOutTime.setTextColor(ContextCompat.getColor(activity, R.color.font_main_red));
        } else {
            viewHolder.tvRealOutTime.setTextColor(ContextCompat.getColor(activity, R.color.font_main_green));
        }
    }

    @Override
    public int getItemCount() {
        // A null list, or one with fewer than two entries, gives zero rows, because every row
        // needs its entry and the next one. For example, 4 entries give 3 rows.
        return null != list && 1 < list.size() ? list.size() - 1 : 0;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_station_num)
        TextView tvStationNum;
        @Bind(R.id.tv_city)
        TextView tvCity;
        @Bind(R.id.tv_address)
        TextView tvAddress;
        @Bind(R.id.tv_station)
        TextView tvStation;
        @Bind(R.id.tv_station_contact)
        TextView tvStationContact;
        @Bind(R.id.iv_station_icon)
        ImageView ivStationIcon;
        @Bind(R.id.pickup_layout)
        RelativeLayout pickupLayout;
        @Bind(R.id.tv_in_time)
        TextView tvInTime;
        @Bind(R.id.tv_real_in_time)
        TextView tvRealInTime;
        @Bind(R.id.tv_out_time)
        TextView tvOutTime;
        @Bind(R.id.tv_real_out_time)
        TextView tvRealOutTime;

        ViewHolder(View view) {
            super(view);

            ButterKnife.bind(this, view);
        }

        @OnClick(R.id.iv_station_icon)
        void onClick(View view) {
            // The click reads only list[position], the same arrival entry whose contact icon was
            // loaded into this view.
            int position = getLayoutPosition();
            final TaskDetail.VisibleTasks visibleTasks = list.get(position);

            switch (view.getId()) {
                case R.id.iv_station_icon: {
                    Intent employeeInfoIntent = new Intent(activity, ContactInfoActivity.class);
                    // The contact's id, name and phone go out under the same extra keys that
                    // StaffAdapter uses to open ContactInfoActivity.
                    employeeInfoIntent.putExtra("userId", visibleTasks.getConsigneeInfo().getId());
                    employeeInfoIntent.putExtra("name", visibleTasks.getConsigneeInfo().getBuyer());
                    employeeInfoIntent.putExtra("mobile", visibleTasks.getConsigneeInfo().getCophone());
                    StartActivityUtil.start(activity, employeeInfoIntent);
                }
                break;
            }
        }
    }

}
