package com.ixtevel.kon.manager.ui.adapter;

import android.content.ContentValues;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.ixtevel.kon.manager.R;
import com.ixtevel.kon.manager.utils.glide.GlideCircleTransform;

import java.util.List;

/**
 * 已选联系人头像横排，每项是含 name、mobile、url 的 ContentValues，点击移除由页面处理
 */
public class ImageGridAdapter extends BaseAdapter {

    private Context context;
    private List<ContentValues> list;
    private LayoutInflater inflater;
    private GlideCircleTransform transform;

    public ImageGridAdapter(Context context, List<ContentValues> list) {
        this.context = context;
        this.list = list;
        inflater = LayoutInflater.from(context);
        transform = new GlideCircleTransform(context);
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
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_image_grid, parent, false);
        }
        ImageView userIcon = (ImageView) convertView.findViewById(R.id.user_icon);
        // 手动输入的号码没有头像，显示默认头像
        Glide.with(context)
                .load(list.get(position).getAsString("url"))
                .transform(transform)
                .placeholder(R.drawable.ic_default_user)
                .error(R.drawable.ic_default_user)
                .into(userIcon);
        return convertView;
    }
}
