/*
 * Binds ContentValues records, read by the keys name, mobile, url and id, to rows that show a
 * circular avatar, the name and the mobile number. Glide loads each avatar using the one
 * GlideCircleTransform built in the constructor. Tapping an avatar opens ContactInfoActivity for
 * that record's id and animates the icon, name and mobile views as shared elements.
 */
package com.ixtevel.kon.manager.adapter;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ixtevel.kon.manager.R;
import com.ixtevel.kon.manager.ui.activity.ContactInfoActivity;
import com.ixtevel.kon.manager.utils.glide.GlideCircleTransform;

import java.util.List;

public class LatestContactsSingleAdapter extends BaseAdapter {

    private Activity activity;
    private List<ContentValues> list;
    protected LayoutInflater inflater;
    private GlideCircleTransform transform;
    private Context context;

    public LatestContactsSingleAdapter(Activity activity, Context context, List<ContentValues> list){
        this.list = list;
        this.context = context;
        this.activity = activity;
        this.inflater = LayoutInflater.from(context);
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
        // A ViewHolder keeps references to children views to avoid unneccessary calls
        // to findViewById() on each row.
        ViewHolder holder;
        // When convertView is not null, we can reuse it directly, there is no need
        // to re-inflate it. We only inflate a new View when the convertView supplied
        // by ListView is null.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_latest_contacts_single, parent, false);
            holder.userIcon = (ImageView) convertView.findViewById(R.id.user_icon);
            holder.allName = (TextView) convertView.findViewById(R.id.tv_name);
            holder.mobile = (TextView) convertView.findViewById(R.id.tv_enterprise_type);
            holder.lineView = convertView.findViewById(R.id.line_view);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Only the last row hides its separator. Both branches set visibility because a recycled
        // row may still carry the other state.
        if (position == getCount() - 1){
            holder.lineView.setVisibility(View.GONE);
        }else{
            holder.lineView.setVisibility(View.VISIBLE);
        }

        // Each record needs a name key: ContentValues.getAsString returns null for a missing key,
        // and length() would then throw. An empty name is shown as "匿名".
        holder.allName.setText(list.get(position).getAsString("name").length() > 0 ? list.get(position).getAsString("name") : "匿名");
        holder.mobile.setText(list.get(position).getAsString("mobile"));
        // The default icon is shown both while the image loads and if the load fails.
        Glide.with(activity)
                .load(list.get(position).getAsString("url"))
                .transform(transform)
                .placeholder(R.drawable.ic_default_user)
                .error(R.drawable.ic_default_user)
                .into(holder.userIcon);
        final ViewHolder holder1 = holder;
        // The listener is replaced on every bind and captures this call's position, so a recycled
        // row opens the contact it currently shows.
        holder.userIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pairs each view with a transition name. The target screen's views need the same
                // names ("icon", "name", "mobile") for the shared-element animation to match them.
                ActivityOptionsCompat optionsCompat =
                        ActivityOptionsCompat.makeSceneTransitionAnimation(activity,
                                Pair.create((View)holder1.userIcon, "icon"),
                                Pair.create((View)holder1.allName, "name"),
                                Pair.create((View)holder1.mobile, "mobile"));
                Intent intent = new Intent(activity, ContactInfoActivity.class);
                // The record's id is passed as the userId extra, read as a Long.
                intent.putExtra("userId",list.get(position).getAsLong("id"));
                ActivityCompat.startActivity(activity, intent, optionsCompat.toBundle());
            }
        });
        return convertView;
    }

    /**
     * Cached child views for one row, stored as the row's tag.
     */
    public static class ViewHolder {
        private ImageView userIcon;
        private TextView allName;
        private TextView mobile;
        private View lineView;
    }
}
