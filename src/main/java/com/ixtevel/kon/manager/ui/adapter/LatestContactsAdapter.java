/*
 * Binds recent-contact ContentValues records (keys name, mobile, url and id) to rows with a
 * circular Glide avatar, the name, the mobile number and a check mark. A row is marked selected
 * when its mobile equals the mobile of any entry in the host activity's getListSelected list,
 * which is read fresh on every bind. Tapping an avatar opens ContactInfoActivity for the record's
 * id with the icon as the one shared element.
 */
package com.ixtevel.kon.manager.ui.adapter;

import android.app.Activity;
import android.content.ContentValues;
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

import com.bumptech.glide.Glide;
import com.ixtevel.kon.manager.R;
import com.ixtevel.kon.manager.ui.activity.ContactInfoActivity;
import com.ixtevel.kon.manager.ui.activity.SelectContactsActivity;
import com.ixtevel.kon.manager.utils.glide.GlideCircleTransform;
import com.ixtevel.kon.manager.widget.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class LatestContactsAdapter extends BaseAdapter {

    /**
     * getView casts this to SelectContactsActivity, so any other activity passed in causes a
     * ClassCastException on the first bind.
     */
    private Activity activity;
    private List<ContentValues> list;
    protected LayoutInflater inflater;
    private GlideCircleTransform transform;

    public LatestContactsAdapter(Activity activity,Context context,List<ContentValues> list){
        this.list = list;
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
            convertView = inflater.inflate(R.layout.item_latest_contacts_list, parent, false);
            holder.unselected = (ImageView) convertView.findViewById(R.id.iv_check);
            holder.selected = (ImageView) convertView.findViewById(R.id.image_selected);
            holder.lineView = convertView.findViewById(R.id.line_view);
            holder.allName = (TextView) convertView.findViewById(R.id.tv_name);
            holder.mobile = (TextView) convertView.findViewById(R.id.tv_enterprise_type);
            holder.userIcon = (CircleImageView) convertView.findViewById(R.id.user_icon);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Only the first row hides its separator line. Both branches are needed for recycled rows.
        if (position == 0){
            holder.lineView.setVisibility(View.GONE);
        }else{
            holder.lineView.setVisibility(View.VISIBLE);
        }

        boolean isSelected = false;

        // Selection is read from the activity rather than stored here, so after the activity
        // changes its selected list, notifyDataSetChanged is needed to refresh the check marks.
        ArrayList<ContentValues> listSelected = ((SelectContactsActivity) activity).getListSelected();
        if (listSelected != null){
            for (int i = 0; i < listSelected.size();i++){
                // Matches by mobile string, so any two records with the same mobile number both
                // show as selected. Each selected entry needs a mobile key, since a null would
                // throw on equals.
                if (listSelected.get(i).getAsString("mobile").equals(list.get(position).getAsString("mobile"))){
                    isSelected = true;
                }
            }
        }

        if (isSelected){
            holder.selected.setVisibility(View.VISIBLE);
            holder.unselected.setVisibility(View.GONE);
        }else{
            holder.selected.setVisibility(View.GONE);
            holder.unselected.setVisibility(View.VISIBLE);
        }

        // Each record needs a name key, because getAsString returns null when it is absent. An
        // empty name is shown as "匿名".
        holder.allName.setText(list.get(position).getAsString("name").length() > 0 ? list.get(position).getAsString("name") : "匿名");
        holder.mobile.setText(list.get(position).getAsString("mobile"));
        Glide.with(activity)
                .load(list.get(position).getAsString("url"))
                .transform(transform)
                .placeholder(R.drawable.ic_default_user)
                .error(R.drawable.ic_default_user)
                .into(holder.userIcon);
        final ViewHolder holder1 = holder;
        // Rebinding the listener on every bind keeps the captured position in step with the row's
        // current data.
        holder.userIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the avatar is animated, under the transition name "icon".
                ActivityOptionsCompat optionsCompat =
                        ActivityOptionsCompat.makeSceneTransitionAnimation(activity, holder1.userIcon, "icon");
                Intent intent = new Intent(activity, ContactInfoActivity.class);
                // The record's id is passed as the userId extra, read as a Long.
                intent.putExtra("userId",list.get(position).getAsLong("id"));
                ActivityCompat.startActivity(activity, intent, optionsCompat.toBundle());
            }
        });
        return convertView;
    }

    public static class ViewHolder {
        private ImageView unselected,selected,userIcon;
        private TextView allName;
        private TextView mobile;
        private View lineView;
    }
}
