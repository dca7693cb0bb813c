/*
 * Shows a task's pictures in a grid with sticky headers, where each cell holds a thumbnail, a city
 * and a capture time. getHeaderId returns the picture type, so items are grouped under headers by
 * type, and getHeaderView labels each header through PictureTypeUtil. Tapping a thumbnail opens
 * ImagePagerActivity with the whole list and the tapped index, expecting a result under request
 * code 31.
 */
package com.ixtevel.kon.manager.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.ixtevel.kon.manager.R;
import com.ixtevel.kon.manager.activity.ImagePagerActivity;
import com.ixtevel.kon.manager.entity.PictureInfo;
import com.ixtevel.kon.manager.utils.ImageLoadingUtil;
import com.ixtevel.kon.manager.utils.PictureTypeUtil;
import com.ixtevel.kon.manager.widget.SquareCenterImageView;
import com.ixtevel.kon.manager.widget.stickygridheaders.StickyGridHeadersSimpleAdapter;

import java.io.Serializable;
import java.util.List;

public class TaskPictureAdapter extends BaseAdapter implements StickyGridHeadersSimpleAdapter {

    private List<PictureInfo> list;
    private Activity activity;

    private DisplayImageOptions options;

    /**
     * context is not stored; layouts are inflated through the activity, which also launches the
     * pager.
     */
    public TaskPictureAdapter(Context context, Activity activity, List<PictureInfo> taskList){
        this.list = taskList;
        this.activity = activity;
        options = ImageLoadingUtil.getDisplayOptionsForThumbnail();
    }

    public int getCount() {
        return list.size();
    }

    public Object getItem(int position) {
        return list.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolderChild holder;

        if (convertView == null) {
            convertView = activity.getLayoutInflater().inflate(R.layout.item_task_picture, parent, false);
            holder = new ViewHolderChild(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolderChild) convertView.getTag();
        }

        // A picture with no URL object shows the default background, and drops a thumbnail still
        // loading into the reused cell. City must be non-null.
        if (list.get(position).getPicture_url() == null){
            // The cancel runs only when isInited is true, so no loader call happens before the
            // loader is set up.
            if (ImageLoader.getInstance().isInited()) {
                ImageLoader.getInstance().cancelDisplayTask(holder.bigImage);
            }
            holder.bigImage.setImageResource(R.drawable.pic_default_bg);
        } else {
            ImageLoadingUtil.thumbnailImageLoading(holder.bigImage, list.get(position).getPicture_url().getThumb(), options);
        }
        // An empty city shows 无位置信息 (no location information).
        holder.city.setText(list.get(position).getCity().length() == 0 ? "无位置信息" : list.get(position).getCity());
        holder.time.setText(list.get(position).getTook_at());

        // A new listener is set on every bind, so the captured position matches the row that this
        // recycled cell currently shows.
        holder.bigImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, ImagePagerActivity.class);
                // The list is cast to Serializable, so the caller's list must implement it
                // (ArrayList does), or the cast throws.
                intent.putExtra("image_urls", (Serializable) list);
                intent.putExtra("image_index", position);
                intent.putExtra("type", list.get(position).getType());
                intent.putExtra("source", 0);
                activity.startActivityForResult(intent, 31);
            }
        });

        return convertView;
    }

    public View getHeaderView(int position, View convertView, ViewGroup viewGroup) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = activity.getLayoutInflater().inflate(R.layout.item_task_picture_group, viewGroup, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.pictureType.setText(PictureTypeUtil.getLongPicType(list.get(position).getType()));

        return convertView;
    }

    /**
     * Items with equal ids share a header. getHeaderView receives an item position and labels the
     * header from that item's type.
     */
    public long getHeaderId(int position) {
        return list.get(position).getType();
    }

    class ViewHolderChild{

        @Bind(R.id.big_image) SquareCenterImageView bigImage;
        @Bind(R.id.current_city) TextView city;
        @Bind(R.id.current_time) TextView time;

        ViewHolderChild(View view) {
            ButterKnife.bind(this, view);
        }
    }

    static class ViewHolder {
        @Bind(R.id.picture_type) TextView pictureType;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
