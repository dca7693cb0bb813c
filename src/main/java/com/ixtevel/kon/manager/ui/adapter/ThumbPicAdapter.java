package com.ixtevel.kon.manager.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.ixtevel.kon.manager.R;
import com.ixtevel.kon.manager.entity.PictureInfo;
import com.ixtevel.kon.manager.ui.activity.ImagePagerActivity;
import com.ixtevel.kon.manager.utils.GlideUtil;
import com.ixtevel.kon.manager.utils.StartActivityUtil;

import java.io.Serializable;
import java.util.List;

/**
 * 某一类型照片的缩略图，点击以该类型打开大图浏览（来源 0，可删除）
 */
public class ThumbPicAdapter extends BaseAdapter {

    private Context context;
    private Activity activity;
    private List<PictureInfo> list;
    private int type;

    public ThumbPicAdapter(Context context, Activity activity, List<PictureInfo> list, int type) {
        this.context = context;
        this.activity = activity;
        this.list = list;
        this.type = type;
    }

    @Override
    public int getCount() {
        return null == list ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_thumb_pic, parent, false);
        }
        ImageView ivThumb = (ImageView) convertView.findViewById(R.id.iv_thumb);
        if (list.get(position).getPicture_url() == null) {
            ivThumb.setImageResource(R.drawable.pic_default_bg);
        } else {
            GlideUtil.load(activity, list.get(position).getPicture_url().getThumb(), ivThumb);
        }
        ivThumb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, ImagePagerActivity.class);
                intent.putExtra(ImagePagerActivity.EXTRA_IMAGE_URLS, (Serializable) list);
                intent.putExtra(ImagePagerActivity.EXTRA_IMAGE_INDEX, position);
                intent.putExtra("type", type);
                intent.putExtra("source", 0);
                StartActivityUtil.start(activity, intent);
            }
        });
        return convertView;
    }
}
