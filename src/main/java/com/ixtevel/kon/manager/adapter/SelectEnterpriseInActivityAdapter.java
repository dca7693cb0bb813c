/*
 * Lists enterprises for selection and marks the one the current user profile belongs to. getView
 * recycles rows through a tagged ViewHolder and shows each enterprise's name and its type text
 * from DBManager. It picks the logo style from the enterprise id and source. setUserProfile must
 * be called before the list is drawn, because getView reads the profile on every row.
 */
package com.ixtevel.kon.manager.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.ixtevel.kon.manager.R;
import com.ixtevel.kon.manager.db.DBManager;
import com.ixtevel.kon.manager.entity.Enterprise;
import com.ixtevel.kon.manager.entity.UserProfileNick;
import com.ixtevel.kon.manager.utils.glide.GlideCircleTransform;
import com.ixtevel.kon.manager.utils.glide.GlideRoundCornerTransform;

import java.util.List;

public class SelectEnterpriseInActivityAdapter extends BaseAdapter {

    private Activity activity;
    private List<Enterprise> list;
    private UserProfileNick userProfile;
    /**
     * Decides the icon for the entry with enterprise id 0: 0 shows a bundled logo, 1 loads its
     * logo as a circle, and other values set no icon for it.
     */
    private int source;

    private GlideRoundCornerTransform roundCornerTransform;
    /** 圆形图片 */
    private GlideCircleTransform circleTransform;

    public SelectEnterpriseInActivityAdapter(Activity activity, List<Enterprise> list, int source) {
        this.activity = activity;
        this.list = list;
        this.source = source;
        // Both transforms are built once here and reused for every row's Glide load.
        roundCornerTransform = new GlideRoundCornerTransform(activity, 10);
        circleTransform = new GlideCircleTransform(activity);
    }

    public void setUserProfile(UserProfileNick userProfile) {
        this.userProfile = userProfile;
    }

    @Override
    public int getCount() {
        // A null list counts as empty. getItem likewise returns null for a null list or for an
        // index past the end.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list == null || position >= list.size() ? null : list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_select_enterprise_in_activity, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Unlike getItem, this indexes the list directly, so it relies on being called only for
        // positions below getCount.
        Enterprise enterprise = list.get(position);
        viewHolder.tvEnterprise.setText(enterprise.getEnterprise_name());

        viewHolder.tvType.setText(DBManager.getEnterpriseType(enterprise.getEnterprise_etype()));
        // Enterprise id 0 hides the type label; any other id shows it.
        if (0 == enterprise.getEnterprise_id()) {
            viewHolder.tvType.setVisibility(View.GONE);
        } else {
            viewHolder.tvType.setVisibility(View.VISIBLE);
        }
        // The mark shows on the enterprise whose id equals the profile's id; a null profile would
        // throw here.
        if (userProfile.getEnterprise_id() == enterprise.getEnterprise_id()) {
            viewHolder.ivMark.setVisibility(View.VISIBLE);
        } else {
            viewHolder.ivMark.setVisibility(View.GONE);
        }
        // Id 0 takes the source-dependent icon. Every other enterprise loads its logo with rounded
        // corners, using the default background as placeholder and on error.
        if (0 == enterprise.getEnterprise_id()) {
            if (0 == source) {
                viewHolder.ivIcon.setImageResource(R.drawable.ic_logo_for_select_enterprise);
            } else if (1 == source) {
                Glide.with(activity).load(enterprise.getEnterprise_logo())
                        .transform(circleTransform)
                        .placeholder(R.drawable.pic_default_bg)
                        .error(R.drawable.pic_default_bg)
                        .into(viewHolder.ivIcon);
            }
        } else {
            Glide.with(activity).load(enterprise.getEnterprise_logo())
                    .transform(roundCornerTransform)
                    .placeholder(R.drawable.pic_default_bg)
                    .error(R.drawable.pic_default_bg)
                    .into(viewHolder.ivIcon);
        }
        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.iv_icon)
        ImageView ivIcon;
        @Bind(R.id.iv_mark)
        ImageView ivMark;
        @Bind(R.id.tv_enterprise)
        TextView tvEnterprise;
        @Bind(R.id.tv_type)
        TextView tvType;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
