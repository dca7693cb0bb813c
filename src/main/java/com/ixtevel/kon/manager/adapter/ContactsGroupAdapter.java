/*
 * Shows a list of MyGroup entries in a RecyclerView, using one of two row styles chosen by the
 * source value passed to the constructor. Source 1 gives selectable rows that mark groups already
 * present in SelectGroupActivity.listSelected, and any other value gives plain group rows. Both
 * styles show the name, the member count and an avatar loaded through the shared ImageLoader with
 * one set of display options. Tapping a row in either style opens EditGroupActivity for that group
 * with request code 35. The list is kept by reference, so edits to it appear once the adapter is
 * notified.
 */
package com.ixtevel.kon.manager.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daimajia.swipe.adapters.RecyclerSwipeAdapter;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.ixtevel.kon.manager.R;
import com.ixtevel.kon.manager.activity.EditGroupActivity;
import com.ixtevel.kon.manager.activity.SelectGroupActivity;
import com.ixtevel.kon.manager.entity.MyGroup;
import com.ixtevel.kon.manager.utils.ActivityTransitionUtil;
import com.ixtevel.kon.manager.widget.CircleImageView;

import java.util.List;

public class ContactsGroupAdapter extends RecyclerSwipeAdapter<RecyclerView.ViewHolder> {

    /**
     * Used as the Context for each launched Intent and as the activity that receives its result.
     */
    private Activity activity;
    private List<MyGroup> list;

    /**
     * The value 1 selects the selectable row style; the same value is also returned as the view
     * type for every row.
     */
    private int source;

    private ImageLoader imageLoader;
    private DisplayImageOptions options;

