/*
 * Fills a list with one row per route segment. Row 0 shows the start handover point, the last row
 * shows the end point, and rows in between show turn points. The evaluation area of each row
 * follows the segment's op_rate code: an evaluate button, the rated time, or a no-permission
 * notice. The truck area splits the plate number into a two-character prefix and the rest. Rows
 * are recycled through a ViewHolder kept in the view's tag, so each branch sets the visibilities
 * and texts it relies on.
 */
package com.ixtevel.kon.manager.ui.adapter;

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
import com.ixtevel.kon.manager.entity.SplitEcalution;
import com.ixtevel.kon.manager.ui.activity.EvaluationActivity;
import com.ixtevel.kon.manager.utils.DateTimeFormatOldUtil;
import com.ixtevel.kon.manager.utils.StartActivityUtil;

import java.util.List;

public class SplitEvaluationAdapter extends BaseAdapter {
    private Activity activity;
    /**
     * Segments in display order: index 0 is drawn as the route start and the last index as the
     * route end.
     */
    private List<SplitEcalution.VisibleTask> list;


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
        // Returns null for an index past the end instead of throwing; getView reads list.get
        // directly and does not use this guard.
        return list.size() > position ? list.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as the id, so an id follows the index, not the segment.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means there is no row to reuse. Inflate one, create its holder and
        // store it in the tag; otherwise take the holder already stored there.
        if (convertView == null) {
            convertView = activity.getLayoutInflater().inflate(R.layout.item_split_evaluation, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final SplitEcalution.VisibleTask splitEcalution = list.get(position);
        // 如果position==0的话就是 起始交接处；
        if (position == 0) {
            holder.handoverTypeImage.setImageResource(R.drawable.transfer_start);
            holder.name.setText(splitEcalution.getStart_address() + "(" + splitEcalution.getStart_city() + ")");
            holder.rlEvalution.setVisibility(View.VISIBLE);
            holder.rlDividerTop.setVisibility(View.GONE);
            holder.rlDividerBottom.setVisibility(View.VISIBLE);
        } else if (getCount() - 1 == position) {
            // 如果position==getCount()-1的话就是 终点
            holder.handoverTypeImage.setImageResource(R.drawable.transfer_end);
            // The end row is labelled with the segment's end address and city, not its start, and
            // hides both the evaluation area and the bottom divider.
            holder.name.setText(splitEcalution.getEnd_address() + "(" + splitEcalution.getEnd_city() + ")");
            holder.rlEvalution.setVisibility(View.GONE);
            holder.rlDividerTop.setVisibility(View.VISIBLE);
            holder.rlDividerBottom.setVisibility(View.GONE);
        } else {
            // 如果是其它交接点
            holder.handoverTypeImage.setImageResource(R.drawable.transfer_turn);
            holder.name.setText(splitEcalution.getStart_address() + "(" + splitEcalution.getStart_city() + ")");
            holder.rlEvalution.setVisibility(View.VISIBLE);
            holder.rlDividerTop.setVisibility(View.VISIBLE);
            holder.rlDividerBottom.setVisibility(View.VISIBLE);
        }

        // 0-无权限提示,1-显示评价按钮,2-展示评价时间(无评价信息时显示无权限提示)
        switch (splitEcalution.getOp_rate()) {
            // Every case sets text, gravity and colours explicitly, because a recycled row may
            // still carry the rated-time style from case 2.
            case 0:
                holder.manageEvalution.setVisibility(View.GONE);
                holder.tvNoOpRate.setVisibility(View.VISIBLE);
                holder.tvNoOpRate.setText("您无权限评价本段服务");
                holder.tvNoOpRate.setGravity(Gravity.CENTER);
                holder.tvNoOpRate.setBackgroundColor(activity.getResources().getColor(R.color.darker_gray));
                holder.tvNoOpRate.setTextColor(activity.getResources().getColor(R.color.color_white));
                break;
            case 1:
                holder.manageEvalution.setVisibility(View.VISIBLE);
                holder.tvNoOpRate.setVisibility(View.GONE);
                // A new listener is set on each bind, so a reused button opens the evaluation
                // screen for this row's task id rather than an earlier row's; source 1 is passed
                // with it.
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
                    // rated_at is scaled by 1000 in long arithmetic before formatting, so a value
                    // such as 1500 becomes 1500000 without int overflow.
                    holder.tvNoOpRate.setText("评价时间：" + DateTimeFormatOldUtil.long2StringByHHmm(splitEcalution.getRate_info().getRated_at() * 1000L));
                    holder.tvNoOpRate.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                    holder.tvNoOpRate.setBackgroundColor(activity.getResources().getColor(R.color.bg_main_color));
                    holder.tvNoOpRate.setTextColor(activity.getResources().getColor(R.color.font_dark_gray));

                } else {
                    // With no rate info, code 2 falls back to the same no-permission notice and
                    // styling as code 0.
                    holder.manageEvalution.setVisibility(View.GONE);
                    holder.tvNoOpRate.setVisibility(View.VISIBLE);
                    holder.tvNoOpRate.setText("您无权限评价本段服务");
                    holder.tvNoOpRate.setGravity(Gravity.CENTER);
                    holder.tvNoOpRate.setBackgroundColor(activity.getResources().getColor(R.color.darker_gray));
                    holder.tvNoOpRate.setTextColor(activity.getResources().getColor(R.color.color_white));
                }
                break;
        }
        // Expects a non-null plate number, since length() is called on it directly.
        String plateNum = splitEcalution.getPlate_number();
        // Plates of 7 or more characters split after the second character. For example, ABCDEFG
        // shows AB as the prefix and CDEFG with the truck icon. Shorter non-empty plates show
        // whole in the prefix field with the icon hidden, and an empty plate hides the truck area.
        if (7 <= plateNum.length()) {
            holder.truckLayout.setVisibility(View.VISIBLE);
            holder.truck.setVisibility(View.VISIBLE);
            holder.truckNoCity.setText(plateNum.substring(0, 2));
            holder.truckNo.setText(plateNum.substring(2, plateNum.length()));
        } else if (plateNum.length() > 0) {
            holder.truckLayout.setVisibility(View.VISIBLE);
            holder.truck.setVisibility(View.GONE);
            holder.truckNoCity.setText(plateNum);
            // Cleared so a reused row does not keep the tail of an earlier, longer plate.
            holder.truckNo.setText("");
        } else {
            holder.truckLayout.setVisibility(View.GONE);
        }

        return convertView;
    }


    /**
     * the view holder of this adapter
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
        /**
         * Shows both the no-permission notice and the rated-time text, restyled per case in
         * getView.
         */
        @Bind(R.id.tv_op_rate)
        TextView tvNoOpRate;
        @Bind(R.id.rl_evaluation)
        RelativeLayout rlEvalution;
        @Bind(R.id.rl_divider_top)
        RelativeLayout rlDividerTop;
        @Bind(R.id.rl_divider_bottom)
        RelativeLayout rlDividerBottom;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
