/*
 * Feeds a sticky-header grid of task pictures. Each cell shows a thumbnail, the time it was taken
 * and its city. getHeaderId returns the picture's type, and the header view labels that type.
 * Tapping a cell opens ImagePagerActivity with the whole list and the tapped index, awaiting a
 * result. Cells and headers use separate ButterKnife-bound holders kept in the view tags.
 */
package com.ixtevel.kon.manager.ui.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.ixtevel.kon.manager.R;
import com.ixtevel.kon.manager.entity.PictureInfo;
import com.ixtevel.kon.manager.ui.activity.ImagePagerActivity;
import com.ixtevel.kon.manager.utils.DateTimeFormatUtil;
import com.ixtevel.kon.manager.utils.GlideUtil;
import com.ixtevel.kon.manager.utils.PictureTypeUtil;
import com.ixtevel.kon.manager.widget.SquareCenterImageView;
import com.ixtevel.kon.manager.widget.stickygridheaders.StickyGridHeadersSimpleAdapter;

import java.io.Serializable;
import java.util.List;

public class TaskPictureAdapter extends BaseAdapter implements StickyGridHeadersSimpleAdapter {

    private List<PictureInfo> list;
    private Activity activity;

    static class ViewHolder {
        @Bind(R.id.picture_type)
        TextView pictureType;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * The list must not be null, since getCount reads its size directly.
     */
    public TaskPictureAdapter(Activity activity, List<PictureInfo> taskList) {
        this.list = taskList;
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(final int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolderChild holder;
        if (convertView == null) {
            convertView = activity.getLayoutInflater().inflate(R.layout.item_task_picture, parent, false);
            holder = new ViewHolderChild(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolderChild) convertView.getTag();
        }

        // A missing picture_url shows the default background instead of loading a thumbnail, and
        // drops a thumbnail still loading into the reused cell.
        if (list.get(position).getPicture_url() == null) {
            Glide.clear(holder.bigImage);
            holder.bigImage.setImageResource(R.drawable.pic_default_bg);
        } else {
            GlideUtil.load(activity, list.get(position).getPicture_url().getThumb(), holder.bigImage);
        }

        String time = list.get(position).getTook_at();
        // took_at is parsed as "yyyy-MM-dd HH:mm:ss" and shown as "yyyy-MM-dd HH:mm", dropping the
        // seconds. A picture without took_at shows no time.
        if (time != null) {
            time = DateTimeFormatUtil.formatDate("yyyy-MM-dd HH:mm", DateTimeFormatUtil.formatDate("yyyy-MM-dd HH:mm:ss", time));
        }
        holder.time.setText(time);
        // An empty city shows the fixed fallback text. getCity() must not be null here, since
        // length() is called on it.
        holder.city.setText(list.get(position).getCity().length() == 0 ? "无位置信息" : list.get(position).getCity());
        // The listener is replaced on every bind, so a reused cell opens the pager at the position
        // it now shows.
        holder.bigImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, ImagePagerActivity.class);
                // The cast works only when the list's runtime class is Serializable. The pager
                // receives the whole list, not just the tapped picture.
                intent.putExtra("image_urls", (Serializable) list);
                intent.putExtra("image_index", position);
                intent.putExtra("type", list.get(position).getType());
                intent.putExtra("source", 0);
                // The result comes back to this activity's onActivityResult with request code 31.
                activity.startActivityForResult(intent, 31);
            }
        });

        return convertView;
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup viewGroup) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = activity.getLayoutInflater().inflate(R.layout.item_task_picture_group, viewGroup, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The header text is derived only from the picture type at this position, which matches
        // the id that getHeaderId reports.
        holder.pictureType.setText(PictureTypeUtil.getLongPicType(list.get(position).getType()));
        return convertView;
    }

    @Override
    public long getHeaderId(int position) {
        // Positions with the same picture type report the same header id, which ties them to one
        // type label.
        return list.get(position).getType();
    }

    class ViewHolderChild {
        @Bind(R.id.big_image)
        SquareCenterImageView bigImage;
        @Bind(R.id.current_city)
        TextView city;
        @Bind(R.id.current_time)
        TextView time;

        ViewHolderChild(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
