/*
 * Adapts server address suggestions to rows showing company, contact, city, address, a circular
 * avatar and an approval badge. The constructor reads the logged-in user id once from the stored
 * access token. getView uses that id with each suggestion's phone to look up a locally stored
 * contact, whose avatar URL is handed to Glide. Row views are found through the ButterKnife-bound
 * ViewHolder and reused via the row tag.
 */
package com.ixtevel.kon.manager.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.ixtevel.kon.manager.R;
import com.ixtevel.kon.manager.db.DBManager;
import com.ixtevel.kon.manager.entity.AddressSuggest;
import com.ixtevel.kon.manager.entity.Contact;
import com.ixtevel.kon.manager.utils.StringUtil;
import com.ixtevel.kon.manager.utils.glide.GlideCircleTransform;
import com.ixtevel.kon.manager.utils.sp.AccessTokenUtil;
import com.ixtevel.kon.manager.utils.sp.UserProfileUtil;

import java.util.List;

/**
 * 服务端搜索的地址列表适配器
 *
 */
public class BusinessSelectAdapter extends BaseAdapter {

    protected LayoutInflater inflater;
    private List<AddressSuggest> list;
    /**
     * One circular transform shared by every avatar load.
     */
    private GlideCircleTransform transform;
    /**
     * Id of the logged-in user, or 0 when no access token is stored; it scopes the local contact
     * lookup.
     */
    private long userId;
    private Context context;

    public BusinessSelectAdapter(Context context, List<AddressSuggest> list) {
        this.context = context;
        this.list = list;
        inflater = LayoutInflater.from(context);
        userId = AccessTokenUtil.readAccessToken(context) != null ? AccessTokenUtil.readAccessToken(context).getUid() : 0L;

        transform = new GlideCircleTransform(context);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        // Positions past the end give null instead of throwing.
        return position < list.size()? list.get(position):null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_address_suggest, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        AddressSuggest addressSuggest = list.get(position);
        holder.businessName.setText(addressSuggest.getCompany());

        // Falls back to the phone number when StringUtil.isNull reports no contact name.
        if(!StringUtil.isNull(addressSuggest.getContacts())){
            holder.contactName.setText(addressSuggest.getContacts());
        }else {
            holder.contactName.setText(addressSuggest.getPhone());
        }

        holder.city.setText(addressSuggest.getCity());
        holder.address.setText(addressSuggest.getAddress());

        // url stays null unless a local contact for this phone and user exists and has a non-null
        // avatar URL.
        String url = null;
        Contact contact = DBManager.getContact(addressSuggest.getPhone(), userId);
        if (contact != null) {
            String temp = contact.getAvatar_url();
            if (temp != null) {
                url = temp;
            }
        }

        // Placeholder and error both use the default user drawable, so a row without an avatar, or
        // whose load fails, shows that icon.
        Glide.with(context)
                .load(url)
                .transform(new BitmapTransformation[]{transform})
                .placeholder(R.drawable.ic_default_user)
                .error(R.drawable.ic_default_user)
                .into(holder.userIcon);

        //如果企业已认证
        if (0 != UserProfileUtil.readUserProfile(context).getEnterprise_id()
                && 20 == addressSuggest.getStatus()) {
            // Shown only when the current user's profile has a non-zero enterprise id and the
            // suggestion's status is 20.
            holder.ivApproved.setVisibility(View.VISIBLE);
        } else {
            // Hiding explicitly matters because a recycled row may still show the badge from its
            // previous suggestion.
            holder.ivApproved.setVisibility(View.GONE);
        }

        return convertView;
    }

    class ViewHolder {
        @Bind(R.id.user_icon)
        ImageView userIcon;

        @Bind(R.id.city)
        TextView city;

        @Bind(R.id.business_name)
        TextView businessName;

        @Bind(R.id.contact_name)
        TextView contactName;

        @Bind(R.id.address)
        TextView address;

        @Bind(R.id.iv_approved)
        ImageView ivApproved;

        /**
         * Binds all six annotated fields from the row view through the generated ViewBinder.
         */
        ViewHolder(View itemView) {
            ButterKnife.bind(this, itemView);
        }
    }
}
