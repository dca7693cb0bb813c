/*
 * ListView adapter for address suggestion rows that show company, contact, city, address, an icon
 * and an approval badge. Rows are recycled through convertView, with the ViewHolder stored as the
 * view's tag. The constructor reads the signed-in profile once and caches its enterprise id for
 * the badge rule.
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

import com.ixtevel.kon.manager.R;
import com.ixtevel.kon.manager.entity.AddressSuggest;
import com.ixtevel.kon.manager.entity.Profile;
import com.ixtevel.kon.manager.utils.GlideUtil;
import com.ixtevel.kon.manager.utils.StringUtil;
import com.ixtevel.kon.manager.utils.sp.UserProfileUtil;

import java.util.List;

/**
 * 联想地址结果适配器
 */
public class BusinessSelectAdapter extends BaseAdapter {

    private List<AddressSuggest> list;
    protected LayoutInflater inflater;
    private Activity activity;
    // 当前登录用户的企业ID
    private long enterpriseId;

    public BusinessSelectAdapter(Activity activity, List<AddressSuggest> list) {
        this.activity = activity;
        this.list = list;
        // Read once here, so a later change to the stored profile does not reach this adapter. The
        // profile must be non-null for getEnterprise_id to succeed.
        Profile profile = UserProfileUtil.readUserProfile(activity.getApplicationContext());
        enterpriseId = profile.getEnterprise_id();
        this.inflater = LayoutInflater.from(activity.getApplicationContext());
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        // Positions at or past the end return null instead of throwing.
        return position < list.size() ? list.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // The position itself serves as the id, so an item's id changes when items before it are
        // added or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means a fresh row, so the layout is inflated and its holder is kept
        // in the tag. Otherwise the holder saved earlier is reused and the view lookups are
        // skipped.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_address_suggest, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        AddressSuggest addressSuggest = list.get(position);
        holder.businessName.setText(addressSuggest.getCompany());
        // Falls back to the phone number when StringUtil.isNull reports the contact name as
        // absent.
        if (!StringUtil.isNull(addressSuggest.getContacts())) {
            holder.contactName.setText(addressSuggest.getContacts());
        } else {
            holder.contactName.setText(addressSuggest.getPhone());
        }
        holder.city.setText(addressSuggest.getCity());
        holder.address.setText(addressSuggest.getAddress());
        GlideUtil.loadCarrierIcon(activity, addressSuggest.getPhoto_id(), holder.userIcon);
        // 当前用户属于企业且对方已完成认证
        if (0 != enterpriseId && 20 == addressSuggest.getStatus()) {
            holder.ivApproved.setVisibility(View.VISIBLE);
        } else {
            holder.ivApproved.setVisibility(View.GONE);
        }
        return convertView;
    }

    class ViewHolder {
        @Bind(R.id.user_icon)
        ImageView userIcon;
        @Bind(R.id.business_name)
        TextView businessName;
        @Bind(R.id.contact_name)
        TextView contactName;
        @Bind(R.id.address)
        TextView address;
        @Bind(R.id.city)
        TextView city;
        @Bind(R.id.iv_approved)
        ImageView ivApproved;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
