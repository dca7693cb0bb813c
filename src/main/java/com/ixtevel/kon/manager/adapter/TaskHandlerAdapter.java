/*
 * Feeds a list of task handlers where member cells show name, mobile and photo, followed in normal
 * mode by an add cell and, for the admin, a minus cell. The constructor sets the static isAdmin by
 * comparing the signed-in uid with the first handler's getRuser_id. getCount sizes the list from
 * that flag, the delete flag and the list size, and getView maps each position back onto a member
 * or an action cell using the same count. setDeleteState flips the mode and refreshes, which swaps
 * the action cells for a delete icon on each member.
 */
package com.ixtevel.kon.manager.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.ixtevel.kon.manager.R;
import com.ixtevel.kon.manager.db.DBManager;
import com.ixtevel.kon.manager.entity.Contact;
import com.ixtevel.kon.manager.entity.TaskHandlers;
import com.ixtevel.kon.manager.utils.StringUtil;
import com.ixtevel.kon.manager.utils.sp.AccessTokenUtil;
import com.ixtevel.kon.manager.utils.sp.UserProfileUtil;
import com.ixtevel.kon.manager.widget.CircleImageView;

import java.util.List;

public class TaskHandlerAdapter extends BaseAdapter {

    private final LayoutInflater inflater;
    private Context context;
    private Activity activity;
    /**
     * The caller owns this list and it is read live. Index 0 decides isAdmin and gets the admin
     * badge, so the list must hold at least one entry before construction.
     */
    private List<TaskHandlers.HandlerUser> handlerUserList;

    private DisplayImageOptions options;
    private ImageLoader imageLoader = ImageLoader.getInstance();
    /**
     * The signed-in user's uid, or 0 when no access token is stored. It is compared with
     * getRuser_id to show the user's own nickname instead of a contact name.
     */
    private long userId;

    private boolean isDelete = false;         // 是否在删除状态
    /**
     * Static, so every instance shares it and the most recent constructor's result wins; other
     * classes can read it too.
     */
    public static boolean isAdmin = false;    // 是否为管理员

    public TaskHandlerAdapter(Context context, Activity activity, List<TaskHandlers.HandlerUser> handlerUserList){
        inflater = LayoutInflater.from(context);

        this.context = context;
        this.activity = activity;
        this.handlerUserList = handlerUserList;

        // Failed loads fall back to the default user icon, and the view is cleared before each
        // load so a recycled cell doesn't keep the previous photo. Results are cached in memory
        // and on disk, and RGB_565 uses 2 bytes per pixel instead of 4 for ARGB_8888, at the cost
        // of alpha.
        options = new DisplayImageOptions.Builder()
                .showImageOnFail(R.drawable.ic_default_user)
                .resetViewBeforeLoading(true)
                .cacheOnDisk(true)
                .cacheInMemory(true)
                .imageScaleType(ImageScaleType.EXACTLY)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .considerExifParams(true)
                .displayer(new FadeInBitmapDisplayer(300))
                .build();

        userId = AccessTokenUtil.readAccessToken(context) != null ? AccessTokenUtil.readAccessToken(context).getUid() : 0;

        // Example: a signed-in uid of 42 and handlerUserList.get(0).getRuser_id() == 42 make
        // isAdmin true; an empty list throws here from get(0).
        isAdmin = userId == handlerUserList.get(0).getRuser_id() ? true : false;
    }

    /**
     * notifyDataSetChanged makes the host view call getCount and getView again, so the action
     * cells appear or vanish at once.
     */
    public void setDeleteState(){
        isDelete = !isDelete;
        this.notifyDataSetChanged();
    }

    public boolean getDeleteState(){
        return isDelete;
    }

