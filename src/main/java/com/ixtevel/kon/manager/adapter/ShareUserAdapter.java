/*
 * Feeds an AdapterView with the users a track is shared with, in two modes that setDeleteState
 * toggles. In normal mode getCount adds tiles after the users: an add tile, plus a remove tile
 * once there are at least two users. getView tells tiles from users by comparing the position with
 * the list size. In delete mode only the users are shown, each with its delete marker visible. The
 * first entry shows the name and mobile from the share record and an admin badge. The other
 * entries take their name from the local contact stored for their mobile under the signed-in
 * user's id.
 */
package com.ixtevel.kon.manager.adapter;

import android.app.Activity;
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
import com.ixtevel.kon.manager.entity.MyTrackShareDetail;
import com.ixtevel.kon.manager.utils.glide.GlideCircleTransform;
import com.ixtevel.kon.manager.utils.sp.AccessTokenUtil;

import java.util.List;

public class ShareUserAdapter extends BaseAdapter {

    /**
     * False is normal mode, which shows the action tiles; true is delete mode, which shows users
     * only.
     */
    private boolean isDelete = false;
    private Context context;
    private GlideCircleTransform transform;
    private final LayoutInflater inflater;
    private List<MyTrackShareDetail.ShareUser> shareUserList;
    /**
     * Uid from the saved access token, or 0 when none is stored; used as the owner key for every
     * local contact lookup.
     */
    private long userId;

    public ShareUserAdapter(Context context, Activity activity, List<MyTrackShareDetail.ShareUser> shareUserList) {
        this.context = context;
        this.shareUserList = shareUserList;
        this.inflater = LayoutInflater.from(context);
        this.userId = AccessTokenUtil.readAccessToken(context) != null ? AccessTokenUtil.readAccessToken(context).getUid() : 0L;
        transform = new GlideCircleTransform(context);
    }

    /**
     * Flips the mode instead of setting it, so callers read the result back through
     * getDeleteState; notifyDataSetChanged makes the view recount rows and rebind them.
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
        if (getDeleteState()) {
            return shareUserList.size();
        } else {
            // Example: 1 user gives 2 rows (user and add tile, no remove tile); 3 users give 5 (3
            // users, add, remove). An empty list gives 1 row, the add tile alone.
            return shareUserList.isEmpty() ? 1 : (shareUserList.size() == 1 ? 2 : shareUserList.size() + 2);
        }
    }

    @Override
    public Object getItem(int position) {
        // Only user positions map to an entry; the positions of the action tiles have no item
        // here.
        return shareUserList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Children are looked up once per inflated row; recycled rows reuse the holder stored in
        // the tag.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_task_handler, parent, false);
            viewHolder.deleteUser = (ImageView) convertView.findViewById(R.id.delete_user);
            viewHolder.admin = (ImageView) convertView.findViewById(R.id.admin);
            viewHolder.userIcon = (ImageView) convertView.findViewById(R.id.user_icon);
            viewHolder.name = (TextView) convertView.findViewById(R.id.name);
            viewHolder.mobile = (TextView) convertView.findViewById(R.id.tv_enterprise_type);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        if (getDeleteState()) {
            viewHolder.deleteUser.setVisibility(View.VISIBLE);
            // The first entry keeps the name carried in the share record, while later entries are
            // named from local contacts.
            if (position == 0) {
                viewHolder.name.setText(shareUserList.get(position).getRuser_name());
                viewHolder.mobile.setText(shareUserList.get(position).getRuser_mobile());
            } else {
                Contact contactsModel = DBManager.getContact(shareUserList.get(position).getRuser_mobile(), userId);
                // A missing contact or an empty contact name shows "匿名".
                viewHolder.name.setText(contactsModel != null && contactsModel.getName().length() != 0 ? contactsModel.getName() : "匿名");
                viewHolder.mobile.setVisibility(View.VISIBLE);
                viewHolder.mobile.setText(shareUserList.get(position).getRuser_mobile());
            }
            Glide.with(context).load(shareUserList.get(position).getRuser_photo()).transform(transform)
                    .placeholder(R.drawable.ic_default_user).error(R.drawable.ic_default_user).into(viewHolder.userIcon);
        } else {
            viewHolder.deleteUser.setVisibility(View.GONE);
            // A count of 2 means exactly one user: row 0 is that user and row 1 is the add tile.
            if (getCount() == 2) {
                if (position == 0) {
                    viewHolder.name.setText(shareUserList.get(position).getRuser_name());
                    viewHolder.mobile.setText(shareUserList.get(position).getRuser_mobile());
                    Glide.with(context).load(shareUserList.get(position).getRuser_photo()).transform(transform)
                            .placeholder(R.drawable.ic_default_user).error(R.drawable.ic_default_user).into(viewHolder.userIcon);
                } else {
                    // Text is cleared so a recycled user row shows no leftover name or mobile on
                    // the tile.
                    viewHolder.userIcon.setImageResource(R.drawable.group_user_add);
                    viewHolder.name.setText("");
                    viewHolder.mobile.setText("");
                }
            } else {
                //居于user和last order之间的item
                if (position < getCount() - 2) {
                    if (position == 0) {
                        viewHolder.name.setText(shareUserList.get(position).getRuser_name());
                        viewHolder.mobile.setText(shareUserList.get(position).getRuser_mobile());
                    } else {
                        Contact contactsModel = DBManager.getContact(shareUserList.get(position).getRuser_mobile(), userId);
                        viewHolder.name.setText(contactsModel != null && contactsModel.getName().length() != 0 ? contactsModel.getName() : "匿名");
                        viewHolder.mobile.setText(shareUserList.get(position).getRuser_mobile());
                    }
                    Glide.with(context).load(shareUserList.get(position).getRuser_photo()).transform(transform)
                            .placeholder(R.drawable.ic_default_user).error(R.drawable.ic_default_user).into(viewHolder.userIcon);
                } else {
                    //last order之后的item
                    viewHolder.deleteUser.setVisibility(View.GONE);
                    viewHolder.name.setText("");
                    viewHolder.mobile.setText("");
                    // The tile right after the last user adds and the next one removes. Example:
                    // with 3 users row 3 adds and row 4 removes; with none, row 0 equals the size
                    // 0 and adds.
                    if (position == shareUserList.size()) {
                        viewHolder.userIcon.setImageResource(R.drawable.group_user_add);
                    } else {
                        viewHolder.userIcon.setImageResource(R.drawable.group_user_minus);
                    }
                }
            }
        }
        // The badge goes only on row 0 and only when a user is there, so the lone add tile of an
        // empty list gets none; it is reset on every bind because rows are recycled.
        viewHolder.admin.setVisibility(position == 0 && !shareUserList.isEmpty() ? View.VISIBLE : View.GONE);
        return convertView;
    }

    /**
     * Caches the row's child views so findViewById runs only once per inflated row.
     */
    private static class ViewHolder {
        private ImageView admin;
        private ImageView deleteUser;
        private ImageView userIcon;
        private TextView name;
        private TextView mobile;
    }
}
