/*
 * Feeds a grid of task handlers. Handler tiles come first, then an add tile, then a remove tile
 * that only the admin sees. The admin is the logged-in user when their uid matches the first
 * handler's id. setDeleteState toggles a mode that drops the extra tiles and shows a delete icon
 * on each handler. A handler's name is the user's own nickname, a locally stored contact name
 * matched by mobile, or a fixed fallback. The first position always carries the admin badge.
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

import com.ixtevel.kon.manager.R;
import com.ixtevel.kon.manager.db.DBManager;
import com.ixtevel.kon.manager.entity.Contact;
import com.ixtevel.kon.manager.entity.TaskHandlers;
import com.ixtevel.kon.manager.utils.GlideUtil;
import com.ixtevel.kon.manager.utils.sp.AccessTokenUtil;
import com.ixtevel.kon.manager.utils.sp.UserProfileUtil;

import java.util.List;

public class TaskHandlerAdapter extends BaseAdapter {

    /**
     * This field is static, so all instances share it. Each constructor call overwrites it with
     * the result for its own list.
     */
    public static boolean isAdmin = false;
    private Context context;
    private Activity activity;
    private List<TaskHandlers.HandlerUser> handlerUserList;
    private final LayoutInflater inflater;
    private long userId;
    private boolean isDelete = false;

    public TaskHandlerAdapter(Context context, Activity activity, List<TaskHandlers.HandlerUser> handlerUserList) {
        inflater = LayoutInflater.from(context);
        this.context = context;
        this.activity = activity;
        this.handlerUserList = handlerUserList;
        // With no stored access token, userId is 0, and it can then match only a handler whose id
        // is 0.
        userId = AccessTokenUtil.readAccessToken(context) != null ? AccessTokenUtil.readAccessToken(context).getUid() : 0;
        // The list must hold at least one handler, or get(0) throws.
        isAdmin = userId == handlerUserList.get(0).getRuser_id();
    }

    /**
     * Flips the mode and redraws, so getCount and every tile change at once.
     */
    public void setDeleteState() {
        isDelete = !isDelete;
        notifyDataSetChanged();
    }

    public boolean getDeleteState() {
        return isDelete;
    }

    /**
     * In delete mode, 3 handlers give 3 tiles. In normal mode, 1 handler always gives 2 (handler
     * plus add), even for the admin. With 3 handlers, the admin gets 5 (adding add and remove
     * tiles) and anyone else gets 4.
     */
    @Override
    public int getCount() {
        if (getDeleteState()) {
            return handlerUserList.size();
        } else {
            if (handlerUserList.size() == 1) {
                return 2;
            } else {
                return isAdmin ? handlerUserList.size() + 2 : handlerUserList.size() + 1;
            }
        }
    }

    /**
     * Indexes the handler list directly, so only positions below its size have an item. The add
     * and remove tiles do not.
     */
    @Override
    public Object getItem(int position) {
        return handlerUserList.get(position);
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
        // In delete mode every position is a handler, so each one gets the delete icon and full
        // details.
        if (getDeleteState()) {
            holder.deleteUser.setVisibility(View.VISIBLE);
            // The current user is shown by their profile nickname. Other handlers are looked up in
            // the local contacts by mobile and by the current uid.
            if (userId == handlerUserList.get(position).getRuser_id()) {
                holder.name.setText(UserProfileUtil.readUserProfile(context).getNickname());
            } else {
                Contact contactsModel = DBManager.getContact(handlerUserList.get(position).getRuser_mobile(), userId);
                // The contact's name is used only when a contact exists and its name is non-empty.
                // Otherwise the fixed fallback text is shown.
                holder.name.setText(contactsModel != null && contactsModel.getName().length() != 0 ? contactsModel.getName() : "匿名");
            }
            holder.mobile.setText(handlerUserList.get(position).getRuser_mobile());
            GlideUtil.loadHeadShot(context, activity, handlerUserList.get(position).getRuser_photo(), holder.userIcon);
        } else {
            holder.deleteUser.setVisibility(View.GONE);
            // A count of 2 in normal mode means exactly one handler. Position 0 is that handler
            // and position 1 is the add tile.
            if (getCount() == 2) {
                if (position == 0) {
                    if (userId == handlerUserList.get(position).getRuser_id()) {
                        holder.name.setText(UserProfileUtil.readUserProfile(context).getNickname());
                    } else {
                        Contact contactsModel = DBManager.getContact(handlerUserList.get(position).getRuser_mobile(), userId);
                        holder.name.setText(contactsModel != null && contactsModel.getName().length() != 0 ? contactsModel.getName() : "匿名");
                    }
                    holder.mobile.setText(handlerUserList.get(position).getRuser_mobile());
                    GlideUtil.loadHeadShot(context, activity, handlerUserList.get(position).getRuser_photo(), holder.userIcon);
                } else {
                    holder.userIcon.setImageResource(R.drawable.ic_add_pic);
                    holder.userIcon.setBackgroundResource(R.drawable.bg_add_remove);
                    holder.name.setText("");
                    holder.mobile.setText("");
                }
            } else {
                // For the admin, the last two positions are the add tile and the remove tile. With
                // 3 handlers, getCount() is 5: positions 0–2 are handlers, 3 is add and 4 is
                // remove.
                if (isAdmin) {
                    if (position < getCount() - 2) {
                        if (userId == handlerUserList.get(position).getRuser_id()) {
                            holder.name.setText(UserProfileUtil.readUserProfile(context).getNickname());
                        } else {
                            Contact contactsModel = DBManager.getContact(handlerUserList.get(position).getRuser_mobile(), userId);
                            holder.name.setText(contactsModel != null && contactsModel.getName().length() != 0 ? contactsModel.getName() : "匿名");
                        }
                        holder.mobile.setText(handlerUserList.get(position).getRuser_mobile());
                        GlideUtil.loadHeadShot(context, activity, handlerUserList.get(position).getRuser_photo(), holder.userIcon);
                    } else {
                        holder.userIcon.setBackgroundResource(R.drawable.bg_add_remove);
                        holder.name.setText("");
                        holder.mobile.setText("");
                        if (position == getCount() - 2) {
                            holder.userIcon.setImageResource(R.drawable.ic_add_pic);
                        } else {
                            holder.userIcon.setImageResource(R.drawable.ic_minuse_pic);
                        }
                    }
                } else {
                    // For a non-admin, only the last position is a tile, and it is always the add
                    // tile.
                    if (position < getCount() - 1) {
                        if (userId == handlerUserList.get(position).getRuser_id()) {
                            holder.name.setText(UserProfileUtil.readUserProfile(context).getNickname());
                        } else {
                            Contact contactsModel = DBManager.getContact(handlerUserList.get(position).getRuser_mobile(), userId);
                            holder.name.setText(contactsModel != null && contactsModel.getName().length() != 0 ? contactsModel.getName() : "匿名");
                        }
                        holder.mobile.setText(handlerUserList.get(position).getRuser_mobile());
                        GlideUtil.loadHeadShot(context, activity, handlerUserList.get(position).getRuser_photo(), holder.userIcon);
                    } else {
                        holder.userIcon.setBackgroundResource(R.drawable.bg_add_remove);
                        holder.name.setText("");
                        holder.mobile.setText("");
                        holder.userIcon.setImageResource(R.drawable.ic_add_pic);
                    }
                }
            }
        }

        // Runs in every mode, so position 0 always carries the badge. In normal mode with one
        // handler, the add tile at position 1 never does.
        holder.admin.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
        return convertView;
    }

    private static class ViewHolder {
        private ImageView deleteUser;
        private ImageView admin;
        private ImageView userIcon;
        private TextView name;
        private TextView mobile;
    }
}