    public ContactsGroupAdapter(Activity activity, List<MyGroup> list, int source) {
        this.imageLoader = ImageLoader.getInstance();

        this.activity = activity;
        this.list = list;
        this.source = source;

        // Empty URIs and failed loads both show ic_default_user. resetViewBeforeLoading clears the
        // image a recycled row still holds, RGB_565 uses two bytes per pixel, and each loaded
        // image fades in over 300 ms.
        this.options = new DisplayImageOptions.Builder()
                .showImageForEmptyUri(R.drawable.ic_default_user)
                .showImageOnFail(R.drawable.ic_default_user)
                .resetViewBeforeLoading(true)
                .cacheOnDisk(true)
                .cacheInMemory(true)
                .imageScaleType(ImageScaleType.EXACTLY)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .considerExifParams(true)
                .displayer(new FadeInBitmapDisplayer(300))
                .build();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
        RecyclerView.ViewHolder holder;

        // The type argument is ignored and source decides. Because getItemViewType also returns
        // source, every row of one adapter has the same holder class, which the cast in
        // onBindViewHolder depends on.
        if (1 == source) {
            holder = new SelectedHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_select_group, viewGroup, false));
        } else {
            holder = new ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_my_group_list, viewGroup, false));
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        if (1 == source) {
            final SelectedHolder holder = (SelectedHolder) viewHolder;
            holder.groupName.setText(list.get(i).getName());
            // The count is wrapped in parentheses with a unit character, so 5 members render as
            // "(5人)".
            holder.contactCount.setText("(" + list.get(i).getMembers_count() + "人)");

            if (source == 1) {
                boolean isSelected = false;
                // A group counts as selected when any entry of the static
                // SelectGroupActivity.listSelected has an "id" equal to the group's id. The scan
                // is linear and runs again on every bind.
                for (int j = 0; j < SelectGroupActivity.listSelected.size(); j++) {
                    if (SelectGroupActivity.listSelected.get(j).getAsLong("id") == list.get(i).getId()) {
                        isSelected = true;
                    }
                }

                // Both images are set on every bind because holders are recycled; otherwise a
                // previous row's check state would remain.
                if (isSelected) {
                    holder.imageSelected.setVisibility(View.VISIBLE);
                    holder.imageUnselected.setVisibility(View.GONE);
                } else {
                    holder.imageSelected.setVisibility(View.GONE);
                    holder.imageUnselected.setVisibility(View.VISIBLE);
                }

                // The disabled marker appears only for groups with zero members.
                holder.imageDisable.setVisibility(list.get(i).getMembers_count() == 0 ? View.VISIBLE : View.GONE);
            }

            // With no avatar, cancelDisplayTask stops any load still pending for this ImageView
            // from its previous row, so that load cannot overwrite the default icon later.
            if (list.get(i).getMembers_avatar().length() == 0) {
                imageLoader.cancelDisplayTask(holder.groupIcon);
                holder.groupIcon.setImageResource(R.drawable.ic_default_user);
            } else {
                // String.replace swaps every "icon" substring for "thumb", so ".../icon/a.png"
                // loads ".../thumb/a.png".
                imageLoader.displayImage(list.get(i).getMembers_avatar().replace("icon", "thumb"), holder.groupIcon, options);
            }
        } else {
            final ViewHolder holder = (ViewHolder) viewHolder;
            holder.groupName.setText(list.get(i).getName());
            holder.contactCount.setText("(" + list.get(i).getMembers_count() + "人)");

            if (list.get(i).getMembers_avatar().length() == 0) {
                imageLoader.cancelDisplayTask(holder.groupIcon);
                holder.groupIcon.setImageResource(R.drawable.ic_default_user);
            } else {
                imageLoader.displayImage(list.get(i).getMembers_avatar().replace("icon", "thumb"), holder.groupIcon, options);
            }
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Returns 0 for every position in place of a swipe layout id.
     */
    @Override
    public int getSwipeLayoutResourceId(int position) {
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        return source;
    }

    /**
     * Holds the plain-list row; ButterKnife.bind fills its fields through
     * ContactsGroupAdapter$ViewHolder$$ViewBinder.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.group_icon)
        CircleImageView groupIcon;
        @Bind(R.id.group_name)
        TextView groupName;
        @Bind(R.id.contact_count)
        TextView contactCount;
        @Bind(R.id.line_view)
        View lineView;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        @OnClick(R.id.boot)
        void click() {
            Intent intent = new Intent();
            // getLayoutPosition is the row's index in the latest layout and is used to index list,
            // so the list must match what was last laid out.
            int position = this.getLayoutPosition();
            intent.setClass(activity, EditGroupActivity.class);
            Bundle bundle =new Bundle();
            bundle.putLong("groupId", list.get(position).getId());
            bundle.putString("groupName", list.get(position).getName());
            intent.putExtras(bundle);
            // The calling activity's onActivityResult receives 35 as the request code.
            activity.startActivityForResult(intent, 35);
            ActivityTransitionUtil.startActivityTransition(activity);
        }
    }

    /**
     * Holds the selectable row, with the three state images and the select container added. Its
     * click opens EditGroupActivity exactly as ViewHolder.click does; the click does not toggle
     * the selection.
     */
    class SelectedHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.iv_check)
        ImageView imageUnselected;
        @Bind(R.id.image_selected)
        ImageView imageSelected;
        @Bind(R.id.image_disable)
        ImageView imageDisable;
        @Bind(R.id.group_icon)
        CircleImageView groupIcon;
        @Bind(R.id.group_name)
        TextView groupName;
        @Bind(R.id.contact_count)
        TextView contactCount;
        @Bind(R.id.line_view)
        View lineView;
        @Bind(R.id.select)
        RelativeLayout select;

        SelectedHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        @OnClick(R.id.boot)
        void onClick() {
            Intent intent = new Intent();
            int position = this.getLayoutPosition();
            intent.setClass(activity, EditGroupActivity.class);
            Bundle bundle =new Bundle();
            bundle.putLong("groupId", list.get(position).getId());
            bundle.putString("groupName", list.get(position).getName());
            intent.putExtras(bundle);
            activity.startActivityForResult(intent, 35);
            ActivityTransitionUtil.startActivityTransition(activity);
        }
    }
}
