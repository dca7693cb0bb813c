/*
 * Turns a list of MyGroup entries into list rows that show each group's name, member count and
 * avatar. getView inflates one of two row layouts depending on the source flag. It stores the
 * row's child views in a ViewHolder kept as the view tag and reuses it when a row is recycled.
 * When source is 1, the row also shows whether the group's id appears in the static
 * SelectGroupActivity.listSelected. That list is read on every bind, so rows must be redrawn to
 * reflect changes to it. Avatars load asynchronously through Glide.
 */
package com.ixtevel.kon.manager.adapter;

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
import com.ixtevel.kon.manager.activity.SelectGroupActivity;
import com.ixtevel.kon.manager.entity.MyGroup;
import com.ixtevel.kon.manager.widget.CircleImageView;

import java.util.List;

public class MyGroupAdapter extends BaseAdapter {

    private List<MyGroup> list;
    private Activity activity;
    /**
     * Value 1 selects the selection-row layout and its extra check views; any other value gives
     * the plain list row.
     */
    private int source;
    protected LayoutInflater inflater;

    public MyGroupAdapter(Activity activity, Context context, List<MyGroup> list, int source) {
        this.list = list;
        this.activity = activity;
        this.source = source;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as the id, so ids are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        MyGroupAdapter.ViewHolder holder;

        if (convertView == null) {

            holder = new MyGroupAdapter.ViewHolder();

            if (source == 1) {

                convertView = inflater.inflate(R.layout.item_select_group, parent, false);
            } else {

                convertView = inflater.inflate(R.layout.item_my_group_list, parent, false);
            }

            holder.groupIcon = (CircleImageView) convertView.findViewById(R.id.group_icon);
            holder.groupName = (TextView) convertView.findViewById(R.id.group_name);
            holder.contactsCount = (TextView) convertView.findViewById(R.id.contact_count);

            // Only the selection layout is searched for these views; in the plain layout they stay
            // null, which is why every later use is under the same source check.
            if (source == 1) {
                holder.selected = (ImageView) convertView.findViewById(R.id.image_selected);
                holder.unSelected = (ImageView) convertView.findViewById(R.id.iv_check);
                holder.imageDisable = (ImageView) convertView.findViewById(R.id.image_disable);
            }

            convertView.setTag(holder);
        } else {

            holder = (MyGroupAdapter.ViewHolder) convertView.getTag();
        }
        holder.groupName.setText(list.get(position).getName());

        holder.contactsCount.setText("(" + list.get(position).getMembers_count() + "人)");

        if (source == 1) {

            boolean is = false;

            // Linear scan comparing each selected entry's "id" value with this group's id; the
            // flag stays true once any entry matches, so duplicate entries change nothing.
            for (int i = 0; i < SelectGroupActivity.listSelected.size(); i++) {
                if (SelectGroupActivity.listSelected.get(i).getAsLong("id") == list.get(position).getId()) {
                    is = true;
                }
            }

            if (is)

            {
                holder.selected.setVisibility(View.VISIBLE);
                holder.unSelected.setVisibility(View.GONE);
            }

            else {
                holder.selected.setVisibility(View.GONE);
                holder.unSelected.setVisibility(View.VISIBLE);
            }

            // Groups with zero members get the disable marker shown on the row.
            holder.imageDisable.setVisibility(list.get(position).getMembers_count() == 0 ? View.VISIBLE : View.GONE);

        }

        // An empty avatar string falls back to the default drawable; clearing the tag also stops a
        // still-pending Glide load for the row's previous group from replacing it.
        if (list.get(position).getMembers_avatar().length() == 0) {
            holder.groupIcon.setTag(null);
            holder.groupIcon.setImageResource(R.drawable.ic_default_user);
        } else {

            // Every occurrence of "icon" in the URL is replaced with "thumb", so ".../icon/a.png"
            // becomes ".../thumb/a.png".
            final String avatarUrl = list.get(position).getMembers_avatar().replace("icon", "thumb");
            holder.groupIcon.setTag(avatarUrl);
            Glide.with(activity).load(avatarUrl).asBitmap().into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                    // A recycled row may have been rebound to another group before the bitmap
                    // arrives; the tag check drops a result whose URL no longer matches the row.
                    if (avatarUrl.equals(holder.groupIcon.getTag())) {
                        holder.groupIcon.setImageBitmap(resource);
                    }

                }
            });
        }

        return convertView;

    }

    /**
     * Holds one row's looked-up child views, so findViewById runs only when that row is first
     * inflated.
     */
    public static class ViewHolder {

        private CircleImageView groupIcon;

        private TextView groupName;

        private TextView contactsCount;

        private ImageView selected;

        private ImageView unSelected;

        private ImageView imageDisable;

    }
}