    /**
     * Delete mode shows only the members. Otherwise a one-member list gives 2 cells (member plus
     * add), an admin gets size + 2 and others get size + 1. Example: 3 members and an admin give 5
     * cells, with positions 0–2 members, 3 add and 4 minus; a non-admin gets 4.
     */
    public int getCount() {
        if(getDeleteState()){
            return handlerUserList.size();
        } else {
            if(handlerUserList.size() == 1){
                return 2;            // 当列表只有一个管理员时
            } else if(isAdmin) {
                return handlerUserList.size() + 2;    // 有加减号，最后两个item为加减号
            } else {
                return handlerUserList.size() + 1;    // 最后一个为加号
            }
        }
    }

    /**
     * Valid only for member positions; the trailing action cells have no entry in the list.
     */
    public Object getItem(int position) {
        return handlerUserList.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {

        final ViewHolder holder;

        if(convertView == null){
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_task_handler, parent, false);

            holder.deleteUser = (ImageView) convertView.findViewById(R.id.delete_user);
            holder.admin = (ImageView) convertView.findViewById(R.id.admin);
            holder.userIcon = (CircleImageView) convertView.findViewById(R.id.user_icon);
            holder.name = (TextView) convertView.findViewById(R.id.name);
            holder.mobile = (TextView) convertView.findViewById(R.id.tv_enterprise_type);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Cancels any photo load still bound to this recycled icon so that a late result for an
        // earlier position doesn't overwrite this row.
        imageLoader.cancelDisplayTask(holder.userIcon);

        // In delete mode every position is a member, because getCount returned the list size.
        if (getDeleteState()){    // 如果处于删除模式
            holder.deleteUser.setVisibility(View.VISIBLE);
            // The signed-in user is shown by their own profile nickname. Others are looked up in
            // the local contacts by mobile and owner uid, falling back to 匿名 (anonymous) when no
            // contact exists or its name is empty.
            if (userId == handlerUserList.get(position).getRuser_id()){
                holder.name.setText(UserProfileUtil.readUserProfile(context).getNickname());
            } else {
                Contact contactsModel = DBManager.getContact(handlerUserList.get(position).getRuser_mobile(),userId);
                holder.name.setText(contactsModel != null ?
                                contactsModel.getName().length() != 0 ? contactsModel.getName() : "匿名" : "匿名"
                );
            }
            holder.mobile.setText(handlerUserList.get(position).getRuser_mobile());

            // A photo value that StringUtil.isNull rejects gets the default icon directly, with no
            // load started.
            if(StringUtil.isNull(handlerUserList.get(position).getRuser_photo())){
                holder.userIcon.setImageResource(R.drawable.ic_default_user);
            } else {
                imageLoader.displayImage(handlerUserList.get(position).getRuser_photo(), holder.userIcon, options, new SimpleImageLoadingListener(){
                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage){
                        holder.userIcon.setImageBitmap(loadedImage);
                    }
                });
            }
        } else {
            holder.deleteUser.setVisibility(View.GONE);

            // Here getCount() is 2 only for a single-member list: an admin's count is size + 2, at
            // least 3, and a non-admin's size + 1 is 2 only at size 1. Position 0 is the member
            // and position 1 the add cell, with no minus cell even for an admin.
            if(getCount() == 2){    // 当列表只有一个管理员时
                if(position == 0){
                    if (userId == handlerUserList.get(position).getRuser_id()){
                        holder.name.setText(UserProfileUtil.readUserProfile(context).getNickname());
                    } else {
                        Contact contactsModel = DBManager.getContact(handlerUserList.get(position).getRuser_mobile(),userId);
                        holder.name.setText(contactsModel != null ?
                                        contactsModel.getName().length() != 0 ? contactsModel.getName() : "匿名" : "匿名"
                        );
                    }
                    holder.mobile.setText(handlerUserList.get(position).getRuser_mobile());

                    if(StringUtil.isNull(handlerUserList.get(position).getRuser_photo())){
                        holder.userIcon.setImageResource(R.drawable.ic_default_user);
                    } else {
                        imageLoader.displayImage(handlerUserList.get(position).getRuser_photo(), holder.userIcon, options, new SimpleImageLoadingListener(){
                            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage){
                                holder.userIcon.setImageBitmap(loadedImage);
                            }
                        });
                    }
                } else {
                    // The add cell gets a border in the main font colour, and its text is blanked
                    // so a recycled member row's name and mobile don't linger.
                    holder.userIcon.setImageResource(R.drawable.ic_add_pic);
                    holder.userIcon.setBorderColor(context.getResources().getColor(R.color.font_main_color));
                    holder.userIcon.setBorderWidth(2);
                    holder.name.setText("");
                    holder.mobile.setText("");
                }
            } else {
                // For an admin the last two positions are actions. Example: with 3 members (count
                // 5), positions 0–2 are members, 3 (count - 2) is add and 4 is minus.
                if(isAdmin){        // 当前用户 为 管理员
                    if(position < getCount() - 2){
                        if (userId == handlerUserList.get(position).getRuser_id()) {
                            holder.name.setText(UserProfileUtil.readUserProfile(context).getNickname());
                        } else {
                            Contact contactsModel = DBManager.getContact(handlerUserList.get(position).getRuser_mobile(),userId);
                            holder.name.setText(contactsModel != null ?
                                            contactsModel.getName().length() != 0 ? contactsModel.getName() : "匿名" : "匿名"
                            );
                        }
                        holder.mobile.setText(handlerUserList.get(position).getRuser_mobile());

                        if(StringUtil.isNull(handlerUserList.get(position).getRuser_photo())){
                            holder.userIcon.setImageResource(R.drawable.ic_default_user);
                        } else {
                            imageLoader.displayImage(handlerUserList.get(position).getRuser_photo(), holder.userIcon, options, new SimpleImageLoadingListener(){
                                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage){
                                    holder.userIcon.setImageBitmap(loadedImage);
                                }
                            });
                        }
                    } else {
                        holder.userIcon.setBorderColor(context.getResources().getColor(R.color.font_main_color));
                        holder.userIcon.setBorderWidth(2);
                        holder.name.setText("");
                        holder.mobile.setText("");
                        if(position == getCount() - 2){
                            holder.userIcon.setImageResource(R.drawable.ic_add_pic);
                        } else {
                            holder.userIcon.setImageResource(R.drawable.ic_minuse_pic);
                        }
                    }
                } else {      // 当前用户 不是 管理

                    // For a non-admin only the final position (count - 1) is the add cell.
                    if(position < getCount() - 1){
                        if (userId == handlerUserList.get(position).getRuser_id()) {
                            holder.name.setText(UserProfileUtil.readUserProfile(context).getNickname());
                        } else {
                            Contact contactsModel = DBManager.getContact(handlerUserList.get(position).getRuser_mobile(),userId);
                            holder.name.setText(contactsModel != null ?
                                            contactsModel.getName().length() != 0 ? contactsModel.getName() : "匿名" : "匿名"
                            );
                        }
                        holder.mobile.setText(handlerUserList.get(position).getRuser_mobile());

                        if(StringUtil.isNull(handlerUserList.get(position).getRuser_photo())){
                            holder.userIcon.setImageResource(R.drawable.ic_default_user);
                        } else {
                            imageLoader.displayImage(handlerUserList.get(position).getRuser_photo(), holder.userIcon, options, new SimpleImageLoadingListener(){
                                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage){
                                    holder.userIcon.setImageBitmap(loadedImage);
                                }
                            });
                        }
                    } else {
                        holder.userIcon.setBorderColor(context.getResources().getColor(R.color.font_main_color));
                        holder.userIcon.setBorderWidth(2);
                        holder.name.setText("");
                        holder.mobile.setText("");
                        holder.userIcon.setImageResource(R.drawable.ic_add_pic);
                    }
                }
            }
        }
        // The admin badge marks position 0 in every mode, matching the entry the constructor used
        // to decide isAdmin.
        holder.admin.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
        return convertView;
    }

    /**
     * Holds a row's views, found once at inflation and kept as the view tag, so recycled rows skip
     * findViewById.
     */
    private static class ViewHolder{
        private CircleImageView userIcon;
        private TextView name, mobile;
        private ImageView deleteUser, admin;
    }

}
