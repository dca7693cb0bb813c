/*
 * Binds group members to an adapter view in one of two modes that setDeleteState toggles. In
 * normal mode the members are followed by two control cells, an add icon and then a remove icon,
 * and an empty list shows a single add cell. In delete mode only the members are shown, each with
 * its delete button visible. Each member's display name comes from DBManager.getContact, called
 * with the member's user id and the signed-in user's id, which is read once in the constructor.
 * Photos load through the shared ImageLoader using the options built in the constructor. The list
 * is kept by reference, so callers that change it need notifyDataSetChanged for the view to
 * update.
 */
package com.ixtevel.kon.manager.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.ixtevel.kon.manager.R;
import com.ixtevel.kon.manager.db.DBManager;
import com.ixtevel.kon.manager.entity.Contact;
import com.ixtevel.kon.manager.entity.GroupContact;
import com.ixtevel.kon.manager.utils.sp.AccessTokenUtil;
import com.ixtevel.kon.manager.widget.CircleImageView;

import java.util.List;

/**
 * 讨论创建适配器
 */
public class GroupContactAdapter extends BaseAdapter {
    private final LayoutInflater inflater;
    private List<GroupContact> groupContactList;
    private Context context;
    private Activity activity;
    private ImageLoader imageLoader = ImageLoader.getInstance();
    private boolean isDelete = false;
    /**
     * Signed-in user's id, or 0 when no access token is stored; it is passed as the second
     * argument to every DBManager.getContact lookup.
     */
    private long userId ;
    private DisplayImageOptions options;

