/*
 * Shows locally stored photos in a list, each row with its thumbnail, time and location and an
 * overlay drawn from a per-position display state. Callers drive the overlay through setPicState
 * or setAllPicState, which store the state in a map keyed by position and redraw the list. Tapping
 * a thumbnail opens UserIconPreviewActivity with a shared-element transition. The delete button
 * removes the photo, shifts the state map so that keys still match positions, increments
 * SubmitPhotoActivity.left, refreshes the activity's menu and disables the upload layout once the
 * list is empty.
 */
package com.ixtevel.kon.manager.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.ixtevel.kon.manager.R;
import com.ixtevel.kon.manager.activity.SubmitPhotoActivity;
import com.ixtevel.kon.manager.activity.UserIconPreviewActivity;
import com.ixtevel.kon.manager.entity.PicBase;
import com.ixtevel.kon.manager.utils.DateTimeFormatUtil;
import com.ixtevel.kon.manager.utils.ImageLoadingUtil;

import java.util.HashMap;
import java.util.List;

public class UploadAdapter extends BaseAdapter {

    private Context context;
    private Activity activity;
    private LayoutInflater inflater;
    private List<PicBase> picBaseList;
    /**
     * The upload button layout, which is made unclickable and faded when the last photo is
     * deleted.
     */
    private LinearLayout uploadLayout;
    private DisplayImageOptions options;
    /**
     * Display state per row position; positions without an entry read as -1. Keys must shift
     * whenever a row is removed, as the delete handler does.
     */
    private HashMap<Integer, Integer> map;

    public UploadAdapter(Activity activity, Context context, List<PicBase> picBaseList, LinearLayout uploadLayout) {
        this.context = context;
        this.activity = activity;
        this.uploadLayout = uploadLayout;
        inflater = LayoutInflater.from(context);
        this.picBaseList = picBaseList;
        this.options = ImageLoadingUtil.getDisplayOptionsForLocal();
        map = new HashMap<Integer, Integer>();
    }

    public void setPicState(int position, int state) {
        map.put(position, state);
        notifyDataSetChanged();
    }

    /**
     * Applies one state only to rows whose PicBase status is 0, leaves the other rows untouched,
     * and redraws once at the end.
     */
    public void setAllPicState(int state) {
        for (int i = 0; i < picBaseList.size(); i++) {
            if (picBaseList.get(i).getStatus() == 0) {
                map.put(i, state);
            }
        }
        notifyDataSetChanged();
    }

    public int getPicState(int position) {
        // A missing position reports -1, which getView renders through its default branch.
        return map.containsKey(position) ? map.get(position) : -1;
    }

    @Override
    public int getCount() {
        return picBaseList.size();
    }

