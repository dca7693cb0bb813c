/*
 * Lays out group members in two modes that setDeleteState switches between. In normal mode every
 * member is followed by an add tile and a minus tile, and an empty group shows only a single add
 * tile. In delete mode only the members are shown, each with its delete button visible. Names come
 * from the local contact store, looked up by the member's user id and the signed-in user's id,
 * with a fixed placeholder when there is no contact or the name is empty. Clicks go to the base
 * adapter's item click listener with the cell's position.
 */
package com.ixtevel.kon.manager.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.ixtevel.kon.manager.R;
import com.ixtevel.kon.manager.db.DBManager;
import com.ixtevel.kon.manager.entity.Contact;
import com.ixtevel.kon.manager.entity.GroupContact;
import com.ixtevel.kon.manager.utils.GlideUtil;
import com.ixtevel.kon.manager.utils.sp.AccessTokenUtil;

import java.util.List;

/**
 * 群成员联系人
 */
public class GroupContactAdapter extends BaseRecyclerAdapter {

    private Activity activity;
    private List<GroupContact> groupContactList;
    private boolean isDelete = false;
    private long userId;

    public GroupContactAdapter(Context context, Activity activity, List<GroupContact> groupContactList) {
        this.activity = activity;
        this.groupContactList = groupContactList;
        // userId is 0 when no access token is stored. The token is read twice, once for the check
        // and once for the uid.
        userId = AccessTokenUtil.readAccessToken(context) != null ? AccessTokenUtil.readAccessToken(context).getUid() : 0;
    }

    /**
     * A full redraw is needed because the item count changes between the modes. With 3 members it
     * is 5 in normal mode and 3 in delete mode.
     */
    public void setDeleteState() {
        isDelete = !isDelete;
        notifyDataSetChanged();
    }

    public boolean getDeleteState() {
        return isDelete;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every cell, including the add and minus tiles, uses this same layout and holder type.
        View view = View.inflate(parent.getContext(), R.layout.item_share_user, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ViewHolder holder = (GroupContactAdapter.ViewHolder) viewHolder;
        if (getDeleteState()) {
            holder.deleteUser.setVisibility(View.VISIBLE);
            GroupContact groupContact = groupContactList.get(position);
            Contact contactsModel = DBManager.getContact(groupContact.getUser_id(), userId);
            // A missing contact or an empty contact name shows the fixed placeholder instead.
            holder.name.setText(contactsModel == null || contactsModel.getName().length() == 0 ? "\u533f\u540d" : contactsModel.getName());
            holder.mobile.setVisibility(View.VISIBLE);
            holder.mobile.setText(groupContactList.get(position).getMobile());
            // The mobile number is passed along with the photo to the icon loader.
            GlideUtil.loadContactIcon(activity, groupContact.getPhoto(), holder.userIcon, groupContact.getMobile());
        } else {
            holder.deleteUser.setVisibility(View.GONE);
            // An empty group in normal mode gives a count of 1, so position 0 is the only cell and
            // it shows the add tile.
            if (getItemCount() == 1) {
                Glide.clear(holder.userIcon);
                holder.userIcon.setImageResource(R.drawable.group_user_add);
                holder.deleteUser.setVisibility(View.GONE);
                holder.name.setText(" ");
                holder.mobile.setText(" ");
            } else if (position < getItemCount() - 2) {
                GroupContact groupContact = groupContactList.get(position);
                Contact contactsModel = DBManager.getContact(groupContact.getUser_id(), userId);
                holder.name.setText(contactsModel == null || contactsModel.getName().length() == 0 ? "\u533f\u540d" : contactsModel.getName());
                holder.mobile.setVisibility(View.VISIBLE);
                holder.mobile.setText(groupContact.getMobile());
                GlideUtil.loadContactIcon(activity, groupContact.getPhoto(), holder.userIcon, groupContact.getMobile());
            } else {
                holder.name.setText(" ");
                holder.mobile.setText(" ");
                // A member avatar still loading into this reused cell must not land on the tile.
                Glide.clear(holder.userIcon);
                if (position == getItemCount() - 2) {
                    holder.userIcon.setImageResource(R.drawable.group_user_add);
                } else {
                    holder.userIcon.setImageResource(R.drawable.group_user_minus);
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        // In delete mode this is the member count. In normal mode it is 1 for an empty group and
        // size + 2 otherwise.
        return getDeleteState() ? groupContactList.size() : groupContactList.size() == 0 ? 1 : groupContactList.size() + 2;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.delete_user)
        ImageButton deleteUser;
        @Bind(R.id.user_icon)
        ImageView userIcon;
        @Bind(R.id.name)
        TextView name;
        @Bind(R.id.tv_enterprise_type)
        TextView mobile;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        /**
         * The click is wired by the generated binder. In normal mode the reported position can be
         * a tile rather than a member: size for add and size + 1 for minus, or 0 for add when the
         * group is empty. The listener has to compare the position with the member count before it
         * looks up a member.
         */
        @OnClick({R.id.root})
        void onClick(View view) {
            switch (view.getId()) {
                case R.id.root:
                    if (getOnItemClickListener() != null)
                        getOnItemClickListener().onItemClick(this, getLayoutPosition());
                    break;
            }
        }
    }
}
