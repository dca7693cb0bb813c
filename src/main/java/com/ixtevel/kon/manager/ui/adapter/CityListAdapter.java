package com.ixtevel.kon.manager.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixtevel.kon.manager.R;
import com.ixtevel.kon.manager.entity.CityBase;

import java.util.List;

/**
 * 城市搜索结果列表
 */
public class CityListAdapter extends BaseAdapter {

    private Context context;
    private List<CityBase> list;

    public CityListAdapter(Context context, List<CityBase> list) {
        this.context = context;
        this.list = list;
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
            convertView = LayoutInflater.from(context).inflate(R.layout.item_city_list, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.tv_city)).setText(list.get(position).getCity());
        return convertView;
    }
}