    @Override
    public Object getItem(int position) {
        return picBaseList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_submit_picture, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        ImageLoadingUtil.localImageLoading(holder.pic, "file://" + picBaseList.get(position).getUrl(), options);
        switch (getPicState(position)) {
            // State 1 dims the photo with a translucent black filter and spins the uploading icon
            // using R.anim.rotate; the delete and status icons stay hidden.
            case 1:
                holder.uploading.setVisibility(View.VISIBLE);
                holder.pic.setColorFilter(Color.parseColor("#77000000"));
                holder.uploading.setImageResource(R.drawable.ic_uploading);
                Animation animation = AnimationUtils.loadAnimation(context, R.anim.rotate);
                holder.uploading.startAnimation(animation);
                holder.icDelete.setVisibility(View.GONE);
                holder.uploadStatus.setVisibility(View.GONE);
                holder.uploadStatus.setVisibility(View.GONE);
                break;
            // States 2 and 3 stop the spin and clear the tint. State 2 shows only the success
            // icon; state 3 shows the failure icon plus the delete button.
            case 2:
                holder.uploading.setVisibility(View.GONE);
                holder.pic.setColorFilter(null);
                holder.uploading.clearAnimation();
                holder.icDelete.setVisibility(View.GONE);
                holder.uploadStatus.setVisibility(View.VISIBLE);
                holder.uploadStatus.setImageResource(R.drawable.photo_management_success);
                break;
            case 3:
                holder.uploading.setVisibility(View.GONE);
                holder.pic.setColorFilter(null);
                holder.uploading.clearAnimation();
                holder.icDelete.setVisibility(View.VISIBLE);
                holder.uploadStatus.setVisibility(View.VISIBLE);
                holder.uploadStatus.setImageResource(R.drawable.photo_management_failure);
                break;
            // State 0 keeps the tint but shows no icons. Any other value, including -1, shows the
            // untinted photo with the delete button.
            case 0:
                holder.pic.setColorFilter(Color.parseColor("#77000000"));
                holder.uploading.setVisibility(View.GONE);
                holder.icDelete.setVisibility(View.GONE);
                holder.uploadStatus.setVisibility(View.GONE);
                break;
            default:
                holder.pic.setColorFilter(null);
                holder.uploading.setVisibility(View.GONE);
                holder.icDelete.setVisibility(View.VISIBLE);
                holder.uploadStatus.setVisibility(View.GONE);
        }
        holder.picTime.setText(DateTimeFormatUtil.formatTimeYYHHMMSystem(picBaseList.get(position).getTime()));
        holder.picLocation.setText(picBaseList.get(position).getLocation());
        final ViewHolder pictureHolder = holder;
        // Listeners are set again on every bind, so the captured final position always matches the
        // row currently shown.
        holder.pic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityOptionsCompat activityOptionsCompat = ActivityOptionsCompat.makeSceneTransitionAnimation(activity, pictureHolder.pic, "url");
                Intent intent = new Intent(activity, UserIconPreviewActivity.class);
                intent.putExtra("url", "file://" + picBaseList.get(position).getUrl());
                ActivityCompat.startActivity(activity, intent, activityOptionsCompat.toBundle());
            }
        });

        holder.icDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // After the item is removed, the state map is rebuilt: keys before the position
                // stay, keys after it move down by one, and the removed position's entry is
                // dropped. For example, removing 1 from {0:2, 1:3, 2:1} gives {0:2, 1:1}.
                picBaseList.remove(position);
                HashMap<Integer, Integer> shifted = new HashMap<Integer, Integer>();
                for (Integer key : map.keySet()) {
                    if (key < position) {
                        shifted.put(key, map.get(key));
                    } else if (key > position) {
                        shifted.put(key - 1, map.get(key));
                    }
                }
                map = shifted;
                // Each deletion increments the static counter on SubmitPhotoActivity. On API 11
                // and above, where invalidateOptionsMenu exists, it also asks the activity to
                // rebuild its menu.
                ++SubmitPhotoActivity.left;
                if (Build.VERSION.SDK_INT > 10)
                    activity.invalidateOptionsMenu();
                // When the list becomes empty, the upload layout stops taking clicks and its
                // background drops to alpha 128 out of 255.
                if (picBaseList.size() == 0) {
                    uploadLayout.setClickable(false);
                    uploadLayout.getBackground().setAlpha(128);
                }
                notifyDataSetChanged();
            }
        });
        return convertView;
    }

    /**
     * The fields are filled by ButterKnife.bind through the matching ViewBinder, which assigns
     * them directly, so they must not be private.
     */
    static class ViewHolder {
        @Bind(R.id.pic)
        ImageView pic;
        @Bind(R.id.uploading)
        ImageView uploading;
        @Bind(R.id.upload_status)
        ImageView uploadStatus;
        @Bind(R.id.ic_delete)
        ImageView icDelete;
        @Bind(R.id.pic_time)
        TextView picTime;
        @Bind(R.id.pic_location)
        TextView picLocation;

        ViewHolder(View v) {
            ButterKnife.bind(this, v);
        }
    }
}
