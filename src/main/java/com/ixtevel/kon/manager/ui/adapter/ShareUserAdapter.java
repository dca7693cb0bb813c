/*
 * Fills an adapter view with the users in a MyTrackShareDetail share list; the first entry is the
 * admin and alone gets the admin badge. setDeleteState toggles between two modes. Delete mode
 * shows one cell per user, each with a delete badge. Normal mode adds an add cell after the users,
 * plus a minus cell when there is more than one user. getCount sets how many cells exist, and
 * getView tells user cells from action cells by comparing the position with getCount; non-admin
 * names come from the local contacts of the signed-in user.
 */
package com.ixtevel.kon.manager.ui.adapter;

import android.app.Activity;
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
import com.ixtevel.kon.manager.entity.MyTrackShareDetail;
import com.ixtevel.kon.manager.utils.glide.GlideCircleTransform;
import com.ixtevel.kon.manager.utils.sp.AccessTokenUtil;

import java.util.List;

public class ShareUserAdapter extends BaseAdapter {
    private List<MyTrackShareDetail.ShareUser> shareUserList;
    private Context context;
    //是否处于删除状态
    private boolean isDelete = false;
    /**
     * Owner id for DBManager.getContact lookups; it is 0 when no access token is stored.
     */
    private long userId;
    private final LayoutInflater inflater;
    //圆形图片
    private GlideCircleTransform transform;

    public ShareUserAdapter(Context context, Activity activity, List<MyTrackShareDetail.ShareUser> shareUserList) {
        this.context = context;
        this.shareUserList = shareUserList;
        inflater = LayoutInflater.from(context);
        userId = AccessTokenUtil.readAccessToken(context) != null ? AccessTokenUtil.readAccessToken(context).getUid() : 0;
        transform = new GlideCircleTransform(context);
    }

    /**
     * Flips between normal and delete mode and refreshes, so getCount and the cell contents change
     * together.
     */
    public void setDeleteState() {
        this.isDelete = !isDelete;
        this.notifyDataSetChanged();
    }

    public boolean getDeleteState() {
        return isDelete;
    }

    @Override
    public int getCount() {
        // Delete mode gives one cell per user; normal mode with 3 users gives 5 cells: positions 0
        // to 2 are users, 3 is the add cell and 4 the minus cell.
        if (getDeleteState()) {
            return shareUserList.size();
        } else {
            if (shareUserList.size() == 1) {
                return 2;
            } else {
                return shareUserList.size() + 2;
            }
        }
    }

    /**
     * Indexes shareUserList directly, so it matches user positions only, not the add or minus
     * cells.
     */
    @Override
    public Object getItem(int position) {
        return shareUserList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Views are found once per inflated cell and cached in the tag; a reused cell keeps the
        // previous position's text, icon and badges until the branches below overwrite them.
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
        //删除状态
        if (getDeleteState()) {
            holder.deleteUser.setVisibility(View.VISIBLE);
            if (position == 0) {
                //如果是管理员
                holder.name.setText(shareUserList.get(position).getRuser_name());
                holder.mobile.setText(shareUserList.get(position).getRuser_mobile());
            } else {
                // Non-admin names come from the local contact saved under this mobile for userId;
                // a missing contact or an empty name shows 匿名.
                Contact contactsModel = DBManager.getContact(shareUserList.get(position).getRuser_mobile(), userId);
                holder.name.setText(contactsModel != null && contactsModel.getName().length() != 0 ? contactsModel.getName() : "匿名");
                //如果不是管理员
                holder.mobile.setVisibility(View.VISIBLE);
                holder.mobile.setText(shareUserList.get(position).getRuser_mobile());
            }
            Glide.with(context)
                    .load(shareUserList.get(position).getRuser_photo())
                    .transform(new BitmapTransformation[]{transform})
                    .placeholder(R.drawable.ic_default_user)
                    .error(R.drawable.ic_default_user)
                    .into(holder.userIcon);
        } else {
            holder.deleteUser.setVisibility(View.GONE);

            // In normal state exactly one user gives two cells: position 0 is that user and
            // position 1 is the add cell.
            if (shareUserList.size() == 1) {
                if (position == 0) {
                    holder.name.setText(shareUserList.get(position).getRuser_name());
                    holder.mobile.setText(shareUserList.get(position).getRuser_mobile());
                    Glide.with(context)
                            .load(shareUserList.get(position).getRuser_photo())
                            .transform(new BitmapTransformation[]{transform})
                            .placeholder(R.drawable.ic_default_user)
                            .error(R.drawable.ic_default_user)
                            .into(holder.userIcon);
                } else {
                    holder.userIcon.setImageResource(R.drawable.group_user_add);
                    holder.name.setText("");
                    holder.mobile.setText("");
                }
            } else {
                // With more than one user, positions below getCount() - 2, that is below
                // shareUserList.size(), are users and the last two are action cells.
                if (position < getCount() - 2) {
                    if (position == 0) {
                        holder.name.setText(shareUserList.get(position).getRuser_name());
                        holder.mobile.setText(shareUserList.get(position).getRuser_mobile());
                    } else {
                        Contact contactsModel = DBManager.getContact(shareUserList.get(position).getRuser_mobile(), userId);
                        holder.name.setText(contactsModel != null && contactsModel.getName().length() != 0 ? contactsModel.getName() : "匿名");
                        holder.mobile.setText(shareUserList.get(position).getRuser_mobile());
                    }

                    Glide.with(context)
                            .load(shareUserList.get(position).getRuser_photo())
                            .transform(new BitmapTransformation[]{transform})
                            .placeholder(R.drawable.ic_default_user)
                            .error(R.drawable.ic_default_user)
                            .into(holder.userIcon);
                } else {
                    holder.deleteUser.setVisibility(View.GONE);
                    holder.name.setText("");
                    holder.mobile.setText("");
                    // The second-to-last cell is the add cell and the last one the minus cell.
                    if (position == getCount() - 2) {
                        holder.userIcon.setImageResource(R.drawable.group_user_add);
                    } else {
                        holder.userIcon.setImageResource(R.drawable.group_user_minus);
                    }
                }
            }
        }
        // Set after every branch so that a reused cell loses the badge when it moves off position
        // 0.
        holder.admin.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
        return convertView;

    }

    /**
     * Holds the cell's views so findViewById runs only when a cell is first inflated.
     */
    private static class ViewHolder {
        private ImageView deleteUser;
        private ImageView admin;
        private ImageView userIcon;
        private TextView name;
        private TextView mobile;

    }
}
