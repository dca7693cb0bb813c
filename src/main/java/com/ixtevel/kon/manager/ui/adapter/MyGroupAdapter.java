/*
 * Feeds a list view with group rows for a selection screen: each row shows the group name, its
 * member count, an avatar thumbnail loaded by Glide and a check icon. The check icon has three
 * states, chosen per row from the member count and from whether the group's id appears in
 * listSelected. Both lists are kept by reference, so a caller that changes them and then calls
 * notifyDataSetChanged gets the rows redrawn with the new state.
 */
package com.ixtevel.kon.manager.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.ixtevel.kon.manager.R;
import com.ixtevel.kon.manager.entity.MyGroup;

import java.util.List;

public class MyGroupAdapter extends BaseAdapter {

    protected LayoutInflater inflater;
    private List<MyGroup> list;
    private Activity activity;
    /**
     * Groups currently chosen; this adapter only reads it, comparing each row to it by id.
     */
    private List<MyGroup> listSelected;

    /**
     * The activity ties Glide requests to its lifecycle; the context is used only to build the
     * inflater.
     */
    public MyGroupAdapter(Activity activity, Context context, List<MyGroup> list, List<MyGroup> listSelected) {
        this.list = list;
        this.listSelected = listSelected;
        this.activity = activity;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {

        // A null list counts as empty, so the view draws no rows.
        return list != null ? list.size() : 0;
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
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A fresh row is inflated and its child views are cached in a holder stored as the tag;
        // recycled rows reuse that holder and skip the lookups.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_select_group, parent, false);

            holder.groupIcon = (ImageView) convertView.findViewById(R.id.group_icon);
            holder.groupName = (TextView) convertView.findViewById(R.id.group_name);
            holder.contactsCount = (TextView) convertView.findViewById(R.id.contact_count);
            holder.selected = (ImageView) convertView.findViewById(R.id.iv_check);
            holder.divider = convertView.findViewById(R.id.divider);
            holder.longDivider = convertView.findViewById(R.id.long_divider);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.groupName.setText(list.get(position).getName());
        holder.contactsCount.setText(list.get(position).getMembers_count() + "人");
        boolean isSelected = false;
        // Linear scan matching by id; it does not stop at the first hit, so each bind costs one
        // full pass over listSelected.
        for (int i = 0; i < listSelected.size(); i++) {
            if (listSelected.get(i).getId() == list.get(position).getId()) {
                isSelected = true;
            }
        }
        // A group with no members always gets the third icon, whether or not it is selected;
        // otherwise the icon reflects selection.
        if (list.get(position).getMembers_count() == 0) {
            holder.selected.setImageResource(R.drawable.contact_3);
        } else {
            if (isSelected) {
                holder.selected.setImageResource(R.drawable.contact_2);
            } else {
                holder.selected.setImageResource(R.drawable.contact_1);
            }
        }

        final ViewHolder iconHolder = holder;
        // String.replace swaps every "icon" in the address for "thumb". Loading into the ImageView
        // replaces any earlier request for a recycled row.
        Glide.with(activity).load(list.get(position).getMembers_avatar().replace("icon", "thumb")).asBitmap()
                .placeholder(R.drawable.contact_group_bg)
                .error(R.drawable.contact_group_bg)
                .into(iconHolder.groupIcon);

        // Only the last row shows the long divider, for example position 4 of 5 groups. Both
        // branches set both dividers because a recycled row may still carry the other state.
        if (position == getCount() - 1) {
            holder.divider.setVisibility(View.GONE);
            holder.longDivider.setVisibility(View.VISIBLE);
        } else {
            holder.divider.setVisibility(View.VISIBLE);
            holder.longDivider.setVisibility(View.GONE);
        }

        return convertView;
    }

    /**
     * Child views of one row, cached through setTag so getView need not search the layout again.
     */
    public static class ViewHolder {

        private ImageView groupIcon;
        private View divider;
        private View longDivider;
        private TextView groupName;
        private TextView contactsCount;
        private ImageView selected;

    }

}
