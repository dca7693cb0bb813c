/*
 * Backs a list of people held as ContentValues rows with the keys "name", "mobile" and "url", in
 * two layouts that setDeleteState switches between. In normal mode, getCount adds two button rows
 * (add, then minus) after the people, or shows only an add row when the list is empty. In delete
 * mode only the people appear, each with its delete icon shown. getView picks the layout from the
 * current mode and the position, so setDeleteState must call notifyDataSetChanged to redraw every
 * row. For rows after the first, the name is looked up among the local contacts of the signed-in
 * user.
 */
package com.ixtevel.kon.manager.adapter;

import android.content.ContentValues;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ixtevel.kon.manager.R;
import com.ixtevel.kon.manager.db.DBManager;
import com.ixtevel.kon.manager.entity.Contact;
import com.ixtevel.kon.manager.utils.glide.GlideCircleTransform;
import com.ixtevel.kon.manager.utils.sp.AccessTokenUtil;

import java.util.List;

public class OneKeyUserAdapter extends BaseAdapter {
    /**
     * The adapter starts in normal mode, and only setDeleteState flips this flag.
     */
    private boolean isDelete = false;

    private List<ContentValues> contentValuesList;

    private final LayoutInflater inflater;

    /**
     * Holds the uid from the stored access token, or 0 when no token is stored. It is read once in
     * the constructor, so a later sign-in does not reach this adapter.
     */
    private long userId;

    private Context context;
    private GlideCircleTransform transform;


    public OneKeyUserAdapter(Context context, List<ContentValues> contentValuesList) {
        this.context = context;
        this.contentValuesList = contentValuesList;
        inflater = LayoutInflater.from(context);
        userId = AccessTokenUtil.readAccessToken(context) != null?AccessTokenUtil.readAccessToken(context).getUid():0;
        transform = new GlideCircleTransform(context);
    }

    public void setDeleteState() {
        isDelete = !isDelete;
        notifyDataSetChanged();
    }

    public boolean getDeleteState() {
        return isDelete;
    }

    @Override
    public int getCount() {
        // With 3 people, delete mode gives 3 rows and normal mode gives 5 (rows 0-2 are people, 3
        // is add, 4 is minus). With no people, normal mode gives 1 row, the add button.
        return getDeleteState() ? contentValuesList.size() : contentValuesList.size() == 0 ? 1 : contentValuesList.size() + 2;
    }

    @Override
    public Object getItem(int position) {
        // Only positions below the list size map to an entry, because the button rows have no
        // backing data.
        return contentValuesList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_task_handler, parent, false);
            holder.deleteUser = (ImageView) convertView.findViewById(R.id.delete_user);
            holder.admin = (ImageView) convertView.findViewById(R.id.admin);
            holder.userIcon = (ImageView) convertView.findViewById(R.id.user_icon);
            holder.name = (TextView) convertView.findViewById(R.id.name);
            holder.mobile = (TextView) convertView.findViewById(R.id.tv_enterprise_type);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Each branch sets the text, the icon and the delete marker itself, because a recycled
        // view still shows its previous row.
        if (getDeleteState()) {//进入删除模式后
            holder.deleteUser.setVisibility(View.VISIBLE);
            // The first entry shows its own stored name and mobile, with no contact lookup.
            if (position == 0) {
                holder.name.setText(contentValuesList.get(position).getAsString("name"));
                holder.mobile.setText(contentValuesList.get(position).getAsString("mobile"));
            } else {
                Contact contactsModel = DBManager.getContact(contentValuesList.get(position).getAsString("mobile"),userId);
                // The name comes from the first of these that is found and non-empty: the matching
                // contact's name, then the row's own name, then a fixed fallback text.
                holder.name.setText(contactsModel != null && contactsModel.getName().length() >0?contactsModel.getName():(contentValuesList.get(position).getAsString("name") != null && contentValuesList.get(position).getAsString("name").length() > 0)?contentValuesList.get(position).getAsString("name"):"匿名");

                holder.mobile.setVisibility(View.VISIBLE);
                holder.mobile.setText(contentValuesList.get(position).getAsString("mobile"));
            }

            // The avatar loads from the row's "url" through the shared circle transform, and the
            // default user icon shows while it loads and if it fails.
            Glide.with(context).load(contentValuesList.get(position).getAsString("url")).transform(transform).placeholder(R.drawable.ic_default_user).error(R.drawable.ic_default_user).into(holder.userIcon);
        } else {
            holder.deleteUser.setVisibility(View.GONE);
            // getCount returns 1 in normal mode only when the list is empty, so this single row is
            // the add button.
            if (getCount() == 1) {//列表为空，只显示添加按钮
                holder.userIcon.setImageResource(R.drawable.group_user_add);
                holder.name.setText("");
                holder.mobile.setText("");
            } else if (position < getCount() - 2) {
                if (position == 0) {
                    holder.name.setText(contentValuesList.get(position).getAsString("name"));
                    holder.mobile.setText(contentValuesList.get(position).getAsString("mobile"));
                } else {
                    Contact contactsModel = DBManager.getContact(contentValuesList.get(position).getAsString("mobile"),userId);
                    holder.name.setText(contactsModel != null && contactsModel.getName().length() >0?contactsModel.getName():(contentValuesList.get(position).getAsString("name") != null && contentValuesList.get(position).getAsString("name").length() > 0)?contentValuesList.get(position).getAsString("name"):"匿名");
                    holder.mobile.setText(contentValuesList.get(position).getAsString("mobile"));
                }

                Glide.with(context).load(contentValuesList.get(position).getAsString("url")).transform(transform).placeholder(R.drawable.ic_default_user).error(R.drawable.ic_default_user).into(holder.userIcon);
            } else {
                holder.deleteUser.setVisibility(View.GONE);
                holder.name.setText("");
                holder.mobile.setText("");
                // With 3 people, position 3 (count - 2) shows the add icon and position 4 shows
                // the minus icon.
                if (position == getCount() - 2) {
                    holder.userIcon.setImageResource(R.drawable.group_user_add);
                } else {
                    holder.userIcon.setImageResource(R.drawable.group_user_minus);
                }
            }

        }
        // Every path reaches this line, so the admin marker never shows in this list.
        holder.admin.setVisibility(View.GONE);

        return convertView;
    }

    /**
     * Keeps the row's child views in its tag, so findViewById runs only once for each inflated
     * row.
     */
    private static class ViewHolder {
        private ImageView admin;
        private TextView name;
        private TextView mobile;
        private ImageView userIcon;
        private ImageView deleteUser;
    }

}
