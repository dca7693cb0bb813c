/*
 * Lists the entries of a task as a route. The first row shows its start address with a start icon
 * and the last row its end address with an end icon. Middle rows show their start address with a
 * turn icon, and the dividers are set so that rows join up. Each entry's op_rate chooses between
 * an evaluate button that opens EvaluationActivity, the time it was rated, and a no-permission
 * notice. A long plate number is split into a two-character prefix and the rest. Views come from a
 * ButterKnife-bound ViewHolder kept in the row tag.
 */
package com.ixtevel.kon.manager.adapter;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ixtevel.kon.manager.R;
import com.ixtevel.kon.manager.activity.EvaluationActivity;
import com.ixtevel.kon.manager.entity.SplitEcalution;
import com.ixtevel.kon.manager.utils.DateTimeFormatUtil;
import com.ixtevel.kon.manager.utils.StartActivityUtil;

import java.util.List;

public class SplitEvaluationAdapter extends BaseAdapter {

    /**
     * Kept by reference, so changes to it show only after notifyDataSetChanged.
     */
    private List<SplitEcalution.VisibleTask> list;
    private Activity activity;

    public SplitEvaluationAdapter(Activity activity, List<SplitEcalution.VisibleTask> list) {
        this.activity = activity;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null for positions past the end instead of throwing.
        return list.size() > position ? list.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // A new row binds its views through the holder's constructor; recycled rows take the
        // holder back from the tag.
        if (view == null) {
            view = activity.getLayoutInflater().inflate(R.layout.item_split_evaluation, viewGroup, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        final SplitEcalution.VisibleTask splitEcalution = list.get(position);
        // Position 0 is tested first, so a single-entry list draws a start row, with its
        // evaluation area and no top divider.
        if (position == 0) {
            holder.handoverTypeImage.setImageResource(R.drawable.transfer_start);
            holder.name.setText(splitEcalution.getStart_address() + "(" + splitEcalution.getStart_city() + ")");
            holder.rlEvalution.setVisibility(View.VISIBLE);
            holder.rlDividerTop.setVisibility(View.GONE);
            holder.rlDividerBottom.setVisibility(View.VISIBLE);
        } else if ((getCount() - 1) == position) {
            holder.handoverTypeImage.setImageResource(R.drawable.transfer_end);
            holder.name.setText(splitEcalution.getEnd_address() + "(" + splitEcalution.getEnd_city() + ")");
            holder.rlEvalution.setVisibility(View.GONE);
            holder.rlDividerTop.setVisibility(View.VISIBLE);
            holder.rlDividerBottom.setVisibility(View.GONE);
        } else {
            // A middle row shows its own start address and both dividers, linking it to the rows
            // above and below.
            holder.handoverTypeImage.setImageResource(R.drawable.transfer_turn);
            holder.name.setText(splitEcalution.getStart_address() + "(" + splitEcalution.getStart_city() + ")");
            holder.rlEvalution.setVisibility(View.VISIBLE);
            holder.rlDividerTop.setVisibility(View.VISIBLE);
            holder.rlDividerBottom.setVisibility(View.VISIBLE);
        }
        // Values 0, 1 and 2 each set both the button and the notice; any other value sets neither,
        // so a recycled row keeps the state it had before.
        switch (splitEcalution.getOp_rate()) {
            case 0:
                holder.manageEvalution.setVisibility(View.GONE);
                holder.tvNoOpRate.setVisibility(View.VISIBLE);
                holder.tvNoOpRate.setText("您无权限评价本段服务");
                holder.tvNoOpRate.setGravity(Gravity.CENTER);
                holder.tvNoOpRate.setBackgroundColor(activity.getResources().getColor(R.color.darker_gray));
                holder.tvNoOpRate.setTextColor(activity.getResources().getColor(R.color.white));
                break;
            case 1:
                holder.manageEvalution.setVisibility(View.VISIBLE);
                holder.tvNoOpRate.setVisibility(View.GONE);
                // A new listener is set on each bind and captures this row's entry, so a recycled
                // button opens the matching task, with "source" set to 1.
                holder.manageEvalution.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putLong("taskId", splitEcalution.getTask_id());
                        bundle.putInt("source", 1);
                        StartActivityUtil.start(activity, EvaluationActivity.class, bundle);
                    }
                });
                break;
            case 2:
                if (splitEcalution.getRate_info() != null) {
                    holder.manageEvalution.setVisibility(View.GONE);
                    holder.tvNoOpRate.setVisibility(View.VISIBLE);
                    // rated_at is multiplied by 1000, so it is read as seconds and formatted as
                    // milliseconds; for example 60 becomes 60000.
                    holder.tvNoOpRate.setText("评价时间：" + DateTimeFormatUtil.long2StringByHHmm(splitEcalution.getRate_info().getRated_at() * 1000L));
                    // Left-aligned on a light background, unlike the centred grey notice used when
                    // rating is not allowed.
                    holder.tvNoOpRate.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
                    holder.tvNoOpRate.setBackgroundColor(activity.getResources().getColor(R.color.six_e));
                    holder.tvNoOpRate.setTextColor(activity.getResources().getColor(R.color.font_dark_gray));
                } else {
                    // Same no-permission notice as case 0, used when a rated entry has no rate
                    // info.
                    holder.manageEvalution.setVisibility(View.GONE);
                    holder.tvNoOpRate.setVisibility(View.VISIBLE);
                    holder.tvNoOpRate.setText("您无权限评价本段服务");
                    holder.tvNoOpRate.setGravity(Gravity.CENTER);
                    holder.tvNoOpRate.setBackgroundColor(activity.getResources().getColor(R.color.darker_gray));
                    holder.tvNoOpRate.setTextColor(activity.getResources().getColor(R.color.white));
                }
                break;
        }
        // Must not be null, since length() is called on it.
        String plateNum = splitEcalution.getPlate_number();
        //如果plateNum的长度不小于7时需要车牌照，其它情况仅在城市选项显示。
        if (7 <= plateNum.length()) {
            holder.truckLayout.setVisibility(View.VISIBLE);
            holder.truck.setVisibility(View.VISIBLE);
            holder.truckNoCity.setText(plateNum.substring(0, 2));
            holder.truckNo.setText(plateNum.substring(2, plateNum.length()));
        } else if (plateNum.length() > 0) {
            holder.truckLayout.setVisibility(View.VISIBLE);
            holder.truck.setVisibility(View.GONE);
            holder.truckNoCity.setText(plateNum);
            holder.truckNo.setText("");
        } else {
            holder.truckLayout.setVisibility(View.GONE);
        }
        return view;
    }

    /**
     * Fields are package-private so that SplitEvaluationAdapter$ViewHolder$$ViewBinder can assign
     * them when the constructor calls ButterKnife.bind.
     */
    static class ViewHolder {
        @Bind(R.id.handover_type_image)
        ImageView handoverTypeImage;
        @Bind(R.id.name)
        TextView name;
        @Bind(R.id.truck_layout)
        LinearLayout truckLayout;
        @Bind(R.id.truck_no_city)
        TextView truckNoCity;
        @Bind(R.id.truck)
        ImageView truck;
        @Bind(R.id.truck_no)
        TextView truckNo;
        @Bind(R.id.manage_evalution)
        Button manageEvalution;
        @Bind(R.id.tv_op_rate)
        TextView tvNoOpRate;
        @Bind(R.id.rl_evalution)
        RelativeLayout rlEvalution;
        @Bind(R.id.rl_divider_top)
        RelativeLayout rlDividerTop;
        @Bind(R.id.rl_divider_bottom)
        RelativeLayout rlDividerBottom;

        ViewHolder(View view) {
            ButterKnife.bind(ViewHolder.this, view);
        }
    }
}
