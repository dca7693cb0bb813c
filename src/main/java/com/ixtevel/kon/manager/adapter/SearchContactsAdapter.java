/*
 * Shows contacts in a list, one row per Contact, with the name, the mobile number and a round
 * avatar. Rows are reused through a ViewHolder that ButterKnife binds once per inflated row. The
 * last row shows a bottom line in place of the usual divider. Tapping an avatar opens
 * ContactInfoActivity for that contact, with a shared-element transition on the avatar.
 */
package com.ixtevel.kon.manager.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.ixtevel.kon.manager.R;
import com.ixtevel.kon.manager.ui.activity.ContactInfoActivity;
import com.ixtevel.kon.manager.entity.Contact;
import com.ixtevel.kon.manager.utils.glide.GlideCircleTransform;

import java.util.List;

public class SearchContactsAdapter extends BaseAdapter {

    private ImageLoader imageLoader = ImageLoader.getInstance();

    protected LayoutInflater inflater;

    private List<Contact> list;

    /**
     * One circle transform, built once and reused for every avatar load.
     */
    private GlideCircleTransform transform;

    private Activity activity;

    /**
     * Rows are inflated with the given context, while Glide and the avatar transition use the
     * activity.
     */
    public SearchContactsAdapter(Activity activity, Context context, List<Contact> list) {
        this.list = list;
        this.activity = activity;
        inflater = LayoutInflater.from(context);
        transform = new GlideCircleTransform(activity);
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
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final View rowView;
        final ViewHolder holder;
        if (convertView == null) {
            rowView = inflater.inflate(R.layout.item_search_contacts, parent,
                    false);
            holder = new ViewHolder(rowView);
            rowView.setTag(holder);
        } else {
            rowView = convertView;
            holder = (ViewHolder) rowView.getTag();
        }

        // Visibility is set in both branches, because a reused row may still carry the state of
        // its last position.
        if (position == getCount() - 1) {
            holder.lineBottom.setVisibility(View.VISIBLE);
            holder.lineView.setVisibility(View.GONE);
        } else {
            holder.lineBottom.setVisibility(View.GONE);
            holder.lineView.setVisibility(View.VISIBLE);
        }

        // An empty name shows "匿名" in its place.
        holder.tvName.setText(list.get(position).getName().length() > 0 ? list
                .get(position).getName() : "匿名");
        holder.tvMobile.setText(list.get(position).getMobile());

        // Shows the default user icon while the avatar loads and when loading fails.
        Glide.with(activity)
                .load(list.get(position).getAvatar_url())
                .transform(transform)
                .placeholder(R.drawable.ic_default_user)
                .error(R.drawable.ic_default_user)
                .into(holder.userIcon);

        final ViewHolder viewHolder = holder;
        holder.userIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The transition name "icon" pairs this avatar with the view of the same
                // transition name in the started activity.
                ActivityOptionsCompat optionsCompat = ActivityOptionsCompat.makeSceneTransitionAnimation(activity, viewHolder.userIcon, "icon");
                Intent intent = new Intent(activity, ContactInfoActivity.class);
                // The contact is read from list at click time, using the position captured when
                // the row was bound.
                intent.putExtra("userId", list.get(position).getContact_id());
                ActivityCompat.startActivity(activity, intent, optionsCompat.toBundle());
            }
        });

        return rowView;
    }

    class ViewHolder {

        @Bind(R.id.user_icon)
        ImageView userIcon;
        @Bind(R.id.tv_name)
        TextView tvName;
        @Bind(R.id.tv_enterprise_type)
        TextView tvMobile;
        @Bind(R.id.line_view)
        View lineView;
        @Bind(R.id.line_bottom)
        View lineBottom;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
