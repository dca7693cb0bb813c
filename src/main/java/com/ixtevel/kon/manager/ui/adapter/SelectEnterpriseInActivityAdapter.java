/*
 * Supplies rows for an adapter-backed list of enterprises, reusing each row's holder through the
 * view's tag. Each row shows the enterprise name and type, a mark when the enterprise matches the
 * one in the user profile, and a logo loaded through Glide. Entries with enterprise id 0 hide the
 * type, and their icon depends on the source flag given to the constructor. setUserProfile must be
 * called before rows are drawn, since getView reads the profile for every row.
 */
package com.ixtevel.kon.manager.ui.adapter;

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
import com.ixtevel.kon.manager.entity.Profile;
import com.ixtevel.kon.manager.utils.glide.GlideCircleTransform;
import com.ixtevel.kon.manager.utils.glide.GlideRoundTransform;

import java.util.List;

/**
 * 选择企业列表
 */
public class SelectEnterpriseInActivityAdapter extends BaseAdapter {
    private Activity activity;
    private List<Enterprise> list;
    /**
     * Both transforms are built once in the constructor and reused for every row's logo load.
     */
    private GlideRoundTransform roundCornerTransform;
    private GlideCircleTransform circleTransform;
    private Profile userProfile;
    /**
     * Picks the icon for entries with id 0: 0 shows a fixed drawable, 1 loads the logo as a
     * circle, and other values set no icon in that branch.
     */
    private int source;

    public SelectEnterpriseInActivityAdapter(Activity activity, List<Enterprise> list, int source) {
        this.activity = activity;
        this.list = list;
        this.source = source;
        roundCornerTransform = new GlideRoundTransform(activity, 10);
        circleTransform = new GlideCircleTransform(activity);
    }

    public void setUserProfile(Profile userProfile) {
        this.userProfile = userProfile;
    }

    @Override
    public int getCount() {
        return null == list ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        // Gives null for a null list or a position past the end instead of throwing.
        return null != list && position < list.size() ? list.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // The row is inflated and its holder tagged only on first use; a recycled row brings its
        // holder back through getTag.
        if (null == convertView) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_select_enterprise_in_activity, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        Enterprise enterprise = list.get(position);
        viewHolder.tvEnterprise.setText(enterprise.getEnterprise_name());
        viewHolder.tvType.setText(DBManager.getEnterpriseType(enterprise.getEnterprise_etype()));
        // Id 0 hides the type text; other rows set it visible again, since a recycled row may have
        // hidden it.
        if (0L == enterprise.getEnterprise_id()) {
            viewHolder.tvType.setVisibility(View.GONE);
        } else {
            viewHolder.tvType.setVisibility(View.VISIBLE);
        }
        // The mark appears only on the row whose enterprise id equals the profile's, and it is
        // hidden otherwise so recycled rows don't keep it.
        if (userProfile.getEnterprise_id() == enterprise.getEnterprise_id()) {
            viewHolder.ivMark.setVisibility(View.VISIBLE);
        } else {
            viewHolder.ivMark.setVisibility(View.GONE);
        }

        if (0L == enterprise.getEnterprise_id()) {
            if (source == 0) {
                viewHolder.ivIcon.setImageResource(R.drawable.group_defult);
            } else if (1 == source) {
                Glide.with(activity)
                        .load(enterprise.getEnterprise_logo())
                        .transform(circleTransform)
                        .placeholder(R.drawable.bussiness_logo)
                        .error(R.drawable.bussiness_logo)
                        .into(viewHolder.ivIcon);
            }
        } else {
            // Non-zero ids get a rounded-corner logo; the placeholder and the error drawable are
            // the same, so a failed load looks the same as one still in progress.
            Glide.with(activity)
                    .load(enterprise.getEnterprise_logo())
                    .transform(roundCornerTransform)
                    .placeholder(R.drawable.bussiness_logo)
                    .error(R.drawable.bussiness_logo)
                    .into(viewHolder.ivIcon);
        }
        return convertView;
    }

    /**
     * Static holder stored in the row's tag; ButterKnife fills its fields from the row view at
     * construction.
     */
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
