/*
 * Lays out user cells built from ContentValues that hold name, mobile and url, in two modes
 * switched by setDeleteState. In normal mode the real entries are followed by an add cell and a
 * remove cell, or by a lone add cell when there are no entries; in delete mode only the entries
 * show, each with its delete marker. For every entry after the first, the shown name comes from
 * the local contact found by mobile number for the signed-in user, then the stored name, then a
 * fixed fallback; the first entry always shows its stored name. Avatars load through Glide with
 * one shared circular transform.
 */
package com.ixtevel.kon.manager.ui.adapter;

import android.content.ContentValues;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.ixtevel.kon.manager.R;
import com.ixtevel.kon.manager.db.DBManager;
import com.ixtevel.kon.manager.entity.Contact;
import com.ixtevel.kon.manager.utils.glide.GlideCircleTransform;
import com.ixtevel.kon.manager.utils.sp.AccessTokenUtil;

import java.util.List;

public class OneKeyUserAdapter extends BaseAdapter {

    private final LayoutInflater inflater;
    private Context context;
    private List<ContentValues> contentValuesList;
    /**
     * Uid of the stored access token, or 0 when none is stored; it scopes the contact lookup.
     */
    private long userId;
    private boolean isDelete = false;
    private GlideCircleTransform transform;

    public OneKeyUserAdapter(Context context, List<ContentValues> contentValuesList) {

        this.context = context;
        this.contentValuesList = contentValuesList;
        inflater = LayoutInflater.from(context);
        userId = AccessTokenUtil.readAccessToken(context) != null ? AccessTokenUtil.readAccessToken(context).getUid() : 0;
        transform = new GlideCircleTransform(context);
    }

    /**
     * Flips the mode and redraws; getCount changes with it, so the trailing add and remove cells
     * appear or vanish.
     */
    public void setDeleteState() {

        isDelete = !isDelete;
        notifyDataSetChanged();
    }

    public boolean getDeleteState() {

        return isDelete;
    }

    @Override
    public int getCount() {

        // Worked counts: delete mode with 3 entries gives 3; normal mode with 0 entries gives 1,
        // the add cell; normal mode with 3 entries gives 5, positions 3 and 4 being add and
        // remove.
        return getDeleteState() ? contentValuesList.size() : contentValuesList.size() == 0 ? 1 : contentValuesList.size() + 2;
    }

    @Override
    public Object getItem(int position) {

        // Only positions below the entry count map to an entry; the trailing cells have none.
        return contentValuesList.get(position);
    }

    @Override
    public long getItemId(int position) {

        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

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

        if (getDeleteState()) {
            holder.deleteUser.setVisibility(View.VISIBLE);
            // The first entry uses its stored name and mobile as they are, with no contact lookup.
            if (position == 0) {
                holder.name.setText(contentValuesList.get(position).getAsString("name"));
                holder.mobile.setText(contentValuesList.get(position).getAsString("mobile"));
            } else {
                // The lookup runs on every bind of the row. A local contact with a non-empty name
                // wins, else a non-empty stored name, else the fixed fallback text.
                Contact contactsModel = DBManager.getContact(contentValuesList.get(position).getAsString("mobile"), userId);
                holder.name.setText(contactsModel != null && contactsModel.getName().length() > 0 ? contactsModel.getName() :
                        (contentValuesList.get(position).getAsString("name") != null && contentValuesList.get(position).getAsString("name").length() > 0 ?
                                contentValuesList.get(position).getAsString("name") : "匿名"));
                holder.mobile.setVisibility(View.VISIBLE);
                holder.mobile.setText(contentValuesList.get(position).getAsString("mobile"));
            }
            Glide.with(context).load(contentValuesList.get(position).getAsString("url"))
                    .transform(new BitmapTransformation[]{transform}).placeholder(R.drawable.ic_default_user)
                    .error(R.drawable.ic_default_user)
                    .into(holder.userIcon);
        } else {
            holder.deleteUser.setVisibility(View.GONE);
            // Reached in normal mode only, where a count of 1 means the entry list is empty and
            // the single cell is the add button.
            if (getCount() == 1) {
                holder.userIcon.setImageResource(R.drawable.group_user_add);
                holder.name.setText("");
                holder.mobile.setText("");
            } else {
                // Positions below count minus 2 are real entries; with 3 entries and a count of 5
                // that is positions 0 to 2.
                if (position < getCount() - 2) {
                    if (position == 0) {
                        holder.name.setText(contentValuesList.get(position).getAsString("name"));
                        holder.mobile.setText(contentValuesList.get(position).getAsString("mobile"));
                    } else {
                        Contact contactsModel = DBManager.getContact(contentValuesList.get(position).getAsString("mobile"), userId);
                        holder.name.setText(contactsModel != null && contactsModel.getName().length() > 0 ? contactsModel.getName() :
                                (contentValuesList.get(position).getAsString("name") != null && contentValuesList.get(position).getAsString("name").length() > 0 ?
                                        contentValuesList.get(position).getAsString("name") : "匿名"));
                        holder.mobile.setText(contentValuesList.get(position).getAsString("mobile"));
                    }
                    Glide.with(context).load(contentValuesList.get(position).getAsString("url"))
                            .transform(new BitmapTransformation[]{transform}).placeholder(R.drawable.ic_default_user)
                            .error(R.drawable.ic_default_user)
                            .into(holder.userIcon);
                } else {
                    holder.deleteUser.setVisibility(View.GONE);
                    // Text is cleared because a recycled cell may have shown an entry.
                    holder.name.setText("");
                    holder.mobile.setText("");
                    // The second-to-last cell is add and the last is remove.
                    if (position == getCount() - 2) {
                        holder.userIcon.setImageResource(R.drawable.group_user_add);
                    } else {
                        holder.userIcon.setImageResource(R.drawable.group_user_minus);
                    }
                }
            }
        }

        // The admin marker is hidden for every mode and position.
        holder.admin.setVisibility(View.GONE);

        return convertView;
    }

    /**
     * Child views of one cell, cached through setTag.
     */
    private static class ViewHolder {

        private ImageView deleteUser;
        private ImageView admin;
        private ImageView userIcon;
        private TextView name;
        private TextView mobile;
    }
}