    public GroupContactAdapter(Context context, Activity activity, List<GroupContact> groupContactList, long groupId) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.activity = activity;
        this.userId = AccessTokenUtil.readAccessToken(context) != null ? AccessTokenUtil.readAccessToken(context).getUid(): 0;
        this.groupContactList = groupContactList;
        // A failed load shows the default user icon. resetViewBeforeLoading clears a recycled icon
        // before the new image arrives, the image is cached in memory and on disk, RGB_565 halves
        // bitmap memory, and images fade in over 300 ms.
        options = new DisplayImageOptions.Builder().showImageOnFail(R.drawable.ic_default_user)
                .resetViewBeforeLoading(true).cacheOnDisk(true).cacheInMemory(true)
                .imageScaleType(ImageScaleType.EXACTLY)
                .bitmapConfig(Bitmap.Config.RGB_565).considerExifParams(true)
                .displayer(new FadeInBitmapDisplayer(300)).build();
    }

    /**
     * Flips the mode on each call, so two calls restore the original mode. notifyDataSetChanged
     * makes the view query getCount again and rebind every row.
     */
    public void setDeleteState(){
        this.isDelete = !isDelete;
        notifyDataSetChanged();
    }

    public boolean getDeleteState(){
        return isDelete;
    }

    @Override
    public int getCount() {
        // Worked counts: in delete mode 3 members give 3 cells and 0 members give 0; in normal
        // mode 3 members give 5 cells (members at 0–2, add at 3, remove at 4) and 0 members give 1
        // add cell.
        return getDeleteState() ? groupContactList.size() : (groupContactList.size()==0 ? 1 : (groupContactList.size() + 2));
    }

    @Override
    public Object getItem(int position) {
        // Only member positions are backed by the list; asking for an add or remove cell position
        // makes List.get throw IndexOutOfBoundsException.
        return groupContactList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A ViewHolder keeps references to children views to avoid unneccessary calls
        // to findViewById() on each row.
        ViewHolder holder;
        // When convertView is not null, we can reuse it directly, there is no need
        // to re-inflate it. We only inflate a new View when the convertView supplied
        // by ListView is null.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_share_user, parent,false);
            holder.deleteUser = (ImageButton) convertView.findViewById(R.id.delete_user);
            holder.userIcon = (CircleImageView) convertView.findViewById(R.id.user_icon);
            holder.name = (TextView) convertView.findViewById(R.id.name);
            holder.mobile = (TextView) convertView.findViewById(R.id.tv_enterprise_type);
            convertView.setTag(holder);
        } else {
            // Get the ViewHolder back to get fast access to the TextView
            // and the ImageView.
            holder = (ViewHolder) convertView.getTag();
        }
        // A recycled icon may still have a load running for its previous position; cancelling it
        // stops a late result from overwriting this row.
        imageLoader.cancelDisplayTask(holder.userIcon);
        if(getDeleteState()){
            holder.deleteUser.setVisibility(View.VISIBLE);
            Contact contactsModel = DBManager.getContact(groupContactList.get(position).getUser_id(), userId);
            // Falls back to "匿名" when the contact isn't found or its name is empty.
            holder.name.setText(contactsModel==null || contactsModel.getName().length() == 0 ? "匿名" :contactsModel.getName() );

            holder.mobile.setVisibility(View.VISIBLE);
            holder.mobile.setText(groupContactList.get(position).getMobile());
            // An empty photo URL shows the default icon directly and starts no load.
            if (groupContactList.get(position).getPhoto().length()==0){
                holder.userIcon.setImageResource(R.drawable.ic_default_user);
            }else{
                final ViewHolder holder1 = holder;
                imageLoader.displayImage(groupContactList.get(position).getPhoto(), holder.userIcon,
                        options, new SimpleImageLoadingListener() {
                            @Override
                            public void onLoadingComplete(String imageUri, View view,
                                                          Bitmap loadedImage) {
                                // Sets the loaded bitmap on the icon captured from this bind.
                                holder1.userIcon.setImageBitmap(loadedImage);
                            }
                        });
            }

        }else{
            holder.deleteUser.setVisibility(View.GONE);
            // In normal mode a count of 1 happens only when the list is empty, so this single cell
            // is the add cell.
            if (getCount() == 1) {
                holder.userIcon.setImageResource(R.drawable.ic_add_pic);
                holder.deleteUser.setVisibility(View.GONE);
                holder.userIcon.setBorderColor(context.getResources().getColor(R.color.font_main_color));
                holder.userIcon.setBorderWidth(2);
                holder.name.setText(" ");
                holder.mobile.setText(" ");
            } else if (position < getCount() - 2) {
                // position < count - 2 means position < size, which marks a member row; for
                // example, with 3 members the count is 5 and positions 0–2 are members.
                Contact contactsModel = DBManager.getContact(groupContactList.get(position).getUser_id(), userId);
                holder.name.setText(contactsModel==null || contactsModel.getName().length() == 0 ? "匿名" :contactsModel.getName() );

                holder.mobile.setVisibility(View.VISIBLE);
                holder.mobile.setText(groupContactList.get(position).getMobile());
                if (groupContactList.get(position).getPhoto().length()==0){
                    holder.userIcon.setImageResource(R.drawable.ic_default_user);
                }else{
                    final ViewHolder holder1 = holder;
                    imageLoader.displayImage(groupContactList.get(position).getPhoto(), holder.userIcon,
                            options, new SimpleImageLoadingListener() {
                                @Override
                                public void onLoadingComplete(String imageUri, View view,
                                                              Bitmap loadedImage) {
                                    holder1.userIcon.setImageBitmap(loadedImage);
                                }
                            });
                }
            }  else {
                // Control cells get a border and blank text so they line up with the member cells.
                holder.userIcon.setBorderColor(context.getResources().getColor(R.color.font_main_color));
                holder.userIcon.setBorderWidth(2);
                holder.name.setText(" ");
                holder.mobile.setText(" ");
                // With 3 members the count is 5, so position 3 gets the add icon and position 4
                // gets the remove icon.
                if (position == getCount() - 2) {
                    holder.userIcon.setImageResource(R.drawable.ic_add_pic);
                } else {
                    holder.userIcon.setImageResource(R.drawable.ic_minuse_pic);
                }
            }
        }

        return convertView;
    }

    /**
     * Cached child views for one cell, stored as the cell's tag so a recycled view skips
     * findViewById.
     */
    private static class ViewHolder {
        private CircleImageView userIcon;
        private TextView name,mobile;
        private ImageButton deleteUser;
    }
}
