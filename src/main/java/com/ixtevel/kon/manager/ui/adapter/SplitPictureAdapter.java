/*
 * Lists the handover points of a route for picture management, one row per segment. Non-final rows
 * show the seller and start city, the first plate number split into prefix and rest, and either a
 * button that opens the picture-type screen for the task or a tips text. The final row shows only
 * the buyer and end city. Holders are reused through each row's tag, so every branch resets the
 * visibilities it depends on.
 */
package com.ixtevel.kon.manager.ui.adapter;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ixtevel.kon.manager.R;
import com.ixtevel.kon.manager.application.KonApplication;
import com.ixtevel.kon.manager.entity.TaskPictures;
import com.ixtevel.kon.manager.ui.activity.PicTypeActivity;
import com.ixtevel.kon.manager.utils.StartActivityUtil;

import java.util.List;

public class SplitPictureAdapter extends BaseAdapter {
    private List<TaskPictures.VisibleTasks> list;
    private Activity activity;
    /**
     * Built from the application context, not from the activity passed in.
     */
    protected LayoutInflater inflater;

    public SplitPictureAdapter(Activity activity, List<TaskPictures.VisibleTasks> list) {
        this.list = list;
        this.activity = activity;
        inflater = LayoutInflater.from(KonApplication.getContext());
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        // Has no bounds guard, unlike the evaluation adapter's getItem, so an index past the end
        // throws from list.get.
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_split_picture, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The first row hides its top divider and the last row hides its bottom one. INVISIBLE
        // keeps their space, unlike GONE; a one-item list hides both.
        holder.rlDividerTop.setVisibility(position == 0 ? View.INVISIBLE : View.VISIBLE);
        holder.rlDividerBottom.setVisibility(position == list.size() - 1 ? View.INVISIBLE : View.VISIBLE);

        // The last-row test comes before any first-row test. A one-item list therefore takes this
        // branch and shows only the buyer, while its icon below is still the start one, since
        // position 0 wins there.
        if (position == getCount() - 1) {
            holder.bottomView.setVisibility(View.GONE);
            holder.truckLayout.setVisibility(View.GONE);
            holder.managerPicture.setVisibility(View.GONE);
            holder.tvTips.setVisibility(View.GONE);
            // Shows the buyer alone when end_city is empty, otherwise the buyer followed by the
            // city in parentheses.
            holder.name.setText(list.get(position).getEnd_city().length() == 0 ? list.get(position).getBuyer() : list.get(position).getBuyer() + "(" + list.get(position).getEnd_city() + ")");
        } else {
            holder.bottomView.setVisibility(View.VISIBLE);
            holder.truckLayout.setVisibility(View.VISIBLE);
            holder.name.setText(list.get(position).getStart_city().length() == 0 ? list.get(position).getSeller() : list.get(position).getSeller() + "(" + list.get(position).getStart_city() + ")");
            // Only the first entry of the plate array is shown, and an empty array hides the truck
            // area.
            if (list.get(position).getPlate_number().length == 0) {
                holder.truckLayout.setVisibility(View.GONE);
            } else {
                holder.truckLayout.setVisibility(View.VISIBLE);
                String plateNumber = list.get(position).getPlate_number()[0];
                // Only plates of exactly 7 characters are split, 2 + 5. Any other length hides the
                // truck area, whereas the evaluation list also shows shorter plates whole.
                if (plateNumber.length() == 7) {
                    holder.truckLayout.setVisibility(View.VISIBLE);
                    holder.truckNoCity.setText(plateNumber.substring(0, 2));
                    holder.truckNo.setText(plateNumber.substring(2, 7));
                } else {
                    holder.truckLayout.setVisibility(View.GONE);
                }
            }

            if (list.get(position).isOp_picture()) {
                holder.managerPicture.setVisibility(View.VISIBLE);
                holder.tvTips.setVisibility(View.GONE);
                // Replaced on every bind. It reads list.get(position) when clicked, so it sends
                // the task id of whatever element sits at that index at click time.
                holder.managerPicture.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putLong("taskId", list.get(position).getTask_id());
                        StartActivityUtil.start(activity, PicTypeActivity.class, bundle);
                    }
                });
            } else {
                holder.managerPicture.setVisibility(View.GONE);
                // Without picture permission the button is hidden and the tips text takes its
                // place.
                holder.tvTips.setVisibility(View.VISIBLE);
            }
        }

        holder.handoverTypeImage.setImageResource(position == 0 ? R.drawable.transfer_start :
                position == getCount() - 1 ? R.drawable.transfer_end : R.drawable.transfer_turn);

        return convertView;
    }

    /**
     * the view holder of this adapter
     */
    static class ViewHolder {
        @Bind(R.id.bottom_view)
        View bottomView;
        @Bind(R.id.handover_type_image)
        ImageView handoverTypeImage;
        @Bind(R.id.name)
        TextView name;
        @Bind(R.id.manage_evalution)
        Button managerPicture;
        @Bind(R.id.tv_tips)
        TextView tvTips;
        @Bind(R.id.truck_no_city)
        TextView truckNoCity;
        @Bind(R.id.truck_no)
        TextView truckNo;
        @Bind(R.id.truck_layout)
        RelativeLayout truckLayout;
        @Bind(R.id.rl_divider_top)
        RelativeLayout rlDividerTop;
        @Bind(R.id.rl_divider_bottom)
        RelativeLayout rlDividerBottom;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
