/*
 * Shows one row per stage of a task's handover chain, in list order. The first row gets the start
 * icon. The last row is the receiving party, showing the buyer and end city. Every other row shows
 * a seller, an optional truck plate and either a picture button or a tip text. getView recycles
 * row views through the ViewHolder stored as the view's tag, so each branch resets the
 * visibilities it relies on. The picture button opens PicTypeActivity with that row's task id
 * through StartActivityUtil.
 */
package com.ixtevel.kon.manager.adapter;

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
import com.ixtevel.kon.manager.activity.PicTypeActivity;
import com.ixtevel.kon.manager.application.KonApplication;
import com.ixtevel.kon.manager.entity.TaskPictures;
import com.ixtevel.kon.manager.utils.StartActivityUtil;

import java.util.List;

public class SplitPictureAdapter extends BaseAdapter {

    private Activity activity;
    private List<TaskPictures.VisibleTasks> list;

    protected LayoutInflater inflater;

    /**
     * The inflater is built from the application context, and the activity is kept only as the
     * launch point for PicTypeActivity.
     */
    public SplitPictureAdapter(Activity activity, List<TaskPictures.VisibleTasks> list) {
        this.list = list;
        this.activity = activity;
        inflater = LayoutInflater.from(KonApplication.getContext());
    }

    @Override
    public int getCount() {
        // Assumes a non-null list.
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;

        // A null convertView means a fresh row, so the layout is inflated and a holder is bound
        // and attached as its tag. Otherwise the holder is read back from the recycled row.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_split_picture, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }


        // Hiding the top divider on the first row and the bottom divider on the last lets the
        // connecting line start and end at the chain's ends. With 3 rows, row 0 hides its top and
        // row 2 hides its bottom. INVISIBLE keeps the space, so row heights stay equal.
        viewHolder.rlDividerTop.setVisibility(position == 0 ? View.INVISIBLE : View.VISIBLE);
        viewHolder.rlDividerBottom.setVisibility(position == list.size() - 1 ? View.INVISIBLE : View.VISIBLE);

        // Last entry is the receiving party; others are handover points with a truck
        if (position == getCount() - 1) {
            // The receiving row hides the button, tip, truck block and bottom view. The name is
            // the buyer, with the end city in parentheses when it is non-empty, so buyer "A" and
            // city "B" give "A(B)". end_city must be non-null.
            viewHolder.bottomView.setVisibility(View.GONE);
            viewHolder.truckLayout.setVisibility(View.GONE);
            viewHolder.managerPicture.setVisibility(View.GONE);
            viewHolder.tvTips.setVisibility(View.GONE);
            String end_city = list.get(position).getEnd_city();
            String adult = list.get(position).getBuyer();
            viewHolder.name.setText(end_city.length() == 0 ? adult : adult + "(" + end_city + ")");
        } else {
            viewHolder.bottomView.setVisibility(View.VISIBLE);
            viewHolder.truckLayout.setVisibility(View.VISIBLE);
            String start_city = list.get(position).getStart_city();
            String adult = list.get(position).getSeller();
            viewHolder.name.setText(start_city.length() == 0 ? adult : adult + "(" + start_city + ")");
            // The plate array must be non-null; only its first entry is ever shown.
            if (list.get(position).getPlate_number().length == 0) {
                viewHolder.truckLayout.setVisibility(View.GONE);
            } else {
                viewHolder.truckLayout.setVisibility(View.VISIBLE);
                String plate_number = list.get(position).getPlate_number()[0];
                // Only 7-character plates are split: the first two characters go to truckNoCity
                // and the other five to truckNo. For example "ABCDEFG" becomes "AB" and "CDEFG".
                // Any other length hides the truck block.
                if (plate_number.length() == 7) {
                    viewHolder.truckLayout.setVisibility(View.VISIBLE);
                    viewHolder.truckNoCity.setText(plate_number.substring(0, 2));
                    viewHolder.truckNo.setText(plate_number.substring(2, 7));
                } else {
                    viewHolder.truckLayout.setVisibility(View.GONE);
                }
            }
            // isOp_picture picks either the picture button or the tip text, and the other is
            // hidden so a recycled row shows only one.
            if (list.get(position).isOp_picture()) {
                viewHolder.managerPicture.setVisibility(View.VISIBLE);
                viewHolder.tvTips.setVisibility(View.GONE);
                // The listener is set again on every bind so a recycled row opens the task at its
                // current position, which the closure captures through the final parameter.
                viewHolder.managerPicture.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putLong("taskId", list.get(position).getTask_id());
                        StartActivityUtil.start(activity, PicTypeActivity.class, bundle);
                    }
                });
            } else {
                viewHolder.managerPicture.setVisibility(View.GONE);
                viewHolder.tvTips.setVisibility(View.VISIBLE);
            }
        }

        // Row 0 is tested before the last row, so a single-row list gets the start icon rather
        // than the end icon.
        int pos = R.drawable.transfer_turn;
        if (position == 0) {
            pos = R.drawable.transfer_start;
        } else if (position == getCount() - 1) {
            pos = R.drawable.transfer_end;
        }

        viewHolder.handoverTypeImage.setImageResource(pos);
        return convertView;
    }

    /**
     * Fields are filled by ButterKnife.bind in the constructor; every id must exist in
     * item_split_picture or binding fails.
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
